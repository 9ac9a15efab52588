/*
 * Sends print jobs through `PrintManager` and checks what reaches the output files and the
 * observers. `Pages` is a printable that records the page indices and orientations it is asked
 * for. `Job` records the submitted and finished events and releases a latch, and `print` submits a
 * job and waits up to 30 seconds for that latch. A replacement error handler, installed once for
 * the class, collects errors into a static list that is cleared before each test and checked by
 * most tests. Output goes to files named by a Destination attribute; PostScript pages are counted
 * by their "%%Page:" markers. Ghostscript tests need `gs` on PATH and call `prepareGhostscript`
 * before any PDF job.
 */
package jpdf.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.Destination;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.PageRanges;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jpdf.attribute.CoverPage;
import jpdf.attribute.FileDestinationType;
import jpdf.attribute.PrintPageOddEven;
import jpdf.diagnostics.JpdfPrintJobException;
import jpdf.printable.AttributeSetPrintable;
import jpdf.utility.AttributeSetFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import priritec.system.manage.BasicApplicationManager;
import priritec.system.manage.ErrorHandler;

/** Print jobs through PrintManager to the stand-in printer, to PDF and to images. */
public class PrintManagerTest {

    /**
     * Each test writes its PostScript, PDF and image files here, in a folder made anew for that
     * test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The errors the jobs hand to the error handler; no dialog pops up. */
    private static final List<Throwable> errors = Collections.synchronizedList(new ArrayList<Throwable>());
    /**
     * Saved before the collecting handler is installed and put back after the class, so other
     * tests get the handler they had.
     */
    private static ErrorHandler previousHandler;

    @BeforeClass
    public static void startEnvironment() throws Exception {
        // Initialization runs only if nothing has initialized yet; a second call shows a warning
        // dialog, as `environmentStartsOnlyOnce` shows.
        if (!BasicApplicationManager.isInitialized()) {
            PrintManager.initializeEnvironment();
        }
        previousHandler = BasicApplicationManager.getErrorHandler();
        // The handler only collects. A plain message is wrapped in an Exception so that every
        // entry in the list is a Throwable.
        BasicApplicationManager.setErrorHandler(new ErrorHandler() {
            public void displayErrorMessage(String globalMessage, String errorMessage) { errors.add(new Exception(errorMessage)); }
            public void handleError(Throwable throwable, boolean convertToWarning) { errors.add(throwable); }
            public void handleUncaughtError(Throwable throwable) { errors.add(throwable); }
        });
    }

    @AfterClass
    public static void restoreErrorHandler() {
        BasicApplicationManager.setErrorHandler(previousHandler);
    }

    @Before
    public void clearErrors() {
        // Emptied before each test, so each test's assertions about errors see only what its own
        // jobs reported.
        errors.clear();
    }

    /** Numbered pages; records the pages it is asked to print, in order, and their orientation. */
    static class Pages implements Printable {
        final int count;
        final List<Integer> printed = Collections.synchronizedList(new ArrayList<Integer>());
        final List<Integer> orientations = Collections.synchronizedList(new ArrayList<Integer>());
        /**
         * -1 matches no page index, so no cancel happens unless a test sets a page.
         */
        int cancelAt = -1;
        boolean cancelSeen;

        Pages(int count) { this.count = count; }

        /**
         * Indices from `count` upward return NO_SUCH_PAGE, which ends a Printable job after page
         * `count - 1`.
         */
        public int print(Graphics g, PageFormat pf, int pageIndex) {
            if (pageIndex >= count) return NO_SUCH_PAGE;
            // Cancels from inside the job's own page call and records whether the manager reports
            // the cancel at once.
            if (pageIndex == cancelAt) {
                PrintManager.cancelPrintJob();
                cancelSeen = PrintManager.isPrintJobCancelled();
            }
            // A page may be asked for more than once in a row; only a change of index is recorded,
            // so three pages give [0, 1, 2] however often each is drawn.
            if (printed.isEmpty() || printed.get(printed.size() - 1) != pageIndex) {
                printed.add(pageIndex);
                orientations.add(pf.getOrientation());
            }
            // a mark whose place tells the page
            g.fillRect((int) pf.getImageableX() + 20 * pageIndex, (int) pf.getImageableY(), 10, 10);
            return PAGE_EXISTS;
        }
    }

