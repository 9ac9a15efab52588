package jpdf.report.table.renderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.text.Format;
import java.text.NumberFormat;

import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * A report cell renderer that shows the cell values through a text Format,
 * for example a currency format.
 */
public class FormattedCellRenderer extends BasicReportCellRenderer {

  private Format cellFormat = null;
  private int minimumCellWidth = 0;

  /**
   * Creates a renderer without format (values are shown as they are).
   */
  public FormattedCellRenderer() {
    this(null);
  }

  /**
   * Creates a renderer.
   *
   * @param format the format of the cell values.
   */
  public FormattedCellRenderer(Format format) {
    this(format, SwingConstants.LEFT);
  }

  /**
   * Creates a renderer.
   *
   * @param format the format of the cell values.
   * @param horizontalAlignment the alignment of the text (SwingConstants).
   */
  public FormattedCellRenderer(Format format, int horizontalAlignment) {
    super();
    this.cellFormat = format;
    setHorizontalAlignment(horizontalAlignment);
  }

  /**
   * Builds a right aligned renderer of numbers.
   *
   * @param format the number format.
   * @param minimumWidth the minimum width of the cells (before the padding), in points.
   * @return the renderer.
   */
  public static FormattedCellRenderer buildNumberFormatInstance(NumberFormat format, int minimumWidth) {
    FormattedCellRenderer renderer = new FormattedCellRenderer(format, SwingConstants.RIGHT);
    renderer.minimumCellWidth = minimumWidth;
    return renderer;
  }

  /**
   * Builds a right aligned renderer of numbers with a border around each cell.
   *
   * @param format the number format.
   * @param border the cell border.
   * @param minimumWidth the minimum width of the cells (before the padding), in points.
   * @return the renderer.
   */
  public static FormattedCellRenderer buildNumberFormatInstance(NumberFormat format, Border border,
      int minimumWidth) {
    FormattedCellRenderer renderer = buildNumberFormatInstance(format, minimumWidth);
    renderer.setBorder(border);
    return renderer;
  }

  public Dimension getPreferredSize() {
    Dimension size = super.getPreferredSize();

    if (minimumCellWidth > 0) {
      size.width = Math.max(size.width, minimumCellWidth + getCellWidthPadding());
    }
    return size;
  }

  /**
   * Sets the background color of the cells (and makes them opaque).
   *
   * @param color the background color.
   */
  public void setCellBackgroundColor(Color color) {
    setBackground(color);
    setOpaque(color != null);
  }

  /**
   * Sets the font of the cells.
   *
   * @param font the font.
   */
  public void setCellFont(Font font) {
    setFont(font);
  }

  /**
   * Sets the text color of the cells.
   *
   * @param color the text color.
   */
  public void setCellForegroundColor(Color color) {
    setForeground(color);
  }

  /**
   * Sets the format of the cell values.
   *
   * @param format the format, or <code>null</code> to show the values as they are.
   */
  public void setCellFormat(Format format) {
    cellFormat = format;
  }

  protected String formatValue(Object value) {
    if ((value == null) || (cellFormat == null)) {
      return super.formatValue(value);
    }
    try {
      return cellFormat.format(value);
    } catch (IllegalArgumentException e) {
      return value.toString();
    }
  }
}
