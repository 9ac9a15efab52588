package jpdf.wrap;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.function.IntPredicate;

import javax.print.attribute.standard.PageRanges;

/**
 * An OddEvenPagePrintableWrapper prints only the odd or only the even pages of a
 * Printable, one after the other: its first page is the first odd (or even) page of
 * the target, and so on. With page ranges, only target pages within them are printed;
 * the print job asks for pages within the ranges only, so the n-th page asked for is
 * the n-th selected page of the target.
 */

public class OddEvenPagePrintableWrapper extends AbstractPrintableWrapper
  {
   /**
    * The page ranges of the print request; null for all pages.
    */

   private final PageRanges pageRanges;

   /**
    * true to print the even pages, false to print the odd pages.
    */

   private final boolean evenOnly;

/*******************************************************************************
 ******************************* CONSTRUCTOR ***********************************
 ******************************************************************************/

   /**
    * OddEvenPagePrintableWrapper constructor.
    * @param printable A Printable object to paint.
    * @param pageRanges The page ranges of the print request, or null for all pages.
    * @param evenOnly true to print only the even pages, false to print only the odd pages.
    */

   public OddEvenPagePrintableWrapper(Printable printable, PageRanges pageRanges, boolean evenOnly)
     {
      super(printable);
      this.pageRanges = pageRanges;
      this.evenOnly = evenOnly;
     }

/*******************************************************************************
 ********************************** METHODS ************************************
 ******************************************************************************/

   /**
    * Prints the target page that is selected for the given page index.
    */

   public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException
     {
      int pageNumber = findSelectedPageNumber(pageRanges, computePosition(pageIndex), this::isOfParity);
      if (pageNumber < 1)
        {
         return (NO_SUCH_PAGE);
        }
      return (TARGET_PRINTABLE.print(g, pf, pageNumber - 1));
     }

   /**
    * Returns the position of the page index among the pages that the job prints:
    * with page ranges, the number of range members before it.
    */

   private int computePosition(int pageIndex)
     {
      if (pageRanges == null)
        {
         return (pageIndex);
        }
      int position = 0;
      int member = pageRanges.next(0);
      while ((member != -1) && (member <= pageIndex))
        {
         position++;
         member = pageRanges.next(member);
        }
      return (position);
     }

   /**
    * Returns the 1-based number of the target page at the given position among the pages
    * within the page ranges (all pages if null) that the test selects, or -1 if there is none.
    */

   static int findSelectedPageNumber(PageRanges pageRanges, int position, IntPredicate selected)
     {
      int count = -1;
      int pageNumber = 0;
      while (true)
        {
         pageNumber = (pageRanges == null) ? (pageNumber + 1) : pageRanges.next(pageNumber);
         if (pageNumber == -1)
           {
            return (-1);
           }
         if (selected.test(pageNumber) && (++count == position))
           {
            return (pageNumber);
           }
        }
     }

   private boolean isOfParity(int pageNumber)
     {
      return (((pageNumber % 2) == 0) == evenOnly);
     }

  }
