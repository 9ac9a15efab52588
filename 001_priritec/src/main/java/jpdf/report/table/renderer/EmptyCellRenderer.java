package jpdf.report.table.renderer;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * A cell renderer that shows nothing, at a given size: it hides a cell, for
 * example the header of a column.
 */
public class EmptyCellRenderer extends JComponent implements TableCellRenderer {

  private final Dimension size;

  /**
   * Creates an empty renderer.
   *
   * @param size the preferred size of the empty cells.
   */
  public EmptyCellRenderer(Dimension size) {
    this.size = new Dimension(size);
    setOpaque(false);
  }

  public Dimension getPreferredSize() {
    return new Dimension(size);
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column) {
    return this;
  }
}
