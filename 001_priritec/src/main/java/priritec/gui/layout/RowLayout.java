package priritec.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * <code>RowLayout</code> lays out components horizontally, from left to
 * right, and allows the vertical alignment and horizontal gap between
 * components to be specified.
 * <PRE>
 *	RowLayout layout;
 *	Container cp;
 *
 *	layout = new RowLayout(RowLayout.LEFT, 8);
 *	cp = someContainer;
 *	cp.setLayout(layout);
 * 	cp.add(new JButton("OK"));
 * 	cp.add(new JButton("Cancel"));
 * 	cp.add(new JButton("Help"));
 *	...
 * </PRE>
 */
public class RowLayout extends AbstractLayoutManager
{
         
	/** 
	 * The horizontal alignment of the components; <code>LEFT</code>,
	 * <code>RIGHT</code> and <code>CENTER</code>.
	 */
	private int horizontalAlignment			= CENTER;

	/**
	 * The vertical alignment of each component; <code>TOP</code>,
	 * <code>BOTTOM</code> and <code>CENTER</code>.
	 */
	private int verticalAlignment  			= CENTER;

	/**
	 * The horizontal gap between components.
	 */
	private int horizontalGap       			= 0;

	/**
	 * Constructs a new <code>RowLayout</code> with <code>CENTER</code>
	 * horizontal alignment, <code>CENTER</code> vertical alignment, and a
	 * <code>0</code> horizontal gap.
	 * 
	 */
	public RowLayout()
	{
		this(CENTER, CENTER, 0);
	}

	/**
	 * Constructs a new <code>RowLayout</code> with the
	 * specified horizontal alignment, <code>CENTER</code> 
	 * vertical alignment, and a <code>0</code> horizontal gap.
	 * @param halign  one of the following constants:
	 *                <code>LEFT</code>, <code>RIGHT</code>,
	 *				  or <code>CENTER</code>.
	 */
	public RowLayout(int halign)
	{
		this(halign, CENTER, 0);
	}

	/**
	 * Constructs a new <code>RowLayout</code> with the
	 * specified horizontal alignment, <code>CENTER</code>
	 * vertical alignment, and horizontal gap.
	 * @param halign one of the following constants:
	 *               <code>LEFT</code>, <code>RIGHT</code>,
	 *				 or <code>CENTER</code>.
	 * @param hgap   the horizontal gap between components.
	 */
	public RowLayout(int halign, int hgap)
	{
		this(halign, CENTER, hgap);
	}

	/**
	 * Constructs a new <code>RowLayout</code> with the
	 * specified horizontal and vertical alignment, and 
	 * horizontal gap.
	 * @param halign  one of the following constants:
	 *                <code>LEFT</code>, <code>RIGHT</code>,
	 *				  or <code>CENTER</code>.
	 * @param valign  one of the following constants:
	 *                <code>TOP</code>, <code>BOTTOM</code>,
	 *				   or <code>CENTER</code>.
	 * @param hgap    the horizontal gap.
	 */
	public RowLayout(int halign, int valign, int hgap)
	{
		setHorizontalGap(hgap);
		setHorizontalAlignment(halign);
		setVerticalAlignment(valign);
	}

	// Accessor methods follow...

	/**
	 * @return The horizontal alignment.
	 */
	public int getHorizontalAlignment()
	{
		return horizontalAlignment;
	}

	/**
	 * @return The horizontal gap.
	 */
	public int getHorizontalGap()
	{
		return horizontalGap;
	}

	/**
	 * @return The vertical alignment.
	 */
	public int getVerticalAlignment()
	{
		return verticalAlignment;
	}

	// Layout methods follow...

	/**
	 * Lays out the specified container's components horizontally.
	 * 
	 * @param target  the component which needs to be laid out 
	 * @see java.awt.Container#doLayout() 
	 */ 
	public void layoutContainer(Container target)
	{
		synchronized (target.getTreeLock()) 
		{
			Component[] children = target.getComponents();
			Dimension pref = null;
			Insets insets = target.getInsets();
			int totalWidth = 0;
			
			int ch = target.getHeight() - (insets.top + insets.bottom),
				cw = target.getWidth() - (insets.left + insets.right);

			// Get total size of components...
			for (int i = 0, c = children.length ; i < c ; i++)
			{
				if (children[i].isVisible())
				{
					pref = children[i].getPreferredSize();
					// A preferred height of 0 stretches the child to the full inner height; any
					// other height is kept as is. Only sizes are set here. moveComponents reads
					// them back through getSize to place each child.
					if (pref.height == 0)
						children[i].setSize(pref.width, ch);
					else
						children[i].setSize(pref.width, pref.height);
					// The gap goes before every visible child except the first. Example: widths
					// 50, 60, 70 with gap 8 give 196.
					if (totalWidth > 0)
						totalWidth += horizontalGap;
					totalWidth += pref.width;
				}
			}
			// freeSpace is negative when the children overflow. CENTER and RIGHT alignment then
			// start left of the inset, and the overflow is cut on both sides or on the left.
			moveComponents(children, insets, cw, cw - totalWidth, ch);
		}
	}

