package bellator.gui.control;

import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Combo Panel class provides a class to manipulate combo boxes
 * within a titled panel.
 */
public abstract class ComboPanel extends TitledOptionPanel {

    /**
     * Created in createComboBox during construction, so it is non-null once the constructor
     * returns.
     */
    private JComboBox comboBox = null;


    /**
     * Creates the panel.
     *
     * @param   title           label for the titled border.
     * @param   label           label for the combo box contents.
     * @param   options         objects for the combo box.
     * @param   defaultOption   initial combo box selection.
     */
    public ComboPanel(String title,
                      String label,
                      Object[] options,
                      int defaultOption) {

        super(title);
        // This runs inside the superclass part of any subclass constructor, before the subclass's
        // own field initializers run.
        addComponents(label, options, defaultOption);

    } // end constructor


    protected JComboBox getComboBox() {

        return comboBox;

    } // end method getComboBox


    /**
     * Creates the panel's combo box.
     *
     * @param   contents    The items to place into the combo box.
     * @param   index       The option to display initially.
     */
    private JComboBox createComboBox(Object[] contents, int index) {

        comboBox = new JComboBox();
        int numOptions = contents.length;
        int i;
        // Adding stops at the first null entry, so items after a null are never shown; an empty
        // array gives an empty combo box.
        for (i = 0; (i < numOptions) && (contents[i] != null); i++) {
            comboBox.addItem(contents[i]);
        }
        // The first added item is already selected, so only a positive index within the array
        // needs setting; other values keep the first item.
        if ((index > 0) && (index < numOptions)) {
            comboBox.setSelectedIndex(index);
        }
        // A subclass that implements ItemListener is registered here without wiring itself; this
        // happens after the initial selection, so that selection raises no event.
        if (this instanceof ItemListener) {
            comboBox.addItemListener((ItemListener) this);
        }
        return comboBox;

    } // end method createComboBox


    /**
     * Adds the optional label and the combo box to the panel.
     *
     * @param   label       The text label for the combo box.
     * @param   contents    The items to place into the combo box.
     * @param   index       The option to display initially.
     */
    private void addComponents(String label, Object[] contents, int index) {

        if (label != null) {
            this.add(new JLabel(label));
        }
        this.add(createComboBox(contents, index));

    } // end method addComponents
} // end class ComboPanel
