package priritec.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JSeparator;

/**
 * A modified version of <code>FlowLayout</code> that uses horizontal separators as dividers between lines. A horizontal <code>JSeparator</code> takes no place in the flow; when it comes just before a line break, it is shown across the full width between the two lines. Default is center alignment.
 *
 */
public class DividingFlowLayout extends FlowLayout
{
	/**
	 * Indicates whether the components are top (not centered) vertically aligned on the lines.
	 */
	boolean topAligned;


	/**
	 * Constructs a <code>DividingFlowLayout</code> instance, with the default center alignment and a horizontal and vertical gap of 5 pixels.
	 */
	public DividingFlowLayout()
	{
		super();
		// By default, components are centred vertically within their line.
		this.topAligned = false;
	}


	/**
	 * Constructs a <code>DividingFlowLayout</code> with the specified alignment and a horizontal and vertical gap of 5 pixels.
	 * @param align the alignment value. Possible values are <code>FlowLayout.LEFT</code>, <code>FlowLayout.RIGHT</code>, <code>FlowLayout.CENTER</code>, and <code>LEADING</code> or <code>TRAILING</code> which position components depending on the container's component orientation.
	 */
	public DividingFlowLayout(int align)
	{
		super(align);
		this.topAligned = false;
	}


	/**
	 * Constructs a new <code>DividingFlowLayout</code> with the specified alignment and the specified horizontal and vertical gaps.
	 * @param align The desired alignment. Possible values are <code>FlowLayout.LEFT</code>, <code>FlowLayout.RIGHT</code>, <code>FlowLayout.CENTER</code>, and <code>LEADING</code> or <code>TRAILING</code> which position components depending on the container's component orientation.
	 * @param hgap The horizontal gap  between components.
	 * @param vgap The vertical gap between components.
	 */
	public DividingFlowLayout(int align, int hgap, int vgap)
	{
		super(align, hgap, vgap);
		this.topAligned = false;
	}


	/**
	 * Constructs a new <code>DividingFlowLayout</code> with the specified alignment, the specified horizontal and vertical gaps, and the specified vertical alignment on each line.
	 * @param align The desired alignment. Possible values are <code>FlowLayout.LEFT</code>, <code>FlowLayout.RIGHT</code>, <code>FlowLayout.CENTER</code>, and <code>LEADING</code> or <code>TRAILING</code> which position components depending on the container's component orientation.
	 * @param hgap The horizontal gap between components.
	 * @param vgap The vertical gap between components.
	 * @param topAligned A boolean indicating whether the components are top (not centered) vertically aligned on the lines.
	 */
	public DividingFlowLayout(int align, int hgap, int vgap, boolean topAligned)
	{
		// This delegates to the three-argument constructor for the FlowLayout settings, then
		// stores the vertical rule.
		this(align, hgap, vgap);
		setTopAligned(topAligned);
	}


	/**
	 * Returns whether the components are top (not centered) vertically aligned on the lines.
	 * @return true if the components are vertically aligned on the top of the lines, false if they are, as the default behavior is, vertically centered.
	 * @see #setTopAligned
	 */
	public boolean isTopAligned()
	{
		return this.topAligned;
	}


	/**
	 * Lays out the container. This method lets each component take its preferred size by laying out the components in a flow, as many components per line as will fit. Horizontal separators are shown as dividers between lines.
	 * @param target The specified component being laid out.
	 * @see Container
	 */
	public void layoutContainer(Container target)
	{
		synchronized (target.getTreeLock())
		{
			Insets insets = target.getInsets();
			int maxWidth = target.getWidth() - (insets.left + insets.right);
			int x = 0, y = insets.top;
			int rowh = 0, start = 0;

			boolean ltr = target.getComponentOrientation().isLeftToRight();

			int hgap = getHgap();
			int vgap = getVgap();

			Dimension dim = null;
			Component m;
			int nmembers = target.getComponentCount();

			x = insets.left;
			y = insets.top;

			rowh = 0;
			start = 0;

			for (int i = 0; i < nmembers; i++)
			{
				m = target.getComponent(i);
				if (m.isVisible())
				{
					// special case for the horizontal separator: hidden until
					// a line break shows it
					if (m instanceof JSeparator && ((JSeparator)m).getOrientation() == JSeparator.HORIZONTAL)
					{
						// Every visible horizontal separator is hidden on each pass. Because it
						// then stays invisible, later passes skip it here. alignLine shows it
						// again only when it sits directly before a line's first index.
						m.setVisible(false);
					}
					else
					{
						dim = m.getPreferredSize();

						// give the component its preferred size
						m.setSize(dim.width, dim.height);

						// A break happens only when the line already holds something. A component
						// too wide for an empty line still gets a line of its own.
						if ((x > (insets.left)) && (x + dim.width > maxWidth))
						{
							// if the component doesn't fit on the line, the
							// line has to be aligned immediately
							alignLine(target, insets.left, y, maxWidth, maxWidth - x, rowh, start, i - 1, ltr);
							x = dim.width;
							// Example: y 5, a row height of 20 and a vertical gap of 5 start the
							// next line at 30.
							y = y + vgap + rowh;
							rowh = dim.height;
							start = i;
						}
						else
						{
							if (x > (insets.left))
								x += hgap;

							x += dim.width;
							rowh = Math.max(rowh, dim.height);
						}
					}
				}
			}

			// The last line runs to the final index. With no visible components, the row height is
			// 0 and nothing is moved.
			alignLine(target, insets.left, y, maxWidth, maxWidth - x, rowh, start, nmembers - 1, ltr);
		}
	}


