package jpdf.help;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.dialog.factory.SetupNoPrintDialogFactory;
import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.manage.PrintManager;
import jpdf.printer.AbstractComponentPrinter;
import jpdf.printer.PrinterFactory;

import priritec.gui.component.toolbar.ToolbarButton;
import priritec.help.HelpDialog;
import priritec.system.manage.BasicLocalizationManager;
import priritec.system.manage.IconRetriever;

/**
 *  This class is a {@link priritec.help.HelpDialog HelpDialog} with
 *  printing capabilities added.
 */
public class PrintableHelpDisplayDialog extends HelpDialog {

    /** Attributes utilized when printing the help text. */
    private static PrintRequestAttributeSet printAttributeSet = null;

    // initialize the print attribute set
    static {
        // One attribute set is shared by every instance. It starts as the Print Manager's
        // defaults, and a later setPrintAttributeSet call changes printing for all dialogs,
        // including ones already open.
        setPrintAttributeSet(PrintManager.getDefaultPrintAttributes());
    }

    //--------------------------------------------------------------------------

    /**
     *  Default Constructor
     *
     *  @param  owner   Dialog which owns this Help Dialog.
     *  @param  name    Name associated with the dialog's Help Text.
     *  @param  init    <tt>true</tt> if the dialog should initially be
     *                  displayed.
     *  @param  enabled <tt>true</tt> if the Print Preview button should be
     *                  added to the toolbar.
     */
    public PrintableHelpDisplayDialog(Dialog owner, String name, boolean init,
            boolean enabled) {

        // Passes null size and locale. With a null locale the toolbar gets the fixed English
        // labels instead of localized ones.
        this(owner, "Help Information", null, null, name, init, enabled);
    }

    /**
     *  Full Constructor - a more powerful constructor which allows the dialog's
     *  title bar text, size and locale to be set.
     *
     *  @param  owner   Dialog which owns this Help Dialog.
     *  @param  title   Text to be displayed in the dialog's title bar.
     *  @param  size    Size utilized to display this dialog.
     *  @param  locale  {@link Locale} to be utilized to extract a language-
     *                  specific help file.
     *  @param  name    Name associated with the dialog's Help Text.
     *  @param  init    <tt>true</tt> if the dialog should initially be
     *                  displayed.
     *  @param  enabled <tt>true</tt> if the Print Preview button should be
     *                  added to the toolbar.
     */
    public PrintableHelpDisplayDialog(Dialog owner, String title, Dimension size,
            Locale locale, String name, boolean init, boolean enabled) {

        // initialize the superclass
        super(owner, title, size, locale, name, false);

        // add the toolbar components
        addToolBarButtons(locale, enabled);

        // show the dialog
        if (init) show();
    }

    /**
     *  Default Constructor
     *
     *  @param  owner   Frame which owns this Help Dialog.
     *  @param  name    Name associated with the dialog's Help Text.
     *  @param  init    <tt>true</tt> if the dialog should initially be
     *                  displayed.
     *  @param  enabled <tt>true</tt> if the Print Preview button should be
     *                  added to the toolbar.
     */
    public PrintableHelpDisplayDialog(Frame owner, String name, boolean init,
            boolean enabled) {

        // Same defaults as the Dialog-owned form: title "Help Information", null size and null
        // locale.
        this(owner, "Help Information", null, null, name, init, enabled);
    }

    /**
     *  Full Constructor - a more powerful constructor which allows the dialog's
     *  title bar text, size and locale to be set.
     *
     *  @param  owner   Frame which owns this Help Dialog.
     *  @param  title   Text to be displayed in the dialog's title bar.
     *  @param  size    Size utilized to display this dialog.
     *  @param  locale  {@link Locale} to be utilized to extract a language-
     *                  specific help file.
     *  @param  name    Name associated with the dialog's Help Text.
     *  @param  init    <tt>true</tt> if the dialog should initially be
     *                  displayed.
     *  @param  enabled <tt>true</tt> if the Print Preview button should be
     *                  added to the toolbar.
     */
    public PrintableHelpDisplayDialog(Frame owner, String title, Dimension size,
            Locale locale, String name, boolean init, boolean enabled) {

        // initialize the superclass
        super(owner, title, size, locale, name, false);

        // add the toolbar components
        addToolBarButtons(locale, enabled);

        // show the dialog
        if (init) show();
    }


    //==========================================================================
    // Public Static Methods
    //==========================================================================

    /**
     *  Gets the attribute set used during Help Dialog printing.  This
     *  attribute set is utilized when the Print and PrintPreview capabilities
     *  are invoked.
     *
     *  @return The print attribute set utilized to print a Dialog's Help Info.
     */
    public static PrintRequestAttributeSet getPrintAttributeSet() {
        // Returns the shared field itself, so Print and Print Preview in every dialog use whatever
        // set is stored here when the button is pressed.
        return printAttributeSet;
    }

