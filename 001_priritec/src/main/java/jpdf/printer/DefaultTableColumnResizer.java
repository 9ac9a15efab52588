package jpdf.printer;

import java.util.Arrays;

import javax.swing.JTable;

import jpdf.printer.swing.PrintTableUtility;

/**
 * An implementation of TableColumnResizer that distributes the change in table
 * width among the columns based on column weights, where the sum of all
 * weights must equal 1.0.<br>
 * <br>
 * There are three ways to instantiate the provided implementation:
 * 
 * <ul>
 * <li>with no arguments, using the constructor DefaultTableColumnResizer() -
 * will distribute the width change equally among all columns;
 * <li>with one argument, using the constructor
 * DefaultTableColumnResizer(columnIndex) - will apply the whole width change
 * to the column specified;
 * <li>with an array of weights, using the constructor
 * DefaultTableColumnResizer(weights)
 * </ul>
 */
public class DefaultTableColumnResizer implements TableColumnResizer {

	private final float[] weights;

	private final int columnIndex;

	/**
	 * Constructs a DefaultTableColumnResizer.
	 * <p>
	 * Each column is given an equal weight, so the width change is divided
	 * equally among the columns.
	 */
	public DefaultTableColumnResizer() {

		this.weights = null;
		this.columnIndex = -99;

	}

	/**
	 * Constructs a DefaultTableColumnResizer that applies the whole width
	 * change to the column with the given index.
	 * 
	 * @param columnIndex
	 *            Column to be assigned a weight of 1.0, all others 0.0.
	 */
	public DefaultTableColumnResizer(int columnIndex) {

		if (columnIndex < 0) {
			throw new IllegalArgumentException(
					"The Column Index cannot be less than zero.");
		}

		this.weights = null;
		this.columnIndex = columnIndex;

	}

	/**
	 * Constructs a DefaultTableColumnResizer with an array of weights to be
	 * used for re-sizing columns to fit the page width. Note that the sum of
	 * all the values in this array must be equal to 1.0, where
	 * weights[columnIndex] = the share of the width change to be assigned to
	 * this column.
	 * 
	 * @param resizeWeights
	 *            Float array of weights - if its length differs from the
	 *            number of columns in the table, equal weights are used.
	 */
	public DefaultTableColumnResizer(float[] resizeWeights) {

		validateResizeWeights(resizeWeights);

		weights = new float[resizeWeights.length];
		for (int i = 0; i < resizeWeights.length; i++) {
			weights[i] = resizeWeights[i];
		}

		columnIndex = -88;

	}

	@Override
	public boolean sizeColumnsToFitWidth(JTable table, int requiredWidth) {

		float[] weights = null;

		int tableWidth = table.getWidth();

		int numCols = table.getColumnCount();
		int[] columnWidths = null;

		int widthWanted = 0;
		int widthDiff = requiredWidth - tableWidth;

		int week = 0;
		if (widthDiff == 0) {
			return false;
		}

		weights = computeWeights(numCols);

		columnWidths = PrintTableUtility.getColumnPreferredWidthsInModel(table);

		for (int i = 0; i < numCols; i++) {
			week = (int) (widthDiff * weights[i]);
			columnWidths[i] += week;
			widthWanted += columnWidths[i];
		}

		// spread the rounding remainder one pixel per column
		int leftOver = requiredWidth - widthWanted;
		int sign = 1;
		if (leftOver < 0) {
			sign = -1;
			leftOver *= -1;
		}

		if (leftOver > numCols) {
			leftOver = numCols;
		}

		for (int i = 0; i < leftOver; i++) {
			columnWidths[i] += sign;
		}

		PrintTableUtility.setColumnWidths(table, columnWidths);

		return true;

	}

	/**
	 * Validates the provided array of weights (float values between 0.0 and
	 * 1.0), throwing an exception if it is invalid.
	 * 
	 * @param resizeWeights
	 *            Array of weights, where all the weights must total 1.0.
	 */
	public static void validateResizeWeights(float[] resizeWeights) {

		float sum = 0.0f;

		for (int i = 0; i < resizeWeights.length; i++) {
			if (resizeWeights[i] < 0.0f || resizeWeights[i] > 1.0f) {
				String message = "The Column Resize Weights must be between 0.0 and 1.0.  "
						+ "Invalid weight: " + resizeWeights[i];
				throw new IllegalArgumentException(message);
			}
			sum += resizeWeights[i];
		}

		if (sum <= 0.995 || sum >= 1.005) {
			String message = "The sum of the Column Resize Weights must equal 1.0."
					+ "  Invalid weight sum: " + sum;
			throw new IllegalArgumentException(message);
		}

	}

	private float[] computeWeights(int numCols) {

		int columnIndex = 0;

		float[] weights = null;

		if (this.columnIndex == -88) {
			if (this.weights.length == numCols) {
				weights = this.weights;
			} else {
				weights = new float[numCols];
				Arrays.fill(weights, 1.0f / numCols);
			}

		} else if (this.columnIndex >= 0) {
			columnIndex = this.columnIndex;
			if (columnIndex >= numCols) {
				columnIndex = numCols - 1;
			}

			weights = new float[numCols];
			Arrays.fill(weights, 0.0f);
			weights[columnIndex] = 1.0f;

		} else {
			weights = new float[numCols];
			Arrays.fill(weights, 1.0f / numCols);
		}

		return weights;

	}

}
