package priritec.gui.layout;

import java.awt.Component;
import java.awt.LayoutManager;

/**
 * A <code>LayoutManager</code> that lays out components by a constraint given
 * when they are added, and that can tell the constraint of a component it holds.
 *
 * @see QuadrantLayout
 * @see TripletLayout
 */
public interface ConstraintLayoutManager extends LayoutManager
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
