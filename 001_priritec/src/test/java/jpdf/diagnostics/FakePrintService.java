/*
 * Implements PrintService with fixed answers: no attribute category or value is supported, every
 * attribute set passed in comes back as unsupported, and no print job can be created. The
 * diagnostics tests register it under a chosen name and may make it the default. In that role it
 * provokes the "does not accept Pageable" warning and, as the only default, the critical "No
 * usable print service was found." error.
 */
package jpdf.diagnostics;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.PrinterName;
import javax.print.event.PrintServiceAttributeListener;

/** A print service that accepts Printable documents only (no Pageable, no media): JPDF cannot use it. */
public class FakePrintService implements PrintService {

    /**
     * The name serves both as the key for lookups by name and as the PrinterName attribute.
     */
    private final String name;

    public FakePrintService(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    /**
     * No job can ever be made, so any attempt to print through this service throws.
     */
    public DocPrintJob createPrintJob() { throw new UnsupportedOperationException(); }
    /**
     * The listener methods do nothing, so registered listeners are never called.
     */
    public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener) { }
    public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) { }

    public PrintServiceAttributeSet getAttributes() {
        // A new set is built on each call and holds only the printer name, with a null locale.
        return new HashPrintServiceAttributeSet(new PrinterName(name, null));
    }

    /**
     * Answers null for every category.
     */
    public <T extends PrintServiceAttribute> T getAttribute(Class<T> category) { return null; }
    /**
     * The only flavor offered is PRINTABLE, and isDocFlavorSupported matches only that flavor.
     */
    public DocFlavor[] getSupportedDocFlavors() { return new DocFlavor[] {DocFlavor.SERVICE_FORMATTED.PRINTABLE}; }
    public boolean isDocFlavorSupported(DocFlavor flavor) { return DocFlavor.SERVICE_FORMATTED.PRINTABLE.equals(flavor); }
    public Class<?>[] getSupportedAttributeCategories() { return new Class<?>[0]; }
    public boolean isAttributeCategorySupported(Class<? extends Attribute> category) { return false; }
    public Object getDefaultAttributeValue(Class<? extends Attribute> category) { return null; }
    public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor, AttributeSet attributes) { return null; }
    public boolean isAttributeValueSupported(Attribute attribute, DocFlavor flavor, AttributeSet attributes) { return false; }
    /**
     * The caller's set is returned as it is, so every requested attribute counts as unsupported.
     */
    public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes) { return attributes; }
    public ServiceUIFactory getServiceUIFactory() { return null; }
    public String toString() { return "Fake printer : " + name; }
}
