package jpdf.report.table;

import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jpdf.report.decoration.AbstractReportTitleBuilder;
import jpdf.report.decoration.TitleOptions;
import jpdf.report.table.data.TableData;

/**
 * A JTable subclass that picks a data row beginning at a specified first row and including all the data rows after it
 * until one is found having different values in one or more specified columns.
 */
public class SegmentedReportTable extends ReportTable {

  /**
   * The technique for putting segmentation titles into the document to be printed.
   */
  public static class SegmentTitleBuilder extends AbstractReportTitleBuilder {

    public SegmentTitleBuilder(TitleOptions titleOptions) {
      super(true, titleOptions);
    }

    /**
     * Only a SegmentedReportTable parent is accepted; anything else throws
     * IllegalArgumentException naming its class. The text is prefix + value + a trailing space,
     * for example "Region: North ".
     */
    public JComponent buildDecorationComponent(ArrayList list, JComponent parent) {

      String text = null;
      SegmentedReportTable table = null;

      if (parent instanceof SegmentedReportTable) {
        table = (SegmentedReportTable) parent;
      } else {
        String msg = "This component is not a Segmented Report Table: " + parent.getClass().getName();
        throw new IllegalArgumentException(msg);
      }
      text = table.getSegmentTitlePrefix() + table.getSegmentTitleValue() + ' ';
      return buildTitlePanel(text);
    }
  }

  /**
   * A view of the TableData rows firstRow..lastRow inclusive, with the first columnOffset columns
   * hidden.
   */
  private static class DataModel extends AbstractTableModel {

    private final TableData tableData;
    private final int columnOffset;
    private String segmentValue = null;
    private int firstRow = 0;
    private int lastRow = -1;

    /**
     * This is the whole-table model: no hidden columns, all rows and a fixed segment value.
     */
    private DataModel(SegmentedTableSectionOptions options) {

      this.tableData = options.TABLE_DATA;
      this.columnOffset = 0;
      this.firstRow = 0;
      this.lastRow = tableData.getRowCount() - 1;
      this.segmentValue = "[-All-]";
    }

    private DataModel(SegmentedTableSectionOptions options, int startRow, int segmentationLevel) {

      this.tableData = options.TABLE_DATA;
      // The level doubles as the column offset, so a level-L segment hides the L leading columns.
      // Its value comes from column L-1 of the start row.
      this.columnOffset = segmentationLevel;
      this.firstRow = startRow;
      Object valueAt = tableData.getValueAt(startRow, segmentationLevel - 1);
      // A null cell leaves segmentValue null. getSegmentTitleValue then returns the null segment
      // title string.
      if (valueAt != null) {
        this.segmentValue = valueAt.toString();
      }
      this.lastRow = findSegmentEndRow(startRow, segmentationLevel);
    }

    private int findSegmentEndRow(int candidateStart, int segmentationLevel) {

      int rowCount = tableData.getRowCount();
      int endRow = -1;

      // The segment ends on the row before the first row where any of the first segmentationLevel
      // columns changes, or at the last row. The result is never below candidateStart.
      outerLoop: for (int row = candidateStart + 1; row < rowCount; row++) {
        for (int col = 0; col < segmentationLevel; col++) {
          if (!isSame(tableData.getValueAt(row, col), tableData.getValueAt(row - 1, col))) {
            endRow = row - 1;
            break outerLoop;
          }
        }
      } // end - outerLoop:

      if (endRow < 0) {
        endRow = rowCount - 1;
      }
      return endRow;
    }

    private boolean isSame(Object a, Object b) {
      if (a == null && b == null) {
        return true;
      }
      if (a == null || b == null) {
        return false;
      }
      return (a.toString().equalsIgnoreCase(b.toString()));
    }

    /*-------------------- Implementation of TableModel METHODS - START --------------*/
    public int getRowCount() {
      // The range is inclusive, so firstRow 3 and lastRow 5 give 3 rows.
      return (lastRow - firstRow) + 1;
    }

    public int getColumnCount() {
      return tableData.getColumnCount() - columnOffset;
    }

    public String getColumnName(int columnIndex) {
      return tableData.getColumnName(columnIndex + columnOffset);
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
      return tableData.getValueAt(firstRow + rowIndex, columnIndex + columnOffset);
    }
    /*-------------------- Implementation of TableModel METHODS - END --------------*/
  }

  /**
   * This is static, so setNullSegmentTitleString affects every SegmentedReportTable.
   */
  private static String nullSegmentTitleString = "[-none-]";

  private final String segmentTitlePrefix;

  /**
   * Creates a default table to cover a segment in the document. This is configured as though it were only one table. To
   * capture the segments at all levels and build the segmented report tables hierarchy, call
   * <code>addSegmentedTableComponents()</code>.
   *
   * @param options the table options.
   */
  public SegmentedReportTable(SegmentedTableSectionOptions options) {
    super(new DataModel(options));
    segmentTitlePrefix = "";
    options.configureTable(this, true, false, 0, options.SEGMENTATION_COLUMNS);
  }