    /** The events of one job, in order. */
    static class Job implements PrintJobObserver {
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch finished = new CountDownLatch(1);
        URI finishedUri;
        boolean success;

        public void submittedPrintJob(PrintService printService, URI uri, String jobName, boolean isPreviewing) {
            // " (test)" is added when the job is submitted as a test job, which the test-job test
            // looks for.
            events.add("submitted " + printService.getName() + " " + jobName + (isPreviewing ? " (test)" : ""));
        }

        /**
         * Stores the outcome before releasing the latch, so a thread returning from `await` sees
         * the URI and the result.
         */
        public void finishedPrintJob(PrintService printService, URI uri, String jobName, boolean ok, String message) {
            finishedUri = uri;
            success = ok;
            events.add("finished " + ok + " " + message);
            finished.countDown();
        }

        PrintManager.PrintJobOptions options() {
            PrintManager.PrintJobOptions options = new PrintManager.PrintJobOptions();
            // Not saving the service as the default keeps jobs from changing the default printer
            // that later tests compare against.
            options.setPrintServiceSavedAsDefault(false);
            options.setPrintJobObserver(this);
            return options;
        }

        Job await() throws InterruptedException {
            // Fails if no finish event arrives within 30 seconds, instead of hanging.
            assertTrue("the print job did not finish", finished.await(30, TimeUnit.SECONDS));
            return this;
        }

        /**
         * After `await`, the last event is the finish event, such as "finished false Print Job
         * Cancelled".
         */
        String last() { return events.get(events.size() - 1); }
    }

    private static PrintRequestAttributeSet letterTo(File file) {
        // The image test treats the imageable origin as 36 points, that is 0.5 inch at 72 points
        // per inch on a letter page.
        PrintRequestAttributeSet set = AttributeSetFactory.buildNew(false, MediaSizeName.NA_LETTER, 0.5f);
        set.add(new Destination(file.toURI()));
        return set;
    }

    private static Job print(Printable printable, PrintRequestAttributeSet set) throws InterruptedException {
        Job job = new Job();
        // A null service means the default printer, whose name shows in the submitted event.
        PrintManager.printPrintable(printable, set, null, job.options());
        return job.await();
    }

