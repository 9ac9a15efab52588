package jpdf.printable;

/**
 * A fully navigable Printable that holds its own print request attribute set.
 */
public interface FullyNavigableAttributeSetPrintable extends FullyNavigablePrintable, AttributeSetPrintable {

}
