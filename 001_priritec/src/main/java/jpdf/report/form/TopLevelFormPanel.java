package jpdf.report.form;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Line2D;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import jpdf.report.form.painter.DrawPainter;

/**
 * The top-level panel of a printed form: a white page area of a fixed size
 * (in points) on which the form components, lines and shaded areas are
 * placed at fixed positions.
 */
public class TopLevelFormPanel extends FixedFormPanel {

  /** The width of the form. */
  public final int FORM_WIDTH;
  /** The height of the form. */
  public final int FORM_HEIGHT;
  /** The height of a row of form fields. */
  public final int FORM_ROW_HEIGHT;

  /**
   * @param formWidth the width of the form.
   * @param formHeight the height of the form.
   * @param formRowHeight the height of a row of form fields.
   */
  public TopLevelFormPanel(int formWidth, int formHeight, int formRowHeight) {
    super();
    FORM_WIDTH = formWidth;
    FORM_HEIGHT = formHeight;
    FORM_ROW_HEIGHT = formRowHeight;
    setBackground(Color.WHITE);
    setOpaque(true);
    setPreferredSize(new Dimension(formWidth + 2, formHeight + 1));
  }

  /**
   * Adds a component at its preferred size at the given height, aligned across the form width.
   * @param component the component.
   * @param y the top of the component.
   * @param alignment SwingConstants LEFT, CENTER or RIGHT.
   */
  public void addAlignedComponent(JComponent component, int y, int alignment) {
    Dimension size = component.getPreferredSize();
    int width = Math.min(size.width, FORM_WIDTH);
    int x;
    if (alignment == SwingConstants.LEFT) {
      x = 0;
    } else if (alignment == SwingConstants.RIGHT) {
      x = FORM_WIDTH - width;
    } else {
      x = (FORM_WIDTH - width) / 2;
    }
    add(component, new Rectangle(x, y, width, size.height));
  }

  /**
   * Adds a line to the background.
   * @param color the line color.
   * @param stroke the line stroke.
   * @param x1 the x of the start of the line.
   * @param y1 the y of the start of the line.
   * @param x2 the x of the end of the line.
   * @param y2 the y of the end of the line.
   */
  public void addBackgroundDrawLine(Color color, Stroke stroke, int x1, int y1, int x2, int y2) {
    addBackgroundPainter(new DrawPainter(color, stroke, new Line2D.Float(x1, y1, x2, y2)));
  }

  /**
   * Adds a filled rectangle to the background.
   * @param color the fill color.
   * @param x the left of the rectangle.
   * @param y the top of the rectangle.
   * @param width the width of the rectangle.
   * @param height the height of the rectangle.
   */
  public void addBackgroundFillRect(Color color, int x, int y, int width, int height) {
    addBackgroundFill(color, new Rectangle(x, y, width, height));
  }

  /**
   * Adds a filled and outlined rectangle to the background.
   * @param fillColor the fill color.
   * @param drawColor the outline color.
   * @param stroke the outline stroke.
   * @param bounds the rectangle.
   */
  public void addBackgroundFilledDraw(Color fillColor, Color drawColor, Stroke stroke, Rectangle bounds) {
    addBackgroundFill(fillColor, bounds);
    addBackgroundPainter(new DrawPainter(drawColor, stroke, bounds));
  }

  /**
   * Adds a component across the whole form width.
   * @param component the component.
   * @param y the top of the component.
   * @param height the height of the component.
   */
  public void addFullWidth(JComponent component, int y, int height) {
    add(component, new Rectangle(0, y, FORM_WIDTH, height));
  }

  /**
   * Adds a component across the whole form width, one form row high.
   * @param component the component.
   * @param y the top of the component.
   */
  public void addFullWidthRow(JComponent component, int y) {
    addFullWidth(component, y, FORM_ROW_HEIGHT);
  }

  /**
   * Adds a horizontal line across the whole form width to the background.
   * @param stroke the line stroke.
   * @param color the line color.
   * @param y the height of the line.
   */
  public void addHorizontalDividerLine(Stroke stroke, Color color, int y) {
    addBackgroundDrawLine(color, stroke, 0, y, FORM_WIDTH, y);
  }

  /**
   * Adds a vertical line in the middle of the form width to the background.
   * @param stroke the line stroke.
   * @param color the line color.
   * @param y the top of the line.
   * @param height the length of the line.
   */
  public void addVerticalBisectLine(Stroke stroke, Color color, int y, int height) {
    int x = FORM_WIDTH / 2;
    addBackgroundDrawLine(color, stroke, x, y, x, y + height);
  }

  /**
   * Builds a table panel; a column width of zero takes the width that the other
   * columns leave of the total width.
   * @param columnWidths the column widths.
   * @param rowHeights the row heights.
   * @param totalWidth the total width of the table.
   * @return the table panel.
   */
  public TablePanel buildTablePanel(int[] columnWidths, int[] rowHeights, int totalWidth) {
    for (int i = 0; i < columnWidths.length; i++) {
      if (columnWidths[i] == 0) {
        columnWidths[i] = totalWidth - TablePanel.computeTotal(columnWidths) - 1;
        break;
      }
    }
    return new TablePanel(columnWidths, rowHeights);
  }

  /**
   * Builds a panel of two equally wide columns.
   * @param left the component of the left column.
   * @param right the component of the right column.
   * @param border the border of the panel (may be null).
   * @param gap the gap between the columns.
   * @return the panel.
   */
  public FormPanel buildTwoColumnDisplayPanel(JComponent left, JComponent right, Border border, int gap) {
    FormPanel panel = new FormPanel(new GridLayout(1, 2, gap, 0), border);
    panel.add(left);
    panel.add(right);
    return panel;
  }
}
