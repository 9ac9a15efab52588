package priritec.gui.component.button;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import priritec.gui.constant.DimensionConstants;

/**
 * ButtonFactory creates standard ButtonPanels; default size is medium;
 * can specify other sizes of JButtons and the layout of the ButtonPanel.
 * Special factory methods are available for Option panels which include
 * an Apply button, and for Dialog panels which include a Cancel button.
 */

public final class ButtonFactory
  {
   /**
    * By default, this uses medium sized buttons.
    */
    
   public static final Dimension defaultSize = DimensionConstants.mediumButtonSize;
   
   /**
    * create a ButtonPanel in which the Ok button is at the left.
    */
    
   public static ButtonPanel createPanel(ActionListener listener, boolean stretch)
     {
      // Labels are "Ok" then "Cancel".
      return (createPanel(listener, defaultSize, defaultLabels(), stretch));
     }
     
   /**
    * create a ButtonPanel in which the action button (Apply, Ok, etc) is at the left.
    * @param okLabel the label for the OK button
    */
   
   public static ButtonPanel createPanel(ActionListener listener, String okLabel, boolean stretch)
     {
      // The given label replaces "Ok"; "Cancel" always comes second.
      return (createPanel(listener, defaultSize, labelsWithCancel(okLabel), stretch));
     }
   
   /**
    * create a ButtonPanel in which the action button (Apply, Ok, etc) is at the left.
    * @param size the Dimension of the JButtons to use
    */
 
   public static ButtonPanel createPanel(ActionListener listener, Dimension size, boolean stretch)
     {
      return (createPanel(listener, size, defaultLabels(), stretch));
     }
   
   /**
    * create a ButtonPanel in which the Ok button is at the left.
    * The ok, cancel and apply flags tell which buttons to create (true means creating, false means omitting)
    */
    
   public static ButtonPanel createPanel(ActionListener listener, boolean ok, boolean cancel, 
                                         boolean apply, boolean stretch)
     {
      ButtonPanel result = null;
      // Order is always Ok, Cancel, Apply; with all three flags false the panel has no buttons.
      String[] labels = labelsFor(ok, cancel, apply);
      result = createPanel(listener, defaultSize, labels, stretch);
      return (result);
     }
   
   /**
    * create a ButtonPanel with the given size, and in which the Ok button is at the left.
    * The ok, cancel and apply flags tell which buttons to create (true means creating, false means omitting)
    */
    
   public static ButtonPanel createPanel(ActionListener listener, Dimension size,
                                         boolean ok, boolean cancel, boolean apply, 
                                         boolean stretch) 
     {
      ButtonPanel result = null;
      String[] labels = labelsFor(ok, cancel, apply);
      result = createPanel(listener, size, labels, stretch);
      return (result);
     }

   /**
    * create  ButtonPanel with the given size, and in which the first button is at the left.
    */
   
   public static ButtonPanel createPanel(ActionListener listener, Dimension size, 
                                         String[] labels, boolean stretch)
     {
      ButtonPanel panel = null;
      // Stretch spreads the buttons in a Box with glue; otherwise they are centered in a flow
      // layout.
      if (stretch)
        {
         panel = new HorizontalButtonPanel(listener, labels, size);
        }
       else
        {
         panel = new FlowButtonPanel(listener, labels, size);
        }
      return (panel);
     }
                   
   private static String[] defaultLabels() 
     {
      // A new array on every call, so a panel never shares a label array with another.
      String[] result = {"Ok", "Cancel"};
      return (result);
     }
     
   private static String[] labelsWithCancel(String okLabel)
     {
      String[] result = new String[2];
      result[0] = okLabel;
      result[1] = "Cancel";
      return (result);
     }
     
   private static String[] labelsFor(boolean ok, boolean cancel, boolean apply)
     {
      // First pass counts the flags so the array has exactly that size, e.g. ok and apply give
      // {"Ok", "Apply"}.
      int count = 0;
      
      if (ok)
        {
         count++;
        }
      if (cancel)
        {
         count++;
        }
      if (apply)
        {
         count++;
        }
      String[] labels = new String[count];      
      // Reset to serve as the write index for the second pass.
      count = 0;
      if (ok)
        {
         labels[count] = "Ok";
         count++;
        }
      if (cancel)
        {
         labels[count] = "Cancel";
         count++;
        }
      if (apply)
        {
         labels[count] = "Apply";
         count++;
        }
      return (labels);
     }
       
  }