    /**
     *  Sets the attribute set used during Help Dialog printing.  This
     *  attribute set is utilized when the Print and PrintPreview capabilities
     *  are invoked.
     *
     *  @param newSet   The print attribute set to be utilized to print a
     *                  Dialog's Help Info.
     */
    public static void setPrintAttributeSet(PrintRequestAttributeSet newSet) {
        // No check is made here; the value, null included, goes unchanged to the component printer
        // and the Print Manager on the next print.
        printAttributeSet = newSet;
    }


    //==========================================================================
    // Private Helper Methods
    //==========================================================================

    /**
     *  Creates a ComponentPrinter for the help text viewer.
     *
     *  @return The ComponentPrinter.
     */
    private AbstractComponentPrinter createComponentPrinter(
            PrintRequestAttributeSet atts) {

        // Prints the inherited HTML viewer component, so the output is whatever text it currently
        // shows, including the not-found narrative. "Help Dialog" is the name handed to the
        // printer.
        return PrinterFactory.buildComponentPrinter(HTML_VIEWER,
                "Help Dialog", atts);
    }

    /**
     *  This method is invoked if the HTML Help File can not be loaded.  It
     *  displays a narrative which explains how Help Files are named and
     *  provided.
     *
     *  @param  ex          Exception to be handled.
     *  @param  fileName    Name of the HTML file which was not found.
     */
    protected void handleException(FileNotFoundException ex, String fileName) {

        // fileName is embedded so the reader sees the exact name the missing file must have. It
        // follows the rule the text describes: class name + "Help" + optional language code +
        // ".html", e.g. MyJpdfDialogHelp_es.html.
        String htmlNarrative =
        "<HTML>" +
        "<HEAD><TITLE> JPDF Help Information </TITLE></HEAD>" +
        "<BODY><FONT FACE='Arial' COLOR='#000000' SIZE='+0'>" +
        "<CENTER><TABLE BORDER=2 BGCOLOR='#FFEEDD' WIDTH='98%'>" +
        "<TR><TD valign='top'><FONT SIZE=+0><B>NOTE</B></FONT></TD>" +
        "<TD><FONT SIZE=+0>The following narrative is being displayed " +
        "because the Help File for the currently displayed JPDF Dialog was " +
        "not found.  The JPDF does not provide the Help Files -- these " +
        "must be provided  by you.  If you want to provide a Help File " +
        "for this dialog, its name must be: <TT><B>" + // name of help file
        fileName + "</B></TT>." +
        "</FONT></TD></TR></TABLE></CENTER>" +
        "<BR><TABLE WIDTH='100%'><TR BGCOLOR='#99EE99'><TD><FONT SIZE=+1 " +
        "COLOR='#046604'> JPDF Dialog Help </FONT></TD></TR><TR><TD>" +
        "<FONT SIZE=+0>" +
        "The JPDF provides a capability which can be used to display " +
        "help information to end-users of applications which utilize JPDF " +
        "Dialogs.  You can optionally display a Help Button in the JPDF " +
        "Dialogs utilized by your application.  When the end-user presses " +
        "this button the contents of a HTML Help File is displayed in a " +
        "Help Dialog (just like the dialog you are now looking at). " +
        "<P>" +
        "HTML Help Files are not provided as part of the JPDF.  These files " +
        "must be provided by you (the application developer) if you wish to " +
        "utilize this help capability (this allows you to provide Help Files " +
        "which are suitable for your application).  The JPDF allows you to " +
        "specify the location of your Help Files -- they can be stored in a " +
        "directory or a JAR file.  The name of the Help File for each dialog " +
        "is formed by concatenating the name of the dialog's class, 'Help', " +
        "and '.html'.  For example, if the dialog class is 'MyJpdfDialog' " +
        "then the Help File name is <TT>MyJpdfDialogHelp.html</TT>.  An " +
        "additional component (the two character country code) is used in " +
        "the Help File name if the selected language is not English.  This " +
        "allows for separate Help Files for each language.  In the above " +
        "example, the Help File name is <TT>MyJpdfDialogHelp_es.html</TT> " +
        "if Spanish is selected as the language." +
        "</FONT><BR></TD></TR></TABLE></FONT></BODY></HTML>";

        // Replaces the viewer content instead of rethrowing, so a missing help file still yields a
        // readable and printable dialog.
        HTML_VIEWER.setHtmlText(htmlNarrative);
    }

