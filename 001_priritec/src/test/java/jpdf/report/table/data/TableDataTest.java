/*
 * Checks TableData and its filtered and column-mapped forms: counts and names seen through a
 * filter and a column map; writes by setValueAt, removeRepeatingValues and replaceNullValues
 * landing in the caller's raw array at the underlying row and column; and IllegalArgumentException
 * for a column map past the last column or rows of another width than the names.
 */
package jpdf.report.table.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TableDataTest {

	private static final String[] NAMES = {"State", "City", "Count"};

	private static Object[][] rows() {
		return new Object[][] {
			{"MA", "Boston", 3},
			{"MA", "Salem", 1},
			{"NY", "Albany", 2},
			{"MA", "Lowell", 5}};
	}

	/**
	 * Accepts raw rows 0, 1 and 3.
	 */
	private static final TableDataFilter MA_ONLY = new TableDataFilter() {
		public boolean isRowAccepted(Object[][] rowData, int rowIndex) {
			return "MA".equals(rowData[rowIndex][0]);
		}
	};

	@Test
	public void mappedFilteredDataShowsTheChosenRowsAndColumns() {
		Object[][] raw = rows();
		// View column 0 is raw Count and view column 1 raw City; view row 2 is raw row 3, hence
		// Lowell.
		TableData data = new MappedColumnFilteredTableData(NAMES, raw, MA_ONLY, new int[] {2, 1});

		assertEquals(3, data.getRowCount());
		assertEquals(2, data.getColumnCount());
		assertEquals("Count", data.getColumnName(0));
		assertEquals("Lowell", data.getValueAt(2, 1));

		data.setValueAt("Worcester", 1, 1);
		assertEquals("Worcester", raw[1][1]);
	}

	@Test
	public void filteredDataWritesThroughToTheAcceptedRow() {
		Object[][] raw = rows();
		TableData data = new FilteredTableData(NAMES, raw, MA_ONLY);

		assertEquals(3, data.getRowCount());
		data.setValueAt(9, 2, 2);
		// View row 2 is raw row 3; the rejected NY row keeps its 2.
		assertEquals(9, raw[3][2]);
		assertEquals(2, raw[2][2]);
	}

	@Test
	public void repeatingValuesAreRemovedInTheMappedColumn() {
		Object[][] raw = rows();
		TableData data = new MappedColumnTableData(NAMES, raw, new int[] {1, 0});

		// View column 1 is raw State: Salem's MA repeats Boston's and is nulled, while Lowell's MA
		// follows NY and stays.
		data.removeRepeatingValues(1);
		assertEquals("MA", raw[0][0]);
		assertNull(raw[1][0]);
		assertEquals("NY", raw[2][0]);
		assertEquals("MA", raw[3][0]);

		data.replaceNullValues(1, "--");
		assertEquals("--", data.getValueAt(1, 1));
	}

	@Test
	public void repeatingValuesAreRemovedAmongTheAcceptedRowsOnly() {
		Object[][] raw = rows();
		// Accepted rows 0, 1 and 3 are all MA, so both later ones are nulled though NY lies
		// between them.
		new FilteredTableData(NAMES, raw, MA_ONLY).removeRepeatingValues(0);
		assertEquals("MA", raw[0][0]);
		assertNull(raw[1][0]);
		assertEquals("NY", raw[2][0]);
		assertNull(raw[3][0]);

		// the rejected row's city is the same as the next accepted row's
		raw = rows();
		// Had the rejected row counted, Lowell would repeat it and be nulled.
		raw[2][1] = "Lowell";
		new MappedColumnFilteredTableData(NAMES, raw, MA_ONLY, new int[] {1}).removeRepeatingValues(0);
		assertEquals("Salem", raw[1][1]);
		assertEquals("Lowell", raw[3][1]);
	}

	@Test(expected = IllegalArgumentException.class)
	public void aColumnMapPastTheLastColumnIsRefused() {
		new MappedColumnTableData(NAMES, rows(), new int[] {0, 3});
	}

	@Test(expected = IllegalArgumentException.class)
	public void valuesOfAnotherWidthThanTheNamesAreRefused() {
		new TableData(new String[] {"One"}, rows());
	}
}
