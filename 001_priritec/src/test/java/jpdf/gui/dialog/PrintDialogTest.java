/*
 * Drives the print, page setup and content setup dialogs through their real Swing components. Each
 * dialog is built and shown modally on the event thread, its components are changed there through
 * onEdt, and its buttons are pressed with clickLater, so the test thread stays free to wait for
 * the window to close. After that the tests read what the dialog wrote back. The environment and
 * one owner frame are set up once for the class. Errors routed to the collector fail every test.
 * Global units and print locale are restored after the class.
 */
package jpdf.gui.dialog;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.Window;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.Size2DSyntax;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.NumberUp;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PageRanges;
import javax.print.attribute.standard.SheetCollate;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import jpdf.attribute.ContentFont;
import jpdf.attribute.ContentHeadersOnEveryPage;
import jpdf.attribute.ScaleFactor;
import jpdf.attribute.SizeToFitPageWidth;
import jpdf.attribute.SplitColumns;
import jpdf.gui.DialogTestSupport;
import jpdf.gui.component.MeasurementSpinner;
import jpdf.gui.container.General_2_ContainerPanel;
import jpdf.gui.controller.NumberUpPanel;
import jpdf.gui.controller.PageMarginsPanel;
import jpdf.gui.controller.PageOrientationPanel;
import jpdf.gui.controller.PrinterSelectionPanel;
import jpdf.gui.controller.ScaleFactorPanel;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import priritec.gui.component.spinner.DeltaSpinner;

/**
 * The print, page setup and content setup dialogs: the choices made
 * in their controllers go into the attribute set and print service they hand back; bad input is refused.
 */
public class PrintDialogTest {

    /**
     * The service-formatted Printable flavor handed to every dialog in these tests.
     */
    private static final DocFlavor FLAVOR = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
    /**
     * Static because JUnit makes a new instance per test; created in start and disposed in stop.
     */
    private static JFrame owner;

    @BeforeClass
    public static void start() throws Exception {
        // The environment must be running before any dialog is built; startEnvironment also
        // empties the error list.
        DialogTestSupport.startEnvironment();
        owner = DialogTestSupport.createOwner();
    }

    /**
     * The print locale and the media size units live in ResourceAdministrator for the whole JVM;
     * the setup and locale tests change them, so they are put back here for later test classes.
     */
    @AfterClass
    public static void stop() {
        owner.dispose();
        ResourceAdministrator.setPrintLocale(Locale.getDefault());
        ResourceAdministrator.setMediaSizeUnitsLocal();
    }

    @After
    public void noErrorsReported() {
        // Errors go into the collector instead of an error dialog; it is emptied only in
        // startEnvironment, so an error from one test would also show here after later tests.
        assertTrue("errors: " + errors, errors.isEmpty());
    }

