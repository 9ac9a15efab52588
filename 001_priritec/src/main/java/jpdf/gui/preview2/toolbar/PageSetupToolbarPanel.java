package jpdf.gui.preview2.toolbar;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

import jpdf.gui.PrintInfoHolder;
import jpdf.gui.controller.AbstractPrintOptionsControllerPanel;
import jpdf.gui.controller.PageMarginsPanel;
import jpdf.gui.preview2.PreviewPrintableControlPanel;

import priritec.gui.component.popup.SelectionPopup;
import priritec.system.constant.PlatformConstants;

/**
 * The <code>PageSetupToolbarPanel</code> contributes to the printable preview control panel with custom edit controls for print options.
 * 
 */
public class PageSetupToolbarPanel extends PageOrientationToolbarPanel {

	/** The margins panel. */
	private final MarginsControllerPanel marginsPanel;

	/** The print info. */
	private final PrintInfoHolder printInfo;

	/**
	 * Instantiates a new page setup toolbar panel.
	 * 
	 * @param infoHolder the info holder
	 * @param previewPanel the preview panel
	 */
	public PageSetupToolbarPanel(PrintInfoHolder infoHolder, PreviewPrintableControlPanel previewPanel) {
		// A null locale still reaches the superclass's Locale constructor, so the orientation
		// buttons use localized labels either way.
		this(infoHolder, previewPanel, null);
	}

	/**
	 * Instantiates a new page setup toolbar panel.
	 * 
	 * @param infoHolder the info holder
	 * @param previewPanel the preview panel
	 * @param loc the loc
	 */
	public PageSetupToolbarPanel(PrintInfoHolder infoHolder, PreviewPrintableControlPanel previewPanel, Locale loc) {
		// This runs handleAttributeSetChange, overridden here, before marginsPanel and printInfo
		// are assigned.
		super(previewPanel, loc);

		// This must be set before the margins panel is built, because the panel constructor reads
		// the print info holder.
		printInfo = infoHolder;
		if (loc == null) {
			marginsPanel = new MarginsControllerPanel();
		} else {
			marginsPanel = new MarginsControllerPanel(loc);
		}

		// This must follow the margins panel assignment, because the popup constructor reads
		// marginsPanel's name. The popup is placed after the two orientation buttons.
		addMarginControls();

	}

	/**
	 * Handle attribute set change.
	 * 
	 * @param currentSet the current set
	 */
	@Override
	public void handleAttributeSetChange(PrintRequestAttributeSet currentSet) {
		super.handleAttributeSetChange(currentSet);

		// the margins panel does not exist yet while the super constructor runs
		if (marginsPanel != null)
			marginsPanel.reloadPrintOptions();
	}

	/**
	 * Adds the margin controls.
	 */
	protected void addMarginControls() {
		// Left-aligned with no gaps, with a 2 pixel inset on each side of the popup.
		final JPanel panel = new JPanel(new FlowLayout(0, 0, 0));
		panel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
		panel.add(new MarginsComboPopup());
		add(panel);
	}

	/**
	 * Adds the orientation attribute.
	 * 
	 * @param orientation the orientation
	 */
	@Override
	protected void addOrientationAttribute(OrientationRequested orientation) {
		// if button changes orientation, update printable area to support orientation change
		marginsPanel.applyOrientation(orientation);

		// This runs after the margins update, so listeners notified here see the printable area
		// already recomputed for the new orientation.
		super.addOrientationAttribute(orientation);
	}

	/**
	 * Gets the margins panel.
	 * 
	 * @param panelSetupPanel the panel setup panel
	 * @return the margins panel
	 */
	static MarginsControllerPanel getMarginsPanel(PageSetupToolbarPanel panelSetupPanel) {
		return panelSetupPanel.marginsPanel;
	}

	/**
	 * Gets the print info holder.
	 * 
	 * @param panel the panel
	 * @return the print info holder
	 */
	static PrintInfoHolder getPrintInfoHolder(PageSetupToolbarPanel panel) {
		return panel.printInfo;
	}

	/**
	 * The Class MarginsComboPopup.
	 */
	private class MarginsComboPopup extends SelectionPopup {

		/** The outer. */
		private final PageSetupToolbarPanel outer = PageSetupToolbarPanel.this;

		/**
		 * Instantiates a new margins combo popup.
		 */
		public MarginsComboPopup() {
			// The popup label is built from the margins panel's name, and the margins panel is the
			// popup's content.
			super(PageMarginsToolbarPanel.createUnitsLabel(PageSetupToolbarPanel.getMarginsPanel(PageSetupToolbarPanel.this).getName()),
					PageSetupToolbarPanel.getMarginsPanel(PageSetupToolbarPanel.this));
			this.setFocusable(true);
		}

		/**
		 * Hide popup.
		 */
		@Override
		public void hidePopup() {
			super.hidePopup();

			// remove margin region highlighting
			outer.previewControlPanel.setHighlightingMargins(false);

			// The preview component exists only on Mac OS X and is null elsewhere.
			if (MarginsControllerPanel.getPreviewComponent(PageSetupToolbarPanel.this
					.getMarginsPanel(PageSetupToolbarPanel.this)) != null) {
				MarginsControllerPanel.getPreviewComponent(PageSetupToolbarPanel.this
						.getMarginsPanel(PageSetupToolbarPanel.this)).setVisible(false);
			}
		}

