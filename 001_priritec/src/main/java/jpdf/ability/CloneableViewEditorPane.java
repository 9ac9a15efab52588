package jpdf.ability;

import javax.swing.JEditorPane;

/**
 * An editor pane that can make a copy of its view for printing.
 */
public interface CloneableViewEditorPane {

    /**
     * Creates an editor pane that shows the same view as this one.
     *
     * @return the clone
     */
    public JEditorPane cloneView();

}
