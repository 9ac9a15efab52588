/*
 * Registers a FakePrintService with the JDK's PrintServiceLookup. Full diagnostics must then
 * report it only as a warning, and quick diagnostics, once it is made the default, must report a
 * critical error. The finally block restores the default and unregisters bad services before the
 * closing checks. Those checks require the fake to be hidden from normal lookup but still
 * reachable by name, and both diagnostics to come back null.
 */
package jpdf.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import org.junit.Test;

import jpdf.manage.PrintManager;
import jpdf.manage.PrintServiceRegistry;

public class DiagnosticsManagerTest {

    @Test
    public void badPrintServiceIsAWarningUnlessNothingElseIsUsable() {
        final String name = "Diagnostics Bad Printer";
        final PrintService bad = new FakePrintService(name);
        final PrintService defaultService = PrintManager.getDefaultPrintService();
        // registerService returns false for a service that is already registered, so this also
        // guards against a fake left over under the same name.
        assertTrue(PrintServiceLookup.registerService(bad));
        try {
            // among usable printers, the bad one is only a warning
            JpdfDiagnosticsException found = DiagnosticsManager.runDiagnostics();
            assertNotNull(found);
            assertTrue(found.isWarning());
            assertNull(found.getFirstCriticalError());
            // The explanation quotes the bad printer's name in double quotes and gives the reason
            // it failed.
            assertTrue(found.getDetailedExplanation(), found.getDetailedExplanation().contains("\"" + name + "\""));
            assertTrue(found.getDetailedExplanation().contains("does not accept Pageable"));

            // the quick diagnostics inspect only the default printer: a bad default is critical
            PrintManager.setDefaultPrintService(bad);
            found = DiagnosticsManager.runQuickDiagnostics();
            assertNotNull(found);
            assertTrue(found.isCriticalError());
            assertNotNull(found.getFirstCriticalError());
            assertEquals("No usable print service was found.", found.getFirstCriticalError().getMessage());
        } finally {
            PrintManager.setDefaultPrintService(defaultService);
            DiagnosticsManager.unregisterBadPrintServices();
        }
        // the bad printer is no longer offered; the usable ones are
        assertNull(PrintServiceRegistry.lookupPrintService(name));
        // The unregistered service can still be found by the lookup that ignores unregistration,
        // under its original name.
        assertSame(bad, PrintServiceRegistry.lookupPrintServiceEvenIfUnregisted(name));
        assertTrue(PrintServiceRegistry.isUnregistered(bad));
        assertFalse(PrintServiceRegistry.isUnregistered(defaultService));
        assertSame(defaultService, PrintManager.getDefaultPrintService());
        // A null result means the diagnostics found no problem left once the bad printer is gone.
        assertNull(DiagnosticsManager.runDiagnostics());
        assertNull(DiagnosticsManager.runQuickDiagnostics());
    }
}
