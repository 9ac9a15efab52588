package jpdf.gui.dialog;

import java.awt.Frame;
import java.util.Locale;

import jpdf.gui.PrintOptionsController;
import jpdf.gui.container.JobOptions_1_ContainerPanel;
import jpdf.gui.container.TabPaneContainerPanel;
import jpdf.gui.preview2.PageLayout;
import jpdf.manage.PrintManager;
import jpdf.printable.FullyNavigableAttributeSetPrintable;

/**
 * <p>Title: SetupContentPreviewPrintDialog2 Class</p>
 * <p>Description: A print dialog with the page setup and the content options of the printable (General, Page Setup, Content and Job Options tabs) beside a preview of it.</p>
 */
public class SetupContentPreviewPrintDialog2 extends AbstractPreviewDialog2 {

	private SetupContentPreviewPrintDialog2 (Frame frame, FullyNavigableAttributeSetPrintable printable) {
		super (frame, SetupPrintDialog.getPrintTitle (Locale.getDefault ()), printable, 
				new PreviewContainerPanel (new TabPaneContainerPanel (new PrintOptionsController[] {
						SetupPrintDialog.createGeneralController (Locale.getDefault (), PrintManager.getDefaultPrintService ()),
						new SetupDialog.PageSetupContainerPanel (Locale.getDefault (), false),
						ContentDialogAdministrator.createOptionsContainer (Locale.getDefault (), printable.getAttributeSet (), printable, false, true),
						new JobOptions_1_ContainerPanel (Locale.getDefault ())}), PageLayout.SINGLE_PAGE, Locale.getDefault ()));
		}

	/**
	 *  Creates the dialog with the content options that suit the printable.
	 */
	public static SetupContentPreviewPrintDialog2 createPrintableContentDialog (Frame frame, FullyNavigableAttributeSetPrintable printable) {
		return new SetupContentPreviewPrintDialog2 (frame, printable);
		}

	} // *** end of SetupContentPreviewPrintDialog2 class ***
