package jpdf.printer;

import java.awt.Graphics2D;
import java.awt.print.PageFormat;

import javax.print.attribute.AttributeSet;

import jpdf.manage.PrintParameterHolder;

/**
 * Lets a client customize each page that a printer prints: the printer calls
 * it before it prints the page and prints on the graphics it returns.
 */
public interface PrintCustomizer
{

   /**
    * Customizes the printing of one page.
    *
    * @param graphics      The graphics the page is printed on.
    * @param pageFormat    The format of the page.
    * @param pageIndex     The zero based index of the page.
    * @param printer       The printer that prints the page.
    * @param attributeSet  The print attributes of the printer.
    * @param paramHolder   The print parameters of the printer.
    * @return The graphics to print the page on (usually <code>graphics</code>).
    */
   public Graphics2D customizePrint
   (
      Graphics2D graphics,
      PageFormat pageFormat,
      int pageIndex,
      AbstractPrinter printer,
      AttributeSet attributeSet,
      PrintParameterHolder paramHolder
    );

}
