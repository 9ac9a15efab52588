package jpdf.gui.preview;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import jpdf.gui.PrintInfoHolder;
import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.gui.dialog.factory.AbstractSetupPrintDialogFactory;
import jpdf.gui.dialog.factory.SetupPrintDialogFactory;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.toolbar.ToolbarButton;
import priritec.gui.dialog.BaseDialog;
import priritec.gui.utility.ComponentUtility;
import priritec.gui.utility.WindowUtility;

/**
 * Common base of the modal preview and overview windows: shows an 
 * {@link AbstractViewControlPanel} below a toolbar with the page setup, print, 
 * size to fit, maximize and close buttons.
 * 
 * @see ViewWindowAdministrator
 */
public abstract class AbstractViewDialog extends BaseDialog implements ViewWindow {
	
	private static Dimension defaultDisplaySize = null;
	
	private final Locale locale;
	private final PrintInfoHolder printInfoHolder;
	private final AbstractViewControlPanel viewControlPanel;
	private final ToolbarButton printButton;
	private AbstractSetupPrintDialogFactory dialogFactory = new SetupPrintDialogFactory();
	private boolean toPrintDisplayedMaterial = true;
	private boolean closedDueToPrintRequest = false;
	
	/////// CONSTRUCTORS ////////
	
	/**
	 * @param parent frame of the dialog, or <code>null</code> for the active frame
	 * @param title of the dialog
	 * @param locale of the texts, or <code>null</code> for English texts
	 * @param printInfoHolder print attributes and print service of the viewed material
	 * @param viewControlPanel the panel displaying the pages
	 */
	protected AbstractViewDialog(Frame parent, String title, Locale locale, 
	PrintInfoHolder printInfoHolder, AbstractViewControlPanel viewControlPanel) {
		super(parent != null ? parent : getActiveFrame(), title, null, true, WindowConstants.DISPOSE_ON_CLOSE);
		
		this.locale = locale;
		this.printInfoHolder = printInfoHolder;
		this.viewControlPanel = viewControlPanel;
		this.printButton = ViewWindowAdministrator.createPrintButton(this, buildPrintLabel());
		
		if (viewControlPanel instanceof AbstractPreviewControlPanel) {
			((AbstractPreviewControlPanel) viewControlPanel).setControlState();
		}
		viewControlPanel.initializePrintOptions(printInfoHolder);
		addToolBarButtons();
		
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(viewControlPanel.getControlToolBar(), BorderLayout.NORTH);
		getContentPane().add(viewControlPanel, BorderLayout.CENTER);
		
		bindPageKeys();
		addWindowListener(new WindowOpenListener());
		setResizable(true);
		configureSize(parent);
	}
	
	/////// PUBLIC STATIC METHODS ////////
	
	public static Dimension getDefaultDisplaySize() {
		return defaultDisplaySize;
	}
	
	/**
	 * Sets the initial size of the windows; negative values are taken relative to 
	 * the screen size, <code>null</code> sizes each window to fit its page.
	 */
	public static void setDefaultDisplaySize(Dimension size) {
		defaultDisplaySize = size;
	}
	
	/////// PUBLIC INSTANCE METHODS ////////
	
