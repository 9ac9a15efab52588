package jpdf.diagnostics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;

import jpdf.manage.PrintManager;
import jpdf.manage.PrintServiceRegistry;

import priritec.system.log.BasicLogManager;
import priritec.system.utility.SystemUtility;

/**
 * Inspects the print services that javax.print finds. A print service that
 * JPDF cannot use (it has no name, does not accept Printable and Pageable
 * documents, reports no media, or fails while being inspected) is a bad print
 * service: the diagnostics report it as a warning, and it is later
 * unregistered. When no inspected print service can be used, the diagnostics
 * report a critical error.
 *
 * <p>The full diagnostics inspect every print service, with its attribute
 * defaults, media and printable areas; the quick diagnostics inspect only the
 * default print service, without its media.
 */
public class DiagnosticsManager {

    /** The name of the print service diagnostics file. */
    private static final String DIAGNOSTICS_FILE_NAME = "PrintServiceDiagnostics.txt";

    /** The names of the bad print services found and not yet unregistered. */
    private static final Vector badPrintServiceNames = new Vector(4);

    private DiagnosticsManager() {
    }

    /**
     * Forgets the bad print services found earlier and reports the Java,
     * operating system and print service environment.
     */
    public static void initialize() {
        final PrintService defaultService = PrintManager.getDefaultPrintService();

        badPrintServiceNames.clear();

        report("JPDF Environment: Java " + System.getProperty("java.version")
               + " (" + System.getProperty("java.vendor") + "), "
               + System.getProperty("os.name") + " " + System.getProperty("os.version")
               + "\n  Default Print Service: "
               + ((defaultService == null) ? "none" : defaultService.getName())
               + "\n  Print Services: " + PrintServiceRegistry.getPrintServiceCount());
    }

    /**
     * Runs the full diagnostics on every registered print service.
     *
     * @return the problems found, or null if there are none
     */
    public static JpdfDiagnosticsException runDiagnostics() {
        return diagnose(PrintServiceRegistry.lookupPrintServices(null, null), true);
    }

    /**
     * Runs the quick diagnostics on the default print service.
     *
     * @return the problems found, or null if there are none
     */
    public static JpdfDiagnosticsException runQuickDiagnostics() {
        final PrintService defaultService = PrintManager.getDefaultPrintService();

        return diagnose((defaultService == null)
                        ? new PrintService[0] : new PrintService[] {defaultService},
                        false);
    }

    /**
     * Unregisters the bad print services found by the diagnostics, so that
     * they are no longer offered (see {@link PrintServiceRegistry}).
     */
    public static void unregisterBadPrintServices() {
        for (int k = 0; k < badPrintServiceNames.size(); ++k) {
            final String name = (String) badPrintServiceNames.get(k);

            PrintServiceRegistry.unregisterPrintService(name);
            report("JPDF Diagnostics: unregistered the bad print service \"" + name + "\"");
        }
        badPrintServiceNames.clear();
    }

