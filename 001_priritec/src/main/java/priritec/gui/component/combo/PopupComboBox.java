package priritec.gui.component.combo;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * extends JComboBox and implements the PopupMenuListener interface.
 * The listener methods do nothing; subclasses may override them.
 */

public class PopupComboBox 
  extends JComboBox
  implements PopupMenuListener
  {
   /**
    * None of the constructors adds this object as a PopupMenuListener; it must be registered
    * before the methods below are called.
    */
   public PopupComboBox()
     {
      super();
     }

   public PopupComboBox(Object[] items)
     {
      super(items);
     }

   public PopupComboBox(Vector items)
     {
      super(items);
     }

   public PopupComboBox(ComboBoxModel items)
     {
      super(items);
     }

   /**
    * called when the Popup is cancelled; does nothing.
    * @param e PopupMenuEvent the being-cancelled event
    */

   public void popupMenuCanceled(PopupMenuEvent e)
     {
     }

   /**
    * called when the Popup closes; does nothing.
    * @param e PopupMenuEvent the closing event
    */

   public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
     {
     }

   /**
    * called when the Popup opens; does nothing.
    * @param e PopupMenuEvent the opening event
    */

   public void popupMenuWillBecomeVisible(PopupMenuEvent e)
     {
     }

  } // public class PopupComboBox
