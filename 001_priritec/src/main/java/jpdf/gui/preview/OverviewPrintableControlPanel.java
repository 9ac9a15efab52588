package jpdf.gui.preview;

import java.awt.BorderLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jpdf.gui.PrintInfoHolder;
import jpdf.gui.component.PageNavigationPanel;
import jpdf.manage.ResourceAdministrator;

/**
 * Overview of a printable: all pages as tiles at a fixed zoom factor, with the 
 * selected page as the current page of the page navigation below them.
 */
public class OverviewPrintableControlPanel extends AbstractViewControlPanel 
implements PageNavigationPanel.PageNavigable {
	
	private final OverviewDisplayPanel displayPanel = new OverviewDisplayPanel();
	private final PageNavigationPanel pageNavigationPanel;
	private final float tileScale;
	private final float scaleFactor;
	private Printable printable = null;
	
	/////// CONSTRUCTORS ////////
	
	/**
	 * @param mediaLabelText text that precedes the media size in the media label
	 * @param tileScale zoom factor of the tiles when there are several pages
	 * @param scaleFactor zoom factor of a single page
	 */
	public OverviewPrintableControlPanel(String mediaLabelText, float tileScale, float scaleFactor) {
		this(null, mediaLabelText, tileScale, scaleFactor);
	}
	
	/**
	 * @param locale of the control texts
	 * @param tileScale zoom factor of the tiles when there are several pages
	 * @param scaleFactor zoom factor of a single page
	 */
	public OverviewPrintableControlPanel(Locale locale, float tileScale, float scaleFactor) {
		this(locale, ResourceAdministrator.getLocalizedString("printOverview"), tileScale, scaleFactor);
	}
	
	OverviewPrintableControlPanel(Locale locale, String mediaLabelText, float tileScale, float scaleFactor) {
		super(mediaLabelText);
		this.tileScale = tileScale;
		this.scaleFactor = scaleFactor;
		this.pageNavigationPanel = new PageNavigationPanel(this, locale);
		buildLayout();
	}
	
	/////// PUBLIC INSTANCE METHODS ////////
	
	public int getCurrentPageIndex() {
		return displayPanel.getSelectedIndex();
	}
	
	public int getPageCount() {
		return displayPanel.getPageCount();
	}
	
	public void navigateToPage(int pageIndex) {
		displayPanel.setSelectedIndex(pageIndex);
		pageNavigationPanel.repaint();
	}
	
	/**
	 * Sets the printable whose pages are shown.
	 */
	public void setPrintable(Printable printable) {
		this.printable = printable;
		if (getPrintInfoHolder() != null) {
			updateDisplay();
		}
	}
	
	/**
	 * Repaginates with the current print attributes and redisplays the tiles.
	 */
	public void updateDisplay() {
		PrintInfoHolder printInfo = getPrintInfoHolder();
		PrintRequestAttributeSet attributeSet = (printInfo == null) ? null : printInfo.getAttributeSet();
		showPages(PrintablePageable.create(printable, attributeSet), attributeSet);
	}
	
	/////// PROTECTED / PACKAGE METHODS ////////
	
	protected AbstractPageImageDisplayPanel getPageImageDisplayPanel() {
		return displayPanel;
	}
	
	/**
	 * Displays the pages with the zoom factor that suits their number.
	 */
	void showPages(Pageable pages, PrintRequestAttributeSet attributeSet) {
		displayPanel.setPageable(pages);
		displayPanel.setZoomFactorResize((pages.getNumberOfPages() > 1) ? tileScale : scaleFactor, true);
		updateMediaLabel(attributeSet);
		pageNavigationPanel.repaint();
		revalidate();
		repaint();
	}
	
	/////// PRIVATE METHODS ////////
	
	private void buildLayout() {
		JPanel bottomBar = new JPanel(new BorderLayout());
		
		pageNavigationPanel.addPageNavigationControls();
		bottomBar.add(createMediaLabel(SwingConstants.LEFT), BorderLayout.WEST);
		bottomBar.add(pageNavigationPanel, BorderLayout.EAST);
		
		setLayout(new BorderLayout(7, 7));
		setBorder(EMPTY_BORDER);
		add(createDisplayScrollPane(displayPanel), BorderLayout.CENTER);
		add(bottomBar, BorderLayout.SOUTH);
		
		displayPanel.setSelectionListener(new Runnable() {
			public void run() {
				pageNavigationPanel.repaint();
			}
		});
		
		// the number of tiles in a row follows the width
		getDisplayScrollPane().getViewport().addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				displayPanel.setZoomFactorResize(displayPanel.getZoomFactor(), true);
				displayPanel.revalidate();
			}
		});
	}
	
} // -- CLASS END
