package jpdf.printer;

import java.awt.Graphics2D;
import java.awt.print.PageFormat;

/**
 * Paints the contents of the gap that an AbstractComponentListPrinter leaves
 * between two components printed on the same page.
 */
public interface GapPainter
{

   /**
    * Tells whether the gap below a component is also painted when the
    * component ends on the page and no further component follows on it.
    */
   public boolean isToPaintAtPageBottom();


   /**
    * Paints the gap below the printer with the given index.
    *
    * @param printerList   The list printer that owns the gap.
    * @param printerIndex  The index of the printer above the gap.
    * @param g2            The page graphics.
    * @param pageFormat    The page format.
    * @param lineTop       The y position of the top of the gap on the page.
    */
   public void paintGapContents
   (
      AbstractComponentListPrinter printerList,
      int printerIndex,
      Graphics2D g2,
      PageFormat pageFormat,
      int lineTop
    );

}
