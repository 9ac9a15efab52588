package jpdf.wrap;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * A Graphics2D wrapper for scaled printing that reports the font metrics of the
 * screen (unscaled, integer metrics) instead of those of the printer graphics.
 * Text that fits its component on the screen is then laid out to the same width
 * when printed, so labels and cells are not cut short with an ellipsis ("...").
 */

public class EllipsisEliminatorGraphics2DWrapper extends Graphics2DWrapper
  {
   /**
    * Graphics with the screen's default font rendering, used to measure text.
    */

   private static final Graphics2D MEASURING_GRAPHICS =
      new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();

   /**
    * EllipsisEliminatorGraphics2DWrapper constructor.
    * @param graphics2D The Graphics2D to wrap.
    */

   public EllipsisEliminatorGraphics2DWrapper(Graphics2D graphics2D)
     {
      super(graphics2D);
     }

   public Graphics create()
     {
      return (new EllipsisEliminatorGraphics2DWrapper((Graphics2D)TARGET_GRAPHICS.create()));
     }

   /**
    * Returns the screen font metrics of the given font.
    */

   public FontMetrics getFontMetrics(Font f)
     {
      synchronized (MEASURING_GRAPHICS)
        {
         return (MEASURING_GRAPHICS.getFontMetrics(f));
        }
     }

  }
