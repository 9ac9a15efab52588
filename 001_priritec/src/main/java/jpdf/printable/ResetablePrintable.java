package jpdf.printable;

import java.awt.print.Printable;

/**
 * A Printable that keeps state between pages and can be reset before a new print job.
 */
public interface ResetablePrintable extends Printable {

    /**
     * Clears the state kept from previous printing.
     */
    void reset();

}
