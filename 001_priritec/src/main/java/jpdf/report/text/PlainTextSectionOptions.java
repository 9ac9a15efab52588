package jpdf.report.text;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JPanel;
import javax.swing.text.StyleConstants;
import javax.swing.text.TabExpander;

import jpdf.report.AbstractSectionOptions;
import jpdf.report.ReportStandardizer;
import jpdf.report.decoration.ReportDecorationBuilder;

import priritec.system.utility.FileUtility;
import priritec.system.utility.StringUtility;

/** 
 * The PlainTextSectionOptions defines a report section made of plain text 
 * lines, displayed either wrapped to the available width or unwrapped.
 * @see ReportStandardizer
 * @see AbstractSectionOptions
 */
public class PlainTextSectionOptions extends AbstractSectionOptions
{
	//*************************************************************************
	//***    Static Fields
	//*************************************************************************

	/**
	 * The minimum interval allowed between two tab stops.
	 */
	public static final int MINIMUM_TAB_STOP_INTERVAL = 8;

	//*************************************************************************
	//***    Fields
	//*************************************************************************

	/**
	 * The section tab expander used to convert tabs in the section text into 
	 * horizontal positions (<code>null</code> until tab stops are set).
	 */
	private TabExpander tabExpander = null;
	
	/** 
	 * The font used to paint the report section text (default value is 
	 * <code>ReportStandardizer.getDefaultSectionContentFont()</code>).
	 */
	private Font sectionFont = ReportStandardizer.getDefaultSectionContentFont();

	/** 
	 * The color used to paint the report section text (default value is set 
	 * to <code>Color.BLACK</code>).
	 */
	private Color sectionTextColor = Color.BLACK;
	
	/**
	 * The flag which indicates whether the section text should be wrapped 
	 * (default value is set to <code>true</code>).
	 */
	private boolean wrapText = true;

	/**
	 * The height of the lines displayed in this section (or negative if the 
	 * font height is to be used).
	 */
	private int lineHeight = -1;
	
	/**
	 * The page bottom adjustment passed to the text panel (default value is 
	 * set to 0).
	 */
	private int pageBottomAdjustment = 0;

	/**
	 * The alignment for the text (default value is set to 
	 * <code>StyleConstants.ALIGN_LEFT</code> (0)).
	 */
	private int textAlignment = StyleConstants.ALIGN_LEFT;

	//*************************************************************************
	//***    Public Constant Variables
	//*************************************************************************

	/** The array of text lines to be displayed in this section. */
	public final String [] SECTION_TEXT_LINE;

	//*************************************************************************
	//***    Constructors
	//*************************************************************************
	
	/**
	 * Constructor to build the section with the specified 
	 * <code>componentName</code> from the lines of the specified file.
	 * @param attributes The print request attributes.
	 * @param componentName The content component's name to use.
	 * @param sectionFile The file with the content for the section.
	 * @throws IOException if the section file cannot be read.
	 */
	public PlainTextSectionOptions( PrintRequestAttributeSet attributes, 
		String componentName, File sectionFile ) throws IOException
	{
		// The file is read into lines here, so the section keeps only those lines and not the
		// file; a read failure surfaces as the declared IOException before any section state
		// exists.
		this( attributes, componentName, 
			FileUtility.readLinesFromReader(new FileReader(sectionFile)) );
	}

	/**
	 * Constructor to build the section with the specified 
	 * <code>componentName</code> from the specified text, which is split into 
	 * lines.
	 * @param attributes The print request attributes.
	 * @param componentName The content component's name to use.
	 * @param text The text to display in the section.
	 */
	public PlainTextSectionOptions( PrintRequestAttributeSet attributes, 
		String componentName, String text )
	{
		// Text is split into lines first, so this path ends in the same array constructor as the
		// file path.
		this( attributes, componentName, StringUtility.splitLines(text) );
	}

