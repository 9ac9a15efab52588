package jpdf.gui.preview;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.Serializable;
import java.util.Locale;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import jpdf.gui.component.PageNavigationPanel;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.combo.PercentageComboBox;
import priritec.gui.layout.DividingFlowLayout;
import priritec.gui.layout.RowLayout;
import priritec.system.manage.BasicResourceManager;

/**
 * Common base to classes that graphically display printable pages.
 * This class provides the core functionality of displaying pages as image subject to zoom/resize factors
 * and display options.
 * <p>
 * A display area ({@link PrintablePreviewPanel}) is provided to display the pages being previewed.
 * This display area is wrapped in a {@link JScrollPane} to allow scrolling when the pages exceed the current
 * size of the display area. The display area itself provides the functionality to
 * zoom in/out and resize the pages displayed.
 */
public abstract class AbstractPreviewControlPanel 
extends AbstractViewControlPanel 
implements PageNavigationPanel.PageNavigable {
	
	/**
	 * Used to save the various display settings (zoom factor, display options, etc.) related to the preview.
	 */
	public static class ControlState implements Serializable {
		
		/////// PRIVATE CONSTANTS ////////

		private static final long serialVersionUID = 120;

		/////// PUBLIC INSTANCE VARIABLES ////////
		public boolean zoomedToFit = true;
		public boolean highlightingMargins = false;
		public boolean displayingSize = false;
		public boolean grayScaleImages = false;
		public float zoomFactor = 1.f;
		
		/////// CONSTRUCTORS ////////
		
		public ControlState() { }
		
		public ControlState(float zoomFactor) {
			this.zoomFactor = zoomFactor;
			// A state built from an explicit factor selects zoom mode, so setControlState applies
			// that factor.
			zoomedToFit = false;
		}
		
		/////// PUBLIC INSTANCE METHODS ////////
		
		public String toString() {
			return 
				"\n  zoomedToFit = " + zoomedToFit +
				"\n  highlightingMargins = " + highlightingMargins +
				"\n  displayingSize = " + displayingSize + 
				"\n  grayScaleImages = " + grayScaleImages + 
				"\n  zoomFactor = " + zoomFactor;
		}
		
	} // -- CLASS END

	/**
	 * A ToolBarPanel with a fixed preferred width of 100. 
	 */
	protected static class PreviewToolBarPanel extends AbstractViewControlPanel.ToolBarPanel {
		
		public PreviewToolBarPanel() {
			super();
		}
		
		public PreviewToolBarPanel(LayoutManager layout) {
			super(layout);
		}
		
		// --- OVERRIDDEN Component METHODS ---
		
		public Dimension getPreferredSize() {
			Dimension size =  super.getPreferredSize();
			// The width is always 100, whatever the contents, and the height comes from the
			// superclass.
			size.width = 100;
			return size;
		}
		
	} // -- CLASS END
	
	/////// INNER CLASSES ////////
	
	/**
	 * The CheckBox used to toggle display of the media size label
	 */
	protected class ShowSizeCheckBox extends JCheckBox implements ActionListener {
		
		private final AbstractPreviewControlPanel owner;
		
		private ShowSizeCheckBox() { 
			super("Size");
			owner = AbstractPreviewControlPanel.this;
			// This starting selection differs from the ControlState defaults. setControlState
			// overwrites it with the stored or default value.
			setSelected(true);
			addActionListener(this);
		}
		
		private ShowSizeCheckBox(Locale locale) {
			super(ResourceAdministrator.getLocalizedString("size"));
			owner = AbstractPreviewControlPanel.this;
			setSelected(true);
			addActionListener(this);
		}

		public void actionPerformed(ActionEvent e) {
			// Showing or hiding the label changes the space left for the page. validate() lays the
			// panel out again first, so that a fit uses the new viewport size.
			owner.getMediaLabel().setVisible(isSelected());
			owner.validate();
			if (owner.FIT_RADIO_BUTTON.isSelected()) {
				owner.zoomDisplayToFit();
			}
		}
		
	} // -- CLASS END
	
	/**
	 * The CheckBox used to toggle highlighting of the page margins
	 */
	protected class ShowMarginsCheckBox extends JCheckBox implements ActionListener {
		
		private final AbstractPreviewControlPanel owner;
		
		private ShowMarginsCheckBox() { 
			super("Margins");
			owner = AbstractPreviewControlPanel.this;
			setSelected(true);
			addActionListener(this);
		}
		
		private ShowMarginsCheckBox(Locale locale) {
			super(ResourceAdministrator.getLocalizedString("margins"));
			owner = AbstractPreviewControlPanel.this;
			setSelected(true);
			addActionListener(this);
		}

		public void actionPerformed(ActionEvent e) {
			PrintablePreviewPanel displayPanel = owner.getDisplayPanel();
			displayPanel.setHighlightingMargins(isSelected());
			displayPanel.repaint();
		}
		
	} // -- CLASS END
	
	/**
	 * The CheckBox used to toggle display of images in grayscale
	 */
	protected class GrayScaleCheckBox extends JCheckBox implements ActionListener {
		
		private final AbstractPreviewControlPanel owner;
		
		private GrayScaleCheckBox() { 
			super("Grayscale");
			owner = AbstractPreviewControlPanel.this;
			setSelected(false);
			addActionListener(this);
		}
		
		private GrayScaleCheckBox(Locale locale) {
			super(ResourceAdministrator.getLocalizedString("grayScale"));
			owner = AbstractPreviewControlPanel.this;
			setSelected(false);
			addActionListener(this);
		}

		public void actionPerformed(ActionEvent e) {
			PrintablePreviewPanel displayPanel = owner.getDisplayPanel();
			displayPanel.setToUseGrayScaleImages(isSelected());
			displayPanel.repaint();
		}
		
	} // -- CLASS END
	
	/**
	 * The RadioBotton that indicates display of pages zoomed to fit the display area
	 */
	protected class FitRadioBotton extends JRadioButton implements ActionListener {
		
		private final AbstractPreviewControlPanel owner;
		
		private FitRadioBotton() {
			super("Fit");
			owner = AbstractPreviewControlPanel.this;
			addActionListener(this);
		}
		
		private FitRadioBotton(Locale locale) {
			super(ResourceAdministrator.getLocalizedString("fit"));
			owner = AbstractPreviewControlPanel.this;
			addActionListener(this);
		}
		
		public void actionPerformed(ActionEvent e) {
			ZoomPercentageComboBox comboBox = owner.getZoomPercentageComboBox();
			// In fit mode the zoom factor comes from the panel size, so manual entry is turned
			// off.
			comboBox.setEnabled(false);
			owner.zoomDisplayToFit();
		}
		
	} // -- CLASS END
	
	/**
	 * The RadioBotton that indicates display of pages as zoomed into a specific zoom percentange (factor)
	 */
	protected class ZoomRadioBotton extends JRadioButton implements ActionListener {
		
		private final AbstractPreviewControlPanel owner;
		
		private ZoomRadioBotton() {
			super("Zoom");
			owner = AbstractPreviewControlPanel.this;
			addActionListener(this);
		}
		
		private ZoomRadioBotton(Locale locale) {
			super(ResourceAdministrator.getLocalizedString("zoom"));
			owner = AbstractPreviewControlPanel.this;
			addActionListener(this);
		}
		
		public void actionPerformed(ActionEvent e) {
			ZoomPercentageComboBox comboBox = owner.getZoomPercentageComboBox();
			comboBox.setEnabled(true);
			
			// Leaving fit mode reapplies the current factor with a resize, so the panel size
			// matches that factor.
			owner.updateDisplayPanelSize();
		}
		
	} // -- CLASS END
	
	/**
	 * The custom PercentageComboBox used to specify the zoom factor used to display the previewed page.
	 */
	protected class ZoomPercentageComboBox extends PercentageComboBox {
		
		private final AbstractPreviewControlPanel owner;
		
		protected ZoomPercentageComboBox(Locale locale) {
			super(DEFAULT_ZOOM_VALUE_LIST, "Zoom Percentage");
			owner = AbstractPreviewControlPanel.this;
			initialize(locale);
		}
		
		protected void configureForPageFormat(PageFormat pageFormat) {
			float[] values = null;
			float previousMinValue = 0f;
			float previousMaxValue = 0f;
			float minValue = MINIMUM_ZOOM_FACTOR;
			float maxValue = MAXIMUM_ZOOM_FACTOR;
			float spinnerIncrement = MINIMUM_ZOOM_FACTOR;
			
			float pageWidth = (float) pageFormat.getWidth();
			float pageHeight = (float) pageFormat.getHeight();
			float maxDimension = pageWidth > pageHeight ? pageWidth : pageHeight;
			
			// PageFormat sizes are in points, at 72 per inch, so 864 = 12 * 72. Only the longer
			// side sets the tier, so portrait and landscape pages of the same size get the same
			// zoom range.
			if (maxDimension <= 864f) { // 12" Page
				values = DEFAULT_ZOOM_VALUE_LIST;
				minValue = MINIMUM_ZOOM_FACTOR;
				maxValue = MAXIMUM_ZOOM_FACTOR;
			} else if (maxDimension <= 1800f) { // 25" Page (e.g. poster)
				values = DEFAULT_ZOOM_VALUE_LIST;
				minValue = MINIMUM_ZOOM_FACTOR;
				maxValue = 2f;
			} else if (maxDimension <= 3600f) { // 50" Page (e.g. poster)
				values = new float[] {0.1f, 0.25f, 0.5f, 0.75f, 1f};
				minValue = MINIMUM_ZOOM_FACTOR;
				maxValue = 1f;
			} else if (maxDimension <= 7200f) { // 100" Page (e.g. banner)
				values = new float[] {0.1f, 0.2f, 0.3f, 0.4f, 0.5f};
				// The range here starts at 0.05, below MINIMUM_ZOOM_FACTOR, so the spinner step
				// drops to 0.05 to reach it. For example, a 5000-point page gets 0.05 to 0.5.
				spinnerIncrement = 0.05f;
				minValue = 0.05f;
				maxValue = 0.5f;
			} else { // >100" Page (e.g. banner)
				values = new float[] {0.05f, 0.10f, 0.15f, 0.20f, 0.25f};
				spinnerIncrement = 0.05f;
				minValue = 0.05f;
				maxValue = 0.25f;
			} 
			
			if (minValue != previousMinValue || maxValue != previousMaxValue) {
				// The current factor is read before setRange and setValues change the list, so it
				// can be tested against the new bounds below.
				float oldZoomFactor = getValue2();
				
				setRange(minValue, maxValue);
				setValues(values, true);
				
				updateSpinner(spinnerIncrement); 
				
				// Keep the displayed zoom factor within the new range
				if (oldZoomFactor < minValue) {
					owner.getDisplayPanel().setZoomFactor(minValue);
				} else if (oldZoomFactor > maxValue) {
					owner.getDisplayPanel().setZoomFactor(maxValue);
				}
			}
		}
		
		private void initialize(Locale locale) {
			// These are inner-class instances bound to owner. The combo box is built inside
			// buildLayout, after the radio buttons exist, so they can be referenced here.
			addActionListener(owner.new ZoomSelectionEventListener());
			// Clicking the editor text switches to zoom mode, even while fit mode has the combo
			// box disabled.
			getEditor().getEditorComponent().addMouseListener(owner.new ZoomComboBoxMouseListener());
			configureEditor();
			
			// With a null locale the editor keeps the texts passed to the superclass constructor.
			if (locale != null) {
				setEditorText(ResourceAdministrator.getLocalizedString("zoomPercentage"));
				setEditorFormat(ResourceAdministrator.getLocalizedString("msg.invalidZoomPercentageRange"));
			}
		}
		
	} // -- CLASS END
	
	private class ZoomComboBoxMouseListener extends MouseAdapter {
		
		private final AbstractPreviewControlPanel owner;
		
		private ZoomComboBoxMouseListener() {
			super();
			owner = AbstractPreviewControlPanel.this;
		}
		
		public void mousePressed(MouseEvent event) {
			ZoomPercentageComboBox comboBox = owner.getZoomPercentageComboBox();
			comboBox.setEnabled(true);
			comboBox.requestFocus();
			comboBox.getEditor().selectAll();
			// Calling setSelected on a radio button fires no ActionEvent, so
			// ZoomRadioBotton.actionPerformed does not run; the combo box is enabled above for
			// that reason.
			owner.ZOOM_RADIO_BUTTON.setSelected(true);
		}
		
	} // -- CLASS END
	
	private class ZoomSelectionEventListener implements ActionListener {
		
		private final AbstractPreviewControlPanel owner;
		
		private ZoomSelectionEventListener() {
			super();
			owner = AbstractPreviewControlPanel.this;
		}
		
		public void actionPerformed(ActionEvent e) {
			float newZoomFactor = 0f;
			// zoomDisplayToFit puts the fitted value into the combo box with setSelectedItem,
			// which fires this listener. This guard keeps that fitted value from being applied
			// again as a manual zoom.
			if (!owner.FIT_RADIO_BUTTON.isSelected()) {
				newZoomFactor = owner.getZoomPercentageComboBox().getValue2();
				// Skip the resize and repaint when the chosen factor already matches the display.
				if (newZoomFactor != owner.getDisplayPanel().getZoomFactor()) {
					PrintablePreviewPanel displayPanel = owner.getDisplayPanel();
					displayPanel.setZoomFactorResize(newZoomFactor, true);
					displayPanel.repaint();
				}
			}
		}

	} // -- CLASS END
	
	private class PanelResizeListener extends ComponentAdapter {
		
		private final AbstractPreviewControlPanel owner;
		
		private PanelResizeListener() {
			super();
			owner = AbstractPreviewControlPanel.this;
		}
		
		public void componentResized(ComponentEvent e) {
			// In fit mode every resize of this panel computes a new zoom factor.
			if (owner.FIT_RADIO_BUTTON.isSelected()) {
				owner.zoomDisplayToFit();
			}
		}
		
	} // -- CLASS END
	
	/////// CONSTANTS ////////
	
	protected static final float[] DEFAULT_ZOOM_VALUE_LIST = 
		{0.25f, 0.50f, 0.75f, 1.00f, 1.25f, 1.50f, 2.00f};
	
	/**
	 * Smallest zoom factor value supported by the zoom controls.
	 */
	protected static final float MINIMUM_ZOOM_FACTOR = 0.10f;
	
	/**
	 * Largest zoom factor value supported by the zoom controls.
	 */
	protected static final float MAXIMUM_ZOOM_FACTOR = 4f;
	
	/////// PRIVATE STATIC VARIABLES ////////
	
	private static float maximumFitZoomFactor = MAXIMUM_ZOOM_FACTOR;
	
	/////// PRIVATE INSTANCE VARIABLES ////////
	
	private PrintablePreviewPanel displayPanel = null;
	private ZoomPercentageComboBox zoomPercentageComboBox = null;
	private PageNavigationPanel pageNavigationPanel = null;
	
	protected final FitRadioBotton FIT_RADIO_BUTTON;
	protected final ZoomRadioBotton ZOOM_RADIO_BUTTON;
	
	protected final ShowMarginsCheckBox SHOW_MARGINS_CHECK_BOX;
	protected final ShowSizeCheckBox SHOW_SIZE_CHECK_BOX;
	protected final GrayScaleCheckBox GRAY_SCALE_CHECK_BOX;
	
	/////// CONSTRUCTORS ////////

	public AbstractPreviewControlPanel(boolean horizontalLayout) {
		// The label "Preview" is fixed and not localized.
		this("Preview", horizontalLayout);
	}
	
	public AbstractPreviewControlPanel(Locale locale, boolean horizontalLayout) {
		// The media label text comes from the resource bundle. The locale itself is passed only to
		// the child controls and the layout.
		super(ResourceAdministrator.getLocalizedString("preview"));
		
		FIT_RADIO_BUTTON = new FitRadioBotton(locale);
		ZOOM_RADIO_BUTTON = new ZoomRadioBotton(locale);
		SHOW_MARGINS_CHECK_BOX = new ShowMarginsCheckBox(locale);
		SHOW_SIZE_CHECK_BOX = new ShowSizeCheckBox(locale);
		GRAY_SCALE_CHECK_BOX = new GrayScaleCheckBox(locale);
		
		buildLayout(locale, horizontalLayout);
	}
	
	public AbstractPreviewControlPanel(String mediaLabelText, boolean horizontalLayout) {
		super(mediaLabelText);
		
		FIT_RADIO_BUTTON = new FitRadioBotton();
		ZOOM_RADIO_BUTTON = new ZoomRadioBotton();
		SHOW_MARGINS_CHECK_BOX = new ShowMarginsCheckBox();
		SHOW_SIZE_CHECK_BOX = new ShowSizeCheckBox();
		GRAY_SCALE_CHECK_BOX = new GrayScaleCheckBox();
		
		buildLayout(null, horizontalLayout);
	}
	
	/////// PUBLIC INSTANCE METHODS ////////
	
	/**
	 * Adds a component that lets the user specify display options into the 
	 * area of the GUI where those options are displayed to the user.
	 */
	public void addDisplayOptionToolBarComponent(JComponent component) {
		// The check boxes have a parent only in the horizontal layout, where
		// createDisplayOptionPanel adds them. Call this only after that layout has been built.
		JPanel displayOptionBar = (JPanel) SHOW_MARGINS_CHECK_BOX.getParent();
		// Inserting at count - 1 places the new component before the last child of the option
		// panel, which is whatever addToolBarSeparator appended. The separator therefore stays
		// last.
		displayOptionBar.add(component, displayOptionBar.getComponentCount() - 1);
	}

	public BufferedImage createPageImage(int pageIndex) {
		return getDisplayPanel().createPageImage(pageIndex);
	}
	
	/**
	 * Returns the largest zoom factor value that can be used to fit zoom fit pages into the display panel.
	 */
	public static float getMaximumFitZoomFactor() {
		return maximumFitZoomFactor;
	}
	
	public void initializeDisplay() {
		updateDisplay();
		if (FIT_RADIO_BUTTON.isSelected())  {
			// The handlers ignore their event argument, so passing null just reapplies the current
			// selection. Fit runs first, and the size check box refits again once its label is
			// shown.
			FIT_RADIO_BUTTON.actionPerformed(null);
		}
		if (SHOW_SIZE_CHECK_BOX.isSelected()) {
			SHOW_SIZE_CHECK_BOX.actionPerformed(null);
		}
		getDisplayPanel().markDirty();
	}
	
	/**
	 * Configures the display state to the default display settings.
	 * If subclasses want to specify custom display state defaults, they should override this method
	 * and call <code>setControlState(ControlState)</code> with the custom ControlState instance.
	 */
	public void setControlState() {
		setControlState(new ControlState());
	}
	
	/**
	 * Configures the display according to the specified ControlState
	 */
	public void setControlState(ControlState state) {
		SHOW_MARGINS_CHECK_BOX.setSelected(state.highlightingMargins);
		SHOW_MARGINS_CHECK_BOX.actionPerformed(null);

		SHOW_SIZE_CHECK_BOX.setSelected(state.displayingSize);
		SHOW_SIZE_CHECK_BOX.actionPerformed(null);
		
		GRAY_SCALE_CHECK_BOX.setSelected(state.grayScaleImages);
		GRAY_SCALE_CHECK_BOX.actionPerformed(null);

		// Zoom settings are applied only while the zoom controls are enabled. When they are
		// disabled, the display stays at the 100% forced by setZooomingEnabled.
		if (isZooomingEnabled()) {
			FIT_RADIO_BUTTON.setSelected(state.zoomedToFit);
			ZOOM_RADIO_BUTTON.setSelected(!state.zoomedToFit);
			
			if (!state.zoomedToFit) {
				ZoomPercentageComboBox comboBox = getZoomPercentageComboBox();
				// Selecting ZOOM_RADIO_BUTTON programmatically does not run its handler, so the
				// combo box has to be enabled here before the stored factor is set.
				comboBox.setEnabled(true);
				comboBox.setValue(state.zoomFactor);
			}
		}
	}
	
	/**
	 * Sets the largest zoom factor value that can be used to fit zoom fit pages into the display panel.
	 */
	public static void setMaximumFitZoomFactor(float newMaximumFitZoomFactor) {
		// The lower bound is exclusive and the upper bound is inclusive: 0.1 is rejected and 4 is
		// accepted. On rejection the stored value is left unchanged, and the error goes to
		// PrintManager instead of being thrown.
		if (newMaximumFitZoomFactor > MINIMUM_ZOOM_FACTOR && 
		newMaximumFitZoomFactor <= MAXIMUM_ZOOM_FACTOR) {
			maximumFitZoomFactor = newMaximumFitZoomFactor;
		} else {
			String errorMsg =
				"Invalid Maximum Fit Zoom Factor: " + newMaximumFitZoomFactor + "\n" +
				"Must be between " + MINIMUM_ZOOM_FACTOR + " and " + MAXIMUM_ZOOM_FACTOR + ".";
			PrintManager.handleException((new Exception(errorMsg)));
		}
	}
	
	
	public void storeControlState(ControlState state) {
		state.highlightingMargins = SHOW_MARGINS_CHECK_BOX.isSelected();
		state.grayScaleImages = GRAY_SCALE_CHECK_BOX.isSelected();
		state.displayingSize = SHOW_SIZE_CHECK_BOX.isSelected();
		
		// When zooming is disabled, the zoom fields of the given state keep whatever values they
		// already held.
		if (isZooomingEnabled()) {
			state.zoomedToFit = FIT_RADIO_BUTTON.isSelected();
			// In fit mode this stores the fitted value shown in the combo box, so restoring with
			// zoomedToFit false would reproduce the current scale.
			state.zoomFactor = getZoomPercentageComboBox().getValue2();
		}
	}
	
	/////// PROTECTED INSTANCE METHODS ////////

	/**
	 * Returns the panel that displays the previewed pages
	 */
	protected PrintablePreviewPanel getDisplayPanel() {
		return displayPanel;	
	}
	
	/**
	 * Convenience method that returns the PrintablePreviewPanel as an AbstractPageImageDisplayPanel
	 */
	protected AbstractPageImageDisplayPanel getPageImageDisplayPanel() {
		// This returns the same field as getDisplayPanel, with a wider declared type.
		return displayPanel;	
	}
	
	protected PageNavigationPanel getPageNavigationPanel() {
		return pageNavigationPanel;
	}
	
	protected ZoomPercentageComboBox getZoomPercentageComboBox() {
		return zoomPercentageComboBox;
	}
	
	/**
	 * Returns true if the zoom bar's <code>FIT_RADIO_BUTTON</code> is enabled
	 */
	protected boolean isZooomingEnabled() {
		return FIT_RADIO_BUTTON.isEnabled();
	}
	
	/**
	 * Default navigation implementation navigates forward to next page.
	 */
	protected void navigateToNext() {
		int pageIndex = getCurrentPageIndex();
		// An empty document has a page count of 0, so the test fails and the user only hears a
		// beep. The same happens on the last page.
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
		// On the first page there is nothing to go back to, so the user hears a beep.
		if (pageIndex > 0) {
			navigateToPage(pageIndex - 1);
		} else {
			BasicResourceManager.beep();
		}
	}

	/**
	 * Enables/disables the zooming controls (ComboBox, FIT_RADIO_BUTTON and ZOOM_RADIO_BUTTON).
	 * If the zooming controls are disabled, then the zoom factor
	 * is set to 1, that is, the display is in "actual size" mode.
	 */
	protected void setZooomingEnabled(boolean zoomEnabled) {
		final ZoomPercentageComboBox comboBox = getZoomPercentageComboBox();
		
		comboBox.setEnabled(zoomEnabled);
		FIT_RADIO_BUTTON.setEnabled(zoomEnabled);
		ZOOM_RADIO_BUTTON.setEnabled(zoomEnabled);
		
		// Disabling zoom forces zoom mode at a factor of 1. Fractional font metrics are switched
		// off together with zooming.
		if (!zoomEnabled) { // Display at 100% zoom factor
			ZOOM_RADIO_BUTTON.setSelected(true);
			comboBox.setValue(1f);
		} 
		
		getDisplayPanel().setToUseFractionalMetrics(zoomEnabled);
	}
	
	/**
	 * Updates the display panel's size in response to changes in the zoom factor, etc.
	 */
	protected void updateDisplayPanelSize() {
		PrintablePreviewPanel displayPanel = getDisplayPanel();
		displayPanel.setZoomFactorResize(displayPanel.getZoomFactor(), true);
	}
	
	/**
	 * Zooms in/out of the display panel so that the selected page fills the visible area of the display panel
	 * as much as possible. 
	 */
	protected void zoomDisplayToFit() {
		ZoomPercentageComboBox zoomPercentageComboBox = getZoomPercentageComboBox();
		PrintablePreviewPanel displayPanel = getDisplayPanel();
		
		float minValue = zoomPercentageComboBox.getMinValue();
		float maxValue = zoomPercentageComboBox.getMaxValue();
		float maxZoomFactor = getMaximumFitZoomFactor();
		float newZoomFactor = 0f;
		
		// Figure out what will be used for the maximum zoom factor
		if (maxValue < maxZoomFactor) {
			maxZoomFactor = maxValue;
		}

		// Set zoom factor
		newZoomFactor = displayPanel.setZoomFactorToFit(minValue, maxZoomFactor);
		displayPanel.repaint();
		if (newZoomFactor > 0f) { // If change succeeded, update the combo box display value.
			zoomPercentageComboBox.setSelectedItem(new Float(newZoomFactor));
		}
	}
	
	/////// PRIVATE INSTANCE METHODS ////////

	private JPanel createDisplayOptionPanel(Locale locale) {
		JPanel optionPanel =  new JPanel(new RowLayout(2, 2));
		optionPanel.add(SHOW_MARGINS_CHECK_BOX);
		optionPanel.add(SHOW_SIZE_CHECK_BOX);
		optionPanel.add(GRAY_SCALE_CHECK_BOX);
		addToolBarSeparator(optionPanel);
		return optionPanel;
	}
	
	private PrintablePreviewPanel createDisplayPanel() {
		displayPanel = new PrintablePreviewPanel();
		return displayPanel;
	}
	
	private PageNavigationPanel createPageNavigationPanel(Locale locale) {
		pageNavigationPanel = new PageNavigationPanel(this, locale);
		return pageNavigationPanel;
	}
	
	private ToolBarPanel createToolBarPanel(Locale locale) {
		PageNavigationPanel pageNavigationPanel = 
			createPageNavigationPanel(locale);
		
		PreviewToolBarPanel toolBarPanel = new PreviewToolBarPanel(new DividingFlowLayout(FlowLayout.LEFT, 0, 10));
		
		toolBarPanel.add(createZoomControlPanel(locale));
		toolBarPanel.add(new JSeparator(SwingConstants.HORIZONTAL));
		
		toolBarPanel.add(createDisplayOptionPanel(locale));
		toolBarPanel.add(new JSeparator(SwingConstants.HORIZONTAL));
		
		if (pageNavigationPanel != null) {
			toolBarPanel.add(pageNavigationPanel);
			toolBarPanel.add(new JSeparator(SwingConstants.HORIZONTAL));
		}
		
		return toolBarPanel;
	}
	
	private JPanel createZoomControlPanel(Locale locale) {
		ButtonGroup buttonGroup = new ButtonGroup();
		JPanel zoomControlPanel = new JPanel(new RowLayout(2, 2));
		
		buttonGroup.add(FIT_RADIO_BUTTON);
		zoomControlPanel.add(FIT_RADIO_BUTTON);
		
		buttonGroup.add(ZOOM_RADIO_BUTTON);
		zoomControlPanel.add(ZOOM_RADIO_BUTTON);
		
		// The spinner starts with a step of MINIMUM_ZOOM_FACTOR, and configureForPageFormat may
		// change it later through updateSpinner.
		zoomControlPanel.add(createZoomPercentageComboBox(locale).createSpinnerPanel(MINIMUM_ZOOM_FACTOR));
		
		addToolBarSeparator(zoomControlPanel);
		return zoomControlPanel;
	}
	
	private ZoomPercentageComboBox createZoomPercentageComboBox(Locale locale) {
		zoomPercentageComboBox = new ZoomPercentageComboBox(locale);
		return zoomPercentageComboBox;
	}
	
	private JPanel createPageNavigationBar(Locale locale) {
		PageNavigationPanel pageNavigationPanel = 
			createPageNavigationPanel(locale);
		JPanel pageNavigationBar = new JPanel(new BorderLayout());
		pageNavigationPanel.addPageNavigationControls();
		// The bar below the pages keeps the navigation controls but hides their buttons.
		pageNavigationPanel.setPageNavigationButtonsVisible(false);
		pageNavigationBar.add(createMediaLabel(SwingConstants.LEFT), BorderLayout.WEST);
		pageNavigationBar.add(pageNavigationPanel, BorderLayout.EAST);
		
		return pageNavigationBar;
	}
	
	private void buildLayout(Locale locale, boolean horizontalLayout) {
		final JScrollPane scrollPane = createDisplayScrollPane(createDisplayPanel());
		
		setLayout(new BorderLayout(7, 7));
		setBorder(EMPTY_BORDER);
		
		if (horizontalLayout) {
			add(createToolBarPanel(locale), BorderLayout.NORTH);
			add(scrollPane, BorderLayout.CENTER);
			add(createMediaLabel(SwingConstants.LEFT), BorderLayout.SOUTH);
		} else {
			// In the vertical layout the combo box is created but never added to a panel.
			// getZoomPercentageComboBox is therefore never null for the radio handlers,
			// setControlState and setZooomingEnabled.
			createZoomPercentageComboBox(locale);
			
			add(scrollPane, BorderLayout.CENTER);
			add(createPageNavigationBar(locale), BorderLayout.SOUTH);
		}
		
		// This listener is added last, once the display panel and the combo box that
		// zoomDisplayToFit uses both exist.
		addComponentListener(new PanelResizeListener());
		}
	
} // -- CLASS END
