package priritec.gui.layout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.SwingConstants;

import priritec.help.HelpButton;

/**
 * A row layout that keeps a help button (a <code>HelpButton</code> instance placed first or last in the row) apart from the other components, which are vertically centered on the row.
 * <p>With a centered alignment, the other components are centered as if the help button took no room; the help button is put on the left end if it comes first, or on the right end if it comes last.</p>
 * <p>With a left alignment, a last help button is put on the right end. With a right alignment, a first help button is put on the left end.</p>
 */
public class HelpRowLayout extends RowLayout
{
	/**
	 * Constructs a <code>HelpRowLayout</code> instance with the specified vertical alignment and horizontal gap, and a centered horizontal alignment.
	 * @param valign The desired vertical alignment.
	 * @see #getVerticalAlignment
	 * @param hgap the horizontal gap between components 
	 * @see #getHorizontalGap
	 */
	public HelpRowLayout(int valign, int hgap)
	{
		super(valign, SwingConstants.CENTER, hgap);
	}


	/**
	 * Aligns and horizontally stacks the specified components on the container according to the horizontal alignment, keeping a help button apart from the others.
	 * @param comps The list of components to place.
	 * @param ins The container insets.
	 * @param width The available width.
	 * @param freewidth The width that is not used by the components.
	 * @param maxheight The height of the highest component.
	 */
	protected void moveComponents(Component[] comps, Insets ins, int width, int freewidth, int maxheight)
	{
		Dimension size = new Dimension();
		int x, y;
		int left = ins.left;
		int top = ins.top;

		getVerticalAlignment();

		// index range of the components stacked together, and width of the
		// help button placed apart from them
		int first = 0;
		// At least one component is required: the first and last entries are read without a length
		// check.
		int last = comps.length - 1;
		int helpwidth = 0;
		int hgap = getHorizontalGap();
		boolean helpButton = (comps[first] instanceof HelpButton);
		// With help buttons at both ends, CENTER sets apart only the first. The last is laid out
		// with the others. A single help button counts as both.
		boolean helpButton2 = (comps[last] instanceof HelpButton);

		// Any alignment other than these three places nothing.
		switch (getHorizontalAlignment())
		{
			case SwingConstants.CENTER:
				// the help button is left out of the centering
				if (helpButton)
				{
					helpwidth = comps[first].getPreferredSize().width;
					// Adding the button width and the gap back centres the rest as if the button
					// took no room. Example: free width 40, button 20 and gap 5 give 65, so x is
					// left plus 32.
					freewidth += helpwidth + hgap;
					first = 1;
				}
				else if (helpButton2)
				{
					helpwidth = comps[last].getPreferredSize().width;
					freewidth += helpwidth + hgap;
					last--;
				}

				x = left + freewidth / 2;
				for (int i = first; i <= last; i++)
					if (comps[i].isVisible())
					{
						comps[i].getSize(size);
						// Example: row height 30 and component height 20 put it 5 below the top.
						y = top + (maxheight - size.height) / 2;
						comps[i].setLocation(x, y);

						x = x + size.width + hgap;
					}

				// separated placement of the help button
				if (helpButton)
				{
					// An invisible help button is not moved, though its width was still counted
					// above.
					if (comps[0].isVisible())
					{
						comps[0].getSize(size);
						y = top + (maxheight - size.height) / 2;
						comps[0].setLocation(left, y);
					}
				}
				else if (helpButton2)
				{
					int lastcomp = comps.length - 1;
					if (comps[lastcomp].isVisible())
					{
						comps[lastcomp].getSize(size);
						// The button's right edge meets the inner width. Its preferred width is
						// used, not its current size.
						x = left + width - helpwidth;
						y = top + (maxheight - size.height) / 2;
						comps[lastcomp].setLocation(x, y);
					}
				}
				break;
			case SwingConstants.LEFT:
				if (helpButton2)
				{
					helpwidth = comps[last].getPreferredSize().width;
					last--;
				}

				x = left;
				// This starts at 0, so a first help button is placed as an ordinary component.
				for (int i = 0; i <= last; i++)
					if (comps[i].isVisible())
					{
						comps[i].getSize(size);
						y = top + (maxheight - size.height) / 2;
						comps[i].setLocation(x, y);

						x = x + size.width + hgap;
					}

				// the help button goes to the right end
				if (helpButton2)
				{
					int lastcomp = comps.length - 1;
					if (comps[lastcomp].isVisible())
					{
						comps[lastcomp].getSize(size);
						x = left + width - helpwidth;
						y = top + (maxheight - size.height) / 2;
						comps[lastcomp].setLocation(x, y);
					}
				}
				break;
			case SwingConstants.RIGHT:
				if (helpButton)
				{
					// A first help button's width and gap are added back, so the others end flush
					// with the right side.
					freewidth += comps[0].getPreferredSize().width + hgap;
					first = 1;
				}

				x = left + freewidth;
				for (int i = first; i <= last; i++)
					if (comps[i].isVisible())
					{
						comps[i].getSize(size);
						y = top + (maxheight - size.height) / 2;
						comps[i].setLocation(x, y);

						x = x + size.width + hgap;
					}

				// the help button goes to the left end
				if (helpButton && comps[0].isVisible())
				{
					comps[0].getSize(size);
					y = top + (maxheight - size.height) / 2;
					comps[0].setLocation(left, y);
				}
				break;
		}
	}
}