		/**
		 * Show popup.
		 */
		@Override
		public void showPopup() {
			super.showPopup();

			// show margin region highlighting
			outer.previewControlPanel.setHighlightingMargins(true);

			// The preview component exists only on Mac OS X and is null elsewhere.
			if (MarginsControllerPanel.getPreviewComponent(PageSetupToolbarPanel.this
					.getMarginsPanel(PageSetupToolbarPanel.this)) != null) {
				MarginsControllerPanel.getPreviewComponent(PageSetupToolbarPanel.this
						.getMarginsPanel(PageSetupToolbarPanel.this)).setVisible(true);
			}
		}

		/**
		 * Confirm selection.
		 */
		@Override
		protected void confirmSelection() {
		}

		/**
		 * Select next item.
		 */
		@Override
		protected void selectNextItem() {
		}

		/**
		 * Sets the value panel.
		 * 
		 * @param pnl the new value panel
		 */
		@Override
		protected void setValuePanel(SelectionPopup.SelectedValuePanel pnl) {
		}
	}

	/**
	 * The Class MarginsControllerPanel.
	 */
	private class MarginsControllerPanel extends PageMarginsPanel {

		/** The outer. */
		private final PageSetupToolbarPanel outer = PageSetupToolbarPanel.this;

		/** The initializing. */
		private boolean initializing = false;

		/** The preview component. */
		private final Component previewComponent;

		/**
		 * Instantiates a new margins controller panel.
		 */
		private MarginsControllerPanel() {
			super();

			initializing = true; // suppress preview updates while loading the options
			initializePrintOptions(outer.getPrintInfoHolder(PageSetupToolbarPanel.this));
			// This still runs with initializing set, so the overridden updatePrintableArea does
			// not notify the preview panel from the constructor.
			updatePrintOptions(outer.getPrintInfoHolder(PageSetupToolbarPanel.this));
			initializing = false; // done

			// glass pane whose visibility follows the popup, only on Mac OS X
			previewComponent = PlatformConstants.isMacOsX
					? AbstractPreviewToolbarPanel.getTopLevelGlassPane(PageSetupToolbarPanel.this.previewControlPanel) : null;
		}

		/**
		 * Instantiates a new margins controller panel.
		 * 
		 * @param loc the loc
		 */
		private MarginsControllerPanel(Locale loc) {
			super(loc);

			initializing = true; // suppress preview updates while loading the options
			initializePrintOptions(outer.getPrintInfoHolder(PageSetupToolbarPanel.this));
			updatePrintOptions(outer.getPrintInfoHolder(PageSetupToolbarPanel.this));
			initializing = false; // done

			// glass pane whose visibility follows the popup, only on Mac OS X
			previewComponent = PlatformConstants.isMacOsX
					? AbstractPreviewToolbarPanel.getTopLevelGlassPane(PageSetupToolbarPanel.this.previewControlPanel) : null;
		}

		/**
		 * Apply orientation.
		 * 
		 * @param orientation the orientation
		 */
		private void applyOrientation(OrientationRequested orientation) {
			final PrintRequestAttributeSet printSetup = outer.getPrintInfoHolder(PageSetupToolbarPanel.this).getAttributeSet();
			// The margins are captured before the orientation changes, so they act as the previous
			// margins for the recomputation.
			final AbstractPrintOptionsControllerPanel.MarginValuesHolder originalMargins = computeMarginValues(printSetup, null);

			// the orientation is added to the attribute set before the printable area is updated
			printSetup.add(orientation);

			// Calling super bypasses this class's override, so no preview update is sent from
			// here; super.addOrientationAttribute sends it afterwards.
			super.updatePrintableArea(outer.getPrintInfoHolder(PageSetupToolbarPanel.this), originalMargins, true, false);
		}

		/**
		 * Gets the preview component.
		 * 
		 * @param panel the panel
		 * @return the preview component
		 */
		static Component getPreviewComponent(MarginsControllerPanel panel) {
			return panel.previewComponent;
		}

		/**
		 * Reload print options.
		 */
		private void reloadPrintOptions() {
			// This runs from handleAttributeSetChange, and the flag keeps the reload from sending
			// another update back to the preview panel.
			initializing = true; // suppress preview updates while loading the options
			initializePrintOptions(outer.getPrintInfoHolder(PageSetupToolbarPanel.this));
			initializing = false; // done
		}

		/**
		 * Update printable area.
		 * 
		 * @param printInfo the print info
		 * @param previousMargins the previous margins
		 * @param originalUniformMargins the original uniform margins
		 * @param updateViaFunctionalClient the update via functional client
		 */
		@Override
		protected void updatePrintableArea(PrintInfoHolder printInfo, AbstractPrintOptionsControllerPanel.MarginValuesHolder previousMargins,
				boolean originalUniformMargins, boolean updateViaFunctionalClient) {
			// The base recomputation always runs, even while initializing, and
			// updateViaFunctionalClient is always passed as false.
			super.updatePrintableArea(printInfo, previousMargins, originalUniformMargins, false);
			// This early return also skips the preview component, which is still unassigned while
			// the constructor runs.
			if (initializing)
				return;

			// With uniform margins, the preview is updated only if the previous margins were all
			// equal. For example, 10/10/10/10 updates it, while 10/20/10/10 does not.
			if (isUniformMarginsSelected()) {
				// with uniform margins, update only if all previous margins were the same
				if (previousMargins.areAllMarginsSame()) {
					PageSetupToolbarPanel.this.previewControlPanel.handleAttributeSetUpdate(PageSetupToolbarPanel.this);
				}
			} else {
				// With individual margins, every change updates the preview.
				PageSetupToolbarPanel.this.previewControlPanel.handleAttributeSetUpdate(PageSetupToolbarPanel.this);
			}

			// On Mac OS X, any applied margin change also shows the glass pane.
			if (previewComponent != null)
				previewComponent.setVisible(true);
		}
	}
}
