package jpdf.gui.dialog;

import java.awt.Frame;

import jpdf.gui.InitializableDisplay;
import jpdf.gui.container.General_2i_ContainerPanel;
import jpdf.printable.FullyNavigableAttributeSetPrintable;

/**
 * <p>Title: AbstractPreviewDialog2 Class</p>
 * <p>Description: Base of the dialogs that show their print options beside a 
 * preview of the printable ({@link PreviewContainerPanel}).</p>
 */
abstract class AbstractPreviewDialog2 extends AbstractPrintDialog implements InitializableDisplay {

	/** Whether the dialog has been packed for its first display. */
	private boolean packed = false;


	AbstractPreviewDialog2 (Frame frame, String title, FullyNavigableAttributeSetPrintable printable, 
			PreviewContainerPanel containerPanel) {
		super (frame, title, printable, containerPanel);
		setResizable (true);
		}


	/**
	 *  Initializes the preview once the window is open.
	 */
	public void initializeDisplay () {
		((PreviewContainerPanel)getPrintOptionsContainerPanel ()).initializeDisplay ();
		}

	/**
	 *  Packs the dialog the first time it is displayed.
	 */
	public void show () {
		if (!packed) {
			packed = true;
			setUniqueMnemonics (20);
			pack ();
			SetupPrintDialog.fitPrinterIcons (this, 
					getPrintOptionsContainerPanel ().getPrintOptionsController (General_2i_ContainerPanel.class));
			}
		super.show ();
		}

	} // *** end of AbstractPreviewDialog2 class ***
