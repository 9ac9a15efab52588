package jpdf.gui.dialog.factory;

import java.awt.Dialog;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.gui.dialog.SetupContentDialog;

/**
 * <p>Title: SetupContentPrintDialogFactory Class</p>
 * <p>Description: Builds the page setup dialog with the content options that 
 * suit the printable ({@link SetupContentDialog}) and the print dialog.</p>
 */
public class SetupContentPrintDialogFactory extends AbstractSetupPrintDialogFactory {

	public SetupContentPrintDialogFactory () {
		super ();
		}

	protected AbstractPrintDialog createPageSetupDialog (Dialog owner, Locale locale, 
			PrintRequestAttributeSet attributes, PrintService service, DocFlavor docFlavor, Printable printable) {
		return SetupContentDialog.createPrintableContentDialog (owner, locale, attributes, service, docFlavor, printable);
		}

	} // *** end of SetupContentPrintDialogFactory class ***
