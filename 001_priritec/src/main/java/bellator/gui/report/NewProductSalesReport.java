/*
 * Prints invoice-based sales data as a single table section, with a renderer chosen per column and
 * one cell rule that marks slow sellers. The constructor builds the renderers once, createPrinter
 * wraps the row data and column names in TableData and hands one section to ReportFactory, and
 * configureAttributes supplies the table page settings, a page head with subtitle and an
 * explanatory footer. The customizer's column numbers, the renderer column numbers and the footer
 * text all assume the same column order, so changing InvoiceData's columns means updating all
 * three.
 */
package bellator.gui.report;

import java.awt.Color;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import jpdf.attribute.PageHeadHtml;
import jpdf.report.AbstractSectionOptions;
import jpdf.report.ReportFactory;
import jpdf.report.ReportOptions;
import jpdf.report.ReportPrinter;
import jpdf.report.table.GlobalTableCustomizer;
import jpdf.report.table.TableSectionOptions;
import jpdf.report.table.data.TableData;
import jpdf.report.table.renderer.FormattedCellRenderer;
import jpdf.report.table.renderer.ReportDataCellRenderer;
import jpdf.report.table.renderer.TableCellCustomizer;

import bellator.gui.report.data.InvoiceData;

public class NewProductSalesReport extends ReportBase {

    // Highlights slow-selling products that have been available for over 30 days.
    private static class CellColorlizer implements TableCellCustomizer {
        private final Color highlight = Color.YELLOW;

        /**
         * These indices must match the wide integer and currency columns set in
         * applyColumnRenderers.
         */
        private final int daysColumn = 5;
        private final int rateColumn = 6;

        public void customizeTableCell(JTable table,
                                       int row,
                                       int col,
                                       JComponent cell) {
            if (col != rateColumn) {
                return;
            }

            // The casts assume column 5 holds Integer and column 6 holds Float; other types throw
            // ClassCastException and a null value throws NullPointerException when unboxed.
            Integer days = (Integer)table.getValueAt(row, daysColumn);
            if (days.intValue() <= 30) {
                return;
            }

            Float rate = (Float)table.getValueAt(row, rateColumn);
            if (rate.floatValue() >= 10f) {
                return;
            }

            // Example: 45 days at 7.5 per day turns yellow, while exactly 30 days or a rate of
            // exactly 10 leaves the cell unchanged.
            cell.setBackground(highlight);
        }

    }

    private final FormattedCellRenderer integerRenderer;
    private final FormattedCellRenderer wideIntegerRenderer;
    private final FormattedCellRenderer currencyRenderer;
    private final ReportDataCellRenderer dataRenderer;

    public NewProductSalesReport() {
        super("New Product Sales");
        // Empty border with 3 pixels at the top only, shared by every renderer built here.
        Border bdrLessTop = BorderFactory.createEmptyBorder(3, 0, 0, 0);

        currencyRenderer = createNumberRenderer(currencyFormat, bdrLessTop,
                                      10, 0);
        integerRenderer = createNumberRenderer(integerFormat, bdrLessTop,
                                      10, 0);
        // Same integer format as integerRenderer, differing only in the third argument, and used
        // for the days column.
        wideIntegerRenderer = createNumberRenderer(integerFormat, bdrLessTop,
                                      20, 0);
        dataRenderer = new ReportDataCellRenderer();
        dataRenderer.setBorder(bdrLessTop);
    }

    public ReportPrinter createPrinter() {
        ReportPrinter printer = null;
        TableData data = null;
        ReportOptions reportOptions = null;

        data = new TableData(InvoiceData.getRowData(),
                InvoiceData.getColumnNames());

        reportOptions = new ReportOptions(this.reportTitle, false);

        printer = ReportFactory.createReportPrinter(reportOptions, buildSectionOptions(this.attributes, data));

        return (printer);
    }


    protected void configureAttributes(PrintRequestAttributeSet attributes) {
        PageHeadHtml pageHead = null;

        addTableAttributes(attributes, this.reportTitle, true, 0.5F, true, false);

        pageHead = buildPageHead(this.reportTitle, "Products introduced within the past 12 months.");
        attributes.add(pageHead);

        // The footer wording repeats the 30-day and 10.00 thresholds coded in CellColorlizer, so
        // keep the two in step.
        addPageFooter(attributes, "<HTML bgcolor='#CCDDDD'><FONT size='-1'>* Highlighted <B>Sales per Day</B> values identify products which have been available for over 30 days and have a sales rate of less than $10.00 per day.  These products may be considered for either discontinuation or enhanced marketing/promotional efforts.</FONT></HTML>.", true);
    }

    private AbstractSectionOptions buildSectionOptions(PrintRequestAttributeSet attributes,
                                                       TableData data) {
        TableSectionOptions tableOptions = null;

        tableOptions = new TableSectionOptions(attributes, data, null);

        tableOptions.setTableCellCustomizer(new CellColorlizer());
        applyColumnRenderers(tableOptions);

        return (tableOptions);
    }

    private void applyColumnRenderers(TableSectionOptions options) {
        options.setColumnRenderer(0, dataRenderer);

        int width = 400;
        // Column 1 is rendered as HTML, with 400 passed as its width argument, and its header is
        // aligned left below.
        options.setColumnRendererForHtml(1, width);

        options.setColumnRenderer(2, currencyRenderer);

        options.setColumnRenderer(3, integerRenderer);

        options.setColumnRenderer(4, currencyRenderer);

        options.setColumnRenderer(5, wideIntegerRenderer);

        options.setColumnRenderer(6, currencyRenderer);

        options.setColumnHeaderRenderer(1,
                new GlobalTableCustomizer.DefaultTableHeaderCellRenderer(SwingConstants.LEFT));
    }


}
