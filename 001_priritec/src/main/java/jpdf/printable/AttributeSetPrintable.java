package jpdf.printable;

import java.awt.print.Printable;

import javax.print.attribute.PrintRequestAttributeSet;

/**
 * A Printable that holds the print request attribute set it is printed with.
 */
public interface AttributeSetPrintable extends Printable {

    /**
     * Returns the attribute set used to print this printable.
     */
    PrintRequestAttributeSet getAttributeSet();

    /**
     * Sets the attribute set used to print this printable.
     */
    void setAttributeSet(PrintRequestAttributeSet attributeSet);

}
