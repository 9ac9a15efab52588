package jpdf.gui.preview;

import java.awt.Frame;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.manage.PrintManager;

/**
 * Modal overview window of a pageable: all its pages as tiles at a fixed zoom.
 */
public class OverviewPageableDialog extends AbstractViewDialog {
	
	private final Pageable pageable;
	
	/////// CONSTRUCTORS ////////
	
	/**
	 * @param parent frame of the dialog, or <code>null</code> for the active frame
	 * @param locale of the texts, or <code>null</code> for English texts
	 * @param pageable the pageable to show
	 * @param service print service, or <code>null</code> for the default one
	 * @param docFlavor the document flavor of the print job
	 * @param tileScale zoom factor of the tiles when there are several pages
	 * @param scaleFactor zoom factor of a single page
	 */
	public OverviewPageableDialog(Frame parent, Locale locale, Pageable pageable, 
	PrintService service, DocFlavor docFlavor, float tileScale, float scaleFactor) {
		super(parent, ViewWindowAdministrator.getOverviewTitle(pageable), locale, 
			ViewWindowAdministrator.createPrintInfoHolder(null, service, docFlavor), 
			ViewWindowAdministrator.createOverviewPageableControlPanel(locale, pageable, tileScale, scaleFactor));
		this.pageable = pageable;
	}
	
	/////// PROTECTED METHODS ////////
	
	/**
	 * Applies the page setup to the attribute set of every page, where the pageable 
	 * keeps them, and redisplays the pages.
	 */
	protected void applyAttributeSet(PrintRequestAttributeSet attributeSet) {
		PreviewPageableDialog.applyToPages(pageable, attributeSet);
		super.applyAttributeSet(attributeSet);
	}
	
	protected Printable getViewedPrintable() {
		return null;
	}
	
	protected void printDisplayedMaterial() {
		PrintManager.printPageable(pageable, getPrintInfoHolder());
	}
	
} // -- CLASS END
