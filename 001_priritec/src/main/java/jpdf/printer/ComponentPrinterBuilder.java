package jpdf.printer;

import javax.swing.JComponent;

/**
 * Builds the printer for a component.
 */
public interface ComponentPrinterBuilder
{

   /**
    * Builds a printer for the component.
    *
    * @param component  The component to print.
    * @param title      The title of the printer.
    * @return The printer.
    */
   public AbstractComponentPrinter buildComponentPrinter(JComponent component, String title);

}
