package jpdf.report.table.renderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.font.FontRenderContext;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;
import javax.swing.table.TableCellRenderer;

import jpdf.report.table.ReportTable;

/**
 * The basic cell renderer of report tables: a label that shows the cell value
 * as text, with the font and colors it was configured with (or those of the
 * table). The cell customizer of a ReportTable restyles single cells; the
 * configured style comes back for the next cell.
 */
public class BasicReportCellRenderer extends JLabel implements TableCellRenderer {

  /** The font metrics of print: unhinted, fractional glyph advances. */
  private static final FontRenderContext PRINT_FONT_RENDER_CONTEXT = new FontRenderContext(null, true, true);

  private int cellWidthPadding = 0;
  private Font cellFont = null;
  private Color cellBackground = null;
  private Color cellForeground = null;
  private boolean cellOpaque = false;
  private boolean customizing = false;

  /**
   * Creates a renderer without width padding.
   */
  public BasicReportCellRenderer() {
    this(0);
  }

  /**
   * Creates a renderer.
   *
   * @param cellWidthPadding the space added to the preferred width of a cell.
   */
  public BasicReportCellRenderer(int cellWidthPadding) {
    super();
    this.cellWidthPadding = cellWidthPadding;
    super.setOpaque(false);
  }

  public int getCellWidthPadding() {
    return cellWidthPadding;
  }

  /**
   * Returns the insets; the right inset grows by the width that the text takes more in print than
   * on the screen (the label lays the text out with screen metrics), so that printed text is not
   * cut at the cell edge.
   */
  public Insets getInsets(Insets insets) {
    Insets result = super.getInsets(insets);
    result.right += computePrintWidthExcess();
    return result;
  }

  public Insets getInsets() {
    return getInsets(new Insets(0, 0, 0, 0));
  }

  public Dimension getPreferredSize() {
    Dimension size = super.getPreferredSize();
    size.width += cellWidthPadding;
    return size;
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column) {

    super.setFont((cellFont != null) ? cellFont : table.getFont());
    super.setForeground((cellForeground != null) ? cellForeground : table.getForeground());
    super.setBackground((cellBackground != null) ? cellBackground : table.getBackground());
    super.setOpaque(cellOpaque);
    setText(formatValue(value));

    if ((row >= 0) && (table instanceof ReportTable)) {
      TableCellCustomizer customizer = ((ReportTable) table).getCellCustomizer();
      if (customizer != null) {
        customizing = true;
        try {
          customizer.customizeTableCell(table, row, column, this);
        } finally {
          customizing = false;
        }
      }
    }
    return this;
  }

  public void setBackground(Color color) {
    super.setBackground(color);
    if (customizing) {
      super.setOpaque(true);
    } else if (!(color instanceof UIResource)) {
      cellBackground = color;
    }
  }

  /**
   * Sets the space added to the preferred width of a cell.
   *
   * @param padding the padding in points.
   */
  public void setCellWidthPadding(int padding) {
    cellWidthPadding = padding;
  }

  /**
   * Sets the border drawn around the text of each cell.
   *
   * @param border the border.
   */
  public void setEmptyBorder(Border border) {
    setBorder(border);
  }

  public void setFont(Font font) {
    super.setFont(font);
    if (!customizing && !(font instanceof UIResource)) {
      cellFont = font;
    }
  }

  public void setForeground(Color color) {
    super.setForeground(color);
    if (!customizing && !(color instanceof UIResource)) {
      cellForeground = color;
    }
  }

  public void setOpaque(boolean opaque) {
    super.setOpaque(opaque);
    if (!customizing) {
      cellOpaque = opaque;
    }
  }

  /** @return the width that the (plain) text takes more in print than on the screen. */
  private int computePrintWidthExcess() {
    String text = getText();
    Font font = getFont();
    if ((text == null) || (text.length() == 0) || (font == null) || text.regionMatches(true, 0, "<html>", 0, 6)) {
      return 0;
    }
    double printWidth = font.getStringBounds(text, PRINT_FONT_RENDER_CONTEXT).getWidth();
    int screenWidth = getFontMetrics(font).stringWidth(text);
    return Math.max(0, (int) Math.ceil(printWidth - screenWidth));
  }

  /**
   * Returns the text shown for a cell value.
   *
   * @param value the cell value.
   * @return the text.
   */
  protected String formatValue(Object value) {
    return (value == null) ? "" : value.toString();
  }
}