	/**
	 * Constructor to build the section with the specified 
	 * <code>componentName</code> from the specified text lines.
	 * @param attributes The print request attributes.
	 * @param componentName The content component's name to use.
	 * @param textLines The text lines to display in the section.
	 */
	public PlainTextSectionOptions( PrintRequestAttributeSet attributes, 
		String componentName, String [] textLines )
	{
		// The superclass must be set up before the final line array can be assigned.
		super(attributes, componentName);
		// The array is kept as given, not copied, so later changes to the caller's array show up
		// in panels built afterwards.
		SECTION_TEXT_LINE = textLines;
	}
	/**
	 * Constructor to build the section with the specified header and footer 
	 * builders from the lines of the specified file.
	 * @param attributes The print request attributes.
	 * @param headerBuilder The report header decoration builder.
	 * @param footerBuilder The report footer decoration builder.
	 * @param sectionFile The file with the content for the section.
	 * @throws IOException if the section file cannot be read.
	 */
	public PlainTextSectionOptions( PrintRequestAttributeSet attributes, 
		ReportDecorationBuilder headerBuilder, ReportDecorationBuilder footerBuilder, 
		File sectionFile ) throws IOException
	{
		// Same file handling as the component-name form, but the section gets header and footer
		// builders instead of a name.
		this( attributes, headerBuilder, footerBuilder, 
			FileUtility.readLinesFromReader(new FileReader(sectionFile)) );
	}

	/**
	 * Constructor to build the section with the specified header and footer 
	 * builders from the specified text, which is split into lines.
	 * @param attributes The print request attributes.
	 * @param headerBuilder The report header decoration builder.
	 * @param footerBuilder The report footer decoration builder.
	 * @param text The section text to be used.
	 */
	public PlainTextSectionOptions( PrintRequestAttributeSet attributes, 
		ReportDecorationBuilder headerBuilder, ReportDecorationBuilder footerBuilder, 
		String text )
	{
		// Splitting happens here so this path ends in the same array constructor as the file path.
		this( attributes, headerBuilder, footerBuilder, StringUtility.splitLines(text) );
	}

	/**
	 * Constructor to build the section with the specified header and footer 
	 * builders from the specified text lines.
	 * @param attributes The print request attributes.
	 * @param headerBuilder The report header decoration builder.
	 * @param footerBuilder The report footer decoration builder.
	 * @param textLines The text lines to display in the section.
	 */
	public PlainTextSectionOptions( PrintRequestAttributeSet attributes, 
		ReportDecorationBuilder headerBuilder, ReportDecorationBuilder footerBuilder, 
		String [] textLines )
	{
		super(attributes, headerBuilder, footerBuilder);
		// Kept as given, not copied, as in the component-name constructor.
		SECTION_TEXT_LINE = textLines;
	}

	//************************************************************************
	//***    Builder Methods
	//************************************************************************

	/**
	 * Adds the section text panel built from the defined section information 
	 * to the specified <code>childList</code> list.
	 * @param childList The list of components to which the section component 
	 * 		   is added.
	 * @return The result of adding the section text panel to the list.
	 */
	public int addSectionComponents( ArrayList childList )
	{
		// A new panel is built on every call, and each panel reads the current options in its
		// constructor, so setters called later do not change a panel already added.
		return addSectionComponents( childList, buildSectionTextPanel() );
	}

	//*************************************************************************
	//***    Accessor Methods
	//*************************************************************************

	/**
	 * Change the vertical distance between lines by adding the specified number 
	 * of pixels to the current line height.
	 * @param deltaPixels The number of pixels to add to the current line height.  
	 *        The resulting line height must be greater than 4.
	 * @return The new line height.
	 */
	public int addToLineHeight( int deltaPixels )
	{
		// Add the specified number of pixels to the line height
		final int newLineHeight = getLineHeight() + deltaPixels;
		
		// Change the line height (throws if the new height is too small)
		setLineHeight( newLineHeight );
		
		// Return the new line height
		return newLineHeight;
	}

