/*
 * Stand-in for a printer device: this machine has no printer, so this lookup
 * service offers stand-in printers whose jobs are written to PostScript files
 * (see StandInPrintService). Registered as a javax.print.PrintServiceLookup
 * service provider in META-INF/services.
 *
 * System properties:
 *   standin.printer.names  comma-separated printer names, the first is the
 *                          default printer (default "JPDF Test Printer,Ghostscript PDF")
 *   standin.printer.dir    folder for the files of jobs without a Destination
 *                          (default java.io.tmpdir)
 */
package standin.print;

import java.util.ArrayList;
import java.util.List;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintServiceAttribute;

public class StandInPrintServiceLookup extends PrintServiceLookup {

    public static final String NAMES_PROPERTY = "standin.printer.names";
    public static final String DEFAULT_NAMES = "JPDF Test Printer,Ghostscript PDF";

    private static PrintService[] services;

    /** The stand-in printers, created once from the names property. */
    static synchronized PrintService[] services() {
        if (services == null) {
            List<PrintService> list = new ArrayList<PrintService>();
            for (String name : System.getProperty(NAMES_PROPERTY, DEFAULT_NAMES).split(",")) {
                if (name.trim().length() > 0) {
                    list.add(new StandInPrintService(name.trim()));
                }
            }
            services = list.toArray(new PrintService[0]);
        }
        return services;
    }

    public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
        List<PrintService> matching = new ArrayList<PrintService>();
        for (PrintService service : services()) {
            if ((flavor == null || service.isDocFlavorSupported(flavor)) && matches(service, flavor, attributes)) {
                matching.add(service);
            }
        }
        return matching.toArray(new PrintService[0]);
    }

    public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
        return new MultiDocPrintService[0]; // the stand-in printers take one document per job
    }

    public PrintService[] getPrintServices() {
        return services().clone();
    }

    public PrintService getDefaultPrintService() {
        PrintService[] all = services();
        return all.length > 0 ? all[0] : null;
    }

    /** A printer attribute must equal the printer's; any other must be supported. */
    private static boolean matches(PrintService service, DocFlavor flavor, AttributeSet attributes) {
        if (attributes != null) {
            for (Attribute attribute : attributes.toArray()) {
                boolean match = (attribute instanceof PrintServiceAttribute)
                    ? attribute.equals(service.getAttribute(((PrintServiceAttribute) attribute).getCategory().asSubclass(PrintServiceAttribute.class)))
                    : service.isAttributeValueSupported(attribute, flavor, null);
                if (!match) {
                    return false;
                }
            }
        }
        return true;
    }
}
