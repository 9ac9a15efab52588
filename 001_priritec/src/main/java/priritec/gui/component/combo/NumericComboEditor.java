package priritec.gui.component.combo;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import priritec.gui.manage.BasicOptionPaneManager;

/**
 * NumericComboEditor displays a Float value as a float or an int string;
 * and performs range limit checks on the results.  It is intended for usage with
 * a JComboBox editor.
 * This class has by itself very little practical usage other than limiting the range of real (Float) values.
 */

public class NumericComboEditor extends BaseComboEditor
  {
   /**
    * true if value is integral only.
    */
   private final boolean integralOnly;
   /**
    * the last editor value set.
    */

   private Float currentValue = null;

   /**
    * error title used as message dialog title
    */

   private String errorTitle = null;

   /**
    * message showed when value out of range.
    * Contains the <min> and <max> markers which are replaced by the range.
    */

   private String rangeMessage = null;

   /**
    * true if range was set explicitly
    */

   private boolean rangeSet = false;

   /**
    * minimum allowed value (only if range is set)
    */

   private float minValue = 0;

   /**
    * maximum allowed value (only if range is set)
    */

   private float maxValue = 0;

/*******************************************************************************
 ********************************** CONSTRUCTOR *******************************
 ******************************************************************************/

   /**
    * public constructor creates an NumericComboEditor with no range limit.
    * @param integral true if only integral values are displayed
    */

   public NumericComboEditor(int columns, String label, boolean integral) 
     {
      // With a null label no title is set, and getRangeMessage falls back to its default text.
      super(columns);
      integralOnly = integral;
      if (label != null)
        {
         setErrorTitle("Invalid " + label);
         setRangeMessage("The " + label + " must be between <min> and <max>.");
        }
     }

   /**
    * public constructor creates an NumericComboEditor with the given range limit.
    * This forwards to setRange for the actual data trimming.
    * @param min the minimum allowed fraction (e.g. 10%, 50%, ...)
    * @param max the maximum allowed fraction
    */

   public NumericComboEditor(int columns, float min, float max, String label, boolean integral) 
     {
      super(columns);
      String text = null;
      // Checked here as well as in setRange so the message can name the label; min equal to max is
      // rejected too.
      if (min >= max)
        {
         text = "Invalid " + label + " Combo Box range: " + Float.toString(min) +
                                                                     " - " + Float.toString(max);
         throw (new IllegalArgumentException(text));
        }
      integralOnly = integral;
      if (label != null)
        {
         setErrorTitle("Invalid " + label);
         setRangeMessage("The " + label + " must be between <min> and <max>.");
        }
      // The range is set last, after the messages are in place.
      setRange(min, max);
     }

   /********************************************************************************
    ************************ STANDARD ComboBoxEditor METHODS *********************
    ******************************************************************************/

   /**
    * get the title used on error dialog.
    * @return the String used as title for error dialogs
    */

   public String getErrorTitle()
     {
      return (errorTitle);
     }

   /**
    * return the edited item object.
    * @return Float the corresponding number to the data in the editor field.
    */

   public Object getItem()
     {
      Float result = null;
      float temp = 0.0f;
      try
        {
         // No range check here. Unparseable text is replaced by the last good value, which is also
         // returned and may be null.
         temp = parseValue(getEditorField().getText());
         result = new Float(temp);
        }
       catch (NumberFormatException nfx)
        {
         result = resetToCurrent();
        }
      return (result);
     }

   /**
    * get the string to show in error messages when a value out of range
    * is entered.
    * @return a String describing what to do.
    */

   public String getRangeMessage()
     {
      // Used when no message was set; <min> and <max> are filled in by isValid.
      return (rangeMessage != null) ? rangeMessage : "The value must be between <min> and <max>.";
     }

   /**
    * set the title used on error dialog.
    * @param title the String used as title for error dialogs
    */

   public void setErrorTitle(String title)
     {
      errorTitle = title;
     }

   /**
    * set the text editor to display the text representation of the given object.
    * @param value the object to display.
    */

   public void setItem(Object value)
     {
      float floatValue = 0.0f;
      // Anything that is not a Float, null included, is ignored and leaves the text unchanged.
      if (value instanceof Float)
        {
         floatValue = ((Float)value).floatValue();
         // Out-of-range values show an error dialog, and a value equal to the current one is also
         // rejected; in both cases the text stays as it is.
         if (isValid(floatValue))
           {
            getEditorField().setText(formatValue(floatValue));
            setCurrentValue((Float)value);
           }
        }
     }

  /**
   * set the string to show in error messages when a value out of range
   * is entered.
   * @param message the String describing what to do.
   */

   public void setRangeMessage(String message)
     {
      rangeMessage = message;
     }

/*******************************************************************************
 ****************************** PROTECTED METHODS (for override) ***************
 ******************************************************************************/

   /**
    * clear the numeric editor field.
    */

   protected void clearValue()
     {
      getEditorField().setText("");
      setCurrentValue((Float)null);
     }

   /**
    * show the given message in an error dialog.
    * @param message the String to show
    */

   protected void showError(String message)
     {
      BasicOptionPaneManager.displayMessageDialog(SwingUtilities.getWindowAncestor(getEditorField()), getErrorTitle(),
                                             message, JOptionPane.ERROR_MESSAGE, true);
     }

   /**
    * format the given value as a string.  This is used when the setItem method
    * puts a value into the editor.
    * @return the String version of the given value 
    */

   @SuppressWarnings("boxing")
   protected String formatValue(float value)
     {
      String result = null;
      if (integralOnly)
        {
         // Math.round rounds halves up, e.g. 2.5 gives "3" and -2.5 gives "-2".
         result = Integer.toString(Math.round(value));
        }
       else
        {
         result = Float.toString(value);
        }
      return (result);
     }

   /**
    * get the maximum allowed value (only meaningful of isRangeSet returns true). 
    * @return the maximum allowed value (only meaningful of isRangeSet returns true).  
    */

   protected float getMaxValue()
     {
      return (maxValue);
     }

   /**
    * get the minimum allowed value (only meaningful of isRangeSet returns true).
    * @return the minimum allowed value (only meaningful of isRangeSet returns true).
    */

   protected float getMinValue()
     {
      return (minValue);
     }


   /**
    * get the last value set.
    * @return the last value set (from user, known validation)
    */

    protected Float getCurrentValue()
      {
       return (currentValue);
      }

   /**
    * return true if an explicit range is used to limit this cellEditor's value
    * @return true if range was explicitly set (with setRange).
    */

   protected boolean isRangeSet()
     {
      return (rangeSet);
     }

   /**
    * Test whether the given value is a correct value.
    * @param value a float value input
    * @return true if the value is in range and differs from the current value;
    *	       shows an error dialog if the value is out of range
    */

   @SuppressWarnings("boxing")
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
            // For a range of 0.5 to 2, the message reads "between 0.5 and 2.0".
            showError(getRangeMessage().replaceAll("<min>", Float.toString(min)).replaceAll("<max>", Float.toString(max)));
            result = false;
           }
        }
      if (result && (oldValue != null))
        {
         // Exact float comparison; entering the current value again counts as invalid, so no
         // action is posted for an unchanged value.
         result = (value != oldValue.floatValue());
        }
      return (result);
     }

   /**
    * parse the given object as a float value
    * @param item the Object to test
    * @return the float version of the given String item.
    * May be overridden for text field formats other than float.
    * @exception NumberFormatException if item cannot be parsed to a float.
    */

   protected float parseValue(String item) throws NumberFormatException
     {
      // Float.parseFloat ignores surrounding whitespace and also accepts forms such as "1e3".
      return (Float.parseFloat(item));
     }

   /**
    * set the range of Float numbers allowed.
    * @param min the minimum float value.
    * @param max the maximum float value.  Must be greater than min.
    */

   protected void setRange(float min, float max)
     {
      String text = null;
      // On a rejected range nothing changes, including the earlier range.
      if (min >= max)
        {
         text = "Invalid Numeric Combo Box range: " + Float.toString(min) +
                                                                     " - " + Float.toString(max);
         throw (new IllegalArgumentException(text));
        }
      rangeSet = true;
      minValue = min;
      maxValue = max;
     }

