package priritec.gui.component.combo;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * a PercentageComboBox is a drop-down List displaying a fixed set of percentage values.  A custom
 * field with % sign and integer data is used.
 */

public class PercentageComboBox extends FloatComboBox
  {
   /***************************************************************************
    ********************************** CellRenderer *************************
    **************************************************************************/

   private static class PercentageCellRenderer extends DefaultListCellRenderer
     {
      private PercentageCellRenderer()
        {
        }

      /**
       * implementation of the ListCellRenderer interface method.
       */

      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                                                    boolean cellHasFocus)
        {
         float flValue = 0.0f;
         // The superclass sets colours and selection; only the text is replaced below, and
         // non-numbers keep the default text.
         super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
         if (value instanceof java.lang.Number)
           {
            flValue = ((Number)value).floatValue();
            // E.g. 0.25 is shown as "25%".
            setText(new StringBuffer().append(Integer.toString(Math.round(flValue*100.0f))).append("%").toString());
           }
         return this;
        }
     }

/*******************************************************************************
 ********************************** CONSTRUCTOR ******************************
 ******************************************************************************/

   /**
    * create the PercentageComboBox.
    * @param values the fractions to list.
    */

   public PercentageComboBox(float[] values, String itemName) 
     {
      // No range limit: every given value is listed, and the editor accepts any percentage.
      super(values, new PercentageCellRenderer(), new PercentComboEditor(itemName));
     }

   /**
    * create the PercentageComboBox limited to the given range.
    * @param chosenValues the fractions to list.
    */

   public PercentageComboBox(float[] chosenValues, float min, float max, String itemName) 
     {
      // The same min and max go to the list filtering and to the editor, so the list and the typed
      // input share one range.
      super(filterRange(chosenValues, min, max), new PercentageCellRenderer(), new PercentComboEditor(min, max, itemName));
     }

   /**
    * the selected percentage as a fraction (1.0 is 100%).
    * @return the selected fraction.
    */

   public float getPercentage()
     {
      return getValue2();
     }

  }