    /**
     * Writes a text file listing every print service with its attributes,
     * supported attributes, document flavors and media, and the verdict of the
     * diagnostics on it. The file is written in the log file folder (by
     * default the working directory).
     */
    public static void writePrintServiceDiagnosticsFile() {
        final File file = new File(BasicLogManager.getLogFilePath() + DIAGNOSTICS_FILE_NAME);
        final PrintService[] services = PrintServiceRegistry.lookupPrintServices(null, null);
        final PrintService defaultService = PrintServiceRegistry.lookupDefaultPrintService();
        PrintStream out = null;

        try {
            out = new PrintStream(new FileOutputStream(file), true);

            out.println(SystemUtility.buildReportHeader("JPDF Print Service Diagnostics"));
            out.println("Default Print Service: "
                        + ((defaultService == null) ? "none" : defaultService.getName()));
            out.println("Print Services: " + services.length);
            out.println();
            out.println("Printer List:");
            out.println(LogPanel.buildPrinterListString(services));

            for (int k = 0; k < services.length; ++k) {
                final String fault = inspectPrintService(services[k], true);

                out.println();
                out.println("==================================================================");
                out.println(services[k]);
                out.println("  Diagnostics: " + ((fault == null) ? "OK" : "BAD - " + fault));
                out.println("==================================================================");
                out.println(LogPanel.buildPrinterSupportedDocFlavorsString(services[k], false));
                out.println(LogPanel.buildPrinterSupportedAttributesString(services[k], false));
                out.println(LogPanel.buildPrinterSupportedMediaString(services[k], false));
            }
            System.out.println("Print service diagnostics written to: " + file.getAbsolutePath());

        } catch (IOException ex) {
            System.out.println("   **The print service diagnostics file could not be written: " + ex);
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    private static JpdfDiagnosticsException diagnose(PrintService[] services, boolean isFull) {
        final Vector problems = new Vector(4);
        int usableCount = 0;

        report("JPDF " + (isFull ? "Diagnostics" : "Quick Diagnostics") + ": inspecting "
               + services.length + " print service(s)");

        for (int k = 0; k < services.length; ++k) {
            final String fault = inspectPrintService(services[k], isFull);
            final String name = getServiceName(services[k]);

            if (fault == null) {
                ++usableCount;
                report("  OK:  " + name);
            } else {
                report("  BAD: " + name + " - " + fault);
                if ((name != null) && !badPrintServiceNames.contains(name)) {
                    badPrintServiceNames.add(name);
                }
                problems.add(new JpdfException(
                        "The print service \"" + name + "\" cannot be used by JPDF.",
                        fault + "\nThe print service is removed from the lists of print services.",
                        JpdfException.WARNING));
            }
        }

        if (usableCount == 0) {
            problems.add(new JpdfException(
                    "No usable print service was found.",
                    "None of the " + services.length + " print service(s) inspected can be used by JPDF."
                    + "\nJPDF prints through print services that accept Printable and Pageable"
                    + " documents. Install a working printer and make it the default printer.",
                    JpdfException.CRITICAL));
        }

        if (problems.isEmpty()) {
            return null;
        }
        return new JpdfDiagnosticsException(
                (JpdfException[]) problems.toArray(new JpdfException[problems.size()]));
    }

    /**
     * Inspects a print service.
     *
     * @return a description of the fault, or null if JPDF can use the service
     */
    private static String inspectPrintService(PrintService service, boolean isFull) {
        final DocFlavor printable = DocFlavor.SERVICE_FORMATTED.PRINTABLE;

        try {
            final String name = service.getName();

            if ((name == null) || (name.trim().length() == 0)) {
                return "The print service has no name.";
            }
            service.getAttributes();

            if (!service.isDocFlavorSupported(printable)) {
                return "The print service does not accept Printable documents.";
            }
            if (!service.isDocFlavorSupported(DocFlavor.SERVICE_FORMATTED.PAGEABLE)) {
                return "The print service does not accept Pageable documents.";
            }
            service.getDefaultAttributeValue(Media.class);

            if (isFull) {
                final Class[] categories = service.getSupportedAttributeCategories();
                final Object media;

                for (int k = 0; k < categories.length; ++k) {
                    service.getDefaultAttributeValue(categories[k]);
                }
                media = service.getSupportedAttributeValues(Media.class, printable, null);

                if (!(media instanceof Media[]) || (((Media[]) media).length == 0)) {
                    return "The print service reports no supported media.";
                }
                for (int k = 0; k < ((Media[]) media).length; ++k) {
                    if (((Media[]) media)[k] instanceof MediaSizeName) {
                        final HashPrintRequestAttributeSet attributes =
                                new HashPrintRequestAttributeSet();

                        attributes.add(((Media[]) media)[k]);
                        service.getSupportedAttributeValues(
                                MediaPrintableArea.class, printable, attributes);
                    }
                }
            }
            return null;

        } catch (Throwable thr) {
            return "The print service failed while being inspected: " + thr;
        }
    }

    private static String getServiceName(PrintService service) {
        try {
            return service.getName();
        } catch (Throwable thr) {
            return null;
        }
    }

    /** Writes a diagnostics message to the log, or to the console when no log is used. */
    private static void report(String message) {
        if (BasicLogManager.isInitialized()) {
            BasicLogManager.logMessage(message);
        } else {
            System.out.println(message);
        }
    }
}
