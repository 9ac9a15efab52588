package jpdf.gui.preview;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.print.PageFormat;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.SwingConstants;

import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;
import jpdf.utility.PrintUtility;

/**
 * A small preview of the page setup: the paper of the current print attributes 
 * with its margins and a sketch of the contents, above a label naming the media.
 */
public class PreviewPageSetupControlPanel extends AbstractViewControlPanel {
	
	private final PageSetupPreviewPanel displayPanel;
	
	/////// CONSTRUCTORS ////////
	
	/**
	 * @param size preferred size of the panel
	 */
	public PreviewPageSetupControlPanel(Dimension size) {
		this("Page", size);
	}
	
	/**
	 * @param locale of the texts
	 * @param size preferred size of the panel
	 */
	public PreviewPageSetupControlPanel(Locale locale, Dimension size) {
		this(ResourceAdministrator.getLocalizedString("page"), size);
	}
	
	private PreviewPageSetupControlPanel(String mediaLabelText, Dimension size) {
		super(mediaLabelText);
		displayPanel = createDisplayPanel();
		
		setLayout(new BorderLayout());
		add(displayPanel, BorderLayout.CENTER);
		add(createMediaLabel(SwingConstants.CENTER), BorderLayout.SOUTH);
		setPreferredSize(size);
	}
	
	/////// PUBLIC INSTANCE METHODS ////////
	
	/** The page setup preview shows one page. */
	public int getCurrentPageIndex() {
		return 0;
	}
	
	/** The page setup preview shows one page. */
	public int getPageCount() {
		return 1;
	}
	
	/** Shows the single page whatever the index. */
	public void navigateToPage(int pageIndex) {
		displayPanel.repaint();
	}
	
	/**
	 * Redisplays the paper from the current print attributes.
	 */
	public void updateDisplay() {
		PrintInfoHolder printInfo = getPrintInfoHolder();
		PrintRequestAttributeSet attributeSet = (printInfo == null) ? null : printInfo.getAttributeSet();
		PageFormat pageFormat = new PageFormat();
		
		if (attributeSet != null) {
			PrintUtility.updatePageFormat(attributeSet, pageFormat);
			updateMediaLabel(attributeSet);
		}
		displayPanel.updatePageFormat(pageFormat);
		displayPanel.repaint();
	}
	
	/////// PROTECTED METHODS ////////
	
	/**
	 * Creates the display area, overridden to supply a custom content drawer.
	 */
	protected PageSetupPreviewPanel createDisplayPanel() {
		return new PageSetupPreviewPanel(new PageSetupPreviewPanel.PreviewPageContentDrawer());
	}
	
	protected AbstractPageImageDisplayPanel getPageImageDisplayPanel() {
		return displayPanel;
	}
	
} // -- CLASS END
