/*
 * Base for the demo reports. Each report builds one print attribute set, lets the subclass fill it
 * through configureAttributes and produce a ReportPrinter through createPrinter, and then shows
 * that printer in a preview dialog. Loading the class applies a global table header style and
 * prepares number formats, colours and a label font that the subclasses share. Subclasses control
 * the preview through the includeDecorations and includesPrintLayoutTab hooks. They use the helper
 * methods to add page, table and footer attributes and to build number renderers and labels.
 */
package bellator.gui.report;

import java.awt.Color;
import java.awt.Font;
import java.text.NumberFormat;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

import jpdf.attribute.PageFootHtml;
import jpdf.attribute.PageFooterOnFirst2LastPages;
import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.report.ReportPrinter;
import jpdf.report.ReportStandardizer;
import jpdf.report.table.GlobalTableCustomizer;
import jpdf.report.table.renderer.FormattedCellRenderer;
import jpdf.utility.AttributeClassifier;

import bellator.attribute.PrintAttributeFactory;
import bellator.gui.DemoDriverFrame;

public abstract class AbstractReportDemo {

	// Number formats
	public static final NumberFormat
		integerFormat = NumberFormat.getIntegerInstance(Locale.US),
		currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
		
	public static final NumberFormat
		wholeCurrencyFormat = NumberFormat.getCurrencyInstance(Locale.US);    	
	static {
		// Whole-dollar form: with no fraction digits, 1234.56 formats as $1,235.
		wholeCurrencyFormat.setMinimumFractionDigits(0);
        wholeCurrencyFormat.setMaximumFractionDigits(0);
	}

	public static final NumberFormat
		centsCurrencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
	static {
		// Forces exactly two decimals, so 1234.5 formats as $1,234.50.
		centsCurrencyFormat.setMinimumFractionDigits(2);
        centsCurrencyFormat.setMaximumFractionDigits(2);
	}	

	public static final Color
		backgroundColor = new Color(222, 222, 211),
		labelColor = new Color(0, 0, 99);
	    
    /**
     * The static block below applies the global table header style once at class load, before any
     * report is built. It then derives this font from the look and feel's Label.font, bold and two
     * points larger, so that key must be defined.
     */
    public static final Font labelFont;
    static {
		// Globally modify report table styles
		AbstractReportDemo.initGlobalTableStyle();

		Font font = UIManager.getFont("Label.font");
		labelFont = font.deriveFont(Font.BOLD, font.getSize() + 2);
	}
	
	//
	// Constructor
	//
    
    public AbstractReportDemo(String reportTitle) {
    	// Defaults to running configureAttributes during construction.
    	this(reportTitle, true);
    }
    
    /**
	 * Allows control over invocation of
	 * {@link #configureAttributes(PrintRequestAttributeSet)}.
	 */
    public AbstractReportDemo(String reportTitle, boolean configureAttributes) {
    	this.reportTitle = reportTitle;

    	// Starts from the project's default attribute set; the decoration removal and the subclass
    	// configuration below both edit this same instance.
    	attributes = PrintAttributeFactory.createAttributeSet();
    	// includeDecorations is called before the subclass constructor body runs, so overrides
    	// must return a value that needs no subclass instance state. When it returns false, every
    	// page decoration attribute class is removed from the set.
    	if (!includeDecorations()) {
    		Class[] decorations = AttributeClassifier.getPageDecorationAttributeClasses();
    		for (int i = 0; i < decorations.length; i++)
    			attributes.remove(decorations[i]);
    	}
    	// configureAttributes also runs before subclass field initialisers and constructor bodies.
    	// It may only use constants, its argument and inherited state such as reportTitle.
    	if (configureAttributes)
    		configureAttributes(attributes);
    }
    
    
    //
    // Constructor support methods which subclasses must implement
    //
    
    /**
     * Allows subclass defined report configuration prior to
     * invocation of {@link #createPrinter()}.
     */
    protected abstract void configureAttributes(PrintRequestAttributeSet a);
    
    
    
    //
    // Main report methods
    //
    
    public abstract ReportPrinter createPrinter();
    
    
    /**
     * Shows the wait cursor on the shared driver frame while the printer and dialog are built, and
     * restores the default cursor before the dialog is made visible.
     */
    public void showPreview() {
    	PreviewPrintableDialog d = null;
    	
		DemoDriverFrame f = DemoDriverFrame.getInstance();
		f.setWaitCursor(); // time consuming operation
			
		d = createPreviewDialog();

		f.setDefaultCursor(); // time consuming operation done
		d.setVisible(true);
    }

    
	//
	// Hooks for customizing style of reports
	//
    
    /**
     * @return true if report should be printed with the decorations
     * configured.
     */
    protected boolean includeDecorations() {
    	return true;    	
    }
    
    /**
     * Passed to the dialog factory in createPreviewDialog to decide whether the print layout tab
     * is offered.
     */
    protected boolean includesPrintLayoutTab() {
    	return true;    	
    }
    
    
    //
    // Other support methods
    //
    
