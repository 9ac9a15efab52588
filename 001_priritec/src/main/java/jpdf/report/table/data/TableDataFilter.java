package jpdf.report.table.data;

/**
 * The <CODE>TableDataFilter</CODE> interface provides methods
 * that return a boolean value depending on an external criteria
 * relating to a table data set.
 */
public interface TableDataFilter {

	/**
	 * Returns <CODE>true</CODE> if the row at the specified row index should
	 * be used, or <CODE>false</CODE> otherwise.  For example, you can use this
	 * method to determine if a row contains a specified value in a specific column.
	 *
	 * @param   rowData    the raw row data from the <CODE>TableData</CODE> object
	 * @param	rowIndex	the row index to be checked
	 * @return	<CODE>true</CODE> if the row should be accepted, <CODE>false</CODE> otherwise
	 */
	boolean isRowAccepted(Object[][] rowData, int rowIndex);

}
