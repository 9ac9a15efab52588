package priritec.gui.component.select;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

import priritec.system.manage.BasicResourceManager;

/**
 * A panel that implements a grid of selectable number cells.
 * 
 * <p>
 * A RangeSelectionGrid is a specialized SelectionGridPanel. It provides layout
 * of numeric cells based on the cell mouse listener type specified upon
 * creation.
 * </p>
 * 
 * <p>
 * Grid cells can be put into either Cell Selection or Range Selection mode. In
 * the former, each cell behaves like a button. In the latter, cells can be
 * selected by clicking down, dragging to one ore more other cells,and releasing
 * the mouse to mark the range.
 * </p>
 * 
 */
public class RangeSelectionGrid extends NumberSelectionGrid {
    /**
     * White marks the single cell holding the selected value; the other cells in a range keep the
     * grid's ordinary highlight.
     */
    private final Color highlightColor2 = Color.WHITE;
    private final Border highlightBorder2 = new LineBorder(highlightColor2);

    private final MouseListener mouseListener;

    private SelectionObserver observer = null;
    private SelectAllButton selectAllButton = null;
    /**
     * Every check uses max > 0, so both 0 and negative values mean no limit.
     */
    private int maxSelection = -1;
    /**
     * -9999 is the "no selected value" sentinel throughout; a real cell value of -9999 would be
     * read as no selection.
     */
    private int selectedValue = -9999;

    /**
     * Creates a SelectionGrid and wires the grid cells to an associated cell
     * selection observer. Assigns grid a mouse listener of the specified type.
     * 
     * @param observer
     *            The observer that defines how grid responds to selction
     *            events.
     * 
     * @param listenerType
     *            1 for cell selection, 2 for range selection; any other value
     *            assigns no listener.
     */
    public RangeSelectionGrid(SelectionObserver observer, int listenerType) {
        // Defaults: values start at 1, cells are 18 pixels wide, 3 per row, two rows.
        this(observer, listenerType, 1, 18, 3, true);
    }

    /**
     * Creates a SelectionGrid using parameters for configuring the cell layout.
     * Assigns grid a mouse listener of the specified type.
     * 
     * @param observer
     *            The observer that defines how grid responds to selection
     *            events.
     * 
     * @param listenerType
     *            1 for cell selection, 2 for range selection; any other value
     *            assigns no listener.
     * 
     * @param startValue
     *            The minimum selectable value of the rendered grid.
     * 
     * @param cellWidth
     *            The width in pixels to reserve for each cell.
     * 
     * @param cellsPerRow
     *            The number of cells in each row of the grid layout.
     * 
     * @param twoRows
     *            Specifies whether two rows are shown.
     */
    public RangeSelectionGrid(SelectionObserver observer, int listenerType, int startValue, int cellWidth,
            int cellsPerRow, boolean twoRows) {
        super(startValue, cellWidth, cellsPerRow, twoRows);

        // Any other type leaves the cells without a listener, so they do not respond to the mouse.
        if (listenerType == 1) {
            mouseListener = new CellSelectionMouseListener();
        } else if (listenerType == 2) {
            mouseListener = new RangeSelectionMouseListener();
        } else {
            mouseListener = null;
        }
        this.setObserver(observer);
        // Makes the grid focusable and, in range mode, adds an Escape handler that cancels a drag.
        disableFocus();
    }

