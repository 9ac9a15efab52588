package jpdf.report.table.data;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * The <CODE>TableData</CODE> class is used to encapsulate a table data
 * source that can be easily displayed in tables.
 */

public class TableData
		implements TableModel {

	// Instance Variables
	final Object[][] tableValues;

	/**
	 * Package-private tableValues is read directly by the filtered subclasses, and every view
	 * writes through to it.
	 */
	private final String[] columnNames;

	/**
	 * Shared by all instances and filled on the first getColumnClass call.
	 */
	static Class cachedObjectClass;

	/**
	 * Constructs a <CODE>TableData</CODE> object from a JDBC <CODE>ResultSet</CODE>
	 * object.  This method first reads the
	 * data from the ResultSet into an object array and then, as long
	 * as <CODE>passOverResultSet</CODE> is <CODE>true</CODE>, the ResultSet
	 * object is closed.
	 * @param	resultSet	the ResultSet used to construct the object
	 * @param	passOverResultSet	if <CODE>true</CODE>, the ResultSet object will be closed
	 * @param	rowCount	a hint for the number of rows in the ResultSet
	 * @throws	SQLException  if a database access error occurs
	 * @throws	IllegalArgumentException if the Result Set is <CODE>null</CODE> or empty
	 */
	public TableData(ResultSet resultSet, boolean passOverResultSet, int rowCount)
	throws SQLException {
		this(readColumnNames(resultSet), resultSet, passOverResultSet, rowCount);
	}

	/**
	 * Constructs a <CODE>TableData</CODE> object with the specified column names
	 * from a JDBC <CODE>ResultSet</CODE> object.  This method first reads the
	 * data from the ResultSet into an object array and then, as long
	 * as <CODE>passOverResultSet</CODE> is <CODE>true</CODE>, the ResultSet
	 * object is closed.
	 * @param	columnNames the column names
	 * @param	resultSet	the ResultSet used to construct the object
	 * @param	passOverResultSet	if <CODE>true</CODE>, the ResultSet object will be closed
	 * @param	rowCount	a hint for the number of rows in the result set
	 * @throws	SQLException  if a database access error occurs
	 * @throws	IllegalArgumentException if the column names array or
	 * 			Result Set is <CODE>null</CODE> or empty, or if the number
	 * 			of column names does not match the number of columns in the
	 * 			Result Set.
	 */
	public TableData(String[] columnNames, ResultSet resultSet, boolean passOverResultSet,
	                 int rowCount)
	throws SQLException {
		if (columnNames == null) {
			throw new IllegalArgumentException("The Column Names array cannot be NULL.");
		}
		if (columnNames.length == 0) {
			throw new IllegalArgumentException("The Column Names array cannot be empty.");
		}
		if (resultSet == null) {
			throw new IllegalArgumentException("The Result Set cannot be NULL.");
		}
		// A ResultSet with no rows, or one whose cursor has already moved, fails here.
		if (!resultSet.isBeforeFirst()) {
			throw new IllegalArgumentException(
				"The Result Set cursor must be positioned before " +
				"the first row, and the Result Set cannot be empty.");
		}
		final int COLUMN_COUNT = countColumns(resultSet);
		if (columnNames.length != COLUMN_COUNT) {
			StringBuffer msg = new StringBuffer();
			msg.append("The number of Column Names (")
			   .append(columnNames.length)
			   .append(") must be the same as ")
			   .append("the number of columns in the Result Set (")
			   .append(COLUMN_COUNT)
			   .append(").");
			throw new IllegalArgumentException(msg.toString());
		}
		this.columnNames = columnNames;
		// Rows are read only after every check has passed. The ResultSet is closed only if
		// passOverResultSet is true and all rows were read.
		tableValues = readTableValues(resultSet, rowCount, COLUMN_COUNT, passOverResultSet);
	}

	/**
	 * Constructs a <CODE>TableData</CODE> object with the specified attributes.
	 * @param	columnNames	the column names
	 * @param	tableValues the table values
	 * @throws	IllegalArgumentException if the column names array or
	 * table values array is <CODE>null</CODE> or empty, or if the number
	 * of column names in the array does not match the number of columns
	 * in the table values array.
	 */
	public TableData(String[] columnNames, Object[][] tableValues) {
		if (columnNames == null) {
			throw new IllegalArgumentException("The Column Names array cannot be NULL.");
		}
		if (columnNames.length == 0) {
			throw new IllegalArgumentException("The Column Names array cannot be empty.");
		}
		if (tableValues == null) {
			throw new IllegalArgumentException("The Table Values array cannot be NULL.");
		}
		if (tableValues.length == 0) {
			throw new IllegalArgumentException("The Table Values array cannot be empty.");
		}
		// Only the first row's length is compared. Later rows are not checked against the column
		// count.
		if (columnNames.length != tableValues[0].length) {
			StringBuffer msg = new StringBuffer();
			msg.append("The number of Column Names (")
			   .append(columnNames.length)
			   .append(") must be the same as ")
			   .append("the number of columns in the Table Values array (")
			   .append(tableValues[0].length)
			   .append(").");
			throw new IllegalArgumentException(msg.toString());
		}

		this.columnNames = columnNames;
		// The caller's array itself is kept, so setValueAt, removeRepeatingValues and
		// replaceNullValues change it.
		this.tableValues = tableValues;
	}

	/**
	 * Constructs a <CODE>TableData</CODE> object from the table values and
	 * the column names (the arguments in the other order).
	 * @param	tableValues the table values
	 * @param	columnNames	the column names
	 */
	public TableData(Object[][] tableValues, String[] columnNames) {
		this(columnNames, tableValues);
	}

	/**
	 * Listeners are not stored, so changes made through setValueAt fire no events.
	 */
	public void addTableModelListener(TableModelListener tableModelListener) {
	}

	public Class getColumnClass(int columnIndex) {
		// Every column reports java.lang.Object as its class.
		return (cachedObjectClass == null
		        ? (cachedObjectClass = loadClass("java.lang.Object"))
		        : cachedObjectClass);
	}


	public int getColumnCount() {
		return (columnNames.length);
	}


	public String getColumnName(int columnIndex) {
		return (columnNames[columnIndex]);
	}


	public int getRowCount() {
		return (tableValues.length);
	}


	public Object getValueAt(int rowIndex, int columnIndex) {
		return (tableValues[rowIndex][columnIndex]);
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Every cell reports as editable.
		return (true);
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
		// Only remove values if the column contains no null values.

		String currentValue = null;
		final int ROW_COUNT = tableValues.length;

		// All rows are checked for null before anything is changed, so a failure leaves the column
		// as it was. After one run the column holds nulls, so a second call on it throws.
		for (int i = 0; i < ROW_COUNT; i++) {
			if (tableValues[i][remColumnIndex] == null) {
				throw new IllegalArgumentException(
					"The column from which repeating values are to be removed cannot " +
					"contain NULL values.");
			}
		}

		// Row 0 always exists because every constructor rejects empty data. Row 0 is always kept.
		currentValue = tableValues[0][remColumnIndex].toString();
		for (int i = 1; i < ROW_COUNT; i++) {
			// Only consecutive repeats are blanked, compared case-insensitively through
			// toString(). For "Abc", "ABC", "x", "X" the 2nd and 4th become null; for "a", "b",
			// "a" nothing changes.
			if (tableValues[i][remColumnIndex].toString().equalsIgnoreCase(currentValue)) {
				tableValues[i][remColumnIndex] = null;
			} else {
				currentValue = tableValues[i][remColumnIndex].toString();
			}
		}
	}

	/**
	 * Removes repeating values from a specified column, comparing only the
	 * given rows, in their order.
	 * @param	rowIndexes	the indexes of the rows to examine
	 * @param	remColumnIndex	the index for the column whose contents should be examined
	 * @throws	IllegalArgumentException if the column contains any NULL values in those rows
	 */
	protected void removeRepeatingValues(int[] rowIndexes, int remColumnIndex) {
		// Starting from null makes equalsIgnoreCase false for the first listed row, so that row is
		// always kept. An empty rowIndexes array changes nothing.
		String currentValue = null;

		for (int i = 0; i < rowIndexes.length; i++) {
			if (tableValues[rowIndexes[i]][remColumnIndex] == null) {
				throw new IllegalArgumentException(
					"The column from which repeating values are to be removed cannot " +
					"contain NULL values.");
			}
		}

		// Rows are compared in the order given, so a row rejected by the filter between two
		// repeats does not stop the second one from being blanked.
		for (int i = 0; i < rowIndexes.length; i++) {
			if (tableValues[rowIndexes[i]][remColumnIndex].toString().equalsIgnoreCase(currentValue)) {
				tableValues[rowIndexes[i]][remColumnIndex] = null;
			} else {
				currentValue = tableValues[rowIndexes[i]][remColumnIndex].toString();
			}
		}
	}

	public void removeTableModelListener(TableModelListener tableModelListener) {
	}

	/**
	 * Replaces all NULL values for a specified column.
	 * @param	replaceColumnIndex	the column index for which NULL value should be replaced
	 * @param	newDataValue	the new data value to use
	 */
	public void replaceNullValues(int replaceColumnIndex, Object newDataValue) {
		final int ROW_COUNT = tableValues.length;

		for (int i = 0; i < ROW_COUNT; i++) {
			// Only cells that are null are replaced. The same newDataValue object goes into every
			// replaced cell.
			if (tableValues[i][replaceColumnIndex] == null) {
				tableValues[i][replaceColumnIndex] = newDataValue;
			}
		}
	}

	public void setValueAt(Object rowValue, int rowIndex, int columnIndex) {
		tableValues[rowIndex][columnIndex] = rowValue;
	}

	/**
	 * Fills a provided data cache object with data from a JDBC <CODE>ResultSet</CODE>
	 * object.
	 *
	 * @param	resultSet	the ResultSet used to construct the object
	 * @param	tempData	the temporary data cache
	 * @param	columnCount	the number of columns in the result set
	 * @throws	SQLException  if a database access error occurs
	 */
	private static void fillRows(ResultSet resultSet, ArrayList tempData, int columnCount)
	throws SQLException {
		Object[] values;

		while (resultSet.next()) {
			values = new Object[columnCount];
			// JDBC columns are numbered from 1, so column i goes into values[i - 1].
			for (int i = 1; i <= columnCount; i++) {
				values[i - 1] = resultSet.getObject(i);
			}
			tempData.add(values);
		}
	}

	private static Object[][] readTableValues(ResultSet resultSet, int rowCount,
	                                          int columnCount, boolean passOverResultSet)
	throws SQLException {
		// rowCount only sets the starting capacity. More or fewer rows than the hint are fine, but
		// a negative value makes ArrayList throw IllegalArgumentException.
		ArrayList tempData = new ArrayList(rowCount);

		fillRows(resultSet, tempData, columnCount);

		if (passOverResultSet) {
			resultSet.close();
		}
		return ((Object[][])tempData.toArray(new Object[tempData.size()][]));
	}

	/**
	 * Counts the number of columns in the specified ResultSet.
	 * @param	resultSet	the result set
	 * @return	the number of columns in the result set
	 * @throws	SQLException if the number of columns cannot be determined
	 */
	private static int countColumns(ResultSet resultSet)
	throws SQLException {
		ResultSetMetaData rsmd;
		int columnCount = 0;

		rsmd = resultSet.getMetaData();
		columnCount = rsmd.getColumnCount();
		return (columnCount);
	}


	/**
	 * Returns the column names from a result set.
	 * @param	resultSet	the result set
	 * @return	the column names in an array
	 */
	private static String[] readColumnNames(ResultSet resultSet)
	throws SQLException {
		ResultSetMetaData rsmd;
		String [] columnNames = null;
		int columnCount = 0;

		rsmd = resultSet.getMetaData();
		columnNames = new String[columnCount = rsmd.getColumnCount()];
		for (int i = 0; i < columnCount; i++) {
			// Names are read as JDBC column names, numbered from 1.
			columnNames[i] = rsmd.getColumnName(i + 1);
		}
		return (columnNames);
	}

	/**
	 * Loads a class by name.
	 * @param	className	the name of the class
	 * @return	Class object
	 */
	static Class loadClass(String className) {
		Class cachedObjectClass = null;
		try {
			cachedObjectClass = Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class is rethrown as NoClassDefFoundError, with the ClassNotFoundException
			// kept as its cause.
			NoClassDefFoundError ncdf = new NoClassDefFoundError();
			ncdf.initCause(e);
			throw ncdf;
		}
		return (cachedObjectClass);
	}

}
