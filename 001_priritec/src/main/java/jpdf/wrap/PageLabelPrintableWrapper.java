package jpdf.wrap;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.manage.PrintManager;

/**
 * A PageLabelPrintableWrapper paints a Printable and stamps a label on each of
 * its pages: a line of text in a box, at a position given from an edge of the page.
 */

public class PageLabelPrintableWrapper extends AbstractPrintableWrapper
  {
   /*
    * Encloser that wraps each Printable in a PageLabelPrintableWrapper.
    */

    public static class Encloser implements PrintManager.PrintableEncloser
      {
       private final String label;
       private final Font font;
       private final int x;
       private final int y;
       private final Color foreground;
       private final Color background;

        /**
         * @see PageLabelPrintableWrapper#PageLabelPrintableWrapper(Printable, String, Font, int, int, Color, Color)
         */

        public Encloser(String label, Font font, int x, int y, Color foreground, Color background)
          {
           this.label = label;
           this.font = font;
           this.x = x;
           this.y = y;
           this.foreground = foreground;
           this.background = background;
          }

        public Printable wrapPrintable(Printable printable, PrintRequestAttributeSet attributes, PrintService service)
          {
           return (new PageLabelPrintableWrapper(printable, label, font, x, y, foreground, background));
          }
      }

/*******************************************************************************
 ********************************* CONSTANTS ***********************************
 ******************************************************************************/

   /**
    * Space in points between the label text and the edge of its box.
    */

   public static final int PADDING = 2;

   private final String label;
   private final Font font;
   private final int x;
   private final int y;
   private final Color foreground;
   private final Color background;

/*******************************************************************************
 ******************************* CONSTRUCTOR ***********************************
 ******************************************************************************/

   /**
    * PageLabelPrintableWrapper constructor.
    * @param printable A Printable object to paint.
    * @param label The text of the label.
    * @param font The font of the label.
    * @param x The distance in points of the label box from the left edge of the
    *          page, or, if negative, of its right side from the right edge.
    * @param y The distance in points of the label box from the top edge of the
    *          page, or, if negative, of its bottom side from the bottom edge.
    * @param foreground The color of the text.
    * @param background The color of the box; null for no box.
    */

   public PageLabelPrintableWrapper(Printable printable, String label, Font font, int x, int y,
                                    Color foreground, Color background)
     {
      super(printable);
      this.label = label;
      this.font = font;
      this.x = x;
      this.y = y;
      this.foreground = foreground;
      this.background = background;
     }

/*******************************************************************************
 ********************************** METHODS ************************************
 ******************************************************************************/

   /**
    * Prints the page of the target and, if it exists, the label over it.
    */

   public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException
     {
      int result = TARGET_PRINTABLE.print(g, pf, pageIndex);
      if (result == PAGE_EXISTS)
        {
         Graphics2D g2 = (Graphics2D)g.create();
         try
           {
            paintLabel(g2, pf);
           }
         finally
           {
            g2.dispose();
           }
        }
      return (result);
     }

   private void paintLabel(Graphics2D g2, PageFormat pf)
     {
      g2.setClip(0, 0, (int)Math.ceil(pf.getWidth()), (int)Math.ceil(pf.getHeight()));
      g2.setFont(font);
      FontMetrics metrics = g2.getFontMetrics();
      int boxWidth = metrics.stringWidth(label) + 2 * PADDING;
      int boxHeight = metrics.getAscent() + metrics.getDescent() + 2 * PADDING;
      int boxX = (x >= 0) ? x : (int)pf.getWidth() + x - boxWidth;
      int boxY = (y >= 0) ? y : (int)pf.getHeight() + y - boxHeight;
      if (background != null)
        {
         g2.setColor(background);
         g2.fillRect(boxX, boxY, boxWidth, boxHeight);
        }
      g2.setColor(foreground);
      g2.drawString(label, boxX + PADDING, boxY + PADDING + metrics.getAscent());
     }

  }
