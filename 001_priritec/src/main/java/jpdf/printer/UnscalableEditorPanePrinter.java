package jpdf.printer;

import javax.swing.JEditorPane;

import jpdf.ability.Unscalable;

/**
 * An EditorPanePrinter that is Unscalable: previews show its pages at their
 * printed size instead of scaling its content.
 */
public class UnscalableEditorPanePrinter extends EditorPanePrinter implements Unscalable
{

   /**
    * @param pane   The JEditorPane to print (a clone of it is printed).
    * @param title  The title of the printer.
    */
   public UnscalableEditorPanePrinter(final JEditorPane pane, final String title)
   {
      super(pane, title);
   }

}
