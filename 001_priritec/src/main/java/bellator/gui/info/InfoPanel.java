/*
 * Displays HTML info pages in a scrollable viewer, and prints or previews that content. Pages come
 * either from resource URLs built from a page name or from HTML strings assembled here. While
 * content loads, a wait cursor is shown on the enclosing window and on the main frame; it is
 * cleared directly or when the viewer reports a loaded page. Link clicks go through an inner
 * listener, which either selects an entry in a link section found up the component tree or loads
 * the URL into the same viewer. Printing and preview share one static attribute set, built once
 * per class.
 */
package bellator.gui.info;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Insets;
import java.net.URL;
import java.util.Locale;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.Size2DSyntax;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

import jpdf.attribute.PageFootNotes;
import jpdf.attribute.ScaleFactor;
import jpdf.attribute.UseBackgroundColor;
import jpdf.gui.component.CloneableHtmlViewer;
import jpdf.gui.dialog.factory.SetupContentPrintDialogFactory;
import jpdf.gui.dialog.factory.SetupNoPrintDialogFactory;
import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.help.PrintableHelpDisplayDialog;
import jpdf.manage.PrintManager;
import jpdf.printer.AbstractComponentPrinter;
import jpdf.printer.EditorPanePrinter;
import jpdf.printer.UnscalableEditorPanePrinter;
import jpdf.utility.PrintUtility;

import priritec.gui.ability.WaitCursorable;
import priritec.gui.component.html.HtmlPane;
import priritec.gui.component.html.LinkHighlighter;
import priritec.gui.manage.MessageDialogs;
import priritec.system.utility.ColorUtility;

import bellator.DemoApplication;
import bellator.gui.DemoDriverFrame;
import bellator.gui.PrintTruncationWarningDialog;
import bellator.gui.help.HelpTopics;