/*******************************************************************************
 ************************** PRIVATE PARENT CLASS METHODS  **********************
 ******************************************************************************/

   /**
    * A post action may occur on return (we are an editor component) depending
    * on whether we have valid numeric data.
    * @return true if the string represents a valid float
    */

   protected boolean canPostAction()
     {
      boolean result = false;
      float temp = 0.0f;
      try
        {
         // Unparseable, out-of-range or unchanged input all block the action.
         temp = parseValue(getEditorField().getText());
         result = isValid(temp);
        }
       catch (NumberFormatException nfx) {}
      if (!result)
        {
         // The field goes back to the last good value, or is emptied if there is none.
         resetToCurrent();
        }
      return (result);
     }

/*
    * Set the text field back to the last good value set.
    * @return the current value, or null if none was set.
    */

   private Float resetToCurrent()
     {
      JTextField editor = getEditorField();
      Float fValue = getCurrentValue();
      if (fValue != null)
        {
         editor.setText(formatValue(fValue.floatValue()));
        }
       else
        {
         editor.setText("");
        }
      return (fValue);
     }

   /**
    * set the current value.  The current value is the one displayed
    * in the text field, <b>not</b> necessarily the last selected value.
    * @param value the last value set (only if good).
    */

   private void setCurrentValue(Float value)
     {
      // Only ever set from a value that has passed isValid, or cleared to null.
      currentValue = value;
     }

  }  // public class NumericComboEditor extends BaseComboEditor
