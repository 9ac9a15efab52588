package priritec.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * A layout manager that lays out a container's components in a column, using for each the full width limited by the insets. The components are laid out according to their preferred height. They are resized to the container width minus its insets.
 */
public class FullColLayout extends AbstractColLayout
{
	/**
	 * Constructs a new <code>FullColLayout</code> with no vertical gap.
	 */
	public FullColLayout()
	{
		this(0);
	}


	/**
	 * Constructs a new <code>FullColLayout</code> with the specified vertical gap between components.
	 * @param vgap The vertical gap between components.
	 */
	public FullColLayout(int vgap)
	{
		super(vgap);
	}


	/**
	 * Lays out the specified container using this layout.
	 * @param target The container to be laid out.
	 * @see Container
	 * @see Insets
	 */
	public void layoutContainer(Container target)
	{
		Component[] comps;
		Dimension prefsize = null;
		int gap;
		int freeheight, freewidth;
		int maxwidth = 0;
		int prefheight = 0;

		synchronized (target.getTreeLock())
		{
			comps = target.getComponents();
			Insets ins = target.getInsets();

			gap = getVerticalGap();

			// available height and width inside the insets
			freeheight = target.getHeight() - (ins.top + ins.bottom);
			freewidth = target.getWidth() - (ins.left + ins.right);

			for (int i = 0; i < comps.length; i++)
			{
				if (comps[i].isVisible())
				{
					prefsize = comps[i].getPreferredSize();

					// each component takes the full available width
					comps[i].setSize(freewidth, prefsize.height);

					// insert a vertical space of gap height between components
					if (prefheight > 0)
						prefheight = prefheight + gap;

					// Preferred widths are ignored for sizing. Every visible component is exactly
					// the free width.
					prefheight = prefheight + prefsize.height;
					// Only the widest preferred width is recorded; the component widths stay the
					// free width.
					maxwidth = Math.max(maxwidth, prefsize.width);
				}
			}

			// the last component takes the remaining height, if any
			freeheight -= prefheight;

			// The extra height goes to the last child in the array, visible or not. When the stack
			// is taller than the container, nothing is shrunk and it runs past the bottom.
			if (freeheight > 0 && comps.length > 0)
			{
				Component wcomp = comps[comps.length - 1];
				// This adds to the height just set from the preferred height. Example: free height
				// 100 and a stack of 70 make the last child 30 taller.
				wcomp.setSize(wcomp.getWidth(), wcomp.getHeight() + freeheight);
			}

			// The stack always starts at the top inset, whatever height is left over.
			stackComponents(comps, ins.left, ins.top, freewidth, freeheight, maxwidth);
		}
	}


	/**
	 * Places the specified components on the container. The components are placed in such a way that they are stacked.
	 * @param comps The list of components to place.
	 * @param x The x value of the left side of the layout area.
	 * @param y The y value of the top of the layout area.
	 * @param width The available width, decreased by the container <code>ins.left</code> and <code>ins.right</code>.
	 * @param freeheight The height that is not used by the components.
	 * @param maxwidth The width of the widest component.
	 */
	private void stackComponents(Component[] comps, int x, int y, int width, int freeheight, int maxwidth)
	{
		Dimension size = new Dimension();
		int h;
		int gap = getVerticalGap();

		// start at the top
		h = y;

		for (int i = 0; i < comps.length; i++)
		{
			if (comps[i].isVisible())
			{
				comps[i].getSize(size);
				comps[i].setLocation(x, h);

				// Example: start 5, height 20 and gap 3 put the next component at 28.
				h = h + size.height + gap;
			}
		}
	}
}