  /**
   * Private Constructor for creating tables for each of the segments at any level depending on the table options.
   */
  private SegmentedReportTable(SegmentedTableSectionOptions options, int firstRow, int segmentationColumnCount, int level) {

    super(new DataModel(options, firstRow, level));
    // The prefix is the level's column name plus ": ". Together with the value it also becomes the
    // component name.
    segmentTitlePrefix = options.TABLE_DATA.getColumnName(level - 1) + ": ";
    String cleanedName = segmentTitlePrefix + getSegmentTitleValue();
    setName(cleanedName);

    // Only deepest-level tables are added to the component list as content, so only they are
    // configured here.
    if (level == segmentationColumnCount) {
      options.configureTable(this, false, options.isRowHeightToFit(), level, segmentationColumnCount);
    }
  }

  /**
   * Adds components for segment tables to a list of objects to be included in the document.
   *
   * @param options the SegmentedTableSectionOptions to be used.
   * @param componentList the ArrayList of components to be added.
   * @param nLevels the number of segmentation levels.
   */
  public void addSegmentedTableComponents(SegmentedTableSectionOptions options, ArrayList componentList, int nLevels) {

    // Start with the whole row range for the first segmentation and the level to be identified as 1.
    int lastRow = getRowCount() - 1;
    // Widths are taken from this whole-table instance, which shows every column, before any
    // segment is built. Each deepest segment then reuses the trailing widths.
    int[] columnWidths = captureColumnWidths();
    int level = 1;
    addSegmentComponents(options, componentList, columnWidths, nLevels, level, 0, lastRow);
  }

  /**
   * Returns the value to be used anywhere for the segmentation title when the value is <code>null</code>. The default
   * is <code>"[-none-]"</code>.
   *
   * @return the null segment title string.
   */
  public static String getNullSegmentTitleString() {
    return nullSegmentTitleString;
  }

  public int getSegmentationLevel() {
    // Returns 0 for the whole table; otherwise returns the segment's level.
    return ((DataModel) getModel()).columnOffset;
  }

  public String getSegmentTitlePrefix() {
    return segmentTitlePrefix;
  }

  public String getSegmentTitleValue() {
    String value = ((DataModel) getModel()).segmentValue;
    return (value == null) ? getNullSegmentTitleString() : value;
  }

  public static void setNullSegmentTitleString(String aNullSegmentTitleString) {
    nullSegmentTitleString = aNullSegmentTitleString;
  }

  /* Return a String description of the segment details for the table. This is useful in displaying the full details of
   * the segments. */
  String describeSegment() {

    DataModel model = (DataModel) getModel();
    int level = 0;
    StringBuffer title = new StringBuffer(64);

    // k is the first row. Lists columns 0 to level-2, the outer levels above this segment.
    for (int k = model.firstRow, n = model.columnOffset - 1; level < n; level++) {
      title.append(model.tableData.getColumnName(level) + ": " + model.tableData.getValueAt(k, level).toString() + "  ");
    }
    return title.toString();
  }

  int getSegmentEndRow() {
    return ((DataModel) getModel()).lastRow;
  }

  private void addSegmentComponents(SegmentedTableSectionOptions options, ArrayList componentList, int[] initialColumnWidths,
      int nLevels, int level, int startRow, int endRow) {

    SegmentedReportTable aSegment = null;
    int targetRow = startRow;

    while (targetRow <= endRow) {

      // Components are appended in document order. An outer segment adds its header, then its
      // nested segments over its own row range, then its footer. A deepest segment adds its
      // header, itself and its footer.
      aSegment = new SegmentedReportTable(options, targetRow, nLevels, level);
      if (level < nLevels) {
        options.addSegmentHeaderComponent(componentList, aSegment);
        aSegment.addSegmentComponents(options, componentList, initialColumnWidths, nLevels, level + 1, targetRow,
            aSegment.getSegmentEndRow());
        options.addSegmentFooterComponent(componentList, aSegment);

      } else // This is the final division of segments.
      {
        // Column widths are applied before the table enters the list.
        aSegment.applyColumnWidths(initialColumnWidths);
        options.addSegmentHeaderComponent(componentList, aSegment);
        componentList.add(aSegment);
        options.addSegmentFooterComponent(componentList, aSegment);
      }

      // The next segment starts right after this one ends, so segments cover startRow..endRow with
      // no gap or overlap. Each end row is at least targetRow, so the loop always advances. Nested
      // segments compare more columns, so they never run past their parent's end.
      targetRow = aSegment.getSegmentEndRow() + 1;
    } // end - while
  }

  private int[] captureColumnWidths() {

    TableColumnModel tcm = getColumnModel();
    int[] columnWidths = new int[getColumnCount()];

    for (int k = 0; k < columnWidths.length; k++) {
      TableColumn aColumn = tcm.getColumn(k);
      columnWidths[k] = aColumn.getWidth();
    }

    return columnWidths;
  }

  private void applyColumnWidths(int[] columnWidths) {

    TableColumnModel tcm = getColumnModel();
    int actualCount = getColumnCount();
    // Segment tables drop the leading segmentation columns, so align with the trailing widths.
    int offset = columnWidths.length - actualCount;

    for (int k = 0; k < actualCount; k++) {
      TableColumn aColumn = tcm.getColumn(k);
      aColumn.setPreferredWidth(columnWidths[k + offset]);
      aColumn.setWidth(columnWidths[k + offset]);
    }
  }
}
