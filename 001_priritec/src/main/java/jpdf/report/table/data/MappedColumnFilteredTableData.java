package jpdf.report.table.data;

/**
 * The <CODE>MappedColumnFilteredTableData</CODE> class encapsulates
 * a data set for use in a table model, while applying an external
 * <CODE>TableDataFilter</CODE> and a column map to the data set.
 * <P>
 * <BLOCKQUOTE>
 * <B>Note:</B>  If you're only interested in filtering the data, consider
 * using the <CODE>FilteredTableData</CODE> class.  If you're only interested
 * in mapping the columns, consider using the <CODE>MappedColumnTableData</CODE>
 * class.
 * </BLOCKQUOTE>
 * @see	FilteredTableData
 * @see	MappedColumnTableData
 */
public class MappedColumnFilteredTableData
		extends TableData {

	/**
	 * Each view column reads the raw column at this index. For example, {2, 0} shows raw column 2
	 * first and then raw column 0. Entries may repeat.
	 */
	private final int[] columnMap;
	private final int[] rowIndexes;

	/**
	 * Constructs a <CODE>MappedColumnFilteredTableData</CODE> object using all of the data
	 * from specified column names and table values,
	 * except for those rows that return <CODE>false</CODE> when passed
	 * to the filter, and containing only columns as defined by a column map.
	 *
	 * @param   columnNames    the column names
	 * @param   tableValues    the table values
	 * @param   filter	the table data filter
	 * @param	columnMap	the column map
	 * @throws	IllegalArgumentException if the filter is <CODE>null</CODE>, or if
	 * 			the column map is <CODE>null</CODE>, empty, or contains values
	 * 			outside the proper range
	 * @see	FilteredTableData
	 */
	public MappedColumnFilteredTableData(String[] columnNames, Object[][] tableValues,
	                                     TableDataFilter filter, int[] columnMap) {
		// The base constructor validates the raw names and values before the filter and the map
		// are checked.
		super(columnNames, tableValues);

		if (filter == null) {
			throw new IllegalArgumentException("The Table Data Filter cannot be NULL.");
		}
		if (columnMap == null) {
			throw new IllegalArgumentException("The Column Map array cannot be NULL.");
		}
		if (columnMap.length == 0) {
			throw new IllegalArgumentException("The Column Map array cannot be empty.");
		}
		for (int i = 0; i < columnMap.length; i++) {
			// Checked against the raw column names, not against the map's own length.
			if (columnMap[i] < 0 || columnMap[i] >= columnNames.length) {
				throw new IllegalArgumentException(
				    "The Column Map array contains an invlid value: " + columnMap[i]);
			}
		}
		// The filter sees full raw rows, so its tests use raw column indexes, not mapped ones.
		rowIndexes = filterRowIndexes(filter);
		this.columnMap = columnMap;
	}

	public int getColumnCount() {
		return (columnMap.length);
	}

	public String getColumnName(int columnIndex) {
		return (super.getColumnName(columnMap[columnIndex]));
	}

	public int getRowCount() {
		return (rowIndexes.length);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		return (super.getValueAt(rowIndexes[rowIndex], columnMap[columnIndex]));
	}

	/**
	 * Removes repeating values from a specified column.  This method should
	 * only be used to process data sets that have not yet been used as a
	 * model for a table (i.e., before creating a <CODE>JTable</CODE>
	 * object, or adding this object to a report table).
	 * @param	remColumnIndex	the index for the column whose contents should be examined
	 */
	public void removeRepeatingValues(int remColumnIndex) {
		// Only the accepted rows are compared, in raw order, using the mapped raw column.
		removeRepeatingValues(rowIndexes, columnMap[remColumnIndex]);
	}

	/**
	 * Replaces all NULL values for a specified column.
	 * @param	replaceColumnIndex	the column index for which NULL value should be replaced
	 * @param	newDataValue	the new data value to use
	 */
	public void replaceNullValues(int replaceColumnIndex, Object newDataValue) {
		// Goes through the base method, which walks all raw rows, including rows the filter
		// rejected.
		super.replaceNullValues(columnMap[replaceColumnIndex], newDataValue);
	}

	public void setValueAt(Object rowValue, int rowIndex, int columnIndex) {
		super.setValueAt(rowValue, rowIndexes[rowIndex], columnMap[columnIndex]);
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
				if (filter.isRowAccepted(tableValues, i)) {
					goodIndexCount++;
				}
			}
			filteredRowIndexes = new int[goodIndexCount];
			for (int i = 0; i < RAW_ROW_COUNT; i++) {
				if (filter.isRowAccepted(tableValues, i)) {
					filteredRowIndexes[goodIndex] = i;
					goodIndex++;
					if (goodIndex >= filteredRowIndexes.length) {
						break;
					}
				}
			}
		}
		return (filteredRowIndexes);
	}

}
