package jpdf.manage;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.net.InetAddress;
import java.util.Date;

import javax.print.PrintService;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.RequestingUserName;

import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.AlignmentFactorVertical;
import jpdf.attribute.PageFrame;
import jpdf.printable.AbstractPageContentPrintable;
import jpdf.utility.AttributeSetFactory;
import jpdf.utility.PrintUtility;
import jpdf.wrap.AbstractPrintableWrapper;
import jpdf.wrap.PageUpPrintableWrapper;

import priritec.gui.constant.FontConstants;

/**
 * A strategy class, which defines a print job cover page to be printed,
 *  namely: a rectangle having rounded corners and containing the following:
 * <UL>
 *   <LI>name of the print service
 *   <LI>user name, workstation, date and time of printing
 *   <LI>the document name and the page count to be printed
 * </UL>
 *
 * @see		PrintManager
 */
public class DefaultCoverPagePrintable extends AbstractPageContentPrintable
{
	public static class Factory implements CoverPagePrintableFactory
	{
		public Printable buildCoverPagePrintable(String docName,
												 Object printable,
												 PrintRequestAttributeSet printAttrs,
												 PrintService printService)
		{
			// The RequestingUserName class object is resolved on first use and cached in
			// requestingUserNameClass. A missing class surfaces as NoClassDefFoundError from
			// loadClass.
			final RequestingUserName rqstUsrName =
				(RequestingUserName)printAttrs.get(
					(DefaultCoverPagePrintable.requestingUserNameClass != null)
					? DefaultCoverPagePrintable.requestingUserNameClass
					: (DefaultCoverPagePrintable.requestingUserNameClass =
					   	DefaultCoverPagePrintable.loadClass("javax.print.attribute.standard.RequestingUserName")));
			// Without a requesting user name in the request, the JVM's user.name property is used,
			// and "???" if even that is absent.
			final String user;
			if(rqstUsrName != null)
				user = rqstUsrName.getValue();
			else	// retrieve user name from system properties
				user = System.getProperty("user.name", "???");
			
			// May be -1 for unknown or 0 for nothing to print; with -1 the constructor leaves the
			// Pages slot null, so that row is not drawn.
			final int docPages = computePageCount(printable, printAttrs);

			// The cover page is laid out with the shared default attributes, not with the
			// attributes of the print request.
			return new DefaultCoverPagePrintable(docName,
										  		 printService.getName(),
										  		 user,
				  						  		 getDefaultAttributes(),
				  								 docPages);
		}
	}

	/**
	 * Null when the local host name cannot be resolved; the Workstation row is then left off the
	 * page.
	 */
	public static final String WORKSTATION_NAME;

	static	// determine workstation name if possible
	{
		String workstationName;
		// Any Throwable here must not abort class initialization, so every failure simply yields
		// null.
		try {
			workstationName = InetAddress.getLocalHost().getHostName();
		} catch(final Throwable thrown) {
			workstationName = null;
		}
		WORKSTATION_NAME = workstationName;
	}

	/**
	 * Index-aligned with defaultLabels and values: entry i of each describes the same row, so all
	 * three must keep the same length and order.
	 */
	private final static String[] labelKeys = {"printService",
											   "label.username",
											   "workstation",
											   "date",
											   "time",
											   "pages"};

	private final static String[] defaultLabels = {"Printer:",
												   "User Name:",
												   "Workstation:",
												   "Date:",
												   "Time:",
												   "Pages:"};
	/**
	 * Default attributes are stored here. The {@link AlignmentFactorVertical},
	 * {@link AlignmentFactorHorizontal} and {@link PageFrame} have been used
	 * as attribution values.
	 */
	private final static AttributeSet
		defaultAttributes = createDefaultAttributes();
	/**
	 * Line width in points for the rounded frame only.
	 */
	private static final BasicStroke stroke = new BasicStroke(4.0f);
	private static final Font titleFont =
		FontConstants.systemBold14.deriveFont(32.0f),
			subtitleFont = FontConstants.systemBold14.deriveFont(24.0f);
	// define Font used for the document title
	private final Font contentFont;
	private final String jobName;	// document name corresponding to the <code>printable</code> to be printed
	/**
	 * A null entry means no value; that row is neither drawn nor counted when sizing the frame.
	 */
	private final String[] values = new String[labelKeys.length];
	static Class requestingUserNameClass;	// resolved only if required

