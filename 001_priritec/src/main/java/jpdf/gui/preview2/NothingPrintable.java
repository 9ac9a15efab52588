/*
 * Stands in as a printable with no pages: its page counts are 0, print always answers NO_SUCH_PAGE
 * and the printed page index is the sentinel NO_PAGE_INDEX.
 */
package jpdf.gui.preview2;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.utility.AttributeSetFactory;
import jpdf.utility.PrintUtility;

/*
 * Printable without pages, used when nothing is to be printed.
 */
public class NothingPrintable implements FullyNavigableAttributeSetPrintable
{
   /**
    * Sentinel returned by getPrintedPageIndex; PreviewPageView.renderPage returns no image when
    * given this index.
    */
   public static final int NO_PAGE_INDEX = -1;

   private final PrintRequestAttributeSet pageAttributes;

   public NothingPrintable()
   {
      // Built once here; because setAttributeSet ignores its argument, getAttributeSet always
      // returns this set.
      this.pageAttributes = AttributeSetFactory.buildNew(false, PrintUtility.DEFAULT_MEDIA_SIZE_NAME, 0.5F);
   }

   public PrintRequestAttributeSet getAttributeSet()
   {
      return pageAttributes;
   }

   public void setAttributeSet(PrintRequestAttributeSet attrSet)
   {
      //ignore
   }

   public int computePageCount(PageFormat pageFormat)
   {
      return 0;
   }

   public int getPageCount()
   {
      return 0;
   }

   public int getPrintedPageIndex()
   {
      return NO_PAGE_INDEX;
   }

   public int print(Graphics g, PageFormat pageFormat, int pageIndex)
   {
      return Printable.NO_SUCH_PAGE;
   }
}
