package priritec.gui.component.scroll;

import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/**
 * Serves as a baseclass for scrollable JPanels. The subclass hierarchy
 * implicitly follows a straightforward model for an orthogonal viewport:
 * 
 * <Ul>
 * <li> The viewport tracks neither the width nor the height of the panel.</li>
 * <li> Block increments scroll by the visible height or width of the
 * viewport.</li>
 * <li> Unit increments are fixed when the panel is created.</li>
 * </ul>
 * 
 * @see ScrollPanel
 * 
 */
public class ScrollableBasePanel extends JPanel implements Scrollable {
	/**
	 * Fixed at construction and used for both orientations and both directions.
	 */
	private final int unitIncrement;

	public ScrollableBasePanel() {
		// Scrolls 5 pixels per unit.
		this(5);
	}

	public ScrollableBasePanel(int unitIncrement) {
		super();
		this.unitIncrement = unitIncrement;
	}

	public ScrollableBasePanel(LayoutManager layout, int unitIncrement) {
		super(layout);
		this.unitIncrement = unitIncrement;
	}

	/**
	 * Returns the size of a JScrollPane that contains this panel.
	 */
	public Dimension getPreferredScrollableViewportSize() {
		return this.getPreferredSize();
	}

	/**
	 * Returns the increment for scrolling a block up/down or left/right; equal
	 * to the visible dimension of the viewport along the scroll direction.
	 */
	public int getScrollableBlockIncrement(Rectangle visibleRect, int orient, int direction) {
		// Any orientation other than VERTICAL uses the width. Example: a viewport 300 pixels high
		// pages by 300.
		return orient == SwingConstants.VERTICAL ? visibleRect.height : visibleRect.width;
	}

	/**
	 * Returns false to indicate that height tracking is not enabled.
	 */
	public boolean getScrollableTracksViewportHeight() {
		// Because neither dimension tracks the viewport, the panel keeps its preferred size and
		// the viewport scrolls over it.
		return false;
	}

	/**
	 * Returns false to indicate that width tracking is not enabled.
	 */
	public boolean getScrollableTracksViewportWidth() {
		return false;
	}

	/**
	 * Returns the unit increment for scrolling given when the panel was
	 * created.
	 */
	public int getScrollableUnitIncrement(Rectangle visibleRect, int orient, int direction) {
		return unitIncrement;
	}

}