    @Test
    public void printDialogHandsBackTheChosenPrinterPagesCopiesAndNumberUp() throws Exception {
        // Kept so it can be restored at the end, since pressing Print makes the chosen printer the
        // default.
        final PrintService defaultPrinter = PrintManager.getDefaultPrintService();
        final PrintRequestAttributeSet callerSet = jobAttributes();
        final PrintDialog dialog = show(new Callable<PrintDialog>() {
            public PrintDialog call() {
                return new PrintDialog(owner, Locale.getDefault(), callerSet, defaultPrinter, FLAVOR, true);
            }
        });
        onEdt(new Callable<Void>() {
            public Void call() {
                // The first combo box in the printer panel is the printer list; each item whose
                // text contains "Ghostscript PDF" is selected, so with several matches the last
                // one wins.
                JComboBox printers = find(find(dialog, PrinterSelectionPanel.class), JComboBox.class);
                for (int index = 0; index < printers.getItemCount(); index++) {
                    if (String.valueOf(printers.getItemAt(index)).contains("Ghostscript PDF")) {
                        printers.setSelectedIndex(index);
                    }
                }
                choosePages(dialog, "2-3");
                find(find(dialog, General_2_ContainerPanel.CopiesPanel.class), DeltaSpinner.class).setValue(Integer.valueOf(3));
                // The first check box of the copies panel is the collate option, checked below as
                // SheetCollate.COLLATED.
                findAll(find(dialog, General_2_ContainerPanel.CopiesPanel.class), JCheckBox.class).get(0).setSelected(true);
                for (JRadioButton radio : findAll(find(dialog, NumberUpPanel.class), JRadioButton.class)) {
                    if ("4".equals(radio.getText())) {
                        // doClick runs the button's listeners as a user click would, which
                        // setSelected alone does not.
                        radio.doClick(0);
                    }
                }
                return null;
            }
        });
        // the number-up tab shows the chosen count
        assertTrue(find(dialog, JTabbedPane.class).getTitleAt(2).contains("(4)"));
        // Pressed through invokeLater because the dialog is modal; awaitClosed then polls for up
        // to 10 s.
        clickLater(button(dialog, "Print"));
        awaitClosed(dialog);

        PrintService chosen = dialog.getSelectedPrintService();
        assertNotNull(chosen);
        assertEquals("Ghostscript PDF", chosen.getName());
        assertEquals(chosen, dialog.getPrintInfoHolder().getSelectedPrintService());
        // Both the dialog's own set and the set the caller passed in must hold the choices, so the
        // dialog writes them back into the caller's set.
        for (PrintRequestAttributeSet set : new PrintRequestAttributeSet[] {dialog.getPrintInfoHolder().getAttributeSet(), callerSet}) {
            assertEquals("2-3", set.get(PageRanges.class).toString());
            assertEquals(new Copies(3), set.get(Copies.class));
            assertEquals(SheetCollate.COLLATED, set.get(SheetCollate.class));
            assertEquals(new NumberUp(4), set.get(NumberUp.class));
            // The job name came in with the caller's set and no control changes it, so it must
            // pass through unchanged.
            assertEquals("Dialog Test", ((JobName)set.get(JobName.class)).getValue());
        }
        // the chosen printer became the default one
        assertEquals(chosen, PrintManager.getDefaultPrintService());
        // Puts back the default printer that was saved at the start.
        PrintManager.setDefaultPrintService(defaultPrinter);
    }

    @Test
    public void badPagesOrCopiesAreRefusedAndCancelHandsBackNothing() throws Exception {
        final PrintRequestAttributeSet callerSet = jobAttributes();
        final PrintDialog dialog = show(new Callable<PrintDialog>() {
            public PrintDialog call() {
                return new PrintDialog(owner, Locale.getDefault(), callerSet, PrintManager.getDefaultPrintService(), FLAVOR, false);
            }
        });
        onEdt(new Callable<Void>() {
            public Void call() {
                // "3-x" is not a valid range, so pressing Print must bring up the message box and
                // leave the dialog open.
                choosePages(dialog, "3-x");
                return null;
            }
        });
        assertRefused(dialog, "Invalid page ranges");

        onEdt(new Callable<Void>() {
            public Void call() {
                choosePages(dialog, "2");
                // With valid pages "2", the next refusal can only come from the empty copies text.
                find(find(dialog, General_2_ContainerPanel.CopiesPanel.class), DeltaSpinner.class).getTextField2().setText("");
                return null;
            }
        });
        assertRefused(dialog, "Invalid number of copies");

        // After two refused attempts and Cancel, nothing was selected and the caller's set got
        // neither pages nor copies.
        clickLater(button(dialog, "Cancel"));
        awaitClosed(dialog);
        assertNull(dialog.getSelectedPrintService());
        assertFalse(dialog.isActionButtonPressed());
        assertNull(callerSet.get(PageRanges.class));
        assertNull(callerSet.get(Copies.class));
    }

