package bellator.gui.control;

import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

/**
 * The content type panel provides for selecting:<br>
 * <li>Generic
 * <li>Table
 * <li>Tree
 * <li>Text
 * <li>Font
 */
public class ContentTypePanel extends TitledOptionPanel {

    /**
     * Default constructor.
     */
    public ContentTypePanel() {

        super("Content Type");
        addButtons();

    } // end default constructor


    public boolean isGeneric() {

        // The text checked here must match a label passed to addRadioButton in addButtons.
        return getSelectedButton().getText() == "Generic";

    } // end method isGeneric


    public boolean isTable() {

        return getSelectedButton().getText() == "Table";

    } // end method isTable


    public boolean isText() {

        return getSelectedButton().getText() == "Text";

    } // end method isText


    public boolean isTree() {

        return getSelectedButton().getText() == "Tree";

    } // end method isTree


    /**
     * Searches through all the radio buttons to find the one that is selected.
     *
     * @return  a JRadioButton representing the selected button
     */
    private JRadioButton getSelectedButton() {

        // Every child must be a JRadioButton, or the cast throws. If no button is selected the
        // last one is returned; with no children, null.
        Component[] components = getComponents();
        JRadioButton chosenButton = null;
        for (int i = 0; i < components.length; i++) {
            chosenButton = (JRadioButton) components[i];
            if (chosenButton.isSelected()) {
                break;
            }
        }
        return chosenButton;

    } // end method getSelectedButton


    /**
     * Builds the panel's radio buttons, sets the default selection.
     */
    private void addButtons() {

        // The group allows at most one selected button, and Generic starts selected, so
        // getSelectedButton finds a match.
        ButtonGroup group = new ButtonGroup();

        // --- Add generic button, set as default
        addRadioButton(group, "Generic", true);

        // --- Add content type specific buttons
        addRadioButton(group, "Table");
        addRadioButton(group, "Text");
        addRadioButton(group, "Tree");
        // Font has no query method; it is the case where the four queries all return false.
        addRadioButton(group, "Font");

    } // end method addButtons

} // end class ContentTypePanel
