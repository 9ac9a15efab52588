package jpdf.gui.dialog;

import java.awt.Frame;
import java.util.Locale;

import jpdf.gui.PrintOptionsController;
import jpdf.gui.container.AbstractPrintOptionsContainerPanel;
import jpdf.gui.container.TabPaneContainerPanel;
import jpdf.gui.preview2.PageLayout;
import jpdf.printable.FullyNavigableAttributeSetPrintable;

/**
 * <p>Title: PreviewSetupContentDialog2 Class</p>
 * <p>Description: A page setup dialog with the content options of the printable (Page Setup and Content tabs) beside a preview of it. OK writes the choices into the attribute set.</p>
 */
public class PreviewSetupContentDialog2 extends AbstractPreviewDialog2 {

	/**
	 *  Creates the dialog for the printable.
	 */
	public PreviewSetupContentDialog2 (Frame frame, FullyNavigableAttributeSetPrintable printable) {
		super (frame, SetupDialog.getTitle (Locale.getDefault ()), printable, 
				new PreviewContainerPanel (new TabPaneContainerPanel (new PrintOptionsController[] {
						new SetupDialog.PageSetupContainerPanel (Locale.getDefault (), false),
						ContentDialogAdministrator.createOptionsContainer (Locale.getDefault (), printable.getAttributeSet (), printable, false, true)}), PageLayout.SINGLE_PAGE, Locale.getDefault ()));
		}

	/**
	 *  Puts the options and OK/Cancel buttons into the dialog.
	 */
	protected void initializeDialogContents (Locale locale, AbstractPrintOptionsContainerPanel optionsContainerPanel) {
		addDialogContents (optionsContainerPanel, createButtonPanelOkCancel (locale));
		}

	} // *** end of PreviewSetupContentDialog2 class ***
