package jpdf.ability;

import javax.swing.JTree;

/**
 * A tree that can make a copy of its view for printing.
 */
public interface CloneableViewTree {

    /**
     * Creates a tree that shows the same view as this one.
     *
     * @return the clone
     */
    public JTree cloneView();

}
