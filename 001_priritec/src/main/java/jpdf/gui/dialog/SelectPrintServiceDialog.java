package jpdf.gui.dialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import jpdf.gui.PrintInfoHolder;
import jpdf.gui.container.AbstractPrintOptionsContainerPanel;
import jpdf.gui.container.PrintService_1_ContainerPanel;
import jpdf.gui.container.PrintService_1i_ContainerPanel;
import jpdf.manage.PrintManager;
import jpdf.manage.PrintServiceRegistry;
import jpdf.manage.ResourceAdministrator;
import priritec.gui.manage.MessageDialogs;

/**
 * <p>Title: SelectPrintServiceDialog Class</p>
 * <p>Description: An implementation of the {@link AbstractPrintDialog} class that
 * lets the user select a print service.</p>
 */
public class SelectPrintServiceDialog extends AbstractPrintDialog {

	/*==========================================================================
	| STATIC VARIABLES
	\*=========================================================================*/

	private static int defaultSmallIconColCount = 3;
	/**
	 * Both defaults lie inside the ranges the validators enforce: columns 1 to 3 and rows 3 to 8.
	 * The setters check before assigning, so the defaults stay in range.
	 */
	private static int defaultSmallIconRowCount = 4;

	/**
	 * Public mutable holder for the print service panel settings. The small-icon counts are used
	 * only when useIcons and useSmallIcons are both true, and they are checked when the panel is
	 * built, not when assigned.
	 */
	public static class Options {

		public boolean useIcons = false;
		public boolean useSmallIcons = false;

		/**
		 * These initialisers copy the static defaults at the moment Options is created. A later
		 * setDefaultSmallIcon call does not change an existing instance.
		 */
		public int smallIconColCount = getDefaultSmallIconColCount ();
		public int smallIconRowCount = getDefaultSmallIconRowCount ();


		/**
		 * Both flags are read from the preferences at construction.
		 */
		public Options () {
			this (PrintDialogPreferences.isToUsePrintServiceSelectionIcons (), 
					PrintDialogPreferences.isToUseSmallPrintServiceIcons ());
			}

		/**
		 * The small-icon flag still comes from the preferences.
		 */
		public Options (boolean useIcons) {
			this (useIcons, PrintDialogPreferences.isToUseSmallPrintServiceIcons ());
			}

		public Options (boolean useIcons, boolean useSmallIcons) {
			this.useIcons = useIcons;
			this.useSmallIcons = useSmallIcons;
			}

		} // *** end of nested Options class ***


	/*--------------------------------------------------------------------------
	| CLASS CONSTRUCTOR
	\*-------------------------------------------------------------------------*/
	
	/**
	 *  Creates a new instance of <code>SelectPrintServiceDialog</code> for the <code>Frame</code> provided.
	 *  This call is equivalent to making the following call:
	 *  <blockquote><pre>
	 *  SelectPrintServiceDialog (frame, Locale.getDefault (), PrintManager.getDefaultPrintAttributes (), 
	 			PrintManager.getDefaultPrintService (), DocFlavor.SERVICE_FORMATTED.PRINTABLE);
	 *  </pre></blockquote>
	 *  
	 *  @param frame The <code>Frame</code> from which the dialog is displayed.
	 *   
	 */
	public SelectPrintServiceDialog (Frame frame) {
		// The attributes and the service are fetched from PrintManager once, at construction.
		this (frame, Locale.getDefault (), PrintManager.getDefaultPrintAttributes (), 
				PrintManager.getDefaultPrintService (), DocFlavor.SERVICE_FORMATTED.PRINTABLE);
		}  // *** end of "SelectPrintServiceDialog" constructor (frame) ***


	/**
	 *  Creates a new instance of <code>SelectPrintServiceDialog</code> for the <code>Frame</code> provided, 
	 *  utilizing the {@link Options} object for the print service panel.
	 *  
	 *  @param frame The <code>Frame</code> from which the dialog is displayed.
	 *  @param options The {@link Options} object from which initializations of the 
	 *  	print service panel is derived.
	 *   
	 */
	public SelectPrintServiceDialog (Frame frame, Options options) {
		// Locale.getDefault is never null, so this path always builds the locale-preserving panel.
		this (frame, ResourceAdministrator.getLocalizedString ("selectPrintService"), Locale.getDefault (), 
					PrintManager.getDefaultPrintAttributes (), 
					PrintManager.getDefaultPrintService (), DocFlavor.SERVICE_FORMATTED.PRINTABLE, options);
		}  // *** end of "SelectPrintServiceDialog" constructor (frame, options) ***


