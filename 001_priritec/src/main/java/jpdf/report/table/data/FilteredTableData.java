package jpdf.report.table.data;

/**
 * The <CODE>FilteredTableData</CODE> class encapsulates a data set
 * for use in a table model, while applying an external <CODE>TableDataFilter</CODE>
 * to allow selective access to rows in the data set.
 * @see	TableDataFilter
 */
public class FilteredTableData
		extends TableData {

	/**
	 * Maps each filtered row to its raw row. If 5 raw rows pass only rows 1 and 3, this is {1, 3},
	 * getRowCount() is 2, and getValueAt(1, c) reads raw row 3.
	 */
	private final int[] rowIndexes;

	/**
	 * Constructs a <CODE>FilteredTableData</CODE> object using all of the data
	 * from specified column names and table values,
	 * except those rows that return <CODE>false</CODE> when passed to the filter.
	 *
	 * @param   columnNames    the column names
	 * @param   tableValues    the table values
	 * @param   filter	the table data filter
	 * @throws	IllegalArgumentException if the filter is <CODE>null</CODE>
	 */
	public FilteredTableData(String[] columnNames, Object[][] tableValues,
	                         TableDataFilter filter) {
		// The base checks run first, so null or empty values are rejected before the filter is
		// checked. The filtered result itself may still hold zero rows.
		super(columnNames, tableValues);
		if (filter == null) {
			throw new IllegalArgumentException("The Table Data Filter cannot be NULL.");
		}
		rowIndexes = filterRowIndexes(filter);
	}

	public int getRowCount() {
		return (rowIndexes.length);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		return (super.getValueAt(rowIndexes[rowIndex], columnIndex));
	}

	public void setValueAt(Object rowValue, int rowIndex, int columnIndex) {
		// Writes through to the shared raw array at the mapped row.
		super.setValueAt(rowValue, rowIndexes[rowIndex], columnIndex);
	}

	/**
	 * Removes repeating values from a specified column, comparing only the
	 * rows accepted by the filter.
	 * @param	remColumnIndex	the index for the column whose contents should be examined
	 * @throws	IllegalArgumentException if the column contains NULL values in those rows
	 */
	public void removeRepeatingValues(int remColumnIndex) {
		removeRepeatingValues(rowIndexes, remColumnIndex);
	}

	/**
	 * Builds an array of the indexes of the rows accepted by the filter.
	 *
	 * @param	filter	the row filter
	 * @return	the rows indexes that passed the filter
	 */
	private int[] filterRowIndexes(TableDataFilter filter) {
		int goodIndexCount = 0;
		int[] filteredRowIndexes = null;
		int goodIndex = 0;

		if (filter != null) {
			final int RAW_ROW_COUNT = tableValues.length;
			for (int i = 0; i < RAW_ROW_COUNT; i++) {
				// The filter is called twice for each row, and it must give the same answer on
				// both passes for the indexes to match the count.
				if (filter.isRowAccepted(tableValues, i)) {
					goodIndexCount++;
				}
			}
			filteredRowIndexes = new int[goodIndexCount];
			for (int i = 0; i < RAW_ROW_COUNT; i++) {
				if (filter.isRowAccepted(tableValues, i)) {
					filteredRowIndexes[goodIndex] = i;
					goodIndex++;
					// Stops once the array is full. This keeps the second pass from writing past
					// the end.
					if (goodIndex >= filteredRowIndexes.length) {
						break;
					}
				}
			}
		}
		return (filteredRowIndexes);
	}

}
