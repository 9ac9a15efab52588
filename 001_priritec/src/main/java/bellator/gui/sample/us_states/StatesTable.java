/*
 * Shows a fixed, read-only Swing table of US states and can build a print job for itself or a
 * print-ready copy of its view. The public constructor fills the table from the built-in data and
 * refits row heights each time the component is resized. cloneView uses the private constructor,
 * which shares the existing model and gives the motto column a renderer configured for printing.
 * Both constructors call configureTable before building the motto renderer, so that renderer picks
 * up the font and selection colors set there. buildPrinter joins a TableComponentPrinter with one
 * static attribute set that is built once, when the class loads.
 */
package bellator.gui.sample.us_states;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import jpdf.ability.CloneableViewTable;
import jpdf.attribute.BackgroundColorOnPage;
import jpdf.attribute.ContentHeadersOnEveryPage;
import jpdf.attribute.HighlightSelections;
import jpdf.attribute.OffsetTop;
import jpdf.attribute.PageContentFrame;
import jpdf.attribute.PageReportHeader;
import jpdf.attribute.RowHeaders;
import jpdf.attribute.SizeToFitPageWidth;
import jpdf.attribute.UseBackgroundColor;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printer.DefaultTableColumnResizer;
import jpdf.printer.TableComponentPrinter;
import jpdf.printer.TableRowResizer;
import jpdf.printer.swing.PrintTableUtility;

import priritec.gui.component.table.TableCellRendererWrapper;
import priritec.gui.plaf.LookAndFeelPainter;

import bellator.attribute.PrintAttributeFactory;
import bellator.gui.sample.PrinterProvider;

