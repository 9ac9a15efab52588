/*
 * Runs a nested JUnit class inside a child JVM started by JvmRunner and asserts that JUnitCore
 * reports all nine checks passed. InFreshDemo starts the Demo once in that JVM, then drives its
 * frame only through Swing: selecting tabs, clicking buttons, firing links and finding dialogs by
 * title, with reads made on the event thread through onEdt. Actions that may open a modal dialog
 * are posted with invokeLater, so the test thread stays free to poll for the dialog. waitFor polls
 * every 50 ms for up to 20 s. Printing is checked through lines in the log panel's text area and
 * by counting PostScript files the test printer writes into the working folder.
 */
package bellator.gui;

import static jpdf.gui.DialogTestSupport.onEdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Destination;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import bellator.DemoApplication;
import jpdf.attribute.FileDestinationType;
import jpdf.diagnostics.JvmRunner;
import jpdf.manage.PrintManager;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import renvoro.gui.component.link.LinkListPanel;

/**
 * The Demo window's tabs, dialogs, log and help. The Demo changes
 * settings for the whole JVM, so the checks run in a JVM of their own: {@link InFreshDemo} starts the Demo
 * through DemoApplication.main in a folder of its own and drives its window as a user does.
 */
public class DemoWindowTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void demoWindowJobsRunInAFreshDemo() throws Exception {
    JvmRunner run = JvmRunner.run(folder.getRoot(), Collections.<String>emptyList(),
        "org.junit.runner.JUnitCore", InFreshDemo.class.getName());

