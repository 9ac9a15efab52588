package bellator.gui.report.data;

/**
 * For demo purposes: the quarterly consolidated income statement of Acme Lab
 * Supplies for the fiscal years 2006 to 2008, in millions of dollars.  The
 * revenues are given; costs, expenses and taxes follow from fixed rates, and
 * each subtotal is the sum of the rows above it, so that every column and the
 * fiscal year column add up.
 */
public class IncomeStatementData {

	/** the first fiscal year with data */
	public static final int FIRST_YEAR = 2006;

	private static final String[] COLUMN_NAMES = {
		"", "Q1", "Q2", "Q3", "Q4", "Fiscal Year"
	};

	private static final String[] ROW_LABELS = {
		"Product Sales",
		"Service Revenue",
		"Total Revenue",
		"Cost of Products Sold",
		"Cost of Services",
		"Gross Profit",
		"Selling, General & Administrative",
		"Research & Development",
		"Operating Income",
		"Income Taxes",
		"Net Income"
	};

	// product sales and service revenue per quarter, in hundreds of thousands
	private static final int[][][] REVENUES = {
		{ {412, 398, 431, 486}, {88, 91, 94, 102} },	// 2006
		{ {455, 447, 472, 529}, {104, 108, 111, 118} },	// 2007
		{ {498, 476, 503, 541}, {121, 126, 129, 134} }	// 2008
	};

	private IncomeStatementData() {
	}

	/**
	 * Returns the column names: the row label column, the four quarters and
	 * the fiscal year.
	 */
	public static String[] getColumnNames() {
		// Returns a copy, so a caller that edits the array cannot change the headers of later
		// tables.
		return COLUMN_NAMES.clone();
	}

	/**
	 * Returns the rows of the income statement of the given fiscal year: a
	 * label, then the Float amount of each quarter and of the year.
	 *
	 * @param year the fiscal year, 2006 to 2008
	 * @return the rows
	 * @throws IllegalArgumentException if there is no data for the year
	 */
	public static Object[][] getRowsFor(int year) {
		int yearIndex = year - FIRST_YEAR;
		// The valid range follows the length of REVENUES, so adding a year row there extends it
		// without further changes.
		if (yearIndex < 0 || yearIndex >= REVENUES.length)
			throw new IllegalArgumentException("No income statement for fiscal year " + year);

		// amounts in cents, per row and quarter (index 4 = year)
		long[][] cents = new long[ROW_LABELS.length][5];
		// Each row is derived from rows already computed for the same quarter, so the row order
		// below matters. Rates apply per quarter, never to the year total.
		for (int q = 0; q < 4; q++) {
			// Converts hundreds of thousands of dollars to cents: 412 becomes 4,120,000,000 cents,
			// i.e. $41.2 million. The long literal keeps the product out of int, which it would
			// overflow.
			cents[0][q] = REVENUES[yearIndex][0][q] * 10000000L;
			cents[1][q] = REVENUES[yearIndex][1][q] * 10000000L;
			cents[2][q] = cents[0][q] + cents[1][q];
			cents[3][q] = percent(cents[0][q], 55);
			cents[4][q] = percent(cents[1][q], 40);
			cents[5][q] = cents[2][q] - cents[3][q] - cents[4][q];
			cents[6][q] = percent(cents[2][q], 18);
			cents[7][q] = percent(cents[2][q], 7);
			cents[8][q] = cents[5][q] - cents[6][q] - cents[7][q];
			cents[9][q] = percent(cents[8][q], 30);
			cents[10][q] = cents[8][q] - cents[9][q];
			// Adds each row into the year column after the quarter is done, so every year amount
			// is the exact sum of its quarters.
			for (int row = 0; row < ROW_LABELS.length; row++)
				cents[row][4] += cents[row][q];
		}

		Object[][] rows = new Object[ROW_LABELS.length][COLUMN_NAMES.length];
		for (int row = 0; row < ROW_LABELS.length; row++) {
			rows[row][0] = ROW_LABELS[row];
			// Cents divided by 100,000,000 give millions of dollars. A float holds 41.2 only
			// approximately.
			for (int col = 0; col < 5; col++)
				rows[row][col + 1] = new Float(cents[row][col] / 100000000f);
		}
		return rows;
	}

	// the rounded percentage of an amount in cents, taken to whole ten thousands of dollars
	private static long percent(long cents, int rate) {
		// Works in units of $10,000 (1,000,000 cents). Example: 55% of 4,120,000,000 cents is
		// 2,266,000,000, or 2266 units, or $22.66 million.
		return Math.round(cents * rate / 100.0 / 1000000.0) * 1000000L;
	}
}
