package jpdf.report.form.painter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;

/**
 * Draws the outline of a shape (such as a rectangle) in a given color and stroke.
 */
public class DrawPainter implements Painter {
  private final Color color;
  private final Stroke stroke;
  private final Shape shape;

  /**
   * @param color the line color.
   * @param stroke the line stroke.
   * @param shape the shape to outline.
   */
  public DrawPainter(Color color, Stroke stroke, Shape shape) {
    this.color = color;
    this.stroke = stroke;
    this.shape = shape;
  }

  public void paint(Graphics2D g2D) {
    Color oldColor = g2D.getColor();
    Stroke oldStroke = g2D.getStroke();

    g2D.setColor(color);
    g2D.setStroke(stroke);
    g2D.draw(shape);

    g2D.setStroke(oldStroke);
    g2D.setColor(oldColor);
  }
}