	/**
	 *  Creates a new instance of <code>SelectPrintServiceDialog</code> for the <code>Frame</code> provided, 
	 *  utilizing the following initializations.
	 *  This call is equivalent to making the following call:
	 * 	<blockquote><pre>
	 *  SelectPrintServiceDialog (frame, ResourceAdministrator.getLocalizedString ("selectPrintService"), 
	 *  	locale, attributes, preferredPrintService, preferredDocFlavor, new Options ());
	 *	</pre></blockquote>
	 *  
	 *  @param frame The <code>Frame</code> from which the dialog is displayed.
	 *  @param locale The <code>Locale</code> in which to display the dialog, or <code>null</code>.
	 *  @param attributes The {@link PrintRequestAttributeSet} describing the attributes of
	 *  	the print job.
	 *  @param preferredPrintService The preferred {@link PrintService} to utilize within
	 *  	this dialog.
	 *  @param preferredDocFlavor The preferred {@link DocFlavor} to utilize within
	 *  	this dialog.
	 *   
	 */
	public SelectPrintServiceDialog (Frame frame, Locale locale, PrintRequestAttributeSet attributes,
			PrintService preferredPrintService, DocFlavor preferredDocFlavor) {
		// The icon settings come from the preferences through a new Options.
		this (frame, ResourceAdministrator.getLocalizedString ("selectPrintService"), locale, 
				attributes, preferredPrintService, preferredDocFlavor, new Options ());
		}  // *** end of "SelectPrintServiceDialog" constructor (frame, locale, attributes, preferredPrintService, preferredDocFlavor) ***


	/**
	 *  Creates a new instance of <code>SelectPrintServiceDialog</code> for the <code>Frame</code> provided, 
	 *  utilizing the following initializations.
	 *  This call is equivalent to making the following call:
	 * 	<blockquote><pre>
	 *  SelectPrintServiceDialog (frame, title, 
	 *  	locale, attributes, preferredPrintService, preferredDocFlavor, new Options ());
	 *	</pre></blockquote>
	 *  
	 *  @param frame The <code>Frame</code> from which the dialog is displayed.
	 *  @param title The title to display in the top border of this dialog.
	 *  @param locale The <code>Locale</code> in which to display the dialog, or <code>null</code>.
	 *  @param attributes The {@link PrintRequestAttributeSet} describing the attributes of
	 *  	the print job.
	 *  @param preferredPrintService The preferred {@link PrintService} to utilize within
	 *  	this dialog.
	 *  @param preferredDocFlavor The preferred {@link DocFlavor} to utilize within
	 *  	this dialog.
	 *   
	 */
	public SelectPrintServiceDialog (Frame frame, String title, Locale locale, 
			PrintRequestAttributeSet attributes, PrintService preferredPrintService, DocFlavor preferredDocFlavor) {
		this (frame, title, locale, attributes, preferredPrintService, preferredDocFlavor, new Options ());
		}  // *** end of "SelectPrintServiceDialog" constructor (frame, title, locale, attributes, preferredPrintService, preferredDocFlavor) ***


	/**
	 *  Creates a new instance of <code>SelectPrintServiceDialog</code> for the <code>Frame</code> provided, 
	 *  utilizing the following initializations.
	 *  
	 *  @param frame The <code>Frame</code> from which the dialog is displayed.
	 *  @param title The title to display in the top border of this dialog.
	 *  @param locale The <code>Locale</code> in which to display the dialog, or <code>null</code>.
	 *  @param attributes The {@link PrintRequestAttributeSet} describing the attributes of
	 *  	the print job.
	 *  @param preferredPrintService The preferred {@link PrintService} to utilize within
	 *  	this dialog.
	 *  @param preferredDocFlavor The preferred {@link DocFlavor} to utilize within
	 *  	this dialog.
	 *  @param options The {@link Options} object from which initializations of the 
	 *  	print service panel is derived.
	 *   
	 */
	public SelectPrintServiceDialog (Frame frame, String title, Locale locale, 
			PrintRequestAttributeSet attributes, PrintService preferredPrintService, 
			DocFlavor preferredDocFlavor, Options options) {

		// First call the super constructor.
		super (frame, title, null, locale, attributes, preferredPrintService, 
				preferredDocFlavor, createPrintServicePanel (locale, preferredPrintService, options), null);

		}  // *** end of "SelectPrintServiceDialog" constructor (frame, title, locale, attributes, preferredPrintService, preferredDocFlavor, options) ***


