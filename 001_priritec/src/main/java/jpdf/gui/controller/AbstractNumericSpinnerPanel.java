/*
 * Creates a 50x25 numeric spinner and a right-aligned label for a print-options panel, and keeps
 * the latest of each for subclasses. The flag fixed at construction picks the spinner kind: when
 * true, the superclass factory returns a spinner that updates print options whenever its value
 * changes.
 */
package jpdf.gui.controller;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jpdf.gui.PrintInfoHolder;

import priritec.gui.component.spinner.DeltaSpinner;

public abstract class AbstractNumericSpinnerPanel extends AbstractPrintOptionsControllerPanel
{
  /** A flag that indicates that numeric spinners managed by this
   *  should update the print info holder immediately. */
  protected final boolean UPDATED_IMMEDIATELY;

  /**
   * Stays null until setPrintInfoHolder is called; nothing in this class sets it.
   */
  private PrintInfoHolder printInfoHolder = null;

  private DeltaSpinner numericSpinner = null;
  private JLabel spinnerLabel = null;


  public AbstractNumericSpinnerPanel(String title, boolean updateImmediately)
  {
    super(title);

    UPDATED_IMMEDIATELY = updateImmediately;
  }

  protected DeltaSpinner createNumericSpinner(int min, int max, int value, int step)
  {
    // Each call replaces the stored spinner, so getNumericSpinner returns only the most recent
    // one.
    numericSpinner = createNumericSpinner(min, max, value, step, UPDATED_IMMEDIATELY,
                                          new Dimension(50, 25));
    return numericSpinner;
  }

  protected DeltaSpinner createNumericSpinner(float min, float max, float value, float step)
  {
    numericSpinner = createNumericSpinner(min, max, value, step, UPDATED_IMMEDIATELY,
                                          new Dimension(50, 25));
    return numericSpinner;
  }

  protected JLabel createSpinnerLabel(String labelText, DeltaSpinner spinner)
  {
    // Adds a colon unless one is already there, so "Copies" becomes "Copies:"; an empty or
    // all-blank label makes the index -1 and charAt throws.
    char lastLabelChar = labelText.charAt(labelText.trim().length()-1);
    if (lastLabelChar != ':')
    {
      labelText = new StringBuffer()
                    .append(labelText)
                    .append(':').toString();
    }
    spinnerLabel = new JLabel(labelText);
    // Links the label to the spinner's text field, so the spinner must be created first.
    spinnerLabel.setLabelFor(spinner.getTextField2());
    spinnerLabel.setHorizontalAlignment(SwingConstants.RIGHT);

    return spinnerLabel;
  }

  protected DeltaSpinner getNumericSpinner()
  {
    return numericSpinner;
  }

  protected PrintInfoHolder getPrintInfoHolder()
  {
    return printInfoHolder;
  }

  protected JLabel getSpinnerLabel()
  {
    return spinnerLabel;
  }

  protected void setPrintInfoHolder(PrintInfoHolder printInfoHolder)
  {
    this.printInfoHolder = printInfoHolder;
  }
}
