/*
 * Tests how BasicApplicationManager routes errors and aborts to its static handlers. One test
 * installs a recording handler, calls each reporting method and compares the recorded calls in
 * order, then checks that null handlers are refused and the recorder stays installed; finally
 * restores the previous handlers, since they are static and outlive the test. The other test runs
 * ImmediateAbort in a JVM of its own through JvmRunner and checks its exit code, its output and
 * the abort log it writes.
 */
package priritec.system.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jpdf.diagnostics.JvmRunner;
import priritec.system.log.BasicLogManager;

public class BasicApplicationManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Records what it is asked to handle. */
    private static class RecordingHandler implements ErrorHandler, AbortHandler {
        /**
         * One entry per handler call, in call order, so the whole sequence can be compared in one
         * assertion.
         */
        final List<String> calls = new ArrayList<String>();

        public void displayErrorMessage(String globalMessage, String errorMessage) {
            calls.add("display " + globalMessage + ": " + errorMessage);
        }
        public void handleError(Throwable throwable, boolean convertToWarning) {
            calls.add("error " + throwable.getMessage() + " " + convertToWarning);
        }
        public void handleUncaughtError(Throwable throwable) {
            calls.add("uncaught " + throwable.getMessage());
        }
        public void handleAbort(String globalMessage, String detailedDescriptor, Throwable throwable, boolean immediate) {
            calls.add("abort " + globalMessage + " " + detailedDescriptor + " " + throwable.getMessage() + " " + immediate);
        }
        public void handleStartAbort(String globalMessage, String detailedDescriptor, Throwable throwable) {
            calls.add("startAbort " + globalMessage + " " + detailedDescriptor + " " + throwable.getMessage());
        }
    }

    @Test
    public void errorsAndAbortsGoToTheInstalledHandlers() {
        // Saved so the finally block can put them back for later tests in the same JVM.
        final ErrorHandler errorHandler = BasicApplicationManager.getErrorHandler();
        final AbortHandler abortHandler = BasicApplicationManager.getAbortHandler();
        final RecordingHandler recorder = new RecordingHandler();
        try {
            // a handler that is also an abort handler takes both roles
            BasicApplicationManager.initialize(null, null, recorder, false, false, false);
            assertSame(recorder, BasicApplicationManager.getErrorHandler());
            assertSame(recorder, BasicApplicationManager.getAbortHandler());

            // The one-argument form reaches the handler with convertToWarning true, as the first
            // recorded entry shows.
            BasicApplicationManager.handleError(new Exception("shown"));
            BasicApplicationManager.handleError(new Exception("quiet"), false);
            BasicApplicationManager.handleUncaughtError(new Exception("lost"));
            // The manager supplies the global message "Invalid Data Input" itself.
            BasicApplicationManager.displayDataErrorMessage("Not a number");
            // abortStart adds its own global message and passes "App" on as the detailed
            // descriptor.
            BasicApplicationManager.abortStart("App", new Exception("no printer"));
            // The arguments arrive in another order: "Fatal" becomes the global message, "App" the
            // descriptor, and true the immediate flag.
            BasicApplicationManager.abort("App", new Exception("broken"), "Fatal", true);
            assertEquals(Arrays.asList(
                    "error shown true",
                    "error quiet false",
                    "uncaught lost",
                    "display Invalid Data Input: Not a number",
                    "startAbort Critical system startup error App no printer",
                    "abort Fatal App broken true"), recorder.calls);

            try {
                // Null is refused with IllegalArgumentException, and the assertions after both
                // tries show the earlier handler stays installed.
                BasicApplicationManager.setErrorHandler(null);
                fail("a null error handler was accepted");
            } catch (IllegalArgumentException expected) {
            }
            try {
                BasicApplicationManager.setAbortHandler(null);
                fail("a null abort handler was accepted");
            } catch (IllegalArgumentException expected) {
            }
            assertSame(recorder, BasicApplicationManager.getErrorHandler());
            assertSame(recorder, BasicApplicationManager.getAbortHandler());
        } finally {
            BasicApplicationManager.setErrorHandler(errorHandler);
            BasicApplicationManager.setAbortHandler(abortHandler);
        }
    }

    /** Aborts at once, as a program does on a fatal condition. */
    public static class ImmediateAbort {
        /**
         * Runs in the child JVM; args[0] is the log folder, set before the abort so the abort log
         * is written there.
         */
        public static void main(String[] args) throws Exception {
            BasicLogManager.setLogFilePath(args[0]);
            BasicApplicationManager.abort("Sample", new IllegalStateException("The disk is gone"), "Fatal condition", true);
            // Printed only if the immediate abort returned, which the test asserts does not
            // happen.
            System.out.println("still running");
        }
    }

    @Test
    public void immediateAbortWritesTheAbortLogAndExits() throws Exception {
        final File dir = folder.getRoot();
        final File logDir = new File(dir, "logs");
        // The child JVM runs ImmediateAbort headless, in the temporary folder, with the logs
        // folder as its argument.
        final JvmRunner run = JvmRunner.run(dir, Arrays.asList("-Djava.awt.headless=true"),
                ImmediateAbort.class.getName(), logDir.getPath());

        // The expected code is -10 masked to its low byte, 246; the output is the failure message.
        assertEquals(run.output, -10 & 0xff, run.exitCode);
        assertTrue(run.output, run.output.contains("Fatal condition"));
        assertTrue(run.output, !run.output.contains("still running"));
        // The log file is named after the abort's first argument, "Sample", with ".abort.log"
        // added.
        final String abortLog = JvmRunner.read(new File(logDir, "Sample.abort.log"));
        // The log begins with the exception's class and message and carries a stack frame from
        // ImmediateAbort.main.
        assertTrue(abortLog, abortLog.startsWith("java.lang.IllegalStateException: The disk is gone"));
        assertTrue(abortLog, abortLog.contains("at " + ImmediateAbort.class.getName() + ".main"));
    }
}
