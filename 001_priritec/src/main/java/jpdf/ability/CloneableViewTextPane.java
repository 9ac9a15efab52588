package jpdf.ability;

import javax.swing.JTextPane;

/**
 * A text pane that can make a copy of its view for printing.
 */
public interface CloneableViewTextPane {

    /**
     * Creates a text pane that shows the same view as this one.
     *
     * @return the clone
     */
    public JTextPane cloneView();

}
