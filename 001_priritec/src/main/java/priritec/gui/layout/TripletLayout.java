package priritec.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.Serializable;

/**
 * The <code>TripletLayout</code> is a
 * <code>ConstraintLayoutManager</code> that arranges three components
 * in a horizontal line.  Each side of the container can have a
 * single component, plus one in the center. 
 * <P>The left and right components use their preferred size.  There is a
 * horizontal gap between components.  Each component keeps its preferred
 * height and is centered vertically in the container.  The center component
 * fills the width remaining between the left and right components.</P>
 * 
 * @see	ConstraintLayoutManager
 */
public class TripletLayout implements ConstraintLayoutManager, Serializable
{
	/**
	 * Constant value indicating a constraint for the center component.
	 */
	public static final String		CENTER = "Center";

	/**
	 * Constant value indicating a constraint for the left component.
	 */
	public static final String		LEFT = "Left";

	/**
	 * Constant value indicating a constraint for the right component.
	 */
	public static final String		RIGHT = "Right";

	/**
	 * The version identifier used for serialization.
	 */
	private static final long	serialVersionUID = 120;

	/**
	 * The component to occupy the center position.
	 */
	private Component		 	centerComponent = null;

	/**
	 * The component to occupy the left position.
	 */
	private Component		 	leftComponent = null;

	/**
	 * The component to occupy the right position.
	 */
	private Component		 	rightComponent = null;

	/**
	 * The horizontal gap.
	 */
	private int		 		 	horizontalGap = 0;

	/**
	 * Constucts a triplet layout with no horizontal gap.
	 */
	public TripletLayout()
	{
		this(0);
	}

	/**
	 * Constructs a triplet layout with the specified horizontal
	 * gap.
	 * @param hgap	The horizontal gap.
	 */
	public TripletLayout(int hgap)
	{
		setHorizontalGap(hgap);
	}

	/**
	 * Adds the specified component to the layout, using the specified
	 * constraint object.
	 * 
	 * @param name A <code>String</code> indicating the constraints, which
	 * 				is one of - <code>LEFT</code>, <code>CENTER</code>,
	 * 				or <code>RIGHT</code>. If the constraint is
	 * 				<code>null</code> the center is assumed.
	 * @param comp  the component to be added.
	 * @throws	IllegalArgumentException if the constraint is not one of the known values.
	 */
	public void addLayoutComponent(String name, Component comp)
	{
		Component add = null;
		synchronized (comp.getTreeLock())
		{
			// A null constraint maps to CENTER, so a component added with no name fills the
			// middle.
			if (name == null)
				name = CENTER;

			// A constraint that already holds a component is overwritten, and the earlier
			// component is no longer laid out.
			if (name.equals(CENTER))
				centerComponent = comp;
			else if (name.equals(LEFT))
				leftComponent = comp;
			else if (name.equals(RIGHT))
				rightComponent = comp;
			else					
				throw new IllegalArgumentException("Cannot add to layout - Unknown Constraint: " + name);
		}
	}

