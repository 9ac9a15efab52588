package priritec.gui.component.combo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

/**
 * BaseComboEditor is the abstract superclass of all other Combo editors.
 * This class has the single JTextField for viewing and editing the combo box
 * values.
 */

public abstract class BaseComboEditor implements ComboBoxEditor
  {
   /**
    * insets of the editor text field.
    */

   private static final Insets editorInsets = new Insets(0, 3, 0, 0);

   /**
    * If the Combo box has a border, then do not show the internal text field border.
    */

   private static final boolean comboBorderSet = (UIManager.get("ComboBox.border") != null);

   /********************************************************************************
   ************************* INNER EditorTextField CLASS ****************************
   ******************************************************************************/

   private class EditorTextField extends JTextField
     {
      /**
       * Every field applies the optional disabled text colour from UIManager when it is created.
       */
      public EditorTextField()
        {
         super();
         applyDisabledColor();
        }

      public EditorTextField(String field, int columns)
        {
         super(field, columns);
         applyDisabledColor();
        }

      public Insets getInsets()
        {
         // Fixed insets of 3 pixels on the left, whatever border is installed.
         return (editorInsets);
        }

      public void postActionEvent()
        {
         // Enter only notifies the action listeners if canPostAction allows it; subclasses use
         // this to block invalid input.
         if (canPostAction())
           {
            super.postActionEvent();
           }
        }

      /**
       * only install if background is passed in was not explicitly set.
       */

      public void setBackground(Color color)
        {
         // A look-and-feel colour (UIResource) does not replace a background set explicitly; an
         // explicit colour is always applied.
         if ((getBackground() instanceof UIResource) || !(color instanceof UIResource))
           {
            super.setBackground(color);
           }
        }

      public void setBorder(Border border)
        {
         // comboBorderSet is read once when the class loads, so a later look-and-feel change does
         // not alter this check.
         if (comboBorderSet)
           {
            return;
           }
         super.setBorder(border);
        }

      public void setEnabled(boolean state)
        {
         super.setEnabled(state);
         // Color.WHITE and disabledBackground are not UIResource, so setBackground above always
         // applies them.
         setBackground(state?Color.WHITE:disabledBackground);
        }

      private void applyDisabledColor()
        {
         // Only applied when the key is defined; otherwise the field keeps its default disabled
         // text colour.
         Color disabledColor = UIManager.getColor("AbstractComboBoxEditor.disabledForeground");
         if (disabledColor != null)
           {
            setDisabledTextColor(disabledColor);
           }
        }

     }

/*******************************************************************************
 ****************************** CLASS VARIABLES *******************************
 ******************************************************************************/

   /**
    * The disabled background is set based on the UIManager value.
    * If the disabled foreground is black, this is the panel background color;
    * otherwise it is the text field background.
    */

   private static Color disabledBackground;

   /**
    * Runs once at class load; the chosen background key must be defined by then. Copying to a
    * plain Color drops any UIResource type, so the field's setBackground treats it as explicit.
    */
   static
     {
      if (UIManager.get("AbstractComboBoxEditor.disabledForeground") == Color.BLACK)
        {
         disabledBackground = new Color(UIManager.getColor("Panel.background").getRGB());
        }
       else
        {
         disabledBackground = new Color(UIManager.getColor("TextField.background").getRGB());
        }
     }

/*******************************************************************************
 ****************************** INSTANCE VARIABLES ****************************
 ******************************************************************************/

   /**
    * the combo box editor's field which follows from the ComboBoxEditor interface methods
    */

   private JTextField editorField = null;

/*******************************************************************************
 **************************** CONSTRUCTOR ************************************
 ******************************************************************************/

   /**
    * BaseComboEditor public constructor
    */

   public BaseComboEditor()
     {
      super();
      // Each editor owns its own text field; getEditorComponent hands out this same instance.
      editorField = new EditorTextField();
     }

   /**
    * BaseComboEditor public constructor
    * @param columns the number of text columns for the editor text field
    */

   public BaseComboEditor(int columns)
     {
      super();
      editorField = new EditorTextField("", columns);
     }

/*******************************************************************************
 ********************** STANDARD ComboBoxEditor METHODS *******************
 ******************************************************************************/

   /**
    * add an ActionListener.  In general, this is forwarded to the surrogate's editor.
    * @param l the ActionListener to add to the combo box.
    */

   public void addActionListener(ActionListener l)
     {
      editorField.addActionListener(l);
     }

   /**
    * get the editor component.  This is the TextField inside the combo box editor.
    * Note that the component is returned <b>not</b> the ComboBoxEditor itself.
    * <p>
    * @return the editor's component (the field) that builds the input.
    */

   public Component getEditorComponent()
     {
      return (editorField);
     }

   /**
    * remove an ActionListener.  In general, this is forwarded to the surrogate's editor.
    * @param l the ActionListener to remove from the combo box.
    */

   public void removeActionListener(ActionListener l)
     {
      editorField.removeActionListener(l);
     }

   /**
    * Select the single editable field as the available input.
    */

   public void selectAll()
     {
      editorField.selectAll();
      // Also requests focus, so the selected text can be typed over at once.
      editorField.requestFocus();
     }

/*******************************************************************************
 ****************** PRIVATE (SUBCLASS-ONLY) instance METHODS ***************
 ******************************************************************************/

    /**
    * associated field (for Object methods and getting input)
    */

   protected JTextField getEditorField()
     {
      return (editorField);
     }

   /**
    * this method determines whether to allow a post action.  By default,
    * any post action is allowed.  However, for combo boxes and strict inputs
    * which must fit a validation criteria, the method would be overridden.
    * @return boolean true if a postAction is allowed
    */

   protected boolean canPostAction()
     {
      // By default every Enter is passed on to the listeners.
      return (true);
     }

  }
