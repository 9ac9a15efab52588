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
import jpdf.gui.container.TabPaneContainerPanel;
import jpdf.gui.controller.NumberUpPanel;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;

/**
 * <p>Title: PrintDialog Class</p>
 * <p>Description: A specific implementation of the {@link TabbedPrintDialog} class
 * that provides support for the display/management of three main panels:  Print Service, 
 * Job Options, and (optionally) Num-Up.</p>
 *
 */
public class PrintDialog extends TabbedPrintDialog
		implements NumberUpPanel.SelectionObserver {

	/*==========================================================================
	| INSTANCE VARIABLES
	\*=========================================================================*/

	/** The {@link NumberUpPanel} title obtained at the time of construction from
	 *  the object itself.  The value is <code>null</code> if the Num-up panel 
	 *  is not included. */
	private final String numberUpTitle;


	/*--------------------------------------------------------------------------
	| CLASS CONSTRUCTOR
	\*-------------------------------------------------------------------------*/
	
	/**
	 *  Creates a new instance of <code>PrintDialog</code> for the <code>Frame</code> provided, 
	 *  utilizing the supplied {@link PrintRequestAttributeSet} for all intializations.
	 *  This call is equivalent to making the following call:
	 *  <blockquote><pre>
	 *  PrintDialog(frame, Locale.getDefault (), attributes, PrintManager.getDefaultPrintService (),
	 *  		DocFlavor.SERVICE_FORMATTED.PRINTABLE, displayNumberUpControls);
	 *  </pre></blockquote>
	 *  
	 *  @param frame The <code>Frame</code> from which the dialog is displayed.
	 *  @param attributes The {@link PrintRequestAttributeSet} describing the attributes of
	 *  	the print job.
	 *  @param displayNumberUpControls A switch indicating whether the Num-Up controls should
	 *  	be included within the scope of this dialog.
	 *   
	 */
	public PrintDialog (Frame frame, PrintRequestAttributeSet attributes, boolean displayNumberUpControls) {
		// Locale.getDefault never yields null, so dialogs built through this constructor always
		// use the locale-preserving panels. The default print service is looked up once, at
		// construction.
		this (frame, Locale.getDefault (), attributes, 
				PrintManager.getDefaultPrintService (), DocFlavor.SERVICE_FORMATTED.PRINTABLE, displayNumberUpControls);
		}  // *** end of "PrintDialog" constructor (frame, attributes, displayNumberUpControls) ***


	/**
	 *  Creates a new instance of <code>PrintDialog</code> for the <code>Frame</code> provided, 
	 *  utilizing the following intializations.
	 *  This call is equivalent to making the following call:
	 *  <blockquote><pre>
	 *  PrintDialog (frame, ResourceAdministrator.getLocalizedString ("title.printDialog"), 
	 *  		locale, attributes, service, format, displayNumberUpControls);
	 *  </pre></blockquote>
	 *  
	 *  @param frame The <code>Frame</code> from which the dialog is displayed.
	 *  @param locale The <code>Locale</code> in which to display the dialog, or <code>null</code>.
	 *  @param attributes The {@link PrintRequestAttributeSet} describing the attributes of
	 *  	the print job.
	 *  @param service The {@link PrintService} to use as the selection in the
	 *  	"Print Service" tab.
	 *  @param format The {@link DocFlavor} to utilize throughout the scope of this dialog.
	 *  @param displayNumberUpControls A switch indicating whether the Num-Up controls should
	 *  	be included within the scope of this dialog.
	 *   
	 */
	public PrintDialog (Frame frame, Locale locale, PrintRequestAttributeSet attributes,
			PrintService service, DocFlavor format, boolean displayNumberUpControls) {
		// The title lookup is given only the key, not the locale argument.
		this (frame, ResourceAdministrator.getLocalizedString ("title.printDialog"), 
				locale, attributes, service, format, displayNumberUpControls);
		}  // *** end of "PrintDialog" constructor (frame, locale, attributes, service, format, displayNumberUpControls) ***


	/**
	 *  Creates a new instance of <code>PrintDialog</code> for the <code>Frame</code> provided, 
	 *  utilizing the following intializations.
	 *  
	 *  @param frame The <code>Frame</code> from which the dialog is displayed.
	 *  @param title The title to display on the top border of the dialog.
	 *  @param locale The <code>Locale</code> in which to display the dialog, or <code>null</code>.
	 *  @param attributes The {@link PrintRequestAttributeSet} describing the attributes of
	 *  	the print job.
	 *  @param service The {@link PrintService} to use as the selection in the
	 *  	"Print Service" tab.
	 *  @param format The {@link DocFlavor} to utilize throughout the scope of this dialog.
	 *  @param displayNumberUpControls A switch indicating whether the Num-Up controls should
	 *  	be included within the scope of this dialog.
	 *   
	 */
	public PrintDialog (Frame frame, String title, Locale locale, PrintRequestAttributeSet attributes,
			PrintService service, DocFlavor format, boolean displayNumberUpControls) {

		// Call the parent constructor.
		super (frame, title, null, locale, attributes, service, format, 
				createPrintOptionsControllers (locale, service, displayNumberUpControls), null);
		
		
		// Initialize data members.
		numberUpTitle = displayNumberUpControls
				? getPrintOptionsController (2).getName () : null;
		
		
		// Initialize from the values in the preferences.
		initializeFromPreferences (displayNumberUpControls);

		}  // *** end of "PrintDialog" constructor (frame, title, locale, attributes, service, format, displayNumberUpControls) ***


	/**
	 *  Creates a new instance of <code>PrintDialog</code> for the <code>Dialog</code> provided, 
	 *  utilizing the supplied {@link PrintRequestAttributeSet} for all intializations.
	 *  This call is equivalent to making the following call:
	 *  <blockquote><pre>
	 *  PrintDialog(parent, Locale.getDefault (), attributes, PrintManager.getDefaultPrintService (),
	 *  		DocFlavor.SERVICE_FORMATTED.PRINTABLE, displayNumberUpControls);
	 *  </pre></blockquote>
	 *  
	 *  @param parent The <code>Dialog</code> from which this subsidiary dialog is displayed.
	 *  @param attributes The {@link PrintRequestAttributeSet} describing the attributes of
	 *  	the print job.
	 *  @param displayNumberUpControls A switch indicating whether the Num-Up controls should
	 *  	be included within the scope of this dialog.
	 *   
	 */
	public PrintDialog (Dialog parent, PrintRequestAttributeSet attributes, boolean displayNumberUpControls) {
		// This mirrors the Frame variant: default locale, default service and the PRINTABLE
		// flavor.
		this (parent, Locale.getDefault (), attributes, 
				PrintManager.getDefaultPrintService (), DocFlavor.SERVICE_FORMATTED.PRINTABLE, displayNumberUpControls);
		}  // *** end of "PrintDialog" constructor (parent, attributes, displayNumberUpControls) ***


	/**
	 *  Creates a new instance of <code>PrintDialog</code> for the <code>Dialog</code> provided, 
	 *  utilizing the following intializations.
	 *  This call is equivalent to making the following call:
	 *  <blockquote><pre>
	 *  PrintDialog (parent, ResourceAdministrator.getLocalizedString ("title.printDialog"), 
	 *  		locale, attributes, service, format, displayNumberUpControls);
	 *  </pre></blockquote>
	 *  
	 *  @param parent The <code>Dialog</code> from which this subsidiary dialog is displayed.
	 *  @param locale The <code>Locale</code> in which to display the dialog, or <code>null</code>.
	 *  @param attributes The {@link PrintRequestAttributeSet} describing the attributes of
	 *  	the print job.
	 *  @param service The {@link PrintService} to use as the selection in the
	 *  	"Print Service" tab.
	 *  @param format The {@link DocFlavor} to utilize throughout the scope of this dialog.
	 *  @param displayNumberUpControls A switch indicating whether the Num-Up controls should
	 *  	be included within the scope of this dialog.
	 *   
	 */
	public PrintDialog (Dialog parent, Locale locale, PrintRequestAttributeSet attributes,
			PrintService service, DocFlavor format, boolean displayNumberUpControls) {
		// The title lookup is given only the key, not the locale argument.
		this (parent, ResourceAdministrator.getLocalizedString ("title.printDialog"), 
				locale, attributes, service, format, displayNumberUpControls);
		}  // *** end of "PrintDialog" constructor (parent, locale, attributes, service, format, displayNumberUpControls) ***


	/**
	 *  Creates a new instance of <code>PrintDialog</code> for the <code>Dialog</code> provided, 
	 *  utilizing the following intializations.
	 *  
	 *  @param parent The <code>Dialog</code> from which this subsidiary dialog is displayed.
	 *  @param title The title to display on the top border of the dialog.
	 *  @param locale The <code>Locale</code> in which to display the dialog, or <code>null</code>.
	 *  @param attributes The {@link PrintRequestAttributeSet} describing the attributes of
	 *  	the print job.
	 *  @param service The {@link PrintService} to use as the selection in the
	 *  	"Print Service" tab.
	 *  @param format The {@link DocFlavor} to utilize throughout the scope of this dialog.
	 *  @param displayNumberUpControls A switch indicating whether the Num-Up controls should
	 *  	be included within the scope of this dialog.
	 *   
	 */
	public PrintDialog (Dialog parent, String title, Locale locale, PrintRequestAttributeSet attributes,
			PrintService service, DocFlavor format, boolean displayNumberUpControls) {

		// Call the parent constructor.
		super (parent, title, null, locale, attributes, service, format, 
				createPrintOptionsControllers (locale, service, displayNumberUpControls), null);
		
		
		// Initialize data members.
		numberUpTitle = displayNumberUpControls
				? getPrintOptionsController (2).getName () : null;
		
		
		// Initialize from the values in the preferences.
		initializeFromPreferences (displayNumberUpControls);
		
		}  // *** end of "PrintDialog" constructor (parent, title, locale, attributes, service, format, displayNumberUpControls) ***


	/*==========================================================================
	| INTERFACE METHODS
	\*=========================================================================*/

	/*--------------------------------------------------------------------------/	
	/  Required by: NumberUpPanel.SelectionObserver                         	   */
	/*-------------------------------------------------------------------------*/
	public void selectedNumberUp (int numberUp) {
		
		// Initialize local variables.
		String title = null;
		// Holds only the HTML form of the title. It stays null when the plain title is used.
		String buffer = null;
		
		
		// Use the plain title for a num-up of one, otherwise append the 
		// num-up value to it.
		if (numberUp == 1) {
			// This method is called only by the panel registered in initializeFromPreferences, so
			// the num-up panel exists and numberUpTitle is not null. A num-up of one shows the
			// plain title. Every other value, including zero or a negative one, gets the number
			// appended.
			title = numberUpTitle;
			}
		else {
		
			// Format the string buffer with the num-up value provided.
			StringBuffer sb = new StringBuffer ("<HTML>");
			// The HTML wrapper lets the Swing tab render the number in colour. With title T and a
			// num-up of 4, the result is <HTML>T <FONT color='#0000FF'>(4)</FONT></HTML>. The
			// title text is inserted unescaped.
			sb.append (numberUpTitle);
			sb.append (" <FONT color='#0000FF'>(");
			sb.append (numberUp);
			sb.append (")</FONT>");
			sb.append ("</HTML>");
			buffer = sb.toString ();
			
			title = buffer;
			}
		
		
		// Update the tab displaying the selected number up to reflect the 
		// current number up.
		((TabPaneContainerPanel)getPrintOptionsContainerPanel ()).getTabbedPane ()
				.setTitleAt (2, title);
		
		}  // *** end of "selectedNumberUp" method ***


	/*==========================================================================
	| PRIMARY METHODS
	\*=========================================================================*/

	/*--------------------------------------------------------------------------/
	/  resizeAfterFirstPack                                                      /
	/                                                                           /
	/ DESCRIPTION:                                                              /
	/    This method is the "hook" method supplied to let subclasses alter      /
	/    the dialog size after the first time in which the dialog has been      /
	/    packed.                                                                /
	/                                                                           /
	/ ARGUMENTS:                                                                /
	/    none                                                                   /
	\-------------------------------------------------------------------------*/
	protected void resizeAfterFirstPack () {
		
		// Initialize local variables.
		PrintOptionsController controller = null;
		
		
		// Get the (main) Print Service controller.
		controller = getPrintOptionsController (0);
		
		// Set the preferred size for the preview panel to a square.
		if (numberUpTitle != null) {
			((NumberUpPanel)getPrintOptionsController (2)).squarePreviewToHeight ();
			}
		
		
		// Adjust the width of the (main) Print Service panel to fit to the
		// number of icons indicated in the preferences.
		if (controller instanceof General_2i_ContainerPanel) {
			
			// Re-pack the dialog before fitting the icon columns.
			pack ();
			
			((General_2i_ContainerPanel)controller).setPrinterIconColCountToFit ();
			}
		
		}  // *** end of "resizeAfterFirstPack" method ***


	/*==========================================================================
	| HELPER METHODS
	\*=========================================================================*/

	/*--------------------------------------------------------------------------/
	/  createPrintOptionsControllers  (static method)                            /
	/                                                                           /
	/ DESCRIPTION:                                                              /
	/      This method is responsible for creating the set of print options     /
	/      panels managed by this dialog.  The panels are created as dictated   /
	/      by the preferences and the Locale specified.                         /
	/                                                                           /
	/ ARGUMENTS:                                                                /
	/     locale: " The Locale to utilize during component initialization."     /
	/     service: " Used in the print service panel for UI initialization."    /
	/     isToUseNumberUp: " Indicates whether a Number Up panel is incorpo- "  /
	/                      " rated into the overall Print Dialog graphic user " /
	/                      " interface."                                        /
	\-------------------------------------------------------------------------*/
	private static PrintOptionsController[] createPrintOptionsControllers (Locale locale, PrintService service, boolean isToUseNumberUp) {
		
		// Initialize local variables.
		PrintOptionsController[] printOptionsControllers = null;
		// A 4 by 1 icon grid is kept whenever icons are off or large icons are chosen. Only small
		// icons read their counts from the preferences, and those counts are passed on without the
		// range check SelectPrintServiceDialog applies.
		int colCount = 4;
		int iconRowCount = 1;
		boolean useSmallIcons = false;
		// The icon preference decides between the icon panel and the list panel below.
		boolean useIcons = PrintDialogPreferences.isToUsePrintServiceSelectionIcons ();
		
		
		// Get the small icon settings if the print service selection icons 
		// are to be used.
		if (useIcons) {
			// The small-icon preference is read only when icons are on. Otherwise it stays false.
			useSmallIcons = PrintDialogPreferences.isToUseSmallPrintServiceIcons ();
			if (useSmallIcons) {
				colCount = PrintDialogPreferences.getSmallIconColCount ();
				iconRowCount = PrintDialogPreferences.getSmallIconRowCount ();
				}
			}
		
		
		// Create the collection of print panels.
		printOptionsControllers = new PrintOptionsController[isToUseNumberUp ? 3 : 2];

		
		// Create the correct subclass of JPanel necessary to show the dialog
		// box according to the locale provided.
		if (locale == null) {
			
			// Create the requested panel.
			if (useIcons) {
				// The argument order here is row count, then column count. The PrintService_1i
				// panel in SelectPrintServiceDialog takes the column count first, so keep the two
				// orders apart when editing either call. The service sets the panel's initial
				// selection.
				printOptionsControllers[0] = new General_2i_ContainerPanel (service,
						true, true, iconRowCount, colCount, useSmallIcons);
				}
			else {
				// The list variant receives neither the service nor any icon counts.
				printOptionsControllers[0] = new General_2_ContainerPanel (true, true);
				}

			// Create the job options panel.
			printOptionsControllers[1] = new JobOptions_1_ContainerPanel ();
			
			
			// Add the Number-Up panel if requested.
			if (isToUseNumberUp) {
				// Slot order is fixed: 0 is the print service panel, 1 the job options panel, 2
				// the optional num-up panel. resizeAfterFirstPack, selectedNumberUp and the title
				// lookup in the constructors all read these positions, and tab index 2 assumes the
				// same order.
				printOptionsControllers[2] = new NumberUpPanel ();
				}
			}
			
		// The Locale provided is not null.  Use the option that preserves the
		// component Locale.
		else {
			
			// Create the requested panel.
			if (useIcons) {
				// This is the same panel as in the null-locale branch, but it keeps the given
				// Locale. The argument order is again row count, then column count.
				printOptionsControllers[0] = new General_2i_ContainerPanel (locale,
						service, true, true, iconRowCount, colCount, useSmallIcons);
				}
			else {
				// The list variant keeps the given Locale and receives no service.
				printOptionsControllers[0] = new General_2_ContainerPanel (locale, true, true);
				}
			
			// Create the job options panel.
			printOptionsControllers[1] = new JobOptions_1_ContainerPanel (locale);
			
			
			// Add the Number-Up panel if requested.
			if (isToUseNumberUp) {
				// Index 2 exists only because the array was sized to 3 when num-up is requested.
				printOptionsControllers[2] = new NumberUpPanel (locale);
				}

			}
		
		
		// Return the collection of print options panels created.
		return printOptionsControllers;
		
		}  // *** end of "createPrintOptionsControllers" method ***


	/*--------------------------------------------------------------------------/
	/  initializeFromPreferences                                                /
	/                                                                           /
	/ DESCRIPTION:                                                              /
	/      This method performs additional initialization required after the    /
	/      dialog has been constructed.  This includes the setting of local and /
	/      inherited properties to be consistent with the user's configurable   /
	/      preferences.                                                         /
	/                                                                           /
	/ ARGUMENTS:                                                                /
	/    isToUseNumberUp: " The flag indicating whether to display the number " /
	/                     " up control panel."                                  /
	\-------------------------------------------------------------------------*/
	private void initializeFromPreferences (boolean isToUseNumberUp) {
		
		// Initialize local variables.
		NumberUpPanel numberUpPanel = null;
		
		
		// Set the panel's associated number-up panel observer.
		if (isToUseNumberUp) {
			// The cast relies on index 2 holding the NumberUpPanel, which
			// createPrintOptionsControllers guarantees when the flag is true. The observer is
			// attached only after the parent constructor has run, so a selection made during
			// construction does not reach selectedNumberUp.
			numberUpPanel = (NumberUpPanel)getPrintOptionsController (2);
			numberUpPanel.setSelectionObserver (this);
			}
		
		
		// Set the title bar to match the currently displayed print service.
		if (PrintDialogPreferences.isToDisplayPrintServiceInTitleBar ()) {
			// This runs after the num-up observer is attached, once per construction, and only
			// when the preference asks for it.
			displayPrintServiceInTitleBar ();
			}
		
		} // *** end of "initializeFromPreferences" method ***


	} // *** end of PrintDialog class ***
