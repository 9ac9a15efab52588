package bellator.gui.report;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Comparator;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.border.Border;

import jpdf.attribute.PageReportHeader;
import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.gui.preview2.toolbar.AbstractPreviewToolbarPanel;
import jpdf.report.ReportFactory;
import jpdf.report.ReportOptions;
import jpdf.report.ReportPrinter;
import jpdf.report.ReportStandardizer;
import jpdf.report.decoration.TableRowCountTitleBuilder;
import jpdf.report.decoration.TitleOptions;
import jpdf.report.table.GlobalTableCustomizer;
import jpdf.report.table.SegmentedTableSectionOptions;
import jpdf.report.table.TableCustomizer;
import jpdf.report.table.TableSectionOptions;
import jpdf.report.table.data.FilteredTableData;
import jpdf.report.table.data.TableData;
import jpdf.report.table.data.TableDataFilter;
import jpdf.report.table.renderer.BasicReportCellRenderer;
import jpdf.report.table.renderer.OddRowColorizer;
import jpdf.report.table.renderer.TableCellCustomizer;

import priritec.gui.component.toolbar.ToolbarPanel;
import priritec.gui.layout.RowLayout;
import priritec.gui.manage.MessageDialogs;

import bellator.gui.sample.LibrarySampleData;

/**
 * Large report.
 */
public class MassLibReport extends AbstractReportDemo {

    // Private members
    private final Object[][] reportData = LibrarySampleData.getLibraryData();
    private final String[] columnNames = LibrarySampleData.getColumnNames();
    private final RegionSelectPanel regionPanel = new RegionSelectPanel();
    private final SortOrderPanel sortPanel = new SortOrderPanel();
    private final OptionsPanel optionsPanel = new OptionsPanel();
    private PreviewPrintableDialog previewDialog = null;

    /**
     * Constructs large report.
     */
    public MassLibReport() {
        super("Massachussets Libraries", false);
        // Field initializers have run by now, so sortPanel exists when createHeader reads its
        // label.
        configureAttributes(attributes);
    }

    /**
     * Builds report printer.
     *
     * @return The report printer.
     */
    @Override
    public ReportPrinter createPrinter() {
        ReportPrinter printer;

        final TableData tableData = new TableData(columnNames, reportData);
        final String reportHeader = "All Regions";
        // The first printer always covers all regions from the full data. Only the segment option
        // is read from the toolbar.
        final boolean asSegments = optionsPanel.isSegmented();
        printer = buildPrinter(tableData, reportHeader, asSegments);
        return printer;
    }

    /**
     * Builds preview dialog, adding the report criteria toolbar.
     *
     * @return The preview dialog.
     */
    @Override
    protected PreviewPrintableDialog createPreviewDialog() {
        ToolbarPanel toolbar = null;

        // Stored so the Apply button's listener can reach the dialog and replace its printable.
        previewDialog = super.createPreviewDialog();
        toolbar = createToolbar();
        previewDialog.getPreviewControlPanel().setToolBarBottomComponent(toolbar, true);

        return previewDialog;
    }

    /**
     * Configures report attributes.
     *
     * @param attributes The report attributes.
     */
    @Override
    protected void configureAttributes(PrintRequestAttributeSet attributes) {

        final String documentName = "Massachussets Libraries";
        final String regionName = "All Regions";
        final boolean pageHeader = true;
        final float headerTopOffset = 0.35F;
        final boolean pageFooter = false;
        final boolean landscape = false;
        final boolean monospaceFont = false;

        addTableAttributesWithHeaders(attributes, documentName, pageHeader, headerTopOffset,
                pageFooter, landscape, monospaceFont);
        attributes.add(createHeader(regionName)); // Region title + headers for all table pages
    }

