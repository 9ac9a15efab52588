package jpdf.gui.preview;

import java.awt.Frame;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.manage.PrintManager;
import jpdf.pageable.AttributeSetListPageable;

/**
 * Modal preview window of a pageable, one page at a time in its own page format.
 */
public class PreviewPageableDialog extends AbstractViewDialog {
	
	private final Pageable pageable;
	
	/////// CONSTRUCTORS ////////
	
	/**
	 * @param parent frame of the dialog, or <code>null</code> for the active frame
	 * @param locale of the texts, or <code>null</code> for English texts
	 * @param pageable the pageable to preview
	 * @param service print service, or <code>null</code> for the default one
	 * @param docFlavor the document flavor of the print job
	 */
	public PreviewPageableDialog(Frame parent, Locale locale, Pageable pageable, 
	PrintService service, DocFlavor docFlavor) {
		super(parent, ViewWindowAdministrator.getPreviewTitle(pageable), locale, 
			ViewWindowAdministrator.createPrintInfoHolder(null, service, docFlavor), 
			ViewWindowAdministrator.createPreviewPageableControlPanel(locale, pageable));
		this.pageable = pageable;
	}
	
	/////// PROTECTED METHODS ////////
	
	/**
	 * Applies the page setup to the attribute set of every page, where the pageable 
	 * keeps them, and redisplays the pages.
	 */
	protected void applyAttributeSet(PrintRequestAttributeSet attributeSet) {
		applyToPages(pageable, attributeSet);
		super.applyAttributeSet(attributeSet);
	}
	
	protected Printable getViewedPrintable() {
		return null;
	}
	
	protected void printDisplayedMaterial() {
		PrintManager.printPageable(pageable, getPrintInfoHolder());
	}
	
	/////// PACKAGE STATIC METHODS ////////
	
	static void applyToPages(Pageable pageable, PrintRequestAttributeSet attributeSet) {
		if (pageable instanceof AttributeSetListPageable) {
			AttributeSetListPageable listPageable = (AttributeSetListPageable) pageable;
			for (int i = 0; i < listPageable.getNumberOfPages(); i++) {
				PrintRequestAttributeSet pageSet = listPageable.getPageAttributeSet(i);
				pageSet.addAll(attributeSet);
				listPageable.updatedPageAttributeSet(pageSet);
			}
		}
	}
	
} // -- CLASS END