public class InfoPanel extends JPanel
      implements HtmlPane.PageLoadObserver
{
    public static final Color DEFAULT_BACKGROUND = new Color(0xff, 0xff, 0xd2);
    private final CloneableHtmlViewer viewer;
    private boolean enabled = true;
    private boolean scalable = true;

    /**
     * Built once when the class loads and handed to the help dialog by the static block below;
     * because the field is declared before that block, it is already set when the block runs. The
     * set is shared by every panel, so code that needs a different orientation copies it first.
     */
    private static final PrintRequestAttributeSet printAttributes = createPrintAttributes();
    static {
        PrintableHelpDisplayDialog.setPrintAttributeSet(printAttributes);
    }

    public InfoPanel()
    {
        // A font size of -1 fails the positive check in the main constructor, so the viewer keeps
        // its own default size.
        this(DEFAULT_BACKGROUND, Color.RED, -1);
    }
    public InfoPanel(Color borderColor)
    {
        this(DEFAULT_BACKGROUND, borderColor, -1);
    }
    /**
     * A null border color leaves the panel without a border, and a font size of zero or below
     * leaves the viewer's size alone.
     */
    public InfoPanel(Color background, Color borderColor, int fontSize)
    {
        // The panel passes itself to the viewer and is also its page-load observer; loadedHtmlPage
        // is the only place in this class that clears the wait cursor after a successful loadUrl.
        viewer = new CloneableHtmlViewer(true, this);
        viewer.addHyperlinkListener(new LinkListener());
        if (fontSize > 0)
            viewer.setFontSize(fontSize);
        initLayout(background, borderColor);
    }

    /**
     * The result is the value reported by the viewer's shrinkFont; if that throws, the exception
     * goes to the application handler and false is returned.
     */
    public boolean hasPreviousPage()
    {
        boolean result = false;
        try {
            result = viewer.shrinkFont();
        }
        catch (Exception ex) {
            DemoApplication.handleException(ex);
        }
        return result;
    }

    // show html text with the given background
    public void showMessage(String html, Color background)
    {
        // The cursor is cleared right after displayHtml returns, here rather than in
        // loadedHtmlPage, because inline HTML is shown directly.
        showWaitCursor();
        viewer.setBackground(background);
        viewer.displayHtml(html);
        restoreCursor();
    }

    public boolean loadDemoPage(String infoName)
    {
        return loadUrl(DemoApplication.resourceUrlPrefix+infoName+".html", DEFAULT_BACKGROUND);
    }

    public boolean loadDemoPageWithColor(String infoName, Color background)
    {
        return loadUrl(DemoApplication.resourceUrlPrefix+infoName+".html", background);
    }

    public void showInfoMessage(String message, Color background)
    {
        // The color argument becomes the TEXT color of the body, while the pane background is
        // always DEFAULT_BACKGROUND; loadUrl passes red here, so error text appears in red.
        showMessage("<HTML><HEAD><TITLE> Info Message </TITLE></HEAD><BODY TEXT=\""
                    +ColorUtility.toHexString(background)+"\">"+
                    "<P><FONT Size=+1> "+message+" </FONT></P> "+
                    "</BODY>"+
                    "</HTML>",
                    DEFAULT_BACKGROUND);
    }

    public void showNarrativePage(String title)
    {
        // Builds a fixed page with the title used both as the document title and as a large
        // centred heading, followed by placeholder text.
        showMessage("<HTML><HEAD><TITLE>"+title+"</TITLE>"
                        +"</HEAD>"
                        +"<BODY> "
                        +"<FONT Size=+0>"
                        +"<CENTER>"
                        +"<FONT Size=+2> "+title+" </FONT> "
                        +"</CENTER>"
                        +"<BR> The narrative goes here... "
                        +"</FONT> "
                        +"</BODY>"
                        +"</HTML>",
                    DEFAULT_BACKGROUND);
    }

    public boolean hasNextPage()
    {
        boolean result = false;
        try {
            // Mirrors hasPreviousPage but calls growFont; it also returns false when the call
            // throws.
            result = viewer.growFont();
        }
        catch (Exception ex) {
            DemoApplication.handleException(ex);
        }
        return result;
    }

    // ---------------------
    //   HtmlPane.PageLoadObserver
    // ---------------------

    public void loadedHtmlPage(URL url)
    {
        // Closes the wait cursor that loadUrl leaves on until the viewer reports the page as
        // loaded.
        restoreCursor();
    }

    public void printInBackground()
    {
        // The work runs on a new thread, so the possible orientation dialog and the print call do
        // not run inline in the caller.
        Runnable cmd = new Runnable()
        {
            public void run()
            {
                // Starts as the shared set and is replaced by a copy only when landscape is
                // chosen, so the shared set keeps its portrait setting for later jobs.
                PrintRequestAttributeSet attrSet = printAttributes;

                // adjust orientation settings in the attribute set if need be
                if ((OrientationRequested) attrSet.get(OrientationRequested.class) == OrientationRequested.PORTRAIT) {
                    MediaPrintableArea mediaArea = (MediaPrintableArea) printAttributes.get(MediaPrintableArea.class);
                    // The printable width is converted from inches to points at 72 per inch, so a
                    // 7.5 inch area gives 540. If the viewer's minimum width exceeds that, the
                    // user is asked how to print.
                    int minWidth = (int) (mediaArea.getWidth(Size2DSyntax.INCH)*72);
                    int compWidth = viewer.getMinimumSize().width;
                    if (compWidth > minWidth) {
                        // ask user about orientation
                        PrintTruncationWarningDialog dlg = new PrintTruncationWarningDialog();
                        // A null answer means the user cancelled, and nothing is printed.
                        if (dlg.getPrintOrientationRequested() == null)
                            return;     // user cancelled re orientation

                        // A portrait answer keeps the shared set unchanged and prints as is.
                        if (dlg.getPrintOrientationRequested() == OrientationRequested.LANDSCAPE) {
                            // must clone attribute set to change orientation
                            attrSet = new HashPrintRequestAttributeSet(attrSet);
                            attrSet.add(OrientationRequested.LANDSCAPE);
                        }
                    }
                }

                // perform printing
                AbstractComponentPrinter printer = createPrinter(attrSet);
                // The printer and the print job both receive the possibly copied set, so a
                // landscape choice reaches both.
                PrintManager.printPrintable(printer, attrSet);
            }
        };
        new Thread(cmd).start();
    }

    // show print preview dialog
    public void showPrintPreview()
    {
        // Preview uses the shared set directly, without the width check that printInBackground
        // performs.
        AbstractComponentPrinter printer = createPrinter(printAttributes);

        showWaitCursor();
        PreviewPrintableDialog dlg = new PreviewPrintableDialog(DemoDriverFrame.getInstance(), printer);
        // The dialog factory depends on test mode, matching the test-mode choices made in
        // createPrintAttributes.
        if (DemoApplication.isInTestMode())
            dlg.setDialogFactory(new SetupContentPrintDialogFactory());
        else {
            dlg.setDialogFactory(new SetupNoPrintDialogFactory());
        }
        // Changes made in the preview are not stored as print defaults.
        dlg.setSavingPrintDefaults(false);
        // The cursor is restored before setVisible, so it is not left busy while the dialog is
        // shown.
        restoreCursor();
        dlg.setVisible(true);
    }

    public void reload()
    {
        try {
            // Exceptions are passed to the application handler rather than propagated.
            viewer.reload();
        }
        catch (Exception ex) {
            DemoApplication.handleException(ex);
        }
    }

    protected boolean isScalable()
    {
        return scalable;
    }

    /**
     * scalable is never changed in this class, so the scalable printer is chosen unless a subclass
     * overrides isScalable. Either printer gets the given attribute set, no margin and page-break
     * adjustment.
     */
    private AbstractComponentPrinter createPrinter(PrintRequestAttributeSet attrSet)
    {
        EditorPanePrinter printer = null;
        if (isScalable())
            printer = new EditorPanePrinter(viewer, "Info Panel");
        else
            printer = new UnscalableEditorPanePrinter(viewer, "Info Panel");
        printer.setAttributeSet(attrSet);

        printer.setMargin(NO_MARGIN);
        printer.setToAdjustPageBreaks();
        return printer;
    }

    /**
     * Create print attribute set for this component
     */
    private static PrintRequestAttributeSet createPrintAttributes()
    {
        // create print attributes
        PrintRequestAttributeSet attrSet = new HashPrintRequestAttributeSet();
        // The utility call supplies the base attributes; the job name, scale factor, background
        // use and footers below are added on top.
        PrintUtility.updateAttributeSet(false,
                                        0.5f, 0.4f, 0.3f, 0.3f,
                                        attrSet, false);
        attrSet.add(new JobName("JPDF Demo", Locale.getDefault()));
        // Test mode prints at full scale with background colours and a red footer; otherwise
        // content is scaled to 0.85 without background, with a grey footer.
        if (DemoApplication.isInTestMode()) {
            attrSet.add(new ScaleFactor(1f));
            attrSet.add(UseBackgroundColor.TRUE);
            attrSet.add(new PageFootNotes("Copyright \u00a9 2003-2009 Example Vendor.  All rights reserved.",
                                "",
                                "[-s-]",
                                Color.RED));
        }
        else {
            attrSet.add(new ScaleFactor(0.85f));
            attrSet.add(UseBackgroundColor.FALSE);
            attrSet.add(new PageFootNotes("Copyright \u00a9 2003-2009 Example Vendor.  All rights reserved.",
                                "",
                                "www.vendor.example",
                                Color.GRAY));
        }
        return attrSet;
    }

    /**
     * Only read by createPrinter, which runs after class initialization, so its position after
     * printAttributes does not matter.
     */
    private static final Insets NO_MARGIN = new Insets(0, 0, 0, 0);

    private boolean loadUrl(String urlText, Color background)
    {
        URL url = viewer.getPage();
        boolean success = false;

        // Loads only when nothing is shown yet or a different URL is shown; the comparison is on
        // string forms, and an identical URL text counts as success without reloading.
        if (url == null || !url.toString().equals(urlText)) {
            viewer.setBackground(background);
            showWaitCursor();
            try {
                // On success the wait cursor stays until loadedHtmlPage; on failure
                // showInfoMessage clears it through showMessage.
                viewer.loadPage(new URL(urlText));
                success = true;
            }
            catch (Exception ex) {
                showInfoMessage(ex.toString(), Color.RED);  // show the error
                DemoApplication.handleException(ex);
            }
        }
        else
            success = true;     // already loaded

        return success;
    }

    /**
     * Walks up the parent chain to the nearest InfoPanel3 and asks it for the named section;
     * returns null when there is no such ancestor, otherwise whatever findItem returns.
     */
    private InfoLinkSection findLinkPanel(String panelName)
    {
        InfoLinkSection panel = null;
        InfoPanel3 parent = null;
        Container container = getParent();
        while (container != null)
            if (container instanceof InfoPanel3) {
                parent = (InfoPanel3)container;
                break;
            }
            else
                container = container.getParent();
        if (parent != null)
            panel = parent.findItem(panelName);
        return panel;
    }

    private void initLayout(Color background, Color borderColor)
    {
        setLayout(new BorderLayout());
        if (borderColor != null)
            setBorder(BorderFactory.createLineBorder(borderColor, 2));
        add(viewer.createScrollPanel(), BorderLayout.CENTER);
        viewer.setBackground(background);
    }

    private void restoreCursor()
    {
        // Clears the cursor on the top-level window when it is WaitCursorable, and also on the
        // main frame when that window is something else, so both are reset when the panel sits in
        // a separate dialog.
        DemoDriverFrame frame = DemoDriverFrame.getInstance();
        Container container = getTopLevelAncestor();
        if (container instanceof WaitCursorable) {
            WaitCursorable window = (WaitCursorable) container;
            window.setDefaultCursor();
        }
        if (container != frame)
            frame.setDefaultCursor();
    }

    private void showWaitCursor()
    {
        // Mirrors restoreCursor, so each wait cursor set here has a matching reset on the same
        // windows.
        DemoDriverFrame frame = DemoDriverFrame.getInstance();
        Container container = getTopLevelAncestor();
        if (container instanceof WaitCursorable) {
            WaitCursorable window = (WaitCursorable) container;
            window.setWaitCursor();
        }
        if (container != frame)
            frame.setWaitCursor();
    }

    /**
     * Routes hyperlink clicks in the viewer by the form of the URL.
     */
    private class LinkListener extends LinkHighlighter
    {
        protected void openLink(URL url)
        {
            InfoLinkSection panel = null;
            String protocol = url.getProtocol(),
                   host = url.getHost(),
                   file = url.getFile();

            // Only file URLs are accepted; any other protocol is reported in a message dialog.
            if (!protocol.equalsIgnoreCase("file"))
                reportLinkError(url, "Invalid Protocol: "+protocol);
            else if (host.length() >= 9 && host.substring(0, 9).equalsIgnoreCase("demolink.")) {
                String panelName;
                panelName = host.substring(9);
                if (file.charAt(0) == '/')
                    file = file.substring(1);
                // "helpTopic" skips the ancestor search and uses the help topics section.
                if (panelName.equalsIgnoreCase("helpTopic"))
                    panel = HelpTopics.getLinkPanel();
                else
                    panel = findLinkPanel(panelName);
                if (panel != null) {
                    // A section that does not accept the entry name is reported as an invalid info
                    // file.
                    if (!panel.selectLinkByName(file))
                        reportLinkError(url, "Invalid Info File: "+file);
                }
                else
                    reportLinkError(url, "Invalid Link Panel Name: "+panelName);
            }
            else {
                try {
                    // Any other file URL is loaded straight into this viewer, and failures go to
                    // the application handler.
                    viewer.loadPage(url);
                }
                catch (Exception ex) {
                    DemoApplication.handleException(ex);
                }
            }
        }

        private void reportLinkError(URL url, String msg)
        {
            MessageDialogs.showMessage("Invalid Link URL", "Invalid link URL: "+url+"\n  "+msg);
        }

    }
}
