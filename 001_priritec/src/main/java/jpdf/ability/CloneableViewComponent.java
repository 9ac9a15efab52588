package jpdf.ability;

import javax.swing.JComponent;

/**
 * A component that can make a copy of its view, which is printed in place
 * of the component shown on the screen.
 */
public interface CloneableViewComponent {

    /**
     * Creates a component that shows the same view as this one.
     *
     * @return the clone
     * @throws Exception if the view cannot be cloned
     */
    public JComponent cloneView() throws Exception;

}
