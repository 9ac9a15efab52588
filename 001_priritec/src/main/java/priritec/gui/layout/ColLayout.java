package priritec.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * <p>The <code>ColLayout</code> class is a layout manager that lays out a container's components in a single column. The components are laid out according to their preferred size; a component whose preferred width is not positive gets the container current width. An alignment can be specified, either left, right or centered. Changing this alignment has only an effect if the components are narrower than the container. A width limit can be set: the components then never get wider than the available width.</p>
 * <p>When the components are stacked, the vertical length needed to stack them all is determined. If the components need more height than available, a shrinkable component, if set, is shrunk. The vertical placement of the stack depends on the specified vertical alignment.</p>
 */
public class ColLayout extends AbstractColLayout
{
	/**
	 * The aligmnet mode to apply in the case that the components are narrower than the container. Possible values are <code>SwingConstants.LEFT</code>, <code>SwingConstants.CENTER</code> and <code>SwingConstants.RIGHT</code>.
	 */
	private int horizontalAlignment = LEFT;
	/**
	 * The shrinkable component, if any. When the stacked components need more height than the container provides, this component is shrunk by the missing height (down to a zero height).
	 */
	private Component shrinkingComponent = null;
	/**
	 * The aligmnet mode used to place the stack of components vertically in the container. Possible values are <code>SwingConstants.TOP</code>, <code>SwingConstants.BOTTOM</code> and <code>SwingConstants.CENTER</code> (the stacked components are placed in the center of the container).
	 */
	private int verticalAlignment = CENTER;
	/**
	 * Indicates whether we limit the width of the components. If true, a component's width is its preferred width or the available width, whichever is inferior. If not, the components get their preferred width, even beyond the available width.
	 */
	private boolean widthLimiting = true;


	/**
	 * Constructs a new <code>ColLayout</code>. A centered vertical alignment, zero vertical gap, left component alignment and no component width limit are applied.
	 */
	public ColLayout()
	{
		// The field starts as true, but every constructor passes a limiting value. Width limiting
		// is therefore off unless a constructor with a limiting argument turns it on.
		this(CENTER, LEFT, 0, false);
	}


	/**
	 * Constructs a new <code>ColLayout</code> with a given vertical alignment, zero vertical gap, horizontal left component alignment, and no component width limit.
	 * @param valign The vertical alignment of the components. Same values as for <code>setVerticalAlignment()</code>.
	 * @see #setVerticalAlignment
	 */
	public ColLayout(int valign)
	{
		this(valign, LEFT, 0, false);
	}


	/**
	 * Constructs a new <code>ColLayout</code> with a given vertical alignment, left horizontal component alignment and a given vertical gap between components. No component width limit is applied.
	 * @param valign The vertical alignment of the components. Same values as for <code>setVerticalAlignment()</code>.
	 * @param vgap The vertical gap between components.
	 * @see #setVerticalAlignment
	 */
	public ColLayout(int valign, int vgap)
	{
		this(valign, LEFT, vgap, false);
	}


	/**
	 * Constructs a new <code>ColLayout</code> with a given vertical alignment, horizontal component alignment and vertical gap between components. No component width limit is applied.
	 * @param valign The vertical alignment of the components. Same values as for <code>setVerticalAlignment()</code>.
	 * @param halign The horizontal alignment of the components, if the container is wider than they are. Same values as for <code>setHorizontalAlignment()</code>
	 * @param vgap The vertical gap between components.
	 * @see #setVerticalAlignment
	 * @see #setHorizontalAlignment
	 */
	public ColLayout(int valign, int halign, int vgap)
	{
		this(valign, halign, vgap, false);
	}


	/**
	 * Constructs a new <code>ColLayout</code> with a given vertical alignment and vertical gap, left horizontal component alignment, and the possibility to limit the component width. The shrinkable component is not yet set. It can afterwards be set with <code>setShrinkingComponent</code> if a component needs to be shrinked when necessary.
	 * @param valign The vertical alignment of the components. Same values as for <code>setVerticalAlignment()</code>.
	 * @param vgap The vertical gap between components.
	 * @param limiting Indicates whether the width of the components is limited to the available width.
	 * @see #setShrinkingComponent
	 * @see #setVerticalAlignment
	 */
	public ColLayout(int valign, int vgap, boolean limiting)
	{
		this(valign, LEFT, vgap, limiting);
	}


