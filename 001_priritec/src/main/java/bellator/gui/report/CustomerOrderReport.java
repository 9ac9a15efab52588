/*
 * Builds a customer order report for one month. Each invoice becomes a table section with an HTML
 * header describing the invoice and a totals block of subtotal, 5% tax and total taken from its
 * amount column. One CustOrderStatsBuilder is shared by every invoice section, and each time it
 * builds an invoice's totals block it also adds those figures to running sums. A final section
 * reads those sums to print the month totals, so it must come after all invoice sections. The
 * column renderers are created once in the constructor and reused by every invoice table.
 */
package bellator.gui.report;

import java.awt.Color;
import java.awt.Font;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import jpdf.report.AbstractSectionOptions;
import jpdf.report.ReportFactory;
import jpdf.report.ReportPrinter;
import jpdf.report.ReportStandardizer;
import jpdf.report.decoration.AbstractStatisticsTableBuilder;
import jpdf.report.decoration.HtmlDecorationBuilder;
import jpdf.report.decoration.StatisticsTable;
import jpdf.report.decoration.TitleOptions;
import jpdf.report.table.TableSectionOptions;
import jpdf.report.table.data.TableData;
import jpdf.report.table.renderer.FormattedCellRenderer;

import bellator.gui.report.data.Invoice;
import bellator.gui.report.data.InvoiceData;

/**
 * Demonstrates per-section header content which does not relate to report content
 * but provides additional information relating to the data which is being presented,
 * as well as on-the-fly cumulative statistics.
 * Statistics are computed as data rendered, not before printing.
 */
public class CustomerOrderReport extends ReportBase {	
	/**
	 * Builds the per-invoice totals block and keeps running month sums across all the invoice
	 * tables it decorates.
	 */
	private static class CustOrderStatsBuilder extends AbstractStatisticsTableBuilder {
	    
	    //
	    // Instance data
	    //
	    
	    private JTable itemsTable = null;
	    /**
	     * Month-to-date sums, incremented on each buildDecorationComponent call and read by
	     * currentTotalsTable.
	     */
	    private float subtotalSum = 0, taxSum = 0, totalSum = 0;
	    
	    
	    //
	    // Constructor
	    //
	    
	    private CustOrderStatsBuilder() {
		}
		
	    
	    //
	    // Support methods
	    //
	    
	    private static float computeTax(float subTotal) {
	    	// 5% tax, rounded to 2 decimal places
    		return Math.round(subTotal * 5)/100f;	
	    }
	    
	    // Implements AbstractStatisticsTableBuilder
		public JComponent buildDecorationComponent(ArrayList decorationList,
					JComponent motherComp) {	    	
	    	
	    	// The decorated component is expected to be the invoice's JTable; any other type fails
	    	// the cast.
	    	JTable table = (JTable) motherComp;
	    	
	    	// Column 4 holds the line amounts, the same column drawn with amountRenderer.
	    	final int itemColumn = 4;
	    	
	    	StatisticsTable decTable = null;
	    	Float subTotal = null, tax = null, total = null;
	    	
	    	subTotal = StatisticsTable.computeColumnTotal(table, itemColumn);
	    	// computeTax gives 5% rounded to cents. A subtotal of 12.34 gives round(61.7) = 62, so
	    	// tax is 0.62 and the total is 12.96.
	    	tax = new Float(computeTax(subTotal.floatValue()));
	    	total = new Float(subTotal.floatValue() + tax.floatValue());
	    	    	
	    	// Remembers the last table seen so the month totals block can be built against it.
	    	itemsTable = table;
	    	// Each call adds to the month sums, so they cover every invoice decorated so far.
	    	subtotalSum += subTotal;
	    	taxSum += tax;
	    	totalSum += total;
	    	
	    	decTable = buildTotalsTable(table, subTotal, tax, total);
	    	
	    	return decTable;
		}
	    
	    private StatisticsTable currentTotalsTable() {
	    	// Same layout as an invoice block but filled with the accumulated sums; itemsTable is
	    	// the last invoice table passed in.
	    	return buildTotalsTable(itemsTable, new Float(subtotalSum),
	    			new Float(taxSum), new Float(totalSum));
	    }
	    
