package jpdf.gui.preview;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.VolatileImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import javax.swing.RepaintManager;

/**
 * Display area of the preview: paints the current page of a printable (or of a 
 * pageable) as it will print, at the zoom factor, on a paper with optionally 
 * highlighted margins.
 */
public class PrintablePreviewPanel extends AbstractPageImageDisplayPanel {
	
	private Pageable pageable = new PrintablePageable(null, new PageFormat());
	private int pageIndex = 0;
	
	/////// CONSTRUCTORS ////////
	
	public PrintablePreviewPanel() {
		super();
	}
	
	/////// PUBLIC STATIC METHODS ////////
	
	/**
	 * Renders a page of a printable into an image, white outside the printed content.
	 * 
	 * @param printable the printable
	 * @param pageFormat the format of the page
	 * @param pageIndex zero-based index of the page
	 * @param zoomFactor scale of the image, 1 gives one pixel per point
	 * @return the image, or <code>null</code> if the printable has no such page
	 * @throws PrinterException when the printable fails
	 */
	public static BufferedImage createPageImage(Printable printable, PageFormat pageFormat, 
	int pageIndex, float zoomFactor) throws PrinterException {
		int width = Math.max(1, Math.round((float) pageFormat.getWidth() * zoomFactor));
		int height = Math.max(1, Math.round((float) pageFormat.getHeight() * zoomFactor));
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		int result = printPage(image.createGraphics(), printable, pageFormat, pageIndex, 
			width, height, zoomFactor, true);
		
		return (result == Printable.PAGE_EXISTS) ? image : null;
	}
	
	/////// PUBLIC INSTANCE METHODS ////////
	
	/**
	 * Renders a page at the current zoom factor.
	 * 
	 * @param pageIndex zero-based index of the page
	 * @return the image, or <code>null</code> if there is no such page or it failed
	 */
	public BufferedImage createPageImage(int pageIndex) {
		if (pageIndex < 0 || pageIndex >= getPageCount()) {
			return null;
		}
		try {
			return createPageImage(pageable.getPrintable(pageIndex), 
				pageable.getPageFormat(pageIndex), pageIndex, getZoomFactor());
		} catch (Throwable t) {
			handlePreviewException(t);
			return null;
		}
	}
	
	/////// PACKAGE METHODS ////////
	
	int getPageCount() {
		return pageable.getNumberOfPages();
	}
	
	int getPageIndex() {
		return pageIndex;
	}
	
	/**
	 * Sets the pages to display and shows the page with the given index, or the last page.
	 */
	void setPageable(Pageable pageable, int pageIndex) {
		this.pageable = pageable;
		setPageIndex(pageIndex);
	}
	
	/**
	 * Shows the page with the given index, limited to the existing pages.
	 */
	void setPageIndex(int index) {
		int count = getPageCount();
		if (index >= count) {
			index = count - 1;
		}
		pageIndex = (index < 0) ? 0 : index;
		if (count > 0) {
			updatePageFormat(pageable.getPageFormat(pageIndex));
		} else {
			refreshDisplay();
		}
		repaint();
	}
	
	/////// OVERRIDDEN METHODS ////////
	
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = null;
		Image image = null;
		float zoom = getZoomFactor();
		int pageWidth = Math.round((float) PAGE_FORMAT.getWidth() * zoom);
		int pageHeight = Math.round((float) PAGE_FORMAT.getHeight() * zoom);
		
		super.paintComponent(g);
		
		if (!isToPaintImage() || getPageCount() == 0 || pageWidth <= 0 || pageHeight <= 0) {
			return;
		}
		
		g2 = (Graphics2D) g.create();
		try {
			paintScaledPage(g2, Math.max(INSET_WIDTH, (getWidth() - pageWidth) / 2), INSET_WIDTH);
			
			image = getDisplayImage();
			if (image instanceof VolatileImage 
			&& ((VolatileImage) image).validate(g2.getDeviceConfiguration()) != VolatileImage.IMAGE_OK) {
				image = null;
			}
			if (image == null) {
				image = renderDisplayImage(g2, pageWidth, pageHeight);
				setDisplayImage(image);
			}
			g2.drawImage(image, 0, 0, this);
		} finally {
			g2.dispose();
		}
	}
	
	/////// PRIVATE METHODS ////////
	
	private static Graphics2D customize(Printable printable, Graphics2D g2) {
		if (printable instanceof PreviewGraphicsCustomizer) {
			return ((PreviewGraphicsCustomizer) printable).customizePreviewGraphics(g2);
		}
		return g2;
	}
	
	/**
	 * Prints the current page into a new display image of the page size.
	 */
	private Image renderDisplayImage(Graphics2D target, int width, int height) {
		Image image = createDisplayImage(target, width, height);
		Graphics2D g2 = (Graphics2D) image.getGraphics();
		Printable printable = pageable.getPrintable(pageIndex);
		
		try {
			printPage(g2, printable, PAGE_FORMAT, pageIndex, width, height, getZoomFactor(), isToUseFractionalMetrics());
		} catch (Throwable t) {
			handlePreviewException(t);
		}
		return image;
	}
	
	/**
	 * Prints a page onto white at the zoom factor, clipped to the imageable area, and disposes the graphics.
	 */
	private static int printPage(Graphics2D g2, Printable printable, PageFormat pageFormat, int pageIndex, 
	int width, int height, float zoomFactor, boolean fractionalMetrics) throws PrinterException {
		// components print themselves straight onto the image, not through the repaint buffer
		RepaintManager manager = RepaintManager.currentManager((java.awt.Component) null);
		boolean doubleBuffer = manager.isDoubleBufferingEnabled();
		
		try {
			manager.setDoubleBufferingEnabled(false);
			g2.setColor(Color.WHITE);
			g2.fillRect(0, 0, width, height);
			g2.setColor(Color.BLACK);
			g2.scale(zoomFactor, zoomFactor);
			setFractionalMetrics(g2, fractionalMetrics);
			g2.clip(new Rectangle2D.Double(pageFormat.getImageableX(), pageFormat.getImageableY(), 
				pageFormat.getImageableWidth(), pageFormat.getImageableHeight()));
			return printable.print(customize(printable, g2), pageFormat, pageIndex);
		} finally {
			manager.setDoubleBufferingEnabled(doubleBuffer);
			g2.dispose();
		}
	}
	
} // -- CLASS END
