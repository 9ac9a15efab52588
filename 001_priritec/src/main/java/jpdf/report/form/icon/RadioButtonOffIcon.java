package jpdf.report.form.icon;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;

import javax.swing.Icon;

/**
 * The icon of an empty (unselected) radio button of a printed form: a circle.
 */
public class RadioButtonOffIcon implements Icon {
  /** The default diameter of the circle. */
  public static final int DEFAULT_SIZE = 9;

  private final int size;

  /** Creates a radio button icon of the default size. */
  public RadioButtonOffIcon() {
    this(DEFAULT_SIZE);
  }

  /**
   * @param size the diameter of the circle.
   */
  public RadioButtonOffIcon(int size) {
    this.size = size;
  }

  public int getIconHeight() {
    return size + 1;
  }

  public int getIconWidth() {
    return size + 1;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2.setColor(Color.BLACK);
    g2.setStroke(new BasicStroke(0.8f));
    g2.draw(new Ellipse2D.Float(x + 0.5f, y + 0.5f, size, size));
    g2.dispose();
  }
}
