/*
 * Provides a modal print-options dialog that edits a print request attribute set through an
 * options container panel and a button row. The constructors keep the caller's set as the target
 * and give a PrintInfoHolder a copy of it. They then build the contents and initialize the service
 * selector and the controls. An apply copies the controller inputs into the holder's copy, and
 * only when that succeeds does it replace the target's contents and notify a static observer. A
 * DialogState shared with the holder goes from initializing to awaiting input when the window
 * opens, to processing during an apply, and to dismissed when the window closes. The static
 * settings for alignment, help button and centering are read at build or show time, so they affect
 * dialogs built or shown after they change.
 */
package jpdf.gui.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Fidelity;
import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

import jpdf.ability.AttributeSetUpdateObserver;
import jpdf.ability.Unscalable;
import jpdf.attribute.CloneableValueAttribute;
import jpdf.gui.AbstractPrintOptionsPanel;
import jpdf.gui.InitializableDisplay;
import jpdf.gui.InputDataException;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.PrintServiceSelectionObserver;
import jpdf.gui.PrintServiceSelector;
import jpdf.gui.PrintServiceSetter;
import jpdf.gui.PrintableAreaUpdateObserver;
import jpdf.gui.PrintableViewer;
import jpdf.gui.container.AbstractPrintOptionsContainerPanel;
import jpdf.gui.controller.ScaleFactorPanel;
import jpdf.gui.preview.ViewWindow;
import jpdf.help.HelpButtonFactory;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;
import jpdf.printable.AttributeSetPrintable;
import jpdf.printable.ResetablePrintable;
import jpdf.utility.PrintUtility;

import priritec.gui.constant.DimensionConstants;
import priritec.gui.dialog.ActionDialog;
import priritec.gui.layout.HelpRowLayout;
import priritec.gui.layout.RowLayout;
import priritec.gui.utility.FontScale;
import priritec.gui.utility.UniqueMnemonicGenerator;
import priritec.gui.utility.WindowUtility;
import priritec.system.constant.PlatformConstants;

