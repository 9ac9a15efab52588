package bellator.gui.report;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.gui.preview2.toolbar.AbstractPreviewToolbarPanel;
import jpdf.gui.preview2.toolbar.PageLayoutToolbarPanel;
import jpdf.gui.preview2.toolbar.PageNavigationToolbarPanel;
import jpdf.report.AbstractSectionOptions;
import jpdf.report.ReportFactory;
import jpdf.report.ReportPrinter;
import jpdf.report.ReportStandardizer;
import jpdf.report.decoration.AbstractStatisticsTableBuilder;
import jpdf.report.decoration.TitleOptions;
import jpdf.report.table.TableCustomizer;
import jpdf.report.table.TableSectionOptions;
import jpdf.report.table.data.TableData;
import jpdf.report.table.renderer.EmptyCellRenderer;
import jpdf.report.table.renderer.FormattedCellRenderer;
import jpdf.report.table.renderer.TableCellCustomizer;

import bellator.gui.DemoDriverFrame;
import bellator.gui.report.data.IncomeStatementData;

/**
 * Income statement report with fiscal year selection.
 */
public class IncomeStatementReport extends ReportBase {

    /**
     * Bolds rows 2, 5, 8 and 10 and shades the value cells of row 10.
     */
    public static class IncomeStmtTableCellCustomizer implements TableCellCustomizer {

        /**
         * The bold font is derived once per customizer and reused for every cell instead of on
         * each call.
         */
        private final Font boldFont = ReportStandardizer.getDefaultSectionContentFont().deriveFont(Font.BOLD);

        /**
         * Formats table cell.
         *
         * @param table Table cell to change.
         * @param rowIndex Row to alter.
         * @param columnIndex Column to change.
         * @param cellComponent font attributes to alter.
         */
        public void customizeTableCell(JTable table, int rowIndex, int columnIndex,
                JComponent cellComponent) {

            final Color background = AbstractReportDemo.backgroundColor;

            // These row indexes are tied to the row order returned by
            // IncomeStatementData.getRowsFor. If rows are added or reordered, this list, the
            // shaded row 10 and the row heights in IncomeStmtTableCustomizer must change together.
            switch (rowIndex) {
                case 2:
                case 5:
                case 8:
                case 10:
                    cellComponent.setFont(boldFont);
                    // Column 0 is excluded, so in row 10 only the value columns are shaded, while
                    // every column of that row is bold.
                    if ((rowIndex == 10) && (columnIndex > 0)) {
                        cellComponent.setBackground(background);    // background of value cells in row 10
                    }
                    break;
            } // end switch
        }
    } // end IncomeStmtTableCellCustomizer class

    /**
     * Hides column 0 header and adds spacing between sections.
     */
    public static class IncomeStmtTableCustomizer implements TableCustomizer {

        /**
         * Hides column 0 header and adjusts row heights to provide some spacing.
         *
         * @param table Table object to alter.
         */
        public void customizeTable(JTable table) {

            TableColumnModel columnModel;
            TableColumn columnHeader;
            TableCellRenderer headerRenderer;
            Dimension headerSize;

            // Hide column 0 header
            columnModel = table.getColumnModel();
            // Column 0 gets an empty header renderer with the header's preferred height and a
            // width of 1 pixel, so its header cell shows nothing.
            columnHeader = columnModel.getColumn(0);
            headerSize = table.getTableHeader().getPreferredSize();
            headerSize.width = 1; // Shrink width to 1 pixel
            headerRenderer = new EmptyCellRenderer(headerSize);
            columnHeader.setHeaderRenderer(headerRenderer);

            // Add spaces between sections
            table.setRowHeight(1, 25);
            table.setRowHeight(2, 25);
            table.setRowHeight(4, 25);
            table.setRowHeight(5, 25);
            table.setRowHeight(7, 25);
            table.setRowHeight(9, 25);
        }
    } // end IncomeStmtTableCustomizer class

    /**
     * Panel with combobox for selecting fiscal year to display.
     */
    private class FiscalYearSelectionPanel extends JPanel implements ActionListener {

        /**
         * Constructs fiscal year selection panel.
         */
        private FiscalYearSelectionPanel() {

            super();
            buildControls();
        }

