/*
 * Runs each start-up scenario in a JVM of its own through JvmRunner, giving it a temporary folder
 * whose files the test reads afterwards, because the environment start, the default printer and
 * the exit call are process-wide. The nested classes are the main programs those JVMs run. The
 * tests check the exit code and standard output that JvmRunner collects, and the log, flag and
 * report files left in the folder. The DemoApplication main is also run directly, with
 * command-line arguments, to produce the print service report.
 */
package jpdf.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import javax.print.PrintException;
import javax.print.PrintServiceLookup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import bellator.DemoApplication;
import jpdf.manage.PrintManager;
import priritec.system.manage.BasicApplicationManager;

/** The environment's start and the Demo's start-up diagnostics, each in a JVM of its own. */
public class EnvironmentStartTest {

    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards, so the flag and log
     * files never carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Starts the environment as a library caller does; a refusal aborts the start as the Demo does. */
    public static class StartEnvironment {
        public static void main(String[] args) throws Exception {
            try {
                PrintManager.initializeEnvironment();
                System.out.println("started");
            } catch (JpdfException je) {
                System.out.println("refused: " + je.getClass().getName() + " critical=" + je.isCriticalError());
                BasicApplicationManager.abortStart("JPDF", je);
            }
        }
    }

    /** The Demo's environment start with diagnostics; "badDefault" makes the default printer one JPDF cannot use. */
    public static class DemoDiagnostics {
        public static void main(String[] args) throws Exception {
            // args[0] is required; any value other than "badDefault" runs with the printers as
            // found.
            final boolean badDefault = args[0].equals("badDefault");
            if (badDefault) {
                FakePrintService bad = new FakePrintService("Unusable Default Printer");
                PrintServiceLookup.registerService(bad);
                PrintManager.setDefaultPrintService(bad);
            }
            // The result decides the exit code below: 0 when true and 99 otherwise, which the test
            // reads back.
            final boolean ok = DemoApplication.initializeEnvironment("metal", true, badDefault, false);
            System.out.println("ok=" + ok);
            // an error handled without the user: written to the Demo's log
            PrintManager.handleException(new JpdfPrintJobCancellationException(
                    Thread.currentThread(), new PrintException("The printer refused")), false, false);
            BasicApplicationManager.exit(ok ? 0 : 99);
        }
    }

    @Test
    public void environmentRefusesToStartWithoutADefaultPrinter() throws Exception {
        final File dir = folder.getRoot();
        // The child runs headless with the listed system properties, and under them the test
        // expects the start to be refused for lack of a default print service.
        final JvmRunner run = JvmRunner.run(dir,
                Arrays.asList("-Dstandin.printer.names=", "-Djava.awt.headless=true"),
                StartEnvironment.class.getName());

        assertEquals(run.output, 99, run.exitCode);
        assertTrue(run.output, run.output.contains("refused: " + JpdfNoPrintServiceException.class.getName() + " critical=true"));
        final String abortLog = JvmRunner.read(new File(dir, "JPDF.abort.log"));
        assertTrue(abortLog, abortLog.contains("No default print service was found."));
    }

    @Test
    public void demoDiagnosticsLeaveAFlagFileUnlessTheyFindACriticalError() throws Exception {
        final File dir = folder.newFolder("ok");
        // With "good" the run must exit 0, leave the flag file, log both printers as OK, and log
        // the cancellation error that handleException wrote without the user.
        JvmRunner run = JvmRunner.run(dir, Collections.<String>emptyList(), DemoDiagnostics.class.getName(), "good");

        assertEquals(run.output, 0, run.exitCode);
        assertTrue(run.output, run.output.contains("ok=true"));
        assertTrue(new File(dir, "diagnosticsFlag.dat").isFile());
        final String log = JvmRunner.read(new File(dir, "JPDFDemo.log"));
        assertTrue(log, log.contains("OK:  JPDF Test Printer"));
        assertTrue(log, log.contains("OK:  Ghostscript PDF"));
        assertTrue(log, log.contains("*** SYSTEM ERROR: The print job could not be cancelled"));
        assertTrue(log, log.contains("The print service refused to cancel the job: The printer refused"));

        final File badDir = folder.newFolder("bad");
        // The flag file is created beforehand so that the test can see the failing diagnostics
        // delete it.
        assertTrue(new File(badDir, "diagnosticsFlag.dat").createNewFile());
        run = JvmRunner.run(badDir, Collections.<String>emptyList(), DemoDiagnostics.class.getName(), "badDefault");

        assertEquals(run.output, 99, run.exitCode);
        assertTrue(run.output, run.output.contains("ok=false"));
        assertFalse(new File(badDir, "diagnosticsFlag.dat").exists());
        assertTrue(JvmRunner.read(new File(badDir, "JPDFDemo.log")).contains("BAD: Unusable Default Printer"));
    }

    @Test
    public void demoWritesThePrintServiceDiagnosticsFile() throws Exception {
        final File dir = folder.getRoot();
        // "wide" is not a number, so the output must show the invalid-value message, yet the run
        // still exits 0 and writes PrintServiceDiagnostics.txt.
        final JvmRunner run = JvmRunner.run(dir, Collections.<String>emptyList(), DemoApplication.class.getName(),
                "fixMinimumMargins", "JPDF Test Printer", "wide", "writeDiagnosticFile");

        assertEquals(run.output, 0, run.exitCode);
        assertTrue(run.output, run.output.contains("**Invalid Fix Margin Minimum Numeric Value: wide"));
        final String report = JvmRunner.read(new File(dir, "PrintServiceDiagnostics.txt"));
        assertTrue(report, report.contains("Default Print Service: JPDF Test Printer"));
        assertTrue(report, report.contains("Print Services: 2"));
        // The report gives two services, each with its diagnostics line indented on the line after
        // its name.
        assertTrue(report, report.contains("Stand-in printer : JPDF Test Printer\n  Diagnostics: OK"));
        assertTrue(report, report.contains("Stand-in printer : Ghostscript PDF\n  Diagnostics: OK"));
        assertTrue(report, report.contains("javax.print.attribute.standard.OrientationRequested [portrait]"));
        assertTrue(report, report.contains("na-letter"));
    }
}
