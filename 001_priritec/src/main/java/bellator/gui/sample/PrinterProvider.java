/*
 * Implemented by components that build their own printable for printing.
 */
package bellator.gui.sample;

import jpdf.printable.FullyNavigableAttributeSetPrintable;

public interface PrinterProvider
{
    public FullyNavigableAttributeSetPrintable buildPrinter();
}