public class StatesTable extends JTable
		implements TableRowResizer, CloneableViewTable, PrinterProvider {
	
	/**
	 * Built once, when the class initializes, and handed as the same instance to every printer
	 * that buildPrinter creates.
	 */
	private static final PrintRequestAttributeSet printAttributes =
		createPrintAttributes();
	
	public StatesTable() {
		// The column names must match the names configureColumns looks up; JTable.getColumn throws
		// IllegalArgumentException for a name it cannot find.
		super(createData(),columnNames());
		configureTable();
		configureColumns(new WrappedTextCellRenderer(this, false));

		// A change in width changes how the motto text wraps, so row heights are recomputed on
		// every resize.
		addComponentListener(new ResizeListener());
	}
	
	/**
	 * The clone shares the given model rather than copying its rows; it has no resize listener, so
	 * its row heights are fitted once, here.
	 */
	private StatesTable(TableModel model) {
		super(model);
		configureTable();
		configureColumns(new WrappedTextCellRenderer(this, true));
		PrintTableUtility.setRowHeightsToFitData(this);
	}
	
	public FullyNavigableAttributeSetPrintable buildPrinter() {
		TableComponentPrinter printer =
			new TableComponentPrinter(this, "US States Table", true, true);
		printer.setAttributeSet(printAttributes);
		printer.setColumnResizer(
			new DefaultTableColumnResizer(3));
		return printer;
	}
	
	public JTable cloneView() {
		StatesTable clone = new StatesTable(getModel());
		// The clone uses the same selection model object, so it shows the same selected rows as
		// this table.
		clone.setSelectionModel(getSelectionModel());
		clone.setBackground(this.getBackground());
		// The clone's columns start in model order, so this copies any column reordering done in
		// this view.
		PrintTableUtility.copyColumnOrder(this, clone);
		return clone;
	}
	
	public boolean isCellEditable(int row, int col) {
		return false;
	}
	
	/**
	 * The table argument is ignored; row heights of this table are refitted and the method always
	 * reports success.
	 */
	public boolean resizeRows(JTable table) {
		PrintTableUtility.setRowHeightsToFitData(this);
		return true;
	}
	
	private static PrintRequestAttributeSet createPrintAttributes() {
		JobName jobname = new JobName("US States Table", null);
		Font baseFont = new Font("Sans Serif", Font.PLAIN, 12);
		float offset = 0.1F;
		
		PrintRequestAttributeSet attribs =
			PrintAttributeFactory.createDefaultAttributes(true, 0.5F);
		attribs.add(jobname);
		attribs.add(createHeader(baseFont));
		attribs.add(new OffsetTop(offset, true));
		attribs.add(PageContentFrame.TRUE);
		attribs.add(ContentHeadersOnEveryPage.TRUE);
		attribs.add(HighlightSelections.FALSE);
		attribs.add(OrientationRequested.PORTRAIT);
		attribs.add(RowHeaders.FALSE);
		attribs.add(UseBackgroundColor.FALSE);
		attribs.add(BackgroundColorOnPage.FALSE);
		attribs.add(SizeToFitPageWidth.TRUE);
		return attribs;
	}
	
	/**
	 * Widths are in pixels and, with auto-resize off, are the widths actually used: 110 + 110 +
	 * 110 + 350 = 680 in total.
	 */
	private void configureColumns(TableCellRenderer motoCellRenderer) {
		TableColumn column = null;
		
		column = getColumn("Name");
		column.setPreferredWidth(110);
		
		column = getColumn("Statehood Date");
		column.setPreferredWidth(110);
		
		column = getColumn("Capital");
		column.setPreferredWidth(110);
		// Only the Capital header gets this renderer, which puts the text before the star icon.
		TableCellRendererWrapper header =
			LookAndFeelPainter.getInstance().createTableCellRenderer(this);
		header.setIcon(USStatesTable.starIcon);
		header.setHorizontalTextPosition(SwingConstants.LEADING);
		column.setHeaderRenderer(header);
		
		column = getColumn("State Motto");
		// Only the motto column wraps its text; the other columns keep the default renderer
		// changed in configureTable.
		column.setCellRenderer(motoCellRenderer);
		column.setPreferredWidth(350);
	}
	
	private void configureTable() {
		JTableHeader header = getTableHeader();
		
		Font baseFont = new Font("Sans Serif", Font.PLAIN, 12);
		setFont(baseFont);
		setForeground(Color.BLACK);
		setSelectionForeground(Color.BLACK);
		setSelectionBackground(new Color(244, 244, 155));
		// Keeps the preferred widths from configureColumns instead of squeezing columns to fit the
		// viewport.
		setAutoResizeMode(AUTO_RESIZE_OFF);
		
		header.setFont(baseFont);
		header.setForeground(Color.BLUE);
		
		// The default renderer for Object is a DefaultTableCellRenderer, which is a JLabel.
		// Changing it affects every column that has no renderer of its own, and top alignment
		// keeps their text level with the first line of a wrapped motto. objectClass is looked up
		// the first time and cached.
		JLabel renderer =
			(JLabel)getDefaultRenderer(objectClass == null
				? (objectClass = class$("java.lang.Object"))
				: objectClass);
		renderer.setVerticalAlignment(SwingConstants.TOP);
		renderer.setMinimumSize(new Dimension(50,40));
	}
	
	private static String[] columnNames() {
		return new String[] {"Name", "Statehood Date", "Capital",
			"State Motto"};
	}
	
	/**
	 * Labels and values are matched by index on each side: two pairs on the left, three on the
	 * right. The value strings are passed to PageReportHeader unchanged.
	 */
	private static PageReportHeader createHeader(Font baseFont) {
		final String system_name = "UsInfoSys";
		final String transaction_name = "StateList";
		final String[] left_labels = new String[] {"System:", "Transaction:"};
		final String[] left_vals = new String[] {system_name, transaction_name};							
		final String[] right_labels = new String[] {"Date:", "Time:", "Page:"};
		final String[] right_vals =
			new String[] {"[-d-]",
				"[-t-]",
				"[-p-] of [-n-]"};
		final Color titleColor = Color.BLUE;
		final Color labelColor = new Color(222, 222, 255);
		final Font titleFont = baseFont.deriveFont(Font.BOLD, 16.0F);
		final Font labelFont = baseFont.deriveFont(12.0F);
		
		return new PageReportHeader(
			"<HTML><H2 style='margin: 0px; '>US States Table</H2><B><FONT size='-1'>(With Motto)</FONT></B></HTML>",
			left_labels,
			left_vals,
			right_labels,
			right_vals,
			titleFont,
			labelFont,
			titleColor,
			labelColor);
	}
	
	/**
	 * Fifty rows, each with four Strings in column order. The motto must be a String, because
	 * WrappedTextCellRenderer casts the cell value to String.
	 */
	private static Object[][] createData() {
		return new Object[][]
		{
			{ "Alabama", "Dec. 14, 1819", "Montgomery", "Audemus jura nostra defendere." },
			{ "Alaska", "Jan. 3, 1959", "Juneau", "North to the future." },
			{ "Arizona", "Feb. 14, 1912", "Phoenix", "Ditat Deus." },
			{ "Arkansas", "June 15, 1836", "Little Rock", "Regnat populus." },
			{ "California", "Sept. 9, 1850", "Sacramento", "Eureka." },
			{ "Colorado", "Aug. 1, 1876", "Denver", "Nil sine numine." },
			{ "Connecticut", "Jan. 9, 1788", "Hartford", "Qui transtulit sustinet." },
			{ "Delaware", "Dec. 7, 1787", "Dover", "Liberty and independence." },
			{ "Florida", "March 3, 1845", "Tallahassee", "In God we trust." },
			{ "Georgia", "Jan. 2, 1788", "Atlanta", "Wisdom, justice, and moderation." },
			{ "Hawaii", "Aug. 21, 1959", "Honolulu", "Ua mau ke ea o ka aina i ka pono." },
			{ "Idaho", "July 3, 1890", "Boise", "Esto perpetua." },
			{ "Illinois", "Dec. 3, 1818", "Springfield", "State sovereignty, national union." },
			{ "Indiana", "Dec. 11, 1816", "Indianapolis", "The crossroads of America." },
			{ "Iowa", "Dec. 28, 1846", "Des Moines", "Our liberties we prize and our rights we will maintain." },
			{ "Kansas", "Jan. 29, 1861", "Topeka", "Ad astra per aspera." },
			{ "Kentucky", "June 1, 1792", "Frankfort", "United we stand, divided we fall." },
			{ "Louisiana", "April 30, 1812", "Baton Rouge", "Union, justice, and confidence." },
			{ "Maine", "March 15, 1820", "Augusta", "Dirigo." },
			{ "Maryland", "April 28, 1788", "Annapolis", "Fatti maschi, parole femmine." },
			{ "Massachusetts", "Feb. 6, 1788", "Boston", "Ense petit placidam sub libertate quietem." },
			{ "Michigan", "Jan. 26, 1837", "Lansing", "Si quaeris peninsulam amoenam, circumspice." },
			{ "Minnesota", "May 11, 1858", "Saint Paul", "L'\u00e9toile du Nord." },
			{ "Mississippi", "Dec. 10, 1817", "Jackson", "Virtute et armis." },
			{ "Missouri", "Aug. 10, 1821", "Jefferson City", "Salus populi suprema lex esto." },
			{ "Montana", "Nov. 8, 1889", "Helena", "Oro y plata." },
			{ "Nebraska", "March 1, 1867", "Lincoln", "Equality before the law." },
			{ "Nevada", "Oct. 31, 1864", "Carson City", "All for our country." },
			{ "New Hampshire", "June 21, 1788", "Concord", "Live free or die." },
			{ "New Jersey", "Dec. 18, 1787", "Trenton", "Liberty and prosperity." },
			{ "New Mexico", "Jan. 6, 1912", "Santa Fe", "Crescit eundo." },
			{ "New York", "July 26, 1788", "Albany", "Excelsior." },
			{ "North Carolina", "Nov. 21, 1789", "Raleigh", "Esse quam videri." },
			{ "North Dakota", "Nov. 2, 1889", "Bismarck", "Liberty and union, now and forever, one and inseparable." },
			{ "Ohio", "March 1, 1803", "Columbus", "With God, all things are possible." },
			{ "Oklahoma", "Nov. 16, 1907", "Oklahoma City", "Labor vincit omnia." },
			{ "Oregon", "Feb. 14, 1859", "Salem", "Alis volat propiis." },
			{ "Pennsylvania", "Dec. 12, 1787", "Harrisburg", "Virtue, liberty, and independence." },
			{ "Rhode Island", "May 29, 1790", "Providence", "Hope." },
			{ "South Carolina", "May 23, 1788", "Columbia", "Dum spiro, spero." },
			{ "South Dakota", "Nov. 2, 1889", "Pierre", "Under God the people rule." },
			{ "Tennessee", "June 1, 1796", "Nashville", "Agriculture and commerce." },
			{ "Texas", "Dec. 29, 1845", "Austin", "Friendship." },
			{ "Utah", "Jan. 4, 1896", "Salt Lake City", "Industry." },
			{ "Vermont", "March 4, 1791", "Montpelier", "Freedom and unity." },
			{ "Virginia", "June 25, 1788", "Richmond", "Sic semper tyrannis." },
			{ "Washington", "Nov. 11, 1889", "Olympia", "Al-ki." },
			{ "West Virginia", "June 20, 1863", "Charleston", "Montani semper liberi." },
			{ "Wisconsin", "May 29, 1848", "Madison", "Forward." },
			{ "Wyoming", "July 10, 1890", "Cheyenne", "Equal rights." }
		};
	}
	
	/**
	 * The cast in componentResized only holds when the listener is added to a StatesTable, as the
	 * public constructor does.
	 */
	private static class ResizeListener extends ComponentAdapter {
		
		public void componentResized(ComponentEvent evt) {
			StatesTable table = (StatesTable)evt.getSource();
			PrintTableUtility.setRowHeightsToFitData(table);
		}
	}

    /**
     * Holds the Class for java.lang.Object; it stays null until configureTable first needs it.
     */
    static Class objectClass;


    /**
     * Loads the class by name. A ClassNotFoundException is rethrown as NoClassDefFoundError, with
     * the original exception kept as its cause.
     */
    static Class class$(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
