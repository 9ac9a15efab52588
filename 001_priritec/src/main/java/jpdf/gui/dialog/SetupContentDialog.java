package jpdf.gui.dialog;

import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.PrintOptionsController;
import jpdf.gui.container.AbstractContentContainerPanel;
import jpdf.gui.container.AbstractPrintOptionsContainerPanel;

/**
 * <p>Title: SetupContentDialog Class</p>
 * <p>Description: The page setup dialog with the content options of a component, 
 * table, text, tree or font: the tabs Page Setup and Content.  OK writes the 
 * choices into the attribute set.</p>
 */
public class SetupContentDialog extends TabbedPrintDialog {

	private SetupContentDialog (Frame frame, Locale locale, PrintRequestAttributeSet attributes,
			PrintService service, DocFlavor format, AbstractContentContainerPanel contentPanel) {
		super (frame, SetupDialog.getTitle (locale), null, locale, attributes, service, format, 
				createPrintOptionsControllers (locale, contentPanel), null);
		}

	private SetupContentDialog (Dialog parent, Locale locale, PrintRequestAttributeSet attributes,
			PrintService service, DocFlavor format, AbstractContentContainerPanel contentPanel) {
		super (parent, SetupDialog.getTitle (locale), null, locale, attributes, service, format, 
				createPrintOptionsControllers (locale, contentPanel), null);
		}


	/** Creates the dialog with the options of a generic component. */
	public static SetupContentDialog createComponentContentDialog (Frame frame, Locale locale, 
			PrintRequestAttributeSet attributes, PrintService service, DocFlavor format) {
		return new SetupContentDialog (frame, locale, attributes, service, format, 
				ContentDialogAdministrator.createComponentOptionsContainer (locale, false, true));
		}

	/** Creates the dialog with the options of a font (plain text). */
	public static SetupContentDialog createFontContentDialog (Frame frame, Locale locale, 
			PrintRequestAttributeSet attributes, PrintService service, DocFlavor format, Font font) {
		return new SetupContentDialog (frame, locale, attributes, service, format, 
				ContentDialogAdministrator.createFontOptionsContainer (locale, false, font, true));
		}

	/** Creates the dialog with the options of a table. */
	public static SetupContentDialog createTableComponentContentDialog (Frame frame, Locale locale, 
			PrintRequestAttributeSet attributes, PrintService service, DocFlavor format) {
		return new SetupContentDialog (frame, locale, attributes, service, format, 
				ContentDialogAdministrator.createTableOptionsContainer (locale, false, true));
		}

	/** Creates the dialog with the options of a text component. */
	public static SetupContentDialog createTextComponentContentDialog (Frame frame, Locale locale, 
			PrintRequestAttributeSet attributes, PrintService service, DocFlavor format) {
		return new SetupContentDialog (frame, locale, attributes, service, format, 
				ContentDialogAdministrator.createTextOptionsContainer (locale, false, true));
		}

	/** Creates the dialog with the options of a tree. */
	public static SetupContentDialog createTreeComponentContentDialog (Frame frame, Locale locale, 
			PrintRequestAttributeSet attributes, PrintService service, DocFlavor format) {
		return new SetupContentDialog (frame, locale, attributes, service, format, 
				ContentDialogAdministrator.createTreeOptionsContainer (locale, false, true));
		}

	/** Creates the dialog with the content options that suit the printable. */
	public static SetupContentDialog createPrintableContentDialog (Dialog parent, Locale locale, 
			PrintRequestAttributeSet attributes, PrintService service, DocFlavor format, Printable printable) {
		return new SetupContentDialog (parent, locale, attributes, service, format, 
				ContentDialogAdministrator.createOptionsContainer (locale, attributes, printable, false, true));
		}


	/**
	 *  Puts the options and OK/Cancel buttons into the dialog.
	 */
	protected void initializeDialogContents (Locale locale, AbstractPrintOptionsContainerPanel optionsContainerPanel) {
		addDialogContents (optionsContainerPanel, createButtonPanelOkCancel (locale));
		}


	private static PrintOptionsController[] createPrintOptionsControllers (Locale locale, AbstractContentContainerPanel contentPanel) {
		PrintOptionsController[] controllers = new PrintOptionsController[2];
		controllers[0] = new SetupDialog.PageSetupContainerPanel (locale, false);
		controllers[1] = contentPanel;
		return controllers;
		}

	} // *** end of SetupContentDialog class ***
