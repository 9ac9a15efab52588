/*
 * Tests the diagnostic log panel and its printer list. Messages and attribute sets reach the
 * panel's text area only while logging is on, and an attribute set is printed sorted by name with
 * the JPDF attribute marked. In the printer list the default service carries the default marker
 * exactly once. The text area is found by walking the panel's component tree, so the tests read
 * exactly what a user would see.
 */
package jpdf.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.swing.JTextArea;

import org.junit.Test;

import jpdf.attribute.ScaleFactor;
import jpdf.manage.PrintManager;

public class LogPanelTest {

    /**
     * Depth-first search that returns the component itself if it is a text area, otherwise the
     * first text area found among its children in their order, or null when there is none; the
     * test takes the first area as the log.
     */
    private static JTextArea findLogArea(Component component) {
        if (component instanceof JTextArea) {
            return (JTextArea) component;
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                final JTextArea area = findLogArea(child);
                if (area != null) {
                    return area;
                }
            }
        }
        return null;
    }

    @Test
    public void logShowsMessagesOnlyWhileLoggingAndMarksJpdfAttributes() {
        final LogPanel log = new LogPanel();
        final HashPrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
        attributes.add(new Copies(2));
        attributes.add(new ScaleFactor(0.75f));

        // Logged before any setLogging call, so this relies on logging being on for a new panel.
        log.logMessage("first message");
        log.setLogging(false);
        log.logMessage("hidden message");
        log.logAttributeSet("Hidden Set", attributes);
        log.setLogging(true);
        log.logAttributeSet("Print Set", attributes);

        final String text = findLogArea(log).getText();
        // The trailing newline checks that each message ends its own line.
        assertTrue(text, text.contains("first message\n"));
        assertFalse(text, text.contains("hidden"));
        assertFalse(text, text.contains("Hidden Set"));
        // sorted by name; the JPDF attribute's name is marked once with '@'
        assertTrue(text, text.contains("Print Set\n\n    @scale-factor: 0.75\n    copies: 2\n"));
    }

    @Test
    public void printerListMarksTheDefaultPrinterOnce() {
        final String list = LogPanel.buildPrinterListString();
        final String defaultName = PrintManager.getDefaultPrintService().getName();

        assertTrue(list, list.contains(" : " + defaultName + "\n  Class: standin.print.StandInPrintService [Default]"));
        // Equal first and last positions mean the marker occurs at most once; the line above
        // already requires it once.
        assertEquals(list, list.indexOf("[Default]"), list.lastIndexOf("[Default]"));
        // The list holds each service's attributes too, shown as "name: value" lines.
        assertTrue(list, list.contains("printer-name: Ghostscript PDF"));
    }
}
