/*
 * Tests the Demo's static API from a test JVM where no Demo window is open: logging before the
 * start is complete, adding demo printables and pageables to the choice lists until they are full,
 * and printing the system info label. Printing goes to PNG files through a print job observer and
 * a latch, and warning dialogs raised on the event thread are found among the open windows and
 * closed by a polling loop. The label test adds a printable encloser to the print manager and must
 * remove it, or later prints would carry the label too.
 */
package bellator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Destination;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import bellator.gui.DemoDriverFrame;
import bellator.gui.control.PageableChoice;
import bellator.gui.control.PrintableChoice;
import bellator.pageable.HelloPageable;
import jpdf.attribute.FileDestinationType;
import jpdf.manage.PrintJobObserver;
import jpdf.manage.PrintManager;
import jpdf.utility.AttributeSetFactory;
import jpdf.wrap.PageLabelPrintableWrapper;
import priritec.system.manage.BasicApplicationManager;

/**
 * The Demo's API for callers and its print set-up that need no Demo window.
 */
public class DemoApplicationTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void logCallsBeforeTheStartIsCompletePrintToStandardOutput() throws Exception {
    // Standard output is captured and restored in the finally block, so a failing log call cannot
    // leave it redirected for later tests.
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream stdout = System.out;

    assertFalse(DemoApplication.isFullyInitialized());
    System.setOut(new PrintStream(out, true));
    try {
      DemoApplication.logMessage("x");
      DemoApplication.logTrace("traced", 3);
    } finally {
      System.setOut(stdout);
    }
    // Split drops the trailing empty string, so four lines means "LOG: traced" is followed by
    // exactly two trace lines, the first of them this test method's own frame.
    String[] lines = out.toString().split("\n");
    assertEquals("LOG: x", lines[0]);
    assertEquals("LOG: traced", lines[1]);
    assertTrue(lines[2], lines[2].startsWith("  >bellator.DemoApplicationTest.logCallsBeforeTheStartIsCompletePrintToStandardOutput("));
    assertEquals(4, lines.length);