    @Test
    public void setupDialogPutsOrientationMarginsAndScaleIntoTheAttributeSet() throws Exception {
        // Makes the margin spinner work in millimeters, so 25 below means 25 mm; stop resets the
        // units.
        ResourceAdministrator.setMediaSizeUnitsMillimeters();
        final PrintRequestAttributeSet callerSet = jobAttributes();
        final SetupDialog dialog = show(new Callable<SetupDialog>() {
            public SetupDialog call() {
                return new SetupDialog(owner, Locale.getDefault(), callerSet, PrintManager.getDefaultPrintService(), FLAVOR);
            }
        });
        onEdt(new Callable<Void>() {
            public Void call() {
                // The second orientation radio button is landscape, checked below as LANDSCAPE.
                findAll(find(dialog, PageOrientationPanel.class), JRadioButton.class).get(1).doClick(0);
                // the first margin spinner is the top margin
                find(find(dialog, PageMarginsPanel.class), MeasurementSpinner.class).setValue(Integer.valueOf(25));
                // The scale spinner works in percent: 150 becomes a ScaleFactor of 1.5.
                find(find(dialog, ScaleFactorPanel.class), DeltaSpinner.class).setValue(Integer.valueOf(150));
                return null;
            }
        });
        clickLater(button(dialog, "OK"));
        awaitClosed(dialog);

        assertTrue(dialog.isActionButtonPressed());
        assertEquals(OrientationRequested.LANDSCAPE, callerSet.get(OrientationRequested.class));
        assertEquals(1.5f, ((ScaleFactor)callerSet.get(ScaleFactor.class)).getValue(), 0.001f);
        // The margins reach the set as a printable area.
        MediaPrintableArea area = (MediaPrintableArea)callerSet.get(MediaPrintableArea.class);
        assertNotNull(area);
        // the top of the landscape page is the left edge of the portrait paper
        assertEquals(25f, area.getX(Size2DSyntax.MM), 0.6f);
    }

    @Test
    public void contentSetupDialogsPutTheirContentOptionsIntoTheAttributeSet() throws Exception {
        final PrintRequestAttributeSet tableSet = jobAttributes();
        final SetupContentDialog tableDialog = show(new Callable<SetupContentDialog>() {
            public SetupContentDialog call() {
                return SetupContentDialog.createTableComponentContentDialog(owner, Locale.getDefault(), tableSet,
                        PrintManager.getDefaultPrintService(), FLAVOR);
            }
        });
        onEdt(new Callable<Void>() {
            public Void call() {
                find(tableDialog, JTabbedPane.class).setSelectedIndex(1);
                // check clicks only when the state differs, so the result does not depend on the
                // dialog's defaults.
                check(tableDialog, "Fit Page Width", true);
                check(tableDialog, "Split Columns", false);
                check(tableDialog, "Headers on every page", true);
                return null;
            }
        });
        clickLater(button(tableDialog, "OK"));
        awaitClosed(tableDialog);
        // Each content option is stored as its own TRUE or FALSE attribute.
        assertEquals(SizeToFitPageWidth.TRUE, tableSet.get(SizeToFitPageWidth.class));
        assertEquals(SplitColumns.FALSE, tableSet.get(SplitColumns.class));
        assertEquals(ContentHeadersOnEveryPage.TRUE, tableSet.get(ContentHeadersOnEveryPage.class));

        final PrintRequestAttributeSet fontSet = jobAttributes();
        final SetupContentDialog fontDialog = show(new Callable<SetupContentDialog>() {
            public SetupContentDialog call() {
                // The dialog starts from Monospaced plain 12.
                return SetupContentDialog.createFontContentDialog(owner, Locale.getDefault(), fontSet,
                        PrintManager.getDefaultPrintService(), FLAVOR, new Font("Monospaced", Font.PLAIN, 12));
            }
        });
        onEdt(new Callable<Void>() {
            public Void call() {
                // The second combo box is the style list; the family list is left alone.
                findAll(fontDialog, JComboBox.class).get(1).setSelectedIndex(1); // Bold
                // The only delta spinner in this dialog is the size: 12 becomes 16.
                find(fontDialog, DeltaSpinner.class).setValue(Integer.valueOf(16));
                return null;
            }
        });
        clickLater(button(fontDialog, "OK"));
        awaitClosed(fontDialog);
        // Reads the font back out of the set; Monospaced from the start font must survive with the
        // new style and size.
        Font font = ContentFont.getFont(fontSet, null);
        assertEquals(new Font("Monospaced", Font.BOLD, 16), font);
    }