	/**
	 *  Creates a new instance of <code>SelectPrintServiceDialog</code> for the <code>Dialog</code> provided.
	 *  This call is equivalent to making the following call:
	 *  <blockquote><pre>
	 *  SelectPrintServiceDialog (dialog, Locale.getDefault (), PrintManager.getDefaultPrintAttributes (), 
	 			PrintManager.getDefaultPrintService (), DocFlavor.SERVICE_FORMATTED.PRINTABLE);
	 *  </pre></blockquote>
	 *  
	 *  @param dialog The <code>Dialog</code> from which this subsidiary dialog is displayed.
	 *   
	 */
	public SelectPrintServiceDialog (Dialog dialog) {
		// This mirrors the Frame variant, with a Dialog as owner.
		this (dialog, Locale.getDefault (), PrintManager.getDefaultPrintAttributes (), 
				PrintManager.getDefaultPrintService (), DocFlavor.SERVICE_FORMATTED.PRINTABLE);
		}  // *** end of "SelectPrintServiceDialog" constructor (dialog) ***


	/**
	 *  Creates a new instance of <code>SelectPrintServiceDialog</code> for the <code>Dialog</code> provided, 
	 *  utilizing the {@link Options} object for the print service panel.
	 *  
	 *  @param dialog The <code>Dialog</code> from which this subsidiary dialog is displayed.
	 *  @param options The {@link Options} object from which initializations of the 
	 *  	print service panel is derived.
	 *   
	 */
	public SelectPrintServiceDialog (Dialog dialog, Options options) {
		// Locale.getDefault is never null, so this path always builds the locale-preserving panel.
		this (dialog, ResourceAdministrator.getLocalizedString ("selectPrintService"), Locale.getDefault (), 
					PrintManager.getDefaultPrintAttributes (), 
					PrintManager.getDefaultPrintService (), DocFlavor.SERVICE_FORMATTED.PRINTABLE, options);
		}  // *** end of "SelectPrintServiceDialog" constructor (dialog, options) ***


	/**
	 *  Creates a new instance of <code>SelectPrintServiceDialog</code> for the <code>Dialog</code> provided, 
	 *  utilizing the following initializations.
	 *  This call is equivalent to making the following call:
	 * 	<blockquote><pre>
	 *  SelectPrintServiceDialog (dialog, ResourceAdministrator.getLocalizedString ("selectPrintService"), 
	 *  	locale, attributes, preferredPrintService, preferredDocFlavor, new Options ());
	 *	</pre></blockquote>
	 *  
	 *  @param dialog The <code>Dialog</code> from which this subsidiary dialog is displayed.
	 *  @param locale The <code>Locale</code> in which to display the dialog, or <code>null</code>.
	 *  @param attributes The {@link PrintRequestAttributeSet} describing the attributes of
	 *  	the print job.
	 *  @param preferredPrintService The preferred {@link PrintService} to utilize within
	 *  	this dialog.
	 *  @param preferredDocFlavor The preferred {@link DocFlavor} to utilize within
	 *  	this dialog.
	 *   
	 */
	public SelectPrintServiceDialog (Dialog dialog, Locale locale, PrintRequestAttributeSet attributes,
			PrintService preferredPrintService, DocFlavor preferredDocFlavor) {
		// The icon settings come from the preferences through a new Options.
		this (dialog, ResourceAdministrator.getLocalizedString ("selectPrintService"), locale, 
				attributes, preferredPrintService, preferredDocFlavor, new Options ());
		}  // *** end of "SelectPrintServiceDialog" constructor (dialog, locale, attributes, preferredPrintService, preferredDocFlavor) ***