	/**
	 * Retrieves the height of the lines displayed in this section.
	 * @return The line height or the current font's height if no line height 
	 *         has been explicitly set.
	 */
	public int getLineHeight()
	{
		// Retrieve the explicitly set line height
		final int localLineHeight = lineHeight;

		// Check if a line height has been set
		if ( localLineHeight < 0 )
		{
			// Retrieve the current fonts height
			return Toolkit.getDefaultToolkit().getFontMetrics(getSectionFont()).getHeight();
		}
		else
		{
			// Return the explicitly set line height
			return localLineHeight;
		}
	}

	/**
	 * Passed unchanged to whichever text panel is built.
	 */
	public int getPageBottomAdjustment()
	{
		return this.pageBottomAdjustment;
	}

	/** 
	 * Retrieves the font used to paint the report's section text.
	 * @return The font used to paint the report's section text.
	 */
	public Font getSectionFont () 
	{
		return sectionFont;
	}

	/** 
	 * Retrieves the color used to paint the report's section text.
	 * @return The color used to paint the section text.
	 */
	public Color getSectionTextColor () 
	{
		return sectionTextColor;
	}

	/**
	 * Only the wrapped panel applies this value; the unwrapped panel ignores it.
	 */
	public int getTextAlignment()
	{
		return this.textAlignment;
	}

	/**
	 * Retrieves the flag which indicates whether the section text is to be 
	 * wrapped.
	 * @return <code>true</code> if the text should be wrapped and 
	 * 		   <code>false</code> otherwise.
	 */
	public boolean isToWrapText()
	{
		return this.wrapText;
	}

	/**
	 * Changes the height of the lines displayed in this section.
	 * <p/>
	 * <b>Exceptions:</b></br> 
	 * An <code>IllegalArgumentException</code> is thrown if the line height is 
	 * not greater than 4.
	 * @param newLineHeight The new line height.
	 */
	public void setLineHeight( int newLineHeight )
	{
		// The check is applied after any addition, so addToLineHeight can also throw; for example,
		// a height of 12 plus -8 gives 4, which is rejected, while -7 gives 5, which is accepted.
		if ( newLineHeight <= 4 )
		{
			throw new IllegalArgumentException("The Line Height must be greater than 4.");
		}
		// Once set, the height can no longer go back to following the font, because every value
		// this setter accepts is positive.
		lineHeight = newLineHeight;
	}

	/**
	 * Not validated, so any value, including a negative one, is handed to the panel.
	 */
	public void setPageBottomAdjustment( int adjustment )
	{
		this.pageBottomAdjustment = adjustment;
	}

	/** 
	 * Changes the font to use to paint the section text.
	 * @param fontToUse The font used to paint the section text.
	 */
	public void setSectionFont ( Font fontToUse )
	{
		// When no explicit line height is set, getLineHeight measures this font, so changing it
		// also changes the line height.
		sectionFont = fontToUse;
	}

	/** 
	 * Changes the color to use to paint the section text.  The default color 
	 * is <code>Color.BLACK</code>.
	 * @param textColor The color used to paint the section text.
	 */
	public void setSectionTextColor ( Color textColor )
	{
		sectionTextColor = textColor;
	}

	/**
	 * Change the tab stops which are used to display the section text 
	 * to the specified <code>tabStops</code> array.
	 * <p/>
	 * <b>Exceptions:</b></br> 
	 * This method throws the following exceptions 
	 * <ul>
	 * <li>An <code>IllegalArgumentException</code> if the difference between any 
	 *     two consecutive tab stops is less than 
	 *     <code>MINIMUM_TAB_STOP_INTERVAL</code>.</li>
	 * </ul>
	 * @param tabStops The array of tab stops.
	 */
	public void setTabStops( int [] tabStops )
	{
		// Store the tab stop positions
		this.setTabExpander2(new ListTabExpander(tabStops));
	}
	
