/*
 * Base for toolbar sections that show one combo box whose entries each carry print request
 * attributes. The constructor asks the subclass for the option list and builds the combo box from
 * it. It then adds an optional label and the box, and brings the box in line with the control
 * panel's current attribute set through handleAttributeSetChange. When the user picks an entry,
 * handleOptionSelection strips the attribute categories the option names from the control panel's
 * shared attribute set, adds the option's own attributes, and tells the control panel which panel
 * made the change.
 */
package jpdf.gui.preview2.toolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttribute;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import jpdf.gui.preview2.AttributeSetChangeObserver;
import jpdf.gui.preview2.PreviewPrintableControlPanel;

public abstract class AbstractComboBoxToolbarPanel extends AbstractPreviewToolbarPanel
  implements AttributeSetChangeObserver
{
  /**** FIELDS ****/

  protected final ToolbarComboBox COMBO_BOX;


  /**** CONSTRUCTOR AND METHODS ****/

  public AbstractComboBoxToolbarPanel(PreviewPrintableControlPanel controlPanel,
    String label)
  {
    this(controlPanel, label, null);
  }


  public AbstractComboBoxToolbarPanel(PreviewPrintableControlPanel controlPanel,
    String label, Locale locale)
  {
    super(controlPanel);

    // buildComboBoxOptionList runs here, before the subclass's own constructor body has run, so an
    // override must not depend on the subclass's instance fields; the same holds for
    // handleAttributeSetChange below.
    COMBO_BOX = new ToolbarComboBox(buildComboBoxOptionList(locale));
    addControls(label, locale);

    // configure the combo box for the current container state
    handleAttributeSetChange(controlPanel.getPrintAttributeSet());
  }


  protected void addControls(String label, Locale locale)
  {
    if(label != null)
      add(new JLabel(label));
    add(COMBO_BOX);
  }


  protected abstract ComboBoxOption[] buildComboBoxOptionList(Locale locale);


  /**
   * The attribute set belongs to the control panel and is edited in place. For an option built
   * from one PrintRequestAttribute and its class, that class is removed first and then the single
   * attribute is added, so the set ends with that value for the category. Options built without
   * classes remove nothing, and null entries in the class array are skipped.
   */
  protected void handleOptionSelection(ComboBoxOption selectedOption)
  {
    int attributeIndex = 0;
    PrintRequestAttributeSet attributeSet;


    // get the attribute set
    attributeSet = previewControlPanel.getPrintAttributeSet();

    // remove all related attributes

    if(ComboBoxOption.getClasses(selectedOption) != null)
    {
      int maxIndex = ComboBoxOption.getClasses(selectedOption).length;
      for(attributeIndex = 0; attributeIndex < maxIndex; attributeIndex++)
        if(ComboBoxOption.getClasses(selectedOption)[attributeIndex] != null)
          attributeSet.remove(ComboBoxOption.getClasses(selectedOption)[attributeIndex]);
    }

    // add the new attributes associated with the chosen option to
    // the current attribute set

    if(ComboBoxOption.getAttributes(selectedOption) != null)
    {
      attributeSet.addAll(ComboBoxOption.getAttributes(selectedOption));
    }


    // give the attribute set change handler a chance to respond

    previewControlPanel.handleAttributeSetUpdate(this);
  }


  /**** NESTED CLASSES ****/

  protected class ToolbarComboBox extends JComboBox implements ActionListener
  {
    /**** CONSTRUCTOR AND METHODS ****/
    private ToolbarComboBox(ComboBoxOption[] options)
    {
      super(options);
      // The listener is added after super(options), so the first entry, which the model selects
      // while being filled, does not trigger handleOptionSelection during construction.
      addActionListener(this);
    }


    public void actionPerformed(ActionEvent actionEvent)
    {
      ComboBoxOption selectedOption;

      // get the current selected item
      selectedOption = (ComboBoxOption)COMBO_BOX.getSelectedItem();

      handleOptionSelection(selectedOption);
    }


    /**
     * Both overrides cast before adding, so any item that is not a ComboBoxOption fails with a
     * ClassCastException instead of reaching the model, which keeps the cast in actionPerformed
     * valid.
     */
    public void addItem(Object anObject)
    {
      super.addItem((ComboBoxOption)anObject);
    }


    public void insertItemAt(Object anObject, int index)
    {
      super.insertItemAt((ComboBoxOption)anObject, index);
    }
  }


  public static class ComboBoxOption
  {
    /**** FIELDS ****/

    private final String label;
    private final Class[] classes;
    private final PrintRequestAttributeSet attributes;


    /**** CONSTRUCTOR AND METHODS ****/

    protected ComboBoxOption(String label,
      PrintRequestAttribute attribute, Class attributeClass)
    {
      this(label, new HashPrintRequestAttributeSet(attribute),
        new Class[] {attributeClass});
    }


    protected ComboBoxOption(String label,
      PrintRequestAttributeSet attributes, Class[] attributeClasses)
    {
      this.label = label;
      this.attributes = attributes;
      this.classes = attributeClasses;
    }


    protected ComboBoxOption(String label, PrintRequestAttribute attribute)
    {
      this(label, new HashPrintRequestAttributeSet(attribute), null);
    }


    protected ComboBoxOption(String label, PrintRequestAttributeSet attributes)
    {
      this(label, attributes, null);
    }


    /**
     * The combo box's default renderer shows each option by this label.
     */
    public String toString()
    {
      return label;
    }


    static Class[] getClasses(ComboBoxOption option)
    {
      return option.classes;
    }


    static PrintRequestAttributeSet getAttributes(ComboBoxOption option)
    {
      return option.attributes;
    }
  }
}
