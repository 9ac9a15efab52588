/*
 * Checks the severity rules of the JPDF exceptions. A JpdfDiagnosticsException takes its severity
 * from the problems it wraps, points to the first critical one and numbers them in its
 * explanation. A print job exception becomes a warning when its last argument is true and carries
 * the explanation of the cause nested inside it. The JRE check reads java.specification.version,
 * which one test changes temporarily and restores in a finally block.
 */
package jpdf.diagnostics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.print.PrintException;

import org.junit.Test;

public class JpdfExceptionTest {

    @Test
    public void diagnosticsAreCriticalOnlyWhenOneProblemIs() {
        final JpdfException warning = new JpdfPrintJobCancellationException(new Thread("job"), new PrintException("refused"));
        final JpdfException error = new JpdfNotEnoughPageSpaceException();
        final JpdfException critical = new JpdfNoPrintServiceException();

        // A warning together with an error still counts as a warning overall, and no critical
        // error is reported.
        final JpdfDiagnosticsException mild = new JpdfDiagnosticsException(new JpdfException[] {warning, error});
        assertTrue(mild.isWarning());
        assertNull(mild.getFirstCriticalError());

        // Two problems are critical here, and getFirstCriticalError must return the earlier one in
        // array order.
        final JpdfDiagnosticsException severe = new JpdfDiagnosticsException(
                new JpdfException[] {warning, critical, new JpdfUnsupportedJreVersionException()});
        assertTrue(severe.isCriticalError());
        assertSame(critical, severe.getFirstCriticalError());
        // each problem is listed with its severity and its explanation
        final String explanation = severe.getDetailedExplanation();
        // Problems are numbered from 1 in array order, with the severity in brackets; a critical
        // one adds its detailed explanation on the next line.
        assertTrue(explanation, explanation.contains("1. [warning] " + warning.getMessage()));
        assertTrue(explanation, explanation.contains("2. [critical error] " + critical.getMessage()
                + "\n" + critical.getDetailedExplanation()));
        assertTrue(explanation, explanation.contains("3. [critical error]"));
    }

    @Test
    public void printJobErrorIsAWarningWhenQuietAndExplainsItsCause() {
        final JpdfException pageSpace = new JpdfNotEnoughPageSpaceException();
        // The page-space exception is wrapped twice, in JpdfRuntimeException and then in
        // PrintException, so the job exception must reach through both layers to find its
        // explanation.
        final Exception failure = new PrintException(new JpdfRuntimeException(pageSpace));

        final JpdfPrintJobException loud = new JpdfPrintJobException(new Thread("job"), failure, null, false);
        assertTrue(loud.isError());
        // the user learns how to correct the problem behind the failed job
        assertTrue(loud.getDetailedExplanation(), loud.getDetailedExplanation().contains(pageSpace.getDetailedExplanation()));

        assertTrue(new JpdfPrintJobException(new Thread("job"), failure, null, true).isWarning());
    }

    @Test
    public void onlyJava14AndLaterAreSupported() {
        // System properties are JVM-wide, so the real value is saved and put back in finally, or
        // later tests would see a changed version.
        final String version = System.getProperty("java.specification.version");
        try {
            assertTrue(JpdfUnsupportedJreVersionException.isJreVersionSupported());
            // 1.3 is refused and 1.4 accepted; "9" has no "1." prefix and must still count as
            // supported.
            System.setProperty("java.specification.version", "1.3");
            assertFalse(JpdfUnsupportedJreVersionException.isJreVersionSupported());
            System.setProperty("java.specification.version", "1.4");
            assertTrue(JpdfUnsupportedJreVersionException.isJreVersionSupported());
            System.setProperty("java.specification.version", "9");
            assertTrue(JpdfUnsupportedJreVersionException.isJreVersionSupported());
        } finally {
            System.setProperty("java.specification.version", version);
        }
        // An unsupported JRE is always critical, whatever the current version.
        assertTrue(new JpdfUnsupportedJreVersionException().isCriticalError());
    }
}
