/*
 * Shows SampleDisplayPanel alone in a frame and steps it through its samples with the Previous and
 * Next buttons, found by tool tip. For each sample the test takes the panel's printable, prints it
 * through PrintManager into a PostScript file in the temporary folder and counts the %%Page:
 * markers. Other checks cover the job name the preview support gives the first sample and how the
 * survey keeps per-state comments. Swing work runs through a local onEdt that also waits for one
 * empty event, so work queued while the task ran is done before the next read.
 */
package bellator.gui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Destination;
import javax.print.attribute.standard.JobName;
import javax.swing.AbstractButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;

import jpdf.gui.DialogTestSupport;
import org.junit.rules.TemporaryFolder;

import bellator.gui.sample.PrintableHtmlViewer;
import bellator.gui.sample.us_states.USStatesPanel;
import jpdf.manage.PrintJobObserver;
import jpdf.manage.PrintManager;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import priritec.system.manage.BasicApplicationManager;

/**
 * The "Sample: Swing" tab: the Previous/Next buttons step through the 15 samples; each
 * is shown and its printable prints to the stand-in printer's PostScript file.
 */
public class SampleDisplayPanelTest {

  /**
   * The expected order of samples: stepping with Next from index 0 must show exactly these titles,
   * so adding or moving a sample in the panel means editing this list.
   */
  private static final String[] SAMPLES = {
    "US States Survey", "Stock Bar Charts", "Trading Volume Report", "Financial Tables",
    "US States Table", "US States (Row Headers)", "SUNW Trade Data", "Federal Cash Flow", "Favorite Colors",
    "Massachusetts Libraries", "Stock Tree", "File Tree", "Font Tree", "Historical Texts", "Software Industry Html"};

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Built once for the class and shared; each check calls reset first so it starts from the first
   * sample.
   */
  private static JFrame frame;
  private static SampleDisplayPanel samples;

  @BeforeClass
  public static void showPanel() throws Exception {
    // The printing environment is initialized only when no application manager exists yet, so it
    // is not done twice when other tests ran earlier in this JVM.
    if (!BasicApplicationManager.isInitialized())
      PrintManager.initializeEnvironment();
    onEdt(new Callable<Void>() {
      public Void call() {
        samples = new SampleDisplayPanel();
        frame = new JFrame("Sample: Swing");
        frame.getContentPane().add(samples);
        frame.setSize(800, 600);
        frame.setVisible(true);
        // findAll sees only showing components, so lookups in the panel rely on the frame having
        // been made visible.
        samples.resetSampleList();
        return null;
      }
    });
  }

  @AfterClass
  public static void closePanel() throws Exception {
    onEdt(new Callable<Void>() {
      public Void call() {
        frame.dispose();
        return null;
      }
    });
  }

  @Test
  public void eachSampleIsShownAndPrintsToThePrinter() throws Exception {
    List<String> shown = new ArrayList<String>();

    reset();
    for (int i = 0; i < SAMPLES.length; i++) {
      // reset already shows the first sample, so Next is clicked only from the second round on: 15
      // samples take 14 clicks.
      if (i > 0)
        click("Next");
      shown.add(title());
      final FullyNavigableAttributeSetPrintable printable = onEdt(new Callable<FullyNavigableAttributeSetPrintable>() {
        public FullyNavigableAttributeSetPrintable call() { return samples.getPrintable(); }
      });
      assertNotNull(SAMPLES[i], printable);
      // Each sample prints to its own file named by index, for example 0.ps for the survey.
      int pages = print(printable, new File(folder.getRoot(), i + ".ps"));
      assertTrue(SAMPLES[i] + ": " + pages + " pages", pages > 0);
    }
    assertEquals(java.util.Arrays.asList(SAMPLES), shown);
    // From the last sample, Previous goes back to the fourteenth, Historical Texts.
    click("Previous");
    assertEquals("Historical Texts", title());
  }

  @Test
  public void samplesAreNamedAfterTheirLinkAndTheHtmlSampleIsNotGreyedOut() throws Exception {
    // the US States Survey titles its printer after the sample's name, and the preview names the job so
    reset();
    JobName jobName = onEdt(new Callable<JobName>() {
      public JobName call() {
        FullyNavigableAttributeSetPrintable printable = samples.getPrintable();
        // applyJobName works on the printable's own attribute set, and the job name then found
        // there must be the sample's name.
        PreviewDialogSupport.applyJobName(printable.getAttributeSet(), printable);
        return (JobName) printable.getAttributeSet().get(JobName.class);
      }
    });
    assertEquals("US States Survey", jobName.getValue());

    // Fourteen Next clicks from the first sample reach the last, Software Industry Html.
    for (int i = 0; i < 14; i++)
      click("Next");
    assertEquals("Software Industry Html", title());
    // The first showing HTML viewer in the panel.
    PrintableHtmlViewer viewer = find(samples, PrintableHtmlViewer.class, 0);
    assertTrue("the HTML sample is not shown greyed out", viewer.isEnabled());
  }