	/**
	 * Constructs a new <code>ColLayout</code> with a given vertical alignment and vertical gap, a given horizontal component alignment, and the possiblity to limit the component width. The shrinkable component is not set. It can afterwards be set with <code>setShrinkingComponent</code> if a component should be shrinked when necessary.
	 * @param valign The vertical alignment of the components. Same values as for <code>setVerticalAlignment()</code>.
	 * @param halign The horizontal alignment of components. Same values as for <code>setHorizontalAlignment()</code>.
	 * @param vgap The vertical gap between components.
	 * @param limiting Indicates whether the width of the components is limited to the available width.
	 * @see #setShrinkingComponent
	 * @see #setVerticalAlignment
	 * @see #setHorizontalAlignment
	 */
	public ColLayout(int valign, int halign, int vgap, boolean limiting)
	{
		// The alignment values are stored as given; nothing checks them against the SwingConstants
		// values.
		super(vgap);

		setVerticalAlignment(valign);
		setHorizontalAlignment(halign);
		setWidthLimiting(limiting);
	}


	/**
	 * Returns the horizontal alignment of components.
	 * @return The horizontal alignment of components (<code>SwingConstants.LEFT</code>, <code>SwingConstants.CENTER</code> or <code>SwingConstants.RIGHT</code>).
	 * @see #setHorizontalAlignment
	 */
	public int getHorizontalAlignment()
	{
		return this.horizontalAlignment;
	}


	/**
	 * Returns the shrinkable component, if any. When the stacked components need more height than the container provides, this component is shrunk by the missing height (down to a zero height).
	 * @return The shrinkable component, if set. If not, <code>null</code> is returned.
	 * @see #setShrinkingComponent
	 */
	public Component getShrinkingComponent()
	{
		return this.shrinkingComponent;
	}


	/**
	 * Returns the vertical alignment used to place the stack of components in the container.
	 * @return The vertical alignment (<code>SwingConstants.TOP</code>, <code>SwingConstants.CENTER</code> or <code>SwingConstants.BOTTOM</code>).
	 * @see #setVerticalAlignment
	 */
	public int getVerticalAlignment()
	{
		return this.verticalAlignment;
	}


	/**
	 * Tells whether the width of the components is limited to the available width.
	 * @return true if a component gets its preferred width or the available width, whichever is inferior; false if it gets its preferred width.
	 * @see #setWidthLimiting
	 */
	public boolean isWidthLimiting()
	{
		return this.widthLimiting;
	}


