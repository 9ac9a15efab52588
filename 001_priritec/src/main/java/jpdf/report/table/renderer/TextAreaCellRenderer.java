package jpdf.report.table.renderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;

/**
 * A cell renderer that wraps long text into several lines at the width of its
 * column.
 */
public class TextAreaCellRenderer extends JTextArea implements WrappedRenderer {

  /**
   * Creates a renderer that wraps at word boundaries.
   */
  public TextAreaCellRenderer() {
    super();
    setLineWrap(true);
    setWrapStyleWord(true);
    setEditable(false);
    setOpaque(false);
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column) {
    setFont(table.getFont());
    setForeground(table.getForeground());
    setBackground(table.getBackground());
    setOpaque(false);
    setText((value == null) ? "" : value.toString());
    if (column >= 0) {
      int height = (row >= 0) ? table.getRowHeight(row) : getPreferredSize().height;
      setSize(table.getColumnModel().getColumn(column).getWidth(), height);
    }
    return this;
  }
}
