package jpdf.printer;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JTree;

import jpdf.ability.CloneableViewComponent;

/**
 * Builds the printer that fits the class of a component: a
 * TableComponentPrinter for a JTable, a TreeComponentPrinter for a JTree, a
 * TextPanePrinter, EditorPanePrinter or TextAreaPrinter for the text
 * components, a CloneableGenericComponentPrinter for a CloneableViewComponent
 * and a GenericComponentPrinter for any other component.
 */
public class DefaultComponentPrinterBuilder implements ComponentPrinterBuilder
{

   public DefaultComponentPrinterBuilder()
   {
   }


   public AbstractComponentPrinter buildComponentPrinter(final JComponent component, final String title)
   {
      AbstractComponentPrinter printer = null;
      if (component instanceof JTable)
      {
         printer = new TableComponentPrinter((JTable)component, title);
      }
      else if (component instanceof JTree)
      {
         printer = new TreeComponentPrinter((JTree)component, title);
      }
      else if (component instanceof JTextPane)
      {
         printer = new TextPanePrinter((JTextPane)component, title);
      }
      else if (component instanceof JEditorPane)
      {
         printer = new EditorPanePrinter((JEditorPane)component, title);
      }
      else if (component instanceof JTextArea)
      {
         printer = new TextAreaPrinter((JTextArea)component, title);
      }
      else if (component instanceof CloneableViewComponent)
      {
         printer = new CloneableGenericComponentPrinter(component, title);
      }
      else
      {
         printer = new GenericComponentPrinter(component, title);
      }
      return printer;
   }

}
