package jpdf.report.table.renderer;

import javax.swing.table.TableCellRenderer;

/**
 * Marks a cell renderer that wraps its contents into several lines at the
 * width of its column; such a column is printed at its maximum width and its
 * rows are made high enough for the wrapped lines.
 */
public interface WrappedRenderer extends TableCellRenderer {
}
