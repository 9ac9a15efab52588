package jpdf.gui.preview;

import java.awt.print.Pageable;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;
import jpdf.pageable.AttributeSetListPageable;

/**
 * Overview of a pageable: all pages as tiles, each in its own page format.
 */
public class OverviewPageableControlPanel extends OverviewPrintableControlPanel {
	
	private final Pageable pageable;
	
	/////// CONSTRUCTORS ////////
	
	public OverviewPageableControlPanel(Pageable pageable, float tileScale, float scaleFactor) {
		super(null, "Overview", tileScale, scaleFactor);
		this.pageable = pageable;
	}
	
	public OverviewPageableControlPanel(Locale locale, Pageable pageable, float tileScale, float scaleFactor) {
		super(locale, ResourceAdministrator.getLocalizedString("printOverview"), tileScale, scaleFactor);
		this.pageable = pageable;
	}
	
	/////// PUBLIC INSTANCE METHODS ////////
	
	/**
	 * Redisplays the pages of the pageable.
	 */
	public void updateDisplay() {
		PrintInfoHolder printInfo = getPrintInfoHolder();
		PrintRequestAttributeSet attributeSet = (printInfo == null) ? null : printInfo.getAttributeSet();
		
		if (pageable instanceof AttributeSetListPageable && pageable.getNumberOfPages() > 0) {
			attributeSet = ((AttributeSetListPageable) pageable).getPageAttributeSet(0);
		}
		
		showPages(pageable, attributeSet);
	}
	
} // -- CLASS END