	/**
	 *  Creates a new instance of <code>SelectPrintServiceDialog</code> for the <code>Dialog</code> provided, 
	 *  utilizing the following initializations.
	 *  This call is equivalent to making the following call:
	 * 	<blockquote><pre>
	 *  SelectPrintServiceDialog (dialog, title, 
	 *  	locale, attributes, preferredPrintService, preferredDocFlavor, new Options ());
	 *	</pre></blockquote>
	 *  
	 *  @param dialog The <code>Dialog</code> from which this subsidiary dialog is displayed.
	 *  @param title The title to display in the top border of this dialog.
	 *  @param locale The <code>Locale</code> in which to display the dialog, or <code>null</code>.
	 *  @param attributes The {@link PrintRequestAttributeSet} describing the attributes of
	 *  	the print job.
	 *  @param preferredPrintService The preferred {@link PrintService} to utilize within
	 *  	this dialog.
	 *  @param preferredDocFlavor The preferred {@link DocFlavor} to utilize within
	 *  	this dialog.
	 *   
	 */
	public SelectPrintServiceDialog (Dialog dialog, String title, Locale locale, 
			PrintRequestAttributeSet attributes, PrintService preferredPrintService, DocFlavor preferredDocFlavor) {
		this (dialog, title, locale, attributes, preferredPrintService, preferredDocFlavor, new Options ());
		}  // *** end of "SelectPrintServiceDialog" constructor (dialog, title, locale, attributes, preferredPrintService, preferredDocFlavor) ***


	/**
	 *  Creates a new instance of <code>SelectPrintServiceDialog</code> for the <code>Dialog</code> provided, 
	 *  utilizing the following initializations.
	 *  
	 *  @param dialog The <code>Dialog</code> from which this subsidiary dialog is displayed.
	 *  @param title The title to display in the top border of this dialog.
	 *  @param locale The <code>Locale</code> in which to display the dialog, or <code>null</code>.
	 *  @param attributes The {@link PrintRequestAttributeSet} describing the attributes of
	 *  	the print job.
	 *  @param preferredPrintService The preferred {@link PrintService} to utilize within
	 *  	this dialog.
	 *  @param preferredDocFlavor The preferred {@link DocFlavor} to utilize within
	 *  	this dialog.
	 *  @param options The {@link Options} object from which initializations of the 
	 *  	print service panel is derived.
	 *   
	 */
	public SelectPrintServiceDialog (Dialog dialog, String title, Locale locale, 
			PrintRequestAttributeSet attributes, PrintService preferredPrintService, 
			DocFlavor preferredDocFlavor, Options options) {

		// First call the super constructor.
		super (dialog, title, null, locale, attributes, preferredPrintService, 
				preferredDocFlavor, createPrintServicePanel (locale, preferredPrintService, options), null);

		}  // *** end of "SelectPrintServiceDialog" constructor (dialog, title, locale, attributes, preferredPrintService, preferredDocFlavor, options) ***


	/*==========================================================================
	| STATIC METHODS
	\*=========================================================================*/


	public static JButton createDialogDisplayButton (Locale locale) {

		// Initialize local variables.
		String buffer = null;


		// Create a title for the button.
		if (locale == null) {
			// A null locale gives this fixed label without any resource lookup. Any other locale
			// gives the localised "printService" text followed by an ellipsis.
			buffer = "Print Service...";
			}
		else {
			StringBuffer sb = new StringBuffer ();
			sb.append (ResourceAdministrator.getLocalizedString ("printService"));
			sb.append ("...");
			buffer = sb.toString ();
			}


		// Create the button.
		return createDialogDisplayButton (locale, buffer);

		} // *** end of "createDialogDisplayButton" method ***


