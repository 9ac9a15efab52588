/*
 * Runs the Demo twice, each time in a separate JVM in the same temporary folder, to check that
 * options set before closing are restored on the next start. StartThenClose is the main class each
 * child JVM runs. It calls DemoApplication.main, then on the event thread prints key=value lines
 * about the window, tabs, printer label, restored options and alias printers, changes options and
 * sends a window-closing event. The tests launch it through JvmRunner and match those printed
 * lines and the exit code. The close is expected to end the JVM, so the line printed after
 * invokeAndWait must never appear.
 */
package bellator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import javax.print.PrintService;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import bellator.gui.DemoDriverFrame;
import jpdf.diagnostics.JvmRunner;
import jpdf.manage.PrintServiceRegistry;

/**
 * The Demo's start, main window, persisted state and close, each
 * run a JVM of its own started through DemoApplication.main in a folder of its own.
 */
public class DemoStartTest {

  /**
   * Each test gets a fresh folder, handed to JvmRunner; the asserts later look there for the
   * Demo's files. Both runs of the first test share it on purpose.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /** Starts the Demo as its main does, reports its window, changes options and closes the window. */
  public static class StartThenClose {
    public static void main(String[] args) throws Exception {
      // The frame is fetched only after the Demo's normal start has returned with this run's
      // arguments.
      DemoApplication.main(args);
      // invokeAndWait keeps every Swing read and the close on the event thread and holds main
      // until they finish.
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          DemoDriverFrame frame = DemoDriverFrame.getInstance();
          JTabbedPane tabs = find(frame.getContentPane(), JTabbedPane.class);
          StringBuilder titles = new StringBuilder();

          for (int i = 0; i < tabs.getTabCount(); i++)
            titles.append(tabs.getTitleAt(i)).append('|');
          System.out.println("window=" + frame.getTitle() + " " + frame.getWidth() + "x" + frame.getHeight());
          System.out.println("tabs=" + titles);
          // The printer label is the first JLabel found depth-first in the content pane's first
          // child, so reordering that child's components changes what is printed.
          System.out.println("printer=" + find((Container) frame.getContentPane().getComponent(0), JLabel.class).getText());
          // Read before this run changes anything, so these show what a previous close saved, or
          // the defaults when nothing was saved.
          System.out.println("restored=" + DemoApplication.isToDisplayPrintCompletionDialog()
              + " " + frame.DIALOG_OPTIONS_PANEL.getSelectedLocale());

          // Looks up one printer by a full network-style name. With the alias option the test
          // expects it found and reporting not-accepting-jobs. Without that option it is null and
          // prints as null.
          PrintService orchard = PrintServiceRegistry.lookupPrintService(
              "\\\\Orchard\\10th Floor Corporate Center Epson Stylus Pro 4880");
          System.out.println("aliases=" + (PrintServiceRegistry.lookupPrintService("Z Dorsal Fin") != null)
              + " " + (orchard == null ? null : orchard.getAttribute(PrinterIsAcceptingJobs.class)));
          // Dutch is set and read back to check that the setter applies at once; it is overwritten
          // below, so Dutch is not what gets saved.
          frame.DIALOG_OPTIONS_PANEL.setSelectedLocale(new Locale("nl"));
          System.out.println("language=" + frame.DIALOG_OPTIONS_PANEL.getSelectedLocale());

          // Set just before closing so the second run can show they were saved: it expects
          // restored=true with fr.
          DemoApplication.setToDisplayPrintCompletionDialog(true);
          frame.DIALOG_OPTIONS_PANEL.setSelectedLocale(Locale.FRENCH);
          // WINDOW_CLOSING follows the same path as a user closing the window; the test expects it
          // to save state and end the JVM with exit code 0.
          frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        }
      });
      // Reached only if the close returned without exiting the JVM; the test fails when this line
      // appears.
      System.out.println("the window did not end the Demo");
    }
  }

  /**
   * Depth-first search that checks each child before descending into it and returns the first
   * component of the type, or null. Unlike the helpers in the other tests, it ignores whether
   * components are showing.
   */
  static <T> T find(Container container, Class<T> type) {
    for (Component child : container.getComponents()) {
      if (type.isInstance(child))
        return type.cast(child);
      if (child instanceof Container) {
        T found = find((Container) child, type);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  /**
   * Launches StartThenClose in a new JVM in this test's folder with no extra JVM options; the
   * result gives the captured output and exit code.
   */
  private JvmRunner start(String... args) throws Exception {
    return JvmRunner.run(folder.getRoot(), Collections.<String>emptyList(), StartThenClose.class.getName(), args);
  }

  @Test
  public void demoStartsItsWindowAndClosingItSavesTheStateForTheNextStart() throws Exception {
    // The first run turns on diagnostics, logging, the log panel, a 640x480 window, alias printers
    // and a language; the output must echo these parameters back in order.
    JvmRunner first = start("diagnostics", "once", "verbose", "displayLogPanel", "windowSize", "640:480",
        "testingAliasPrinters", "language", "Dutch", "nl");

    assertEquals(first.output, 0, first.exitCode);
    assertTrue(first.output, first.output.contains(
        "  Parameters: diagnostics once verbose displayLogPanel windowSize 640:480 testingAliasPrinters language Dutch nl"));
    assertTrue(first.output, first.output.contains("JPDF version \"2.1.0\""));
    assertTrue(first.output, first.output.contains("window=Java Print Dialog Framework Demo 640x480"));
    assertTrue(first.output, first.output.contains(
        "tabs=JPDF Information|Sample: Swing|Sample: Report|Sample: Form|Sample: Dialog|Log|"));
    assertTrue(first.output, first.output.contains("printer=JPDF Test Printer"));
    // restored=false with the default locale shows that no state existed before this first run.
    assertTrue(first.output, first.output.contains("restored=false " + Locale.getDefault()));
    assertTrue(first.output, first.output.contains("aliases=true not-accepting-jobs"));
    assertTrue(first.output, first.output.contains("language=nl"));
    // With once, diagnostics run on this start, and the second run with the same option must
    // report false; diagnosticsFlag.dat is among the files this run must leave.
    assertTrue(first.output, first.output.contains("   >Diagnostics Run: true"));
    assertFalse(first.output, first.output.contains("did not end"));
    for (String file : Arrays.asList("diagnosticsFlag.dat", "bellator.state", "JPDFDemo.log"))
      assertTrue(file, new File(folder.getRoot(), file).isFile());

    // The second run omits size, log panel, aliases and language. The 800x600 window, the missing
    // Log tab and the absent alias printer show the defaults, while restored=true fr shows the
    // state saved by the first close.
    JvmRunner second = start("diagnostics", "once", "verbose");

    assertEquals(second.output, 0, second.exitCode);
    assertTrue(second.output, second.output.contains("   >Diagnostics Run: false"));
    assertTrue(second.output, second.output.contains("window=Java Print Dialog Framework Demo 800x600"));
    // The newline right after the last separator proves no Log tab follows, since displayLogPanel
    // was not passed.
    assertTrue(second.output, second.output.contains(
        "tabs=JPDF Information|Sample: Swing|Sample: Report|Sample: Form|Sample: Dialog|\n"));
    assertTrue(second.output, second.output.contains("restored=true " + Locale.FRENCH));
    assertTrue(second.output, second.output.contains("aliases=false null"));
  }

  @Test
  public void unreadableStateFileFallsBackToTheDefaults() throws Exception {
    // A state file not in the expected format: the run must still exit 0, print the restore error
    // and fall back to defaults.
    java.nio.file.Files.write(new File(folder.getRoot(), "bellator.state").toPath(), "not a state".getBytes());

    JvmRunner run = start();

    assertEquals(run.output, 0, run.exitCode);
    assertTrue(run.output, run.output.contains("*** Error attempting to restore the Demo State."));
    assertTrue(run.output, run.output.contains("restored=false " + Locale.getDefault()));
  }
}