	/**
	 * Returns the constraints for the reference component or <code>null</code>
	 * if the component is not found.  The returned constraint value is one of
	 * the predefined <code>String</code> values: <code>LEFT</code>,
	 * <code>CENTER</code>, or <code>RIGHT</code>.
	 * @return The constraint object for the component, either
	 * 			a <code>String</code> or <code>null</code>.
	 */
	public Object getConstraints(Component reference)
	{
		if (reference == leftComponent)
			return LEFT;
		else if (reference == centerComponent)
			return CENTER;
		else if (reference == rightComponent)
			return RIGHT;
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
	 * Arranges the specified container's components in a horizontal
	 * line, using constraints to determine the arrangement of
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
			Dimension  d = parent.getSize();
			Component   c = null;
			Insets insets = parent.getInsets();
			int at        = insets.top,
				ab        = d.height - insets.bottom,
				al        = insets.left,
				ar		  = d.width  - insets.right;

			// height is the inner height used to centre each component vertically.
			int h = getHorizontalGap(),
				y0 = 0,
				height = ab - at;

			// First the right component...
			if ((c = findVisibleComponent(RIGHT)) != null)
			{
				d = c.getPreferredSize();
				// A component taller than the inner height gets a negative offset and extends past
				// both the top and bottom insets.
				y0 = (height - d.height) / 2;
				c.setBounds(ar - d.width, at + y0, d.width, d.height);
				ar -= d.width + h;
			}

			// The left next...
			if ((c = findVisibleComponent(LEFT)) != null)
			{
				d = c.getPreferredSize();
				y0 = (height - d.height) / 2;
				c.setBounds(al, at + y0, d.width, d.height);
				al += d.width + h;
			}

			// Finally, center with what's left...
			if ((c = findVisibleComponent(CENTER)) != null)
			{
				d = c.getPreferredSize();
				y0 = (height - d.height) / 2;
				// Only the center is stretched, horizontally; it keeps its preferred height. ar -
				// al is negative when the side components are wider than the container.
				c.setBounds(al, at + y0, ar - al, d.height);
			}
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
			Dimension   d = new Dimension(0,0);
			Component   c = null;
			Dimension nwD = null;
			Insets insets = target.getInsets();
			int h = getHorizontalGap();

			if ((c = findVisibleComponent(RIGHT)) != null)
			{
				nwD = c.getMinimumSize();
				// Each side component adds its width plus one gap, and the center adds no gap.
				// Example: right 60, left 40, center 100, gap 5 give 210 before insets.
				d.width += nwD.width + h;
				d.height = Math.max(nwD.height, d.height);
			}

			if ((c = findVisibleComponent(LEFT)) != null)
			{
				nwD = c.getMinimumSize();
				d.width += nwD.width + h;
				d.height = Math.max(nwD.height, d.height);
			}

			if ((c = findVisibleComponent(CENTER)) != null)
			{
				nwD = c.getMinimumSize();
				d.width += nwD.width;
				d.height = Math.max(nwD.height, d.height);
			}

			d.width += insets.left + insets.right;
			d.height += insets.top + insets.bottom;
			return d;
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
			Dimension   d = new Dimension(0,0);
			Component   c = null;
			Dimension nwD = null;
			Insets insets = target.getInsets();
			int h = getHorizontalGap();

			if ((c = findVisibleComponent(RIGHT)) != null)
			{
				nwD = c.getPreferredSize();
				// This repeats minimumLayoutSize using preferred sizes, so both methods have to
				// change together.
				d.width += nwD.width + h;
				d.height = Math.max(nwD.height, d.height);
			}

			if ((c = findVisibleComponent(LEFT)) != null)
			{
				nwD = c.getPreferredSize();
				d.width += nwD.width + h;
				d.height = Math.max(nwD.height, d.height);
			}

			if ((c = findVisibleComponent(CENTER)) != null)
			{
				nwD = c.getPreferredSize();
				d.width += nwD.width;
				d.height = Math.max(nwD.height, d.height);
			}

			d.width += insets.left + insets.right;
			d.height += insets.top + insets.bottom;
			return d;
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
			if (comp == centerComponent)
				centerComponent = null;
			else if (comp == leftComponent)
				leftComponent   = null;
			else if (comp == rightComponent)
				rightComponent  = null;
		}
	}

	/**
	 * Sets the horizontal gap between components.
	 * @param gap	The horizontal gap between components.
	 */
	public void setHorizontalGap(int gap)
	{
		horizontalGap = gap;
	}

	/**
	 * Returns the String representation of this <code>TripletLayout</code>'s
	 * values. 
	 * @return a String representation of this layout.
	 */
	public String toString() 
	{
		return getClass().getName() + "[hgap=" + horizontalGap + "]";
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
		// Strings are compared by identity. Callers pass the class constants themselves; an equal
		// string from elsewhere would match nothing.
		if (name == LEFT)		
			c = leftComponent;
				
		else if (name == CENTER)	
			c = centerComponent;

		else if (name == RIGHT)	
			c = rightComponent;

		// A hidden component counts as absent, so no width or gap is reserved for it.
		if (c != null && !c.isVisible())		
			c = null;

		return c;
	}
}
