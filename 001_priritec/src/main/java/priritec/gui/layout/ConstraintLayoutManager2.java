package priritec.gui.layout;

import java.awt.Component;
import java.awt.LayoutManager2;

/**
 * A <code>LayoutManager2</code> (constraints given as objects) that can tell
 * the constraint of a component it holds.
 *
 * @see ConstraintLayoutManager
 */
public interface ConstraintLayoutManager2 extends LayoutManager2
{
	/**
	 * Returns the constraint the component was added with.
	 *
	 * @param reference	the component laid out by this layout manager.
	 * @return The constraint object for the component, or <code>null</code>
	 * 			if the component is not found.
	 */
	Object getConstraints(Component reference);
}
