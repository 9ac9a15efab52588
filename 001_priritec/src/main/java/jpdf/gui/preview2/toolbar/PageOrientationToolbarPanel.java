package jpdf.gui.preview2.toolbar;

import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;

import jpdf.gui.preview2.AttributeSetChangeObserver;
import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.toolbar.IconToggleButton;
import priritec.system.manage.BasicResourceManager;

/**
 * The <code>PageOrientationToolbarPanel</code> contributes to the printable preview control panel with custom edit controls for page orientation.
 * 
 */
public class PageOrientationToolbarPanel extends AbstractPreviewToolbarPanel implements AttributeSetChangeObserver {

	/** The Constant LANDSCAPE_BUTTON. */
	protected final IconToggleButton LANDSCAPE_BUTTON;
	/** The Constant PORTRAIT_BUTTON. */
	protected final IconToggleButton PORTRAIT_BUTTON;

	/** The portrait icon. */
	private static ImageIcon portraitIcon = BasicResourceManager.getIconResource("preview/orientationPortrait.png");
	/** The landscape icon. */
	private static ImageIcon landscapeIcon = BasicResourceManager.getIconResource("preview/orientationLandscape.png");

	/** The reversed. */
	private boolean reversed = false;

	/**
	 * Instantiates a new page orientation toolbar panel.
	 * 
	 * @param controlPanel the control panel
	 */
	public PageOrientationToolbarPanel(PreviewPrintableControlPanel controlPanel) {
		// The button fields are assigned after this call, so they are null while the superclass
		// constructor runs.
		super(controlPanel);
		PORTRAIT_BUTTON = new PortraitOrientationButton();
		LANDSCAPE_BUTTON = new LandscapeOrientationButton();

		// The buttons must join their ButtonGroup before the initial selection, so that selecting
		// one clears the other.
		addControls();
		handleAttributeSetChange(controlPanel.getPrintAttributeSet()); // initialize
	}

	/**
	 * Instantiates a new page orientation toolbar panel.
	 * 
	 * @param controlPanel the control panel
	 * @param loc the loc
	 */
	public PageOrientationToolbarPanel(PreviewPrintableControlPanel controlPanel, Locale loc) {
		// The locale is passed only to the buttons; even a null locale reaches the localized
		// button constructors.
		super(controlPanel);
		PORTRAIT_BUTTON = new PortraitOrientationButton(loc);
		LANDSCAPE_BUTTON = new LandscapeOrientationButton(loc);

		addControls();
		handleAttributeSetChange(controlPanel.getPrintAttributeSet()); // initialize
	}

	/**
	 * Gets the portrait button icon.
	 * 
	 * @return the portrait button icon
	 */
	public static ImageIcon getPortraitButtonIcon() {
		return portraitIcon;
	}

	/**
	 * Gets the landscape button icon.
	 * 
	 * @return the landscape button icon
	 */
	public static ImageIcon getLandscapeButtonIcon() {
		return landscapeIcon;
	}

	/**
	 * Handle attribute set change.
	 * 
	 * @param currentSet the current set
	 */
	@Override
	public void handleAttributeSetChange(PrintRequestAttributeSet currentSet) {
		// This is null when the set has no orientation, and that case falls to the landscape
		// branch with reversed false.
		OrientationRequested attribute = (OrientationRequested) currentSet.get(OrientationRequested.class);

		// Reverse portrait also selects the portrait button; the reverse part is kept separately
		// in the reversed flag.
		if ((attribute == OrientationRequested.PORTRAIT) || (attribute == OrientationRequested.REVERSE_PORTRAIT)) {
			PORTRAIT_BUTTON.setSelected(true);
		} else {
			LANDSCAPE_BUTTON.setSelected(true);
		}

		// The reversed flag lets a later button click keep the reversal. For example, after
		// REVERSE_PORTRAIT, the landscape button requests REVERSE_LANDSCAPE.
		setReversed(((attribute == OrientationRequested.REVERSE_PORTRAIT) || (attribute == OrientationRequested.REVERSE_LANDSCAPE)));
	}

	/**
	 * Sets the portrait button icon.
	 * 
	 * @param profilePortraitIcon new portrait button icon
	 */
	public static void setPortraitButtonIcon(ImageIcon profilePortraitIcon) {
		portraitIcon = profilePortraitIcon;
	}

