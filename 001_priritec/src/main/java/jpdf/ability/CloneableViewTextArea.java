package jpdf.ability;

import javax.swing.JTextArea;

/**
 * A text area that can make a copy of its view for printing.
 */
public interface CloneableViewTextArea {

    /**
     * Creates a text area that shows the same view as this one.
     *
     * @return the clone
     */
    public JTextArea cloneView();

}
