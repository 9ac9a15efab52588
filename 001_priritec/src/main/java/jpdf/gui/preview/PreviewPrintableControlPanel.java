package jpdf.gui.preview;

import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.PrintInfoHolder;

/**
 * Preview of a printable one page at a time, with zoom, display option and page 
 * navigation controls. The pages take their format from the print attributes 
 * given by {@link #initializePrintOptions(PrintInfoHolder)}.
 */
public class PreviewPrintableControlPanel extends AbstractPreviewControlPanel {
	
	private Printable printable = null;
	
	/////// CONSTRUCTORS ////////
	
	/**
	 * @param usePageTrack to show the controls and the page navigation buttons in a 
	 *   toolbar above the pages, else only a page field below them
	 */
	public PreviewPrintableControlPanel(boolean usePageTrack) {
		super(usePageTrack);
	}
	
	/**
	 * @param locale of the control texts
	 * @param usePageTrack to show the controls and the page navigation buttons in a 
	 *   toolbar above the pages, else only a page field below them
	 */
	public PreviewPrintableControlPanel(Locale locale, boolean usePageTrack) {
		super(locale, usePageTrack);
	}
	
	/////// PUBLIC INSTANCE METHODS ////////
	
	public int getCurrentPageIndex() {
		return getDisplayPanel().getPageIndex();
	}
	
	public int getPageCount() {
		return getDisplayPanel().getPageCount();
	}
	
	public void navigateToPage(int pageIndex) {
		getDisplayPanel().setPageIndex(pageIndex);
		getPageNavigationPanel().repaint();
	}
	
	/**
	 * Sets the printable to preview and displays it.
	 */
	public void setPrintable(Printable printable) {
		this.printable = printable;
		if (getPrintInfoHolder() != null) {
			updateDisplay();
		}
	}
	
	/**
	 * Repaginates the printable with the current print attributes and redisplays it.
	 */
	public void updateDisplay() {
		PrintInfoHolder printInfo = getPrintInfoHolder();
		PrintRequestAttributeSet attributeSet = (printInfo == null) ? null : printInfo.getAttributeSet();
		PrintablePageable pages = PrintablePageable.create(printable, attributeSet);
		getDisplayPanel().setPageable(pages, getCurrentPageIndex());
		refreshPreview(this, attributeSet, pages.getPageFormat(0));
	}
	
	/////// PACKAGE STATIC METHODS ////////
	
	/**
	 * Brings the media label, the zoom range and the page size of a preview panel up 
	 * to date after its pages changed.
	 */
	static void refreshPreview(AbstractPreviewControlPanel panel, 
	PrintRequestAttributeSet attributeSet, PageFormat pageFormat) {
		panel.updateMediaLabel(attributeSet);
		panel.getZoomPercentageComboBox().configureForPageFormat(pageFormat);
		
		if (panel.FIT_RADIO_BUTTON.isSelected()) {
			panel.zoomDisplayToFit();
		} else {
			panel.updateDisplayPanelSize();
		}
		
		if (panel.getPageNavigationPanel() != null) {
			panel.getPageNavigationPanel().repaint();
		}
		panel.getDisplayPanel().repaint();
	}
	
} // -- CLASS END