    /**
     * Adds key bindings for paging between pages of records. The input map is
     * typically JComponent.WHEN_IN_FOCUSED_WINDOW or
     * JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT.
     * 
     * @param whenConstant
     *            JComponent condition that identifies when the binding
     *            becomes effective
     */
    public void bindPagingKeys(int whenConstant) {
        InputMap imap = this.getInputMap(whenConstant);
        ActionMap amap = this.getActionMap();

        String forward;
        String backward;
        String first;
        String last;

        // Page Down and Page Up shift the selection by its own length; Home and End move it to
        // either end while keeping its length.
        forward = "pageDown";
        imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), forward);
        amap.put(forward, new ForwardAction());

        backward = "pageUp";
        imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), backward);
        amap.put(backward, new BackwardAction());

        first = "pageFirst";
        imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0), first);
        amap.put(first, new FirstAction());

        last = "pageLast";
        imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_END, 0), last);
        amap.put(last, new LastAction());
    }

    public JButton createSelectAllButton(String selectAllLabel, String selectNoneLabel, Dimension preferredSize) {
        // Starts with the select label; the update call switches it to the deselect label if a
        // limit is already exceeded.
        selectAllButton = new SelectAllButton(selectAllLabel, selectNoneLabel, preferredSize, true);
        updateSelectAllButton();
        return selectAllButton;
    }

    /**
     * Returns the maximum number of cells that can be selected; unlimited if
     * less than 0.
     */
    public int getMaxSelection() {
        return this.maxSelection;
    }

    /**
     * Returns the low and high values of the select range.
     * 
     * @return An array containing the low and high values of the range, or
     *         null if no selection.
     */
    public int[] getSelectedRange() {
        Component[] cells = this.getComponents();
        boolean found = false;
        int[] range = new int[2];
        // The first and last selected cells are returned; any gap between them is not detected.
        int start = this.getPrefixCount();
        int curr;

        for (curr = start; curr < cells.length; curr++) {
            if (((NumberRangeSelectionCell) cells[curr]).isSelected()) {
                found = true;
                range[0] = startValue + curr - start;
                break;
            }
        }

        if (found) {
            // This scan stops no later than the cell found above, so prefix components are never
            // cast.
            for (curr = cells.length - 1; curr >= 0; curr--) {
                if (((NumberRangeSelectionCell) cells[curr]).isSelected()) {
                    range[1] = startValue + curr - start;
                    break;
                }
            }
        }

        return found ? range : null;
    }

    public SelectionObserver getObserver() {
        return this.observer;
    }

    public void selectAllVisible(boolean notify) {
        Component[] cells = this.getComponents();
        int max = getMaxSelection();
        int cellCount = getCellCount();
        int start;
        int end;
        int i;

        // An empty grid is left unchanged and nothing is reported.
        if (cellCount <= 0) {
            return;
        }
        // When limited, the old selection is cleared and only the first max values are set.
        // Example: 30 cells with a max of 7 select start through start+6.
        if (max > 0 && cellCount > max) {
            this.clearCellSelection();
            cellCount = max;
        }
        start = getPrefixCount();
        end = start + cellCount;

        for (i = start; i < end; i++) {
            ((NumberRangeSelectionCell) cells[i]).setSelected(true);
        }
        // The first value becomes the marked selected value.
        setSelectedValue(startValue);
        repaint();

        if (notify) {
            SelectionObserver observer = getObserver();
            if (observer != null) {
                observer.selectedValueRange(startValue, startValue + cellCount - 1);
            }
        }
    }

    public void selectFirst(boolean notify) {
        int[] range = this.getSelectedRange();
        int first = 0;
        int last = 0;

        // Beeps and keeps the selection when nothing is selected or it already begins at the first
        // value.
        if (range == null || range[0] <= startValue) {
            BasicResourceManager.beep();
            return;
        }
        first = startValue;
        // The span minus one, so the length is kept. Example: 10..14 with a start of 1 becomes
        // 1..5.
        last = range[1] - range[0];
        selectRange(first, first + last, true);

    }

    public void selectLast(boolean notify) {
        int[] range = this.getSelectedRange();
        int end = this.getEndValue();
        int start;

        if (range == null || range[1] >= end) {
            BasicResourceManager.beep();
            return;
        }
        // Example: an end of 31 with 10..14 selected gives 27..31.
        start = end - (range[1] - range[0]);
        selectRange(start, end, true);
    }

    public void selectNext(boolean notify) {
        int[] range = this.getSelectedRange();
        int end = this.getEndValue();
        int plus = 0;

        if (range == null || range[1] >= end) {
            BasicResourceManager.beep();
            return;
        }
        // Example: 4..6 moves to 7..9. Near the end both bounds are clamped, so 28..30 with an end
        // of 31 becomes 31..31.
        plus = (range[1] - range[0]) + 1;
        range[0] += plus;
        if (range[0] > end) {
            range[0] = end;
        }
        range[1] += plus;
        if (range[1] > end) {
            range[1] = end;
        }
        selectRange(range[0], range[1], true);
    }

    public void selectPrevious(boolean notify) {

        int[] range = this.getSelectedRange();
        int minus = 0;

        if (range == null || range[0] <= startValue) {
            BasicResourceManager.beep();
            return;
        }
        // Example: 2..4 with a start of 1 becomes 1..1 after clamping.
        minus = (range[1] - range[0]) + 1;
        range[0] -= minus;
        if (range[0] < startValue) {
            range[0] = startValue;
        }

        range[1] -= minus;
        if (range[1] < startValue) {
            range[1] = startValue;
        }
        selectRange(range[0], range[1], true);
    }

    /**
     * Selects the specified range of cells from the underlying grid model.
     * Ranges that extend outside of the startValue-endValue (valid) range will
     * be truncated as neccessary so no errors occur.
     * 
     * @param start
     *            The start value of the physical row range to select.
     * 
     * @param end
     *            The end value of the physical row range to select.
     */
    public void selectRange(int start, int end, boolean notify) {
        Component[] cells = this.getComponents();

        boolean swapped = false;
        int max = this.getMaxSelection();
        int rangeStart = startValue;
        int rangeEnd = rangeStart + this.getComponentCount() - this.getPrefixCount() - 1;
        int prevSelected = this.getSelectedValue();
        int componentStart;
        int componentEnd;
        int range;
        int extra;

        // swapped records that the first argument was the higher value, so the limit below trims
        // from the end away from the first argument.
        if (start > end) {
            extra = start;
            start = end;
            end = extra;
            swapped = true;
        }

        // range not selectable
        if (start > rangeEnd || end < rangeStart) {
            return;
        }

        // truncate range outside of displayed values
        if (start < rangeStart) {
            start = rangeStart;
        }
        if (end > rangeEnd) {
            end = rangeEnd;
        }

        range = (end - start) + 1;

        // user mayb have extended too far - truncate as needed
        if (max > 0 && range > max) {
            // Example: max 5 with selectRange(20, 10) yields 16..20; selectRange(10, 20) yields
            // 10..14.
            if (swapped) {
                start += range - max;
            } else {
                end = start + max - 1;
            }
        }
        // convert to component ranges
        componentStart = start - startValue + this.getPrefixCount();
        // Indices stay in bounds because start and end were clamped above.
        componentEnd = componentStart + (end - start);

        clearCellSelection();

        for (extra = componentStart; extra <= componentEnd; extra++) {
            ((NumberRangeSelectionCell) cells[extra]).setSelected(true);
        }

        // The mark moves to the low end only when neither end already holds it, so the drag anchor
        // keeps its white mark.
        if (start != prevSelected && end != prevSelected) {
            setSelectedValue(start);
        }
        repaint();

        if (notify) {
            SelectionObserver observer = getObserver();
            if (observer != null) {
                observer.selectedValueRange(start, end);
            }
        }
    }

    public void selectPage(boolean notify) {
        GridLayout layout;
        int cellsPerRow;
        int last;

        layout = (GridLayout) this.getLayout();
        cellsPerRow = layout.getColumns();
        // Covers one row of values, less one cell for each prefix component. Example: start 1, 7
        // columns, no prefix gives 1..7.
        last = (startValue + cellsPerRow - 1) - this.getPrefixCount();
        selectRange(startValue, last, notify);
    }

    public void setCellCount(int cellCount, int cellsPerRow) {
        GridLayout layout = ((GridLayout) this.getLayout());
        int componentCount = this.getComponentCount();
        int oldCellCount = this.getCellCount();
        int delta;
        int curr;

        // determine end value
        int prefix = getPrefixCount();
        // Captured before cells change; it numbers new cells and is the old value for the width
        // check. Columns are never set below 1.
        int endValue = getEndValue();

        // lay out new specified number of cells
        layout.setColumns((cellsPerRow > 0 ? cellsPerRow : 1));

        if (oldCellCount > cellCount) {
            delta = oldCellCount - cellCount;

            // remove the cells past the specified count
            for (curr = 0; curr < delta; curr++) {
                // Removes from the end, so the highest values go first.
                remove(componentCount - (curr + 1));
            }

            // check if a selected row deleted
            if (toComponentIndex(getSelectedValue()) >= componentCount - delta) {
                // Clears the sentinel when the selected cell's index lies at or past the new
                // component count. The sentinel itself maps to a negative index and is never
                // cleared here.
                setSelectedValue(-9999);
            }
        } else {
            // add the cells up to the specified count
            delta = cellCount - oldCellCount;

            // New cells continue after the old end. Example: end 31 with 2 added gives 32 and 33.
            for (curr = 1; curr <= delta; curr++) {
                add(new NumberRangeSelectionCell(mouseListener, endValue + curr));
            }
        }
        this.adjustCellWidth(endValue, getEndValue());
        updateSelectAllButton();

        // Only invalidates; the new layout appears on the next validate of an ancestor.
        this.invalidate();
    }

    public void setMaxSelection(int maxSelection) {
        this.maxSelection = maxSelection;
        // The button label depends on the limit.
        updateSelectAllButton();
    }

    /**
     * Sets the observer that defines how the grid responds to value selection
     * events.
     * 
     * @param observer
     *            The value selection observer.
     */
    public void setObserver(SelectionObserver observer) {
        this.observer = observer;
    }

    public void clearSelection(boolean notify) {
        Component[] cells = null;

        int cellCount = getCellCount();
        int start = 0;
        int end = 0;

        // An empty grid returns without notifying the observer.
        if (cellCount <= 0) {
            return;
        }
        cells = getComponents();
        start = getPrefixCount();
        end = cells.length;

        for (int i = start; i < end; i++) {
            ((NumberRangeSelectionCell) cells[i]).setSelected(false);
        }
        setSelectedValue(-9999);
        repaint();

        if (notify) {
            SelectionObserver observer = getObserver();
            if (observer != null) {
                observer.unselectedAllValues(startValue, getEndValue());
            }
        }
    }

    public void setSelectAllLabels(String selectAll, String selectNone) {
        // Requires a button from createSelectAllButton; the labels are stored on it and the shown
        // text is refreshed.
        SelectAllButton.setLabelsOf(getSelectAllButton(), selectAll, selectNone);
        updateSelectAllButton();
    }

    protected void onValueSelected(int value) {
        SelectionObserver observer = getObserver();
        if (observer != null) {
            observer.selectedValue(value);
        }
    }

    protected void selectCell(SelectionGridPanel.SelectionCell selectedCell, boolean notify) {
        int selectedValue = 0;

        if (selectedCell != null) {
            selectedValue = ((NumberRangeSelectionCell) selectedCell).getNumber();
            clearCellSelection();
            selectedCell.setSelected(true);
            // Unlike the base class, this also records the value so the cell gets the white mark.
            setSelectedValue(selectedValue);

            repaint();

            if (notify) {
                onValueSelected(selectedValue);
            }
        }
    }

    private class FirstAction extends AbstractAction {
        private final RangeSelectionGrid owner;

        private FirstAction() {
            this.owner = RangeSelectionGrid.this;
        }

        public void actionPerformed(ActionEvent actionEvent) {
            owner.selectFirst(true);
        }
    }

    /**
     * Selects preceeding page before current page.
     * 
     */
    private class BackwardAction extends AbstractAction {
        private final RangeSelectionGrid owner;

        private BackwardAction() {
            this.owner = RangeSelectionGrid.this;
        }

        public void actionPerformed(ActionEvent actionEvent) {
            owner.selectPrevious(true);
        }
    }

    /**
     * Escape cancels a drag in progress and restores the selection held before the press.
     */
    private static class CancelGestureKeyListener extends KeyAdapter {
        private final RangeSelectionMouseListener listener;

        private CancelGestureKeyListener(RangeSelectionMouseListener listener) {
            this.listener = listener;
        }

        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                RangeSelectionMouseListener.cancelGestureFor(listener);
            }
        }
    }

    /**
     * Renders a selectable range cell.
     * 
     */
    protected class NumberRangeSelectionCell extends NumberSelectionGrid.NumberSelectionCell {
        private boolean selected = false;
        private final RangeSelectionGrid grid;

        protected NumberRangeSelectionCell(MouseListener mouseListener, int number) {
            super(mouseListener, number);
            this.grid = RangeSelectionGrid.this;
        }

        public void setFlyover(boolean on) {
            if (on) {
                setBorder(grid.flyoverBorder);
            } else {
                // getSelected is the white-mark state, not range membership.
                setBorder(getSelected() ? highlightBorderOf(grid) : grid.normalBorder);
            }
        }

        private boolean getSelected() {
            return this.selected;
        }

        /**
         * Keeps the white mark separate from range selection: an unmarked cell still in the range
         * falls back to the ordinary highlight.
         */
        private void setSelected2(boolean selected) {
            this.selected = selected;
            if (selected) {
                setBorder(highlightBorderOf(grid));
                setForeground(highlightColorOf(grid));
            } else {
                if (isSelected()) {
                    setBorder(grid.highlightBorder);
                    setForeground(grid.highlightColor);
                } else {
                    setBorder(grid.normalBorder);
                    setForeground(grid.plainColor);
                }
            }
        }

        static boolean isCellSelected(NumberRangeSelectionCell cell) {
            return cell.getSelected();
        }

        static void setCellSelected(NumberRangeSelectionCell cell, boolean selected) {
            cell.setSelected2(selected);
        }
    }

    /**
     * Mouse listener for managing click, drag, and release actions for cell
     * range selection.
     */
    private class RangeSelectionMouseListener extends MouseAdapter {
        /**
         * -9999 means no button-1 gesture is in progress.
         */
        private int anchor = -9999;
        private int rangeEnd = -9999;
        private int[] savedRange = null;
        private boolean cancelled = false;
        private final RangeSelectionGrid owner;

        private RangeSelectionMouseListener() {
            this.owner = RangeSelectionGrid.this;
        }

        public void mouseEntered(MouseEvent event) {
            NumberRangeSelectionCell cell = (NumberRangeSelectionCell) event.getSource();
            int number = cell.getNumber();
            boolean modified = false;

            // After Escape, further dragging is ignored until the button is released.
            if (cancelled) {
                return;
            }

            // A drag counts only while button 1 is held.
            modified = (event.getModifiersEx() & MouseEvent.BUTTON1_DOWN_MASK) == MouseEvent.BUTTON1_DOWN_MASK;

            if (anchor != -9999) {
                if (modified) {
                    // Dragging updates the selection silently; the observer is told once, on
                    // release.
                    owner.selectRange(anchor, number, false);
                    rangeEnd = number;
                }
            } else {
                // Hovering without a drag shows the flyover border on this cell alone.
                if (!modified) {
                    owner.clearFlyover();
                    cell.setBorder(owner.flyoverBorder);
                }
            }
        }

        public void mouseExited(MouseEvent event) {
            NumberRangeSelectionCell cell = (NumberRangeSelectionCell) event.getSource();
            // Restores the border by state: white for the marked cell, the ordinary highlight for
            // range members, otherwise normal.
            if (cell.isSelected()) {
                cell.setBorder(NumberRangeSelectionCell.isCellSelected(cell) ? highlightBorderOf(owner)
                        : owner.highlightBorder);
            } else {
                cell.setBorder(owner.normalBorder);
            }
        }

        public void mousePressed(MouseEvent event) {
            NumberRangeSelectionCell cell = (NumberRangeSelectionCell) event.getSource();
            int number = cell.getNumber();

            // Focus is taken so that the Escape key listener on the grid receives keys.
            owner.requestFocus();
            // Saved so that a cancelled gesture can restore it.
            this.savedRange = owner.getSelectedRange();

            if (event.isShiftDown()) {
                // Shift extends from the marked value. With none marked, the sentinel is below
                // every value, so the range is clamped to begin at the first value.
                owner.selectRange(selectedValueOf(owner), number, false);
            } else {
                owner.selectCell(cell, false);
            }
            anchor = number;
            rangeEnd = -9999;
        }

        public void mouseReleased(MouseEvent event) {
            NumberRangeSelectionCell cell = (NumberRangeSelectionCell) event.getSource();
            int number = cell.getNumber();

            // A cancelled gesture reports nothing. The state below is reset in every case so that
            // the next press starts fresh.
            if (anchor != -9999 && !cancelled) {
                if (rangeEnd != -9999) {
                    owner.selectRange(anchor, rangeEnd, true);
                } else {
                    if (event.isShiftDown()) {
                        owner.selectRange(selectedValueOf(owner), number, true);
                    } else {
                        owner.selectCell(cell, true);
                    }
                }
            }
            anchor = -9999;
            rangeEnd = -9999;
            savedRange = null;
            cancelled = false;
        }

        private void cancelGesture() {
            if (anchor != -9999) {
                // When nothing was selected before the press, cancelling leaves the grid empty.
                if (savedRange == null) {
                    owner.clearSelection(false);
                } else {
                    owner.selectRange(savedRange[0], savedRange[1], false);
                }
                cancelled = true;
            }
        }

        static void cancelGestureFor(RangeSelectionMouseListener listener) {
            listener.cancelGesture();
        }
    }

    /**
     * Defines the action bound to the select all button. Supports labelling the
     * button for select All or Select None. If there is a limit on the number
     * of rows selectable in the grid, then the label defaults to Select None if
     * the number of visible rows exceeds the selection limit. Otherwise, the
     * label defaults to All.
     * 
     */
    private class SelectAllButton extends JButton implements ActionListener {
        private String selectLabel;
        private String deselectLabel;
        private final RangeSelectionGrid owner;

        private SelectAllButton(String selectLabel, String deselectLabel, Dimension preferredSize, boolean selectPreferred) {
            // selectPreferred chooses which label shows first.
            super(selectPreferred ? selectLabel : deselectLabel);
            this.owner = RangeSelectionGrid.this;

            setLabels(selectLabel, deselectLabel);
            if (preferredSize != null) {
                setPreferredSize(preferredSize);
            }
            addActionListener(this);
        }

        public void actionPerformed(ActionEvent e) {
            // Whichever label is shown, a click runs selectAllVisible; with a limit below the cell
            // count, that selects only the first max values.
            owner.selectAllVisible(true);
        }

        private void showSelectLabel() {
            setText(this.selectLabel);
        }

        private void showDeselectLabel() {
            setText(this.deselectLabel);
        }

        private void setLabels(String specifiedSelectLabel, String specifiedDeselectLabel) {
            this.selectLabel = specifiedSelectLabel;
            this.deselectLabel = specifiedDeselectLabel;
        }

        static void setLabelsOf(SelectAllButton button, String selectLabel, String deselectLabel) {
            button.setLabels(selectLabel, deselectLabel);
        }

        static void showSelectLabelOf(SelectAllButton button) {
            button.showSelectLabel();
        }

        static void showDeselectLabelOf(SelectAllButton button) {
            button.showDeselectLabel();
        }
    }

    public interface SelectionObserver {
        public void selectedValue(int value);

        public void selectedValueRange(int start, int end);

        public void unselectedAllValues(int start, int end);
    }

    /**
     * Moves to end of row range.
     * 
     */
    private class LastAction extends AbstractAction {
        private final RangeSelectionGrid owner;

        private LastAction() {
            this.owner = RangeSelectionGrid.this;
        }

        public void actionPerformed(ActionEvent actionEvent) {
            owner.selectLast(true);
        }
    }

    /**
     * Selects subsequent page after current page.
     * 
     */
    private class ForwardAction extends AbstractAction {
        private final RangeSelectionGrid owner;

        private ForwardAction() {
            this.owner = RangeSelectionGrid.this;
        }

        public void actionPerformed(ActionEvent actionEvent) {
            owner.selectNext(true);
        }
    }

    static Border highlightBorderOf(RangeSelectionGrid grid) {
        return grid.highlightBorder2;
    }

    static int selectedValueOf(RangeSelectionGrid grid) {
        return grid.getSelectedValue();
    }

    static Color highlightColorOf(RangeSelectionGrid grid) {
        return grid.highlightColor2;
    }

    private SelectAllButton getSelectAllButton() {
        return this.selectAllButton;
    }

    private int getSelectedValue() {
        return this.selectedValue;
    }

    private void disableFocus() {
        // Focusable so that the Escape listener can receive key events.
        this.setFocusable(true);
        this.setFlyoverVisible(false);

        if (mouseListener instanceof RangeSelectionMouseListener) {
            this.addKeyListener(new CancelGestureKeyListener((RangeSelectionMouseListener) mouseListener));
        }
    }

    private void setSelectedValue(int value) {
        NumberRangeSelectionCell cell;
        int componentIndex = 0;

        // Unmarks the previous cell only if its index is still within the component count.
        if (selectedValue != -9999) {
            componentIndex = toComponentIndex(selectedValue);
            if (componentIndex < getComponentCount()) {
                cell = (NumberRangeSelectionCell) getComponent(componentIndex);
                NumberRangeSelectionCell.setCellSelected(cell, false);
            }
        }
        selectedValue = value;
        // No bounds check here, so the value must be -9999 or a value the grid shows.
        if (selectedValue != -9999) {
            componentIndex = toComponentIndex(value);
            cell = (NumberRangeSelectionCell) getComponent(componentIndex);
            NumberRangeSelectionCell.setCellSelected(cell, true);
        }
    }

    private void updateSelectAllButton() {
        SelectAllButton button = getSelectAllButton();
        int max = 0;
        if (button != null) {
            max = getMaxSelection();
            // Compares the whole component count, prefix included, against the limit.
            if (max > 0 && getComponentCount() > max) {
                SelectAllButton.showDeselectLabelOf(button);
            } else {
                SelectAllButton.showSelectLabelOf(button);
            }
        }
    }
}
