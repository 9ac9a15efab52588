package jpdf.report.table;

import jpdf.report.table.data.TableData;

/**
 * The implementation of TableSlicer that slices a table wherever there are changes in contiguous groups of cell values
 * in specified columns of the table. These columns must always be leading (zero-based) columns in the table and each
 * will set a level <code>L</code> in the sequence <code>{1, 2, 3, &hellip;}</code>. Pages will be broken when a row
 * occurs in which any of the values in columns <code>1</code> to <code>L</code> are different from the preceding row.
 */
public class DefaultTableSlicer implements TableSlicer {

  private final TableData tableData;
  private final int sliceColumnCount;
  private boolean removeRepeatingValues = true;

  /**
   * Construct a TableSlicer for a particular set of table data.
   *
   * @param tableData the data for the table to slice.
   * @param nLevels the number of columns as divisors in slicing the table. Leading (zero-based) columns in the table
   *        data are defined as slice columns. The set of slice columns starts with the first column in the table and
   *        end with the <code>nLevels-th</code> column. nLevels must be a value in the range <code>1</code> to
   *        <code>tableData.getColumnCount()-1</code> and letting it exceed the limit is not allowed. This will result
   *        in an <code>IllegalArgumentException</code> to be thrown.
   */
  public DefaultTableSlicer(TableData tableData, int nLevels) {

    // nLevels must be from 1 to getColumnCount()-1, so at least one non-slice column always
    // remains. For example, with 4 columns nLevels may be 1, 2 or 3.
    if (nLevels < 1) {
      throw new IllegalArgumentException("The number of Slice Columns must be greater than zero.");
    }
    if (nLevels >= tableData.getColumnCount()) {
      throw new IllegalArgumentException(
          "The number of Slice Columns must be less than the number of columns in the table");
    }

    this.tableData = tableData;
    this.sliceColumnCount = nLevels;
  }

  public String computeSliceContentName(SlicedReportTable slice) {

    int startRow = slice.getSliceFirstRowIndex();
    // The name uses the deepest slice column, index nLevels-1, read from the slice's first row.
    int iCol = getLevelCount() - 1;
    return tableData.getColumnName(iCol) + ": " + tableData.getValueAt(startRow, iCol);
  }

  public String computeSliceHeaderText(SlicedReportTable slice) {
    // No Header displayed by default.
    return null;
  }

  public String computeSliceStartDivisionName(SlicedReportTable slice) {

    String result = null;
    int nLevels = getLevelCount();
    int startRow = slice.getSliceFirstRowIndex();
    int level = 0;

    if (nLevels == 1) {
      // No Start Division will be displayed in this case.
      return result;
    }

    level = computeSliceLevel(slice);
    // A slice that changes only at the deepest level gets no start division name.
    if (level == nLevels) {
      return result;
    }

    StringBuffer title = new StringBuffer(64);
    // Lists the slice columns above the changed one, read from the slice's first row. For level 3
    // it appends columns 0 and 1, each as "Name: value" followed by two spaces.
    for (int k = 0, n = level - 1; k < n; k++) {
      title.append(tableData.getColumnName(k) + ": " + tableData.getValueAt(startRow, k).toString() + "  ");
    }
    return title.toString();
  }

  public int computeSliceLevel(SlicedReportTable slice) {

    int status = 1;
    int startRow = slice.getSliceFirstRowIndex();
    int startRow_m1 = startRow - 1;

    // Row 0 has no preceding row, so it always starts at level 1.
    if (startRow == 0) {
      return status;
    }
    // The level is 1 plus the index of the first slice column whose value differs from the
    // previous row. If none differ, it stays 1.
    for (int k = 0; k < sliceColumnCount; k++) {
      if (!isSame(tableData.getValueAt(startRow, k), tableData.getValueAt(startRow_m1, k))) {
        status = k + 1;
        break;
      }
    }
    return status;
  }

  public int findSliceEndIndex(int candidateStart) {

    int rowCount = tableData.getRowCount();
    int endRow = -1;

    // The slice ends on the row before the first row whose slice-column values differ from the row
    // above. If no such row follows, it runs to the last row. For example, keys A, A, B starting
    // at row 0 give end row 1.
    outerLoop: for (int row = candidateStart + 1; row < rowCount; row++) {
      for (int col = 0; col < sliceColumnCount; col++) {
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

  public int getLevelCount() {
    return sliceColumnCount;
  }

  public TableData getTableData() {
    return tableData;
  }

  public boolean isToRemoveRepeatingValues() {
    return removeRepeatingValues;
  }

  public void prepareDataForPrinting() {

    if (isToRemoveRepeatingValues()) {
      // Only the slice columns, 0 to nLevels-1, are passed to removeRepeatingValues.
      for (int col = 0, n = getLevelCount(); col < n; col++) {
        tableData.removeRepeatingValues(col);
      }
    }
  }

  public void setToRemoveRepeatingValues(boolean removeRepeatingValues) {
    this.removeRepeatingValues = removeRepeatingValues;
  }

  protected boolean isSame(Object a, Object b) {
    if (a == null && b == null) {
      return true;
    }
    if (a == null || b == null) {
      return false;
    }
    return (a.toString().equalsIgnoreCase(b.toString()));
  }
}
