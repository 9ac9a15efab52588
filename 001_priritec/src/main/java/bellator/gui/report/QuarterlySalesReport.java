/*
 * Builds a quarterly employee sales report: one sliced table section of the quarter's sales rows,
 * followed by a quarter total. A LastColumnsTotalsBuilder, created with a black top rule and bold
 * renderers, is shared by the table section and by the final section, which asks it for running
 * totals. A table customizer left-aligns the first two column headings and centres the rest. The
 * printer is told to repeat part of the first table header across page breaks. The currency
 * columns use whole-dollar and cents formats, with padding adjusted on Linux.
 */
package bellator.gui.report;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import jpdf.report.AbstractSectionOptions;
import jpdf.report.ReportFactory;
import jpdf.report.ReportOptions;
import jpdf.report.ReportPrinter;
import jpdf.report.ReportStandardizer;
import jpdf.report.border.TwoStrokeBorder;
import jpdf.report.decoration.LastColumnsTotalsBuilder;
import jpdf.report.table.GlobalTableCustomizer;
import jpdf.report.table.SlicedTableSectionOptions;
import jpdf.report.table.TableCustomizer;
import jpdf.report.table.TableSectionOptions;
import jpdf.report.table.data.TableData;
import jpdf.report.table.renderer.BasicReportCellRenderer;
import jpdf.report.table.renderer.FormattedCellRenderer;

import priritec.system.constant.PlatformConstants;

import bellator.gui.report.data.InvoiceData;

public class QuarterlySalesReport extends ReportBase {
	
	/**
	 * Final section that prints running totals from the shared builder under the label "Quarter
	 * Total:". It is an inner class so it can use the enclosing report's renderer factories.
	 */
	private class QuarterTotalsSectionOptions extends AbstractSectionOptions {
		private final LastColumnsTotalsBuilder builder;
		private final QuarterlySalesReport owner = QuarterlySalesReport.this;

		private QuarterTotalsSectionOptions(final LastColumnsTotalsBuilder builder,
				final PrintRequestAttributeSet a) {			
			super(a);
			this.builder = builder;			
		}
		
		public int addSectionComponents(final ArrayList c) {
			String label = "Quarter Total:";
			Font font = null;
			Border border = null;
			BasicReportCellRenderer labelRenderer = null;
			FormattedCellRenderer renderer = null;
			
			// Uses the subsection title font and a TwoStrokeBorder in place of the matte rule used
			// on the per-table totals. New renderers are built on every call.
			font = ReportStandardizer.DEFAULT_SUBSECTION_TITLE_FONT;			
			border = new TwoStrokeBorder(2);
			labelRenderer = owner.createLabelRenderer(font, border);
			renderer = owner.createTotalRenderer(font, border);
			
			return this.addSectionComponents(c, builder.buildRunningTotalsTable(label, 
					labelRenderer, renderer, 24));
		}
	}
	
	/**
	 * Columns 0 and 1 get the left-aligned header renderer; every other column falls back to the
	 * header's default renderer, which centres.
	 */
	private static class EmployeeSalesTableCustomizer implements TableCustomizer {
		
		private final BasicReportCellRenderer 
			columnHeaderRenderer = new GlobalTableCustomizer.DefaultTableHeaderCellRenderer(
				SwingConstants.LEFT, 2),
			defaultHeaderRenderer = new GlobalTableCustomizer.DefaultTableHeaderCellRenderer(
				SwingConstants.CENTER, 2);

		
		private EmployeeSalesTableCustomizer() {}

		public void customizeTable(final JTable table) {
			
			TableColumnModel tc = table.getColumnModel();

			// Requires the table to have at least two columns.
			tc.getColumn(0).setHeaderRenderer(columnHeaderRenderer);
			tc.getColumn(1).setHeaderRenderer(columnHeaderRenderer);
			
			JTableHeader th = table.getTableHeader();
			th.setDefaultRenderer(defaultHeaderRenderer);
		}
		
	}
	

	//
	// Data members
	//
	
    private final FormattedCellRenderer wholeCurrencyRenderer, currencyRenderer;  
	/**
	 * Select the sales rows fetched in createPrinter; quarterLabel in configureAttributes repeats
	 * these values and must change with them.
	 */
	private final int year = 2008, quarter = 1;

	
	//
	// Constructor
	//
	
	public QuarterlySalesReport() {
		super("Quarterly Employee Sales");

		// Built after super() returns, so configureAttributes cannot use them.
		wholeCurrencyRenderer = createWholeCurrencyRenderer(null);
		currencyRenderer = createCurrencyRenderer(null);
		
	}

	
	//
	// Main report
	//
	
	public ReportPrinter createPrinter() {
		final Object hum = null;				
		final boolean showTitle = true;
		
		Object[][] lineItems = null;
		
		lineItems = InvoiceData.getQuarterlySales(year, quarter);

		AbstractSectionOptions[] sectionOptions = createSectionOptions(
				attributes, lineItems);
				
		
		final ReportOptions repOpts = new ReportOptions(reportTitle, showTitle);
		final int margin = 0;
		ReportPrinter re = ReportFactory.createReportPrinter(repOpts, sectionOptions, margin);
		
		// Provide consistent content heading across page breaks
		final int row = 5, col = 0, lastCol = 3;
		final boolean suppressLastColumnRepeats = false;		
		// Passes row 5 and columns 0 through 3 of the first table header to the page subheader
		// painter, with last-column repeats kept.
		re.setPageSubheaderPainterToFirstTableHeader(row, col, lastCol,
				suppressLastColumnRepeats);
		
		return re;
	}	
	

