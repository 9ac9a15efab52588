package jpdf.report.form.painter;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import javax.swing.ImageIcon;

/**
 * Paints an image (such as a signature or logo) at a location of a form,
 * optionally scaled.
 */
public class ImagePainter implements Painter {
  private final ImageIcon image;
  private final int x;
  private final int y;
  private float scaleFactor = 1.0f;

  /**
   * @param image the image.
   * @param x the left edge of the image on the form.
   * @param y the top edge of the image on the form.
   */
  public ImagePainter(ImageIcon image, int x, int y) {
    this.image = image;
    this.x = x;
    this.y = y;
  }

  public float getScaleFactor() {
    return scaleFactor;
  }

  public void paint(Graphics2D g2D) {
    AffineTransform oldTransform = g2D.getTransform();

    g2D.translate(x, y);
    g2D.scale(scaleFactor, scaleFactor);
    g2D.drawImage(image.getImage(), 0, 0, image.getImageObserver());

    g2D.setTransform(oldTransform);
  }

  /**
   * Sets the scale at which the image is painted.
   * @param scaleFactor the scale, 1 for the natural size.
   */
  public void setScaleFactor(float scaleFactor) {
    this.scaleFactor = scaleFactor;
  }
}
