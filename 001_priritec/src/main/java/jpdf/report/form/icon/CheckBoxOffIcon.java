package jpdf.report.form.icon;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;

/**
 * The icon of an empty (unchecked) check box of a printed form.
 */
public class CheckBoxOffIcon implements Icon {
  /** The size of the square box. */
  protected final int size;
  /** The stroke of the box outline. */
  protected final Stroke boxStroke;

  /**
   * @param size the size of the box.
   */
  public CheckBoxOffIcon(int size) {
    this(size, false);
  }

  /**
   * @param size the size of the box.
   * @param boldOutline true for a heavier box outline.
   */
  public CheckBoxOffIcon(int size, boolean boldOutline) {
    this.size = size;
    this.boxStroke = new BasicStroke(boldOutline ? 1.0f : 0.6f);
  }

  public int getIconHeight() {
    return size + 1;
  }

  public int getIconWidth() {
    return size + 1;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setColor(Color.BLACK);
    g2.setStroke(boxStroke);
    g2.draw(new Rectangle2D.Float(x + 0.5f, y + 0.5f, size, size));
    g2.dispose();
  }
}
