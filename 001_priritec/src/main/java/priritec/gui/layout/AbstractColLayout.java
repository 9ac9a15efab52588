package priritec.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * This abstract class provides common facilities for all column layout managers.
 */
public abstract class AbstractColLayout extends AbstractLayoutManager
{
	/**
	 * The gap to insert between components stacked on this layout.
	 */
	private int verticalGap = 0;


	/**
	 * Creates an <code>AbstractColLayout</code> instance with the given vertical gap.
	 * @param verticalGap The gap to insert between components stacked in a column on this layout.
	 */
	public AbstractColLayout(int verticalGap)
	{
		setVerticalGap(verticalGap);
	}


	/**
	 * Returns the vertical gap inserted between components on this layout.
	 * @return The gap between the components laid out using this layout.
	 * @see #setVerticalGap
	 */
	public int getVerticalGap()
	{
		return this.verticalGap;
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
		Dimension dim;

		// Holding the tree lock keeps the child list and the child sizes from changing while they
		// are summed.
		synchronized (target.getTreeLock())
		{
			Component[] comps = target.getComponents();

			dim = new Dimension(0, 0);

			Dimension d = null;
			Insets insets = target.getInsets();
			int gap = getVerticalGap();

			for (int i = 0; i < comps.length; i++)
			{
				if (comps[i].isVisible())
				{
					d = comps[i].getMinimumSize();
					dim.width = Math.max(dim.width, d.width);

					// The gap goes only between stacked components, never before the first.
					// Example: heights 10 and 20 with a gap of 5 give 35. A leading component of
					// zero height gets no gap after it.
					if (dim.height > 0)
						dim.height += gap;

					dim.height += d.height;
				}
			}

			// Insets are added once, after the loop. The width is the widest child plus the left
			// and right insets.
			dim.width += insets.left + insets.right;
			dim.height += insets.top + insets.bottom;
		}

		return dim;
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
		Dimension dim;

		synchronized (target.getTreeLock())
		{
			Component[] comps = target.getComponents();

			dim = new Dimension(0, 0);

			Dimension d = null;
			Insets insets = target.getInsets();
			int gap = getVerticalGap();

			for (int i = 0; i < comps.length; i++)
			{
				if (comps[i].isVisible())
				{
					d = comps[i].getPreferredSize();
					dim.width = Math.max(dim.width, d.width);

					if (dim.height > 0)
						dim.height += gap;

					// Same stacking rule as the minimum size, but using preferred heights.
					dim.height += d.height;
				}
			}

			dim.width += insets.left + insets.right;
			dim.height += insets.top + insets.bottom;
		}

		return dim;
	}


	/**
	 * Specifies the gap inserted between components on this layout.
	 * @param gap The gap between the components laid out using this layout.
	 * @see #getVerticalGap
	 */
	public void setVerticalGap(int gap)
	{
		this.verticalGap = gap;
	}


	public String toString()
	{
		return getClass().getName() + "[vgap=" + getVerticalGap() + "]";
	}
}
