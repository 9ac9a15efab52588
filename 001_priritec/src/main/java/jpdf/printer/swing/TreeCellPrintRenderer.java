package jpdf.printer.swing;

import javax.swing.tree.TreeCellRenderer;

/**
 * A tree cell renderer used to print trees; the TreeComponentPrinter tells it
 * the available cell width and the scale factor before it lays out the pages.
 */
public interface TreeCellPrintRenderer extends TreeCellRenderer {

    /**
     * Sets the print parameters.
     *
     * @param cellWidth the width available to a cell on the page
     * @param zoom the scale factor the tree is printed with
     */
    void setPrintParameters(int cellWidth, float zoom);

}
