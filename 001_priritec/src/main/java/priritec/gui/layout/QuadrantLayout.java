package priritec.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.Serializable;

/**
 * The <code>QuadrantLayout</code> is a
 * <code>ConstraintLayoutManager</code> that arranges components into up to four
 * quadrants.
 * <P>The preferred width of the north-east and south-east components is used to
 * determine the width of the right column. This does not hold true for 
 * the left column and the north-west and south-west components.  The width
 * of the left column is determined by the maximum of the north-west and
 * south-west.</P>
 * <P>Gaps separate the rows, if two rows are used.  Gaps also separate the 
 * columns, if two columns are used.</P>
 * <P>As with the <code>TripletLayout</code>, each component consumes all remaining
 * space after allocating space for other visible components.</P>
 * 
 * @see	ConstraintLayoutManager
 * @see java.awt.Dimension
 */
public class QuadrantLayout implements ConstraintLayoutManager, Serializable
{
	/**
	 * Constant value indicating a constraint for the north-east quadrant.
	 */
	public static final String		NORTH_EAST = "NE";

	/**
	 * Constant value indicating a constraint for the north-west quadrant.
	 */
	public static final String		NORTH_WEST = "NW";

	/**
	 * Constant value indicating a constraint for the south-east quadrant.
	 */
	public static final String		SOUTH_EAST = "SE";

	/**
	 * Constant value indicating a constraint for the south-west quadrant.
	 */
	public static final String		SOUTH_WEST = "SW";

	/**
	 * The version identifier used for serialization.
	 */
	private static final long	serialVersionUID = 120;

	/**
	 * The component to occupy the north east position.
	 */
	private Component		 	northEast = null;

	/**
	 * The component to occupy the north west position.
	 */
	private Component		 	northWest = null;

	/**
	 * The component to occupy the south east position.
	 */
	private Component		 	southEast = null;

	/**
	 * The component to occupy the south west position.
	 */
	private Component		 	southWest = null;

	/**
	 * The gap between columns.
	 */
	private int		 		 	horizontalGap = 0;

	/**
	 * The gap between rows.
	 */
	private int		 		 	verticalGap = 0;

	/**
	 * Constucts a quadrant layout with no horizontal or vertical gap.
	 */
	public QuadrantLayout()
	{
		this(0,0);
	}

	/**
	 * Constructs a quadrant layout with the specified horizontal and vertical gaps.
	 * @param hgap			The horizontal gap between columns.
	 * @param vgap			The vertical gap between rows.
	 */
	public QuadrantLayout(int hgap, int vgap)
	{
		setHorizontalGap(hgap);
		setVerticalGap(vgap);
	}

	/**
	 * Adds the specified component to the layout, using the specified
	 * constraint object. 
	 * 
	 * @param name	the constraint, one of <code>NORTH_EAST</code>,
	 * 				<code>NORTH_WEST</code>, <code>SOUTH_EAST</code>,
	 * 				or <code>SOUTH_WEST</code>.
	 * @param comp  the component to be added.
	 * 
	 * @throws	IllegalArgumentException if the constraint is not one of the known values.
	 */
	public void addLayoutComponent(String name, Component comp)
	{
		Component add = null;
		// AWT uses one tree lock shared by all components, so replacing a slot here is serialized
		// with layoutContainer and the size methods, which read the same fields under that lock.
		synchronized (comp.getTreeLock())
		{
			// A null constraint fails on this equals call instead of defaulting to a quadrant. A
			// constraint that already holds a component is overwritten, and the earlier component
			// stays in the container but is no longer laid out.
			if (name.equals(QuadrantLayout.NORTH_EAST))
				northEast = comp;
			else if (name.equals(QuadrantLayout.NORTH_WEST))
				northWest = comp;
			else if (name.equals(QuadrantLayout.SOUTH_EAST))
				southEast = comp;
			else if (name.equals(QuadrantLayout.SOUTH_WEST))
				southWest = comp;
			else					
				throw new IllegalArgumentException("Cannot add to layout - Unknown Constraint: " + name);
		}
	}

	/**
	 * Returns the constraints for the reference component or <code>null</code>
	 * if the component is not found.  The returned constraint value is one of
	 * the predefined <code>String</code> values: <code>NORTH_EAST</code>,
	 * <code>NORTH_WEST</code>, <code>SOUTH_EAST</code>, or
	 * <code>SOUTH_WEST</code>.
	 * @return The constraint object for the component, either
	 * 			a <code>String</code> or <code>null</code>.
	 */
	public Object getConstraints(Component reference)
	{
		if (reference == northEast)
			return NORTH_EAST;
		else if (reference == northWest)
			return NORTH_WEST;
		else if (reference == southEast)
			return SOUTH_EAST;
		else if (reference == southWest)
			return SOUTH_WEST;
		else
			return null;
	}

