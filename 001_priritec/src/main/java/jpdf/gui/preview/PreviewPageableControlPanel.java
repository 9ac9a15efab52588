package jpdf.gui.preview;

import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.PrintInfoHolder;
import jpdf.pageable.AttributeSetListPageable;

/**
 * Preview of a pageable one page at a time, each page in its own page format, with 
 * zoom, display option and page navigation controls.
 */
public class PreviewPageableControlPanel extends AbstractPreviewControlPanel {
	
	private final Pageable pageable;
	
	/////// CONSTRUCTORS ////////
	
	public PreviewPageableControlPanel(Pageable pageable) {
		super(true);
		this.pageable = pageable;
	}
	
	public PreviewPageableControlPanel(Locale locale, Pageable pageable) {
		super(locale, true);
		this.pageable = pageable;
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
		refreshPage();
	}
	
	/**
	 * Redisplays the pages of the pageable.
	 */
	public void updateDisplay() {
		getDisplayPanel().setPageable(pageable, getCurrentPageIndex());
		refreshPage();
	}
	
	/////// PRIVATE INSTANCE METHODS ////////
	
	private void refreshPage() {
		int pageIndex = getCurrentPageIndex();
		PrintInfoHolder printInfo = getPrintInfoHolder();
		PrintRequestAttributeSet attributeSet = (printInfo == null) ? null : printInfo.getAttributeSet();
		PageFormat pageFormat = new PageFormat();
		
		if (pageIndex < getPageCount()) {
			pageFormat = pageable.getPageFormat(pageIndex);
			if (pageable instanceof AttributeSetListPageable) {
				attributeSet = ((AttributeSetListPageable) pageable).getPageAttributeSet(pageIndex);
			}
		}
		
		PreviewPrintableControlPanel.refreshPreview(this, attributeSet, pageFormat);
	}
	
} // -- CLASS END