        /**
         * Updates preview dialog when fiscal year changes.
         *
         * @param actionEvent The combobox ActionEvent.
         */
        /* (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent actionEvent) {

            // The dialog is set by createPreviewDialog before any user selection can fire this
            // listener.
            final ReportPreviewDialog dialog = getPreviewDialog();
            final int fiscalYear;
            final ReportPrinter printer;

            // The cast holds because the combo box is filled only with Integer years.
            fiscalYear = ((Integer) ((JComboBox) actionEvent.getSource()).getSelectedItem()).intValue();
            dialog.setWaitCursor();
            printer = buildPrinter(fiscalYear);
            dialog.getPreviewControlPanel().setPrintable(printer);
            dialog.setDefaultCursor();
        }

        /**
         * Constructs fiscal year controls.
         */
        private void buildControls() {

            final Integer[] years = {
                new Integer(2006),
                new Integer(2007),
                new Integer(2008)
            };
            final JComboBox yearSelector = new JComboBox<>(years);
            // Index 2 selects 2008, the same year as currentYear, so the combo box agrees with the
            // printer built by createPrinter. Selecting before the listener is added keeps this
            // initial choice from firing actionPerformed and rebuilding the report during
            // construction.
            yearSelector.setSelectedIndex(2);
            yearSelector.addActionListener(this);
            yearSelector.setOpaque(false);
            setBorder(AbstractPreviewToolbarPanel.DEFAULT_BORDER);
            setOpaque(false);

            add(AbstractReportDemo.createLabel("Fiscal Year:"));
            add(yearSelector);
        }
    } // end FiscalYearSelectionPanel

    /**
     * Preview dialog for displaying reports.
     */
    private class ReportPreviewDialog extends PreviewPrintableDialog {

        /**
         * Constructs dialog for displaying income statement report.
         *
         * @param parent JFrame parent of this dialog.
         * @param reportPrinter Report printer.
         */
        private ReportPreviewDialog(DemoDriverFrame parent, ReportPrinter reportPrinter) {
            super(parent, reportPrinter, false, true);
            getPreviewControlPanel().addToolBarComponent(new FiscalYearSelectionPanel(), false, 0);
        }

        /**
         * Omits the page navigation toolbar.
         *
         * @param previewContainer Container that will hold toolbar.
         */
        /* (non-Javadoc)
         * @see jpdf.gui.preview2.PreviewPrintableDialog#createPageNavigationToolBar
         */
        protected PageNavigationToolbarPanel createPageNavigationToolBar(
                PreviewPrintableControlPanel previewContainer) {
            return null;
        }

        /**
         * Omits the page layout toolbar.
         *
         * @param previewContainer Container that will hold toolbar.
         */
        /* (non-Javadoc)
         * @see jpdf.gui.preview2.PreviewPrintableDialog#createPageLayoutToolBar
         */
        protected PageLayoutToolbarPanel createPageLayoutToolBar(
                PreviewPrintableControlPanel previewContainer) {
            return null;
        }
    } // end ReportPreviewDialog class

    private final FormattedCellRenderer cellRenderer;

    /**
     * Must be one of the years offered in FiscalYearSelectionPanel and agree with that panel's
     * initially selected index.
     */
    private final int currentYear = 2008;
    private ReportPreviewDialog previewDialog = null;

    /**
     * Creates report base for income statement.
     */
    public IncomeStatementReport() {
        super("Consolidated Income Statement");
        final int halfPointWidth = 20;
        final int numberWidth = 22;

        cellRenderer = createNumberRenderer(centsCurrencyFormat, null,
                numberWidth, halfPointWidth);
    }

    /**
     * Constructs printer for report.
     *
     * @return The report printer.
     */
    public ReportPrinter createPrinter() {
        return buildPrinter(currentYear);
    }

    /**
     * Builds income statement preview.
     *
     * @return Menu item dialog.
     */
    protected PreviewPrintableDialog createPreviewDialog() {

        final ReportPrinter printer = createPrinter();
        final DemoDriverFrame driverFrame = DemoDriverFrame.getInstance();

        driverFrame.setWaitCursor();
        // Kept in a field so FiscalYearSelectionPanel can reach the dialog and replace its
        // printable when the year changes.
        previewDialog = new IncomeStatementReport.ReportPreviewDialog(driverFrame, printer);
        previewDialog.getDialogFactory().setToIncludePrintLayoutTab(false);

        return previewDialog;
    }

