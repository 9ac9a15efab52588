package jpdf.help;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.net.URL;
import java.util.Locale;

import priritec.help.HelpDialog;
import priritec.help.HelpViewer;

/**
 *  The HelpDialogFactory creates a new printable Help dialog to be presented
 *  to the user.
 */
  class HelpDialogFactory extends HelpViewer {

    /** Indicates whether the PrintPreview capability should be enabled.  */
    private final boolean printPreviewEnabled;

    /**
     *  Default Constructor
     *
     *  @param helpFileRoot Root name of the help file to be utilized.
     *  @param locale       Current locale.
     *  @param resourceDirName  Resource directory name.
     *  @param printPreviewEnabled  <tt>true</tt> to add the Print Preview
     *                              button to created dialogs.
     */
    HelpDialogFactory(String helpFileRoot, Locale locale,
            String resourceDirName, boolean printPreviewEnabled) {

        super(helpFileRoot, locale, resourceDirName);

        // Stored for every dialog this factory creates later; it decides for each one whether a
        // Print Preview button is added.
        this.printPreviewEnabled = printPreviewEnabled;
    }

    /**
     *  Creates a printable Help Dialog and loads the help file into it.
     *
     *  @param  owner   Dialog or Frame which owns the new Help Dialog.
     *  @param  locale  {@link Locale} to be utilized to extract a language-
     *                  specific help file.
     *  @param  title   Text to be displayed in the dialog's title bar.
     *  @param  url     URL of the help file to be displayed.
     *  @param  showDialog  <tt>true</tt> if the dialog should be displayed.
     *
     *  @return The new Help Dialog.
     */
    protected HelpDialog createDialog(
            Window owner, Locale locale, String title, URL url, boolean showDialog) {

        HelpDialog dialog = null;

        // A null owner matches neither test and falls through to the exception, whose message then
        // ends in "null".
        if (owner instanceof Dialog) {

            // Built with init false, so the dialog stays hidden until the URL below has been
            // loaded and showDialog is checked. Size and name are left null.
            dialog = new PrintableHelpDisplayDialog((Dialog)owner, title, null,
                    locale, null, false, printPreviewEnabled);
        }
        else if (owner instanceof Frame) {

            dialog = new PrintableHelpDisplayDialog((Frame)owner, title, null,
                    locale, null, false, printPreviewEnabled);
        }
        else {
            String message = "The Help Dialog owner window must be a Dialog " +
                "or Frame.\nInvalid Owner Window: " + owner;

            throw new IllegalArgumentException(message);
        }

        // load the URL
        dialog.loadUrl(url);

        // show the dialog (if desired)
        if (showDialog) dialog.show();

        // return the dialog
        return dialog;
    }
}

// End of File