    public static void initGlobalTableStyle() {
    	// Column heading styles
    	final boolean
			centerAllHeadings = true;

    	GlobalTableCustomizer tc = null;
    	Object hum = null;
    	
    	// Replaces the header renderer on the library-wide table customizer, so every report table
    	// created afterwards gets centred headings; with centerAllHeadings false they would be
    	// left-aligned.
    	tc = ReportStandardizer.getGlobalTableCustomizer();
		
		GlobalTableCustomizer.DefaultTableHeaderCellRenderer hr = null;		
		hr = new GlobalTableCustomizer.DefaultTableHeaderCellRenderer(
				centerAllHeadings ? SwingConstants.CENTER : SwingConstants.LEFT);
		tc.setTableHeaderCellRenderer(hr);		
    }
    
    
    /**
     * Replaces each single space with the HTML entity &nbsp; so HTML rendering will not break the
     * line there. For example, "Order No 12" splits into three parts and becomes
     * Order&nbsp;No&nbsp;12. A string with no space, or whose only space is its first character,
     * is returned unchanged. str must not be null.
     */
    public static String toNonBreakingSpaces(String str) {
    	if (str.indexOf(" ") > 0) {
	    	StringBuffer newStr = new StringBuffer(str.length() + 20);
	    	String[] strList = str.split(" ");
	    	// n is the index of the last part, which is appended without a trailing entity.
	    	final int n = strList.length - 1;
	    	for (int ii = 0; ii < n; ii++) {
	    		newStr.append(strList[ii]).append("&nbsp;"); // special space char
	    	}
	    	
	    	newStr.append(strList[n]);
	    	str = newStr.toString();
    	}
    	
    	return str;
    }
    
    
    /**
     * Title given to the constructor; subclasses use it both as the report title and as the
     * document name.
     */
    public final String reportTitle;
    
    /**
     * Built and configured in the constructor; subclasses read it in createPrinter.
     */
    protected final PrintRequestAttributeSet attributes;
    
    
	//
	// For subclasses convenience
	//
	
    protected void addPageAttributes(final PrintRequestAttributeSet a,
    		final String docName, final boolean isLandscape, final float inchMargins) {
		final Object hum = null;
		
		// Adds the standard report attributes for the given document name, orientation and a
		// single margin in inches.
		ReportStandardizer.addReportAttributes(a, docName, 
				new ReportStandardizer.PageOptionsInches(isLandscape,
						inchMargins));
    }
    
    
    protected void addTableAttributes(final PrintRequestAttributeSet a,
    		final String docName, final boolean isLandscape, final float inchMargins,
			final boolean showRowBorders, final boolean showColumnBorders) {
    	// Column headers are on by default here; call addTableAttributesWithHeaders to turn them
    	// off.
    	final boolean colHeaders = true;
    	    	
    	addTableAttributesWithHeaders(a, docName, isLandscape, inchMargins,
    			showRowBorders, showColumnBorders, colHeaders);
    }
    
    protected void addTableAttributesWithHeaders(final PrintRequestAttributeSet a,
    		final String docName, final boolean isLandscape, final float inchMargins,
			final boolean showRowBorders, final boolean showColumnBorders,
			final boolean colHeaders) {
    	Object hum = null;
		
       	// Page attributes go in first, then the table options built from the border and header
       	// flags.
       	addPageAttributes(a, docName, isLandscape, inchMargins);    	
			
		ReportStandardizer.TableOptions tbOpts = new ReportStandardizer.TableOptions(showRowBorders, showColumnBorders);
		tbOpts.colHeaders = colHeaders;
		ReportStandardizer.addReportTableAttributes(a, tbOpts);
    }
    

 	protected void addPageFooter(final PrintRequestAttributeSet a,
 			final String dString, final boolean onlyOnFirst2Pages) {
 		String ftText = null;

		ftText = dString;
		a.add(new PageFootHtml(ftText));
			
		// When the flag is set, PageFooterOnFirst2LastPages.FIRST_PAGE_ONLY is added as well.
		if (onlyOnFirst2Pages)
			a.add(PageFooterOnFirst2LastPages.FIRST_PAGE_ONLY);    	
    }
 	
 	
   	protected PreviewPrintableDialog createPreviewDialog() {
		PreviewPrintableDialog d = null;
		
		// The printer is created before the dialog, so any state a subclass keeps from
		// createPrinter is in place once the dialog exists.
		final ReportPrinter reportPrinter = createPrinter();
		final DemoDriverFrame f = DemoDriverFrame.getInstance();
		// Sets the wait cursor but does not restore it; showPreview does that, so any other caller
		// must reset it.
		f.setWaitCursor();
		d = new PreviewPrintableDialog(f, reportPrinter, 
				includeDecorations(), true);
			
    	d.getDialogFactory().setToIncludePrintLayoutTab(includesPrintLayoutTab());
    	
    	return d;
	}
   	
   	
   	
	protected static FormattedCellRenderer createNumberRenderer(
			NumberFormat nf, Border border, 
			int widthChars, int widthPadding) {
		final Object hum = null;
		
		FormattedCellRenderer re = null;
		// A null border selects the builder that takes no border argument; in both cases the
		// padding is applied afterwards.
		if (border == null)
			re = FormattedCellRenderer.buildNumberFormatInstance(nf, widthChars);
		else
			re = FormattedCellRenderer.buildNumberFormatInstance(nf, border, widthChars);
		re.setCellWidthPadding(widthPadding);
		return re;    	
	}
	
	
	/**
	 * Every label built here shares the bold labelFont and the dark blue labelColor.
	 */
	protected static JLabel createLabel(String text) {
		JLabel comp = new JLabel(text);
		comp.setFont(labelFont);
		comp.setForeground(labelColor);
		return comp;
	}
}
