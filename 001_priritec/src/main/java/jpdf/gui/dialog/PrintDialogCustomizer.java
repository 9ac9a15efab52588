package jpdf.gui.dialog;

/**
 * <p>Title: PrintDialogCustomizer Interface</p>
 * <p>Description: Implemented by a printable that adapts the dialogs opened for
 * it, e.g. by disabling the controllers of the settings that it forces.</p>
 */
public interface PrintDialogCustomizer {

	/**
	 * Adapts a dialog that was built for this printable.
	 * @param dialog the dialog, before it is shown.
	 */
	public void customizePrintDialog (AbstractPrintDialog dialog);

	} // *** end of PrintDialogCustomizer interface ***