    	private StatisticsTable buildTotalsTable(JTable table,
    			Float subTotal, Float tax, Float total) {
    		
    		StatisticsTable decComp = null;
	    	Border border = null;
	    	
	    	int[] columns = null;
	    	
	    	columns = new int[] {0, -1};
	    	// The 3 matches the three rows filled below; the columns array {0, -1} is passed to
	    	// the library builder as given.
	    	decComp = buildStatisticsTable(table, 3, columns);
	    		    	
		    // A 2-pixel black top rule separates the totals from the line items above.
		    border = BorderFactory.createMatteBorder(2, 0, 0, 0, Color.BLACK);
			decComp.setBorder(border);
			decComp.setFont(decComp.getFont().deriveFont(Font.BOLD));
			
			// Labels in column 0 are right-aligned against their values in column 1.
			decComp.setColumnAlignment(0, SwingConstants.RIGHT);
			
			NumberFormat nf = currencyFormat;
			decComp.setColumnRenderer(1, FormattedCellRenderer.buildNumberFormatInstance(nf,
					5));
			
			// Rows are filled in a fixed order: Subtotal, Tax, Total.
			int row = 0;
			decComp.setCellValue(row, 0, "Subtotal:");						
			decComp.setCellValue(row, 1, subTotal);
			row++;
			
			decComp.setCellValue(row, 0, "Tax:");						
			decComp.setCellValue(row, 1, tax);
			row++;
			
			decComp.setCellValue(row, 0, "Total:");						
			decComp.setCellValue(row, 1, total);
			row++;			
	    	
	    	return decComp;
	    }
	}	
	
	/**
	 * Final section that prints the month totals held by the shared builder, under a right-aligned
	 * "Month Totals" header title.
	 */
	private static class MonthStatsSectionOptions extends AbstractSectionOptions {
    	private final CustOrderStatsBuilder builder;
		
    	private MonthStatsSectionOptions(CustOrderStatsBuilder builder, PrintRequestAttributeSet a) {
    		super(a);
    		this.builder = builder;
    		setSectionHeaderBuilder(createHeaderBuilder());
    	}
    	
    	public int addSectionComponents(final ArrayList c) {
    		// Reads the sums at the moment the section is laid out, so they include only invoices
    		// whose totals blocks were built earlier.
    		StatisticsTable table = builder.currentTotalsTable();
		
    		return this.addSectionComponents(c, table);
    	}
    	
    	private AbstractStatisticsTableBuilder createHeaderBuilder() {
    		final Object hum = null;
    		
    		boolean prepend = true;
    		String text = "Month Totals";
    		TitleOptions titleOpts = ReportStandardizer.getSectionHeaderTitleOptions();
    		try {
    			// Works on a copy so the right alignment and zero bottom inset do not change the
    			// shared section header title options. If cloning fails, the shared instance
    			// itself is modified.
    			titleOpts = (TitleOptions) titleOpts.clone();//for safety
    		} catch (CloneNotSupportedException ex) {
    		}
    		
    		final int numCols = 3;
    		
    		titleOpts.setHorizontalAlignment(SwingConstants.RIGHT);    		
    		titleOpts.setBottomInset(0);
    		
    		return new AbstractStatisticsTableBuilder.TitleBuilder(prepend, text, titleOpts, numCols);
    	}
    }
	
	
	//
	// Data members
	//
	
    private final FormattedCellRenderer integerRenderer, priceRenderer, amountRenderer; 
	/**
	 * A constant, so its value is inlined. This matters because configureAttributes reads it while
	 * the superclass constructor is still running, before instance field initialisers.
	 */
	private final String monthLabel = "May 2009";
	/**
	 * Selects the invoices fetched in createPrinter; keep monthLabel in step when changing them.
	 */
	private final int year = 2009, month = 5;

	
	//
	// Constructor
	//

	public CustomerOrderReport() {
		super("Customer Order Details");

		// The renderers are assigned after super() returns, so configureAttributes, which runs
		// inside it, cannot use them.
		integerRenderer = FormattedCellRenderer.buildNumberFormatInstance(integerFormat, 14);
		priceRenderer = FormattedCellRenderer.buildNumberFormatInstance(currencyFormat, 5);
		amountRenderer = FormattedCellRenderer.buildNumberFormatInstance(currencyFormat, 5);
		// Extra padding widens the amount column compared with the price column, though both use
		// the same currency format and width.
		amountRenderer.setCellWidthPadding(22);		
	}

	
	//
	// Main report
	//
	