	/**
	 * Displays the page setup dialog and applies its settings if it is accepted.
	 */
	public void displayPageSetupDialog() {
		AbstractPrintDialog pageSetupDialog = null;
		
		setWaitCursor();
		pageSetupDialog = getDialogFactory().buildPageSetupDialog(this, locale, 
			printInfoHolder.getAttributeSet(), printInfoHolder.getSelectedPrintService(), 
			printInfoHolder.getDocFlavor(), getViewedPrintable());
		final AbstractPrintDialog dialog = pageSetupDialog;
		pageSetupDialog.addApplyButton(ResourceAdministrator.getLocalizedString("apply"), new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				dialog.applyInputsToAttributeSet();
				applyPageSetup(dialog);
			}
		});
		setDefaultCursor();
		
		pageSetupDialog.show();
		
		if (pageSetupDialog.isActionButtonPressed()) {
			applyPageSetup(pageSetupDialog);
		}
	}
	
	public AbstractSetupPrintDialogFactory getDialogFactory() {
		return dialogFactory;
	}
	
	public PrintInfoHolder getPrintInfoHolder() {
		return printInfoHolder;
	}
	
	public AbstractViewControlPanel getViewControlPanel() {
		return viewControlPanel;
	}
	
	public boolean isClosedDueToPrintRequest() {
		return closedDueToPrintRequest;
	}
	
	public boolean isToPrintDisplayedMaterial() {
		return toPrintDisplayedMaterial;
	}
	
	public void maximize() {
		setSize(ComponentUtility.getScreenSize2());
		setLocation(0, 0);
		validate();
	}
	
	public void navigateToNext() {
		viewControlPanel.navigateToNext();
	}
	
	public void navigateToPrevious() {
		viewControlPanel.navigateToPrevious();
	}
	
	/**
	 * Prints the displayed material, after the print dialog if the dialog factory 
	 * builds one and it is accepted; the window is closed for the print.
	 */
	public void performPrintAction() {
		boolean print = true;
		AbstractPrintDialog printDialog = null;
		
		setWaitCursor();
		printDialog = getDialogFactory().buildPrintDialog(this, locale, printInfoHolder.getAttributeSet(), 
			printInfoHolder.getSelectedPrintService(), printInfoHolder.getDocFlavor());
		setDefaultCursor();
		
		if (printDialog != null) {
			printDialog.addPreviewNavigationActions();
			printDialog.show();
			print = printDialog.isActionButtonPressed();
			if (print && printDialog.getSelectedPrintService() != null) {
				printInfoHolder.setSelectedPrintService(printDialog.getSelectedPrintService());
			}
		}
		
		if (print) {
			closedDueToPrintRequest = true;
			dispose();
			if (isToPrintDisplayedMaterial()) {
				printDisplayedMaterial();
			}
		}
	}
	
	public void setDialogFactory(AbstractSetupPrintDialogFactory factory) {
		this.dialogFactory = factory;
		printButton.setToolTipText(buildPrintLabel());
	}
	
	public void setToPrintDisplayedMaterial(boolean toPrint) {
		this.toPrintDisplayedMaterial = toPrint;
	}
	
	/**
	 * Sizes the window to fit the displayed page, within the screen.
	 */
	public void sizeToFit() {
		ViewWindowAdministrator.sizeWindowToPanel(this, viewControlPanel);
	}
	
	/////// PROTECTED METHODS ////////
	
	/**
	 * Applies the changed print attributes to the displayed material and redisplays it.
	 */
	protected void applyAttributeSet(PrintRequestAttributeSet attributeSet) {
		viewControlPanel.updateDisplay();
	}
	
	/**
	 * @return the printable being viewed, or <code>null</code> if it is not a printable
	 */
	protected abstract Printable getViewedPrintable();
	
	/**
	 * Prints the displayed material with the print attributes and the print service.
	 */
	protected abstract void printDisplayedMaterial();
	
	/////// PRIVATE METHODS ////////
	
	private void addToolBarButtons() {
		if (locale == null) {
			viewControlPanel.addToolBarComponent(ViewWindowAdministrator.createPageSetupButton(this), true, false);
		} else {
			viewControlPanel.addToolBarComponent(ViewWindowAdministrator.createPageSetupButton(this, locale), true, false);
		}
		viewControlPanel.addToolBarComponent(printButton, true, false);
		if (locale == null) {
			viewControlPanel.addToolBarComponent(ViewWindowAdministrator.createSizeToFitButton(this), true, true);
			viewControlPanel.addToolBarComponent(ViewWindowAdministrator.createMaximizeButton(this), true, false);
			viewControlPanel.addToolBarComponent(ViewWindowAdministrator.createCloseButton(this), true, false);
		} else {
			viewControlPanel.addToolBarComponent(ViewWindowAdministrator.createSizeToFitButton(this, locale), true, true);
			viewControlPanel.addToolBarComponent(ViewWindowAdministrator.createMaximizeButton(this, locale), true, false);
			viewControlPanel.addToolBarComponent(ViewWindowAdministrator.createCloseButton(this, locale), true, false);
		}
		if (ViewWindowAdministrator.isToDisplayHelpButton()) {
			ViewWindowAdministrator.addHelpButton(this, locale, true);
		}
		ViewWindowAdministrator.attachToolBarPopupMenu(viewControlPanel, viewControlPanel.getControlToolBar());
	}
	
	private void applyPageSetup(AbstractPrintDialog pageSetupDialog) {
		PrintRequestAttributeSet attributeSet = printInfoHolder.getAttributeSet();
		PrintService service = pageSetupDialog.getPrintService();
		
		if (pageSetupDialog.getPrintRequestAttributeSet() != null 
		&& pageSetupDialog.getPrintRequestAttributeSet() != attributeSet) {
			attributeSet.addAll(pageSetupDialog.getPrintRequestAttributeSet());
		}
		if (service != null && service != printInfoHolder.getSelectedPrintService()) {
			printInfoHolder.setSelectedPrintService(service);
		}
		
		setWaitCursor();
		applyAttributeSet(attributeSet);
		setDefaultCursor();
		ViewWindowAdministrator.broadcastAttributeSetUpdate(attributeSet, this);
	}
	
	private void bindPageKeys() {
		JComponent rootPane = getRootPane();
		
		rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), "viewPageDown");
		rootPane.getActionMap().put("viewPageDown", new AbstractAction() {
			public void actionPerformed(ActionEvent ae) {
				navigateToNext();
			}
		});
		rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), "viewPageUp");
		rootPane.getActionMap().put("viewPageUp", new AbstractAction() {
			public void actionPerformed(ActionEvent ae) {
				navigateToPrevious();
			}
		});
	}
	
	private String buildPrintLabel() {
		return ViewWindowAdministrator.buildPrintLabel(locale, getDialogFactory().isPrintDialogBuilt(), 
			printInfoHolder.getSelectedPrintService());
	}
	
	private void configureSize(Frame parent) {
		Dimension desiredSize = getDefaultDisplaySize();
		Dimension screenSize = ComponentUtility.getScreenSize2();
		
		if (desiredSize == null) {
			sizeToFit();
			return;
		}
		
		int width = (desiredSize.width < 0) ? screenSize.width + desiredSize.width : desiredSize.width;
		int height = (desiredSize.height < 0) ? screenSize.height + desiredSize.height : desiredSize.height;
		setSize(Math.max(width, 200), Math.max(height, 200));
		WindowUtility.setNewWindowLocation(parent != null ? parent : getOwner(), this);
	}
	
	/////// NESTED CLASSES ////////
	
	private static class WindowOpenListener extends WindowAdapter {
		
		public void windowOpened(WindowEvent we) {
			AbstractViewControlPanel panel = ((AbstractViewDialog) we.getSource()).getViewControlPanel();
			
			ComponentUtility.replaceRepaintBuffer(panel);
			if (panel instanceof AbstractPreviewControlPanel) {
				((AbstractPreviewControlPanel) panel).initializeDisplay();
			} else {
				panel.updateDisplay();
			}
		}
		
	} // -- CLASS END
	
} // -- CLASS END
