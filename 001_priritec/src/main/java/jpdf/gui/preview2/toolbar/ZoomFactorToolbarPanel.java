/*
 * Builds the zoom section of the preview toolbar: a label, a percentage combo (optionally wrapped
 * in a spinner), Fit Page and Fit Width toggles, Ctrl-key shortcuts and menu items. User choices
 * go out to the preview control panel through setZoomFactor, setZoomFactorFitPage or
 * setZoomFactorFitWidth. Zoom changes coming back from the preview arrive in
 * handleZoomFactorChange and are shown with setZoomFactorSilently, so they are not sent back
 * again. The three toggles share one ButtonGroup, and a hidden Factor toggle in that group stands
 * for an explicit percentage, so picking a value in the combo clears both fit modes.
 */
package jpdf.gui.preview2.toolbar;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.gui.preview2.ZoomFactorChangeObserver;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.combo.PercentageComboBox;
import priritec.gui.component.toolbar.IconToggleButton;
import priritec.gui.utility.KeyBindingUtility;
import priritec.system.constant.PlatformConstants;
import priritec.system.manage.BasicResourceManager;

@SuppressWarnings ({"HardcodedFileSeparator"})
public class ZoomFactorToolbarPanel extends AbstractPreviewToolbarPanel
										  implements ZoomFactorChangeObserver
{

	// Member of the button group that this panel never adds to the layout; selecting it deselects
	// both fit toggles, so its handler has nothing to do.
	private static class ZoomFactorButton extends IconToggleButton
	{
		private ZoomFactorButton()
		{
			super((ImageIcon) null, "Factor");
		}
		public void actionPerformed(ActionEvent e) {
			// Intentionally does nothing
		}
	}

	private class ZoomFitPageButton extends IconToggleButton
	{
		private ZoomFitPageButton()
		{
			super(ZoomFactorToolbarPanel.getFitPageButtonIcon(), "Fit Page");
			addActionListener(this);
		}
		private ZoomFitPageButton(Locale locale)
		{
			super(ZoomFactorToolbarPanel.getFitPageButtonIcon(),
				  ResourceAdministrator.getLocalizedString("zoomFitPage"));
			addActionListener(this);
		}
		/**
		 * The preview's fit-to-page factor is shown with setZoomFactorSilently, which records it
		 * so the combo's own handler will not push it back as a fixed zoom and drop the fit mode.
		 * A click on the button already toggles it; for any other event source the button is
		 * selected explicitly.
		 */
		public void actionPerformed(ActionEvent e) {
			ZOOM_COMBO_BOX.requestFocus();
			float zoomFactor =
				previewControlPanel.setZoomFactorFitPage(ZoomFactorToolbarPanel.this);
			ZOOM_COMBO_BOX.setZoomFactorSilently(zoomFactor);
			if (e.getSource() != this)
				setSelected(true);
		}
	}

	// Same flow as the Fit Page button, but asks the preview for a fit-to-width factor.
	private class ZoomFitWidthButton extends IconToggleButton
	{
		private ZoomFitWidthButton()
		{
			super(ZoomFactorToolbarPanel.getFitWidthButtonIcon(), "Fit Width");
			addActionListener(this);
		}
		private ZoomFitWidthButton(Locale locale)
		{
			super(ZoomFactorToolbarPanel.getFitWidthButtonIcon(),
				  ResourceAdministrator.getLocalizedString("zoomFitWidth"));
			addActionListener(this);
		}
		public void actionPerformed(ActionEvent e) {
			ZOOM_COMBO_BOX.requestFocus();
			float zoomFactor =
					previewControlPanel.setZoomFactorFitWidth(ZoomFactorToolbarPanel.this);
			ZOOM_COMBO_BOX.setZoomFactorSilently(zoomFactor);
			if (e.getSource() != this)
				setSelected(true);
		}
	}

	// Offers presets from 25% to 200% and passes 0.2 and 4 to the superclass as bounds.
	private class ZoomComboBox extends PercentageComboBox implements ActionListener
	{
		/**
		 * True only while setZoomFactorSilently runs, so action events fired from inside its
		 * setValue call are ignored.
		 */
		private boolean suppressEvents = false;
		// Percentage last set programmatically; -1 once the user has changed the value
		private int lastRoundedPercent = -1;

		/**
		 * Reads previewControlPanel from the enclosing panel, so it must be built after the
		 * superclass constructor has run, as the outer constructor does. On Mac OS X a popup
		 * listener tied to the top-level glass pane is added only when a glass pane is found.
		 */
		public ZoomComboBox()
		{
			super(new float[] {.25f,.5f,.75f,1f,1.25f,1.5f,2f}, .2f, 4f, "Zoom");
			KeyBindingUtility.disableComboBoxKeys(this);
			setValue(1f);
			setOpaque(false);
			addActionListener(this);
			if (PlatformConstants.isMacOsX)
			{
				Component glassPane = getTopLevelGlassPane(previewControlPanel);
				if (glassPane != null)
					addPopupMenuListener(new MacPopupMenuListener(glassPane));
			}
		}

		/**
		 * The superclass handler runs even for silent updates. Whole-percent rounding compares the
		 * value with the last programmatic one: after a fit mode sets 0.873 silently,
		 * lastRoundedPercent is 87, so an event still showing 87 is dropped and the fit mode
		 * stays. A pick of 1.0 (100) differs, selects the Factor toggle and sends 1.0 to the
		 * preview.
		 */
		public void actionPerformed(ActionEvent e)
		{
			super.actionPerformed(e);
			if (suppressEvents)
				return;
			float zoomFactor = getValue2();
			boolean valueChanged = lastRoundedPercent != Math.round(zoomFactor * 100f);
			if (!valueChanged)
				return;
			if (!ZOOM_FACTOR_BUTTON.isSelected())
				ZOOM_FACTOR_BUTTON.setSelected(true);
			previewControlPanel.setZoomFactor(ZoomFactorToolbarPanel.this, zoomFactor);
			// Clearing the stored percent makes the next user edit count as a change even if it
			// rounds to the last programmatic value.
			lastRoundedPercent = -1;
		}

		// Updates the displayed value without notifying the preview panel
		public void setZoomFactorSilently(float aZoomFactor)
		{
			suppressEvents = true;
			setValue(aZoomFactor);
			// The percent is stored after setValue, so it guards only later events; events fired
			// during this call are already blocked by the flag.
			lastRoundedPercent = Math.round(aZoomFactor * 100f);
			suppressEvents = false;
		}
	}

	private class ZoomInAction extends AbstractAction
	{
		/**
		 * Steps up by 0.1 from the current value, e.g. 1.0 to 1.1; the preview hears of it only
		 * through the combo's action handling, if setValue fires it.
		 */
		public void actionPerformed(ActionEvent e)
		{
			float zoomFactor = ZOOM_COMBO_BOX.getValue2() + .1f;
			ZOOM_COMBO_BOX.setValue(zoomFactor);
		}
	}

	private class ZoomOutAction extends AbstractAction
	{
		/**
		 * Steps down by 0.1 the same way, e.g. 1.25 to 1.15.
		 */
		public void actionPerformed(ActionEvent e)
		{
			float zoomFactor = ZOOM_COMBO_BOX.getValue2() - .1f;
			ZOOM_COMBO_BOX.setValue(zoomFactor);
		}
	}

	// Shared by all instances and read when fit buttons are constructed, so the icon setters
	// affect only panels created afterwards.
	private static ImageIcon fitPageIcon =
		BasicResourceManager.getIconResource("preview/zoomFitPage.png");
	private static ImageIcon fitWidthIcon =
			BasicResourceManager.getIconResource("preview/zoomFitWidth.png");

	// Read by addControls during construction; later changes do not alter existing panels.
	private static boolean includeIncrementSpinner = true;

	protected final ZoomComboBox ZOOM_COMBO_BOX;
	protected final IconToggleButton ZOOM_FACTOR_BUTTON;
	protected final IconToggleButton FIT_PAGE_BUTTON;
	protected final IconToggleButton FIT_WIDTH_BUTTON;
	protected final JLabel ZOOM_LABEL;

	private final ZoomOutAction zoomOutAction = new ZoomOutAction();
	private final ZoomInAction	zoomInAction = new ZoomInAction();

	public ZoomFactorToolbarPanel(PreviewPrintableControlPanel aPreviewControlPanel)
	{
		this(aPreviewControlPanel, null);
	}

	public ZoomFactorToolbarPanel(PreviewPrintableControlPanel aPreviewControlPanel,
								 Locale locale)
	{
		super(aPreviewControlPanel);
		ZOOM_COMBO_BOX = new ZoomComboBox();
		ZOOM_FACTOR_BUTTON = new ZoomFactorButton();
		// A null locale gives fixed English texts; a non-null one switches to
		// ResourceAdministrator lookups, and its value is not passed on to them.
		if (locale == null)
		{
			FIT_PAGE_BUTTON = new ZoomFitPageButton();
			FIT_WIDTH_BUTTON = new ZoomFitWidthButton();
			ZOOM_LABEL = new JLabel("Zoom: ");
		}
		else
		{
			FIT_PAGE_BUTTON = new ZoomFitPageButton(locale);
			FIT_WIDTH_BUTTON = new ZoomFitWidthButton(locale);
			ZOOM_LABEL = new JLabel(ResourceAdministrator.getLocalizedString("zoom") +
									": ");
		}
		// Runs after every control exists, since addControls lays them out.
		registerKeyboardShortcuts();
		addControls();
	}

	// Starts from the list the superclass builds for the Factor toggle and appends Zoom In and
	// Zoom Out items that share the shortcut actions. Texts are set explicitly because the actions
	// carry no name.
	public JMenuItem[] buildMenuItemList()
	{
		JMenuItem item = null;
		ArrayList list = buildMenuItemListForButtons(ZOOM_FACTOR_BUTTON);

		item = new JMenuItem(zoomInAction);
		item.setText(ResourceAdministrator.getLocalizedString("zoomIn"));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_PLUS, InputEvent.CTRL_MASK));
		list.add(item);

		item = new JMenuItem(zoomOutAction);
		item.setText(ResourceAdministrator.getLocalizedString("zoomOut"));
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, InputEvent.CTRL_MASK));
		list.add(item);

		return (JMenuItem[])list.toArray(new JMenuItem[0]);
	}

	public static ImageIcon getFitPageButtonIcon()
	{
		return fitPageIcon;
	}

	public static ImageIcon getFitWidthButtonIcon()
	{
		return fitWidthIcon;
	}

	// While the preview is under 25 pixels in either dimension, fit-mode updates are ignored
	// entirely, combo value included; a width of 20 returns early. Otherwise the matching toggle
	// is selected, Fit Width winning if both flags are set, and the factor is shown silently.
	public void handleZoomFactorChange(float zoomFactor,
									   boolean fitWidthSelected,
									   boolean fitPageSelected)
	{
		if (fitWidthSelected)
		{
			if (previewControlPanel.getWidth() < 25 || previewControlPanel.getHeight() < 25)
				return;
			FIT_WIDTH_BUTTON.setSelected(true);
		}
		else if (fitPageSelected)
		{
			if (previewControlPanel.getWidth() < 25 || previewControlPanel.getHeight() < 25)
				return;
			FIT_PAGE_BUTTON.setSelected(true);
		}
		else
			ZOOM_FACTOR_BUTTON.setSelected(true);
		ZOOM_COMBO_BOX.setZoomFactorSilently(zoomFactor);
	}

	public static boolean isToIncludeIncrementSpinner()
	{
		return includeIncrementSpinner;
	}

	public static void setFitPageButtonIcon(ImageIcon anIcon)
	{
		fitPageIcon = anIcon;
	}

	public static void setFitWidthButtonIcon(ImageIcon anIcon)
	{
		fitWidthIcon = anIcon;
	}

	public static void setToIncludeIncrementSpinner(boolean ifInclude)
	{
		includeIncrementSpinner = ifInclude;
	}

	// The Factor toggle joins the group but not the panel, keeping at most one of the three
	// toggles selected. The spinner steps by 0.1, like the shortcut actions.
	protected void addControls()
	{
		ButtonGroup group = new ButtonGroup();
		JPanel comboPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		comboPanel.setOpaque(false);
		comboPanel.setBorder(BorderFactory.createEmptyBorder(0,2,0,4));
		comboPanel.add(ZOOM_LABEL);
		if (isToIncludeIncrementSpinner())
			comboPanel.add(ZOOM_COMBO_BOX.createSpinnerPanel(.1f));
		else
			comboPanel.add(ZOOM_COMBO_BOX);
		add(comboPanel);
		add(FIT_PAGE_BUTTON);
		add(FIT_WIDTH_BUTTON);
		group.add(ZOOM_FACTOR_BUTTON);
		group.add(FIT_PAGE_BUTTON);
		group.add(FIT_WIDTH_BUTTON);
	}

	// Bindings go on the preview panel with WHEN_IN_FOCUSED_WINDOW, so the keys work anywhere in
	// its window, not only when the toolbar has focus. Zoom In takes both Ctrl+= and Ctrl+Shift+=.
	private void registerKeyboardShortcuts()
	{
		int condition = JComponent.WHEN_IN_FOCUSED_WINDOW;
		InputMap inputMap = previewControlPanel.getInputMap(condition);
		ActionMap actionMap = previewControlPanel.getActionMap();
		Object actionKey = null;

		actionKey = "zoomIn";
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS,
			InputEvent.SHIFT_MASK + InputEvent.CTRL_MASK), actionKey);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS,
			InputEvent.CTRL_MASK),
			actionKey);
		actionMap.put(actionKey, zoomInAction);

		actionKey = "zoomOut";
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, InputEvent.CTRL_MASK), actionKey);
		actionMap.put(actionKey, zoomOutAction);

	}

}
