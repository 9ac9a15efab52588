package jpdf.gui.preview;

import java.awt.Frame;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

/**
 * Modal preview window of a printable, one page at a time, with zoom, margin, 
 * size and grayscale display options, page navigation and the orientation choice.
 */
public class PreviewPrintableDialog extends AbstractPrintableViewDialog {
	
	/////// CONSTRUCTORS ////////
	
	/**
	 * @param parent frame of the dialog, or <code>null</code> for the active frame
	 * @param locale of the texts, or <code>null</code> for English texts
	 * @param printable the printable to preview
	 * @param attributeSet print attributes of the printable, or <code>null</code> for new ones
	 * @param service print service, or <code>null</code> for the default one
	 * @param docFlavor the document flavor of the print job
	 */
	public PreviewPrintableDialog(Frame parent, Locale locale, Printable printable, 
	PrintRequestAttributeSet attributeSet, PrintService service, DocFlavor docFlavor) {
		super(parent, ViewWindowAdministrator.getPreviewTitle(printable), locale, printable, 
			ViewWindowAdministrator.createPrintInfoHolder(attributeSet, service, docFlavor), 
			createControlPanel(locale, printable));
		
		getViewControlPanel().addToolBarComponent(
			new ViewWindowAdministrator.OrientationSelectionPanel(this, locale, false), false, true);
	}
	
	/////// PRIVATE STATIC METHODS ////////
	
	private static PreviewPrintableControlPanel createControlPanel(Locale locale, Printable printable) {
		PreviewPrintableControlPanel panel = ViewWindowAdministrator.createPreviewPrintableControlPanel(locale);
		panel.setPrintable(printable);
		return panel;
	}
	
} // -- CLASS END
