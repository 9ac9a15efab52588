package priritec.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;

/**
 * The <code>SimpleOverlayLayout</code>.  Components are laid out at their
 * preferred size, starting at the upper-left corner of the container.  If
 * a component is wider than the container, the component width is
 * limited to the width of the container.
 */
public class SimpleOverlayLayout implements LayoutManager, Serializable
{
	/**
	 * The version identifier used for serialization.
	 */
	private static final long	serialVersionUID = 160;


	/**
	 * Constucts a simple overlay layout.
	 */
	public SimpleOverlayLayout()
	{
	}

	/**
	 * Adds the specified component with the specified name to
	 * the layout.
	 * 
	 * @param name	The name of the component to be added.
	 * @param comp	The component to be added.
	 */
	public void addLayoutComponent(String name, Component comp)
	{
		// No need for this - do nothing!
	}

	/**
	 * Lays out the specified container's components in an overlay.
	 * 
	 * @param parent The <code>Container</code> to arrange.
	 *
	 * @see java.awt.Container#doLayout()
	 */ 
	public void layoutContainer(Container parent)
	{
		synchronized (parent.getTreeLock())
		{
			Component[] children = parent.getComponents();
			Dimension   d        = null;
			Insets      insets   = parent.getInsets();
			// Only the width is limited to the inner area. A child taller than the container keeps
			// its preferred height and extends past the bottom inset.
			int			width    = parent.getWidth()  - (insets.left + insets.right);

			for (int i = 0; i < children.length; ++i)
			{
				if (children[i].isVisible())
				{
					d = children[i].getPreferredSize();
					if (d.width > width)
						d.width = width;
					// Every visible child gets the same origin, so the children overlap instead of
					// being placed side by side.
					children[i].setBounds(insets.left, insets.top, d.width, d.height);
				}
			}
		}
	}

	/**
	 * Returns the minimum dimensions needed to layout the components
	 * contained in the specified target container.  The minimum dimension
	 * returned is zero, as this should act as an overlay.
	 * @param target the component which needs to be laid out 
	 * @see java.awt.Container#doLayout()
	 * @return the minimum dimensions to lay out the 
	 *			subcomponents of the specified container.
	 */
	public Dimension minimumLayoutSize(Container target) 
	{
		// A zero minimum lets the container shrink freely; layoutContainer then narrows children
		// to whatever width remains.
		return new Dimension(0,0);
	}

	/**
	 * Returns the preferred dimensions for this layout given the components
	 * contained in the specified target container.  The preferred size is
	 * the maximum width and height of all visible components.
	 * @param target the component which needs to be laid out 
	 * @see java.awt.Container#doLayout()
	 * @return the preferred dimensions to lay out the 
	 *			subcomponents of the specified container.
	 */
	public Dimension preferredLayoutSize(Container target) 
	{
		synchronized (target.getTreeLock())
		{
			Component[] children = target.getComponents();
			Dimension   d        = null;
			Insets      insets   = target.getInsets();
			int			width    = 0,
						height   = 0;

			for (int i = 0; i < children.length; ++i)
			{
				if (children[i].isVisible())
				{
					d = children[i].getPreferredSize();
					// Width and height are maximised separately, so the result can combine the
					// widest child with a taller, different child.
					if (d.width > width)
						width = d.width;
					if (d.height > height)
						height = d.height;
				}
			}
			return new Dimension(
					width  + insets.left + insets.right,
					height + insets.top  + insets.bottom);
		}
	}

	/**
	 * Removes the specified component from the layout.
	 * 
	 * @param comp  the component to be removed.
	 */
	public void removeLayoutComponent(Component comp)
	{
		// No need for this - do nothing!
	}
}