	/**
	 * Change the tab stops which are used to display the section text to tab 
	 * stops equally spaced by <code>tabStopInterval</code> (must be at least 
	 * <code>MINIMUM_TAB_STOP_INTERVAL</code>).
	 * @param tabStopInterval The distance between tab stops.
	 */
	public void setTabStops( int tabStopInterval )
	{
		// The interval is checked in the expander's constructor, so a value under
		// MINIMUM_TAB_STOP_INTERVAL throws before the old expander is replaced.
		this.setTabExpander2(new BasicTabExpander(tabStopInterval));
	}

	/**
	 * Changes the flag which indicates whether the section text is to be 
	 * wrapped.
	 * <p/>
	 * <b>Exceptions:</b></br> 
	 * This method throws the following exceptions 
	 * <ul>
	 * <li>An <code>IllegalArgumentException</code> if the text should NOT be 
	 *     wrapped (which is <code>wrap</code> is <code>false</code>) and the 
	 *     text's alignment is not set to <code>StyleConstants.ALIGN_LEFT</code></li>.
	 * </ul>
	 * @param wrap <code>true</code> if the text should be wrapped and 
	 * 		   <code>false</code> otherwise.
	 */
	public void setToWrapText( boolean wrap )
	{
		// Check if the text should not be wrapped and the alignment is not 
		// StyleConstants.ALIGN_LEFT
		if ( !wrap && (getTextAlignment() != StyleConstants.ALIGN_LEFT) )
		{
			// Since the alignment is not ALIGN_LEFT throw an exception
			String exceptionMessage = 
				"The text must be wrapped for the currently specified alignment: " + 
				alignmentName() + ".  The alignment must be set to LEFT " +
				"before Wrap Text can be set to FALSE.";
			// Thrown before wrapText changes, so a rejected call leaves the options unchanged.
			// Together with setTextAlignment, this keeps unwrapped text always aligned LEFT.
			throw new IllegalArgumentException(exceptionMessage);
		}
		
		// Change the flag which indicates whether the text is to be wrapped
		wrapText = wrap;
	}

	/**
	 * The alignment to use when displaying the text in a section.
	 * <p/>
	 * <b>Exceptions:</b></br> 
	 * This method throws the following exceptions 
	 * <ul>
	 * <li>An <code>IllegalArgumentException</code> if the alignment is not 
	 *     one of the following values: <code>StyleConstants.ALIGN_LEFT</code>, 
	 *     <code>StyleConstants.ALIGN_CENTER</code>, 
	 *     <code>StyleConstants.ALIGN_RIGHT</code>, or 
	 *     <code>StyleConstants.ALIGN_JUSTIFIED</code>.</li>
	 * <li>An <code>IllegalArgumentException</code> if the text is unwrapped 
	 *     (which occurs when isToWrapText() returns <code>false</code>).</li>
	 * </ul>
	 * @param alignment the alignment to use.
	 */
	public void setTextAlignment( int alignment )
	{
		// Check if the specified alignment is not one of the four legal values
		if ( (alignment != StyleConstants.ALIGN_CENTER) &&
		     (alignment != StyleConstants.ALIGN_JUSTIFIED) &&
			 (alignment != StyleConstants.ALIGN_LEFT) && 
			 (alignment != StyleConstants.ALIGN_RIGHT) )
		{
				// Since the specified alignment is invalid throw an exception
				String exceptionMessage = 
					"Invalid Alignment value (" + alignment + ").  Must be equal to one of " +
					"the constants defined in javax.swing.text.StyleConstants.";
				// The range check comes first, so an invalid value reports the range error even
				// when the text is unwrapped.
				throw new IllegalArgumentException(exceptionMessage);
		}
		
		// Check if the text is unwrapped
		if ( !isToWrapText() )
		{
			// Since the text is unwrapped the alignment cannot be set
			String exceptionMessage = "The Text Alignemnt cannot be set for unwrapped text.";
			// Even ALIGN_LEFT is rejected here, so any alignment must be set while wrapping is
			// still on.
			throw new IllegalArgumentException(exceptionMessage);
		}

		// Reached only with one of the four StyleConstants values while wrapping is on.
		this.textAlignment = alignment;
	}