	/**
	 * Constructor.
	 *
	 * @param	docName	name of the printed document
	 * @param	printSrvc	description of the print service
	 * @param	user	name of the print initiator
	 * @param	printAttrs	pass-specific attributes
	 * @param	docPages	the document page count or -1 if cannot be determined
	 */
	public DefaultCoverPagePrintable(String docName,
									 String printSrvc,
									 String user,
									 AttributeSet printAttrs,
									 int docPages)
	{
		super("Print Job Cover Page", printAttrs);
		final Date currentDate = new Date();
		jobName = docName;	// save document name
		// set Font used for the document name
		contentFont = (jobName.length() > 25) ? subtitleFont : titleFont;
		
		values[0] = printSrvc;
		values[1] = user;
		values[2] = WORKSTATION_NAME;
		values[3] = ResourceAdministrator.getDateFormat().format(currentDate);
		values[4] = ResourceAdministrator.getTimeFormat().format(currentDate);
		// A negative count means unknown; the slot stays null and no Pages row appears.
		if(docPages >= 0)
			values[5] = Integer.toString(docPages);
	}	// constructor

	/**
	 * Calculates (if possible) how many pages does
	 * the <code>printObj</code> object to be printed own.
	 *
	 * @param	printObj	the Printable or the Pageable to be printed
	 * @param	printAttrs	printing-specific attributes
	 * @return	the number of pages to be printed or zero
	 *  if the object does not contain a print data deemed available
	 *  for printing or -1 if the appropriate
	 *  number of pages cannot be determined
	 */
	public static int computePageCount(Object printObj,
									   PrintRequestAttributeSet printAttrs)
	{
		int docPages = -1,	// number of existing document pages
			printPages = -1;	// number of pages to be printed

		// Printable is tested first, so an object implementing both interfaces is counted as a
		// Printable.
		if(printObj instanceof Printable)
			docPages = PrintUtility.computePrintablePageCount
				((Printable)printObj);
		else if(printObj instanceof Pageable)
		{	// retrieve the page count or -1
			// Pageable.UNKNOWN_NUMBER_OF_PAGES is normalized to -1, the value callers read as
			// unknown.
			if((docPages = ((Pageable)printObj).getNumberOfPages()) == Pageable.UNKNOWN_NUMBER_OF_PAGES)
				docPages = -1;
		}

		// Only a positive count goes to computePrintPageCount, told whether a page-up wrapper is
		// in the chain; 0 stays 0 and anything else stays -1.
		if(docPages > 0)	// compute pages to be printed
			printPages = PrintUtility.computePrintPageCount(printAttrs, docPages,
															wrapsPageUp(printObj));
		else if(docPages == 0)
			printPages = 0;

		return printPages;
	}	// computePageCount()

