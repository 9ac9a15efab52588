package jpdf.gui.dialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.PrintOptionsController;
import jpdf.gui.container.General_2_ContainerPanel;
import jpdf.gui.container.General_2i_ContainerPanel;
import jpdf.gui.container.JobOptions_1_ContainerPanel;
import jpdf.manage.ResourceAdministrator;

/**
 * <p>Title: SetupPrintDialog Class</p>
 * <p>Description: A print dialog that also holds the page setup: the tabs 
 * General (print service, print range, copies), Page Setup and Job Options.</p>
 */
public class SetupPrintDialog extends TabbedPrintDialog {

	/**
	 *  Creates a setup-print dialog owned by a <code>Frame</code>.
	 *  
	 *  @param frame The <code>Frame</code> from which the dialog is displayed.
	 *  @param locale The <code>Locale</code> in which to display the dialog, or <code>null</code>.
	 *  @param attributes The {@link PrintRequestAttributeSet} of the print job.
	 *  @param service The {@link PrintService} selected first.
	 *  @param format The {@link DocFlavor} of the print job.
	 */
	public SetupPrintDialog (Frame frame, Locale locale, PrintRequestAttributeSet attributes,
			PrintService service, DocFlavor format) {
		super (frame, getPrintTitle (locale), null, locale, attributes, service, format, 
				createPrintOptionsControllers (locale, service), null);
		initializeFromPreferences ();
		}


	/**
	 *  Creates a setup-print dialog owned by a <code>Dialog</code>.
	 *  
	 *  @param parent The <code>Dialog</code> from which this dialog is displayed.
	 *  @param locale The <code>Locale</code> in which to display the dialog, or <code>null</code>.
	 *  @param attributes The {@link PrintRequestAttributeSet} of the print job.
	 *  @param service The {@link PrintService} selected first.
	 *  @param format The {@link DocFlavor} of the print job.
	 */
	public SetupPrintDialog (Dialog parent, Locale locale, PrintRequestAttributeSet attributes,
			PrintService service, DocFlavor format) {
		super (parent, getPrintTitle (locale), null, locale, attributes, service, format, 
				createPrintOptionsControllers (locale, service), null);
		initializeFromPreferences ();
		}


	/**
	 *  Fits the printer icon columns to the dialog width after the first pack.
	 */
	protected void resizeAfterFirstPack () {
		fitPrinterIcons (this, getPrintOptionsController (0));
		}


	/**
	 *  Creates the "General" controller as the preferences say: print service
	 *  icons ({@link General_2i_ContainerPanel}) or a list ({@link General_2_ContainerPanel}).
	 */
	static PrintOptionsController createGeneralController (Locale locale, PrintService service) {
		int colCount = 4;
		int iconRowCount = 1;
		boolean useSmallIcons = false;

		if (!PrintDialogPreferences.isToUsePrintServiceSelectionIcons ()) {
			return (locale == null) ? new General_2_ContainerPanel (true, true) 
					: new General_2_ContainerPanel (locale, true, true);
			}

		useSmallIcons = PrintDialogPreferences.isToUseSmallPrintServiceIcons ();
		if (useSmallIcons) {
			colCount = PrintDialogPreferences.getSmallIconColCount ();
			iconRowCount = PrintDialogPreferences.getSmallIconRowCount ();
			}
		return (locale == null) 
				? new General_2i_ContainerPanel (service, true, true, iconRowCount, colCount, useSmallIcons)
				: new General_2i_ContainerPanel (locale, service, true, true, iconRowCount, colCount, useSmallIcons);
		}


	/**
	 *  Re-packs the dialog and fits the printer icon columns, if the controller shows icons.
	 */
	static void fitPrinterIcons (AbstractPrintDialog dialog, PrintOptionsController controller) {
		if (controller instanceof General_2i_ContainerPanel) {
			dialog.pack ();
			((General_2i_ContainerPanel)controller).setPrinterIconColCountToFit ();
			}
		}


	/**
	 *  Returns the title of the print dialogs.
	 */
	static String getPrintTitle (Locale locale) {
		return (locale == null) ? "Print" : ResourceAdministrator.getLocalizedString ("title.printDialog");
		}


	private static PrintOptionsController[] createPrintOptionsControllers (Locale locale, PrintService service) {
		PrintOptionsController[] controllers = new PrintOptionsController[3];
		controllers[0] = createGeneralController (locale, service);
		controllers[1] = new SetupDialog.PageSetupContainerPanel (locale, true);
		controllers[2] = (locale == null) ? new JobOptions_1_ContainerPanel () : new JobOptions_1_ContainerPanel (locale);
		return controllers;
		}


	private void initializeFromPreferences () {
		if (PrintDialogPreferences.isToDisplayPrintServiceInTitleBar ()) {
			displayPrintServiceInTitleBar ();
			}
		}

	} // *** end of SetupPrintDialog class ***
