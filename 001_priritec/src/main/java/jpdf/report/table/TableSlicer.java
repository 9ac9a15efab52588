package jpdf.report.table;

/**
 * Divides the data of a sliced table section into slices, each printed as
 * its own table, and names the slices.
 *
 * @see SlicedTableSectionOptions
 */
public interface TableSlicer {

  /**
   * Returns the content name of a slice (used to name the slice table).
   *
   * @param slice the slice table.
   * @return the content name.
   */
  public String computeSliceContentName(SlicedReportTable slice);

  /**
   * Returns the text of the header printed above a slice, or <code>null</code> for no header.
   *
   * @param slice the slice table.
   * @return the header text or <code>null</code>.
   */
  public String computeSliceHeaderText(SlicedReportTable slice);

  /**
   * Returns the level (1 is the outermost) at which a slice starts.
   *
   * @param slice the slice table.
   * @return the slice level.
   */
  public int computeSliceLevel(SlicedReportTable slice);

  /**
   * Returns the name of the division at which a slice starts, or <code>null</code>.
   *
   * @param slice the slice table.
   * @return the division name or <code>null</code>.
   */
  public String computeSliceStartDivisionName(SlicedReportTable slice);

  /**
   * Returns the index of the last data row of the slice that starts at the given row.
   *
   * @param candidateStart the index of the first row of the slice.
   * @return the index of the last row of the slice.
   */
  public int findSliceEndIndex(int candidateStart);

  /**
   * Returns the number of slice levels.
   *
   * @return the number of levels.
   */
  public int getLevelCount();

  /**
   * Tells the slicer that the sliced data is about to be printed.
   */
  public void prepareDataForPrinting();
}
