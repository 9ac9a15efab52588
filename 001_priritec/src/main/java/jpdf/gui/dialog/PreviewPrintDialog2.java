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
 * <p>Title: PreviewPrintDialog2 Class</p>
 * <p>Description: A print dialog (General and Job Options tabs) beside a preview of the printable, one page at a time.</p>
 */
public class PreviewPrintDialog2 extends AbstractPreviewDialog2 {

	/**
	 *  Creates the dialog for the printable.
	 */
	public PreviewPrintDialog2 (Frame frame, FullyNavigableAttributeSetPrintable printable) {
		super (frame, SetupPrintDialog.getPrintTitle (Locale.getDefault ()), printable, 
				new PreviewContainerPanel (new TabPaneContainerPanel (new PrintOptionsController[] {
						SetupPrintDialog.createGeneralController (Locale.getDefault (), PrintManager.getDefaultPrintService ()),
						new JobOptions_1_ContainerPanel (Locale.getDefault ())}), PageLayout.SINGLE_PAGE, Locale.getDefault ()));
		}

	} // *** end of PreviewPrintDialog2 class ***