    /**
     * Configures pagination attributes.
     *
     * @param attributes Report pagination attributes.
     */
    protected void configureAttributes(PrintRequestAttributeSet attributes) {

        final ReportStandardizer.PageOptionsInches inchOptions;
        final float headerTopOffset = 0.3F;
        final ReportStandardizer.TableOptions tableOptions = new ReportStandardizer.TableOptions();

        inchOptions = new ReportStandardizer.PageOptionsInches(false, 0.5F);

        inchOptions.topMarginInInches = headerTopOffset;
        inchOptions.topOffsetInInches = 0.4F;
        inchOptions.centerAlignedContent = true;    // center page content

        inchOptions.pageContentFrame = false;       // hide page frame
        ReportStandardizer.addReportAttributes(attributes, reportTitle, inchOptions);

        tableOptions.colHeaders = true;
        tableOptions.rowNumbers = false;
        tableOptions.verticalGridLines = false;
        tableOptions.horizontalGridLines = false;
        ReportStandardizer.addReportTableAttributes(attributes, tableOptions);
    }

    /**
     * Builds the income statement table section.
     *
     * @param attributes Report attributes.
     * @param dataValues Table values from sample data.
     * @param fiscalYear Fiscal year of the statement.
     * @return The table section.
     */
    private AbstractSectionOptions[] buildSections(PrintRequestAttributeSet attributes,
            Object[][] dataValues, int fiscalYear) {

        // A single table section holds the whole statement.
        TableSectionOptions[] sections = new TableSectionOptions[1];

        final String[] columnHeaders = IncomeStatementData.getColumnNames();
        final TableData tableData = new TableData(columnHeaders, dataValues);

        AbstractStatisticsTableBuilder.TitleBuilder titleBuilder;
        final String titleText = "* All values in millions of dollars.";
        final int titleVerticalOffset = 0;
        final Font titleFont = new Font("Sans Serif", Font.ITALIC, 10);
        TitleOptions titleOptions = new TitleOptions(titleFont, 15, titleVerticalOffset);
        final int gap = 3;

        titleBuilder = new AbstractStatisticsTableBuilder.TitleBuilder(false, titleText, titleOptions, gap);

        sections[0] = new TableSectionOptions(attributes, tableData, titleBuilder);
        sections[0].setTableBottomMargin(1);

        sections[0].setContentName(fiscalYear + " Income Statement");
        sections[0].setTableCustomizer(new IncomeStmtTableCustomizer());
        sections[0].setTableCellCustomizer(new IncomeStmtTableCellCustomizer());

        applyColumnRenderers(sections[0]);

        return sections;
    }

    /**
     * Builds income statement report for the selected fiscal year.
     *
     * @param year Fiscal year.
     * @return The report printer.
     */
    private ReportPrinter buildPrinter(int year) {

        Object[][] dataValues = null;
        final AbstractSectionOptions[] sectionOptions;
        final int segmentByColumn = 0;
        final String titleString;

        titleString = "Fiscal Year " + year;
        // Each rebuild adds a new page head to the shared attributes. Under the AttributeSet
        // contract an added value replaces any existing value of the same category, so the head
        // shows only the newly requested year.
        attributes.add(buildPageHead(reportTitle, titleString));

        dataValues = IncomeStatementData.getRowsFor(year);
        sectionOptions = buildSections(attributes, dataValues, year);
        ReportPrinter reportPrinter = ReportFactory.createReportPrinter(reportTitle, sectionOptions, segmentByColumn);

        return reportPrinter;
    }

    /**
     * Gets preview dialog for this report.
     *
     * @return The preview dialog.
     */
    private ReportPreviewDialog getPreviewDialog() {
        return previewDialog;
    }

    /**
     * Applies the number renderer to columns 1 through 5.
     *
     * @param targetTableOptions Options for one table section.
     */
    private void applyColumnRenderers(TableSectionOptions targetTableOptions) {

        // One shared renderer formats columns 1 to 5 with the cents currency format, while column
        // 0 keeps default rendering. The table is expected to have at least six columns.
        targetTableOptions.setColumnRenderer(1, cellRenderer);
        targetTableOptions.setColumnRenderer(2, cellRenderer);
        targetTableOptions.setColumnRenderer(3, cellRenderer);
        targetTableOptions.setColumnRenderer(4, cellRenderer);
        targetTableOptions.setColumnRenderer(5, cellRenderer);
    }
}