	//************************************************************************
	//***    Overridable Methods
	//************************************************************************
	
	/**
	 * Builds the panel that displays the section text.
	 * @return A wrapped text panel if the text is to be wrapped, otherwise an 
	 * 		    unwrapped text panel.
	 */
	protected JPanel buildSectionTextPanel()
	{
		// Check if the text is to be wrapped
		if (isToWrapText())
		{
			// Build a wrapped text panel
			return new ReportWrappedTextPanel(this);
		}
		else
		{
			// Build an unwrapped text panel
			return new ReportTextPanel(this);
		}
	}

	//*************************************************************************
	//***    Private Methods
	//*************************************************************************

	private String alignmentName()
	{
		// Used only to build the setToWrapText message, which is thrown only for a non-LEFT
		// alignment.
		final int alignment = getTextAlignment();
		
		if ( alignment == StyleConstants.ALIGN_LEFT )
		{
			return "Left";
		}
		else if ( alignment == StyleConstants.ALIGN_CENTER )
		{
			return "Center";
		}
		else if ( alignment == StyleConstants.ALIGN_RIGHT )
		{
			return "Right";
		}
		else if ( alignment == StyleConstants.ALIGN_JUSTIFIED )
		{
			return "Justify";
		}
		else
		{
			return "???";
		}
	}
	
	/**
	 * Null until one of the setTabStops methods succeeds, and the panels receive that null as is.
	 */
	private TabExpander getTabExpander()
	{
		return this.tabExpander;
	}

	private void setTabExpander2( TabExpander themeExpander2 )
	{
		// Replaces any earlier expander; the list form and the interval form do not combine.
		this.tabExpander = themeExpander2;
	}

	/**
	 * Tab expander with tab stops equally spaced by a fixed interval.
	 */
	private static class BasicTabExpander implements TabExpander
	{
		private final int interval;

		/**
		 * Intervals under MINIMUM_TAB_STOP_INTERVAL, including zero and negative ones, are
		 * rejected here, so nextTabStop never divides by zero.
		 */
		private BasicTabExpander( int tabStopInterval )
		{
			if ( tabStopInterval < MINIMUM_TAB_STOP_INTERVAL )
			{
				// Since the specified tab stop interval is invalid throw an exception
				String exceptionMessage = 
					"Invalid Tab Stop Interval: " + tabStopInterval + ".  Must " +
					"be at least " + MINIMUM_TAB_STOP_INTERVAL + ". ";
				throw new IllegalArgumentException(exceptionMessage);
			}

			// Fixed for the expander's lifetime; changing the stops means building a new expander.
			this.interval = tabStopInterval;
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.TabExpander#nextTabStop(float, int)
		 */
		public float nextTabStop( final float x, final int tabOffset )
		{
			// This gives the next multiple of the interval strictly past x. With an interval of 8,
			// x = 13.5 gives (1 + 1) * 8 = 16, and x = 16 gives 24, so a tab that starts exactly
			// on a stop still moves to the next one.
			return ( ((int)(x/interval))+1 ) * interval;
		}
	}

	/**
	 * Tab expander using an explicit list of tab stop positions.
	 */
	private static class ListTabExpander implements TabExpander
	{
		private final int [] tabStops;

