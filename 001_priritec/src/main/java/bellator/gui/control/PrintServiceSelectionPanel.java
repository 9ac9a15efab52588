/*
 * Shows a List/Icons radio pair that reads and writes the print-service-selection icons setting in
 * PrintDialogPreferences.
 */
package bellator.gui.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import jpdf.gui.dialog.PrintDialogPreferences;

public class PrintServiceSelectionPanel
  extends TitledOptionPanel
  implements ActionListener
{
  public PrintServiceSelectionPanel() {
    super("Printer Selection");
    addViewButtons();
  }
  
  
  /**
   * Each click stores whether the clicked button is the one labeled Icons.
   */
  public void actionPerformed(final ActionEvent event) {
    final boolean iconsPreferred = 
      ((JRadioButton) event.getSource()).getText() == "Icons";
    
    PrintDialogPreferences.setToUsePrintServiceSelectionIcons(iconsPreferred);
  }
  
  
  private void addViewButtons() {
    ButtonGroup bGroup = new ButtonGroup();
    
    final boolean iconsPreferred =
      PrintDialogPreferences.isToUsePrintServiceSelectionIcons();
    
    // The button matching the stored setting starts selected, and the group keeps one choice at a
    // time.
    addRadioButton(bGroup, "List", this, !iconsPreferred);
    addRadioButton(bGroup, "Icons", this, iconsPreferred);
  }
}
