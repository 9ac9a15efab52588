package bellator.gui.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import jpdf.manage.ResourceAdministrator;

import bellator.gui.DemoDriverFrame;

/**
 * Units combo box allows user to select the measurement units to be displayed
 * media size dialogs and attributes.<br>
 * The choices are:
 * <li>Localized
 * <li>Millimeters
 * <li>Inches
 */
public class UnitsComboBox extends JComboBox implements ActionListener {

    // --- Default constructor
    public UnitsComboBox() {

        // The list order is Localized, Inches, Millimeters, and Localized starts selected.
        super(new String[]{"Localized", "Inches", "Millimeters"});
        // Registering itself means selections made through selectUnit also set the units and log
        // the change.
        addActionListener(this);

    } // end constructor


    public void actionPerformed(ActionEvent event) {

        String selectedLabel = (String) ((JComboBox) event.getSource()).
            getSelectedItem();
        if (selectedLabel == "Inches") {
            ResourceAdministrator.setMediaSizeUnitsInches();
        }
        else if (selectedLabel == "Millimeters") {
            ResourceAdministrator.setMediaSizeUnitsMillimeters();
        }
        else {
            ResourceAdministrator.setMediaSizeUnitsLocal();
        }
        DemoDriverFrame.logMessage("\n Units: " + selectedLabel);

    } // end method actionPerformed


    /**
     * Retrieves the selected unit.
     *
     * @return  <code>String</code> containing the selected units.
     */
    public String getSelectedUnit() {

        return (String) getSelectedItem();

    } // end method getSelectedUnit


    /**
     * Selects the units represented by the given string.
     *
     * @param unitString    The unit label.
     *
     * @return  <code>true</code> if the given unit were selected
     *          , <code>false</code> otherwise.
     */
    public boolean selectUnit(String unitString) {

        boolean valueSelected = false;
        int numOptions = this.getItemCount();

        for (int i = 0; i < numOptions; i++) {
            // Matching uses equals, so it is by content and case-sensitive. A null or unknown
            // unitString matches nothing, returns false and leaves the selection alone.
            if (this.getItemAt(i).equals(unitString)) {
                this.setSelectedIndex(i);
                valueSelected = true;
                break;
            }
        }
        return valueSelected;

    } // end method selectUnit

} // end class UnitsComboBox