	/**
	 * The title is used exactly as given. The final copy of the locale is what the anonymous
	 * listener captures for the dialog it opens.
	 */
	public static JButton createDialogDisplayButton (Locale locale, String title) {

		// Initialize local variables.
		final Locale dialogLocale = locale;
		JButton button = new JButton (title);

		
		// Define the action.
	    button.addActionListener (new ActionListener () {
			// Each click builds a fresh dialog from the enclosing dialog's current info holder, so
			// it opens on whatever service is selected there at that moment.
			public void actionPerformed (ActionEvent ae) {

				// Initialize local variables.
				SelectPrintServiceDialog dialog1 = null;
				AbstractPrintDialog dialog2 = null;
				PrintInfoHolder infoHolder = null;
				PrintService service = null;
				DocFlavor docFlavor = null;
				PrintRequestAttributeSet attributes = null;
				PrintService updatedService = null;
				Window dialog = null;


				// Find the window containing the button.
				dialog = SwingUtilities.windowForComponent ((JButton)(ae.getSource ()));

				// See if the button is within a print dialog. 
				if (dialog instanceof AbstractPrintDialog) {
					dialog2 = (AbstractPrintDialog)dialog;

					// Create the dialog to utilize.
					infoHolder = dialog2.getPrintInfoHolder ();

					service = infoHolder.getSelectedPrintService ();

					attributes = infoHolder.getAttributeSet ();
					docFlavor = infoHolder.getDocFlavor ();

					// The enclosing print dialog is the owner. Icon settings come from a new
					// Options, so they follow the current preferences.
					dialog1 = new SelectPrintServiceDialog (dialog2, dialogLocale, attributes, service, docFlavor);
					// The flag is turned off so the choice made here is meant to update only the
					// enclosing dialog's info holder.
					dialog1.setToUpdateDefaultPrintService (false);

					// Display the Print Service dialog on top of the containing dialog.
					dialog1.show ();

					// A null result leaves the holder's service unchanged.
					updatedService = dialog1.getSelectedPrintService ();


					// Update the PrintInfoHolder with the updated service.
					if (updatedService != null) {
						infoHolder.setSelectedPrintService (updatedService);
						}
					}

				// The button has been pressed from somewhere other than within an Abstract Print Dialog.
				// Report the problem in an exception dialog.
				else {

					// Create the exception message.
					StringBuffer sb = new StringBuffer ();
					// The message names the actual class of the containing window.
					sb.append ("This button must be displayed within an Abstract Print Service Dialog.\n");
					sb.append ("The containing window is not an Abstract Print Service Dialog: \n");
					sb.append ("     ");
					sb.append (dialog.getClass ().getName ());
					String message = sb.toString ();

					// Create and display the exception message dialog.
					MessageDialogs.showExceptionDialog (new Exception (message));
					}

				} // end of "actionPerformed" method

			} // end of ActionListener declaration
			); // end of call to addActionListener method


		// Return the button created.
		return button;

		} // *** end of "createDialogDisplayButton" method ***


	public static int getDefaultSmallIconColCount () {
		return defaultSmallIconColCount;
		}

	public static int getDefaultSmallIconRowCount () {
		return defaultSmallIconRowCount;
		}


	/**
	 * Validation happens before assignment, so a rejected value throws and leaves the previous
	 * default in place.
	 */
	public static void setDefaultSmallIconColCount (int defaultSmallIconColCount) {
		validateSmallIconColCount (defaultSmallIconColCount);
		SelectPrintServiceDialog.defaultSmallIconColCount = defaultSmallIconColCount;
		}


	/**
	 * Validation happens before assignment, so a rejected value throws and leaves the previous
	 * default in place.
	 */
	public static void setDefaultSmallIconRowCount (int defaultSmallIconRowCount) {
		validateSmallIconRowCount (defaultSmallIconRowCount);
		SelectPrintServiceDialog.defaultSmallIconRowCount = defaultSmallIconRowCount;
		}


	/**
	 * options must not be null, because it is read unconditionally.
	 */
	private static AbstractPrintOptionsContainerPanel createPrintServicePanel (Locale locale, PrintService service, Options options) {

		// Initialize local variables.
		int colCount = 5;
		// These defaults apply to large icons. They are ignored by the list panel.
		int iconRowCount = 2;
		int totalPrintServices;
		AbstractPrintOptionsContainerPanel panel = null;


		// Set the default values of the icon settings based on the Options object provided.
		if (options.useIcons) {
			if (options.useSmallIcons) {
				// Small-icon counts come from the Options fields and are checked here. A value set
				// directly on Options outside the allowed range throws IllegalArgumentException
				// during construction, before the dialog exists.
				colCount = options.smallIconColCount;
				iconRowCount = options.smallIconRowCount;

				validateSmallIconColCount (colCount);
				validateSmallIconRowCount (iconRowCount);
				}

			else {
				// Large icons shrink the grid to a single row when fewer services exist than the
				// five default columns, with never fewer than three columns. Two services give 3
				// by 1, four services give 4 by 1, and seven services keep the 5 by 2 default.
				totalPrintServices = PrintServiceRegistry.getPrintServiceCount ();
				if (totalPrintServices < colCount) {
					colCount = totalPrintServices;
					if (colCount < 3) {
						colCount = 3;
						}
					iconRowCount = 1;
					}

				}
			}


		// Create the correct subclass of JPanel necessary to show the dialog
		// box according to the locale provided.
		if (locale == null) {
			if (options.useIcons) {
				// The argument order here is column count, then row count, which is the reverse of
				// the General_2i panel in PrintDialog.
				panel = new PrintService_1i_ContainerPanel (service, 
						colCount, iconRowCount, options.useSmallIcons);
				}
			else {
				// The list variant receives neither the service nor any icon counts.
				panel = new PrintService_1_ContainerPanel ();
				}
			}
		else {
			if (options.useIcons) {
				// This is the same icon panel as above, but it keeps the given Locale.
				panel = new PrintService_1i_ContainerPanel (locale, service, 
						colCount, iconRowCount, options.useSmallIcons);
				}
			else {
				panel = new PrintService_1_ContainerPanel (locale);
				}
			}


		// Return the panel created.
		return panel;

		} // *** end of createPrintServicePanel ***


