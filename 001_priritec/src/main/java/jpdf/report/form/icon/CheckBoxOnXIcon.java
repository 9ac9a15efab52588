package jpdf.report.form.icon;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * The icon of a check box of a printed form, checked with an X.
 */
public class CheckBoxOnXIcon extends CheckBoxOffIcon {
  private final Color checkColor;

  /**
   * @param size the size of the box.
   * @param checkColor the color of the X.
   */
  public CheckBoxOnXIcon(int size, Color checkColor) {
    this(size, checkColor, false);
  }

  /**
   * @param size the size of the box.
   * @param checkColor the color of the X.
   * @param boldOutline true for a heavier box outline.
   */
  public CheckBoxOnXIcon(int size, Color checkColor, boolean boldOutline) {
    super(size, boldOutline);
    this.checkColor = checkColor;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    super.paintIcon(c, g, x, y);

    Graphics2D g2 = (Graphics2D) g.create();
    g2.setColor(checkColor);
    g2.setStroke(new BasicStroke(1.2f));
    float inset = 2f;
    float x0 = x + 0.5f + inset, y0 = y + 0.5f + inset;
    float x1 = x + 0.5f + size - inset, y1 = y + 0.5f + size - inset;
    g2.draw(new Line2D.Float(x0, y0, x1, y1));
    g2.draw(new Line2D.Float(x0, y1, x1, y0));
    g2.dispose();
  }
}