    // openStream throws if the resource cannot be found, so opening and closing it is enough to
    // check that the URL resolves.
    InputStream page = DemoApplication.getResourceUrl("Intro_Welcome.html").openStream();
    page.close();
  }

  @Test
  public void addedPrintablesAndPageablesJoinTheChoiceListsUntilTheyAreFull() throws Exception {
    List<String> warnings = new ArrayList<String>();
    Printable blank = new Printable() {
      public int print(Graphics g, PageFormat pf, int page) { return page == 0 ? PAGE_EXISTS : NO_SUCH_PAGE; }
    };

    // Each choice is built new, so its combo box shows the lists as they are now, including what
    // other tests in this JVM have added.
    DemoApplication.addDemoPageable("Two Hello", new HelloPageable("Two Hello", 2));
    assertTrue(items(new PageableChoice("Preview")).contains("Two Hello"));
    for (int i = 0; i < 3; i++)
      DemoApplication.addDemoPrintable("Blank " + i, blank);
    assertTrue(items(new PrintableChoice("Preview")).contains("Blank 2"));

    // each list holds eight entries; one more gives a warning
    while (warnings.isEmpty()) {
      warnings.addAll(addAndCloseWarnings(new Runnable() {
        public void run() { DemoApplication.addDemoPrintable("Blank", null); }
      }));
      assertTrue("the printable list never got full", items(new PrintableChoice("Preview")).size() <= 8);
    }
    assertEquals("[The Blank Printable cannot be added to the Demo because the List of Demo Printables is full.]",
        warnings.toString());
    warnings.clear();
    // Unlike the printable loop, this one has no size check, so it relies on the warning coming.
    while (warnings.isEmpty()) {
      warnings.addAll(addAndCloseWarnings(new Runnable() {
        public void run() { DemoApplication.addDemoPageable("My Pages", (Pageable) null); }
      }));
    }
    assertEquals("[The My Pages Pageable cannot be added to the Demo because the List of Demo Pageable is full.]",
        warnings.toString());
  }

  @Test
  public void systemInfoLabelIsPrintedOnEveryPage() throws Exception {
    // The print environment is set up only once per JVM, whichever test gets here first.
    if (!BasicApplicationManager.isInitialized())
      PrintManager.initializeEnvironment();
    Printable twoPages = new Printable() {
      public int print(Graphics g, PageFormat pf, int page) { return page < 2 ? PAGE_EXISTS : NO_SUCH_PAGE; }
    };

    DemoDriverFrame.configureToPrintSystemInfoLabel();
    try {
      printToImages(twoPages, new File(folder.getRoot(), "page.png"));
    } finally {
      // The encloser is removed even if printing fails, so the plain print below and any later
      // test print without the label.
      PrintManager.removePrintableEncloser(PageLabelPrintableWrapper.Encloser.class);
    }
    for (int page = 1; page <= 2; page++) {
      BufferedImage image = ImageIO.read(new File(folder.getRoot(), "page_" + page + ".png"));
      // For a page of height H, the pixel at (20, H-22) must be black and the one at (20, H-19)
      // white, so the box ends between them.
      int bottom = image.getHeight() - 20;
      // a black box from 20 points off the left edge, ending 20 points above the bottom, long enough for the text
      assertEquals(Color.WHITE.getRGB(), image.getRGB(19, bottom - 2));
      assertEquals(Color.BLACK.getRGB(), image.getRGB(20, bottom - 2));
      assertEquals(Color.BLACK.getRGB(), image.getRGB(300, bottom - 1));
      assertEquals(Color.WHITE.getRGB(), image.getRGB(20, bottom + 1));
    }

    printToImages(twoPages, new File(folder.newFolder("plain"), "page.png"));
    BufferedImage plain = ImageIO.read(new File(folder.getRoot(), "plain/page_1.png"));
    // This is the pixel that was black on the labelled pages, at x 20 and 22 rows above the
    // bottom.
    assertEquals("no label once the encloser is gone", Color.WHITE.getRGB(), plain.getRGB(20, plain.getHeight() - 22));
  }

  private static void printToImages(Printable printable, File file) throws Exception {
    final CountDownLatch finished = new CountDownLatch(1);
    // A one-element array, because the anonymous observer cannot assign a local variable.
    final boolean[] success = new boolean[1];
    PrintRequestAttributeSet set = AttributeSetFactory.buildNew(false, MediaSizeName.NA_LETTER, 0.5f);
    PrintManager.PrintJobOptions options = new PrintManager.PrintJobOptions();

    // The test reads the pages back as page_1.png, page_2.png and so on, next to this file name.
    set.add(new Destination(file.toURI()));
    set.add(FileDestinationType.PNG_IMAGE_FILE);
    options.setPrintServiceSavedAsDefault(false);
    options.setPrintJobObserver(new PrintJobObserver() {
      public void submittedPrintJob(PrintService service, URI uri, String name, boolean test) {
      }

      public void finishedPrintJob(PrintService service, URI uri, String name, boolean ok, String message) {
        success[0] = ok;
        finished.countDown();
      }
    });
    PrintManager.printPrintable(printable, set, null, options);
    // The job runs on its own and only the observer's finish callback releases the latch; after 30
    // seconds the test fails.
    assertTrue("the print job did not finish", finished.await(30, TimeUnit.SECONDS));
    assertTrue(success[0]);
  }

  private static List<String> items(final Object choice) throws Exception {
    final List<String> items = new ArrayList<String>();
    JComboBox combo = DemoStartTest.find((java.awt.Container) choice, JComboBox.class);
    for (int i = 0; i < combo.getItemCount(); i++)
      items.add(String.valueOf(combo.getItemAt(i)));
    return items;
  }

  /** Runs the addition on the event thread and closes the warning boxes it shows; returns their texts. */
  private static List<String> addAndCloseWarnings(Runnable addition) throws Exception {
    final List<String> texts = new ArrayList<String>();
    final CountDownLatch done = new CountDownLatch(1);

    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        try {
          // Runs on the event thread; while a warning dialog is open this call does not return, so
          // the latch stays closed until the dialog is disposed.
          addition.run();
        } finally {
          done.countDown();
        }
      }
    });
    long end = System.currentTimeMillis() + 10000;
    // Each 50 ms wait that does not see the latch open is used to look for "Warning" dialogs among
    // the open windows.
    while (!done.await(50, TimeUnit.MILLISECONDS)) {
      for (Window window : Window.getWindows()) {
        if (window instanceof JDialog && window.isShowing() && "Warning".equals(((JDialog) window).getTitle())) {
          JOptionPane pane = DemoStartTest.find(((JDialog) window).getContentPane(), JOptionPane.class);
          assertNotNull(pane);
          texts.add(String.valueOf(pane.getMessage()));
          // Disposal is queued on the event thread, which still handles events while the warning
          // dialog is open.
          SwingUtilities.invokeLater(new Runnable() {
            public void run() { window.dispose(); }
          });
          // The pause gives the disposal time to run, so the same dialog is not read again on the
          // next scan.
          Thread.sleep(200);
        }
      }
      if (System.currentTimeMillis() > end)
        fail("the addition did not end");
    }
    return texts;
  }
}
