package jpdf.gui.dialog.factory;

import java.awt.Dialog;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.gui.dialog.SetupDialog;

/**
 * <p>Title: SetupPrintDialogFactory Class</p>
 * <p>Description: Builds the plain page setup dialog ({@link SetupDialog}) and 
 * the print dialog.</p>
 */
public class SetupPrintDialogFactory extends AbstractSetupPrintDialogFactory {

	public SetupPrintDialogFactory () {
		super ();
		}

	protected AbstractPrintDialog createPageSetupDialog (Dialog owner, Locale locale, 
			PrintRequestAttributeSet attributes, PrintService service, DocFlavor docFlavor, Printable printable) {
		return new SetupDialog (owner, locale, attributes, service, docFlavor);
		}

	} // *** end of SetupPrintDialogFactory class ***
