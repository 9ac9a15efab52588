/*
 * Builds an ExceptionTracePrinter titled "Preview Error" for a throwable, with a fresh attribute
 * set whose page heading is red HTML naming the page that failed.
 */
package jpdf.gui.preview2;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.PageHeadHtml;
import jpdf.printer.ExceptionTracePrinter;
import jpdf.utility.AttributeSetFactory;
import jpdf.utility.PrintUtility;

/**
 * Used to report errors during the process of previewing
 */
class PreviewErrorPrinter extends ExceptionTracePrinter
{
   public PreviewErrorPrinter(Throwable exception, String pageNumberStr)
   {
      super(exception,
            "Preview Error",
            buildErrorAttributes(pageNumberStr)
           );
   }

   /**
    * For example, pageNumberStr "3" gives a heading of "*** ERROR: 3" in red, added to the set as
    * a PageHeadHtml attribute.
    */
   private static PrintRequestAttributeSet buildErrorAttributes(String pageNumberStr)
   {
      final PrintRequestAttributeSet attributeSet = AttributeSetFactory.buildNew(true, PrintUtility.DEFAULT_MEDIA_SIZE_NAME, 0.4F);
      final String headingText = "*** ERROR: " + pageNumberStr;
      final String htmlString = "<HTML><FONT color='red'>" + headingText + "</FONT></HTML>";
      final PageHeadHtml heading = new PageHeadHtml(htmlString);
      attributeSet.add(heading);
      return attributeSet;
   }
}
