/*
 * Opens the print preview dialog over a 150-row table printer, waits for its first paint, and then
 * drives it the way a user would: toolbar buttons, page image export, the page setup and print
 * dialogs, and the scale combo box. One owner frame is made once for the class and parents every
 * dialog. Each test stores its dialog in a field, and the after-test hook disposes that dialog and
 * fails the test if `DialogTestSupport` collected any errors. The environment has to be started
 * before the owner is created, and the static preview settings are set before any dialog is built.
 */
package jpdf.gui.preview2;

import static jpdf.gui.DialogTestSupport.awaitClosed;
import static jpdf.gui.DialogTestSupport.awaitWindow;
import static jpdf.gui.DialogTestSupport.button;
import static jpdf.gui.DialogTestSupport.clickLater;
import static jpdf.gui.DialogTestSupport.errors;
import static jpdf.gui.DialogTestSupport.find;
import static jpdf.gui.DialogTestSupport.findAll;
import static jpdf.gui.DialogTestSupport.onEdt;
import static jpdf.gui.DialogTestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Destination;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import jpdf.attribute.ScaleFactor;
import jpdf.gui.DialogTestSupport;
import jpdf.gui.container.General_2_ContainerPanel;
import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.gui.controller.PageOrientationPanel;
import jpdf.gui.preview2.toolbar.PageNavigationToolbarPanel;
import jpdf.gui.preview2.toolbar.ScaleFactorToolbarPanel;
import jpdf.manage.ResourceAdministrator;
import jpdf.printer.TableComponentPrinter;
import jpdf.report.ReportFactory;
import jpdf.report.ReportPrinter;
import jpdf.report.ReportStandardizer;
import jpdf.report.table.TableSectionOptions;
import jpdf.report.table.data.TableData;
import priritec.gui.component.combo.PercentageComboBox;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The preview dialog over a printer of several pages: its pages show,
 * it pages through them, fits a page, exports page images, and hands page setup and printing on.
 */
public class PreviewPrintableDialogTest {

    /**
     * Holds the image and PostScript files the tests write; the folder is created afresh for each
     * test and removed after it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Created once in `start` and disposed in `stop`, so every test's dialog shares this parent.
     */
    private static JFrame owner;
    /**
     * Set by `openPreview`; the after-test hook reads it to close whatever the test left open.
     */
    private PreviewPrintableDialog dialog;

    @BeforeClass
    public static void start() throws Exception {
        DialogTestSupport.startEnvironment();
        owner = DialogTestSupport.createOwner();
        // These static settings are applied once, before any dialog exists, so every test's dialog
        // starts with them.
        PreviewPrintableDialog.setToUsePreviousState(false);
        PreviewPrintableDialog.setDefaultDisplaySize(800, 700);
    }

    @AfterClass
    public static void stop() {
        owner.dispose();
    }

    /**
     * The dialog is disposed on the event thread and waited for, so it has closed before the error
     * check runs. A dialog that a print request already closed is skipped.
     */
    @After
    public void closeAndCheckErrors() throws Exception {
        if ((dialog != null) && dialog.isShowing()) {
            SwingUtilities.invokeAndWait(new Runnable() { public void run() { dialog.dispose(); } });
        }
        assertTrue("errors: " + errors, errors.isEmpty());
    }

