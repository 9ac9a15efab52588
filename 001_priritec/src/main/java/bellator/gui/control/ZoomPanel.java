/*
 * Builds a titled panel holding two labeled percentage combo boxes, one for multi-page zoom and
 * one for single-page zoom, and reports each one's current percentage. The selected index of each
 * combo is kept in a static field. That field is read when the combo is created and rewritten by
 * an item listener on every change, so a newly built panel reopens with the choice last made in
 * any earlier instance.
 */
package bellator.gui.control;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;

import priritec.gui.component.combo.PercentageComboBox;

/**
 *  The zoom panel provides an easy way to set the fixed zoom percentages
 *  for multi-page and single page views.
 */
public class ZoomPanel extends TitledOptionPanel {

    private PercentageComboBox multiPageCombo = null;
    private PercentageComboBox singlePageCombo = null;
    /**
     * These are static, so all instances share them and they last for the life of the class; they
     * hold combo indices, not percentages.
     */
    private static int multiPageIndex = 2;
    private static int singlePageIndex = 5;


    /**
     * Default constructor.
     */
    public ZoomPanel() {

        super("Fixed Zoom Percentage");
        // Creates both combos, so the zoom getters can use them once construction finishes.
        buildPanel();

    } // end method default constructor


    public float getMultiPageZoom() {

        return getMultiPageCombo().getPercentage();

    } // end method getMultiPageZoom


    public float getSinglePageZoom() {

        return getSinglePageCombo().getPercentage();

    } // end method getSinglePageZoom


    private PercentageComboBox createMultiPageCombo() {

        float[] startingValues ={
            0.1f,
            0.2f,
            0.3f,
            0.4f,
            0.5f,
        };
        multiPageCombo = new PercentageComboBox(startingValues,
            0.1f,
            1.0f,
            "Multi-page Zoom Percentage");
        // The saved index is applied before the listener is attached, so restoring it does not
        // trigger a write-back.
        multiPageCombo.setSelectedIndex(getMultiPageIndex());
        ItemListener listener = new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                // Reads the combo's selected index rather than the event's item, so both deselect
                // and select events store the current choice.
                setMultiPageIndex(getMultiPageCombo().getSelectedIndex());
            }
        };
        multiPageCombo.addItemListener(listener);
        return multiPageCombo;

    } // end method createMultiPageCombo


    private PercentageComboBox createSinglePageCombo() {

        float[] startingValues ={
            0.5f,
            0.6f,
            0.7f,
            0.8f,
            0.9f,
            1.0f,
        };
        singlePageCombo = new PercentageComboBox(startingValues,
            0.1f,
            1.0f,
            "Single Page Zoom Percentage");
        singlePageCombo.setSelectedIndex(getSinglePageIndex());
        ItemListener listener = new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                setSinglePageIndex(getSinglePageCombo().getSelectedIndex());
            }
        };
        singlePageCombo.addItemListener(listener);
        return singlePageCombo;

    } // end method createSinglePageCombo


    private PercentageComboBox getMultiPageCombo() {

        return multiPageCombo;

    } // end method getMultiPageCombo


    private static int getMultiPageIndex() {

        return multiPageIndex;

    } // end method getMultiPageIndex


    private static int getSinglePageIndex() {

        return singlePageIndex;

    } // end method getSinglePageIndex


    private PercentageComboBox getSinglePageCombo() {

        return singlePageCombo;

    } // end method getSinglePageCombo


    private void buildPanel() {

        add(new JLabel("Multi-page:"));
        add(createMultiPageCombo());
        add(new JLabel("Single Page:"));
        add(createSinglePageCombo());

    } // end method buildPanel


    /**
     * Only the item listener in createMultiPageCombo calls this setter.
     */
    private static void setMultiPageIndex(int index) {

        multiPageIndex = index;

    } // end method setMultiPageIndex


    private static void setSinglePageIndex(int theIndex) {

        singlePageIndex = theIndex;

    } // end method setSinglePageIndex

} // end class ZoomPanel
