/*
 * Tests the Demo's command line in two ways: options that end the Demo at once are run in a
 * separate JVM whose working folder is a temporary one, so their files and exit codes can be
 * checked, and the others go straight to the private static parser through reflection. The parse
 * helper keeps what the parser printed in a field, which each check reads after the call. The
 * tests cover the help text, the diagnostics file, the exit code when PDF printing cannot be set
 * up, invalid and unknown values, and the raised printer margins.
 */
package bellator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import bellator.DemoApplication.CommandLineParamInfo;
import jpdf.diagnostics.JvmRunner;
import jpdf.diagnostics.MinimumMarginFixer;
import jpdf.manage.PrintManager;
import jpdf.wrap.AliasPrintServiceWrapper;

/**
 * The Demo's command line: the options that end the Demo at once run in a
 * JVM of their own, in a folder of their own; the others are parsed by the Demo's own parser.
 */
public class DemoCommandLineTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private String printed;

  /** Parses the arguments with the Demo's parser and keeps what it printed. */
  private CommandLineParamInfo parse(String... args) throws Exception {
    // The parser is private and static, so it is reached by reflection and invoked with a null
    // target.
    Method parser = DemoApplication.class.getDeclaredMethod("parseCommandLine", String[].class);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream stdout = System.out;

    parser.setAccessible(true);
    System.setOut(new PrintStream(out, true));
    try {
      // The cast to Object passes the array as the one argument, instead of spreading it over a
      // varargs call.
      return (CommandLineParamInfo) parser.invoke(null, (Object) args);
    } catch (InvocationTargetException e) {
      // The parser's own exception is rethrown in place of the reflection wrapper.
      throw (Exception) e.getCause();
    } finally {
      System.setOut(stdout);
      // Set even when the parser throws, so a test can still read what was printed before the
      // failure.
      printed = out.toString();
    }
  }

  private JvmRunner runDemo(String... args) throws Exception {
    // Runs the Demo's main class with no extra JVM options, and returns the exit code and the
    // combined output.
    return JvmRunner.run(folder.getRoot(), Collections.<String>emptyList(), DemoApplication.class.getName(), args);
  }

  @Test
  public void questionMarkPrintsTheParametersAndExitsZero() throws Exception {
    JvmRunner run = runDemo("windowMax", "?");

    assertEquals(run.output, 0, run.exitCode);
    assertTrue(run.output, run.output.contains("Java Print Dialog Framework Demo [2.1.0]\nCommand Line Parameters"));
    assertTrue(run.output, run.output.contains(" WindowSize <width>:<height>  - the initial Demo Window size."));
    // "windowMax" is given before "?", yet the output shows the Demo never started.
    assertFalse("the Demo does not start", run.output.contains("JPDF version"));
  }

  @Test
  public void writeDiagnosticFileListsThePrintServicesAndExitsZero() throws Exception {
    JvmRunner run = runDemo("writeDiagnosticFile", "testing");
    // The file is written to the working folder of the Demo's JVM, which is the temporary folder.
    File file = new File(folder.getRoot(), "PrintServiceDiagnostics.txt");

    assertEquals(run.output, 0, run.exitCode);
    String diagnostics = JvmRunner.read(file);
    assertTrue(diagnostics, diagnostics.contains("Default Print Service: JPDF Test Printer"));
    assertTrue(diagnostics, diagnostics.contains("Ghostscript PDF"));
    assertTrue(diagnostics, diagnostics.contains("Diagnostics: OK"));
  }

  @Test
  public void allowPrintToPdfWithoutGhostscriptExits99() throws Exception {
    // A new, empty folder, so it holds no gs executable.
    File noGhostscript = folder.newFolder("no-gs");
    JvmRunner run = runDemo("allowPrintToPdf", noGhostscript.getPath());

    assertEquals(run.output, 99, run.exitCode);
    // the trace goes to the standard error stream, which the Demo's start sends to its error log
    String errors = JvmRunner.read(new File(folder.getRoot(), "JPDFDemo.0.error.log"));
    assertTrue(errors, errors.contains("The Ghostscript executable does not exist: " + new File(noGhostscript, "gs")));
  }

  @Test
  public void parserKeepsTheValidParametersAndReportsTheOthers() throws Exception {
    // Names are not case sensitive, "language" takes two values, and an unknown word does not stop
    // the parameters after it from being read.
    CommandLineParamInfo info = parse("WINDOWMAX", "windowSize", "1024:700", "laf", "metal",
        "previewSize", "200:900", "bogus", "testing", "testingAliasPrinters", "printSystemInfoLabel",
        "persistPrintingOptions", "ghostscriptPrinter", "My PDF", "language", "Dutch", "nl", "diagnostics", "yes");

    assertTrue(info.windowMax);
    assertEquals(new Dimension(1024, 700), info.windowSize);
    assertEquals("metal", info.lookAndFeel);
    assertNull("sizes of 200 or less are refused", info.previewSize);
    assertTrue(info.testing && info.testingAliasPrinters && info.printSystemInfoLabel && info.persistPrintingOptions);
    assertEquals("My PDF", info.ghostscriptPrinter);
    assertEquals("Dutch", info.language);
    assertEquals("nl", info.locale);
    assertTrue(info.runDiagnostics);
    // Set by the refused preview size and by the unknown word.
    assertTrue(info.hasParameterError);
    assertTrue(printed, printed.contains("**Invalid Preview Size specification: 200:900"));
    assertTrue(printed, printed.contains("**Unrecognized command line parameter: bogus"));

    // The width and height must be split by a colon, so "800x600" is refused; "no" turns the
    // diagnostics off.
    info = parse("windowSize", "800x600", "diagnostics", "no");
    assertNull(info.windowSize);
    assertFalse(info.runDiagnostics);
    assertTrue(printed, printed.contains("**Invalid Window Size specification: 800x600"));

    // With no arguments there is no error and the defaults remain.
    info = parse();
    assertFalse(info.hasParameterError);
    assertEquals("native", info.lookAndFeel);
    assertEquals("Ghostscript PDF", info.ghostscriptPrinter);
  }

  @Test
  public void fixMinimumMarginsRaisesThePrintersMarginsToTheGivenInches() throws Exception {
    // The alias printer's name is the one given to the parser below.
    AliasPrintServiceWrapper printer = new AliasPrintServiceWrapper("Demo Margin Printer",
        PrintManager.getDefaultPrintService());

    CommandLineParamInfo info = parse("fixMinimumMargins", "Demo Margin Printer", "x.5");
    assertTrue(info.hasParameterError);
    assertTrue(printed, printed.contains("**Invalid Fix Margin Minimum Numeric Value: x.5"));
    // A value that is not a number fixes no margin, so the 0.2 inch asked for comes back
    // unchanged.
    assertEquals(0.2f, MinimumMarginFixer.getFixedMarginWidth(printer, 0.2f), 0f);

    info = parse("fixMinimumMargins", "Demo Margin Printer", "0.6");
    assertFalse(info.hasParameterError);
    // Once 0.6 is set, a 0.2 inch margin is raised to 0.6, while 1.0, already above it, stays 1.0.
    assertEquals(0.6f, MinimumMarginFixer.getFixedMarginWidth(printer, 0.2f), 0f);
    assertEquals(1.0f, MinimumMarginFixer.getFixedMarginWidth(printer, 1.0f), 0f);
  }
}
