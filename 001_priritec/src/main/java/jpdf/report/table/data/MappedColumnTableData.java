package jpdf.report.table.data;

/**
 * The <CODE>MappedColumnTableData</CODE> class allows column values to be
 * accessed using an external map.
 * <P>
 * <B>Note:</B>  This class is often used to change the order of
 * the columns in a table.
 */

public class MappedColumnTableData
		extends TableData {

	/**
	 * Each view column reads raw column columnMap[i]. Duplicates are allowed, and then two view
	 * columns share the same raw values.
	 */
	private final int[] columnMap;

	/**
	 * Constructs a <CODE>MappedColumnTableData</CODE> object using the column
	 * names, table values, and column map specified.
	 * @param	columnNames	the column names
	 * @param	tableValues the table values
	 * @param	columnMap the column map
	 * @throws	IllegalArgumentException if the column map is <CODE>null</CODE>,
	 * 			empty, or contains values outside the proper range
	*/
	public MappedColumnTableData(String[] columnNames, Object[][] tableValues,
	                             int[] columnMap) {
		super(columnNames, tableValues);

		if (columnMap == null) {
			throw new IllegalArgumentException("The Column Map array cannot be NULL.");
		}
		if (columnMap.length == 0) {
			throw new IllegalArgumentException("The Column Map array cannot be empty.");
		}
		for (int i = 0; i < columnMap.length; i++) {
			// Every entry must lie in 0 to columnNames.length - 1. The map's length sets the
			// visible column count.
			if (columnMap[i] < 0 || columnMap[i] >= columnNames.length) {
				throw new IllegalArgumentException(
				    "The Column Map array contains an invlid value: " +
				    columnMap[i]);
			}
		}
		this.columnMap = columnMap;
	}

	public int getColumnCount() {
		return (columnMap.length);
	}

	public String getColumnName(int columnIndex) {
		return (super.getColumnName(columnMap[columnIndex]));
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		return (super.getValueAt(rowIndex, columnMap[columnIndex]));
	}

	/**
	 * Removes repeating values from a specified column.  This method should
	 * only be used to process data sets that have not yet been used as a
	 * model for a table (i.e., before creating a <CODE>JTable</CODE>
	 * object, or adding this object to a report table).
	 * @param	remColumnIndex	the index for the column whose contents should be examined
	 * @throws	IllegalArgumentException if the column contains any NULL values
	 */
	public void removeRepeatingValues(int remColumnIndex) {
		// Works on every raw row of the mapped raw column.
		super.removeRepeatingValues(columnMap[remColumnIndex]);
	}

	/**
	 * Replaces all NULL values for a specified column.
	 * @param	replaceColumnIndex	the column index for which NULL value should be replaced
	 * @param	newDataValue	the new data value to use
	 */
	public void replaceNullValues(int replaceColumnIndex, Object newDataValue) {
		super.replaceNullValues(columnMap[replaceColumnIndex], newDataValue);
	}

	public void setValueAt(Object rowValue, int rowIndex, int columnIndex) {
		// With duplicate map entries, this write also changes every other view column mapped to
		// the same raw column.
		super.setValueAt(rowValue, rowIndex, columnMap[columnIndex]);
	}
}
