package bellator.gui.group_header;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A titled group of adjacent table columns (or of other groups), drawn by a
 * GroupableTableHeader as one cell above the headers of its columns.
 */
public class ColumnGroup {

    private final List<Object> members = new ArrayList<Object>();
    private final String text;
    private TableCellRenderer renderer = null;

    /**
     * Creates an empty group with the given title (HTML allowed).
     *
     * @param text the title of the group
     */
    public ColumnGroup(String text) {
        this.text = text;
    }

    /**
     * Adds a column to the group.
     *
     * @param column the column
     */
    public void add(TableColumn column) {
        members.add(column);
    }

    /**
     * Adds a sub-group to the group.
     *
     * @param group the sub-group
     */
    public void add(ColumnGroup group) {
        members.add(group);
    }

    /**
     * Returns the title of the group.
     *
     * @return the title
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the renderer of the group cell; null uses the header's default renderer.
     *
     * @param renderer the renderer
     */
    public void setHeaderRenderer(TableCellRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Adds to the path the groups, from this one down, that hold the column.
     *
     * @param column the column looked for
     * @param path   the groups found so far, outermost first
     * @return true if this group holds the column
     */
    boolean collectPath(TableColumn column, List<ColumnGroup> path) {
        path.add(this);
        for (int i = 0; i < members.size(); i++) {
            Object member = members.get(i);
            if (member == column) {
                return true;
            }
            if (member instanceof ColumnGroup && ((ColumnGroup) member).collectPath(column, path)) {
                return true;
            }
        }
        path.remove(path.size() - 1);
        return false;
    }

    /**
     * Returns the component that paints the group cell.
     *
     * @param header the table header
     * @return the renderer component
     */
    Component getRendererComponent(JTableHeader header) {
        TableCellRenderer cellRenderer = (renderer == null) ? header.getDefaultRenderer() : renderer;
        JTable table = header.getTable();
        return cellRenderer.getTableCellRendererComponent(table, text, false, false, -1, -1);
    }

    /**
     * Returns the size of the group cell: the width of its columns (margins
     * included), the preferred height of its title.
     *
     * @param header the table header
     * @return the size
     */
    Dimension getSize(JTableHeader header) {
        int width = 0;
        for (int i = 0; i < members.size(); i++) {
            Object member = members.get(i);
            if (member instanceof TableColumn) {
                width += ((TableColumn) member).getWidth();
            } else {
                width += ((ColumnGroup) member).getSize(header).width;
            }
        }
        return new Dimension(width, getRendererComponent(header).getPreferredSize().height);
    }
}
