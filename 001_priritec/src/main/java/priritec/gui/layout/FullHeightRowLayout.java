package priritec.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * A layout manager that lays out a container's components in a row, each one taking the full height limited by the insets. The components are laid out according to their preferred width. They are resized to the container height minus its insets.
 */
public class FullHeightRowLayout extends AbstractLayoutManager
{
	/**
	 * The horizontal aligmnet mode to apply when the container is wider than the components need.
	 * @see #setHorizontalAlignment
	 */
	private int horizontalAlignment;
	/**
	 * The horizontal gap between components.
	 * @see #setHorizontalGap
	 */
	private int horizontalGap;


	/**
	 * Constructs a new <code>FullHeightRowLayout</code>. A centered horizontal alignment and a zero horizontal gap are applied.
	 */
	public FullHeightRowLayout()
	{
		// The default is centred with no gap.
		this(CENTER, 0);
	}


	/**
	 * Constructs a new <code>FullHeightRowLayout</code>, zero horizontal gap and a given horizontal alignment.
	 * @param halign The horizontal alignment of the component, if the container is wider than the smallest allowed size. Possible values are <code>LEFT</code>, <code>CENTER</code> or <code>RIGHT</code>.
	 * @see #setHorizontalAlignment
	 */
	public FullHeightRowLayout(int halign)
	{
		this(halign, 0);
	}


	/**
	 * Constructs a new <code>FullHeightRowLayout</code> with a given horizontal alignment and horizontal gap between components.
	 * @param halign The horizontal alignment of the component, if the container is wider than the smallest allowed size. Possible values are <code>LEFT</code>, <code>CENTER</code> or <code>RIGHT</code>.
	 * @param hgap The horizontal gap between components.
	 * @see #setHorizontalAlignment
	 * @see #setHorizontalGap
	 */
	public FullHeightRowLayout(int halign, int hgap)
	{
		super();

		setHorizontalGap(hgap);
		setHorizontalAlignment(halign);
	}


	/**
	 * Returns the horizontal alignment that is applied when the container is wider than expected.
	 * @return The horizontal alignment (<code>SwingConstants.LEFT</code>, <code>SwingConstants.CENTER</code> or <code>SwingConstants.RIGHT</code>).
	 * @see #setHorizontalAlignment
	 */
	public int getHorizontalAlignment()
	{
		return this.horizontalAlignment;
	}


	/**
	 * Returns the horizontal gap between components.
	 * @return The gap between components.
	 * @see #setHorizontalGap
	 */
	public int getHorizontalGap()
	{
		return this.horizontalGap;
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
		Dimension prefSize = null;
		int maxHeight = 0;
		int prefWidth = 0;

		synchronized (target.getTreeLock())
		{
			comps = target.getComponents();
			Insets ins = target.getInsets();

			// available height and width inside the insets
			int freeHeight = target.getHeight() - (ins.top + ins.bottom);
			int freeWidth = target.getWidth() - (ins.left + ins.right);

			for (int i = 0; i < comps.length; i++)
			{
				if (comps[i].isVisible())
				{
					// Each component keeps its preferred width, but its height is always the free
					// height.
					prefSize = comps[i].getPreferredSize();

					// make it occupy the whole available height
					comps[i].setSize(prefSize.width, freeHeight);

					// insert a horizontal space of gap width between components
					if (prefWidth > 0)
						prefWidth = prefWidth + horizontalGap;

					// Example: widths 40 and 60 with a gap of 5 give 105.
					prefWidth = prefWidth + prefSize.width;
					maxHeight = Math.max(maxHeight, prefSize.height);
				}
			}

			// The free width passed on is negative when the row is wider than the container.
			// Example: 100 minus 105 gives -5, and CENTER then starts 2 pixels left of the inset.
			moveComponents(comps, ins, freeWidth, freeWidth - prefWidth, maxHeight);
		}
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

		synchronized (target.getTreeLock())
		{
			Component[] comps = target.getComponents();

			dim = new Dimension(0, 0);

			Dimension d = null;
			Insets insets = target.getInsets();

			for (int i = 0; i < comps.length; i++)
			{
				if (comps[i].isVisible())
				{
					d = comps[i].getMinimumSize();
					// The minimum height is the tallest minimum height. The minimum width is the
					// sum of the widths plus the gaps between them.
					dim.height = Math.max(dim.height, d.height);

					// No gap goes before the first component. A leading component of zero width
					// also gets no gap after it.
					if (dim.width > 0)
						dim.width += horizontalGap;

					dim.width += d.width;
				}
			}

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

			for (int i = 0; i < comps.length; i++)
			{
				if (comps[i].isVisible())
				{
					d = comps[i].getPreferredSize();
					// Same rule as the minimum size, using preferred sizes.
					dim.height = Math.max(dim.height, d.height);

					if (dim.width > 0)
						dim.width += horizontalGap;

					dim.width += d.width;
				}
			}

			dim.width += insets.left + insets.right;
			dim.height += insets.top + insets.bottom;
		}

		return dim;
	}


	/**
	 * Specifies the horizontal alignment of components on this layout.
	 * @param align The horizontal alignment of components (<code>SwingConstants.LEFT</code>, <code>SwingConstants.CENTER</code> or <code>SwingConstants.RIGHT</code>).
	 * @see #getHorizontalAlignment
	 */
	public void setHorizontalAlignment(int align)
	{
		this.horizontalAlignment = align;
	}


	/**
	 * Specifies the horizontal gap to apply between components.
	 * @param gap The horizontal gap between components.
	 * @see #getHorizontalGap
	 */
	public void setHorizontalGap(int gap)
	{
		this.horizontalGap = gap;
	}


	public String toString()
	{
		String halign = null;

		// Any other value leaves halign null, which is printed as "null".
		switch (getHorizontalAlignment())
		{
			case LEFT:
				halign = ",halign=left";
				break;
			case RIGHT:
				halign = ",halign=right";
				break;
			case CENTER:
				halign = ",halign=center";
				break;
		}

		return getClass().getName() + "[hgap=" + getHorizontalGap() + halign + "]";
	}



	/**
	 * Aligns and horizontally stacks the specified components on the container. The components are placed in such a way that they are stacked depending on the <code>horizontalAlignment</code> property.
	 * @param comps The list of components to place.
	 * @param ins The container insets.
	 * @param width The available width.
	 * @param freewidth The width that is not used by the components.
	 * @param maxHeight The height of the highest component.
	 */
	protected void moveComponents(Component[] comps, Insets ins, int width, int freewidth, int maxHeight)
	{
		Dimension size = new Dimension();
		// This is a protected step that subclasses may replace; the sizes were already set by
		// layoutContainer.
		int gap = horizontalGap;
		int x, y;

		// with an unknown alignment, the row starts at 0
		x = 0;
		// Components are already the full free height, so every one starts at the top inset.
		y = ins.top;

		switch (getHorizontalAlignment())
		{
			case LEFT:
				x = ins.left;
				break;
			case RIGHT:
				// Example: left inset 4 and 30 pixels of free width start the row at 34.
				x = ins.left + freewidth;
				break;
			case CENTER:
				x = ins.left + freewidth / 2;
				break;
		}

		for (int i = 0; i < comps.length; i++)
			if (comps[i].isVisible())
			{
				comps[i].getSize(size);
				comps[i].setLocation(x, y);

				// A gap follows each visible component. The one after the last has no effect.
				x = x + size.width + gap;
			}
	}
}