  @Test
  public void theSurveyKeepsEachStatesEntriesWhenPrintedOrWhenARangeWasSelected() throws Exception {
    reset();
    final USStatesPanel survey = onEdt(new Callable<USStatesPanel>() {
      public USStatesPanel call() { return find(samples, USStatesPanel.class, 0); }
    });
    final JList list = onEdt(new Callable<JList>() {
      public JList call() { return find(survey, JList.class, 0); }
    });
    final JTextField comment = onEdt(new Callable<JTextField>() {
      public JTextField call() {
        // The comment field is the first plain text field; formatted fields in the survey are
        // skipped.
        for (JTextField field : findAll(survey, JTextField.class))
          if (!(field instanceof JFormattedTextField))
            return field;
        throw new AssertionError("no comment field");
      }
    });

    // notes on the first state, another state shown, then the survey printed
    select(list, 0);
    setText(comment, "Cape Cod");
    select(list, 1);
    onEdt(new Callable<Void>() {
      public Void call() {
        // Getting the printable is the print step under test; its result is unused, and the
        // comment on state 0 must survive it.
        samples.getPrintable();
        return null;
      }
    });
    select(list, 0);
    assertEquals("Cape Cod", text(comment));

    // notes on a state, a range selected from it, then another state
    select(list, 5);
    setText(comment, "Long Island");
    onEdt(new Callable<Void>() {
      public Void call() {
        // The range 5 to 8 is selected while state 5 has a comment. After moving away and back, 5
        // keeps its comment and 8 has none.
        list.setSelectionInterval(5, 8);
        return null;
      }
    });
    select(list, 1);
    select(list, 5);
    assertEquals("Long Island", text(comment));
    select(list, 8);
    assertEquals("", text(comment));
  }

  private static void select(final JList list, final int index) throws Exception {
    onEdt(new Callable<Void>() {
      public Void call() {
        list.setSelectedIndex(index);
        return null;
      }
    });
  }

  private static void setText(final JTextField field, final String text) throws Exception {
    onEdt(new Callable<Void>() {
      public Void call() {
        field.setText(text);
        return null;
      }
    });
  }

  private static String text(final JTextField field) throws Exception {
    return onEdt(new Callable<String>() {
      public String call() { return field.getText(); }
    });
  }

  private static void reset() throws Exception {
    onEdt(new Callable<Void>() {
      public Void call() {
        samples.resetSampleList();
        return null;
      }
    });
  }

  /** The title of the sample on show: the label before "Background:" in the sample's toolbar. */
  private static String title() throws Exception {
    // Fails instead of returning null; the extra event in onEdt is relied on to have the toolbar
    // showing by now.
    return onEdt(new Callable<String>() {
      public String call() {
        List<JLabel> labels = findAll(samples, JLabel.class);
        for (int i = 1; i < labels.size(); i++)
          if ("Background:".equals(labels.get(i).getText()))
            return labels.get(i - 1).getText();
        throw new AssertionError("no sample toolbar");
      }
    });
  }

  private static void click(final String toolTip) throws Exception {
    onEdt(new Callable<Void>() {
      public Void call() {
        // Buttons are matched by tool tip only, and the first depth-first match wins.
        for (AbstractButton button : findAll(samples, AbstractButton.class))
          if (toolTip.equals(button.getToolTipText())) {
            button.doClick();
            return null;
          }
        throw new AssertionError("no button " + toolTip);
      }
    });
  }

  /** Prints through PrintManager into the file and returns the number of pages in it. */
  private static int print(FullyNavigableAttributeSetPrintable printable, File file) throws Exception {
    // The observer counts the latch down when the job finishes, so the test waits for the job, not
    // the file; success carries the job's ok flag for the check after the wait.
    final CountDownLatch finished = new CountDownLatch(1);
    final boolean[] success = new boolean[1];
    // a printable prints with its own attribute set (some samples share theirs: the destination goes after)
    PrintRequestAttributeSet set = printable.getAttributeSet();
    PrintManager.PrintJobOptions options = new PrintManager.PrintJobOptions();

    // The destination goes into the printable's own set and is removed in finally, so a later
    // print of a sample sharing the set does not write into this file.
    set.add(new Destination(file.toURI()));
    // Keeps this printer choice from being saved as the default.
    options.setPrintServiceSavedAsDefault(false);
    options.setPrintJobObserver(new PrintJobObserver() {
      public void submittedPrintJob(PrintService service, URI uri, String name, boolean test) {
      }

      public void finishedPrintJob(PrintService service, URI uri, String name, boolean ok, String message) {
        success[0] = ok;
        finished.countDown();
      }
    });
    try {
      PrintManager.printPrintable(printable, set, null, options);
      assertTrue("the print job did not finish", finished.await(60, TimeUnit.SECONDS));
    } finally {
      set.remove(Destination.class);
    }
    assertTrue(success[0]);
    // split with -1 counts a marker even at the very end: a two-page file gives 3 pieces, so 2.
    return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).split("%%Page:", -1).length - 1;
  }

  /** The index-th showing component of the type in the panel, depth first. */
  private static <T> T find(Container container, Class<T> type, int index) {
    // Throws IndexOutOfBoundsException rather than returning null when too few such components
    // show.
    return findAll(container, type).get(index);
  }

  private static <T> List<T> findAll(Container container, Class<T> type) {
    List<T> found = new ArrayList<T>();
    for (Component child : container.getComponents()) {
      if (type.isInstance(child) && child.isShowing())
        found.add(type.cast(child));
      if (child instanceof Container)
        found.addAll(findAll((Container) child, type));
    }
    return found;
  }

  private static <T> T onEdt(final Callable<T> task) throws Exception {
    final T result = DialogTestSupport.onEdt(task);
    // let the samples' own later work (layout, scroll) run
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
      }
    });
    return result;
  }
}