    /**
     * Builds large report.
     *
     * @param tableData Table model for report table.
     * @param reportHeader Report header.
     * @param asSegments Whether the table is segmented by region.
     * @return The report printer.
     */
    private ReportPrinter buildPrinter(TableData tableData, String reportHeader, boolean asSegments) {

        final String documentName = "Massachussets Libraries";
        final ReportOptions reportOptions = new ReportOptions(documentName);
        final TableSectionOptions tableSections;
        final boolean wordsAtColumnEdge = false;

        // Each build adds a new PageReportHeader to the shared attributes. Under the AttributeSet
        // contract it replaces any existing value of the same category, so the header shows this
        // region description and the current sort label.
        attributes.add(createHeader(reportHeader)); // Region title + headers for all table pages

        Font sectionFont = ReportStandardizer.getDefaultSectionContentFont().deriveFont(Font.BOLD);
        if (asSegments) {
            String firstTablePrefix = "Region Count: ";

            TitleOptions titleOps = new TitleOptions(sectionFont, 0, 8);
            TableRowCountTitleBuilder titleBuilder = new TableRowCountTitleBuilder(
                    wordsAtColumnEdge,
                    firstTablePrefix,
                    titleOps);

            tableSections = new SegmentedTableSectionOptions(attributes, tableData, titleBuilder, 1);

        } else {
            String firstTablePrefix = "Library Count: ";

            TitleOptions titleOps = new TitleOptions(sectionFont, 0, 8);
            TableRowCountTitleBuilder titleBuilder = new TableRowCountTitleBuilder(
                    wordsAtColumnEdge,
                    firstTablePrefix,
                    titleOps);

            tableSections = new TableSectionOptions(attributes, tableData, titleBuilder);
            // Continuation text is turned off only for the unsegmented table.
            reportOptions.setToIncludeContinuationText(false);
        }

        final TableCustomizer tableCustomizer = new MassLibTableCustomizer();
        tableSections.setTableCustomizer(tableCustomizer);

        final TableCellCustomizer tableCellCustomizer = new OddRowColorizer();
        tableSections.setTableCellCustomizer(tableCellCustomizer);

        final int width1 = 140;
        // Only columns 1, 2 and 4 are set to wrap here, each at its own width.
        tableSections.setColumnToWrap(1, width1);

        final int width2 = 160;
        tableSections.setColumnToWrap(2, width2);

        final int width4 = 100;
        tableSections.setColumnToWrap(4, width4);

        final ReportPrinter printer = ReportFactory.createReportPrinter(reportOptions, tableSections);

        printer.setPageSubheaderPainterToFirstTableHeader(5, 0, 3, false);
        return printer;
    }

    /**
     * Creates toolbar with region, sort, option and apply button panels.
     *
     * @return Toolbar with criteria panels and apply button.
     */
    private ToolbarPanel createToolbar() {
        final Border border = null;
        final ToolbarPanel toolBar = new ToolbarPanel(border);

        toolBar.add(regionPanel);
        toolBar.add(sortPanel);
        toolBar.add(optionsPanel);
        toolBar.add(new ApplyReportCriteriaPanel());

        return toolBar;
    }

    /**
     * Creates report page header.
     *
     * @param reportHeader Report header.
     * @return Page header rendering object.
     */
    private PageReportHeader createHeader(String reportHeader) {

        final String[] leftFieldHeaders = {"Date:", "Time:"};
        final String[] rightFieldHeaders = {"Page:", "Sorted By:"};
        final String[] leftFieldValues = {"[-d-]", "[-t-]"};
        final String[] rightFieldValues = {
            "[-p-] of [-n-]",
            sortPanel.getSelectedLabel()
        };
        final String mainHeader = "<HTML><CENTER>Massachussets Libraries<BR>"
                + "<FONT size='-1'>" + reportHeader + "</FONT></CENTER></HTML>";
        final int titleSize = 14;
        final int fieldSize = 12;

        return new PageReportHeader(mainHeader, leftFieldHeaders, leftFieldValues,
                rightFieldHeaders, rightFieldValues, titleSize, fieldSize);
    }

    /**
     * Retrieves preview dialog.
     *
     * @return The preview dialog.
     */
    private PreviewPrintableDialog getPreviewDialog() {
        return previewDialog;
    }

    /**
     * Filters data by region.
     */
    private class RegionSelectPanel extends ReportToolBarPanel implements TableDataFilter {

        /**
         * The checkbox labels serve both as the values matched against column 0 and as the names
         * shown in the report header.
         */
        private final JCheckBox[] regionBoxes = {
            new JCheckBox("Boston", true), new JCheckBox("Central", true),
            new JCheckBox("Metrowest", true), new JCheckBox("Northeast", true),
            new JCheckBox("Southeastern", true), new JCheckBox("Western", true)
        };
        private String[] selectedRegions = null;

        /**
         * Constructs region select panel.
         */
        private RegionSelectPanel() {
            super();
            addCheckBoxes();
        }

