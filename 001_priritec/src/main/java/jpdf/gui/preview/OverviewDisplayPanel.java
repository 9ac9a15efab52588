/*
 * Paints every page of a pageable as equal tiles in rows, sized from PAGE_FORMAT at the zoom
 * factor plus insets, with as many columns as the visible width holds. A mouse press maps to a
 * tile index, selects that page and runs the selection listener. Rendered page images are cached
 * per index and dropped by refreshDisplay, so a new pageable or zoom factor forces fresh rendering
 * on the next paint.
 */
package jpdf.gui.preview;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;

import javax.swing.JViewport;

/**
 * Display area of the overview: paints all pages as tiles in rows, at the zoom 
 * factor, and lets a click select the current page.
 */
class OverviewDisplayPanel extends AbstractPageImageDisplayPanel {
	
	private static final Color SELECTION_COLOR = new Color(0x31, 0x6a, 0xc5);
	
	private final Rectangle tileRectangle = new Rectangle();
	private Pageable pageable = new PrintablePageable(null, new PageFormat());
	private BufferedImage[] pageImages = new BufferedImage[0];
	private Runnable selectionListener = null;
	/**
	 * Kept within 0 to page count minus 1, or 0 when there are no pages.
	 */
	private int selectedIndex = 0;
	
	OverviewDisplayPanel() {
		super();
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent event) {
				// tileIndexAt gives -1 for presses right of the last column or beyond the last
				// page, so those presses change nothing.
				int index = tileIndexAt(event.getX(), event.getY());
				if (index >= 0) {
					setSelectedIndex(index);
					if (selectionListener != null) {
						selectionListener.run();
					}
				}
			}
		});
	}
	
	/////// PACKAGE METHODS ////////
	
	int getPageCount() {
		return pageable.getNumberOfPages();
	}
	
	int getSelectedIndex() {
		return selectedIndex;
	}
	
	/**
	 * Sets the pages to display, keeps the selected page where it still exists.
	 */
	void setPageable(Pageable pageable) {
		int count = pageable.getNumberOfPages();
		this.pageable = pageable;
		// A fresh all-null cache sized to the page count; images are rendered lazily in
		// paintComponent.
		pageImages = new BufferedImage[count];
		// largestPageFormat reads page 0, so it is only called when at least one page exists.
		if (count > 0) {
			updatePageFormat(largestPageFormat());
		}
		// Clamps a stale selection, e.g. index 5 with 3 new pages becomes 2; with 0 pages it
		// becomes 0.
		if (selectedIndex >= count) {
			selectedIndex = (count > 0) ? count - 1 : 0;
		}
		refreshDisplay();
		repaint();
	}
	
	/**
	 * Selects the page and scrolls its tile into view.
	 */
	void setSelectedIndex(int index) {
		if (index < 0 || index >= getPageCount()) {
			return;
		}
		selectedIndex = index;
		scrollRectToVisible(tileBounds(index, new Rectangle()));
		repaint();
	}
	
	void setSelectionListener(Runnable listener) {
		this.selectionListener = listener;
	}
	
	/////// OVERRIDDEN METHODS ////////
	
	protected void refreshDisplay() {
		super.refreshDisplay();
		for (int i = 0; i < pageImages.length; i++) {
			pageImages[i] = null;
		}
	}
	
	/**
	 * Sets the zoom factor of the tiles; the resize takes the size of all tile rows.
	 */
	protected void setZoomFactorResize(float zoomFactor, boolean toResizePreview) {
		// Refreshing only on a changed factor keeps the cached images when the call just re-lays
		// out the grid.
		if (zoomFactor != getZoomFactor()) {
			setZoomFactor(zoomFactor);
			refreshDisplay();
		}
		if (toResizePreview) {
			// Applied even when the zoom is unchanged, so the viewport resize listener can
			// recompute columns and rows for the new width.
			Dimension size = computeGridSize();
			setSize(size);
			setPreferredSize(size);
		}
	}
	
	protected void paintComponent(Graphics g) {
		Rectangle clip = g.getClipBounds();
		Rectangle printableRectangle = new Rectangle();
		float zoom = getZoomFactor();
		
		super.paintComponent(g);
		
		for (int index = 0; index < getPageCount(); index++) {
			tileBounds(index, tileRectangle);
			// Tiles outside the clip are skipped, which also avoids rendering their images.
			if (clip != null && !clip.intersects(tileRectangle)) {
				continue;
			}
			PageFormat pageFormat = pageable.getPageFormat(index);
			Graphics2D g2 = (Graphics2D) g.create();
			try {
				updatePrintableRectangle(pageFormat, printableRectangle);
				if (index == selectedIndex) {
					g2.setColor(SELECTION_COLOR);
					g2.fillRect(tileRectangle.x + 2, tileRectangle.y + 2, 
						tileRectangle.width - 4, tileRectangle.height - 4);
				}
				// The page is drawn offset by the inset inside its tile, leaving the selection
				// fill visible as a frame.
				paintPage(g2, pageFormat, zoom, printableRectangle, isHighlightingMargins(), 
					tileRectangle.x + INSET_WIDTH, tileRectangle.y + INSET_WIDTH);
				if (pageImages[index] == null) {
					pageImages[index] = PrintablePreviewPanel.createPageImage(
						pageable.getPrintable(index), pageFormat, index, zoom);
				}
				if (pageImages[index] != null) {
					g2.drawImage(pageImages[index], 0, 0, this);
				}
			} catch (Throwable t) {
				// An error on one page is handled and painting continues with the next page.
				handlePreviewException(t);
			} finally {
				g2.dispose();
			}
		}
	}
	
	/////// PRIVATE METHODS ////////
	
	private int getColumnCount() {
		Container parent = getParent();
		// Inside a scroll pane the viewport width counts, so the column count follows the visible
		// area rather than the panel's own width.
		int width = (parent instanceof JViewport) ? parent.getWidth() : getWidth();
		int columns = width / tileWidth();
		if (columns < 1) {
			columns = 1;
		}
		// E.g. width 500 with tiles 120 wide gives 4 columns, but with 2 pages only 2.
		return Math.min(columns, Math.max(1, getPageCount()));
	}
	
	private Dimension computeGridSize() {
		int count = getPageCount();
		int columns = getColumnCount();
		// Rounds up: 5 pages in 2 columns need 3 rows.
		int rows = (count + columns - 1) / columns;
		return new Dimension(columns * tileWidth() + INSET_WIDTH, rows * tileHeight() + INSET_WIDTH);
	}
	
	private PageFormat largestPageFormat() {
		PageFormat largest = pageable.getPageFormat(0);
		for (int i = 1; i < getPageCount(); i++) {
			PageFormat pageFormat = pageable.getPageFormat(i);
			// Pages are compared by area, width times height.
			if (pageFormat.getWidth() * pageFormat.getHeight() > largest.getWidth() * largest.getHeight()) {
				largest = pageFormat;
			}
		}
		return largest;
	}
	
	private Rectangle tileBounds(int index, Rectangle bounds) {
		int columns = getColumnCount();
		bounds.setBounds((index % columns) * tileWidth(), (index / columns) * tileHeight(), tileWidth(), tileHeight());
		return bounds;
	}
	
	private int tileHeight() {
		return Math.round((float) PAGE_FORMAT.getHeight() * getZoomFactor()) + TWO_INSET_WIDTH;
	}
	
	private int tileIndexAt(int x, int y) {
		int columns = getColumnCount();
		int column = x / tileWidth();
		int index = (y / tileHeight()) * columns + column;
		// Without the column check, a press right of the last column would be read as a tile in
		// the next row.
		return (column < columns && index < getPageCount()) ? index : -1;
	}
	
	private int tileWidth() {
		return Math.round((float) PAGE_FORMAT.getWidth() * getZoomFactor()) + TWO_INSET_WIDTH;
	}
	
} // -- CLASS END
