package priritec.gui.component.button;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * FlowButtonPanel displays the JButtons centered in a flow layout
 * with a fixed gap between them.
 */

public class FlowButtonPanel extends ButtonPanel
  {
   /**
    * create a horizontal button panel with the given labels, listener, and size.
    * @param listener the event listener for the buttons to respond
    * @param labels the text to place on the buttons
    * @param size the size for the buttons in the panel
    */

   public FlowButtonPanel(ActionListener listener, String[] labels, Dimension size)
     {
      super();
      layoutButtons(labels, listener, size);
     }

/*******************************************************************************
 ********************************* METHODS *************************************
 ******************************************************************************/

   /**
    * create the internal JButtons and center them in the panel
    */

   private void layoutButtons(String[] labels, ActionListener listener, Dimension size)
     {
      JButton button = null;

      // Centered, with 20 pixel horizontal and 8 pixel vertical gaps; FlowLayout wraps buttons to
      // a new row when the panel is too narrow.
      setLayout(new FlowLayout(FlowLayout.CENTER, 20, 8));
      for (int n=0; n<labels.length; n++)
        {
         // Buttons are created in label order; an empty label array gives an empty panel.
         button = createButton(labels[n], listener, size);
         add(button);
        }
     }

  }
