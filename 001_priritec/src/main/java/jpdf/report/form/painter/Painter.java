package jpdf.report.form.painter;

import java.awt.Graphics2D;

/**
 * Paints a shape, line or image onto a form, in the coordinates of the form.
 */
public interface Painter {
  /**
   * Paints onto the graphics of a form.
   * @param g2D the graphics of the form.
   */
  public void paint(Graphics2D g2D);
}