	/**
	 * {@inheritDoc}
	 */
	protected void paintPageContents(Graphics2D g2D,
									 PageFormat pageFormat,
									 int pageIndex,
									 AttributeSet printAttrs,
									 float scaleValue)
	{
		Point contentStartPoint = null;
		String[] labels = null;
		String[] rowTexts = null;
		String jobTitle = jobName;	// value to be printed in the title area
		Point point = new Point();	// next point
		int contentWidth = 0,
			contentHeight = 0,
			tableWidth = 0,
			maxWidth = 0;
		int stringWidth,
			valuePairsCount = 0;	// number of non-null values
		FontMetrics fontMtrcs;	// for current font

		// localize texts for labels
		labels = localizedLabels();
		g2D.setFont(contentFont);
		fontMtrcs = g2D.getFontMetrics();
		final int fontAscent = fontMtrcs.getAscent(),
				  fontDescent = fontMtrcs.getDescent();
		// The title is measured in the content font, before drawRows switches to systemBold14.
		stringWidth = fontMtrcs.stringWidth(jobTitle);
		rowTexts = appendValues(labels);
		// width of the table (with labels) including left and right spaces
		tableWidth = maxLabelWidth(g2D, rowTexts) + 20;
		// Each counted row adds 20 pt; e.g. ascent 30, descent 8 and six rows give 30 + 8 + 120 +
		// 20 = 178 pt of height.
		valuePairsCount = countNonNull(rowTexts);
		// Leaves 10 pt on each side within the imageable width.
		maxWidth = (int) pageFormat.getImageableWidth() - 20;
		// title width including left and right spaces
		contentWidth = stringWidth + 20;
		// calculate the area height as the sum of:
		//  * content font height
		//  * a row for every value
		//  * top and bottom spaces
		contentHeight = fontAscent + fontDescent + 20 * valuePairsCount + 20;

		// use minimum and maximum width limits
		if(contentWidth < 360)
			contentWidth = 360;
		// The 360 pt minimum is applied first, so on a page narrower than 380 pt the maximum still
		// wins.
		if(contentWidth > maxWidth)
			contentWidth = maxWidth;
		// The table may widen the frame beyond the title, but never past maxWidth.
		if(tableWidth > contentWidth)
		{	// widen the area for the table
			contentWidth = tableWidth;
			if(contentWidth > maxWidth)
				contentWidth = maxWidth;
		}
		// compute area position basing on its dimensions
		contentStartPoint = computeAlignedContentStartPoint(g2D, contentWidth, contentHeight,
															printAttrs, scaleValue);
		// center document title appropriately
		if(contentWidth > stringWidth)
		{	// center text
			// Integer division; e.g. frame width 360 and title width 301 give an offset of 29.
			point.x = contentStartPoint.x + (contentWidth - stringWidth) / 2;
		} else	// adjust to the left marking
		{
			// A title at least as wide as the frame is started at the 10 pt margin and cut to fit
			// between both margins.
			point.x = contentStartPoint.x + 10;
			jobTitle = truncate(jobTitle, fontMtrcs, contentWidth -20);
		}
		// draw document title
		point.y = contentStartPoint.y + fontAscent;
		g2D.setColor(Color.BLUE);
		// The baseline sits fontAscent below the frame top; the separator follows one descent
		// lower.
		g2D.drawString(jobTitle, point.x, point.y);
		g2D.setColor(Color.BLACK);
		// draw horizontal line after the title
		point.x = contentStartPoint.x + 10;	// 10 pt left and right spaces
		point.y += fontDescent;
		// The separator spans the full frame width, while the rows start at the 10 pt margin.
		g2D.drawLine(contentStartPoint.x, point.y,
					 contentStartPoint.x + contentWidth, point.y);
		// draw the rows
		drawRows(g2D, point, labels, rowTexts);

		// draw area frame
		g2D.setStroke(stroke);
		// The 4 pt stroke is set only now, so title and separator use the stroke in effect on
		// entry; corners use 8x8 arcs.
		g2D.drawRoundRect(contentStartPoint.x,
					   	  contentStartPoint.y,
						  contentWidth, contentHeight, 8, 8);
	}	// paintPageContents()

	
	static AttributeSet getDefaultAttributes()
	{
		return defaultAttributes;
	}	// getDefaultAttributes()

	/**
	 * Row i becomes "label value", or stays null when values[i] is null.
	 */
	private String[] appendValues(final String[] labels)
	{
		final String[] rowTexts = new String[labels.length];
		
		for(int index = 0; index < labels.length; index++)
			if(values[index] != null)	// append the value to the label
				rowTexts[index] = labels[index] + " " + values[index];
		return rowTexts;
	}	// appendValues()

	private String[] localizedLabels()
	{
		final String[] resultLabels = new String[labelKeys.length];
		
		for(int index = 0; index < resultLabels.length; index++)
		{	// localize key String value and append a colon if needed
			try {
				// Keys starting with "label." are used as they are; all others get a colon
				// appended. A failed lookup falls back to the English label for that row only.
				if(!labelKeys[index].startsWith("label."))
					resultLabels[index] = ResourceAdministrator.getLocalizedString(labelKeys[index]) +
										  ':';
				else	// "label." keys are used as they are
					resultLabels[index] = ResourceAdministrator.getLocalizedString(labelKeys[index]);
			} catch(final Throwable exc) {
				// set default values for labels (English)
				resultLabels[index] = defaultLabels[index];
			}
		}
		return resultLabels;
	}	// localizedLabels()

