package jpdf.report.table.renderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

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
    return prepare(this, table, value, row, column);
  }

  /**
   * Shows the value in a text renderer in the table's font and colours, sized to
   * the width of its column.
   */
  static Component prepare(JTextComponent renderer, JTable table, Object value, int row, int column) {
    renderer.setFont(table.getFont());
    renderer.setForeground(table.getForeground());
    renderer.setBackground(table.getBackground());
    renderer.setOpaque(false);
    renderer.setText((value == null) ? "" : value.toString());
    if (column >= 0) {
      int height = (row >= 0) ? table.getRowHeight(row) : renderer.getPreferredSize().height;
      renderer.setSize(table.getColumnModel().getColumn(column).getWidth(), height);
    }
    return renderer;
  }
}
