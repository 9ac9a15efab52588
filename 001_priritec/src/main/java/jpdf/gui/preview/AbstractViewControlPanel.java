package jpdf.gui.preview;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import jpdf.gui.PrintInfoHolder;
import jpdf.gui.controller.PageOrientationPanel;
import jpdf.manage.ResourceAdministrator;
import jpdf.utility.PrintUtility;

import priritec.gui.layout.DividingFlowLayout;
import priritec.system.manage.BasicResourceManager;

/**
 * Common base of the panels that display printable pages in a {@link ViewWindow}: 
 * a scrollable display area, a label naming the media size and a control toolbar 
 * that receives the window's buttons.
 */
public abstract class AbstractViewControlPanel extends JPanel {
	
	/**
	 * A panel of toolbar controls, laid out in left-aligned rows by default.
	 */
	public static class ToolBarPanel extends JPanel {
		
		public ToolBarPanel() {
			this(new DividingFlowLayout(FlowLayout.LEFT, 2, 2));
		}
		
		public ToolBarPanel(LayoutManager layout) {
			super(layout);
		}
		
	} // -- CLASS END
	
	/////// CONSTANTS ////////
	
	/**
	 * Border that insets the panel's contents from its window.
	 */
	protected static final Border EMPTY_BORDER = BorderFactory.createEmptyBorder(7, 7, 7, 7);
	
	/////// PRIVATE INSTANCE VARIABLES ////////
	
	private final String mediaLabelText;
	private final ToolBarPanel controlToolBar = new ToolBarPanel();
	private JLabel mediaLabel = null;
	private JScrollPane displayScrollPane = null;
	private PrintInfoHolder printInfoHolder = null;
	
	/////// CONSTRUCTORS ////////
	
	/**
	 * @param mediaLabelText text that precedes the media size in the media label
	 */
	public AbstractViewControlPanel(String mediaLabelText) {
		super();
		this.mediaLabelText = mediaLabelText;
	}
	
	/////// ABSTRACT METHODS ////////
	
	/** @return the zero-based index of the current page */
	public abstract int getCurrentPageIndex();
	
	/** @return the number of pages displayed */
	public abstract int getPageCount();
	
	/** Shows the page with the zero-based index. */
	public abstract void navigateToPage(int pageIndex);
	
	/** Redisplays the pages from the current print attributes. */
	public abstract void updateDisplay();
	
	/** @return the panel that paints the pages */
	protected abstract AbstractPageImageDisplayPanel getPageImageDisplayPanel();
	
	/////// PUBLIC INSTANCE METHODS ////////
	
	/**
	 * Adds a component to the control toolbar.
	 * 
	 * @param component the component to add
	 * @param atEnd to add it after the present components, else before them
	 * @param separated to put a separator between it and its neighbour
	 */
	public void addToolBarComponent(JComponent component, boolean atEnd, boolean separated) {
		if (atEnd) {
			if (separated && controlToolBar.getComponentCount() > 0) {
				controlToolBar.add(createSeparator());
			}
			controlToolBar.add(component);
		} else {
			if (separated && controlToolBar.getComponentCount() > 0) {
				controlToolBar.add(createSeparator(), 0);
			}
			controlToolBar.add(component, 0);
		}
		controlToolBar.revalidate();
	}
	
	/**
	 * @return the toolbar that receives the window's buttons, placed by the window
	 */
	public ToolBarPanel getControlToolBar() {
		return controlToolBar;
	}
	
	/**
	 * @return the label naming the media size, or <code>null</code> if none was created
	 */
	public JLabel getMediaLabel() {
		return mediaLabel;
	}
	
	/**
	 * @return the print attributes and print service displayed, or <code>null</code>
	 */
	public PrintInfoHolder getPrintInfoHolder() {
		return printInfoHolder;
	}
	
	/**
	 * Takes the print attributes to display the pages with, and redisplays them.
	 */
	public void initializePrintOptions(PrintInfoHolder printInfoHolder) {
		this.printInfoHolder = printInfoHolder;
		updateDisplay();
	}
	
	public void setMediaLabelVisible(boolean visible) {
		if (mediaLabel != null) {
			mediaLabel.setVisible(visible);
		}
	}
	
	/////// PROTECTED INSTANCE METHODS ////////
	
	/**
	 * Puts a separator at the end of a toolbar section.
	 */
	protected void addToolBarSeparator(JPanel toolBarSection) {
		toolBarSection.add(createSeparator());
	}
	
	/**
	 * Creates the scroll pane that holds the display area.
	 */
	protected JScrollPane createDisplayScrollPane(JComponent displayPanel) {
		displayScrollPane = new JScrollPane(displayPanel);
		displayScrollPane.getVerticalScrollBar().setUnitIncrement(16);
		displayScrollPane.getHorizontalScrollBar().setUnitIncrement(16);
		return displayScrollPane;
	}
	
	/**
	 * Creates the label naming the media size.
	 * 
	 * @param alignment horizontal alignment as in <code>SwingConstants</code>
	 */
	protected JLabel createMediaLabel(int alignment) {
		mediaLabel = new JLabel(mediaLabelText, alignment);
		mediaLabel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		return mediaLabel;
	}
	
	protected JScrollPane getDisplayScrollPane() {
		return displayScrollPane;
	}
	
	/**
	 * Default navigation implementation navigates forward to next page.
	 */
	protected void navigateToNext() {
		int pageIndex = getCurrentPageIndex();
		if (pageIndex < getPageCount() - 1) {
			navigateToPage(pageIndex + 1);
		} else {
			BasicResourceManager.beep();
		}
	}
	
	/**
	 * Default navigation implementation navigates backwards to previous page.
	 */
	protected void navigateToPrevious() {
		int pageIndex = getCurrentPageIndex();
		if (pageIndex > 0) {
			navigateToPage(pageIndex - 1);
		} else {
			BasicResourceManager.beep();
		}
	}
	
	/**
	 * Shows the media size and orientation of the attribute set in the media label.
	 */
	protected void updateMediaLabel(PrintRequestAttributeSet attributeSet) {
		MediaSizeName mediaSizeName = null;
		if (mediaLabel == null || attributeSet == null) {
			return;
		}
		mediaSizeName = PrintUtility.getMediaSizeName(attributeSet);
		if (mediaSizeName == null) {
			mediaLabel.setText(mediaLabelText);
		} else {
			mediaLabel.setText(mediaLabelText + ": " + ResourceAdministrator.getMediaSizeName(
				mediaSizeName, true, PageOrientationPanel.isLandscape(attributeSet)));
		}
	}
	
	/////// PRIVATE INSTANCE METHODS ////////
	
	private static JSeparator createSeparator() {
		JSeparator separator = new JSeparator(SwingConstants.VERTICAL);
		separator.setPreferredSize(new Dimension(2, 20));
		return separator;
	}
	
} // -- CLASS END