		private ListTabExpander( int [] tabStops )
		{
			// The loop starts at 1 to compare each stop with the one before it, so an empty or
			// single-stop array always passes, and a null array fails when its length is read.
			for ( int i=1 ; i<tabStops.length ; i++ )
			{
				// Retrieve the two tab stops to check
				final int prevStop = tabStops[i-1];
				final int stop = tabStops[i];
				// Stops must rise by at least MINIMUM_TAB_STOP_INTERVAL; equal or decreasing stops
				// give an interval of 0 or less and are rejected.
				final int interval = (stop - prevStop);
				
				// Check if the tab stop interval is invalid
				if ( interval < MINIMUM_TAB_STOP_INTERVAL )
				{
					// Since the specified tab stop interval is invalid throw an exception
					String exceptionMessage = 
						"Invalid Tab Stop Interval: " + interval + ".  Must " +
						"be at least " + MINIMUM_TAB_STOP_INTERVAL + ". ";
					// Thrown before the field is assigned, so no expander is built from a bad
					// list.
					throw new IllegalArgumentException(exceptionMessage);
				}
			}
			
			// The validated array is kept by reference, so the caller must not change it
			// afterwards; the ascending order is not checked again.
			this.tabStops = tabStops;
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.TabExpander#nextTabStop(float, int)
		 */
		public float nextTabStop( final float x, final int tabOffset )
		{
			// The first tab stop beyond x, or x itself if there is none
			float nextStop = x;
			// The constructor guarantees ascending stops, so the first stop greater than x is the
			// nearest one.
			for ( int i=0 ; i<tabStops.length ; i++ )
			{
				// A strict comparison, so with stops {20, 40} and x = 20 the tab moves to 40.
				if ( tabStops[i]  > x )
				{
					nextStop = tabStops[i];
					break;
				}
			}
			
			// Past the last stop x is returned unchanged, so a tab there adds no width; with stops
			// {20, 40}, x = 45 gives 45.
			return nextStop;
		}
	}

	//**************************************************************************
	//***    Nested Classes
	//**************************************************************************

	/** Class used to build the content's wrapped text-lines panel. */
	public static class ReportWrappedTextPanel extends WrappedTextLinePanel
	{
		/**
		 * All options are read once here; getLineHeight resolves to the font height when no height
		 * was set, and the tab expander may be null.
		 */
		public ReportWrappedTextPanel( PlainTextSectionOptions dataModel )
		{
			// Create a wrapped text panel from the data model values
			super(dataModel.SECTION_TEXT_LINE, dataModel.getSectionFont(), 
				dataModel.getLineHeight(), dataModel.getPageBottomAdjustment());
			
			// Fill in which component this is
			setName(dataModel.computeContentComponentName(this));
			
			// Change the section text's color
			setForeground( dataModel.getSectionTextColor() );

			// Set the text panel's tab expander to the data model defined value
			setTabExpander( PlainTextSectionOptions.tabExpanderOf(dataModel) );

			// Change the text panel's alignment to the data model's value
			setTextAlignment( dataModel.getTextAlignment() );
		}
	}	

	/** Class used to build the content's text panel lines. */
	public static class ReportTextPanel extends TextLinesPanel
	{
		/**
		 * No alignment is applied; the options only allow unwrapped text when the alignment is
		 * LEFT.
		 */
		public ReportTextPanel( PlainTextSectionOptions dataModel )
		{
			// Create a text panel from the data model values
			super(dataModel.SECTION_TEXT_LINE, dataModel.getSectionFont(),
				dataModel.getLineHeight(), dataModel.getPageBottomAdjustment());
			
			// Fill in which component this is
			setName(dataModel.computeContentComponentName(this));
			
			// Change the section text's color
			setForeground( dataModel.getSectionTextColor() );

			// Set the text panel's tab expander to the data model defined value
			setTabExpander( PlainTextSectionOptions.tabExpanderOf(dataModel) );
		}
	}	

	//*************************************************************************
	//***  Package-Private Static Methods
	//*************************************************************************

	static TabExpander tabExpanderOf( PlainTextSectionOptions dataModel )
	{
		// Gives the nested panels access to the private expander; the result may be null.
		return dataModel.getTabExpander();
	}
}
