package jpdf.gui.preview;

import java.awt.Frame;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

/**
 * Modal overview window of a printable: all its pages as tiles at a fixed zoom.
 */
public class OverviewPrintableDialog extends AbstractPrintableViewDialog {
	
	/////// CONSTRUCTORS ////////
	
	/**
	 * @param parent frame of the dialog, or <code>null</code> for the active frame
	 * @param locale of the texts, or <code>null</code> for English texts
	 * @param printable the printable to show
	 * @param attributeSet print attributes of the printable, or <code>null</code> for new ones
	 * @param service print service, or <code>null</code> for the default one
	 * @param docFlavor the document flavor of the print job
	 * @param tileScale zoom factor of the tiles when there are several pages
	 * @param scaleFactor zoom factor of a single page
	 */
	public OverviewPrintableDialog(Frame parent, Locale locale, Printable printable, 
	PrintRequestAttributeSet attributeSet, PrintService service, DocFlavor docFlavor, 
	float tileScale, float scaleFactor) {
		super(parent, ViewWindowAdministrator.getOverviewTitle(printable), locale, printable, 
			ViewWindowAdministrator.createPrintInfoHolder(attributeSet, service, docFlavor), 
			createControlPanel(locale, printable, tileScale, scaleFactor));
		
		getViewControlPanel().addToolBarComponent(
			new ViewWindowAdministrator.OrientationSelectionPanel(this, locale, false), false, true);
	}
	
	/////// PRIVATE STATIC METHODS ////////
	
	private static OverviewPrintableControlPanel createControlPanel(Locale locale, Printable printable, 
	float tileScale, float scaleFactor) {
		OverviewPrintableControlPanel panel = 
			ViewWindowAdministrator.createOverviewPrintableControlPanel(locale, tileScale, scaleFactor);
		panel.setPrintable(printable);
		return panel;
	}
	
} // -- CLASS END