    @Test
    public void previewShowsThePagesPagesThroughThemAndFitsAPage() throws Exception {
        // a fresh repaint manager paints through Swing's per-window buffer, as in a program that starts
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { RepaintManager.setCurrentManager(new RepaintManager()); } });
        // 150 rows of five text columns need several pages, so the dialog has pages to navigate
        // through.
        final PreviewPrintableControlPanel control = openPreview(tablePrinter(150)).getPreviewControlPanel();
        final int pageCount = control.getPageCount();
        assertTrue("pages: " + pageCount, pageCount >= 3);
        // The navigation toolbar shows the total as a label such as "of 4".
        assertTrue(labelTexts().contains("of " + pageCount));

        // the first page is painted on screen: white paper with dark text in the page view
        assertTrue("no page on screen", darkPixelsOnScreen() > 100);

        // `onEdt` runs the button press on the event thread and waits for it, so the page index
        // can be read right after. `doClick(0)` presses without the usual visible delay.
        onEdt(new Callable<Void>() {
            public Void call() {
                toolbarButton("navitageToPage.last").doClick(0);
                return null;
            }
        });
        // Page indices start at 0 while the page field shows numbers starting at 1. With 4 pages,
        // the last index is 3 and the field shows "4".
        assertEquals(pageCount - 1, control.getCurrentPageIndex());
        assertEquals(String.valueOf(pageCount), pageField().getText());
        onEdt(new Callable<Void>() {
            public Void call() {
                toolbarButton("navitageToPage.previous").doClick(0);
                return null;
            }
        });
        // One step back from the last page: with 4 pages the index goes from 3 to 2.
        assertEquals(pageCount - 2, control.getCurrentPageIndex());
        onEdt(new Callable<Void>() {
            public Void call() {
                toolbarButton("navitageToPage.first").doClick(0);
                return null;
            }
        });
        assertEquals(0, control.getCurrentPageIndex());
        assertEquals("1", pageField().getText());

        // The scale is read in the same event-thread call as the click, so it is the scale right
        // after the fit.
        final float zoom = onEdt(new Callable<Float>() {
            public Float call() {
                toolbarButton("zoomFitPage").doClick(0);
                return pageView().getScale();
            }
        });
        Rectangle view = ((JViewport)pageView().getParent()).getViewRect();
        PreviewPageView pageView = pageView();
        // Fitting has to shrink the page, and the scaled page must then fit inside the viewport's
        // visible area in both width and height.
        assertTrue("zoom " + zoom, zoom < 1f);
        assertTrue(pageView.spatialInfo.pageHeight <= view.height);
        assertTrue(pageView.spatialInfo.pageWidth <= view.width);
        // The percentage can show either as a label or in the editable zoom field. It is rounded:
        // a scale of 0.734 is looked for as "73%".
        assertTrue(labelTexts().contains(Math.round(zoom * 100) + "%") || zoomFieldShows(Math.round(zoom * 100)));
    }

    @Test
    public void pageImagesAreWrittenAsPngOrJpeg() throws Exception {
        openPreview(tablePrinter(150));
        File png = folder.newFile("page.png");
        File jpeg = folder.newFile("page.jpg");
        final int last = dialog.getPreviewControlPanel().getPageCount() - 1;

        // The second argument is the page index. A valid index returns true and one past the last
        // returns false, with nothing raised.
        assertTrue(dialog.writePageImageFile(png, last, false, false));
        assertTrue(dialog.writePageImageFile(jpeg, 0, true, true));
        assertFalse(dialog.writePageImageFile(folder.newFile("none.png"), last + 1, false, false));

        BufferedImage pngImage = ImageIO.read(png);
        BufferedImage jpegImage = ImageIO.read(jpeg);
        PreviewPageView pageView = pageView();
        // With both flags false the image is the page view's scaled page size plus 2 pixels in
        // each direction; a page width of 500 gives a 502-pixel image.
        assertEquals(pageView.spatialInfo.pageWidth + 2, pngImage.getWidth());
        assertEquals(pageView.spatialInfo.pageHeight + 2, pngImage.getHeight());
        // with decorations the image leaves room for the page's shadow
        assertTrue(jpegImage.getWidth() > pngImage.getWidth());
        assertTrue(darkPixels(pngImage, new Rectangle(0, 0, pngImage.getWidth(), pngImage.getHeight())) > 100);

        // a report lays out its page within the clip a printer job gives: the imageable area
        PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
        // A report with a one-row table fits on one page, so index 0 writes and index 1 is
        // refused.
        ReportStandardizer.addReportAttributes(attributes, "Report", new ReportStandardizer.PageOptionsInches(false, 0.5F));
        final ReportPrinter report = ReportFactory.createReportPrinter("Report",
            new TableSectionOptions(attributes, new TableData(new String[] {"Item"}, new Object[][] {{"One"}}), null));
        onEdt(new Callable<Void>() {
            public Void call() {
                // The new printable is set on the event thread, and the image calls that follow
                // use it.
                dialog.getPreviewControlPanel().setPrintable(report);
                return null;
            }
        });
        assertTrue(dialog.writePageImageFile(folder.newFile("report.png"), 0, false, false));
        assertFalse(dialog.writePageImageFile(folder.newFile("report2.png"), 1, false, false));
    }

    @Test
    public void pageSetupChangesRepaginateThePreview() throws Exception {
        final PreviewPrintableControlPanel control = openPreview(tablePrinter(150)).getPreviewControlPanel();
        final int portraitPages = control.getPageCount();
        // The page setup dialog is modal, so it is opened later on the event thread; calling it
        // directly would block this test until the dialog closed.
        SwingUtilities.invokeLater(new Runnable() { public void run() { dialog.displayPageSetupDialog(); } });
        final Window setup = awaitWindow(AbstractPrintDialog.class);
        onEdt(new Callable<Void>() {
            public Void call() {
                // Clicks the second radio button of the orientation panel. The assertion below
                // shows that this choice is landscape.
                findAll(find(setup, PageOrientationPanel.class), JRadioButton.class).get(1).doClick(0);
                return null;
            }
        });
        clickLater(button(setup, "OK"));
        awaitClosed(setup);
        // An empty task on the event thread runs only after the events the OK button queued, so
        // repagination has finished before the page count is read.
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });

        assertEquals(OrientationRequested.LANDSCAPE, dialog.getPrintInfoHolder().getAttributeSet().get(OrientationRequested.class));
        // A landscape page is shorter, so the 150 rows need more pages than in portrait.
        assertTrue(control.getPageCount() + " landscape pages, " + portraitPages + " portrait", control.getPageCount() > portraitPages);
        assertTrue(labelTexts().contains("of " + control.getPageCount()));
    }

    @Test
    public void printFromThePreviewPrintsTheChosenPagesAndCloses() throws Exception {
        File output = new File(folder.getRoot(), "preview.ps");
        TableComponentPrinter printer = tablePrinter(150);
        // The job writes to a file through the Destination attribute instead of going to a real
        // printer.
        printer.getAttributeSet().add(new Destination(output.toURI()));
        openPreview(printer);

        // The print dialog is modal, so it is opened later on the event thread, and this thread
        // waits for it to appear.
        SwingUtilities.invokeLater(new Runnable() { public void run() { dialog.performPrintAction(); } });
        final Window print = awaitWindow(AbstractPrintDialog.class);
        onEdt(new Callable<Void>() {
            public Void call() {
                General_2_ContainerPanel.PrintRangePanel range = find(print, General_2_ContainerPanel.PrintRangePanel.class);
                // Chooses the second option of the range panel and types "2", so only one page is
                // printed.
                findAll(range, JRadioButton.class).get(1).doClick(0);
                find(range, JTextField.class).setText("2");
                return null;
            }
        });
        clickLater(button(print, "Print"));
        awaitClosed(print);
        // After the print dialog, the preview itself closes, and it records that a print request
        // closed it.
        awaitClosed(dialog);
        assertTrue(dialog.isClosedDueToPrintRequest());

        // The PostScript is written after the dialogs close, so the file is polled for up to 15
        // seconds until it contains the end-of-file marker.
        long end = System.currentTimeMillis() + 15000;
        String postScript = "";
        while (System.currentTimeMillis() < end) {
            if (output.length() > 0) {
                postScript = new String(Files.readAllBytes(output.toPath()), StandardCharsets.ISO_8859_1);
                if (postScript.contains("%%EOF")) {
                    break;
                }
            }
            Thread.sleep(100);
        }
        // Splitting with limit -1 keeps trailing empty parts, so the marker count is the number of
        // parts minus one. Exactly one page is expected.
        assertEquals(1, postScript.split("%%Page: ", -1).length - 1);
    }

    @Test
    public void aScaleTypedIntoTheToolbarIsTheScaleTheAttributeSetGets() throws Exception {
        final PreviewPrintableControlPanel control = openPreview(tablePrinter(150)).getPreviewControlPanel();
        onEdt(new Callable<Void>() {
            public Void call() {
                PercentageComboBox scale = find(find(dialog, ScaleFactorToolbarPanel.class), PercentageComboBox.class);
                ((JTextField) scale.getEditor().getEditorComponent()).setText("150%");
                // the combo box commits its editor so when the user leaves the field
                scale.actionPerformed(new ActionEvent(scale.getEditor(), 0, ""));
                return null;
            }
        });
        // "150%" becomes the scale factor 1.5 in the control panel's attribute set.
        assertEquals(1.5f, ((ScaleFactor) control.getPrintAttributeSet().get(ScaleFactor.class)).getValue(), 0.001f);
    }

    private PreviewPrintableDialog openPreview(final TableComponentPrinter printer) throws Exception {
        // `show` builds and shows the dialog through the Callable.
        dialog = show(new Callable<PreviewPrintableDialog>() {
            public PreviewPrintableDialog call() {
                return new PreviewPrintableDialog(owner, printer);
            }
        });
        // let the first paint happen
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
        return dialog;
    }

    private static TableComponentPrinter tablePrinter(int rows) {
        // Every cell gets distinct text, so each page has dark text that can be counted on screen
        // and in images.
        DefaultTableModel model = new DefaultTableModel(rows, 5);
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < 5; col++) {
                model.setValueAt("Row " + row + " col " + col, row, col);
            }
        }
        JTable table = new JTable(model);
        // A table that is never added to a shown window keeps a zero size, so it is given its
        // preferred size before being printed.
        table.setSize(table.getPreferredSize());
        return new TableComponentPrinter(table, "Preview Test");
    }

    private AbstractButton toolbarButton(String toolTipKey) {
        // Buttons are found by their localized tooltip, so the keys are passed exactly as the
        // resources spell them.
        String toolTip = ResourceAdministrator.getLocalizedString(toolTipKey);
        for (AbstractButton button : findAll(dialog, AbstractButton.class)) {
            if (toolTip.equals(button.getToolTipText())) {
                return button;
            }
        }
        // Fails the test with the tooltip text if no button matches.
        throw new AssertionError("No toolbar button \"" + toolTip + "\"");
    }

    private JTextField pageField() {
        return find(find(dialog, PageNavigationToolbarPanel.class), JTextField.class);
    }

    private PreviewPageView pageView() {
        return find(dialog, PreviewPageView.class);
    }

    private String labelTexts() {
        StringBuilder texts = new StringBuilder();
        // Label texts are joined with '|' into one string, so a caller can test any label with a
        // single `contains`.
        for (javax.swing.JLabel label : findAll(dialog, javax.swing.JLabel.class)) {
            texts.append(label.getText()).append('|');
        }
        return texts.toString();
    }

    private boolean zoomFieldShows(int percent) {
        for (JTextField field : findAll(dialog, JTextField.class)) {
            if (field.getText().trim().equals(percent + "%")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Grabs the pixels actually on screen over the viewport's visible area. This needs the dialog
     * to be shown and not covered by another window.
     */
    private int darkPixelsOnScreen() throws Exception {
        JViewport viewport = (JViewport)pageView().getParent();
        Rectangle view = viewport.getVisibleRect();
        Point origin = viewport.getLocationOnScreen();
        BufferedImage screen = new Robot().createScreenCapture(new Rectangle(origin.x, origin.y, view.width, view.height));
        return darkPixels(screen, new Rectangle(0, 0, screen.getWidth(), screen.getHeight()));
    }

    /**
     * Counts the pixels whose red, green and blue add up to less than 200 out of 765. For example,
     * (60,60,60) sums to 180 and counts, while (100,100,100) sums to 300 and does not. `new
     * Color(int)` ignores alpha.
     */
    private static int darkPixels(BufferedImage image, Rectangle area) {
        int count = 0;
        for (int y = area.y; y < area.y + area.height; y++) {
            for (int x = area.x; x < area.x + area.width; x++) {
                Color color = new Color(image.getRGB(x, y));
                if (color.getRed() + color.getGreen() + color.getBlue() < 200) {
                    count++;
                }
            }
        }
        return count;
    }
}
