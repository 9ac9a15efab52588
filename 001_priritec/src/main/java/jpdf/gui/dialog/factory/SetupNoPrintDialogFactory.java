package jpdf.gui.dialog.factory;

import java.awt.Dialog;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.dialog.AbstractPrintDialog;

/**
 * <p>Title: SetupNoPrintDialogFactory Class</p>
 * <p>Description: Builds the plain page setup dialog but no print dialog: the 
 * preview prints straight to the selected print service.</p>
 */
public class SetupNoPrintDialogFactory extends SetupPrintDialogFactory {

	public SetupNoPrintDialogFactory () {
		super ();
		}

	/**
	 *  @return <code>null</code>: no print dialog is built.
	 */
	public AbstractPrintDialog buildPrintDialog (Dialog owner, Locale locale, 
			PrintRequestAttributeSet attributes, PrintService service, DocFlavor docFlavor) {
		return null;
		}

	public boolean isPrintDialogBuilt () {
		return false;
		}

	} // *** end of SetupNoPrintDialogFactory class ***