    /**
     *  Adds the printing-related buttons to the {@link HelpDialog}'s toolbar.
     */
    private void addToolBarButtons(Locale locale, boolean enabled) {

        // A null locale selects the fixed English labels; otherwise the labels come from
        // BasicLocalizationManager keys. The preview button is added only when enabled, and always
        // before the Print button.
        if (locale == null) {
            if (enabled) addToolBarComponent(new PrintPreviewButton());
            addToolBarComponent(new PrintButton());
        }
        else {
            if (enabled) addToolBarComponent(new PrintPreviewButton(locale));
            addToolBarComponent(new PrintButton(locale));
        }
    }

    /**
     *  Prints the contents of this dialog.
     */
    private void print() {

        // get the print attributes
        PrintRequestAttributeSet attSet = getPrintAttributeSet();

        // get the component printer
        AbstractComponentPrinter componentPrinter =
                createComponentPrinter(attSet);

        // print the component
        PrintManager.printPrintable(componentPrinter, attSet);
    }

    /**
     *  Generates a PrintPreview for this dialog.
     */
    private void showPrintPreview() {

        // get the print attributes
        PrintRequestAttributeSet attSet = getPrintAttributeSet();

        // get the component printer
        AbstractComponentPrinter componentPrinter =
                createComponentPrinter(attSet);

        // show the print preview
        setWaitCursor();

        // The preview is created without an owner window, so it is not tied to this help dialog.
        PreviewPrintableDialog previewDialog =
            new PreviewPrintableDialog(null, componentPrinter);

        // Both settings are applied before show(), so they hold for the whole preview session.
        previewDialog.setDialogFactory(new SetupNoPrintDialogFactory());
        previewDialog.setSavingPrintDefaults(false);

        // The wait cursor covers only building the preview. It is reset before show(), which would
        // not return until the preview closes if that dialog is modal.
        setDefaultCursor();
        previewDialog.show();
    }

    //--------------------------------------------------------------------------

    /**
     *  Prints the contents of this dialog.
     */
    static void runPrint(PrintableHelpDisplayDialog dialog) {

        // Package-level entry points that let other classes in jpdf.help trigger the private print
        // and preview operations on a given dialog.
        dialog.print();
    }

    /**
     *  Generates a PrintPreview for this dialog.
     */
    static void runPrintPreview(PrintableHelpDisplayDialog dialog) {

        dialog.showPrintPreview();
    }

    //==========================================================================
    // Print Preview Button
    //==========================================================================

    /**
     *  Generates a print preview dialog for this help dialog.
     */
    private class PrintPreviewButton extends ToolbarButton {

        /**
         * Captures the enclosing dialog once, so the action handler can pass it to the static
         * runner.
         */
        private final PrintableHelpDisplayDialog dialog =
                PrintableHelpDisplayDialog.this;

        /**
         * Default Constructor
         */
        public PrintPreviewButton() {

            // Fixed English label, used when no locale was given.
            super(IconRetriever.getPrintPreviewIcon(), "Print Preview");
        }

        /**
         * Internationalization Supported Constructor
         *
         * @param locale  Locale of the dialog.
         */
        public PrintPreviewButton(Locale locale) {

            // Label text comes from the localization manager under the key "printPreview".
            super(IconRetriever.getPrintPreviewIcon(),
                  BasicLocalizationManager.getLocalizedString("printPreview"));
        }

        /**
         * Shows the print preview of the help dialog.
         *
         * @param evt ActionEvent
         */
        public void actionPerformed(ActionEvent evt) {

            runPrintPreview(dialog);
        }
    }

    //==========================================================================
    // Print Button
    //==========================================================================

    /**
     *  Prints the contents of the help dialog.
     */
    private class PrintButton extends ToolbarButton {

        private final PrintableHelpDisplayDialog dialog =
                PrintableHelpDisplayDialog.this;

        /**
         * Default Constructor
         */
        public PrintButton() {

            // Fixed English label for the null-locale case.
            super(IconRetriever.getPrinterSmallIcon(), "Print");
        }

        /**
         * Internationalization Supported Constructor
         *
         * @param locale  Locale of the dialog.
         */
        public PrintButton(Locale locale) {

            // Label text comes from the localization manager under the key "print".
            super(IconRetriever.getPrinterSmallIcon(),
                  BasicLocalizationManager.getLocalizedString("print"));
        }

        /**
         * Prints the help dialog while showing the wait cursor.
         *
         * @param evt ActionEvent
         */
        public void actionPerformed(ActionEvent evt) {

            // runPrint is called synchronously, so the wait cursor stays up for the whole print.
            // The default cursor is set only after it returns.
            dialog.setWaitCursor();
            runPrint(dialog);
            dialog.setDefaultCursor();
        }
    }
}

// End of File