        /**
         * Describes selected regions.
         *
         * @return Selection label.
         */
        private String describeSelection() {

            // Checking Boston alone gives "Boston Region", and any other partial selection gives
            // "Selected Regions". A null selection (all regions) keeps "All Regions". An empty
            // selection never gets here because Apply stops first.
            String label = "All Regions";
            String[] regions = getSelectedRegions();

            if (regions != null) {
                if (regions.length == 1) {
                    label = regions[0] + " Region";
                } else if (regions.length < regionBoxes.length) {
                    label = "Selected Regions";
                }
            }

            return label;
        }

        /**
         * Filters region.
         *
         * @param dataObjects Table data records.
         * @param recordIndex Record to test for region match.
         * @return
         * <ul style='margin-top:0; margin-bottom:10'>
         * <li><em>true</em> The record region matches a selected region.
         * <li><em>false</em> The record region otherwise.
         * </ul>
         */
        public boolean isRowAccepted(Object[][] dataObjects, int recordIndex) {

            String[] regions = getSelectedRegions();
            boolean matchFound = false;

            // Expects a non-null selection. getFilteredData builds FilteredTableData with this
            // filter only after a selection that is neither empty nor complete.
            for (int controlIndex = 0; controlIndex < regions.length; ++controlIndex) {
                // Column 0 must equal a checkbox label exactly, and the match is case-sensitive.
                if (dataObjects[recordIndex][0].equals(regions[controlIndex])) {
                    matchFound = true;
                    break;
                }
            }

            return matchFound;
        }

        /**
         * Determines which regions have been selected.
         *
         * @return The selected regions, or null when all are selected.
         */
        private String[] updateSelectedRegions() {

            String[] regions = null;
            int selectCount = 0;
            int count = 0;

            for (int controlIndex = 0; controlIndex < regionBoxes.length; ++controlIndex) {
                if (regionBoxes[controlIndex].isSelected()) {
                    ++selectCount;
                }
            }

            // Checking every box yields null, meaning no filter. Checking none yields an empty
            // array, which getFilteredData reports as an error. With 3 of 6 checked, the result
            // holds those three names in checkbox order.
            if (selectCount < regionBoxes.length) { // don't use filter when selecting all
                regions = new String[selectCount];

                for (int controlIndex = 0; controlIndex < regionBoxes.length; ++controlIndex) {
                    if (regionBoxes[controlIndex].isSelected()) {
                        regions[count] = regionBoxes[controlIndex].getText();
                        ++count;
                        // Stops once all checked names are collected, skipping the remaining
                        // boxes.
                        if (count >= selectCount) {
                            break;
                        }
                    }
                }
            }

            // Cached so describeSelection and isRowAccepted read the same selection. This must run
            // before either of them is used.
            selectedRegions = regions;
            return selectedRegions;
        }

        /**
         * Gets selected regions.
         *
         * @return Selected regions, or null when all are selected.
         */
        private String[] getSelectedRegions() {
            return selectedRegions;
        }

        /*
         * Add region check boxes.
         */
        private void addCheckBoxes() {

            final String regionLabel = " Regions: ";

            add(AbstractReportDemo.createLabel(regionLabel));
            for (int controlIndex = 0; controlIndex < regionBoxes.length; ++controlIndex) {
                add(regionBoxes[controlIndex]);
            }
        }
    } // end RegionSelectPanel class

    /**
     * Determines if user wants report segmented by region.
     */
    private class OptionsPanel extends ReportToolBarPanel {

        /**
         * Checked by default, matching the segmented comparator that SortOrderPanel starts with.
         */
        private final JCheckBox segmentCheckBox = new JCheckBox("Segment by region", true);

        /**
         * Constructs empty options panel.
         */
        private OptionsPanel() {
            super();
            addComponents();
        }

        /**
         * Determines report state of segmentation.
         *
         * @return
         * <ul style='margin-top:0; margin-bottom:10'>
         * <li><em>true</em> Segment the table by region.
         * <li><em>false</em> Present without segments.
         * </ul>
         */
        private boolean isSegmented() {
            return segmentCheckBox.isSelected();
        }

        /*
         * Adds component panels.
         */
        private void addComponents() {
            add(AbstractReportDemo.createLabel(" Options: "));
            add(segmentCheckBox);
        }
    } // end OptionsPanel class

    /**
     * Sorts data table by municipality or library.
     */
    private class SortOrderPanel extends ReportToolBarPanel {

        /**
         * Compares records by a single column.
         */
        private class NotSegmentedComparator implements Comparator {

            final int columnIndex;

