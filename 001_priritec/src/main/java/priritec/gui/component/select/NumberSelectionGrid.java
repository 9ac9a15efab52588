package priritec.gui.component.select;

import java.awt.event.MouseListener;

/**
 * Defines a selection grid that splays a contiguous series of numeric values.
 * 
 */
public abstract class NumberSelectionGrid extends SelectionGridPanel {
    protected final int startValue;

    public NumberSelectionGrid(int startValue, int width, int cellsPerRow, boolean twoRows) {
        super(1, width, cellsPerRow, twoRows);
        this.startValue = startValue;
    }

    /**
     * Returns the minimum selectable value in the grid.
     */
    public int getStartValue() {
        return this.startValue;
    }

    /**
     * Returns the maximum selectable value in the grid.
     */
    public int getEndValue() {
        // Example: start 1 with 31 cells gives an end of 31.
        return startValue + getCellCount() - 1;
    }

    /**
     * Identifies the grid cell that displays the specified value.
     * 
     * @param value
     *            The value to identify.
     * 
     * @throws IllegalArgumentException
     *             if the value not presented in this grid
     */
    public int getCellIndex(int value) {
        // Returns the y coordinate of the value's row, not a component index.
        int rowIndex;

        if (value < this.getStartValue() || value > this.getEndValue()) {
            throw (new IllegalArgumentException("Invalid Selection Grid Cell Value: " + value));
        } else {
            rowIndex = getRowOfCell(toComponentIndex(value));
        }
        return getRowY(rowIndex);
    }

    /**
     * Selects the cell corresponding to the value from the underlying grid
     * model.
     * 
     * @param value
     *            The value of the cell to select.
     * 
     * @param notify
     *            Specifies whether the selection is reported.
     */
    public void selectValue(int value, boolean notify) {
        NumberSelectionCell selectedCell;

        // Values outside the grid are ignored without notice, whereas getCellIndex throws for
        // them.
        if (value < startValue || value > this.getEndValue()) {
            return;
        }
        else {
            // Cell components follow getPrefixCount() leading components. Example: start 1, prefix
            // 2, value 5 gives index 6. This matches toComponentIndex.
            int index = value - startValue + this.getPrefixCount();
            // Assumes every component after the prefix is a NumberSelectionCell.
            selectedCell = (NumberSelectionCell) getComponents()[index];
            selectCell(selectedCell, notify);
        }
    }

    protected int toComponentIndex(int value) {
        return value - startValue + this.getPrefixCount();
    }

    /**
     * Action to perform when a cell has been selected.
     * 
     * @param value
     *            The value of the selected cell.
     */
    protected abstract void onValueSelected(int value);

    /**
     * Selects the specified cell, and notifies the selection observer of the
     * action if neccessary.
     * 
     * @param selectedCell
     *            The cell to select.
     */
    protected void selectCell(SelectionGridPanel.SelectionCell selectedCell, boolean notify) {
        int selectedValue = 0;

        // A null cell changes nothing and reports nothing.
        if (selectedCell != null) {
            selectedValue = ((NumberSelectionCell) selectedCell).getNumber();
            // Clearing first leaves exactly one cell selected.
            clearCellSelection();
            selectedCell.setSelected(true);

            repaint();

            if (notify) {
                onValueSelected(selectedValue);
            }
        }
    }

    protected void adjustCellWidth(int oldValue, int newValue) {
        // The width is recomputed only when the digit count changes, and a minus sign counts as a
        // digit. Example: 99 to 100 gives 22 pixels, and 1000 gives 26.
        int oldDigits = Integer.toString(oldValue).length();
        int newDigits = Integer.toString(newValue).length();

        if (newDigits != oldDigits) {
            if (newDigits <= 2) {
                setCellWidth(18);
            } else {
                setCellWidth(18 + 4 * (newDigits - 2));
            }
        }
    }

    /**
     * Packages SelectionCell implementation for rendering a number in a grid
     * cell.
     * 
     */
    protected class NumberSelectionCell extends SelectionCell {

        protected NumberSelectionCell(MouseListener listener, int number) {
            super(listener, Integer.toString(number));
        }

        protected int getNumber() {
            // Reads the value back from the label, so the text must remain the Integer.toString
            // form it was created with.
            return Integer.parseInt(this.getText());
        }
    }
}
