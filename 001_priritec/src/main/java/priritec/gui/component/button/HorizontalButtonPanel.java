package priritec.gui.component.button;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;

/**
 * HorizontalButtonPanel displays the JButtons horizontally in a panel
 * with glue spring constraints.
 */

public class HorizontalButtonPanel extends ButtonPanel
  {
   /**
    * create a horizontal button panel with the given labels, listener, and size using default strut width
    * @param listener the event listener for the buttons to respond
    * @param labels the text to place on the buttons
    * @param size the size for the buttons
    */

   public HorizontalButtonPanel(ActionListener listener, String[] labels, Dimension size)
     {
      // Uses a 10 pixel gap between buttons.
      this(listener, labels, size, 10);
     }

   /**
    * create a horizontal button panel with the given labels, listener, and size.
    * @param listener the event listener for the buttons to respond
    * @param labels the text to place on the buttons
    * @param size the size for the buttons in the panel
    * @param strutWidth is the margin between buttons
    */

   public HorizontalButtonPanel(ActionListener listener, String[] labels, Dimension size, int strutWidth)
     {
      super();
      layoutButtons(labels, listener, size, strutWidth);
     }

   /**
    * get the List of JButtons in this panel.
    * Since the buttons are in a Box, we need to get the buttons of that Box
    */

   public JButton[] getButtons()
     {
      // Relies on the Box added by layoutButtons being the first child; adding any component
      // before it breaks this cast.
      Box box = (Box)getComponents()[0];
      return (findButtons(box));
     }

/*******************************************************************************
 ********************************* METHODS *************************************
 ******************************************************************************/

   /**
    * create the internal JButtons and center them in a Box
    */

   private void layoutButtons(String[] labels, ActionListener listener, Dimension size, int strutWidth)
     {
      JButton button = null;
      Box box = Box.createHorizontalBox();
      // An empty label array gives -1, so the loop is skipped and the box holds only the two
      // glues.
      int last = labels.length-1;

      // Glue on both ends takes up the spare width and keeps the buttons centered.
      box.add(Box.createGlue());
      for (int n=0; n<=last; n++)
        {
         button = createButton(labels[n], listener, size);
         box.add(button);
         // Struts only go between buttons, e.g. three buttons get two struts.
         if (n<last)
           {
            box.add(Box.createHorizontalStrut(strutWidth));
           }

         }
      box.add(Box.createGlue());
      add(box);
     }

  }
