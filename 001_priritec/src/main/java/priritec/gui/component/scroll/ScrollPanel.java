package priritec.gui.component.scroll;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * A JPanel that can wrap itself into a parent JScrollPane and keeps track of
 * changes in the visibility of the vertical scrollbar.
 * 
 * <p>
 * The createScrollPane method is for convenience when needing quick access to
 * a JScrollPane that contains this panel. It fails if this panel already has a
 * parent container.
 * </p>
 * 
 * <p>
 * Includes a flyover scrollbar option that will hide the border of the
 * containing scrollpane when it hides the vertical scrollbar. The default
 * option does not provide this behavior.
 * </p>
 * 
 * <p>
 * Includes the convenience methods addParentResizeListener and
 * addChildResizeListener that wire this panel to the container that holds it,
 * so that the layout is revalidated and repainted on resize.
 * </p>
 * 
 */
public class ScrollPanel extends ScrollableBasePanel {
	/**
	 * Read once per class load and shared by every panel, so a look-and-feel change made
	 * afterwards does not update it.
	 */
	private static int scrollBarWidth;
	/**
	 * Initialize scroll bar width. JScrollBar defines a 'ScrollBar.width'
	 * resource. If it cannot be retrieved, a width of 20 is used.
	 * 
	 */
	static {
		Object width = UIManager.get("ScrollBar.width");

		// The instanceof test already rejects null; any non-Integer value also falls back to 20
		// pixels.
		if (width != null && width instanceof Integer) {
			scrollBarWidth = ((Integer) width).intValue();
		} else {
			scrollBarWidth = 20;
		}
	}

	/**
	 * The same instance is returned each time room for the scrollbar is reserved, so the next such
	 * call overwrites it.
	 */
	private final Dimension viewportSize = new Dimension();

	/**
	 * VerticalScrollBar.setVisible stores here whether its last call changed the bar's visibility,
	 * not whether the bar is showing.
	 */
	private boolean verticalBarVisible = false;

	public ScrollPanel() {
		super();
	}

	public ScrollPanel(int unitIncrement) {
		super(unitIncrement);
	}

	public ScrollPanel(LayoutManager layout, int unitIncrement) {
		super(layout, unitIncrement);
	}

	/**
	 * Adds a listener on this panel, so that the validate and repaint methods
	 * of the given container are invoked when this panel resizes.
	 * 
	 * @param container
	 *            The parent container of the ScrollPanel
	 * 
	 */
	public void addChildResizeListener(Container container) {
		this.addComponentListener(new ChildResizeListener(container));
	}

	public void addParentResizeListener(Container container) {
		// The listener revalidates and repaints the given container only while the flag above is
		// true.
		container.addComponentListener(new ParentResizeListener());
	}

