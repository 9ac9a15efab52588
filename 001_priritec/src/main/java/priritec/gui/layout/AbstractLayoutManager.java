package priritec.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.io.Serializable;

import javax.swing.SwingConstants;

/**
 * This abstract class defines the layout managers in this package.
 */
public abstract class AbstractLayoutManager implements LayoutManager, SwingConstants, Serializable
{
	private static final long serialVersionUID = 120L;

	/**
	 * Components are not tracked by name. Layouts here read the container's children on every
	 * call, so adding and removing do nothing.
	 */
	public void addLayoutComponent(String name, Component c)
	{
	}


	/**
	 * Returns the minimum dimensions needed to lay out the components contained in the specified target container.
	 * @param target The container on which to apply the layout.
	 * @return The minimum layout size.
	 * @see Container
	 * @see #preferredLayoutSize
	 */
	public Dimension minimumLayoutSize(Container target)
	{
		// for an abstract layout manager, the preferred and "minimum" size are the same
		return preferredLayoutSize(target);
	}


	/**
	 * Returns the preferred dimensions needed to lay out the components contained in the specified target container.
	 * @param target The container on which to apply the layout.
	 * @return The preferred layout size.
	 * @see Container
	 * @see #minimumLayoutSize
	 */
	public Dimension preferredLayoutSize(Container target)
	{
		// The size comes from the container itself. Subclasses that size from their children
		// override this method.
		synchronized (target.getTreeLock())
		{
			return target.getPreferredSize();
		}
	}


	public void removeLayoutComponent(Component c)
	{
	}

}
