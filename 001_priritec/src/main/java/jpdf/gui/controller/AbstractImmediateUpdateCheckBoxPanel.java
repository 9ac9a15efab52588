package jpdf.gui.controller;

import javax.swing.JCheckBox;

import jpdf.gui.PrintInfoHolder;

/**
 * A print options panel holding one check box whose state is applied to the
 * print info holder as soon as the user changes it.
 */
public abstract class AbstractImmediateUpdateCheckBoxPanel
  extends AbstractPrintOptionsControllerPanel
{
  private PrintInfoHolder printInfoHolder = null;
  private JCheckBox controlCheckBox = null;
  private boolean defaultValue = false;

  /**
   * @param checkBoxText the text of the check box, also the title of this panel.
   */
  public AbstractImmediateUpdateCheckBoxPanel(String checkBoxText)
  {
    super(checkBoxText);
  }

  /**
   * Creates the check box, which updates the print options when it is clicked.
   * @param text the check box text.
   * @param selected the initial selection.
   * @param defaultValue the value of the option when the attribute set does not hold it.
   * @return the check box.
   */
  protected JCheckBox createControlCheckBox(String text, boolean selected, boolean defaultValue)
  {
    this.defaultValue = defaultValue;
    controlCheckBox = new JCheckBox(text, selected);
    controlCheckBox.addActionListener(new ImmediateUpdateActionListener());

    return controlCheckBox;
  }

  protected JCheckBox getControlCheckBox()
  {
    return controlCheckBox;
  }

  /**
   * @return the value of the option when the attribute set does not hold it.
   */
  protected boolean getDefaultValue()
  {
    return defaultValue;
  }

  protected PrintInfoHolder getPrintInfoHolder()
  {
    return (printInfoHolder != null) ? printInfoHolder : super.getPrintInfoHolder();
  }

  protected void setPrintInfoHolder(PrintInfoHolder printInfoHolder)
  {
    this.printInfoHolder = printInfoHolder;
  }
}
