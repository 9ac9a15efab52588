/*
 * Turns every drawing, area and image call into a no-op, while all other calls keep the inherited
 * forwarding. Painting code can thus run its full course against a real target, setting colors,
 * fonts, transforms and clips and reading metrics, without putting any pixels on it. Copies made
 * with create() are no-draw wrappers too, while dispose still reaches the target.
 */
package jpdf.wrap;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;

/**
 * A Graphics2D wrapper that draws nothing. State, transform, clip and font
 * metrics calls still reach the target, so layout code can run through it
 * without leaving marks, e.g. page decorations that take space but are not printed.
 */

public class NoDrawGraphics2DWrapper extends Graphics2DWrapper
  {
   /**
    * NoDrawGraphics2DWrapper constructor.
    * @param graphics2D The Graphics2D to wrap.
    */

   public NoDrawGraphics2DWrapper(Graphics2D graphics2D)
     {
      // Any Graphics2D may be wrapped, including another wrapper. The target receives the state
      // changes but none of the output.
      super(graphics2D);
     }

   /**
    * Copies must stay silent as well. Code that paints on g.create(), as child painting commonly
    * does, would otherwise get a forwarding Graphics2DWrapper and draw on the target.
    */
   public Graphics create()                                    { return (new NoDrawGraphics2DWrapper((Graphics2D)TARGET_GRAPHICS.create())); }

   /**
    * clearRect and copyArea are dropped as well, since both would change the target's pixels.
    */
   public void clearRect(int x, int y, int width, int height)  { }
   public void copyArea(int x, int y, int width, int height, int dx, int dy) { }
   public void draw(Shape s)                                   { }
   public void draw3DRect(int x, int y, int width, int height, boolean raised) { }
   public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) { }
   public void drawBytes(byte[] data, int offset, int length, int x, int y) { }
   public void drawChars(char[] data, int offset, int length, int x, int y) { }
   public void drawGlyphVector(GlyphVector g, float x, float y) { }
   public void drawLine(int x1, int y1, int x2, int y2)        { }
   public void drawOval(int x, int y, int width, int height)   { }
   public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) { }
   public void drawPolygon(Polygon p)                          { }
   public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) { }
   public void drawRect(int x, int y, int width, int height)   { }
   public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) { }
   /**
    * All four drawString overloads are blanked because the base class forwards each one
    * separately. Leaving any one of them out would let that form of text reach the target.
    */
   public void drawString(AttributedCharacterIterator iterator, float x, float y) { }
   public void drawString(AttributedCharacterIterator iterator, int x, int y) { }
   public void drawString(String str, float x, float y)        { }
   public void drawString(String str, int x, int y)            { }
   public void fill(Shape s)                                   { }
   /**
    * The 3D rectangle calls need their own empty overrides. The base class hands them whole to the
    * target, so blanking fillRect and drawLine alone would not stop them.
    */
   public void fill3DRect(int x, int y, int width, int height, boolean raised) { }
   public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) { }
   public void fillOval(int x, int y, int width, int height)   { }
   public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) { }
   public void fillPolygon(Polygon p)                          { }
   public void fillRect(int x, int y, int width, int height)   { }
   public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) { }

   public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) { }
   /**
    * Returning true tells the caller the image is fully drawn. No observer notification is then
    * expected for an image the target was never given.
    */
   public boolean drawImage(Image img, AffineTransform xform, ImageObserver obs) { return (true); }
   public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) { return (true); }
   public boolean drawImage(Image img, int x, int y, ImageObserver observer) { return (true); }
   public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) { return (true); }
   public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) { return (true); }
   public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer) { return (true); }
   public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer) { return (true); }
   /**
    * Renderable and rendered images are dropped like all other images. The transform argument is
    * ignored, since nothing is drawn.
    */
   public void drawRenderableImage(RenderableImage img, AffineTransform xform) { }
   public void drawRenderedImage(RenderedImage img, AffineTransform xform) { }

  }