	/**
	 * Sets the landscape button icon.
	 * 
	 * @param profileLandscapeIcon the landscape button icon
	 */
	public static void setLandscapeButtonIcon(ImageIcon profileLandscapeIcon) {
		landscapeIcon = profileLandscapeIcon;
	}

	/**
	 * Adds the controls.
	 */
	@Override
	protected void addControls() {
		// The group makes the two toggle buttons mutually exclusive.
		ButtonGroup orientationButtonGroup = new ButtonGroup();
		orientationButtonGroup.add(PORTRAIT_BUTTON);
		orientationButtonGroup.add(LANDSCAPE_BUTTON);

		add(PORTRAIT_BUTTON);
		add(LANDSCAPE_BUTTON);
	}

	/**
	 * Adds the orientation attribute.
	 * 
	 * @param orientation the orientation
	 */
	protected void addOrientationAttribute(OrientationRequested orientation) {
		// The preview panel's attribute set is changed in place. OrientationRequested is one
		// category, so this replaces any earlier orientation before listeners are notified.
		previewControlPanel.getPrintAttributeSet().add(orientation);
		previewControlPanel.handleAttributeSetUpdate(this);
	}

	/**
	 * Tells whether the current orientation is a reversed one.
	 * 
	 * @return true, if reversed
	 */
	private boolean getOriginalIcon() {
		return reversed;
	}

	/**
	 * Sets the reversed.
	 * 
	 * @param reversing the new reversed
	 */
	private void setReversed(boolean reversing) {
		reversed = reversing;
	}

	/**
	 * Checks if is panel reversed.
	 * 
	 * @param pageOrientationToolbarPanel the page orientation toolbar panel
	 * @return true, if is panel reversed
	 */
	static boolean isPanelReversed(PageOrientationToolbarPanel pageOrientationToolbarPanel) {
		return pageOrientationToolbarPanel.getOriginalIcon();
	}

	/**
	 * The Class LandscapeOrientationButton.
	 */
	private class LandscapeOrientationButton extends IconToggleButton {

		/** The outer. */
		private final PageOrientationToolbarPanel outer = PageOrientationToolbarPanel.this;

		/**
		 * Instantiates a new landscape orientation button.
		 */
		public LandscapeOrientationButton() {
			super(getLandscapeButtonIcon(), "Landscape");
		}

		/**
		 * Instantiates a new landscape orientation button.
		 * 
		 * @param loc the loc
		 */
		public LandscapeOrientationButton(Locale loc) {
			super(getLandscapeButtonIcon(), ResourceAdministrator.getLocalizedString("orientation.landscape"));
		}

		/**
		 * Action performed.
		 * 
		 * @param evt the evt
		 */
		@Override
		public void actionPerformed(ActionEvent evt) {
			// The flag is refreshed only by handleAttributeSetChange, not by clicks. Its previous
			// state decides between plain and reverse landscape.
			final OrientationRequested temp = outer.isPanelReversed(outer) ? OrientationRequested.REVERSE_LANDSCAPE : OrientationRequested.LANDSCAPE;
			outer.addOrientationAttribute(temp);

			// A click on this button already selects it; the selection is forced only when the
			// event came from another source.
			if (evt.getSource() != this)
				setSelected(true);
		}

	}

	/**
	 * The Class PortraitOrientationButton.
	 */
	private class PortraitOrientationButton extends IconToggleButton {

		/** The outer. */
		private final PageOrientationToolbarPanel outer = PageOrientationToolbarPanel.this;

		/**
		 * Instantiates a new portrait orientation button.
		 */
		public PortraitOrientationButton() {
			super(getPortraitButtonIcon(), "Portrait");
		}

		/**
		 * Instantiates a new portrait orientation button.
		 * 
		 * @param loc the loc
		 */
		public PortraitOrientationButton(Locale loc) {
			super(getPortraitButtonIcon(), ResourceAdministrator.getLocalizedString("orientation.portrait"));
		}

		/**
		 * Action performed.
		 * 
		 * @param evt the evt
		 */
		@Override
		public void actionPerformed(ActionEvent evt) {
			// The flag is refreshed only by handleAttributeSetChange, not by clicks. Its previous
			// state decides between plain and reverse portrait.
			final OrientationRequested temp = outer.isPanelReversed(outer) ? OrientationRequested.REVERSE_PORTRAIT : OrientationRequested.PORTRAIT;
			outer.addOrientationAttribute(temp);

			if (evt.getSource() != this)
				setSelected(true);
		}
	}
}
