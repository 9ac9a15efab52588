package jpdf.report.table.renderer;

import java.awt.Component;

import javax.swing.JEditorPane;
import javax.swing.JTable;

import jpdf.printer.text.html.PrintHtmlEditorKit;

/**
 * A cell renderer that shows HTML text, wrapped at the width of its column.
 */
public class HtmlCellRenderer extends JEditorPane implements WrappedRenderer {

  /**
   * Creates an HTML renderer that uses the table font for unstyled text.
   */
  public HtmlCellRenderer() {
    super("text/html", "");
    // lay out and paint the text runs alike on the screen, in previews and on the printer
    setEditorKit(new PrintHtmlEditorKit(true, false, false));
    putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
    setEditable(false);
    setOpaque(false);
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column) {
    return TextAreaCellRenderer.prepare(this, table, value, row, column);
  }
}
