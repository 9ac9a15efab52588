package jpdf.report.table;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.MatteBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import jpdf.report.ReportStandardizer;
import jpdf.report.table.renderer.BasicReportCellRenderer;

/**
 * An adapter class that performs default customizations to tables.
 */
public class GlobalTableCustomizer implements TableCustomizer {

  /*-------------- INNER CLASS - START ------------------*/
  /**
   * The TableCellRenderer class for painting the header cells of report tables.
   */
  public static class DefaultTableHeaderCellRenderer extends BasicReportCellRenderer {

    /**
     * Creates a DefaultTableHeaderCellRenderer that left-aligns text in the header cell.
     * <p>
     * The {@link Border} created for the header has lines above and below the cell and a small space on the left.
     */
    public DefaultTableHeaderCellRenderer() {
      // Defaults to left-aligned text and no bottom margin.
      this(SwingConstants.LEFT);
    }

    /**
     * Creates a DefaultTableHeaderCellRenderer with the specified horizontal alignment of the text.
     * <p>
     * The {@link Border} created for the header has lines above and below the cell and a small space on the left.
     *
     * @param horizontalAlignment One of the following values defined in SwingConstants: LEFT , CENTER (the default for
     *        image-only labels), RIGHT, LEADING or TRAILING.
     */
    public DefaultTableHeaderCellRenderer(int horizontalAlignment) {
      this(horizontalAlignment, 0);
    }

    /**
     * Creates a DefaultTableHeaderCellRenderer with the specified horizontal alignment of the text.
     * <p>
     * The {@link Border} created for the header has lines above and below the cell, a small space on the left and
     * (optionally) space at the bottom.
     *
     * @param horizontalAlignment One of the following values defined in SwingConstants: LEFT , CENTER (the default for
     *        image-only labels), RIGHT, LEADING or TRAILING.
     * @param bottomMargin A non-negative value representing the number of pixels of space at the bottom of the header
     *        cell.
     */
    public DefaultTableHeaderCellRenderer(int horizontalAlignment, int bottomMargin) {

      super(3);
      setHorizontalAlignment(horizontalAlignment);
      // The border lines are black. The background is white whatever the table background is.
      setBorder(createHeaderBorder(Color.BLACK, bottomMargin));
      setBackground(Color.WHITE);

      // The header font is the bold form of the default section content font, at the same size.
      setFont(ReportStandardizer.getDefaultSectionContentFont().deriveFont(Font.BOLD));
    }

