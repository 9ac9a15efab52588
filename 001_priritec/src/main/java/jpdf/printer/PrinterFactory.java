package jpdf.printer;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;

/**
 * Builds printers for components.
 */
public class PrinterFactory
{

   private static final ComponentPrinterBuilder DEFAULT_BUILDER = new DefaultComponentPrinterBuilder();


   private PrinterFactory()
   {
   }


   /**
    * Builds the printer for a component: the component builds it when it is a
    * ComponentPrinterBuilder, else the DefaultComponentPrinterBuilder does.
    *
    * @param component     The component to print.
    * @param title         The title of the printer.
    * @param attributeSet  The print attributes of the printer, or null to keep
    *                      the default print attributes.
    * @return The printer.
    */
   public static AbstractComponentPrinter buildComponentPrinter
   (
      final JComponent component,
      final String title,
      final PrintRequestAttributeSet attributeSet
   )
   {
      AbstractComponentPrinter printer = null;
      if (component instanceof ComponentPrinterBuilder)
      {
         printer = ((ComponentPrinterBuilder)component).buildComponentPrinter(component, title);
      }
      else
      {
         printer = DEFAULT_BUILDER.buildComponentPrinter(component, title);
      }
      if (attributeSet != null)
      {
         printer.setAttributeSet(attributeSet);
      }
      return printer;
   }

}