	/**
	 * Constructs a JScrollPane that contains this panel.
	 * 
	 * @param flyover
	 *            Specifies whether the viewport flyover scrollbar is used.
	 * 
	 * @return The new/containing JScrollPane.
	 * 
	 * @throws IllegalArgumentException
	 *             If this panel is a child of another container.
	 */
	public JScrollPane createScrollPane(boolean flyover) {
		JScrollPane result;

		// Checked first because constructing the JScrollPane would move this panel out of its
		// current parent.
		if (this.getParent() != null) {
			throw new IllegalArgumentException("A containing Scroll "
					+ "cannot be created because this panel " + "already has a parent container.");
		}
		// Horizontal scrolling is never offered, so getPreferredScrollableViewportSize widens the
		// pane for the vertical bar instead.
		result = new JScrollPane(this, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		if (flyover) {
			// The flyover bar keeps the pane's border as it is now; a border set on the pane later
			// is replaced by this one whenever the bar is shown.
			result.setVerticalScrollBar(new HideBorderVerticalScrollBar(result));
		} else {
			result.setVerticalScrollBar(new VerticalScrollBar());
		}
		return result;

	}

	/**
	 * Returns the size of a JScrollPane that contains this panel.
	 */
	public Dimension getPreferredScrollableViewportSize() {
		Dimension size;
		Container parent;

		size = getPreferredSize();
		parent = getParent();

		// Example: preferred 200x500 inside a viewport 300 high, with a bar width of 20, gives
		// 220x500. Otherwise the preferred size is returned unchanged.
		if (parent instanceof JViewport) {
			// reserve room for the scrollbar when the view is taller than the viewport
			if (((JViewport) parent).getExtentSize().height < size.height) {
				viewportSize.width = size.width + scrollBarWidth;
				viewportSize.height = size.height;
				size = viewportSize;
			}
		}
		return size;
	}

	public boolean getVerticalBarVisible() {
		return verticalBarVisible;
	}

	/**
	 * Ensures that a subregion of this panel is rendered inside the parent
	 * viewport.
	 * 
	 * @param y
	 *            The y location of the region upper edge.
	 * 
	 * @param height
	 *            The height of the region.
	 * 
	 */
	public void scrollIntoView(int y, int height) {
		Container parent = getParent();
		JViewport viewport;
		Rectangle viewRect;
		Point viewPosition;

		// -1 means the region is already visible and the view is not moved.
		int newViewY = -1;
		int selectViewPosY = 0;
		int yMax = 0;
		int viewHeight = 0;

		if (parent instanceof JViewport) {
			viewport = (JViewport) parent;
			viewRect = viewport.getViewRect();

			// A region starting above the view is scrolled so that its top edge meets the view's
			// top edge.
			if (y < viewRect.y) {
				newViewY = y;
			} else {
				yMax = viewRect.y + viewRect.height;
				viewHeight = viewRect.height;

				// adjust view by minimum of previous viewable region
				if (height > viewHeight) {
					// Clamping keeps the region's top visible. Example: view 0..100, region y 150
					// height 300 gives height 100, bottom 250, new view y 150.
					height = viewHeight;
				}
				selectViewPosY = y + height;

				// check if the region extends below the view
				if (selectViewPosY > yMax) {
					// The bottom is clamped to the panel height so the view never scrolls past the
					// end of the panel.
					newViewY = this.getHeight();
					if (selectViewPosY > newViewY) {
						selectViewPosY = newViewY;
					}
					// adjust view by difference of view and selected
					newViewY = selectViewPosY - viewRect.height;
				}
			}
			// recompute and set view location
			if (newViewY >= 0) {
				// The negative test above also skips the move when the panel is shorter than the
				// view and the computed y falls below zero.
				viewPosition = viewport.getViewPosition();
				viewPosition.y = newViewY;
				viewport.setViewPosition(viewPosition);
			}
		}
	}

	private void setVerticalBarVisible(boolean cond) {
		this.verticalBarVisible = cond;
	}

	static void setVerticalBarVisibleOf(ScrollPanel panel, boolean cond) {
		panel.setVerticalBarVisible(cond);
	}

	/**
	 * Action to perform when this panel is resized.
	 * 
	 */
	private class ChildResizeListener extends ComponentAdapter {
		private final ScrollPanel owner;
		private final Container container;

		/**
		 * Creates a listener that revalidates and repaints the given container.
		 * 
		 * @param container
		 *            The panel's container.
		 */
		private ChildResizeListener(Container container) {
			owner = ScrollPanel.this;
			this.container = container;
		}

		public void componentResized(ComponentEvent e) {
			// The panel is invalidated first so that the container's validate lays it out again.
			owner.invalidate();
			container.validate();
			container.repaint();
		}
	}

	private class ParentResizeListener extends ComponentAdapter {
		private final ScrollPanel owner;

		private ParentResizeListener() {
			owner = ScrollPanel.this;
		}

		public void componentResized(ComponentEvent e) {
			Container cont;
			if (owner.getVerticalBarVisible()) {
				cont = (Container) e.getSource();
				owner.invalidate();
				cont.validate();
				cont.repaint();
			}

		}
	}

	private class HideBorderVerticalScrollBar extends VerticalScrollBar {
		private JScrollPane scrollPane;
		private Border border;

		private HideBorderVerticalScrollBar(JScrollPane sc) {
			super();
			this.scrollPane = sc;
			// Captured at construction and used to restore the border each time the bar is shown
			// again.
			border = sc.getBorder();
		}

		public void setVisible(boolean visible) {
			super.setVisible(visible);
			// A null border removes the pane's frame while the bar is hidden.
			scrollPane.setBorder(visible ? border : null);
		}
	}

	private class VerticalScrollBar extends JScrollBar {
		private final ScrollPanel owner;

		/**
		 * The bar starts hidden through super.setVisible, so construction records no change, and
		 * the first as-needed show counts as a toggle.
		 */
		private VerticalScrollBar() {
			super();
			owner = ScrollPanel.this;
			// hide initially
			super.setVisible(false);
		}

		public void setVisible(boolean visible) {
			// Compared before the super call, which updates isVisible.
			boolean changed = visible != this.isVisible();
			super.setVisible(visible);
			// record whether the scrollbar visibility was toggled
			setVerticalBarVisibleOf(owner, changed);
		}
	}

}