	/**
	 * Returns the minimum dimensions needed to layout the components
	 * contained in the specified target container.
	 * 
	 * @param target  the component which needs to be laid out 
	 * @see java.awt.Container#doLayout()
	 */
	public Dimension minimumLayoutSize(Container target)
	{
		synchronized (target.getTreeLock()) 
		{
			Component[] children = target.getComponents();
			Dimension dim = new Dimension(0,0);
			Dimension min = null;
			Insets insets = target.getInsets();

			for (int i = 0, c = children.length; i < c; i++)
			{
				if (children[i].isVisible())
				{
					min = children[i].getMinimumSize();

					// The height is the tallest visible child. The width is the sum of the widths
					// plus one gap between each pair of neighbours.
					dim.height = Math.max(dim.height, min.height);

					if (dim.width > 0)
						dim.width += horizontalGap;

					dim.width += min.width;
				}
			}
			dim.width += insets.left + insets.right;
			dim.height += insets.top + insets.bottom;
			return dim;
		}
	}

	/**
	 * Returns the preferred dimensions for this layout given the components
	 * in the specified target container.
	 * @param target the container that needs to be laid out 
	 * @see java.awt.Container#doLayout()
	 * @see #minimumLayoutSize(java.awt.Container)
	 * @return the preferred dimensions to lay out the 
	 *			subcomponents of the specified container.
	 */
	public Dimension preferredLayoutSize(Container target)
	{
		synchronized (target.getTreeLock()) 
		{
			Component[] children = target.getComponents();
			Dimension dim = new Dimension(0,0);
			Dimension pref= null;
			Insets insets = target.getInsets();

			for (int i = 0, c = children.length; i < c; i++)
			{
				if (children[i].isVisible())
				{
					pref = children[i].getPreferredSize();
					// Children with a preferred height of 0 add nothing to the height, although
					// layoutContainer stretches them to fill whatever height is given.
					dim.height = Math.max(dim.height, pref.height);

					if (dim.width > 0)
						dim.width += horizontalGap;

					dim.width += pref.width;
				}
			}
			dim.width += insets.left + insets.right;
			dim.height += insets.top + insets.bottom;
			return dim;
		}
	}


	// Mutator methods follow...

	/**
	 * Sets the horizontal alignment.
	 * 
	 * @param align    one of the following constants:
	 *                 <code>LEFT</code>, <code>RIGHT</code>,
	 *				   or <code>CENTER</code>.
	 */
	public void setHorizontalAlignment(int align)
	{
		horizontalAlignment = align;
	}

	/**
	 * Sets the horizontal gap in pixels.
	 *
	 * @param hgap  the horizontal gap (in pixels).
	 */
	public void setHorizontalGap(int hgap)
	{
		horizontalGap = hgap;
	}

	/**
	 * Sets the vertical alignment.
	 * 
	 * @param align    one of the following constants:
	 *                 <code>TOP</code>, <code>BOTTOM</code>,
	 *				   or <code>CENTER</code>.
	 */
	public void setVerticalAlignment(int align)
	{
		verticalAlignment = align;
	}

	/**
	 * Returns the String representation of this <code>RowLayout</code>'s
	 * values. 
	 * @return a String representation of this layout.
	 */
	public String toString() 
	{
		String str = null;
		switch (getHorizontalAlignment())
		{
			case LEFT:
				str = ",halign=left";
				break;
			case RIGHT:
				str = ",halign=right";
				break;
			case CENTER:
				str = ",halign=center";
				break;
			default:
				break;
		}
		return getClass().getName() + "[hgap=" + getHorizontalGap() + str + "]";
	}

	/**
	 * Moves the components within their child containers based on the
	 * current horizontal and vertical alignment, as well as the
	 * available space and size of each component.
	 * 
	 * @param all				All of the components to move.
	 * @param target			The current container insets.
	 * @param containerWidth	The width of the component container.
	 * @param freeSpace			The amount of space available to be recovered over all.
	 * @param containerHeight	The height of the component container.
	 */
	protected void moveComponents(Component all[],
								  Insets target,
								  int containerWidth,
								  int freeSpace,
								  int containerHeight)
	{
		Dimension dim = new Dimension();
		int halign    = getHorizontalAlignment(),
			valign    = getVerticalAlignment(),
			x = 0,
			x0 = target.left,
			y0 = target.top;

		// An alignment outside these three leaves x at 0, which ignores the left inset.
		switch (halign)
		{
			case LEFT:
				x = x0;
				break;
			case CENTER:
				x = x0 + freeSpace / 2;
				break;
			case RIGHT:
				x = x0 + freeSpace;
				break;
		}
		// Move each component, one at a time...
		if (valign == TOP)
		{
			// Top aligned...
			for (int i = 0; i < all.length; i++)
			{
				if (all[i].isVisible())
				{
					// A single Dimension is reused for every child to avoid an allocation per
					// component.
					all[i].getSize(dim);
					all[i].setLocation(x, y0);
					// A gap is also added after the last child. Nothing is placed after it, so the
					// extra gap has no effect.
					x += dim.width + horizontalGap;
				}
			}
		}
		else if (valign == BOTTOM)
		{
			// Bottom aligned...
			for (int i = 0,y=0; i < all.length; i++)
			{
				if (all[i].isVisible())
				{
					all[i].getSize(dim);
					// Example: top inset 3, containerHeight 40, child height 24 give y = 3 + 16 =
					// 19.
					y = y0 + (containerHeight - dim.height);
					all[i].setLocation(x, y);
					x += dim.width + horizontalGap;
				}
			}
		}
		else // Otherwise center...
		{  
			for (int i = 0,y=0; i < all.length; i++)
			{
				if (all[i].isVisible())
				{
					all[i].getSize(dim);
					// Integer division rounds down, so an odd spare height puts the extra pixel
					// below. Example: (40 - 24) / 2 = 8, so y = 11 with a top inset of 3.
					y = y0 + (containerHeight - dim.height) / 2;
					all[i].setLocation(x, y);
					x += dim.width + horizontalGap;
				}
			}
		}
	}
}