            /**
             * Constructs record comparator.
             *
             * @param columnIndex Column used as key for sorting.
             */
            private NotSegmentedComparator(int columnIndex) {
                super();
                this.columnIndex = columnIndex;
            }

            /**
             * Compares two data records by key, ignoring case.
             *
             * @param o1 Record to compare.
             * @param o2 Record to compare.
             * @return
             * <ul style='margin-top:0; margin-bottom:10'>
             * <li><em>negative</em> First record earlier in case-insensitive sort order.
             * <li><em>0</em> Keys identical except case.
             * <li><em>positive</em> First record later in case-insensitive sort order.
             * </ul>
             */
            /* (non-Javadoc)
             * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
             */
            public int compare(Object o1, Object o2) {
                // Keys that differ only in case compare as equal, so their order comes from the
                // stable sort's previous order.
                return keyOf((Object[]) o1).compareToIgnoreCase(keyOf((Object[]) o2));
            }

            /**
             * Builds key from data objects for comparison.
             *
             * @param dataRecord Object to extract key.
             * @return Key for comparison.
             */
            protected String keyOf(Object[] dataRecord) {
                return dataRecord[columnIndex].toString();
            }
        } // end NotSegmentedComparator

        /**
         * Compares segmented object groups.
         */
        private class SegmentedComparator extends NotSegmentedComparator {

            /**
             * Constructs segmented comparator.
             *
             * @param keyColumn Column used as key for sorting.
             */
            private SegmentedComparator(int keyColumn) {
                super(keyColumn);
            }

            /**
             * Builds concatenated key for comparison.
             *
             * @param dataRecord Contains objects extract key from.
             * @return Concatenated key for comparison.
             */
            protected String keyOf(Object[] dataRecord) {
                // Prefixing column 0 keeps rows with one column 0 value together and orders by the
                // key column within each group, e.g. "Boston" + "Acton" gives "BostonActon".
                // Grouping holds only while no column 0 value is a prefix of another, which is
                // true of the six checkbox region names.
                return dataRecord[0].toString() + dataRecord[columnIndex].toString();
            }
        } // end SegmentedComparator

        private final JRadioButton municipalityButton = new JRadioButton("Municipality", true);
        private final JRadioButton libraryButton = new JRadioButton("Library", false);

        private final Comparator segmentedByMunicipality = new SegmentedComparator(1);
        private final Comparator segmentedByLibrary = new SegmentedComparator(2);
        private final Comparator unsegmentedByMunicipality = new NotSegmentedComparator(1);
        private final Comparator unsegmentedByLibrary = new NotSegmentedComparator(2);

        /**
         * Starts as segmentedByMunicipality to match the default Municipality button and the
         * checked segment box. An Apply with the defaults therefore does not sort, and the loaded
         * order of reportData is taken as that order.
         */
        private Comparator currentComparator = segmentedByMunicipality;

        /**
         * Constructs empty sorting panel.
         */
        private SortOrderPanel() {
            super();
            addButtons();
        }

        /**
         * Applies selected sort order to report data.
         */
        private void applyOrder() {

            Comparator selectedComparator = chooseComparator();

            // The comparators are fixed instances, so comparing references identifies the choice.
            // The array is sorted only when the choice changes.
            if (getCurrentComparator() != selectedComparator) {
                // Sorts reportData in place, so every later TableData built from it sees the new
                // order. Arrays.sort with a comparator is stable, so rows with equal keys keep
                // their previous relative order.
                Arrays.sort(reportData, selectedComparator); // sort selected
                setCurrentComparator(selectedComparator);
            }
        }

        /**
         * Retrieves sort order as string.
         *
         * @return Sort order as string.
         */
        private String getSelectedLabel() {

            Comparator comparator = getCurrentComparator();
            String label = null;

            // Follows the comparator last applied, not the radio button, so the header names the
            // order the data actually has.
            if ((comparator == segmentedByMunicipality)
                    || (comparator == unsegmentedByMunicipality)) {
                label = municipalityButton.getText();
            } else {
                label = libraryButton.getText();
            }

            return label;
        }

        /**
         * Gets current sort comparator.
         *
         * @return Current sort comparator.
         */
        private Comparator getCurrentComparator() {
            return currentComparator;
        }

        /**
         * Saves current comparator.
         *
         * @param comparator Comparator to save for future use.
         */
        private void setCurrentComparator(Comparator comparator) {
            currentComparator = comparator;
        }