    private static String read(File file) throws IOException {
        // ISO-8859-1 turns each byte into exactly one char, so PostScript and PDF bytes read
        // without decoding errors.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    }

    private static int pageCount(File postscript) throws IOException {
        // A limit of -1 keeps trailing empty parts, so the page count is always the number of
        // parts minus one: "a%%Page:b%%Page:" gives 3 parts and 2 pages.
        return read(postscript).split("%%Page:", -1).length - 1;
    }

    /**
     * Checks the condition first, then every 50 ms, and fails after about 20 seconds.
     */
    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(50);
        }
    }

    private static File ghostscriptDir() {
        // Returns the first directory on PATH that holds an executable `gs`.
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            if (new File(dir, "gs").canExecute()) return new File(dir);
        }
        throw new AssertionError("Ghostscript (gs) is not installed");
    }

    private static void prepareGhostscript(jpdf.ability.FileProcessor processor) throws Exception {
        // The processor is called with the PostScript file before Ghostscript; null sets no
        // processor. The same printer name is used throughout, so each call resets the setup to a
        // known one.
        GhostscriptPrintingOptions options = new GhostscriptPrintingOptions(ghostscriptDir().getPath(), "Ghostscript PDF", false);
        options.postscriptFileProcessor = processor;
        PrintCustomizationFacade.prepareForGhostscriptPrinting(options);
    }

    /**
     * Depth-first search that returns the first component of the type, or null.
     */
    private static <T> T find(Container container, Class<T> type) {
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void printablePagesReachThePrinterAndTheObserversHearTheJobInOrder() throws Exception {
        final List<String> statuses = Collections.synchronizedList(new ArrayList<String>());
        PrintJobStatusObserver statusObserver = new PrintJobStatusObserver() {
            public void statussedPrintJob(String name, String msg) { statuses.add(msg); }
        };
        // The status observer is removed in `finally`, so later tests never feed it.
        PrintCustomizationFacade.addPrintJobStatusObserver(statusObserver);
        File file = new File(folder.getRoot(), "three.ps");
        Pages pages = new Pages(3);
        Job job;
        try {
            job = print(pages, letterTo(file));
        } finally {
            PrintCustomizationFacade.removePrintJobStatusObserver(statusObserver);
        }

        assertTrue(read(file).startsWith("%!PS"));
        assertEquals(3, pageCount(file));
        assertEquals(Arrays.asList(0, 1, 2), pages.printed);
        // The expected title comes from the manager itself for this printable, so the test does
        // not depend on how titles are made.
        String title = PrintManager.computePrintJobTitle(pages);
        assertEquals(Arrays.asList("submitted " + PrintManager.getDefaultPrintService().getName() + " " + title,
                                   "finished true Print Job Completed"), job.events);
        assertEquals(file.toURI(), job.finishedUri);
        // Only the first status message is checked.
        assertEquals("Starting Print Job", statuses.get(0));
        assertEquals(Collections.emptyList(), errors);
    }

    @Test
    public void pageRangesOddEvenCopiesAndCoverPageShapeThePrintedPages() throws Exception {
        // odd pages of non-contiguous ranges: each once, in order
        File file = new File(folder.getRoot(), "odd.ps");
        PrintRequestAttributeSet set = letterTo(file);
        // The ranges select pages 1, 2 and 5 to 8; the odd ones among them are 1, 5 and 7, which
        // are indices 0, 4 and 6.
        set.add(new PageRanges("1-2,5-8"));
        set.add(PrintPageOddEven.ODD_ONLY);
        Pages pages = new Pages(8);
        assertTrue(print(pages, set).success);
        assertEquals(Arrays.asList(0, 4, 6), pages.printed);
        assertEquals(3, pageCount(file));

        // page ranges with copies: the printer makes the copies
        file = new File(folder.getRoot(), "copies.ps");
        set = letterTo(file);
        set.add(new PageRanges("2,4-5"));
        // The ranges give indices 1, 3 and 4, each drawn once; the two copies appear only as a
        // NumCopies setting in the PostScript.
        set.add(new Copies(2));
        pages = new Pages(8);
        assertTrue(print(pages, set).success);
        assertEquals(Arrays.asList(1, 3, 4), pages.printed);
        assertEquals(3, pageCount(file));
        assertTrue(read(file).contains("/NumCopies 2"));

        // a cover page goes in front of the chosen pages
        file = new File(folder.getRoot(), "cover.ps");
        set = letterTo(file);
        // Even pages within 2 to 5 are 2 and 4, indices 1 and 3. The file has 3 pages, so the
        // cover page does not come from `Pages`.
        set.add(new PageRanges("2-5"));
        set.add(PrintPageOddEven.EVEN_ONLY);
        set.add(CoverPage.TRUE);
        pages = new Pages(8);
        assertTrue(print(pages, set).success);
        assertEquals(Arrays.asList(1, 3), pages.printed);
        assertEquals(3, pageCount(file));
        assertEquals(Collections.emptyList(), errors);
    }

    @Test
    public void pageablePrintsEachPageInItsOwnFormatAlsoBehindACoverPage() throws Exception {
        PageFormat landscape = new PageFormat();
        landscape.setOrientation(PageFormat.LANDSCAPE);
        Pages pages = new Pages(3);
        // One printable appears three times in the Book with a landscape middle page, so the
        // recorded orientations show which format each call received.
        Book book = new Book();
        book.append(pages, new PageFormat());
        book.append(pages, landscape);
        book.append(pages, new PageFormat());

        File file = new File(folder.getRoot(), "book.ps");
        Job job = new Job();
        PrintManager.printPageable(book, letterTo(file), null, job.options());
        assertTrue(job.await().success);
        assertEquals(3, pageCount(file));
        assertEquals(Arrays.asList(0, 1, 2), pages.printed);
        assertEquals(Arrays.asList(PageFormat.PORTRAIT, PageFormat.LANDSCAPE, PageFormat.PORTRAIT), pages.orientations);

        pages.printed.clear();
        pages.orientations.clear();
        file = new File(folder.getRoot(), "coveredBook.ps");
        PrintRequestAttributeSet set = letterTo(file);
        set.add(CoverPage.TRUE);
        // Pages 2 to 3 are indices 1 and 2 in their own formats, landscape then portrait; the
        // cover adds one page, making three.
        set.add(new PageRanges("2-3"));
        job = new Job();
        PrintManager.printPageable(book, set, null, job.options());
        assertTrue(job.await().success);
        assertEquals(3, pageCount(file));
        assertEquals(Arrays.asList(1, 2), pages.printed);
        assertEquals(Arrays.asList(PageFormat.LANDSCAPE, PageFormat.PORTRAIT), pages.orientations);
        assertEquals(Collections.emptyList(), errors);
    }

    @Test
    public void printsToPdfThroughGhostscriptAndToPageImages() throws Exception {
        prepareGhostscript(null);
        // A successful Ghostscript setup is what allows PDF output.
        assertTrue(PrintCustomizationFacade.isPdfPrintingAllowed());
        File pdf = new File(folder.getRoot(), "two.pdf");
        PrintRequestAttributeSet set = letterTo(pdf);
        set.add(FileDestinationType.PDF_FILE);
        Job job = print(new Pages(2), set);
        assertTrue(job.last(), job.success);
        assertEquals(pdf.toURI(), job.finishedUri);
        assertTrue(read(pdf).startsWith("%PDF-1.4"));
        // Ghostscript works from an intermediate PostScript file named after the PDF, and that
        // file is gone once the job succeeds.
        assertFalse("the PostScript file is deleted", new File(folder.getRoot(), "two.ps").exists());

        File dir = folder.newFolder("images");
        set = letterTo(new File(dir, "page.png"));
        set.add(FileDestinationType.PNG_IMAGE_FILE);
        // The zoom is reset to 1.0 in `finally`, so later image jobs are not scaled.
        PrintCustomizationFacade.setPrintToImageZoomFactor(0.5f);
        try {
            assertTrue(print(new Pages(2), set).success);
        } finally {
            PrintCustomizationFacade.setPrintToImageZoomFactor(1.0f);
        }
        // The destination name "page.png" becomes one file per page, numbered from 1.
        assertEquals(Arrays.asList("page_1.png", "page_2.png"), Arrays.asList(sorted(dir.list())));
        BufferedImage second = ImageIO.read(new File(dir, "page_2.png"));
        // At zoom 0.5 a 612 by 792 point letter page becomes 306 by 396 pixels.
        assertEquals(306, second.getWidth());
        assertEquals(396, second.getHeight());
        // the second page's mark lies 20 points right of the first page's
        assertEquals(0xFF000000, second.getRGB((36 + 20 + 5) / 2, (36 + 5) / 2));
        assertEquals(0xFFFFFFFF, second.getRGB((36 + 5) / 2, (36 + 5) / 2));
        assertEquals(Collections.emptyList(), errors);

        try {
            PrintCustomizationFacade.setPrintToImageZoomFactor(4.5f);
            fail("a zoom beyond 4 is refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    private static String[] sorted(String[] names) {
        Arrays.sort(names);
        return names;
    }

    @Test
    public void ghostscriptSetupRefusesWrongOptions() throws Exception {
        String gsDir = ghostscriptDir().getPath();
        GhostscriptPrintingOptions[] wrong = {
            new GhostscriptPrintingOptions(gsDir, null, false),
            new GhostscriptPrintingOptions(gsDir, "Ghostscript PDF", false),
            new GhostscriptPrintingOptions("/no/such/dir", "Ghostscript PDF", false),
            new GhostscriptPrintingOptions(gsDir, "No Such Printer", false),
        };
        // The second option set is correct apart from this resolution, one below the allowed 72,
        // so its error comes from the resolution alone.
        wrong[1].tiffImageResolutionDpi = 71;
        String[] messages = {
            "The Ghostscript printer name must be specified.",
            "The TIFF Image Resolution must be between 72 and 600.",
            "The Ghostscript executable does not exist: " + new File("/no/such/dir/gs"),
            "The Ghostscript printer does not exist: No Such Printer",
        };
        for (int i = 0; i < wrong.length; i++) {
            // A valid setup is made first, so each refusal has to take back PDF printing that was
            // allowed.
            prepareGhostscript(null);
            try {
                PrintCustomizationFacade.prepareForGhostscriptPrinting(wrong[i]);
                fail("accepted: " + messages[i]);
            } catch (Exception expected) {
                assertEquals(messages[i], expected.getMessage());
            }
            assertFalse(PrintCustomizationFacade.isPdfPrintingAllowed());
        }
    }

    @Test
    public void cancelledJobsEndAsCancelledWithoutOutput() throws Exception {
        File file = new File(folder.getRoot(), "cancelled.ps");
        Pages pages = new Pages(6);
        // Cancels while page index 1 is being drawn, so fewer than all six pages reach the file.
        pages.cancelAt = 1;
        Job job = print(pages, letterTo(file));
        assertTrue(pages.cancelSeen);
        assertEquals("finished false Print Job Cancelled", job.last());
        assertTrue(pageCount(file) < 6);

        prepareGhostscript(null);
        File pdf = new File(folder.getRoot(), "cancelled.pdf");
        PrintRequestAttributeSet set = letterTo(pdf);
        set.add(FileDestinationType.PDF_FILE);
        pages = new Pages(6);
        pages.cancelAt = 1;
        job = print(pages, set);
        assertEquals("finished false Print Job Cancelled", job.last());
        // A cancelled PDF job leaves neither the PDF nor its intermediate PostScript file.
        assertFalse(pdf.exists());
        assertFalse(new File(folder.getRoot(), "cancelled.ps").exists());
        assertEquals(Collections.emptyList(), errors);
    }

    /** Clicks the abort button of the status dialog that shows. */
    private static void abortThroughTheStatusDialog() throws Exception {
        final PrintJobStatusDialog[] dialog = new PrintJobStatusDialog[1];
        // Waits for a showing status dialog; the last one found in the window list is used.
        waitFor("the status dialog", new Callable<Boolean>() {
            public Boolean call() {
                for (Window window : Window.getWindows()) {
                    if (window instanceof PrintJobStatusDialog && window.isShowing()) dialog[0] = (PrintJobStatusDialog) window;
                }
                return dialog[0] != null;
            }
        });
        final JButton abort = find(dialog[0].getContentPane(), JButton.class);
        assertEquals("Abort Print Job", abort.getText());
        // The click runs on the event thread and is waited for, so the dialog's state can be
        // checked right after.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() { abort.doClick(); }
        });
        assertFalse(dialog[0].isShowing());
    }

    @Test
    public void testJobsPrintNothingAndTheirStatusDialogCancelsThem() throws Exception {
        File file = new File(folder.getRoot(), "test.ps");
        Job job = new Job();
        PrintManager.PrintJobOptions options = job.options();
        options.setStatusDialogDisplayed(true);
        // Test-job mode is switched on only around the submission, and `finally` switches it off.
        // The call returns while the job is open, so the status dialog can be clicked afterwards.
        PrintCustomizationFacade.setToSubmitTestJob(true);
        try {
            PrintManager.printPrintable(new Pages(2), letterTo(file), null, options);
        } finally {
            PrintCustomizationFacade.setToSubmitTestJob(false);
        }
        abortThroughTheStatusDialog();
        job.await();
        assertTrue(job.events.get(0), job.events.get(0).endsWith(" (test)"));
        assertEquals("finished false Print Job Cancelled", job.last());
        // A test job writes nothing, even to the given Destination.
        assertFalse(file.exists());

        job = new Job();
        options = job.options();
        options.setStatusDialogDisplayed(true);
        // The stand-alone test job is named "Test" and goes to the default printer.
        PrintManager.submitTestPrintJob(options);
        abortThroughTheStatusDialog();
        job.await();
        assertEquals(Arrays.asList("submitted " + PrintManager.getDefaultPrintService().getName() + " Test (test)",
                                   "finished false Print Job Cancelled"), job.events);
    }

    @Test
    public void failedJobsAreReportedToTheObserversAndTheErrorHandler() throws Exception {
        // This directory is never created, so writing into it fails.
        File missing = new File(folder.getRoot(), "missing");
        Job job = print(new Pages(2), letterTo(new File(missing, "x.ps")));
        assertEquals("finished false Print Job Failed", job.last());

        PrintRequestAttributeSet set = letterTo(new File(missing, "x.png"));
        set.add(FileDestinationType.PNG_IMAGE_FILE);
        job = print(new Pages(2), set);
        assertEquals("finished false Print Job Failed", job.last());

        // Ghostscript fails on a PostScript file that is not there
        prepareGhostscript(new jpdf.ability.FileProcessor() {
            public File processFile(File sourceFile) { return new File(sourceFile.getPath() + ".gone"); }
        });
        set = letterTo(new File(folder.getRoot(), "x.pdf"));
        set.add(FileDestinationType.PDF_FILE);
        try {
            job = print(new Pages(2), set);
        } finally {
            // The plain setup is restored in `finally`, so later PDF jobs get no processor.
            prepareGhostscript(null);
        }
        assertEquals("finished false Print Job Failed", job.last());

        // Waits until three errors have arrived, since their arrival is not tied to the finish
        // events. Every error must be a print job exception.
        waitFor("three errors", new Callable<Boolean>() {
            public Boolean call() { return errors.size() >= 3; }
        });
        for (Throwable error : errors) {
            assertTrue(error.toString(), error instanceof JpdfPrintJobException);
        }
    }

    @Test
    public void environmentStartsOnlyOnce() throws Exception {
        assertTrue(BasicApplicationManager.isInitialized());
        // The warning is a modal dialog, so initialization is queued on the event thread while
        // this thread looks for the warning.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    PrintManager.initializeEnvironment();
                } catch (Exception ex) {
                    errors.add(ex);
                }
            }
        });
        final JDialog[] warning = new JDialog[1];
        waitFor("the warning", new Callable<Boolean>() {
            public Boolean call() {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()
                            && "JPDF Environment Initialization".equals(((JDialog) window).getTitle())) warning[0] = (JDialog) window;
                }
                return warning[0] != null;
            }
        });
        JOptionPane pane = find(warning[0].getContentPane(), JOptionPane.class);
        assertTrue(String.valueOf(pane.getMessage()).startsWith("The JPDF Environment is already initialized."));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() { warning[0].dispose(); }
        });
        assertEquals(Collections.emptyList(), errors);
    }

    @Test
    public void attributeSetPrintableNeedsItsOwnSetAndTheJobPrinterBecomesTheDefault() throws Exception {
        final PrintRequestAttributeSet own = letterTo(new File(folder.getRoot(), "own.ps"));
        // A printable that carries its own attribute set and one page.
        AttributeSetPrintable printable = new AttributeSetPrintable() {
            PrintRequestAttributeSet set = own;
            public PrintRequestAttributeSet getAttributeSet() { return set; }
            public void setAttributeSet(PrintRequestAttributeSet attributeSet) { set = attributeSet; }
            public int print(Graphics g, PageFormat pf, int pageIndex) { return pageIndex < 1 ? PAGE_EXISTS : NO_SUCH_PAGE; }
        };
        try {
            // Passing a set other than the printable's own is refused with an
            // IllegalArgumentException.
            PrintManager.printPrintable(printable, letterTo(new File(folder.getRoot(), "other.ps")), null, new Job().options());
            fail("printed with a set of its own");
        } catch (IllegalArgumentException expected) {
        }

        PrintService previous = PrintManager.getDefaultPrintService();
        PrintService other = null;
        // Takes the last listed service that is not the current default; at least two printers
        // must be registered.
        for (PrintService service : PrintServiceRegistry.lookupPrintServices(null, null)) {
            if (!service.equals(previous)) other = service;
        }
        assertNotNull("a second printer", other);
        Job job = new Job();
        PrintManager.PrintJobOptions options = job.options();
        // Saving the service as the default makes the job's printer the new default. `finally`
        // restores the previous one even when an assertion fails.
        options.setPrintServiceSavedAsDefault(true);
        try {
            PrintManager.printPrintable(printable, own, other, options);
            assertTrue(job.await().success);
            assertSame(other, PrintManager.getDefaultPrintService());
            // The output goes to the Destination in the printable's own set.
            assertEquals(1, pageCount(new File(folder.getRoot(), "own.ps")));
        } finally {
            PrintManager.setDefaultPrintService(previous);
        }
        assertNotSame(other, PrintManager.getDefaultPrintService());
    }
}
