package jpdf.printer;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;

/**
 * Prints a list of components one below the other, each with the printer that
 * fits its class (see DefaultComponentPrinterBuilder), leaving a gap between
 * components that share a page.
 */
public class ComponentListPrinter extends AbstractComponentListPrinter
{

   /**
    * @param components     The components to print, in print order.
    * @param primaryIndex   The index of the component whose attributes
    *                       decorate the pages.
    * @param title          The title of the print job.
    * @param attributeSets  The print attributes of each component.
    * @param gapHeight      The gap below each component that is not a
    *                       PrintGapGettable.
    */
   public ComponentListPrinter
   (
      final JComponent[] components,
      final int primaryIndex,
      final String title,
      final PrintRequestAttributeSet[] attributeSets,
      final int gapHeight
   )
   {
      super
      (
         buildPrinters(components, title),
         attributeSets,
         title,
         buildGapArray(components, gapHeight),
         primaryIndex
       );
   }


   private static AbstractComponentPrinter[] buildPrinters(final JComponent[] components, final String title)
   {
      if (components == null)
      {
         throw new IllegalArgumentException("The Component List cannot be null.");
      }
      final AbstractComponentPrinter[] printers = new AbstractComponentPrinter[components.length];
      final ComponentPrinterBuilder builder = new DefaultComponentPrinterBuilder();
      for (int i = 0; i < components.length; i++)
      {
         if (components[i] instanceof ComponentPrinterBuilder)
         {
            printers[i] = ((ComponentPrinterBuilder)components[i]).buildComponentPrinter(components[i], title);
         }
         else
         {
            printers[i] = builder.buildComponentPrinter(components[i], title);
         }
      }
      return printers;
   }

}