	/**
	 * @return		The horizontal gap between columns.
	 */
	public int getHorizontalGap()
	{
		return horizontalGap;
	}

	/**
	 * @return		The vertical gap between rows.
	 */
	public int getVerticalGap()
	{
		return verticalGap;
	}

	/**
	 * Arranges the specified container's components in up to four
	 * quadrants, using constraints to determine the arrangement of
	 * individual components.
	 * 
	 * @param parent The <code>Container</code> to arrange.
	 *
	 * @see java.awt.Container#doLayout()
	 */ 
	public void layoutContainer(Container parent)
	{
		synchronized (parent.getTreeLock())
		{
			// The four regions are cut from the area inside the insets: at and ab are the top and
			// bottom edges, al and ar the left and right edges.
			Dimension  d = parent.getSize();
			Component   c = null;
			Dimension nwD = null, 
					  neD = null,
					  swD = null;
			Insets insets = parent.getInsets();
			int at        = insets.top,
				ab        = d.height - insets.bottom,
				al        = insets.left,
				ar		  = d.width  - insets.right;
			int leftWidth = 0,
				topHeight = 0;

			// First things first...
			if ((c = findVisibleComponent(NORTH_WEST)) != null)
			{
				nwD = c.getPreferredSize();
				topHeight = nwD.height;
				leftWidth = nwD.width;
			}

			if ((c = findVisibleComponent(NORTH_EAST)) != null)
			{
				neD = c.getPreferredSize();
				if (topHeight < neD.height)
					topHeight = neD.height;
			}

			if ((c = findVisibleComponent(SOUTH_WEST)) != null)
			{
				swD = c.getPreferredSize();
				if (leftWidth < swD.width)
					leftWidth = swD.width;
			}

			int hp = al + leftWidth,
				vp = at + topHeight;

			// The gap is added only when the left column or top row has some size. With no left
			// column, the east components start flush at the left inset. Example: left inset 5,
			// leftWidth 80, gap 4 gives hp = 89.
			if (leftWidth > 0)
				hp += getHorizontalGap();
			if (topHeight > 0)
				vp += getVerticalGap();

			// Bounds are set only after both extents are known, because the south-west component
			// may have widened the column that the north-west component shares.
			if ((c = findVisibleComponent(NORTH_WEST)) != null)
				c.setBounds(al, at, leftWidth, topHeight);

			if ((c = findVisibleComponent(NORTH_EAST)) != null)
				c.setBounds(hp, at, ar - hp, topHeight);

			if ((c = findVisibleComponent(SOUTH_WEST)) != null)
				c.setBounds(al, vp, leftWidth, ab - vp);

			// ar - hp and ab - vp go negative when the container is smaller than the left column
			// plus the top row, and that value is passed straight to setBounds.
			if ((c = findVisibleComponent(SOUTH_EAST)) != null)
				c.setBounds(hp, vp, ar - hp, ab - vp);
		}
	}

	/**
	 * Returns the minimum dimensions needed to layout the components
	 * contained in the specified target container.
	 * @param target the component which needs to be laid out 
	 * @see java.awt.Container#doLayout()
	 * @return the minimum dimensions to lay out the 
	 *			subcomponents of the specified container.
	 */
	public Dimension minimumLayoutSize(Container target) 
	{
		synchronized (target.getTreeLock())
		{
			Dimension nwD = null, neD = null, swD = null, seD = null;
			Component c   = null;
			int leftWidth = 0,
				rightWidth = 0,
				topHeight = 0,
				bottomHeight = 0;
			Insets insets = target.getInsets();
			int fw , fh;

			// First things first...
			if ((c = findVisibleComponent(NORTH_WEST)) != null)
			{
				// Unlike layoutContainer, the east column and south row contribute here, each
				// taking the larger of its two quadrants.
				nwD = c.getMinimumSize();
				topHeight = nwD.height;
				leftWidth = nwD.width;
			}

			if ((c = findVisibleComponent(NORTH_EAST)) != null)
			{
				neD = c.getMinimumSize();
				if (topHeight < neD.height)
					topHeight = neD.height;
				rightWidth = neD.width;
			}

			if ((c = findVisibleComponent(SOUTH_WEST)) != null)
			{
				swD = c.getMinimumSize();
				bottomHeight = swD.height;
				if (leftWidth < swD.width)
					leftWidth = swD.width;
			}

			if ((c = findVisibleComponent(SOUTH_EAST)) != null)
			{
				seD = c.getMinimumSize();
				if (bottomHeight < seD.height)
					bottomHeight = seD.height;
				if (rightWidth < seD.width)
					rightWidth = seD.width;
			}

			fw = rightWidth + leftWidth;
			fh = bottomHeight + topHeight;

			// A gap is counted only when both rows, or both columns, have nonzero size. Example:
			// top 20, bottom 30, vgap 5, top and bottom insets 2 each give 20 + 30 + 5 + 2 + 2 =
			// 59.
			if (topHeight > 0 && bottomHeight > 0)
				fh += getVerticalGap();
			if (leftWidth > 0 && rightWidth > 0)
				fw += getHorizontalGap();
			fw += insets.left + insets.right;
			fh += insets.top + insets.bottom;
			return new Dimension(fw, fh);
		}
	}