	private int maxLabelWidth(final Graphics2D g2D,
							  final String[] labels)
	{
		// Measured in systemBold14, the font drawRows uses, not the content font. Returns -1 when
		// every entry is null.
		final FontMetrics fontMetrics = g2D.getFontMetrics(FontConstants.systemBold14);
		int maxWidth = -1, mxWdth = -1;
		
		for(int index = 0; index < labels.length; index++)
		{	// compute String value length
			if(labels[index] != null)
			{
				if((mxWdth = fontMetrics.stringWidth(labels[index])) > maxWidth)
					maxWidth = mxWdth;
			}
		}
		return maxWidth;
	}	// maxLabelWidth()

	private int countNonNull(final String[] values)
	{
		int ret = 0;
		
		for(int i = 0; i < values.length; i++)
			if(values[i] != null)
				++ret;
		return ret;
	}	// countNonNull()

	private static boolean wrapsPageUp(final Object printObj)
	{
		// Walks the chain through getTargetPrintable and stops at the first object that is not an
		// AbstractPrintableWrapper.
		Object printable = printObj;

		// scan all wrappers for existence of a given type
		while(printable instanceof AbstractPrintableWrapper)
		{
			// test if wrapper is of the given type
			if(printable instanceof PageUpPrintableWrapper)
				return true;
			// go to the targetPrintable in order to test it
			printable = ((AbstractPrintableWrapper)printable).getTargetPrintable();
		}
		return false;
	}	// wrapsPageUp()

	private void drawRows(final Graphics2D g2D,
						  final Point point,
						  final String[] labels,
						  final String[] values)
	{
		// calculate left columns width
		final int[] labelWidths = new int[labels.length];
		int maxLabelWidth = -1, currWidth = 0;

		// set the Font
		g2D.setFont(FontConstants.systemBold14);
		final FontMetrics fontMetrics = g2D.getFontMetrics();
		// compute maximum width of a String value
		for(int i = 0; i < labels.length; i++)
			if((labelWidths[i] = fontMetrics.stringWidth(labels[i]))
			   > maxLabelWidth)
			{
				maxLabelWidth = labelWidths[i];
			}

		// draw row by row
		for(int i = 0; i < labels.length; i++)
			if(values[i] != null)
			{	// draw row
				// 20 pt per row, matching the height calculation; the caller's point is advanced
				// in place.
				point.y += 20;	// adjust to the next row
				// Shifting by the difference from the widest label right-aligns the labels, so the
				// values after them start in roughly one column.
				currWidth = point.x + (maxLabelWidth - labelWidths[i]);
				g2D.drawString(values[i], currWidth, point.y);
			}
	}	// drawRows()

	private String truncate(final String value,
											 final FontMetrics fontMtrs,
											 final int maxWidth)
	{	// accumulate String values until bounds overflow happens
		int lineLength = 0;
		String ret = value;
		final char[] document = value.toCharArray();

		for(int i = 0; i < document.length; i++)
		{	// compute character width
			lineLength += fontMtrs.charWidth(document[i]);
			if(lineLength > maxWidth)	// break ?
			{
				// On overflow at character i, keeps the first i-2 characters and appends "..." in
				// their place.
				ret = value.substring(0, i-2) + "...";
				break;
			}
		}
		return ret;
	}	// truncate()

	static Class loadClass(String name)
	{	// load Class
		Class ret = null;

		try {
			ret = Class.forName(name);
		} catch(final java.lang.ClassNotFoundException exc) {
			// translate into NoClassDefFoundError
			NoClassDefFoundError err = new NoClassDefFoundError();
			err.initCause(exc);
			throw err;
		}
		return ret;
	}	// loadClass()

	private static AttributeSet createDefaultAttributes()
	{
		final AttributeSet result = AttributeSetFactory.buildNew(false,
															 	 null,
															 	 0.3f);

		// These factors place the frame centered horizontally and a quarter of the way down.
		result.add(new AlignmentFactorVertical(.25f));
		result.add(new AlignmentFactorHorizontal(.5f));
		result.add(PageFrame.TRUE);
		return result;
	}	// createDefaultAttributes()

}	// class DefaultCoverPagePrintable
