/*
 * Checks that the basic error handler shows an ExceptionDialog for a failed print job, with text
 * containing the detailed explanation of the cause nested three levels deep. It also checks that
 * buildThrowableIcon gives the warning icon for a cancellation and the error icon for other
 * throwables. The first test raises the error on the event dispatch thread and polls the open
 * windows for the dialog. It reads the dialog's text through its component tree and disposes the
 * dialog on the event thread afterwards.
 */
package priritec.gui.dialog.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.print.PrintException;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import jpdf.diagnostics.BasicErrorHandler;
import jpdf.diagnostics.JpdfNotEnoughPageSpaceException;
import jpdf.diagnostics.JpdfPrintJobCancellationException;
import jpdf.diagnostics.JpdfPrintJobException;
import jpdf.diagnostics.JpdfRuntimeException;

public class ExceptionDialogTest {

    private static ExceptionDialog waitForDialog() throws InterruptedException {
        // Polls every 50 ms for up to 10 seconds and returns null on timeout, so the caller fails
        // with a message instead of hanging.
        final long end = System.currentTimeMillis() + 10000L;
        while (System.currentTimeMillis() < end) {
            for (Window window : Window.getWindows()) {
                // isShowing skips windows that are already hidden or disposed, such as a dialog
                // left over from an earlier test.
                if (window instanceof ExceptionDialog && window.isShowing()) {
                    return (ExceptionDialog) window;
                }
            }
            Thread.sleep(50L);
        }
        return null;
    }

    /**
     * Walks the component tree depth first, appending the text of each label and text component
     * followed by a space.
     */
    private static void collectText(Component component, StringBuilder text) {
        if (component instanceof JLabel) {
            text.append(((JLabel) component).getText()).append(' ');
        } else if (component instanceof JTextComponent) {
            text.append(((JTextComponent) component).getText()).append(' ');
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                collectText(child, text);
            }
        }
    }

    @Test
    public void reportedPrintJobErrorIsShownWithTheAdviceOfItsCause() throws Exception {
        final JpdfNotEnoughPageSpaceException pageSpace = new JpdfNotEnoughPageSpaceException();
        // The explanation must come from the innermost exception, reached through the
        // PrintException and the runtime exception that wrap it.
        final JpdfPrintJobException jobError = new JpdfPrintJobException(new Thread("job"),
                new PrintException(new JpdfRuntimeException(pageSpace)), null, false);

        // the error handler that the environment installs when no log file is used
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Runs on the event dispatch thread without waiting for it, leaving the test
                // thread free to poll for the dialog.
                new BasicErrorHandler(false).handleError(jobError, true);
            }
        });
        final ExceptionDialog dialog = waitForDialog();
        assertNotNull("no exception dialog was shown", dialog);
        try {
            assertEquals("Application Error", dialog.getTitle());
            final StringBuilder text = new StringBuilder();
            collectText(dialog.getContentPane(), text);
            // Whitespace is collapsed on both sides, so line wrapping in the dialog does not
            // affect the containment check.
            final String shown = text.toString().replaceAll("\\s+", " ");
            assertTrue(shown, shown.contains(pageSpace.getDetailedExplanation().replaceAll("\\s+", " ")));
        } finally {
            // invokeAndWait disposes the dialog on the event thread and returns only after it is
            // done, so it cannot leak into the next test.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    dialog.dispose();
                }
            });
        }
    }

    @Test
    public void warningsAndErrorsHaveTheirOwnIcons() {
        // A cancellation counts as a warning; the other two throwables get the error icon.
        assertSame(UIManager.getIcon("OptionPane.warningIcon"), AbstractExceptionDialog.buildThrowableIcon(
                new JpdfPrintJobCancellationException(new Thread("job"), new PrintException("refused"))));
        assertSame(UIManager.getIcon("OptionPane.errorIcon"), AbstractExceptionDialog.buildThrowableIcon(
                new JpdfRuntimeException(new JpdfNotEnoughPageSpaceException())));
        assertSame(UIManager.getIcon("OptionPane.errorIcon"), AbstractExceptionDialog.buildThrowableIcon(
                new IllegalStateException()));
    }
}