	/**
	 * Lays out the specified container using this layout.
	 * @param cont The container to be laid out.
	 * @see Container
	 * @see Insets
	 */
	public void layoutContainer(Container cont)
	{
		Component[] comps;
		Dimension prefsize = null;
		int gap;
		int freeheight, freewidth;
		int maxwidth = 0;
		int prefheight = 0;

		synchronized (cont.getTreeLock())
		{
			comps = cont.getComponents();
			Insets ins = cont.getInsets();
			// The flag is read once, so every component in one pass follows the same rule.
			boolean limiting = isWidthLimiting();

			gap = getVerticalGap();

			// available height and width inside the insets
			freeheight = cont.getHeight() - (ins.top + ins.bottom);
			// This is zero or negative for a container that has not been sized yet.
			freewidth = cont.getWidth() - (ins.left + ins.right);

			for (int i = 0; i < comps.length; i++)
			{
				if (comps[i].isVisible())
				{
					// The clipping is done before the non-positive test. With limiting on and a
					// free width of zero or less, every component ends up with the free width as
					// its own width.
					prefsize = comps[i].getPreferredSize();

					// if the width is limited: we don't let the components
					// bypass the available width
					if (limiting && (prefsize.width > freewidth))
						prefsize.width = freewidth;

					// a component without a positive preferred width gets
					// the container width
					if (prefsize.width <= 0)
						comps[i].setSize(freewidth, prefsize.height);
					else
						comps[i].setSize(prefsize.width, prefsize.height);

					// insert a vertical space of gap height between components
					if (prefheight > 0)
						prefheight = prefheight + gap;

					// Example: heights 20 and 30 with a gap of 4 give a stack of 54.
					prefheight = prefheight + prefsize.height;
					// A component given the container width because its preferred width was not
					// positive adds only that non-positive value here, not the free width.
					maxwidth = Math.max(maxwidth, prefsize.width);
				}
			}

			// remaining height; if negative, the shrinking component gives it back
			freeheight -= prefheight;

			// Example: free height 100 and stack 130 leave -30. A shrinking component with
			// preferred height 50 gets 20, and the free height becomes 0. With preferred height 25
			// it gets 0, and -5 remains.
			if (freeheight < 0)
			{
				Component wcomp = getShrinkingComponent();
				// Without a shrinking component the free height stays negative. CENTER then starts
				// the stack above the top inset by half the overflow, and BOTTOM by the whole
				// overflow.
				if (wcomp != null)
				{
					// The preferred height is the height the loop gave this component when it is a
					// visible child of this container.
					prefsize = wcomp.getPreferredSize();
					if (prefsize.height > -freeheight)
					{
						// The width set by the loop is kept; only the height changes.
						wcomp.setSize(wcomp.getWidth(), prefsize.height + freeheight);
						freeheight = 0;
					}
					else
					{
						wcomp.setSize(wcomp.getWidth(), 0);
						freeheight += prefsize.height;
					}
				}
			}

			// Placement reads the sizes set above, so it must come after the shrinking step.
			placeComponents(comps, ins.left, ins.top, freewidth, freeheight, maxwidth);
		}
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
	 * Specifies a component that is shrunk when the stacked components need more height than the container provides.
	 * @param comp The shrinkable component.
	 * @see #getShrinkingComponent
	 */
	public void setShrinkingComponent(Component comp)
	{
		this.shrinkingComponent = comp;
	}


	/**
	 * Specifies the vertical alignment used to place the stack of components in the container.
	 * @param align The vertical alignment (<code>SwingConstants.TOP</code>, <code>SwingConstants.CENTER</code> or <code>SwingConstants.BOTTOM</code>).
	 * @see #getVerticalAlignment
	 */
	public void setVerticalAlignment(int align)
	{
		this.verticalAlignment = align;
	}


	/**
	 * Specifies whether the width of the components is limited to the available width.
	 * @param limiting true if a component gets its preferred width or the available width, whichever is inferior; false if it gets its preferred width.
	 * @see #isWidthLimiting
	 */
	public void setWidthLimiting(boolean limiting)
	{
		this.widthLimiting = limiting;
	}


	public String toString()
	{
		String valign = null;

		// Any value other than these three leaves valign null, and string concatenation prints it
		// as "null".
		switch (getVerticalAlignment())
		{
			case TOP:
				valign = ",valign=top";
				break;
			case CENTER:
				valign = ",valign=center";
				break;
			case BOTTOM:
				valign = ",valign=bottom";
				break;
		}

		// The horizontal alignment and width limiting are not part of this string.
		return getClass().getName() + "[vgap=" + getVerticalGap() + valign + "]";
	}



	/**
	 * Places the specified components on the container according to the vertical and horizontal alignments.
	 * @param comps The list of components to place.
	 * @param x The x value of the left side of the layout area.
	 * @param y The y value of the top of the layout area.
	 * @param width The available width, decreased by the container <code>ins.left</code> and <code>ins.right</code>.
	 * @param freeheight The height that is not used by the components.
	 * @param maxwidth The width of the widest component.
	 */
	private void placeComponents(Component[] comps, int x, int y, int width, int freeheight, int maxwidth)
	{
		Dimension size = new Dimension();
		int h;
		int align = getHorizontalAlignment();
		int gap = getVerticalGap();

		// An unrecognised vertical alignment leaves h at 0, which places the stack at y 0 rather
		// than at the top inset.
		h = 0;

		// shift the y of the whole column in the case that the height of the
		// container differs from the needed one
		switch (getVerticalAlignment())
		{
			case TOP:
				h = y;
				break;
			case CENTER:
				// Example: y 5 and free height 21 give h 15. Integer division drops the odd pixel.
				h = y + freeheight / 2;
				break;
			case BOTTOM:
				h = y + freeheight;
				break;
		}

		// Any value other than RIGHT or CENTER, LEFT included, places the components at x.
		if (align == RIGHT)
			for (int i = 0; i < comps.length; i++)
			{
				if (comps[i].isVisible())
				{
					// This reads the size set during layout, not the preferred size, so a shrunk
					// height is respected.
					comps[i].getSize(size);

					// Example: x 4, width 100 and a component 30 wide give 74. A component wider
					// than the area lands left of x.
					int decx = x + (width - size.width);
					comps[i].setLocation(decx, h);

					// A gap follows every component. The one after the last has no effect because
					// h is not read again.
					h = h + size.height + gap;
				}
			}
		else if (align == CENTER)
			for (int i = 0; i < comps.length; i++)
			{
				if (comps[i].isVisible())
				{
					comps[i].getSize(size);

					int decx = x + (width - size.width) / 2;
					comps[i].setLocation(decx, h);

					h = h + size.height + gap;
				}
			}
		else
			for (int i = 0; i < comps.length; i++)
			{
				if (comps[i].isVisible())
				{
					comps[i].getSize(size);
					comps[i].setLocation(x, h);

					h = h + size.height + gap;
				}
			}
	}
}
