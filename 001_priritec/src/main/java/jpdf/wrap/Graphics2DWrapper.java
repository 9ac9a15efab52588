/*
 * Forwards every Graphics2D call, unchanged, to the one Graphics2D held in TARGET_GRAPHICS, so a
 * subclass can override only the calls it wants to alter and inherit the rest. Wrappers can be
 * nested, because the target may itself be a wrapper, and getRootTargetGraphicsClass walks that
 * chain down to the innermost object. create() wraps a copy of the target in a new wrapper, so
 * drawing on the copy still passes through a wrapper. The field is final, so every state change,
 * transform, clip and drawing call made through one wrapper lands on the same object that was
 * passed to the constructor.
 */
package jpdf.wrap;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.Map;

/**
 * A Graphics2D that passes every call on to another Graphics2D (the target).
 * Subclasses change selected calls.
 */

public class Graphics2DWrapper extends Graphics2D
  {
   /**
    * The wrapped Graphics2D.
    */

   protected final Graphics2D TARGET_GRAPHICS;

   /**
    * Graphics2DWrapper constructor.
    * @param graphics2D The Graphics2D to wrap.
    */

   public Graphics2DWrapper(Graphics2D graphics2D)
     {
      // The target is stored as given, with no null check. A null target only fails, with a
      // NullPointerException, on the first call that invokes a method on it.
      TARGET_GRAPHICS = graphics2D;
     }

   /**
    * Returns the class of the innermost Graphics2D, the one that is not a wrapper.
    */

   public Class getRootTargetGraphicsClass()
     {
      Graphics2D graphics = TARGET_GRAPHICS;
      // Follows the TARGET_GRAPHICS links through nested wrappers. For example, an ellipsis
      // wrapper around a no-draw wrapper around a printer graphics reaches the printer graphics
      // after two steps. The loop stops at the first object that is not a Graphics2DWrapper.
      while (graphics instanceof Graphics2DWrapper)
        {
         graphics = ((Graphics2DWrapper)graphics).TARGET_GRAPHICS;
        }
      // Returns the class of the innermost object, never this wrapper's own class, so callers can
      // test the real device type through any number of wrapper layers.
      return (graphics.getClass());
     }

   /**
    * The copy is wrapped again so that it keeps forwarding behaviour. It is a plain
    * Graphics2DWrapper, though, so a subclass that does not override create() hands out copies
    * without its own overrides. Both subclasses in this package override it to return their own
    * type.
    */
   public Graphics create()                                    { return (new Graphics2DWrapper((Graphics2D)TARGET_GRAPHICS.create())); }
   /**
    * Disposing the wrapper disposes the target, so neither should be used afterwards. A wrapper
    * returned by create() owns its copied target and is disposed like any other Graphics copy.
    */
   public void dispose()                                       { TARGET_GRAPHICS.dispose(); }
   /**
    * Prints the wrapper's runtime class name with the target's own string in brackets. Nested
    * wrappers therefore show up as nested brackets, the innermost being the real device graphics.
    */
   public String toString()                                    { return (getClass().getName() + "[" + TARGET_GRAPHICS + "]"); }

   // ---- state

   public void addRenderingHints(Map hints)                    { TARGET_GRAPHICS.addRenderingHints(hints); }
   /**
    * The wrapper keeps no state of its own: every getter reads the target and every setter writes
    * it. State set directly on the target is therefore visible through the wrapper, and the
    * reverse also holds.
    */
   public Color getBackground()                                { return (TARGET_GRAPHICS.getBackground()); }
   public Color getColor()                                     { return (TARGET_GRAPHICS.getColor()); }
   public Composite getComposite()                             { return (TARGET_GRAPHICS.getComposite()); }
   public GraphicsConfiguration getDeviceConfiguration()       { return (TARGET_GRAPHICS.getDeviceConfiguration()); }
   public Font getFont()                                       { return (TARGET_GRAPHICS.getFont()); }
   /**
    * Goes through getFontMetrics(Font) rather than straight to the target. A subclass that
    * overrides only the one-argument form, as the ellipsis wrapper does, thereby changes both
    * forms.
    */
   public FontMetrics getFontMetrics()                         { return (getFontMetrics(getFont())); }
   public FontMetrics getFontMetrics(Font f)                   { return (TARGET_GRAPHICS.getFontMetrics(f)); }
   /**
    * Always the target's render context, even in a subclass that replaces getFontMetrics. Code
    * that measures with this context rather than with FontMetrics still gets the target's
    * measurements.
    */
   public FontRenderContext getFontRenderContext()             { return (TARGET_GRAPHICS.getFontRenderContext()); }
   public Paint getPaint()                                     { return (TARGET_GRAPHICS.getPaint()); }
   public Object getRenderingHint(RenderingHints.Key hintKey)  { return (TARGET_GRAPHICS.getRenderingHint(hintKey)); }
   public RenderingHints getRenderingHints()                   { return (TARGET_GRAPHICS.getRenderingHints()); }
   public Stroke getStroke()                                   { return (TARGET_GRAPHICS.getStroke()); }
   public void setBackground(Color color)                      { TARGET_GRAPHICS.setBackground(color); }
   public void setColor(Color c)                               { TARGET_GRAPHICS.setColor(c); }
   public void setComposite(Composite comp)                    { TARGET_GRAPHICS.setComposite(comp); }
   public void setFont(Font font)                              { TARGET_GRAPHICS.setFont(font); }
   public void setPaint(Paint paint)                           { TARGET_GRAPHICS.setPaint(paint); }
   public void setPaintMode()                                  { TARGET_GRAPHICS.setPaintMode(); }
   public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue) { TARGET_GRAPHICS.setRenderingHint(hintKey, hintValue); }
   public void setRenderingHints(Map hints)                    { TARGET_GRAPHICS.setRenderingHints(hints); }
   public void setStroke(Stroke s)                             { TARGET_GRAPHICS.setStroke(s); }
   public void setXORMode(Color c1)                            { TARGET_GRAPHICS.setXORMode(c1); }

   // ---- transform

   public AffineTransform getTransform()                       { return (TARGET_GRAPHICS.getTransform()); }
   /**
    * Transform calls change the target's own transform. getTransform therefore reports the
    * combined effect of calls made through any wrapper on this target and of calls made on the
    * target directly.
    */
   public void rotate(double theta)                            { TARGET_GRAPHICS.rotate(theta); }
   public void rotate(double theta, double x, double y)        { TARGET_GRAPHICS.rotate(theta, x, y); }
   public void scale(double sx, double sy)                     { TARGET_GRAPHICS.scale(sx, sy); }
   public void setTransform(AffineTransform tx)                { TARGET_GRAPHICS.setTransform(tx); }
   public void shear(double shx, double shy)                   { TARGET_GRAPHICS.shear(shx, shy); }
   public void transform(AffineTransform tx)                   { TARGET_GRAPHICS.transform(tx); }
   public void translate(double tx, double ty)                 { TARGET_GRAPHICS.translate(tx, ty); }
   public void translate(int x, int y)                         { TARGET_GRAPHICS.translate(x, y); }

   // ---- clip

   public void clip(Shape s)                                   { TARGET_GRAPHICS.clip(s); }
   /**
    * The clip is kept entirely by the target. The hit and hitClip tests below use the target's
    * current clip and transform, so they agree with what the target would actually draw.
    */
   public void clipRect(int x, int y, int width, int height)   { TARGET_GRAPHICS.clipRect(x, y, width, height); }
   public Shape getClip()                                      { return (TARGET_GRAPHICS.getClip()); }
   public Rectangle getClipBounds()                            { return (TARGET_GRAPHICS.getClipBounds()); }
   public Rectangle getClipBounds(Rectangle r)                 { return (TARGET_GRAPHICS.getClipBounds(r)); }
   public boolean hit(Rectangle rect, Shape s, boolean onStroke) { return (TARGET_GRAPHICS.hit(rect, s, onStroke)); }
   public boolean hitClip(int x, int y, int width, int height) { return (TARGET_GRAPHICS.hitClip(x, y, width, height)); }
   public void setClip(int x, int y, int width, int height)    { TARGET_GRAPHICS.setClip(x, y, width, height); }
   public void setClip(Shape clip)                             { TARGET_GRAPHICS.setClip(clip); }

   // ---- drawing

   public void clearRect(int x, int y, int width, int height)  { TARGET_GRAPHICS.clearRect(x, y, width, height); }
   public void copyArea(int x, int y, int width, int height, int dx, int dy) { TARGET_GRAPHICS.copyArea(x, y, width, height, dx, dy); }
   /**
    * Drawing calls pass through with their coordinates unchanged, and the target applies its own
    * transform, clip, paint and stroke. A subclass that suppresses or changes output must override
    * each of these separately.
    */
   public void draw(Shape s)                                   { TARGET_GRAPHICS.draw(s); }
   /**
    * Forwarded whole rather than left to the inherited Graphics2D version, so the target draws the
    * 3D rectangle itself and this wrapper's drawLine and fillRect overrides never see it. The same
    * holds for fill3DRect below.
    */
   public void draw3DRect(int x, int y, int width, int height, boolean raised) { TARGET_GRAPHICS.draw3DRect(x, y, width, height, raised); }
   public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) { TARGET_GRAPHICS.drawArc(x, y, width, height, startAngle, arcAngle); }
   public void drawBytes(byte[] data, int offset, int length, int x, int y) { TARGET_GRAPHICS.drawBytes(data, offset, length, x, y); }
   public void drawChars(char[] data, int offset, int length, int x, int y) { TARGET_GRAPHICS.drawChars(data, offset, length, x, y); }
   public void drawGlyphVector(GlyphVector g, float x, float y) { TARGET_GRAPHICS.drawGlyphVector(g, x, y); }
   public void drawLine(int x1, int y1, int x2, int y2)        { TARGET_GRAPHICS.drawLine(x1, y1, x2, y2); }
   public void drawOval(int x, int y, int width, int height)   { TARGET_GRAPHICS.drawOval(x, y, width, height); }
   public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) { TARGET_GRAPHICS.drawPolygon(xPoints, yPoints, nPoints); }
   public void drawPolygon(Polygon p)                          { TARGET_GRAPHICS.drawPolygon(p); }
   public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) { TARGET_GRAPHICS.drawPolyline(xPoints, yPoints, nPoints); }
   public void drawRect(int x, int y, int width, int height)   { TARGET_GRAPHICS.drawRect(x, y, width, height); }
   public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) { TARGET_GRAPHICS.drawRoundRect(x, y, width, height, arcWidth, arcHeight); }
   /**
    * Each of the four drawString overloads is forwarded on its own, not through another overload.
    * A subclass that changes text output must therefore override all four, or some text forms will
    * bypass it.
    */
   public void drawString(AttributedCharacterIterator iterator, float x, float y) { TARGET_GRAPHICS.drawString(iterator, x, y); }
   public void drawString(AttributedCharacterIterator iterator, int x, int y) { TARGET_GRAPHICS.drawString(iterator, x, y); }
   public void drawString(String str, float x, float y)        { TARGET_GRAPHICS.drawString(str, x, y); }
   public void drawString(String str, int x, int y)            { TARGET_GRAPHICS.drawString(str, x, y); }
   public void fill(Shape s)                                   { TARGET_GRAPHICS.fill(s); }
   public void fill3DRect(int x, int y, int width, int height, boolean raised) { TARGET_GRAPHICS.fill3DRect(x, y, width, height, raised); }
   public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) { TARGET_GRAPHICS.fillArc(x, y, width, height, startAngle, arcAngle); }
   public void fillOval(int x, int y, int width, int height)   { TARGET_GRAPHICS.fillOval(x, y, width, height); }
   public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) { TARGET_GRAPHICS.fillPolygon(xPoints, yPoints, nPoints); }
   public void fillPolygon(Polygon p)                          { TARGET_GRAPHICS.fillPolygon(p); }
   public void fillRect(int x, int y, int width, int height)   { TARGET_GRAPHICS.fillRect(x, y, width, height); }
   public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) { TARGET_GRAPHICS.fillRoundRect(x, y, width, height, arcWidth, arcHeight); }

   // ---- images

   public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) { TARGET_GRAPHICS.drawImage(img, op, x, y); }
   /**
    * The boolean results are the target's own, with the usual AWT meaning for drawImage: false
    * while the image data is not yet complete, with later progress reported to the observer.
    */
   public boolean drawImage(Image img, AffineTransform xform, ImageObserver obs) { return (TARGET_GRAPHICS.drawImage(img, xform, obs)); }
   public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) { return (TARGET_GRAPHICS.drawImage(img, x, y, bgcolor, observer)); }
   public boolean drawImage(Image img, int x, int y, ImageObserver observer) { return (TARGET_GRAPHICS.drawImage(img, x, y, observer)); }
   public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) { return (TARGET_GRAPHICS.drawImage(img, x, y, width, height, bgcolor, observer)); }
   public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) { return (TARGET_GRAPHICS.drawImage(img, x, y, width, height, observer)); }
   public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer) { return (TARGET_GRAPHICS.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, bgcolor, observer)); }
   public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer) { return (TARGET_GRAPHICS.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer)); }
   public void drawRenderableImage(RenderableImage img, AffineTransform xform) { TARGET_GRAPHICS.drawRenderableImage(img, xform); }
   public void drawRenderedImage(RenderedImage img, AffineTransform xform) { TARGET_GRAPHICS.drawRenderedImage(img, xform); }

  }