	//
	// Report specific support methods
	//
	
	protected void configureAttributes(PrintRequestAttributeSet a) {
		final String quarterLabel = "Quarter 1, 2008";
    	final boolean isLandscape = false;
    	final float inchMargins = 1f/2f;
    	final boolean showRowBorders = false, showColumnBorders = false;
    	// Column headers are turned off here, unlike the default of true used by
    	// addTableAttributes.
    	final boolean showColumnHeaders = false;
    	
		addTableAttributesWithHeaders(a, 
				reportTitle, isLandscape, inchMargins,
				showRowBorders, showColumnBorders, showColumnHeaders);
		
    	// Page heading information on desired quarterly details
		a.add(buildPageHead(reportTitle, quarterLabel));
		
	}
	
	private AbstractSectionOptions[] createSectionOptions(
			PrintRequestAttributeSet a, Object[][] rowData) {
		
		// Exactly two sections: the sales table, then the quarter totals.
		AbstractSectionOptions[] options = new AbstractSectionOptions[2];
		Object hum = null;
		TableSectionOptions itemSectionOptions = null;
		
		String[] columnNames = InvoiceData.getSalesColumnNames();		
		TableData data = null;
				
		data = new TableData(columnNames, rowData);

		java.awt.Font font = null;
		
		font = ReportStandardizer.getDefaultSectionContentFont();
		font = font.deriveFont(Font.BOLD);
		// The same bold font is used for the totals row and for the cells of the first column.
		LastColumnsTotalsBuilder builder = createTotalsBuilder(font);

		BasicReportCellRenderer firstColumnRenderer = 
			new BasicReportCellRenderer();		
		firstColumnRenderer.setFont(font);		
		
		final int columnNum = 1;
		// The same builder instance goes to this sliced section and to QuarterTotalsSectionOptions
		// below, together with column index 1.
		TableSectionOptions tso = new SlicedTableSectionOptions(a, 
				data, builder, columnNum);
		tso.setTableBottomMargin(1);
		tso.setTableCustomizer(new EmployeeSalesTableCustomizer());

		// Column 0 is bold text, column 2 shows whole dollars, and column 3 shows dollars and
		// cents.
		tso.setColumnRenderer(0, firstColumnRenderer);			
		tso.setColumnRenderer(2, wholeCurrencyRenderer);		
		tso.setColumnRenderer(3, currencyRenderer);
		
		options[0] = tso;
		options[1] = new QuarterTotalsSectionOptions(builder, a);
		
		return options;
	}
	
	
	private FormattedCellRenderer createCurrencyRenderer(final Border border) {
		return createNumberRenderer(currencyFormat, border, 18, 16);		
	}
	
	private FormattedCellRenderer createWholeCurrencyRenderer(final Border border) {
		int paddingOffset = 0;
		
		// On Linux the padding grows from 20 to 25.
		if (PlatformConstants.isLinux)
			paddingOffset += 5;
		
		return createNumberRenderer(wholeCurrencyFormat, border, 18,
				20 + paddingOffset);		
	}
	
	
	private LastColumnsTotalsBuilder createTotalsBuilder(Font font) {
		final boolean isPreviewDecoration = false;
		final int rowHeight = 20;
		// 2 is passed as numColumns; columns 2 and 3 are the table's two currency columns.
		final int numColumns = 2;
		
		FormattedCellRenderer totalRenderer = null;
		String totalLabel = "Total:";
		BasicReportCellRenderer labelRenderer = null;
		Border border = null;
		
		// A 2-pixel black top rule is applied to both the label cell and the total cells.
		border = BorderFactory.createMatteBorder(2, 0, 0, 0, Color.BLACK);
			
		labelRenderer = createLabelRenderer(font, border);
		totalRenderer = createTotalRenderer(font, border);
		
		LastColumnsTotalsBuilder builder = new LastColumnsTotalsBuilder(isPreviewDecoration,
				totalLabel, labelRenderer, totalRenderer, numColumns, rowHeight);
		builder.setBottomMargin(4);
			
		return builder;
	}
	
	private FormattedCellRenderer createTotalRenderer(Font font, final Border border) {
		final Object hum = null;
		
		FormattedCellRenderer re = null;
		
		// Whole-dollar format with the caller's border, so a total of 1234.56 shows as $1,235; the
		// given font and vertical centring are applied on top.
		re = createWholeCurrencyRenderer(border);			
		re.setCellFont(font);
		re.setVerticalAlignment(SwingConstants.CENTER);			
		
		return re;
	}
	
	private BasicReportCellRenderer createLabelRenderer(Font font, final Border border) {
		final Object hum = null;
				
		BasicReportCellRenderer labelRenderer = 
			new BasicReportCellRenderer(SwingConstants.CENTER);
		
		labelRenderer.setFont(font);
		// Right alignment places the label against the total beside it.
		labelRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		labelRenderer.setEmptyBorder(border);		
		
		return labelRenderer;
	}
}
