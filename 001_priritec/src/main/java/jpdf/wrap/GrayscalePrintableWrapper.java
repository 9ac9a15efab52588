/*
 * Produces grayscale output from any Printable by handing it a Graphics2D wrapper that converts
 * colors on their way in. print wraps the printer graphics in GrayscaleGraphics2D, whose
 * constructor grays the current paint and background and whose setters and image-drawing methods
 * pass gray versions to the wrapped graphics. Its create wraps each child graphics too, so copies
 * made by the Printable keep converting. The static toGray overloads do the conversion, and the
 * Color, image and paint forms all reduce to the ARGB integer routine. ConditionalEncloser applies
 * the wrapper only when the print request asks for monochrome.
 */
package jpdf.wrap;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Chromaticity;

import jpdf.manage.PrintManager;

/**
 * A GrayscalePrintableWrapper paints a Printable in shades of gray: every color,
 * paint and image that the Printable uses is turned into its gray equivalent.
 * It gives monochrome output on print services that only print in color.
 */

public class GrayscalePrintableWrapper extends AbstractPrintableWrapper
  {
   /*
    * Encloser that wraps each Printable in a GrayscalePrintableWrapper when the
    * print request asks for monochrome (Chromaticity.MONOCHROME).
    */

    public static class ConditionalEncloser implements PrintManager.PrintableEncloser
      {
        /**
         * Returns the Printable unchanged when there are no request attributes or when the
         * chromaticity is absent or color. The identity comparison works because the Chromaticity
         * values are shared constants.
         */
        public Printable wrapPrintable(Printable printable, PrintRequestAttributeSet attributes, PrintService service)
          {
           if ((attributes != null) && (attributes.get(Chromaticity.class) == Chromaticity.MONOCHROME))
             {
              return (new GrayscalePrintableWrapper(printable));
             }
           return (printable);
          }
      }

/*******************************************************************************
 ******************************* CONSTRUCTOR ***********************************
 ******************************************************************************/

   /**
    * GrayscalePrintableWrapper constructor.
    * @param printable A Printable object to paint in gray.
    */

   public GrayscalePrintableWrapper(Printable printable)
     {
      super(printable);
     }

/*******************************************************************************
 ********************************** METHODS ************************************
 ******************************************************************************/

   /**
    * Prints the page of the target through a Graphics that turns colors to gray.
    */

   public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException
     {
      // The cast requires the printing system to pass a Graphics2D. Each page gets a fresh
      // wrapper, so no state carries over between pages.
      return (TARGET_PRINTABLE.print(new GrayscaleGraphics2D((Graphics2D)g), pf, pageIndex));
     }

   /**
    * Returns the gray color of the same luminance and alpha as the given color.
    */

   public static Color toGray(Color color)
     {
      if (color == null)
        {
         return (null);
        }
      // The true flag keeps the alpha bits of the ARGB value, so translucent colors stay equally
      // translucent.
      return (new Color(toGray(color.getRGB()), true));
     }

   /**
    * Returns the gray ARGB value of the same luminance and alpha as the given ARGB value.
    */

   public static int toGray(int argb)
     {
      // Luminance is a weighted sum of the channels, and adding 0.5 before the int cast rounds to
      // nearest. For example, pure red 0xFFFF0000 gives y = 0.299*255 + 0.5 = 76.745, which
      // truncates to 76 (0x4C), for a result of 0xFF4C4C4C.
      int r = (argb >> 16) & 0xFF;
      int g = (argb >> 8) & 0xFF;
      int b = argb & 0xFF;
      int y = (int)(0.299f * r + 0.587f * g + 0.114f * b + 0.5f);
      // Keeps y within one byte in case float rounding pushes the sum for white past 255.
      if (y > 255)
        {
         y = 255;
        }
      // Alpha is kept, and the same y goes into the red, green and blue bytes.
      return ((argb & 0xFF000000) | (y << 16) | (y << 8) | y);
     }

   /**
    * Returns a gray copy of the given image, or the image itself while its size is unknown.
    */

   public static Image toGray(Image image, ImageObserver observer)
     {
      if (image == null)
        {
         return (null);
        }
      int width = image.getWidth(observer);
      int height = image.getHeight(observer);
      // Image size is -1 while an image is still loading; such an image is returned as given
      // rather than waited for.
      if ((width <= 0) || (height <= 0))
        {
         return (image);
        }
      // Drawing into an ARGB buffer turns any image type into plain ARGB pixels that getRGB and
      // setRGB can convert, while keeping transparency.
      BufferedImage gray = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
      Graphics2D g2 = gray.createGraphics();
      g2.drawImage(image, 0, 0, observer);
      g2.dispose();
      // Pixels are converted one row at a time through a single width-sized array, so the whole
      // image is never held as an int array.
      int[] row = new int[width];
      for (int y = 0; y < height; y++)
        {
         gray.getRGB(0, y, width, 1, row, 0, width);
         for (int x = 0; x < width; x++)
           {
            row[x] = toGray(row[x]);
           }
         gray.setRGB(0, y, width, 1, row, 0, width);
        }
      return (gray);
     }

   /**
    * Returns the gray equivalent of the given paint; paints of unknown kinds are returned unchanged.
    */

   public static Paint toGray(Paint paint)
     {
      // Paint kinds not matched below, such as custom Paint classes, pass through unchanged.
      Paint result = paint;
      if (paint instanceof Color)
        {
         result = toGray((Color)paint);
        }
      else if (paint instanceof GradientPaint)
        {
         GradientPaint gp = (GradientPaint)paint;
         // Gradients are rebuilt with the same points, fractions, cycle method, color space and
         // transform; only their colors are grayed.
         result = new GradientPaint(gp.getPoint1(), toGray(gp.getColor1()), gp.getPoint2(), toGray(gp.getColor2()), gp.isCyclic());
        }
      else if (paint instanceof LinearGradientPaint)
        {
         LinearGradientPaint lp = (LinearGradientPaint)paint;
         result = new LinearGradientPaint(lp.getStartPoint(), lp.getEndPoint(), lp.getFractions(), toGray(lp.getColors()),
                                          lp.getCycleMethod(), lp.getColorSpace(), lp.getTransform());
        }
      else if (paint instanceof RadialGradientPaint)
        {
         RadialGradientPaint rp = (RadialGradientPaint)paint;
         result = new RadialGradientPaint(rp.getCenterPoint(), rp.getRadius(), rp.getFocusPoint(), rp.getFractions(),
                                          toGray(rp.getColors()), rp.getCycleMethod(), rp.getColorSpace(), rp.getTransform());
        }
      else if (paint instanceof TexturePaint)
        {
         TexturePaint tp = (TexturePaint)paint;
         // The texture image is a BufferedImage, whose size is always known, so toGray returns a
         // new BufferedImage and the cast holds even with a null observer.
         result = new TexturePaint((BufferedImage)toGray(tp.getImage(), null), tp.getAnchorRect());
        }
      return (result);
     }

   /**
    * Used for multi-stop gradients; each entry goes through the Color overload, so a null entry
    * stays null.
    */
   private static Color[] toGray(Color[] colors)
     {
      Color[] result = new Color[colors.length];
      for (int i = 0; i < colors.length; i++)
        {
         result[i] = toGray(colors[i]);
        }
      return (result);
     }

/*******************************************************************************
 ******************************** INNER CLASS **********************************
 ******************************************************************************/

   /*
    * Graphics that turns every color, paint and image given to it into gray.
    */

   private static class GrayscaleGraphics2D extends Graphics2DWrapper
     {
      GrayscaleGraphics2D(Graphics2D graphics2D)
        {
         super(graphics2D);
         // Grays whatever paint and background the printer graphics held before wrapping, so
         // drawing done before any setter call is gray too.
         TARGET_GRAPHICS.setPaint(toGray(TARGET_GRAPHICS.getPaint()));
         TARGET_GRAPHICS.setBackground(toGray(TARGET_GRAPHICS.getBackground()));
        }

      /**
       * Wrapping the child again keeps gray output for a Printable that paints through copies made
       * by create.
       */
      public Graphics create()                         { return (new GrayscaleGraphics2D((Graphics2D)TARGET_GRAPHICS.create())); }
      /**
       * Each setter grays its argument before passing it on, so colors set later are converted as
       * well.
       */
      public void setBackground(Color color)           { super.setBackground(toGray(color)); }
      public void setColor(Color c)                    { super.setColor(toGray(c)); }
      public void setPaint(Paint paint)                { super.setPaint(toGray(paint)); }
      public void setXORMode(Color c1)                 { super.setXORMode(toGray(c1)); }

      public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y)
        {
         // The op is applied before graying, and null is then passed on so that the op is not
         // applied a second time.
         BufferedImage source = (op == null) ? img : op.filter(img, null);
         super.drawImage((BufferedImage)toGray(source, null), null, x, y);
        }

      /**
       * Each overload grays the image, and the background color where one is given, before drawing
       * through the wrapped graphics; an image whose size is not yet known is drawn as given.
       */
      public boolean drawImage(Image img, AffineTransform xform, ImageObserver obs) { return (super.drawImage(toGray(img, obs), xform, obs)); }
      public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) { return (super.drawImage(toGray(img, observer), x, y, toGray(bgcolor), observer)); }
      public boolean drawImage(Image img, int x, int y, ImageObserver observer) { return (super.drawImage(toGray(img, observer), x, y, observer)); }
      public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) { return (super.drawImage(toGray(img, observer), x, y, width, height, toGray(bgcolor), observer)); }
      public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) { return (super.drawImage(toGray(img, observer), x, y, width, height, observer)); }
      public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer) { return (super.drawImage(toGray(img, observer), dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, toGray(bgcolor), observer)); }
      public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer) { return (super.drawImage(toGray(img, observer), dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer)); }

      public void drawRenderedImage(RenderedImage img, AffineTransform xform)
        {
         // Only BufferedImages are converted; other RenderedImage kinds are drawn as given.
         if (img instanceof BufferedImage)
           {
            super.drawRenderedImage((BufferedImage)toGray((BufferedImage)img, null), xform);
           }
         else
           {
            super.drawRenderedImage(img, xform);
           }
        }
     }

  }