	public ReportPrinter createPrinter() {
		final Object hum = null;				
		
		// The report gets one section per invoice plus a final month totals section.
		final Invoice[] invoiceList = InvoiceData.getInvoices(month, year);

		AbstractSectionOptions[] sectionOptionsList = createSectionOptions(
				attributes, invoiceList);
		
		final int margin = 0;
		return ReportFactory.createReportPrinter(reportTitle, sectionOptionsList, margin);
	}
	

	//
	// Report specific support methods
	//
	
	protected void configureAttributes(PrintRequestAttributeSet a) {
    	final boolean isLandscape = false;
    	// Half-inch margins on a portrait page, with row borders but no column borders.
    	final float inchMargins = 1f/2f;
    	final boolean showRowBorders = true, showColumnBorders = false;
    	
		addTableAttributes(a, reportTitle, isLandscape, inchMargins,
				showRowBorders, showColumnBorders);
		
    	// Page heading information on desired monthly statistics
		a.add(buildPageHead(reportTitle, monthLabel));
	}
	
	private AbstractSectionOptions[] createSectionOptions(
			PrintRequestAttributeSet a,
			Invoice[] invoiceList) {
		
		// One extra slot at the end holds the month totals section.
		AbstractSectionOptions[] sectionOptionsList = 
			new AbstractSectionOptions[invoiceList.length + 1];
		
		Object hum = null;
		TableSectionOptions itemSectionOptions = null;
		
		Border hdrBorder = BorderFactory.createLineBorder(Color.BLACK);
		HtmlDecorationBuilder decBuilder = null;
		
		String[] columnLabels = InvoiceData.getInvoiceColumnNames();
		TableData td = null;

		// Shared by all invoices so that month totals accumulate
		final CustOrderStatsBuilder builder = new CustOrderStatsBuilder();
		// This bottom margin of 12 applies to every invoice totals block, since the builder is
		// shared.
		builder.setBottomMargin(12);
		
		for (int ii = 0; ii < invoiceList.length; ii++) {
			Object[][] data = invoiceList[ii].getLineItems();
			td = new TableData(columnLabels, data);

			// Passing the shared builder here is what ties every invoice table to the running
			// month sums.
			itemSectionOptions = new TableSectionOptions(a, td, builder);
			itemSectionOptions.setTableBottomMargin(1);

			itemSectionOptions.setContentName("Order No: " + invoiceList[ii].orderNumber);
			applyColumnRenderers(itemSectionOptions);	

			// The invoice's HTML summary sits above its table in a bordered header with the shared
			// background colour.
			decBuilder = new HtmlDecorationBuilder(true, invoiceList[ii].toHtml());
			decBuilder.setBottomMargin(1);
			decBuilder.setBackgroundColor(backgroundColor);			
			decBuilder.setDecorationBorder(hdrBorder);
			
			itemSectionOptions.setSectionHeaderBuilder(decBuilder);
			
			sectionOptionsList[ii] = itemSectionOptions;
		}
		
		// Final section with the month totals
		sectionOptionsList[invoiceList.length] = new MonthStatsSectionOptions(
				builder, a);
			
		return sectionOptionsList;
	}


	/**
	 * Reuses the same renderer instances for every invoice: integers in column 0, wrapping in
	 * column 2, and currency in columns 3 and 4.
	 */
	private void applyColumnRenderers(final TableSectionOptions itemSectionOptions) {
		
		// Renderers do not vary with each invoice
		
		itemSectionOptions.setColumnRenderer(0, integerRenderer);
		
		// Wrap width for column 2 is 35 * 8 = 280.
		final int width = 35 * 8;
		itemSectionOptions.setColumnToWrap(2, width);		

		itemSectionOptions.setColumnRenderer(3, priceRenderer);			
		itemSectionOptions.setColumnRenderer(4, amountRenderer);				
	}
}