    @Test
    public void dialogTextsAndUnitsFollowThePrintLocale() throws Exception {
        // no locale: the dialog's own English texts
        final PrintDialog plain = show(new Callable<PrintDialog>() {
            public PrintDialog call() {
                // The cast picks the constructor that takes a Locale; with null the dialog uses
                // its built-in English texts.
                return new PrintDialog(owner, (Locale)null, jobAttributes(), PrintManager.getDefaultPrintService(), FLAVOR, false);
            }
        });
        // Only asserts that a button labeled "Print" exists; button throws an AssertionError
        // otherwise.
        button(plain, "Print");
        clickLater(button(plain, "Cancel"));
        awaitClosed(plain);

        // a locale: the texts of the print locale's resource bundle, the units of its country
        try {
            // The US locale shows margins in inches; Germany shows German text with millimeters.
            // The finally block restores the locale even when an assertion fails.
            ResourceAdministrator.setPrintLocale(Locale.US);
            assertDialogShows("Margins (in)");
            ResourceAdministrator.setPrintLocale(Locale.GERMANY);
            assertDialogShows("R\u00e4nder (mm)");
        } finally {
            ResourceAdministrator.setPrintLocale(Locale.getDefault());
        }
    }

    /**
     * Opens a setup dialog, compares its title and the margins panel's border title with the print
     * locale's texts, then cancels through the localized cancel label, since the button text
     * changes with the locale.
     */
    private static void assertDialogShows(String marginsTitle) throws Exception {
        final SetupDialog dialog = show(new Callable<SetupDialog>() {
            public SetupDialog call() {
                return new SetupDialog(owner, Locale.getDefault(), jobAttributes(), PrintManager.getDefaultPrintService(), FLAVOR);
            }
        });
        // The dialog is given Locale.getDefault(), yet its title comes from the print locale set
        // in ResourceAdministrator.
        assertEquals(ResourceAdministrator.getLocalizedString("pageSetup"), dialog.getTitle());
        assertEquals(marginsTitle, ((TitledBorder)find(dialog, PageMarginsPanel.class).getBorder()).getTitle());
        clickLater(button(dialog, ResourceAdministrator.getLocalizedString("button.cancel")));
        awaitClosed(dialog);
    }

    /**
     * A fresh set for each dialog, so tests share no attributes; the job name lets a test see that
     * attributes the dialog doesn't control pass through.
     */
    private static PrintRequestAttributeSet jobAttributes() {
        PrintRequestAttributeSet set = new HashPrintRequestAttributeSet();
        set.add(new JobName("Dialog Test", null));
        return set;
    }

    /**
     * Picks the second radio button of the range panel, the page range choice, and then fills the
     * range field with the text.
     */
    private static void choosePages(Window dialog, String ranges) {
        General_2_ContainerPanel.PrintRangePanel panel = find(dialog, General_2_ContainerPanel.PrintRangePanel.class);
        findAll(panel, JRadioButton.class).get(1).doClick(0);
        find(panel, JTextField.class).setText(ranges);
    }

    /**
     * Sets a check box by its label, clicking it only when its state differs.
     */
    private static void check(Window dialog, String text, boolean selected) {
        AbstractButton box = button(dialog, text);
        if (box.isSelected() != selected) {
            box.doClick(0);
        }
    }

    /** Presses Print, expects the message box about the bad input, closes it, and finds the dialog still open. */
    private static void assertRefused(PrintDialog dialog, String messageStart) throws Exception {
        clickLater(button(dialog, "Print"));
        // Polls for up to 10 s for a showing dialog whose title contains "Invalid Input".
        Window message = awaitWindow("Invalid Input");
        JOptionPane pane = find(message, JOptionPane.class);
        assertTrue(String.valueOf(pane.getMessage()), String.valueOf(pane.getMessage()).startsWith(messageStart));
        // The first button of the message box closes it.
        clickLater(find(message, JButton.class));
        awaitClosed(message);
        // Gives the print dialog 200 ms to close if it was going to, so the check below does not
        // pass just because it ran too early.
        Thread.sleep(200);
        assertTrue(dialog.isShowing());
    }
}
