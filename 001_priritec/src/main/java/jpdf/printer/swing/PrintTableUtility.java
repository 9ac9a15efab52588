package jpdf.printer.swing;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Column width, column order and row height helpers for printed tables.
 * Column arrays are indexed by view column (the order of the column model).
 */
public final class PrintTableUtility {

    private PrintTableUtility() {
    }

    /**
     * Moves the columns of the target table into the view order of the source
     * table (both tables show the same model columns).
     */
    public static void copyColumnOrder(JTable source, JTable target) {
        int count = Math.min(source.getColumnCount(), target.getColumnCount());
        for (int viewIndex = 0; viewIndex < count; viewIndex++) {
            int modelIndex = source.convertColumnIndexToModel(viewIndex);
            int currentIndex = target.convertColumnIndexToView(modelIndex);
            if (currentIndex >= 0 && currentIndex != viewIndex) {
                target.moveColumn(currentIndex, viewIndex);
            }
        }
    }

    /**
     * Gives the columns of the target table the widths of the source table's
     * columns.
     */
    public static void copyColumnWidths(JTable source, JTable target) {
        copyColumnWidths(source.getColumnModel(), target.getColumnModel());
    }

    /**
     * Gives the columns of the target model the minimum, maximum, preferred
     * and current widths of the source model's columns.
     */
    public static void copyColumnWidths(TableColumnModel source, TableColumnModel target) {
        int count = Math.min(source.getColumnCount(), target.getColumnCount());
        for (int i = 0; i < count; i++) {
            TableColumn from = source.getColumn(i);
            TableColumn to = target.getColumn(i);
            to.setMinWidth(0);
            to.setMaxWidth(Integer.MAX_VALUE);
            to.setPreferredWidth(from.getPreferredWidth());
            to.setWidth(from.getWidth());
            to.setMinWidth(from.getMinWidth());
            to.setMaxWidth(from.getMaxWidth());
        }
    }

    /**
     * Gives each row of the target table the height of the same row of the
     * source table (used for the row number header of a printed table).
     */
    public static void copyRowHeights(JTable source, JTable target) {
        int count = Math.min(source.getRowCount(), target.getRowCount());
        if (isSingleRowHeightTable(source)) {
            target.setRowHeight(source.getRowHeight());
            return;
        }
        for (int row = 0; row < count; row++) {
            int height = source.getRowHeight(row);
            if (target.getRowHeight(row) != height) {
                target.setRowHeight(row, height);
            }
        }
    }

    /**
     * Returns the preferred widths of the table's columns.
     */
    public static int[] getColumnPreferredWidths(JTable table) {
        TableColumnModel columnModel = table.getColumnModel();
        int[] widths = new int[columnModel.getColumnCount()];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = columnModel.getColumn(i).getPreferredWidth();
        }
        return widths;
    }

    /**
     * Returns the preferred widths that the table's column model holds.
     */
    public static int[] getColumnPreferredWidthsInModel(JTable table) {
        return getColumnPreferredWidths(table);
    }

    /**
     * Returns the renderer component of a cell, prepared for the cell value and
     * sized to the cell.
     */
    public static Component getRendererComponent(JTable table, int row, int column) {
        TableCellRenderer renderer = table.getCellRenderer(row, column);
        Component component = table.prepareRenderer(renderer, row, column);
        component.setSize(table.getColumnModel().getColumn(column).getWidth(),
            table.getRowHeight(row) - table.getRowMargin());
        return component;
    }

    /**
     * Returns the index of the column whose cell in the given row needs the
     * largest height.
     */
    public static int getTallestColIndexForRow(JTable table, int row) {
        int tallestIndex = 0;
        int tallestHeight = -1;
        for (int column = 0; column < table.getColumnCount(); column++) {
            int height = getPreferredCellHeight(table, row, column);
            if (height > tallestHeight) {
                tallestHeight = height;
                tallestIndex = column;
            }
        }
        return tallestIndex;
    }

    /**
     * Tells whether all rows of the table have the table's row height.
     */
    public static boolean isSingleRowHeightTable(JTable table) {
        int rowHeight = table.getRowHeight();
        for (int row = 0; row < table.getRowCount(); row++) {
            if (table.getRowHeight(row) != rowHeight) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the preferred and current width of each column to the given width.
     */
    public static void setColumnWidths(JTable table, int[] widths) {
        TableColumnModel columnModel = table.getColumnModel();
        int count = Math.min(widths.length, columnModel.getColumnCount());
        for (int i = 0; i < count; i++) {
            TableColumn column = columnModel.getColumn(i);
            column.setPreferredWidth(widths[i]);
            column.setWidth(widths[i]);
        }
    }

    /**
     * Sizes each column to the widest of its header and cells plus the extra
     * width, kept between the minimum and maximum width.
     */
    public static void setColumnWidthsToFitData(JTable table, int minWidth, int maxWidth, int extraWidth) {
        TableColumnModel columnModel = table.getColumnModel();
        int[] widths = new int[columnModel.getColumnCount()];
        for (int column = 0; column < widths.length; column++) {
            int width = getHeaderWidth(table, column);
            for (int row = 0; row < table.getRowCount(); row++) {
                Component component = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
                width = Math.max(width, component.getPreferredSize().width);
            }
            width += extraWidth + table.getIntercellSpacing().width;
            if (width < minWidth) {
                width = minWidth;
            }
            if (width > maxWidth) {
                width = maxWidth;
            }
            widths[column] = width;
        }
        setColumnWidths(table, widths);
    }

    /**
     * Sets the height of each row to the largest preferred height of its cells
     * at the current column widths.
     */
    public static void setRowHeightsToFitData(JTable table) {
        for (int row = 0; row < table.getRowCount(); row++) {
            int height = 1;
            for (int column = 0; column < table.getColumnCount(); column++) {
                height = Math.max(height, getPreferredCellHeight(table, row, column));
            }
            height += table.getRowMargin();
            if (table.getRowHeight(row) != height) {
                table.setRowHeight(row, height);
            }
        }
    }

    /**
     * Sets the current width of each column to its preferred width.
     */
    public static void setToPreferredColumnWidths(JTable table) {
        TableColumnModel columnModel = table.getColumnModel();
        for (int i = 0; i < columnModel.getColumnCount(); i++) {
            TableColumn column = columnModel.getColumn(i);
            column.setWidth(column.getPreferredWidth());
        }
    }

    private static int getPreferredCellHeight(JTable table, int row, int column) {
        Component component = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
        // size the renderer to the column first, so that wrapping renderers
        // report the height they need at that width
        component.setSize(table.getColumnModel().getColumn(column).getWidth(), Short.MAX_VALUE);
        return component.getPreferredSize().height;
    }

    private static int getHeaderWidth(JTable table, int column) {
        JTableHeader header = table.getTableHeader();
        if (header == null) {
            return 0;
        }
        TableColumn tableColumn = table.getColumnModel().getColumn(column);
        TableCellRenderer renderer = tableColumn.getHeaderRenderer();
        if (renderer == null) {
            renderer = header.getDefaultRenderer();
        }
        if (renderer == null) {
            return 0;
        }
        Component component = renderer.getTableCellRendererComponent(table, tableColumn.getHeaderValue(),
            false, false, -1, column);
        return component.getPreferredSize().width;
    }

}
