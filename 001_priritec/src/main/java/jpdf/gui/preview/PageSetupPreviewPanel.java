package jpdf.gui.preview;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;

/**
 * Display area of a page setup preview: a paper of the current page format, fitted 
 * to the panel, with its margins highlighted and a sketch of the page contents 
 * drawn by a {@link PreviewPageContentDrawer}.
 */
public class PageSetupPreviewPanel extends AbstractPageImageDisplayPanel {
	
	/**
	 * Draws a sketch of the page contents into the printable area of the previewed 
	 * paper. Coordinates are those of the paper scaled by the zoom factor, with the 
	 * paper's top left corner at the origin.
	 */
	public static class PreviewPageContentDrawer {
		
		/** Distance in pixels between the sketched text lines. */
		protected static final int LINE_OFFSET = 6;
		
		/**
		 * Sketches the page contents; by default as text lines filling the printable area.
		 * 
		 * @param g2 graphics of the paper, clipped to its printable area
		 * @param pageFormat format of the page
		 * @param textRect printable area of the page in points
		 * @param scale zoom factor of the paper
		 * @param drawImage if a full sketch is wanted rather than a quick one
		 */
		protected void drawPageContents(Graphics2D g2, PageFormat pageFormat, 
		Rectangle textRect, float scale, boolean drawImage) {
			drawTextLines(g2, pageFormat, textRect, scale, LINE_OFFSET);
		}
		
		/**
		 * Draws horizontal lines standing for text across a rectangle of the page.
		 * 
		 * @param g2 graphics of the paper
		 * @param pageFormat format of the page
		 * @param textRect area of the page in points
		 * @param scale zoom factor of the paper
		 * @param offset distance of the lines in pixels
		 */
		protected void drawTextLines(Graphics2D g2, PageFormat pageFormat, 
		Rectangle textRect, float scale, int offset) {
			int x = (int) (textRect.x * scale) + 1;
			int y = (int) (textRect.y * scale) + 1;
			int maxX = x + (int) (textRect.width * scale) - 1;
			int maxY = y + (int) (textRect.height * scale) - 1;
			
			g2.setColor(Color.GRAY);
			for (int lineY = y; lineY < maxY; lineY += offset) {
				g2.drawLine(x, lineY, maxX, lineY);
			}
		}
		
	} // -- CLASS END
	
	private final PreviewPageContentDrawer drawer;
	
	/////// CONSTRUCTORS ////////
	
	/**
	 * @param drawer sketches the page contents
	 */
	public PageSetupPreviewPanel(PreviewPageContentDrawer drawer) {
		super();
		this.drawer = drawer;
	}
	
	/////// OVERRIDDEN METHODS ////////
	
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = null;
		float zoom = 0f;
		
		super.paintComponent(g);
		
		if (getWidth() <= TWO_INSET_WIDTH || getHeight() <= TWO_INSET_WIDTH || PAGE_FORMAT.getWidth() <= 0) {
			return;
		}
		
		// fit the paper into the panel
		zoom = Math.min((getWidth() - TWO_INSET_WIDTH) / (float) PAGE_FORMAT.getWidth(), 
			(getHeight() - TWO_INSET_WIDTH) / (float) PAGE_FORMAT.getHeight());
		setZoomFactor(zoom);
		
		int x = (getWidth() - Math.round((float) PAGE_FORMAT.getWidth() * zoom)) / 2;
		int y = (getHeight() - Math.round((float) PAGE_FORMAT.getHeight() * zoom)) / 2;
		
		g2 = (Graphics2D) g.create();
		try {
			setFractionalMetrics(g2, isToUseFractionalMetrics());
			paintScaledPage(g2, x, y);
			drawer.drawPageContents(g2, PAGE_FORMAT, PRINTABLE_RECTANGLE, zoom, true);
		} finally {
			g2.dispose();
		}
	}
	
} // -- CLASS END