    private Border createHeaderBorder(Color color, int bottomMarginPixels) {

      // The outer lines are 3 pixels, above and below only. The 2-pixel left inset inside them
      // keeps the text off the cell edge.
      MatteBorder matteBorder = BorderFactory.createMatteBorder(3, 0, 3, 0, color);
      Border emptyBorder = BorderFactory.createEmptyBorder(0, 2, 0, 0);
      CompoundBorder b1 = BorderFactory.createCompoundBorder(matteBorder, emptyBorder);

      // A zero or negative margin adds nothing. A positive one wraps an empty border outside the
      // lines, so the space falls below the lower line.
      if (bottomMarginPixels > 0) {
        b1 = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, bottomMarginPixels, 0), b1);
      }
      return b1;
    }
  }

  /*--------------- INNER CLASS - END ------------------*/
  private TableCellRenderer tableHeaderCellRenderer = new DefaultTableHeaderCellRenderer();
  /**
   * A null intercell spacing or row height leaves the table's own value untouched.
   */
  private Dimension tableIntercellSpacing = null;
  private Integer tableRowHeight = null;
  private Color tableBackgroundColor = Color.WHITE;
  private Color tableForegroundColor = Color.BLACK;
  private Color tableHeaderForegroundColor = Color.BLACK;
  private Color tableGridColor = Color.LIGHT_GRAY;
  private Font tableFont = ReportStandardizer.getDefaultSectionContentFont();
  /**
   * A null header font means customizeTable derives it from the table font.
   */
  private Font tableHeaderFont = null;

  /**
   * Prepares a table that will be printed. This includes changing the fonts, colors, the space between table cells and
   * anything else.
   *
   * @param table the table to change.
   */
  public void customizeTable(JTable table) {

    // Every null setting is skipped and the table keeps its current value. The table font is set
    // first because the header font fallback reads table.getFont().
    Color color;
    JTableHeader header = table.getTableHeader();
    Dimension ics = getTableIntercellSpacing();
    Integer rowHeight = getTableRowHeight();
    TableCellRenderer tableHeaderRenderer = null;
    Font tableHeaderFont = null;

    /// Set the cell font, background, and foreground separately
    Font tableFont = getTableFont();
    if (tableFont != null) {
      table.setFont(tableFont);
    }

    color = getTableBackgroundColor();
    if (color != null) {
      table.setBackground(color);
    }

    color = getTableForegroundColor();
    if (color != null) {
      table.setForeground(color);
    }

    color = getTableGridColor();
    if (color != null) {
      table.setGridColor(color);
    }

    if (ics != null) {
      table.setIntercellSpacing(ics);
    }
    if (rowHeight != null) {
      table.setRowHeight(rowHeight.intValue());
    }

    // A table with no header gets no header changes.
    if (header != null) {
      tableHeaderRenderer = getTableHeaderCellRenderer();
      // With no custom renderer, the header's current default renderer is kept. It is still given
      // the header font and color below.
      if (tableHeaderRenderer == null) {
        tableHeaderRenderer = header.getDefaultRenderer();
      }
      tableHeaderFont = getTableHeaderFont();
      if (tableHeaderFont == null) {
        // Derived from the font now on the table, so a 10-point table font gives a bold 11-point
        // header.
        tableHeaderFont = deriveHeaderFont(table.getFont());
      }

      Color tableHeaderColor = getTableHeaderForegroundColor();

      // Only a JLabel-based renderer gets the color and font directly. Other renderers see them
      // only through the header's own font and foreground, set below.
      if (tableHeaderRenderer instanceof JLabel) {
        JLabel rendererLabel = (JLabel) tableHeaderRenderer;
        rendererLabel.setForeground(tableHeaderColor);
        rendererLabel.setFont(tableHeaderFont);
      }

      header.setDefaultRenderer(tableHeaderRenderer);
      header.setForeground(tableHeaderColor);
      header.setFont(tableHeaderFont);
    }
  }

  /**
   * Returns the default background color used for the table or <code>null</code> if no setting is to be done.
   *
   * @return the default background color.
   */
  public Color getTableBackgroundColor() {
    return tableBackgroundColor;
  }

  /**
   * Returns the default table font.
   *
   * @return the default table font.
   * @see #setTableFont(Font)
   * @see #getTableForegroundColor()
   * @see #getTableBackgroundColor()
   */
  public Font getTableFont() {
    return tableFont;
  }

  /**
   * Returns the default foreground color for the body of the table or <code>null</code> if no setting is to be done.
   *
   * @return the default foreground color.
   */
  public Color getTableForegroundColor() {
    return tableForegroundColor;
  }

  /**
   * Returns the default color for grid lines in the body of the table or <code>null</code> if no setting is to be done.
   *
   * @return the default color for grid lines in the body of the table.
   */
  public Color getTableGridColor() {
    return tableGridColor;
  }

  /**
   * Returns the <code>TableCellRenderer</code> that will be set for all the headers of the table. Return
   * <code>null</code> to indicate that the default header renderer will be applied.
   *
   * @return the appropriate header cell renderer.
   */
  public TableCellRenderer getTableHeaderCellRenderer() {
    return tableHeaderCellRenderer;
  }

  /**
   * Returns the header font to be set or <code>null</code> if it is to be derived from the table font.
   *
   * @return the header font to be set.
   */
  public Font getTableHeaderFont() {
    return tableHeaderFont;
  }

  /**
   * Returns the default foreground color for the header cells of the table.
   *
   * @return the default foreground color for the header cells of the table.
   */
  public Color getTableHeaderForegroundColor() {
    return tableHeaderForegroundColor;
  }

  /**
   * Returns the intercell spacing to be set or <code>null</code> if nothing is to be done.
   *
   * @return the intercell spacing to be set.
   */
  public Dimension getTableIntercellSpacing() {
    return tableIntercellSpacing;
  }

  /**
   * Returns the row height to be set or <code>null</code> if nothing is to be done.
   *
   * @return the row height to be set.
   */
  public Integer getTableRowHeight() {
    return tableRowHeight;
  }

  /**
   * Sets the default color for background of the table body.
   *
   * @param color the default background color.
   */
  public void setTableBackgroundColor(Color color) {
    tableBackgroundColor = color;
  }

  /**
   * Sets the default table font.
   *
   * @param font the default table font.
   * @see #setTableForegroundColor(Color)
   * @see #setTableBackgroundColor(Color)
   */
  public void setTableFont(Font font) {
    tableFont = font;
  }

  /**
   * Sets the default foreground color for the body of the table.
   *
   * @param color the default foreground color.
   */
  public void setTableForegroundColor(Color color) {
    tableForegroundColor = color;
  }

  /**
   * Sets the default color for the grid lines of the table body.
   *
   * @param color the default grid color.
   */
  public void setTableGridColor(Color color) {
    tableGridColor = color;
  }

  /**
   * Set the TableCellRenderer that will be assigned to all the header cells of the table.
   *
   * @param renderer the table cell renderer to be used or null.
   */
  public void setTableHeaderCellRenderer(TableCellRenderer renderer) {
    tableHeaderCellRenderer = renderer;
  }

  /**
   * Sets the default font for the header cells of the table. If it is <code>null</code>, the header font is derived
   * from the table font, bold and one point larger.
   *
   * @param font the default header font.
   */
  public void setTableHeaderFont(Font font) {
    tableHeaderFont = font;
  }

  /**
   * Sets the default foreground color for the headers cells of the table.
   *
   * @param color the default foreground color.
   */
  public void setTableHeaderForegroundColor(Color color) {
    tableHeaderForegroundColor = color;
  }

  /**
   * Sets the intercell spacing to be set or <code>null</code> if nothing is to be done.
   *
   * @param spacing the intercell spacing to be set.
   */
  public void setTableIntercellSpacing(Dimension spacing) {
    tableIntercellSpacing = spacing;
  }

  /**
   * Set the row height to be set or <code>null</code> if nothing is to be done.
   *
   * @param height the row height to be set.
   */
  public void setTableRowHeight(Integer height) {
    tableRowHeight = height;
  }

  /**
   * Falls back to the default section content font when the table has none. The result is bold and
   * one point larger.
   */
  private Font deriveHeaderFont(Font tableFont) {

    if (tableFont == null) {
      tableFont = ReportStandardizer.getDefaultSectionContentFont();
    }
    return tableFont.deriveFont(Font.BOLD, tableFont.getSize() + 1);
  }
}
