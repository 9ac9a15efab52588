package jpdf.report.table;

import jpdf.report.table.data.TableData;

/**
 * A Helper base class for TableSlicer implementations that divide a table into sections. Sets the level to the first
 * column. Also implements a default slice heading method that utilizes the computeSliceContentName() method.
 */
public abstract class AbstractOneLevelTableSlicer implements TableSlicer {

  private final TableData tableData;
  private final boolean headerEnabled;

  /**
   * Construct a TableSlicer for a particular set of table data.
   *
   * @param tableData the data for the table to slice.
   * @param sliceHeaderEnabled set it to <code>true</code> to enable Slice Headers.
   */
  public AbstractOneLevelTableSlicer(TableData tableData, boolean sliceHeaderEnabled) {
    this.tableData = tableData;
    this.headerEnabled = sliceHeaderEnabled;
  }

  public String computeSliceHeaderText(SlicedReportTable slice) {
    // With headers disabled this returns null and no slice header is shown; otherwise the text
    // comes from the subclass's computeSliceContentName.
    return headerEnabled ? computeSliceContentName(slice) : null;
  }

  public String computeSliceStartDivisionName(SlicedReportTable slice) {
    return null;
  }

  public int computeSliceLevel(SlicedReportTable slice) {
    return 1;
  }

  public int getLevelCount() {
    return 1;
  }

  public TableData getTableData() {
    return tableData;
  }

  public void prepareDataForPrinting() {
  }

  protected boolean isSame(Object a, Object b) {
    if (a == null && b == null) {
      return true;
    }
    if (a == null || b == null) {
      return false;
    }
    // Values are compared by their toString text ignoring case, so "abc" and "ABC" fall in the
    // same group. Two nulls match; a null and a non-null never do.
    return (a.toString().equalsIgnoreCase(b.toString()));
  }
}