public abstract class AbstractPrintDialog
extends ActionDialog
{
	/**
	 * Stays null on Mac OS X, so DialogButton's setPreferredSize(null) leaves each button at its
	 * look-and-feel size.
	 */
	private static final Dimension buttonSize;
	private static AttributeSetUpdateObserver attributeSetUpdateObserver = null;
	/**
	 * Holds only 0, 2 or 4 and is handed to HelpRowLayout whenever a button panel is built.
	 */
	private static int buttonAlignment = 0;
	private static boolean helpButtonDisplayed = false;
	private static boolean centerOnScreen = false;
	/**
	 * Only its nullness is tested for button and help-title texts: null selects fixed English
	 * strings, otherwise ResourceAdministrator supplies them.
	 */
	protected final Locale DIALOG_LOCALE;
	/**
	 * Holds the working attribute set, the doc flavor, the service setter and the selected
	 * service, and shares dialogState with the controllers.
	 */
	private final PrintInfoHolder infoHolder;
	private final PrintableAreaUpdateObserver printableAreaObserver;
	private final DialogState dialogState = new DialogState();
	/**
	 * The caller's set (or a default one) is the target; it is rewritten only by a successful
	 * apply.
	 */
	private PrintRequestAttributeSet requestAttributeSet = null;
	private AbstractPrintOptionsContainerPanel optionsContainerPanel = null;
	/**
	 * When true, a successful apply makes the selected service the PrintManager default.
	 */
	private boolean updateDefaultPrintService = true;
	/**
	 * Prevents a second title observer from being registered.
	 */
	private boolean titleBarPrintServiceShown = false;

	/**
	 * Example: with a widthScale of 1.5 the width is 90 × 1.5 = 135; the cast truncates any
	 * fraction.
	 */
	static
	{
		Dimension tempSize = null;
		if (!PlatformConstants.isMacOsX)
		{
			tempSize = new Dimension();
			tempSize.width = (int)(90F * FontScale.widthScale);
			tempSize.height = (int)(DimensionConstants.minimumHeight * FontScale.heightScale);
		}
		buttonSize = tempSize;
	}

	/**
	 * Uses the printable's attribute set, the default service, the PRINTABLE flavor, the default
	 * locale and a null size and user object. The printable is attached to the viewer only after
	 * construction has finished.
	 */
	public AbstractPrintDialog(Frame owner, String title, AttributeSetPrintable printable, AbstractPrintOptionsContainerPanel optionsContainerPanel)
	{
		this(owner, title, null, Locale.getDefault(), printable.getAttributeSet(), PrintManager.getDefaultPrintService(), DocFlavor.SERVICE_FORMATTED.PRINTABLE, optionsContainerPanel, null);
		setViewPrintable(printable);
	}

	/**
	 * The order of steps matters: infoHolder must exist before initializeAttributes fills it, and
	 * the panel and holder must be set before the contents and display are initialized. Overrides
	 * of initializeDialogContents and createDefaultAttributeSet run inside this constructor,
	 * before any subclass field initializers.
	 */
	public AbstractPrintDialog(Frame owner, String title, Dimension size, Locale locale, PrintRequestAttributeSet attributeSet, PrintService service, DocFlavor docFlavor, AbstractPrintOptionsContainerPanel optionsContainerPanel, Object userObject)
	{
		super(owner, title, size, true);
		this.infoHolder = new PrintInfoHolder(userObject, this.dialogState);
		this.DIALOG_LOCALE = locale;
		// Becomes null when the options panel has no area controller;
		// informPrintableAreaUpdateObserver then does nothing.
		this.printableAreaObserver = (PrintableAreaUpdateObserver)optionsContainerPanel.getPrintOptionsController(PrintableAreaUpdateObserver.class);
		PrintManager.waitForMediaPreload();
		initializeAttributes(attributeSet, service, docFlavor, optionsContainerPanel);
		initializeDialogContents(locale, optionsContainerPanel);
		initializeDialogDisplay();
	}

	public AbstractPrintDialog(Dialog owner, String title, AttributeSetPrintable printable, AbstractPrintOptionsContainerPanel optionsContainerPanel)
	{
		this(owner, title, null, Locale.getDefault(), printable.getAttributeSet(), PrintManager.getDefaultPrintService(), DocFlavor.SERVICE_FORMATTED.PRINTABLE, optionsContainerPanel, null);
		setViewPrintable(printable);
	}

	/**
	 * Same construction sequence as the Frame-owner constructor, but with a Dialog as owner.
	 */
	public AbstractPrintDialog(Dialog owner, String title, Dimension size, Locale locale, PrintRequestAttributeSet attributeSet, PrintService service, DocFlavor docFlavor, AbstractPrintOptionsContainerPanel optionsContainerPanel, Object userObject)
	{
		super(owner, title, size, true);
		this.infoHolder = new PrintInfoHolder(userObject, this.dialogState);
		this.DIALOG_LOCALE = locale;
		this.printableAreaObserver = (PrintableAreaUpdateObserver)optionsContainerPanel.getPrintOptionsController(PrintableAreaUpdateObserver.class);
		PrintManager.waitForMediaPreload();
		initializeAttributes(attributeSet, service, docFlavor, optionsContainerPanel);
		initializeDialogContents(locale, optionsContainerPanel);
		initializeDialogDisplay();
	}

	public static void setAttributeSetUpdateObserver(AttributeSetUpdateObserver updateObserver)
	{
		attributeSetUpdateObserver = updateObserver;
	}

	/**
	 * Any other value is stored as 0; for example, 3 becomes 0.
	 */
	public static void setButtonAlignment(int alignment)
	{
		if (alignment == 4)
		{
			buttonAlignment = 4;
		}
		else if (alignment == 2)
		{
			buttonAlignment = 2;
		}
		else
		{
			buttonAlignment = 0;
		}
	}

	public static void setToCenterOnScreen(boolean centeredOnScreen)
	{
		centerOnScreen = centeredOnScreen;
	}

	public static void setToDisplayHelpButton(boolean displayed)
	{
		helpButtonDisplayed = displayed;
	}

	/**
	 * Returns null when the content pane holds no ButtonPanel. The button applies the inputs first
	 * and then calls the listener.
	 */
	public JButton addApplyButton(String buttonText, ActionListener listener)
	{
		ButtonPanel buttonPanel = getButtonPanel();
		JButton button = null;
		if (buttonPanel != null)
		{
			buttonPanel.add(button = new ApplyButton(buttonText, listener));
		}
		return button;
	}

	/**
	 * Content-pane component 0 is the padded BorderLayout panel added first by addDialogContents;
	 * a later SOUTH component replaces an earlier one.
	 */
	public void addBottomComponent(JComponent comp)
	{
		((JComponent)getContentPane().getComponent(0)).add(comp, BorderLayout.SOUTH);
	}

	/**
	 * The listener is attached directly, so unlike ApplyButton this button applies no inputs
	 * itself. A negative gap leaves the layout's gap as it is. Returns null when there is no
	 * button panel.
	 */
	public JButton addButton(String buttonText, ActionListener listener, int horizontalGap)
	{
		ButtonPanel buttonPanel = getButtonPanel();
		JButton button = null;
		if (buttonPanel != null)
		{
			buttonPanel.add(button = new DialogButton(buttonText, listener));
			if (horizontalGap >= 0)
			{
				((RowLayout)buttonPanel.getLayout()).setHorizontalGap(horizontalGap);
			}
		}
		return button;
	}

	/**
	 * Index 0 places the button ahead of the action button.
	 */
	public void addButton(JButton button, boolean addToBeginning)
	{
		ButtonPanel buttonPanel = getButtonPanel();
		if (buttonPanel != null)
		{
			if (addToBeginning)
			{
				buttonPanel.add(button, 0);
			}
			else
			{
				buttonPanel.add(button);
			}
		}
	}

	public void addPreviewNavigationActions()
	{
		JRootPane rootPane = getRootPane();
		// This input map fires while any control inside the dialog has focus.
		InputMap inputMap = rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		ActionMap actionMap = rootPane.getActionMap();
		// Alt+PageDown / Alt+PageUp page through the owning preview window
		if (getOwner() instanceof ViewWindow)
		{
			String keyMapName = "previewPageDown";
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, KeyEvent.ALT_MASK), keyMapName);
			actionMap.put(keyMapName, new PreviewPageDownAction());
			keyMapName = "previewPageUp";
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, KeyEvent.ALT_MASK), keyMapName);
			actionMap.put(keyMapName, new PreviewPageUpAction());
		}
	}

	public void addTopComponent(JComponent comp)
	{
		((JComponent)getContentPane().getComponent(0)).add(comp, BorderLayout.NORTH);
	}

	/**
	 * Returns false when no change was applied or an InputDataException was raised; that exception
	 * is reported and then swallowed. The observer is notified in every case, including with an
	 * unchanged target.
	 */
	public boolean applyInputsToAttributeSet()
	{
		PrintRequestAttributeSet currentAttributeSet = this.infoHolder.getAttributeSet();
		PrintRequestAttributeSet targetAttributeSet = getPrintRequestAttributeSet();
		boolean changesApplied = false;
		// Set before the update so that controllers reading the shared state can see that an apply
		// is in progress.
		DialogState.setStateOf(this.dialogState, DialogState.PROCESSING_INPUT_STATE);
		try
		{
			changesApplied = getPrintOptionsContainerPanel().updatePrintOptions(this.infoHolder);
		}
		catch (InputDataException dataException)
		{
			AbstractPrintOptionsPanel.handleInputDataException(dataException);
		}
		if (changesApplied)
		{
			// The fidelity is read from the working copy, not the target, and removal also runs on
			// the working copy before it is copied over.
			Fidelity fidelity = (Fidelity)currentAttributeSet.get(Fidelity.class);
			if (Fidelity.FIDELITY_TRUE.equals(fidelity))
			{
				PrintUtility.removeUnsupportedAttributes(this.infoHolder.getSelectedPrintService(), this.infoHolder.getDocFlavor(), currentAttributeSet);
			}
			// Clearing and refilling keeps the caller's set object, so anyone holding that
			// reference sees the new values.
			targetAttributeSet.clear();
			targetAttributeSet.addAll(currentAttributeSet);
			if (isToUpdateDefaultPrintService())
			{
				PrintManager.setDefaultPrintService(getPrintService());
			}
		}
		// The state goes back to awaiting input whether or not anything was applied.
		DialogState.setStateOf(this.dialogState, DialogState.AWAITING_INPUT_STATE);
		notifyAttributeSetUpdated(targetAttributeSet);
		return changesApplied;
	}

	/**
	 * Calling this again does nothing. The observer sets the title once straight away and again
	 * whenever the selection changes.
	 */
	public void displayPrintServiceInTitleBar()
	{
		if (!isTitleBarPrintServiceShown())
		{
			getPrintServiceSetter().addSelectionObserver(new PrintServiceTitleSetter());
			this.titleBarPrintServiceShown = true;
		}
	}

	public static AttributeSetUpdateObserver getAttributeSetUpdateObserver()
	{
		return attributeSetUpdateObserver;
	}

	public DialogState getDialogState()
	{
		return this.dialogState;
	}

	public PrintInfoHolder getPrintInfoHolder()
	{
		return this.infoHolder;
	}

	public PrintRequestAttributeSet getPrintRequestAttributeSet()
	{
		return this.requestAttributeSet;
	}

	public PrintService getPrintService()
	{
		return this.infoHolder.getSelectedPrintService();
	}

	/**
	 * Returns null unless the action button was pressed, whereas getPrintService returns the
	 * holder's current service at any time.
	 */
	public PrintService getSelectedPrintService()
	{
		PrintService selectedPrintService = null;
		PrintServiceSetter setter = null;
		if (isActionButtonPressed())
		{
			setter = getPrintServiceSetter();
			if (setter != null)
			{
				selectedPrintService = setter.getSelectedPrintService();
			}
		}
		return selectedPrintService;
	}

	/**
	 * Returns null when the options container has no viewer.
	 */
	public Printable getViewPrintable()
	{
		Printable printable = null;
		PrintableViewer viewer = getPrintOptionsContainerPanel().getPrintableViewer();
		if (viewer != null)
		{
			printable = viewer.getPrintable();
		}
		return printable;
	}

	public void informPrintableAreaUpdateObserver()
	{
		if (this.printableAreaObserver != null)
		{
			this.printableAreaObserver.updatedPrintableArea(this.infoHolder);
		}
	}

	public static boolean isToCenterOnScreen()
	{
		return centerOnScreen;
	}

	public static boolean isToDisplayHelpButton()
	{
		return helpButtonDisplayed;
	}

	public boolean isToUpdateDefaultPrintService()
	{
		return this.updateDefaultPrintService;
	}

	/**
	 * Changes the first ActionButton in the row; does nothing when there is none.
	 */
	public void setActionButtonText(String actionButtonText)
	{
		ActionButton button = getActionButton();
		if (button != null)
		{
			button.setText(actionButtonText);
		}
	}

	public void setAllControllersEnabled(boolean enableControllers)
	{
		getPrintOptionsContainerPanel().setAllControllersEnabled(enableControllers, false);
	}

	/**
	 * A controller that is found is cast to Component. A class with no controller is a no-op.
	 */
	public void setControllerEnabled(Class controllerClass, boolean enabled)
	{
		PrintOptionsController controller = null;
		controller = getPrintOptionsContainerPanel().getPrintOptionsController(controllerClass);
		if (controller != null)
		{
			((Component)controller).setEnabled(enabled);
		}
	}

	public void setControllerVisible(Class controllerClass, boolean visible)
	{
		PrintOptionsController controller = null;
		controller = getPrintOptionsContainerPanel().getPrintOptionsController(controllerClass);
		if (controller != null)
		{
			((Component)controller).setVisible(visible);
		}
	}

	/**
	 * Nothing changes when there is no such controller or no ancestor has a TitledBorder.
	 */
	public void setScaleControlsVisible(boolean visible)
	{
		PrintOptionsController controller = null;
		Container container = null;
		controller = getPrintOptionsContainerPanel().getPrintOptionsController(ScaleFactorPanel.class);
		if (controller != null)
		{
			// Hide or show the nearest enclosing titled group of the scale controls
			for (container = ((Container)controller).getParent(); container != null; container = container.getParent())
			{
				if (((JComponent)container).getBorder() instanceof TitledBorder)
				{
					container.setVisible(visible);
					break;
				}
			}
		}
	}

	public void setToUpdateDefaultPrintService(boolean updateDefault)
	{
		this.updateDefaultPrintService = updateDefault;
	}

	/**
	 * The printable receives the holder's working set, so the preview follows unapplied edits.
	 * Scale controls are only hidden here, never shown again.
	 */
	public void setViewPrintable(Printable printable)
	{
		PrintableViewer viewer = null;
		viewer = getPrintOptionsContainerPanel().getPrintableViewer();
		if (viewer != null)
		{
			if (printable instanceof AttributeSetPrintable)
			{
				((AttributeSetPrintable)printable).setAttributeSet(getPrintRequestAttributeSetClone());
			}
			viewer.setPrintable(printable);
			if (printable instanceof Unscalable)
			{
				setScaleControlsVisible(false);
			}
		}
	}

	/**
	 * Without centering, the dialog is positioned relative to its owner. The location is set
	 * before the window appears.
	 */
	public void show()
	{
		if (isToDisplayHelpButton())
		{
			addHelpButton();
		}
		if (isToCenterOnScreen())
		{
			WindowUtility.setNewWindowLocation(this);
		}
		else
		{
			WindowUtility.setNewWindowLocation(getOwner(), this);
		}
		super.show();
	}

	/**
	 * Keeps the dialog's current location.
	 */
	public void showInPlace()
	{
		if (isToDisplayHelpButton())
		{
			addHelpButton();
		}
		super.show();
	}

	/**
	 * The panel's border moves to the wrapper so it also encloses components added later with
	 * addTopComponent or addBottomComponent, which sit 7 pixels from the panel.
	 */
	protected void addDialogContents(JComponent panel, ButtonPanel buttonPanel)
	{
		Container contentPane = getContentPane();
		JPanel paddedPanel = new JPanel(new BorderLayout(7, 7));
		paddedPanel.add(panel, BorderLayout.CENTER);
		paddedPanel.setBorder(panel.getBorder());
		panel.setBorder(null);
		contentPane.add(paddedPanel, BorderLayout.CENTER);
		if (buttonPanel != null)
		{
			contentPane.add(buttonPanel, BorderLayout.SOUTH);
		}
	}

	protected void addHelpButton()
	{
		JButton helpButton = null;
		String title = null;
		boolean disableOnPreview = false;
		// The flag is true when the owner is not a preview window.
		disableOnPreview = !(getOwner() instanceof ViewWindow);
		if (this.DIALOG_LOCALE == null)
		{
			// Example: the title Print with a null locale gives "Print - Help Information".
			title = getTitle() + " - Help Information";
		}
		else
		{
			title = getTitle() + " - " + ResourceAdministrator.getLocalizedString("help");
		}
		helpButton = HelpButtonFactory.buildHelpButton(getClass(), getHelpButtonSuffix(), this.DIALOG_LOCALE, title, disableOnPreview);
		addButton(helpButton, false);
	}

	/**
	 * The alignment is read now, so a later setButtonAlignment does not affect this panel.
	 */
	protected ButtonPanel createButtonPanel(String actionButtonText, String cancelButtonText)
	{
		return buildButtonPanel(actionButtonText, cancelButtonText, getButtonAlignment());
	}

	/**
	 * A null locale gives "OK" and "Cancel"; any other locale uses the localized keys.
	 */
	protected ButtonPanel createButtonPanelOkCancel(Locale locale)
	{
		String okText = null;
		String cancelText = null;
		ButtonPanel buttonPanel = null;
		if (locale == null)
		{
			okText = "OK";
			cancelText = "Cancel";
		}
		else
		{
			okText = ResourceAdministrator.getLocalizedString("button.ok");
			cancelText = ResourceAdministrator.getLocalizedString("button.cancel");
		}
		buttonPanel = buildButtonPanel(okText, cancelText, getButtonAlignment());
		return buttonPanel;
	}

	protected ButtonPanel createButtonPanelPrintCancel(Locale locale)
	{
		String printText = null;
		String cancelText = null;
		ButtonPanel buttonPanel = null;
		if (locale == null)
		{
			printText = "Print";
			cancelText = "Cancel";
		}
		else
		{
			printText = ResourceAdministrator.getLocalizedString("button.print");
			cancelText = ResourceAdministrator.getLocalizedString("button.cancel");
		}
		buttonPanel = buildButtonPanel(printText, cancelText, getButtonAlignment());
		return buttonPanel;
	}

	/**
	 * A hook used only when the caller passed a null set. By default it ignores the service and
	 * returns an empty set.
	 */
	protected PrintRequestAttributeSet createDefaultAttributeSet(PrintService printService)
	{
		PrintRequestAttributeSet defaultSet = new HashPrintRequestAttributeSet();
		return defaultSet;
	}

	/**
	 * Returns the first ActionButton in component order, or null.
	 */
	protected ActionButton getActionButton()
	{
		ButtonPanel buttonPanel = getButtonPanel();
		Component[] buttonList = null;
		ActionButton actionButton = null;
		if (buttonPanel != null)
		{
			buttonList = buttonPanel.getComponents();
			for (int index = 0; index < buttonList.length; index++)
			{
				if (buttonList[index] instanceof ActionButton)
				{
					actionButton = (ActionButton)buttonList[index];
					break;
				}
			}
		}
		return actionButton;
	}

	/**
	 * Only direct children of the content pane are searched.
	 */
	protected ButtonPanel getButtonPanel()
	{
		Container contentPane = getContentPane();
		Component[] controlArray = contentPane.getComponents();
		ButtonPanel buttonPanel = null;
		for (int index = 0; index < controlArray.length; index++)
		{
			if (controlArray[index] instanceof ButtonPanel)
			{
				buttonPanel = (ButtonPanel)controlArray[index];
				break;
			}
		}
		return buttonPanel;
	}

	/**
	 * Null by default; subclasses return a suffix to pick their help content.
	 */
	protected String getHelpButtonSuffix()
	{
		return null;
	}

	protected AbstractPrintOptionsContainerPanel getPrintOptionsContainerPanel()
	{
		return this.optionsContainerPanel;
	}

	/**
	 * An index outside the controller list throws ArrayIndexOutOfBoundsException.
	 */
	protected PrintOptionsController getPrintOptionsController(int index)
	{
		return getPrintOptionsContainerPanel().getPrintOptionsControllerList()[index];
	}

	/**
	 * Returns whatever the holder's getAttributeSet returns; no copy is made in this method.
	 */
	protected PrintRequestAttributeSet getPrintRequestAttributeSetClone()
	{
		PrintRequestAttributeSet attributeSet = this.infoHolder.getAttributeSet();
		return attributeSet;
	}

	protected PrintServiceSetter getPrintServiceSetter()
	{
		return this.infoHolder.getPrintServiceSetter();
	}

	/**
	 * The dialog closes only when changes were applied and the action button was pressed, so
	 * invalid input leaves it open for correction.
	 */
	protected boolean handleActionButtonPress()
	{
		boolean changesApplied = applyInputsToAttributeSet();
		if (changesApplied && isActionButtonPressed())
		{
			remove();
		}
		return changesApplied;
	}

	/**
	 * Runs inside the constructor. The default is a Print/Cancel row; subclasses override this to
	 * change the layout.
	 */
	protected void initializeDialogContents(Locale locale, AbstractPrintOptionsContainerPanel optionsContainerPanel)
	{
		ButtonPanel buttonPanel = createButtonPanelPrintCancel(locale);
		addDialogContents(optionsContainerPanel, buttonPanel);
	}

	protected void initializeDialogDisplay()
	{
		PrintServiceSetter setter = getPrintServiceSetter();
		// The selection list is filled for the doc flavor before the controls initialize.
		// Informing the observers afterwards pushes the starting service to them.
		if (setter instanceof PrintServiceSelector)
		{
			((PrintServiceSelector)setter).initializeSelectionList(this.infoHolder.getDocFlavor());
		}
		getPrintOptionsContainerPanel().initializePrintOptions(this.infoHolder);
		setter.informSelectionObservers();
	}

	/**
	 * A single generator covers both the button row and the options panel, so their mnemonics do
	 * not collide.
	 */
	protected void setUniqueMnemonics(int methodCallDepth)
	{
		UniqueMnemonicGenerator generator = new UniqueMnemonicGenerator(methodCallDepth);
		generator.assignMnemonics(getButtonPanel());
		generator.assignMnemonics(getPrintOptionsContainerPanel());
	}

	// Working copy of the set, so edits only reach the caller's set when applied
	private PrintRequestAttributeSet copyAttributeSet(PrintService targetService, PrintRequestAttributeSet originalAttributeSet)
	{
		PrintRequestAttributeSet copySet = new HashPrintRequestAttributeSet();
		Attribute[] attributeArray = originalAttributeSet.toArray();
		Attribute attribute = null;
		for (int index = 0; index < attributeArray.length; index++)
		{
			attribute = attributeArray[index];
			// Cloneable values are copied so that edits to them stay in the working set. Every
			// other attribute object is added as it is.
			if (attribute instanceof CloneableValueAttribute)
			{
				attribute = ((CloneableValueAttribute)attribute).cloneAttribute();
			}
			copySet.add(attribute);
		}
		return copySet;
	}

	private ButtonPanel buildButtonPanel(String actionButtonText, String cancelButtonText, int alignment)
	{
		ButtonPanel panel = new ButtonPanel();
		// The empty border is 0 at the top and 5 pixels on the other sides. The action button is
		// added before Cancel.
		panel.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
		panel.setLayout(new HelpRowLayout(alignment, 12));
		panel.add(new ActionButton(actionButtonText));
		panel.add(new CancelButton(cancelButtonText));
		return panel;
	}

	private static int getButtonAlignment()
	{
		return buttonAlignment;
	}

	/**
	 * The observer receives this dialog as well as the set.
	 */
	private void notifyAttributeSetUpdated(AttributeSet attributeSet)
	{
		AttributeSetUpdateObserver updateObserver = getAttributeSetUpdateObserver();
		if (updateObserver != null)
		{
			updateObserver.updatedAttributeSet(attributeSet, this);
		}
	}

	/**
	 * A null service falls back to the default service, and a null set falls back to
	 * createDefaultAttributeSet for that service. The holder gets a copy, while the target stays
	 * the original.
	 */
	private void initializeAttributes(PrintRequestAttributeSet attributeSet, PrintService service, DocFlavor docFlavor, AbstractPrintOptionsContainerPanel optionsContainerPanel)
	{
		if (service == null)
		{
			service = PrintManager.getDefaultPrintService();
		}
		if (attributeSet == null)
		{
			attributeSet = createDefaultAttributeSet(service);
		}
		this.requestAttributeSet = attributeSet;
		this.optionsContainerPanel = optionsContainerPanel;
		PrintRequestAttributeSet copiedSet = copyAttributeSet(service, attributeSet);
		this.infoHolder.setValues(copiedSet, docFlavor, optionsContainerPanel.getPrintServiceSetter(), service);
		// Registered during construction, so windowOpened and windowClosed drive the state changes
		// of every dialog.
		addWindowListener(new DialogStateListener());
	}

	private boolean isTitleBarPrintServiceShown()
	{
		return this.titleBarPrintServiceShown;
	}

	static Dimension getButtonSize()
	{
		return buttonSize;
	}

	/**
	 * Both bridges call performButtonAction and differ only in the flag they pass: the action
	 * button passes true, Apply passes false.
	 */
	static void performActionPress(AbstractPrintDialog dialog, boolean clearResources)
	{
		dialog.performButtonAction(clearResources);
	}

	static void performApplyPress(AbstractPrintDialog dialog, boolean immediateEffect)
	{
		dialog.performButtonAction(immediateEffect);
	}

	static DialogState getDialogStateOf(AbstractPrintDialog dialog)
	{
		return dialog.dialogState;
	}

	/**
	 * Casts the event source to AbstractPrintDialog, so it is only valid when attached to such a
	 * dialog.
	 */
	private static class DialogStateListener
	extends WindowAdapter
	{
		/**
		 * Subclasses implementing InitializableDisplay finish their setup here, before the state
		 * becomes awaiting input.
		 */
		public void windowOpened(WindowEvent event)
		{
			AbstractPrintDialog dialog = (AbstractPrintDialog)event.getSource();
			if (dialog instanceof InitializableDisplay)
			{
				((InitializableDisplay)dialog).initializeDisplay();
			}
			DialogState.setStateOf(AbstractPrintDialog.getDialogStateOf(dialog), DialogState.AWAITING_INPUT_STATE);
		}

		/**
		 * The viewer's printable is read before the state is marked dismissed, and a
		 * ResetablePrintable is then reset.
		 */
		public void windowClosed(WindowEvent event)
		{
			AbstractPrintDialog dialog = (AbstractPrintDialog)event.getSource();
			Printable printable = dialog.getViewPrintable();
			DialogState.setStateOf(AbstractPrintDialog.getDialogStateOf(dialog), DialogState.DISMISSED_STATE);
			if (printable instanceof ResetablePrintable)
			{
				((ResetablePrintable)printable).reset();
			}
		}
	}

	/**
	 * Stores one of four consecutive ints, 0 to 3. Outside code can only query the state, because
	 * setStateOf is package-private.
	 */
	public static class DialogState
	{
		private int state;
		private static final int INITIALIZING_STATE = 0;
		private static final int AWAITING_INPUT_STATE = INITIALIZING_STATE + 1;
		private static final int PROCESSING_INPUT_STATE = AWAITING_INPUT_STATE + 1;
		private static final int DISMISSED_STATE = PROCESSING_INPUT_STATE + 1;

		public DialogState()
		{
			super();
			this.state = INITIALIZING_STATE;
		}

		public boolean isInitilizing()
		{
			return this.state == INITIALIZING_STATE;
		}

		public boolean isAwaitingInput()
		{
			return this.state == AWAITING_INPUT_STATE;
		}

		public boolean isProcessingInput()
		{
			return this.state == PROCESSING_INPUT_STATE;
		}

		public boolean isDismissed()
		{
			return this.state == DISMISSED_STATE;
		}

		private void setState(int state)
		{
			this.state = state;
		}

		/**
		 * A static entry point used by the dialog and its listener, since setState is private.
		 */
		static void setStateOf(DialogState dialogState, int state)
		{
			dialogState.setState(state);
		}
	}

	private class PreviewPageDownAction
	extends AbstractAction
	{
		public void actionPerformed(ActionEvent event)
		{
			Window parentWindow = AbstractPrintDialog.this.getOwner();
			if (parentWindow instanceof ViewWindow)
			{
				((ViewWindow)parentWindow).navigateToNext();
			}
		}
	}

	private class PreviewPageUpAction
	extends AbstractAction
	{
		public void actionPerformed(ActionEvent event)
		{
			Window parentWindow = AbstractPrintDialog.this.getOwner();
			if (parentWindow instanceof ViewWindow)
			{
				((ViewWindow)parentWindow).navigateToPrevious();
			}
		}
	}

	private class PrintServiceTitleSetter
	implements PrintServiceSelectionObserver
	{
		/**
		 * Built once from the title at that moment, so each update replaces the service name
		 * rather than adding another. Example: title Print and service Office give "Print " +
		 * localized printTo text + " Office".
		 */
		private final String title = AbstractPrintDialog.this.getTitle() + " " + ResourceAdministrator.getLocalizedString("printTo") + " ";

		private PrintServiceTitleSetter()
		{
			super();
			updateTitle(AbstractPrintDialog.this.getPrintServiceSetter().getSelectedPrintService());
		}

		public void selectedPrintService(PrintInfoHolder infoHolder)
		{
			updateTitle(infoHolder.getSelectedPrintService());
		}

		private void updateTitle(PrintService printService)
		{
			AbstractPrintDialog.this.setTitle(this.title + printService.getName());
		}
	}

	/**
	 * If the apply throws, the listener is skipped and the Throwable goes to
	 * PrintManager.handleException.
	 */
	protected class ApplyButton
	extends DialogButton
	implements ActionListener
	{
		private final ActionListener listener;

		protected ApplyButton(String buttonText, ActionListener listener)
		{
			super(buttonText);
			this.listener = listener;
		}

		public void actionPerformed(ActionEvent event)
		{
			try
			{
				AbstractPrintDialog.performApplyPress(AbstractPrintDialog.this, false);
				if (this.listener != null)
				{
					this.listener.actionPerformed(event);
				}
			}
			catch (Throwable throwable)
			{
				PrintManager.handleException(throwable);
			}
		}
	}

	/**
	 * Closes the dialog without applying anything, so the target set keeps its values.
	 */
	protected class CancelButton
	extends DialogButton
	implements ActionListener
	{
		protected CancelButton(String buttonText)
		{
			super(buttonText);
		}

		public void actionPerformed(ActionEvent event)
		{
			try
			{
				AbstractPrintDialog.this.remove();
			}
			catch (Throwable throwable)
			{
				PrintManager.handleException(throwable);
			}
		}
	}

	/**
	 * Passes true, unlike Apply, and reports any Throwable to PrintManager.handleException.
	 */
	protected class ActionButton
	extends DialogButton
	implements ActionListener
	{
		protected ActionButton(String buttonText)
		{
			super(buttonText);
		}

		public void actionPerformed(ActionEvent event)
		{
			try
			{
				AbstractPrintDialog.performActionPress(AbstractPrintDialog.this, true);
			}
			catch (Throwable throwable)
			{
				PrintManager.handleException(throwable);
			}
		}
	}

	/**
	 * Each button takes its preferred size from buttonSize.
	 */
	private class DialogButton
	extends JButton
	{
		/**
		 * The button registers itself as its own listener only when a subclass implements
		 * ActionListener.
		 */
		protected DialogButton(String buttonText)
		{
			super(buttonText);
			setPreferredSize(AbstractPrintDialog.getButtonSize());
			if (this instanceof ActionListener)
			{
				addActionListener((ActionListener)this);
			}
		}

		/**
		 * Registers only the listener that was passed in.
		 */
		protected DialogButton(String buttonText, ActionListener listener)
		{
			super(buttonText);
			setPreferredSize(AbstractPrintDialog.getButtonSize());
			addActionListener(listener);
		}
	}

	/**
	 * A marker type that getButtonPanel finds by instanceof among the content pane's children.
	 */
	public static class ButtonPanel
	extends JPanel
	{}

}
