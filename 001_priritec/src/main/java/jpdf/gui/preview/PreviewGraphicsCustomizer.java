package jpdf.gui.preview;

import java.awt.Graphics2D;

/**
 * A printable that adjusts the graphics it is previewed on, e.g. to set rendering 
 * hints that differ from printing.
 */
public interface PreviewGraphicsCustomizer {
	
	/**
	 * Adjusts the graphics of a preview page before the page is printed onto it.
	 * 
	 * @param g2 the preview graphics
	 * @return the graphics to print the page on, <code>g2</code> or a wrapper of it
	 */
	public Graphics2D customizePreviewGraphics(Graphics2D g2);
	
} // -- INTERFACE END
