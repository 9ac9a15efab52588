package jpdf.ability;

import javax.swing.JTable;

/**
 * A table that can make a copy of its view for printing.
 */
public interface CloneableViewTable {

    /**
     * Creates a table that shows the same view as this one.
     *
     * @return the clone
     */
    public JTable cloneView();

}
