package jpdf.printable;

import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * A Printable that checks before a print job whether it can be printed.
 */
public interface ValidatingPrintable extends Printable {

    /**
     * Checks that this printable can be printed with the given page format.
     * @throws Exception if it cannot, e.g. when the page leaves too little space.
     */
    void validate(PageFormat pageFormat) throws Exception;

}