        /*
         * Chooses comparator for the segmentation option and selected sort button.
         */
        private Comparator chooseComparator() {

            Comparator selectedComparator;

            // The segment option and the sort button together pick one of the four fixed
            // comparators.
            if (optionsPanel.isSegmented()) {
                selectedComparator = (municipalityButton.isSelected())
                        ? segmentedByMunicipality : segmentedByLibrary;
            } else {
                selectedComparator = (municipalityButton.isSelected())
                        ? unsegmentedByMunicipality : unsegmentedByLibrary;
            }

            return selectedComparator;
        }

        /*
         * Adds sort order radio buttons.
         */
        private void addButtons() {

            // The group keeps exactly one of the two sort buttons selected.
            final ButtonGroup buttonGroup = new ButtonGroup();
            final String sortLabel = " Sort Order: ";

            add(AbstractReportDemo.createLabel(sortLabel));
            add(municipalityButton);
            buttonGroup.add(municipalityButton);
            add(libraryButton);
            buttonGroup.add(libraryButton);
        }
    } // end SortOrderPanel class

    /**
     * Panel activates selected criteria.
     */
    private class ApplyReportCriteriaPanel extends ReportToolBarPanel implements ActionListener {

        /**
         * Constructs panel with apply button.
         */
        private ApplyReportCriteriaPanel() {
            super();
            addApplyButton();
        }

        /**
         * Processes apply button click.
         *
         * @param actionEvent The apply button ActionEvent.
         */
        /* (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent actionEvent) {

            final PreviewPrintableDialog dialog = getPreviewDialog();
            final String regionName;
            final TableData filteredData;
            final ReportPrinter printer;

            dialog.setWaitCursor();
            // Sorting runs before filtering and building, so FilteredTableData and the new
            // header's sort label both see the newly chosen order. The sort still runs when the
            // region check below then fails.
            sortPanel.applyOrder();

            filteredData = getFilteredData();
            // A null result means no region was checked. The cursor is restored and the current
            // preview is left unchanged.
            if (filteredData == null) {
                dialog.setDefaultCursor();
                return;
            }

            regionName = regionPanel.describeSelection();
            printer = buildPrinter(filteredData, regionName, optionsPanel.isSegmented());
            dialog.getPreviewControlPanel().setPrintable(printer);

            dialog.setDefaultCursor();
        }

        /**
         * Applies filters to report.
         *
         * @return Filtered report data.
         */
        private TableData getFilteredData() {

            TableData filteredData = null;
            String[] regions;

            regions = regionPanel.updateSelectedRegions();

            if (regions == null) {
                // With all regions selected, the full data is used without a filter.
                filteredData = new TableData(columnNames, reportData);
            } else if (regions.length == 0) {
                filteredData = null;

                final String errorTitle = "Invalid Region Selection";
                final String errorMessage = "You must select at least one Region.";

                MessageDialogs.showMessage(errorTitle, errorMessage);

            } else {
                // regionPanel acts as the filter and reads the selection just cached by
                // updateSelectedRegions.
                filteredData = new FilteredTableData(columnNames, reportData, regionPanel);
            }

            return filteredData;
        }

        /**
         * Creates and adds apply button.
         */
        private void addApplyButton() {
            final JButton applyButton = new JButton("Apply");
            applyButton.addActionListener(this);
            add(applyButton);
        }
    } // end ApplyReportCriteriaPanel class

    /*
     * Table customizer.
     */
    private static class MassLibTableCustomizer implements TableCustomizer {

        private final BasicReportCellRenderer headerRenderer =
                new GlobalTableCustomizer.DefaultTableHeaderCellRenderer(2, 2);

        /**
         * Sets no horizontal gap and a one pixel vertical gap between cells.
         */
        private final Dimension spacing = new Dimension(0, 1);

        /*
         * Reduces white space between cells and sets the header renderer.
         */
        public void customizeTable(JTable table) {
            table.setIntercellSpacing(spacing);
            table.getTableHeader().setDefaultRenderer(headerRenderer);
        }
    } // end MassLibTableCustomizer class

    /*
     * Base panel for report toolbar components.
     */
    private class ReportToolBarPanel extends JPanel {

        /*
         * Constructs empty toolbar panel.
         */
        private ReportToolBarPanel() {
            super(new RowLayout());
            setBorder(AbstractPreviewToolbarPanel.DEFAULT_BORDER);
        }
    } // end ReportToolBarPanel
}