	/*==========================================================================
	| PRIMARY METHODS
	\*=========================================================================*/

	/*--------------------------------------------------------------------------/
	/  show                                                                     /
	/                                                                           /
	/ DESCRIPTION:                                                              /
	/    This method is overriden to assign mnemonics, pack the dialog and      /
	/    ensure a minimum width before the dialog is displayed.                 /
	/                                                                           /
	/ ARGUMENTS:                                                                /
	/    none                                                                   /
	\-------------------------------------------------------------------------*/
	public void show () {

		// Initialize local variables.
		int width = 0;


		// Assign unique mnemonics to the dialog components.
		setUniqueMnemonics (20);

		// Pack the dialog to compute its preferred size.
		pack ();


		// Compute the width of the dialog after the pack has taken place.
		width = getWidth () + 30;

		// Ensure the Dialog is a minimum width.
		if (width < 400) {
			// The packed width plus 30, but never less than 400, while the packed height is kept.
			// A packed width of 320 becomes 400, and one of 420 becomes 450.
			width = 400;
			}


		// Store the width of the dialog.
		setSize (width, getHeight ());


		// Mnemonics, pack and resizing run again on every show call. The size is set before this
		// call, so the dialog first appears at the widened size.
		super.show ();

		}  // *** end of "show" method ***


	/*==========================================================================
	| HELPER METHODS
	\*=========================================================================*/

	/*--------------------------------------------------------------------------/
	/  initializeDialogContents                                                 /
	/                                                                           /
	/ DESCRIPTION:                                                              /
	/      This method initializes the contents of the dialog.                  /
	/                                                                           /
	/ ARGUMENTS:                                                                /
	/    locale: " The Locale used for the button panel."                       /
	/    optionsPanel: " The print options container panel to display."         /
	\-------------------------------------------------------------------------*/
	protected void initializeDialogContents (Locale locale, AbstractPrintOptionsContainerPanel optionsPanel) {
		
		// See if print service selection icons are to be used.
		if (PrintDialogPreferences.isToUsePrintServiceSelectionIcons ()) {
			
			// Set the dialog to be resizable.
			setResizable (true);
			}


		// Finalize the dialog by adding the print options container panel and the 
		// print button panel that will serve as the contents of the dialog.
		addDialogContents (optionsPanel, createButtonPanelOkCancel (locale));
		
		}  // *** end of "initializeDialogContents" method ***


	/**
	 * Small-icon columns must be 1 to 3 inclusive, so 0 and 4 both throw. The exception is
	 * unchecked and passes straight out of the setters and constructors.
	 */
	private static void validateSmallIconColCount (int colCount) {
		if ((colCount < 1) || (colCount > 3)) {
			StringBuffer sb = new StringBuffer ();
			sb.append ("Invalid Column Count: ");
			sb.append (colCount);
			sb.append (".  Must be between 1 and 3 (inclusive).");
			String message = sb.toString ();

			throw new IllegalArgumentException (message);
			}
		} // *** end of validateSmallIconColCount method ***


	/**
	 * Small-icon rows must be 3 to 8 inclusive, so 2 and 9 both throw.
	 */
	private static void validateSmallIconRowCount (int iconRowCount) {
		if ((iconRowCount < 3) || (iconRowCount > 8)) {
			StringBuffer sb = new StringBuffer ();
			sb.append ("Invalid Row Count: ");
			sb.append (iconRowCount);
			sb.append (".  Must be between 3 and 8 (inclusive).");
			String message = sb.toString ();

			throw new IllegalArgumentException (message);
			}

		} // *** end of validateSmallIconRowCount method ***


	} // *** end of SelectPrintServiceDialog Class ***
