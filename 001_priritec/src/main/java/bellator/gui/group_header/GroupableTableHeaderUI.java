/*
 * Paints a GroupableTableHeader and reports its size, drawing group cells above the column
 * headers. Columns are visited left to right while x collects their widths. Each column's groups,
 * outermost first, come from GroupableTableHeader.getColumnGroups, and a group cell is drawn once,
 * at the first column it holds.
 */
package bellator.gui.group_header;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The UI of a GroupableTableHeader: each column header is painted below the
 * cells of the groups that hold it, and the header is as tall as its deepest
 * stack of group cells plus the column headers.
 */
public class GroupableTableHeaderUI extends BasicTableHeaderUI {

    public static ComponentUI createUI(JComponent c) {
        return new GroupableTableHeaderUI();
    }

    public void paint(Graphics g, JComponent c) {
        Rectangle clip = g.getClipBounds();
        TableColumnModel model = header.getColumnModel();
        int headerHeight = header.getHeight();
        // Keyed by group, so a group cell is painted only by the first (leftmost) of its columns;
        // later columns reuse its rectangle just to advance y.
        Map<ColumnGroup, Rectangle> painted = new HashMap<ColumnGroup, Rectangle>();
        int x = 0;

        for (int col = 0; col < model.getColumnCount(); col++) {
            TableColumn column = model.getColumn(col);
            int width = column.getWidth();
            int y = 0;
            List<ColumnGroup> path = ((GroupableTableHeader) header).getColumnGroups(column);

            for (int i = 0; i < path.size(); i++) {
                ColumnGroup group = path.get(i);
                Rectangle cell = painted.get(group);
                if (cell == null) {
                    Dimension size = group.getSize(header);
                    // The cell spans the summed current widths of all its columns. For example,
                    // columns of widths 50 and 70 in a group of height 20, under a header 40 high,
                    // give group (0,0,120,20) and headers (0,20,50,20) and (50,20,70,20).
                    cell = new Rectangle(x, y, size.width, size.height);
                    painted.put(group, cell);
                    paintCell(g, group.getRendererComponent(header), cell, clip);
                }
                y += cell.height;
            }
            // The column header fills whatever height is left below its groups.
            Rectangle cell = new Rectangle(x, y, width, headerHeight - y);
            paintCell(g, getRendererComponent(column, col), cell, clip);
            x += width;
        }
        // Drops the renderer components that paintComponent placed in the renderer pane.
        rendererPane.removeAll();
    }

    public Dimension getPreferredSize(JComponent c) {
        TableColumnModel model = header.getColumnModel();
        int height = 0;
        // The preferred widths are summed as a long and capped at Integer.MAX_VALUE, so very wide
        // models cannot overflow to a negative width.
        long width = 0;

        for (int col = 0; col < model.getColumnCount(); col++) {
            TableColumn column = model.getColumn(col);
            int columnHeight = getRendererComponent(column, col).getPreferredSize().height;
            List<ColumnGroup> path = ((GroupableTableHeader) header).getColumnGroups(column);
            for (int i = 0; i < path.size(); i++) {
                columnHeight += path.get(i).getSize(header).height;
            }
            // The header height is that of the tallest column: its own header height plus the
            // heights of all its groups.
            height = Math.max(height, columnHeight);
            width += column.getPreferredWidth();
        }
        return new Dimension((int) Math.min(width, Integer.MAX_VALUE), height);
    }

    private Component getRendererComponent(TableColumn column, int col) {
        TableCellRenderer renderer = column.getHeaderRenderer();
        if (renderer == null) {
            renderer = header.getDefaultRenderer();
        }
        return renderer.getTableCellRendererComponent(header.getTable(), column.getHeaderValue(),
                                                      false, false, -1, col);
    }

    private void paintCell(Graphics g, Component component, Rectangle cell, Rectangle clip) {
        // A null clip means the whole header is painted.
        if (clip == null || clip.intersects(cell)) {
            rendererPane.paintComponent(g, component, header, cell.x, cell.y,
                                        cell.width, cell.height, true);
        }
    }
}