    assertEquals(run.output, 0, run.exitCode);
    // The count must match the number of @Test methods in InFreshDemo; adding or removing one
    // there means changing it here.
    assertTrue(run.output, run.output.contains("OK (9 tests)"));
  }

  /** The checks, run by JUnit in the Demo's JVM; the working folder holds the printed files. */
  public static class InFreshDemo {

    /**
     * Set once in startDemo and shared by every check, so all checks act on one Demo window and
     * can see what earlier ones left; most start by selecting the tab they need.
     */
    private static DemoDriverFrame frame;

    @BeforeClass
    public static void startDemo() throws Exception {
      // displayLogPanel provides the Log tab that waitForLog reads. allowPrintToPdf is given the
      // PATH folder holding gs, and ghostscriptDir throws when there is none, so every check fails
      // at startup.
      DemoApplication.main(new String[] {"displayLogPanel", "testing", "windowSize", "1270:900",
          "allowPrintToPdf", ghostscriptDir()});
      frame = onEdt(new Callable<DemoDriverFrame>() {
        public DemoDriverFrame call() { return DemoDriverFrame.getInstance(); }
      });
      // Waiting for the welcome page on tab 0 makes sure the window has loaded its first page
      // before any check runs.
      waitForPage(0, "Intro_Welcome.html");
    }

    @Test
    public void infoLinksSelectTheSectionsTheyName() throws Exception {
      tab("JPDF Information");
      // Links are fired straight at the viewer's listeners; each demolink URL names a panel and a
      // page, and the check waits for the viewer of that tab to show the page.
      followLink(0, "file://demolink.introduction/Intro_CoreCapabilities");
      waitForPage(0, "Intro_CoreCapabilities.html");

      tab("Sample: Dialog");
      followLink(4, "file://demolink.printDialog/Print_Setup");
      waitForPage(4, "Print_Setup.html");
      followLink(4, "file://demolink.testDialog/PlaceHolder");
      waitForPage(4, "PlaceHolder.html");

      // An unknown panel name opens a modal message box, so the link is fired later from the event
      // thread and the test thread waits for the box instead of blocking in it.
      later(new Runnable() {
        public void run() { followLinkNow(4, "file://demolink.nowhere/Setup_Dialog"); }
      });
      Window box = waitForWindow("Invalid Link URL");
      assertTrue(message(box), message(box).contains("Invalid Link Panel Name: nowhere"));
      close(box);
    }

    @Test
    public void infoPagePreviewsAndPrintsItself() throws Exception {
      tab("JPDF Information");
      // The file count is taken before printing, so the check holds whatever earlier checks
      // printed.
      int jobs = countJobs();
      press(frame, "Print Preview");
      Window preview = waitForWindow("Print Preview - Info Panel");
      close(preview);

      press(frame, "Print");
      waitForLog("Print Job Completed: Info Panel");
      // The job must both be logged and leave exactly one new file.
      waitFor("the printed page", () -> countJobs() == jobs + 1);
    }

    @Test
    public void dialogOptionsAreLoggedAndApplied() throws Exception {
      tab("JPDF Information");
      // tab searches every showing tabbed pane, so this finds the Dialog sub-tab inside the
      // information panel.
      tab("Dialog");
      // Turning this off must both log the new setting and clear DemoApplication's flag, so the
      // Print Dialog's Print button below submits no job.
      press(frame, "Print From Dialogs");
      waitForLog(" Submit Print Jobs: No (no printing from JPDF dialogs).");
      assertFalse(DemoApplication.isToPrintFromDialogs());

      tab("Sample: Dialog");
      showDialog("Print Dialog", "Print Dialog");
      press(waitForWindow("Print"), "Print");
      waitForLog("  >Print Job NOT submitted.");

      // Printing from dialogs is turned back on for later checks, and Use Test Print Jobs is
      // pressed twice so it ends at No.
      tab("JPDF Information");
      press(frame, "Print From Dialogs");
      waitForLog(" Submit Print Jobs: Yes.");
      press(frame, "Use Test Print Jobs");
      waitForLog(" Use Test Print Jobs: Yes (no printing from Demo nor JPDF dialogs).");
      press(frame, "Use Test Print Jobs");
      waitForLog(" Use Test Print Jobs: No.");
    }

    @Test
    public void setupDialogsOpenWithoutPrinting() throws Exception {
      tab("Sample: Dialog");
      // Each row pairs the link text, also used in the display button's name, with the title of
      // the dialog it opens; three rows open a dialog titled Page Setup.
      String[][] dialogs = {
        {"Setup Dialog", "Page Setup"}, {"Setup-Content Dialog", "Page Setup"},
        {"Preview-Setup-Content Dialog", "Page Setup"}, {"Select Printer Dialog", "Select Printer"}};
      int jobs = countJobs();

      for (String[] dialog : dialogs) {
        showDialog(dialog[0], dialog[0]);
        press(waitForWindow(dialog[1]), "Cancel");
        // Waiting for the dialog to go before the next row keeps the next waitForWindow from
        // matching the one just cancelled.
        waitForNoWindow(dialog[1]);
      }
      // Cancelling every dialog must leave the number of printed files unchanged.
      assertEquals(jobs, countJobs());
    }

    @Test
    public void printDialogsPrintTheSampleAndTheLogListsTheJob() throws Exception {
      tab("Sample: Dialog");
      showDialog("Print Dialog", "Print Dialog");
      press(waitForWindow("Print"), "Print");
      waitForLog(">> Starting Print Job: US States Survey.  Printer: JPDF Test Printer.");
      waitForLog(">> Print Job Completed: US States Survey");

      // Each of these opens a dialog titled Print that is cancelled without printing.
      String[] previews = {"Setup-Print Dialog", "Preview-Print Dialog", "Preview-Print Dialog (2)"};
      for (String dialog : previews) {
        showDialog(dialog, dialog);
        press(waitForWindow("Print"), "Cancel");
        waitForNoWindow("Print");
      }

      selectLink("Preview Dialog");
      // The preview dialog is modal, so the display button is pressed from a later event.
      later(new Runnable() {
        public void run() { press(frame, "Display Preview Dialog"); }
      });
      close(waitForWindow("Print Preview - US States Survey"));
    }

    @Test
    public void largeJobsAskForConfirmation() throws Exception {
      tab("Sample: Swing");
      // Nine Next clicks from the first sample reach the tenth, Massachusetts Libraries, whose
      // print must ask for confirmation.
      for (int i = 0; i < 9; i++)
        press(frame, "Next");
      waitFor("the library table", () -> "Massachusetts Libraries".equals(sampleTitle()));
      tab("Sample: Dialog");
      int jobs = countJobs();
      showDialog("Print Dialog", "Print Dialog");
      press(waitForWindow("Print"), "Print");
      Window box = waitForWindow("Print Confirmation");
      assertTrue(message(box), message(box).startsWith("You have requested a Print Job containing many pages ("));
      press(box, "No");
      waitForNoWindow("Print Confirmation");
      // Gives a job wrongly started despite No time to write its file before the count is
      // compared.
      Thread.sleep(500);
      assertEquals(jobs, countJobs());

      tab("Sample: Swing");
      // Steps back to the first sample so later checks print US States Survey, the job name they
      // wait for.
      for (int i = 0; i < 9; i++)
        press(frame, "Previous");
      waitFor("the first sample", () -> "US States Survey".equals(sampleTitle()));
    }

    @Test
    public void testDialogsPreviewAndPrintTheChosenPageable() throws Exception {
      tab("Sample: Dialog");
      selectLink("Preview Pageable Dialog");
      // Picks the 9 Hello entry in the first showing combo box; the preview title and job name
      // then follow that choice.
      onEdt(new Callable<Void>() {
        public Void call() {
          JComboBox<?> choice = find(frame, JComboBox.class, null);
          for (int i = 0; i < choice.getItemCount(); i++)
            if (String.valueOf(choice.getItemAt(i)).equals("9 Hello"))
              choice.setSelectedIndex(i);
          return null;
        }
      });
      later(new Runnable() {
        public void run() { press(frame, "Display Preview Pageable Dialog"); }
      });
      Window preview = waitForWindow("Print Preview - 9 Hello");
      press(preview, "Print...");
      press(waitForWindow("Print"), "Print");
      waitForLog(">> Print Job Completed: 9 Hello");
      File printed = newestFile(".ps");
      String postscript = new String(Files.readAllBytes(printed.toPath()), StandardCharsets.ISO_8859_1);
      // split with -1 keeps trailing empty pieces, so pieces minus one is the number of %%Page:
      // markers: 9 pages give 10 pieces.
      assertEquals(9, postscript.split("%%Page:", -1).length - 1);

      showDialog("Overview Dialog", "Overview Dialog");
      Window overview = waitForWindow("Print Overview - US States Survey");
      // The overview draws its pages after opening; the pause lets an error dialog appear before
      // the loop checks that none is showing.
      Thread.sleep(500);
      for (Window window : Window.getWindows())
        assertFalse("the overview draws its pages without an error", window.isShowing()
            && window instanceof Dialog && "System Exception".equals(((Dialog) window).getTitle()));
      close(overview);
    }

    @Test
    public void logMenuListsThePrintersAndHelpButtonsShowTheirTopics() throws Exception {
      tab("Log");
      onEdt(new Callable<Void>() {
        public Void call() {
          // Opens the Log tab's popup menu so its Printer List item is a showing button;
          // press(null, ...) then searches every window for it.
          find(frame, priritec.gui.component.popupmenu.PopupMenuButton.class, "Log").showPopup();
          return null;
        }
      });
      press(null, "Printer List");
      waitForLog("JPDF Test Printer");

      tab("JPDF Information");
      later(new Runnable() {
        public void run() { press(frame, "Display Help Information"); }
      });
      Window help = waitForWindow("Options Help");
      // The help page loads in the background, so the check polls until the viewer has a page,
      // then checks which file it is.
      waitFor("the options help page", () -> onEdt(() -> find(help, JEditorPane.class, null).getPage()) != null);
      assertTrue(onEdt(() -> find(help, JEditorPane.class, null).getPage().toString()).endsWith("help/Help_Options.html"));
      close(help);
    }

    @Test
    public void ghostscriptPrinterTurnsTheSampleIntoPdf() throws Exception {
      // A relative name resolves in the working folder, where the other printed files also go.
      final File pdf = new File("sample.pdf").getAbsoluteFile();
      final FullyNavigableAttributeSetPrintable printable = onEdt(() -> frame.getSampleComponentPanel().getPrintable());
      PrintRequestAttributeSet set = printable.getAttributeSet();

      // Destination and PDF_FILE go into the printable's own attribute set and are removed in
      // finally, so later prints of this printable do not inherit them.
      set.add(new Destination(pdf.toURI()));
      set.add(FileDestinationType.PDF_FILE);
      try {
        PrintManager.printPrintable(printable, set);
        waitForLog("Print Job Completed: US States Survey");
        // The job counts as done once the PDF has content and sample.ps is gone; the log line
        // below shows the job's destination was sample.ps.
        waitFor("the PDF file", () -> pdf.length() > 0 && !new File("sample.ps").exists());
      } finally {
        set.remove(Destination.class);
        set.remove(FileDestinationType.class);
      }
      assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF-"));
      waitForLog("Printer: Ghostscript PDF.  Destination: " + new File("sample.ps").getAbsoluteFile());
    }

    // ---------------------------------------------------------------- driving the window

    private static String ghostscriptDir() {
      // Returns the first PATH folder with an executable gs; the AssertionError fails startDemo
      // and with it every check.
      for (String dir : System.getenv("PATH").split(File.pathSeparator))
        if (new File(dir, "gs").canExecute())
          return dir;
      throw new AssertionError("Ghostscript (gs) is not installed");
    }

    /**
     * Selects the first tab with this title in any showing tabbed pane. findAll lists outer panes
     * before inner ones, and the call fails when no pane has the title.
     */
    private static void tab(final String title) throws Exception {
      onEdt(new Callable<Void>() {
        public Void call() {
          for (JTabbedPane tabs : findAll(frame, JTabbedPane.class)) {
            int index = tabs.indexOfTab(title);
            if (index >= 0) {
              tabs.setSelectedIndex(index);
              return null;
            }
          }
          throw new AssertionError("no tab " + title);
        }
      });
    }

    /** Selects a link of the link lists on show, as a click does. */
    private static void selectLink(final String text) throws Exception {
      // A press and a release with button 1 at (2,2) are dispatched straight to the link, so its
      // mouse listeners run without a real mouse.
      onEdt(new Callable<Void>() {
        public Void call() {
          LinkListPanel.ListLink link = find(frame, LinkListPanel.ListLink.class, text);
          assertNotNull("no link " + text, link);
          link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_PRESSED, 0L, InputEvent.BUTTON1_DOWN_MASK,
              2, 2, 1, false, MouseEvent.BUTTON1));
          link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_RELEASED, 0L, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
          return null;
        }
      });
    }

    /** Selects the dialog's link in the Sample: Dialog tab and presses the toolbar's display button. */
    private static void showDialog(String link, final String dialog) throws Exception {
      // The display button is clicked later because the dialog it opens may be modal.
      selectLink(link);
      later(new Runnable() {
        public void run() { press(frame, "Display " + dialog); }
      });
    }

    /** Clicks the button of this text or tool tip in the window (any window when null), later. */
    private static void press(final Window window, final String text) {
      // Buttons are matched by text or tool tip, so icon-only toolbar buttons are found by tool
      // tip; the first match, in window order, wins.
      Runnable click = new Runnable() {
        public void run() {
          List<Window> windows = new ArrayList<Window>();
          if (window != null)
            windows.add(window);
          else
            Collections.addAll(windows, Window.getWindows());
          for (Window w : windows) {
            for (AbstractButton button : findAll(w, AbstractButton.class))
              if (text.equals(button.getText()) || text.equals(button.getToolTipText())) {
                button.doClick();
                return;
              }
          }
          throw new AssertionError("no button " + text);
        }
      };
      // On the event thread, such as inside another later task, the click runs at once. From the
      // test thread it is posted, so a modal dialog it opens does not block the test.
      if (SwingUtilities.isEventDispatchThread())
        click.run();
      else
        later(click);
    }

    /**
     * Fires the link on the event thread and waits, for links that open no modal dialog.
     */
    private static void followLink(int tab, String url) throws Exception {
      final String link = url;
      final int index = tab;
      onEdt(new Callable<Void>() {
        public Void call() {
          followLinkNow(index, link);
          return null;
        }
      });
    }

    /**
     * Builds an ACTIVATED event for the URL and hands it to each listener of the tab's viewer, as
     * a click on the link in the page would.
     */
    private static void followLinkNow(int tab, String url) {
      JEditorPane viewer = viewerOf(tab);
      try {
        HyperlinkEvent event = new HyperlinkEvent(viewer, HyperlinkEvent.EventType.ACTIVATED, new URL(url));
        for (HyperlinkListener listener : viewer.getHyperlinkListeners())
          listener.hyperlinkUpdate(event);
      } catch (java.net.MalformedURLException e) {
        throw new AssertionError(e);
      }
    }

    /**
     * Takes the first showing tabbed pane, the frame's main tabs, and the first showing editor
     * pane in the given tab. Only the selected tab is showing, so the tab must be the selected
     * one.
     */
    private static JEditorPane viewerOf(int tab) {
      JTabbedPane tabs = find(frame.getContentPane(), JTabbedPane.class, null);
      return find((Container) tabs.getComponentAt(tab), JEditorPane.class, null);
    }

    /**
     * String.valueOf turns a page not yet loaded into "null", which never ends with a file name,
     * so waitForPage keeps polling.
     */
    private static String pageOf(final int tab) throws Exception {
      URL page = onEdt(() -> viewerOf(tab).getPage());
      return String.valueOf(page);
    }

    private static void waitForPage(final int tab, final String page) throws Exception {
      waitFor(page, () -> pageOf(tab).endsWith(page));
    }

    /**
     * On timeout, the whole log text is added to the failure message.
     */
    private static void waitForLog(final String text) throws Exception {
      try {
        waitFor("the log line \"" + text + "\"", () -> onEdt(() -> logText(frame.getLogPanel()).contains(text)));
      } catch (AssertionError e) {
        throw new AssertionError(e.getMessage() + " in the log:\n" + onEdt(() -> logText(frame.getLogPanel())));
      }
    }

    /** The title of the sample on show: the label before "Background:" in the Sample: Swing toolbar. */
    private static String sampleTitle() throws Exception {
      // Returns null rather than failing when no Background: label shows, so a waitFor using it
      // keeps polling while the sample changes.
      return onEdt(() -> {
        List<JLabel> labels = findAll(frame, JLabel.class);
        for (int i = 1; i < labels.size(); i++)
          if ("Background:".equals(labels.get(i).getText()))
            return labels.get(i - 1).getText();
        return null;
      });
    }

    /** The text of the log's text area, shown or not. */
    private static String logText(Container container) {
      // Searches every component, not only showing ones, so the log is read even while its tab is
      // hidden; the first JTextArea found depth-first wins.
      for (Component child : container.getComponents()) {
        if (child instanceof JTextArea)
          return ((JTextArea) child).getText();
        if (child instanceof Container && logText((Container) child) != null)
          return logText((Container) child);
      }
      return null;
    }

    private static Window waitForWindow(final String title) throws Exception {
      // The reference is set for each match, so the last matching dialog in Window.getWindows
      // order is returned; only Dialogs with exactly this title count.
      final AtomicReference<Window> found = new AtomicReference<Window>();
      waitFor("the window " + title, () -> {
        for (Window window : Window.getWindows())
          if (window instanceof Dialog && window.isShowing() && title.equals(((Dialog) window).getTitle()))
            found.set(window);
        return found.get() != null;
      });
      return found.get();
    }

    private static void waitForNoWindow(final String title) throws Exception {
      // Polls until no showing dialog has exactly this title.
      waitFor("the window " + title + " to close", () -> {
        for (Window window : Window.getWindows())
          if (window instanceof Dialog && window.isShowing() && title.equals(((Dialog) window).getTitle()))
            return false;
        return true;
      });
    }

    private static String message(Window box) throws Exception {
      // Reads the message of the first showing JOptionPane in the box.
      return onEdt(() -> String.valueOf(find(box, JOptionPane.class, null).getMessage()));
    }

    private static void close(final Window window) throws Exception {
      later(new Runnable() {
        public void run() {
          // WINDOW_CLOSING runs the window's own close handling, and dispose closes it even if
          // that handling keeps it open; the test thread then waits until it no longer shows.
          window.dispatchEvent(new java.awt.event.WindowEvent(window, java.awt.event.WindowEvent.WINDOW_CLOSING));
          window.dispose();
        }
      });
      waitFor("the window to close", () -> !window.isShowing());
    }

    /** The number of jobs the stand-in printer "JPDF Test Printer" wrote into the working folder. */
    private static int countJobs() {
      // Counts by name prefix and .ps suffix in the working folder, so earlier checks' files are
      // included; callers compare counts taken before and after.
      int count = 0;
      for (String name : new File(".").getAbsoluteFile().list())
        if (name.startsWith("JPDF_Test_Printer") && name.endsWith(".ps"))
          count++;
      return count;
    }

    private static File newestFile(String suffix) {
      // With >=, the last file listed wins among files with the same timestamp.
      File newest = null;
      for (File file : new File(".").getAbsoluteFile().listFiles())
        if (file.getName().startsWith("JPDF_Test_Printer") && file.getName().endsWith(suffix) && (newest == null || file.lastModified() >= newest.lastModified()))
          newest = file;
      return newest;
    }

    /** The first showing component of the type (with this text, unless null) in the container. */
    static <T> T find(Container container, Class<T> type, String text) {
      // Buttons and labels are matched by their text; components of other types match only when
      // text is null.
      for (T component : findAll(container, type)) {
        String shown = component instanceof AbstractButton ? ((AbstractButton) component).getText()
            : component instanceof JLabel ? ((JLabel) component).getText() : null;
        if (text == null || text.equals(shown))
          return component;
      }
      return null;
    }

    /**
     * Depth-first, each parent before its children; only showing components are collected, though
     * every container is searched.
     */
    static <T> List<T> findAll(Container container, Class<T> type) {
      List<T> found = new ArrayList<T>();
      for (Component child : container.getComponents()) {
        if (type.isInstance(child) && child.isShowing())
          found.add(type.cast(child));
        if (child instanceof Container)
          found.addAll(findAll((Container) child, type));
      }
      return found;
    }

    private static void later(Runnable task) {
      SwingUtilities.invokeLater(task);
    }

    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
      // The 20 s limit is checked only after a failed poll; fail throws, which ends the loop.
      long end = System.currentTimeMillis() + 20000;
      while (!condition.call()) {
        if (System.currentTimeMillis() > end)
          fail("timed out waiting for " + what);
        Thread.sleep(50);
      }
    }
  }
}