	/**
	 * Returns the minimum dimensions needed to layout the components contained in the specified target container.
	 * @param target The component which needs to be laid out.
	 * @return The minimum dimensions to lay out the subcomponents of the specified container.
	 * @see Container
	 * @see #preferredLayoutSize
	 */
	public Dimension minimumLayoutSize(Container target)
	{
		return preferredLayoutSize(target);
	}


	/**
	 * Returns the preferred dimensions needed to lay out the components contained in the specified target container.
	 * @param target The component which needs to be laid out.
	 * @return The preferred dimensions to lay out the subcomponents of the specified container.
	 * @see Container
	 * @see #minimumLayoutSize
	 */
	public Dimension preferredLayoutSize(Container target)
	{
		synchronized (target.getTreeLock())
		{
			Insets insets = target.getInsets();
			// The preferred width is the current inner width, so the computed height depends on
			// the width already given. A container not yet sized breaks the line after every
			// component.
			int maxWidth = target.getWidth() - (insets.left + insets.right);
			int x = insets.left, y = insets.top;
			int rowh = 0, start = 0;

			int hgap = getHgap();
			int vgap = getVgap();

			Dimension dim = null;
			Component m;
			int nmembers = target.getComponentCount();

			for (int i = 0; i < nmembers; i++)
			{
				m = target.getComponent(i);

				// hidden components and horizontal separators take no room
				if (m.isVisible() && (!(m instanceof JSeparator) || ((JSeparator)m).getOrientation() != JSeparator.HORIZONTAL))
				{
					dim = m.getPreferredSize();

					if ((x > (insets.left)) && (x + dim.width > maxWidth))
					{
						x = dim.width;
						y = y + vgap + rowh;
						rowh = dim.height;
						start = i;
					}
					else
					{
						if (x > (insets.left))
							x += hgap;

						x += dim.width;
						rowh = Math.max(rowh, dim.height);
					}
				}
			}

			// Example: y 30, a last row of 20 and a bottom inset of 5 give 55.
			int preflength = y + rowh + insets.bottom;
			return new Dimension(maxWidth, preflength);
		}
	}


	/**
	 * Indicates whether the components are top (not centered) vertically aligned on the lines.
	 * @param topAligned A boolean indicating whether the components are top (not centered) vertically aligned on the line, or false if they are, as the default behavior is, vertically centered.
	 * @see #isTopAligned
	 */
	public void setTopAligned(boolean topAligned)
	{
		this.topAligned = topAligned;
	}


	private void alignLine(Container target, int linex, int liney, int maxWidth, int remainingWidth, int height,
	                       int start, int end, boolean ltr)
	{
		synchronized (target.getTreeLock())
		{
			// The container width is needed to mirror the x positions for a right-to-left
			// orientation.
			Dimension disp = target.getSize();
			Dimension dim = null;
			Component m = null;

			int hgap = getHgap();
			int vgap = getVgap();

			int align = getAlignment();
			int x;

			// a horizontal separator just before this line is shown as a
			// divider above it
			if (start > 0)
			{
				// Only a separator directly before the line's first index is shown, and its
				// visibility is not checked first. The first line never gets one.
				m = target.getComponent(start - 1);
				if (m instanceof JSeparator && ((JSeparator) m).getOrientation() == JSeparator.HORIZONTAL)
				{
					m.setVisible(true);
					// The separator spans the full inner width at the height of the gap. Example:
					// liney 30 and vgap 5 put it at y 27.
					m.setBounds(linex, liney - vgap / 2 - 1, maxWidth, vgap);
				}
			}

			x = linex;
			// Offsets are computed in left-to-right terms. Placement mirrors them for
			// right-to-left, so LEADING and TRAILING need no orientation test.
			switch (align)
			{
				case LEFT:
					x = x + (ltr ? 0 : remainingWidth);
					break;
				case CENTER:
					// Example: 41 pixels of remaining width shift the line by 20.
					x = x + (remainingWidth / 2);
					break;
				case RIGHT:
					x = x + (ltr ? remainingWidth : 0);
					break;
				case LEADING:
					break;
				case TRAILING:
					x = x + remainingWidth;
					break;
			}

			if (isTopAligned())
				for (int i = start; i <= end; i++)
				{
					m = target.getComponent(i);

					if (m.isVisible())
					{
						dim = m.getSize();

						// special case for the vertical separator
						if (dim.height == 0 && m instanceof JSeparator)
						{
							// A separator with no height, such as a vertical one, is stretched to
							// the line height. The size is read back so placement uses the stored
							// value.
							m.setSize(dim.width, height);
							dim = m.getSize();
						}

						if (ltr)
							m.setLocation(x, liney);
						else
							m.setLocation(disp.width - x - dim.width, liney);

						x = x + dim.width + hgap;
					}
				}
			else
				for (int i = start; i <= end; i++)
				{
					m = target.getComponent(i);

					if (m.isVisible())
					{
						dim = m.getSize();

						// special case for the vertical separator
						if (dim.height == 0 && m instanceof JSeparator)
						{
							// Same stretching as in the top-aligned branch.
							m.setSize(dim.width, height);
							dim = m.getSize();
						}

						// mirror the position for a right to left orientation
						if (ltr)
							m.setLocation(x, liney + (height - dim.height) / 2);
						else
							m.setLocation(disp.width - x - dim.width, liney + (height - dim.height) / 2);

						x = x + dim.width + hgap;
					}
				}
		}
	}
}
