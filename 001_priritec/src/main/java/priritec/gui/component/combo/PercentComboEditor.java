package priritec.gui.component.combo;

/**
 * PercentComboEditor displays a fraction as a percentage (0-100) using a % sign and
 * accepts input with or without the % sign. It is intended for usage with a JComboBox editor.
 * The basic data value is still the fraction itself, NOT the percentage.
 * For instance, when you enter "118", that is the same as the value "1.18".
 * The allowable range (set optionally) is given as fractions, not as percentages.
 */

public class PercentComboEditor extends NumericComboEditor
  {
   /**
    * public constructor creates an PercentComboEditor with no range limit.
    * This invoked the (int columns, String label, boolean integralOnly) constructor.
    */

   public PercentComboEditor() 
     {
      // Four columns fit the longest usual text, "100%".
      super(4, null, true);
     }

   /**
    * public constructor creates an PercentComboEditor with no limited range.
    * This invoked the (int columns, String label, boolean integralOnly) constructor.
    * @param label a String describing the value being set.  This is used for all dialogs
    */

   public PercentComboEditor(String label) 
     {
      super(4, label, true);
     }

   /**
    * public constructor creates an PercentComboEditor with the given range limit.
    * This forwards to setRange for the actual data trimming.
    * @param minPercentage the minimum allowed fraction (e.g. 10%, 50%, ...)
    * @param maxPercentage the maximum allowed fraction
    */

   public PercentComboEditor(float minPercentage, float maxPercentage, String label) 
     {
      // Limits are fractions, e.g. 0.1 and 2.0 allow 10% to 200%.
      super(4, minPercentage, maxPercentage, label, true);
     }

   /**
    * format the given value as a string.  This is used when the setItem method
    * puts a value into the editor.
    * @return the String version of the given value 
    */

   protected String formatValue(float value) 
     {
      // Shows whole percent, e.g. 1.18 becomes "118%" and 0.125 becomes "13%".
      return (new StringBuffer().append(Math.round(value*100.0f)).append("%").toString());
     }

   /**
    * Test whether the given value is a correct value.
    * @param value a float value input
    * @return true if the value is in range and differs from the current value;
    *	       shows an error dialog if the value is out of range
    */

   protected boolean isValid(float value)
     {
      Float oldValue = getCurrentValue();
      boolean result = true;
      float min = 0.0f;
      float max = 0.0f;

      if (isRangeSet())
        {
         min = getMinValue();
         max = getMaxValue();
         if ((value<min) || (value>max))
           {
            // Limits are shown as truncated whole percentages, e.g. 0.5 and 2.0 give "between 50
            // and 200".
            showError(getRangeMessage().replaceAll("<min>", Integer.toString((int)(100.0f*min))).replaceAll("<max>", Integer.toString((int)(100.0f*max))));
            result = false;
           }
        }
      if (result && (oldValue != null))
        {
         result = (value != oldValue.floatValue());
        }
      return (result);
     }  // protected boolean isValid(float value)

   /**
    * parse the given object as a float value (with or without % sign)
    * @param item the Object to test
    * @return the float version of the given String item.
    * @exception NumberFormatException if item cannot be parsed to a number.
    */

   protected float parseValue(String item) throws NumberFormatException
     {
      float result = 0.0f;
      String temp = item.trim();
      // Empty or blank input gives -1, skips the % check, and then makes parseFloat throw
      // NumberFormatException.
      int last = temp.length()-1;

      // Only a trailing % is removed; "%50" still fails to parse.
      if ((last >= 0) && (temp.charAt(last) == '%'))
        {
         temp = temp.substring(0, last);
        }

      // Rounded to whole percent before dividing, e.g. "12.6%" gives 13 and then 0.13, and "118"
      // gives 1.18.
      result = Math.round(Float.parseFloat(temp))/100.0f;
      return (result);
     }

  }  // public class PercentComboEditor extends NumericComboEditor
