package priritec.gui.component.button;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import priritec.gui.constant.DimensionConstants;
import priritec.gui.utility.ComponentUtility;

/**
 * A ButtonPanel has a list of known JButtons.
 * This is an abstract class.
 */

public abstract class ButtonPanel extends JPanel
  {
   /**
    * Size of a standard button
    */
    
   public static final Dimension buttonSize = DimensionConstants.largeButtonSize;
   
   /**
    * Size of wider button
    */
    
   public static final Dimension wideButtonSize = DimensionConstants.iconButtonSize;
        
/********************************************************************************
 ********************************* VARIABLES ************************************
 *******************************************************************************/

   /**
    * if set, this is the Dialog containing this panel
    */
    
   private JDialog dialog = null;   

/********************************************************************************
 *************************** STATIC public METHODS ******************************
 *******************************************************************************/
 
   /**
    * public API for creating a JButton.
    * This can be used by subclasses to create a button.
    * @param label String the text of the button
    * @param listener the event listener for this button
    * @param size the Dimension of the button, or null to keep the default size.
    */
     
   public static JButton createButton(String label, ActionListener listener, Dimension size)
     {
      // With a null size the button keeps its own preferred size. The label is also the button's
      // default action command, which a listener shared by all buttons can test.
      JButton result = new JButton(label);      
      if (size != null)
        {
         ComponentUtility.setFixedSize(result, size);
        }
      result.addActionListener(listener);
      return (result);
     }

/*******************************************************************************
 ********************************* METHODS *************************************
 ******************************************************************************/

   /**
    * get the List of JButtons in this panel.  A ButtonPanel assumes
    * that all JButtons instances are at the top level (all components
    * are JButtons).  Replace this method if the JButtons are buried
    * in some hierarchy
    */
     
   public JButton[] getButtons()
     {
      // Only direct children are found; a subclass that nests its buttons must override this, as
      // HorizontalButtonPanel does.
      return (findButtons(this));
     }
   
   /**
    * find all the JButtons that are direct children of the given Container
    */
    
   public static JButton[] findButtons(Container container)
     {
      JButton[] result = null;
      // Only direct children are checked; buttons inside nested containers are not found. The
      // result follows component order and is empty when there are none.
      Component[] components = container.getComponents();
      Vector<JButton> vector = null;
      
      // The capacity of 6 is only a starting size; the vector grows as needed.
      vector = new Vector<JButton>(6);
      for (int n=0; n<components.length; n++)
        {
         if (components[n] instanceof JButton)
           {
            vector.add((JButton)components[n]);
           }
        }
      result = vector.toArray(new JButton[vector.size()]);
      return (result);
     }

   /**
    * For ButtonPanels, enabling or disabling JButtons must propagate to
    * all buttons in the panel
    */
   
   public void setEnabled(boolean state)
     {
      // Every button found gets the same state as the panel.
      JButton[] buttons = getButtons();
      super.setEnabled(state);
      for (int n=0; n<buttons.length; n++)
        {
         buttons[n].setEnabled(state);
        }
     }

  }  // public class ButtonPanel extends JPanel