	/**
	 * Returns the preferred dimensions for this layout given the components
	 * contained in the specified target container.
	 * @param target the component which needs to be laid out 
	 * @see java.awt.Container#doLayout()
	 * @return the preferred dimensions to lay out the 
	 *			subcomponents of the specified container.
	 */
	public Dimension preferredLayoutSize(Container target) 
	{
		synchronized (target.getTreeLock())
		{
			Dimension nwD = null, neD = null, swD = null, seD = null;
			Component c   = null;
			int leftWidth = 0,
				rightWidth = 0,
				topHeight = 0,
				bottomHeight = 0;
			Insets insets = target.getInsets();
			int fw , fh;

			// First things first...
			if ((c = findVisibleComponent(NORTH_WEST)) != null)
			{
				// This repeats minimumLayoutSize using preferred sizes, so both methods have to
				// change together.
				nwD = c.getPreferredSize();
				topHeight = nwD.height;
				leftWidth = nwD.width;
			}

			if ((c = findVisibleComponent(NORTH_EAST)) != null)
			{
				neD = c.getPreferredSize();
				if (topHeight < neD.height)
					topHeight = neD.height;
				rightWidth = neD.width;
			}

			if ((c = findVisibleComponent(SOUTH_WEST)) != null)
			{
				swD = c.getPreferredSize();
				bottomHeight = swD.height;
				if (leftWidth < swD.width)
					leftWidth = swD.width;
			}

			if ((c = findVisibleComponent(SOUTH_EAST)) != null)
			{
				seD = c.getPreferredSize();
				if (bottomHeight < seD.height)
					bottomHeight = seD.height;
				if (rightWidth < seD.width)
					rightWidth = seD.width;
			}

			fw = rightWidth + leftWidth;
			fh = bottomHeight + topHeight;

			if (topHeight > 0 && bottomHeight > 0)
				fh += getVerticalGap();
			if (leftWidth > 0 && rightWidth > 0)
				fw += getHorizontalGap();
			fw += insets.left + insets.right;
			fh += insets.top + insets.bottom;
			return new Dimension(fw, fh);
		}
	}

	/**
	 * Removes the specified component from the layout.
	 * 
	 * @param comp  the component to be removed.
	 */
	public void removeLayoutComponent(Component comp)
	{
		synchronized (comp.getTreeLock())
		{
			// Only the first matching slot is cleared. A component added under two constraints
			// stays in the other slot.
			if (comp == northEast)
				northEast = null;
			else if (comp == northWest)
				northWest = null;
			else if (comp == southEast)
				southEast = null;
			else if (comp == southWest)
				southWest = null;
		}
	}

	/**
	 * Sets the horizontal gap between columns.
	 * @param gap	The horizontal gap between columns.
	 */
	public void setHorizontalGap(int gap)
	{
		horizontalGap = gap;
	}

	/**
	 * Sets the vertical gap between rows.
	 * @param gap	The vertical gap between rows.
	 */
	public void setVerticalGap(int gap)
	{
		verticalGap = gap;
	}

	/**
	 * Returns the String representation of this <code>QuadrantLayout</code>'s
	 * values. 
	 * @return a String representation of this layout.
	 */
	public String toString() 
	{
		return getClass().getName() +
				"[hgap=" + horizontalGap +
				", vgap=" + verticalGap + "]";
	}

	/**
	 * Gets the component based on the constraint name and
	 * determines if the component may be laid out.
	 * @param name	The name of the constraint for the component.
	 * @return The component to layout or <code>null</code>.
	 */
	private Component findVisibleComponent(String name)
	{
		Component c = null;
		// Strings are compared by identity. This works because every caller passes one of the
		// class constants; an equal string built elsewhere would match nothing and yield null.
		if (name == NORTH_EAST)
			c = northEast;
		else if (name == NORTH_WEST)
			c = northWest;
		else if (name == SOUTH_EAST)
			c = southEast;
		else if (name == SOUTH_WEST)
			c = southWest;

		// A hidden component counts as absent, so its row or column collapses along with its gap.
		if (c != null && !c.isVisible())
			c = null;

		return c;
	}
}
