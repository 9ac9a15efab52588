package jpdf.printable;

import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * A Printable that can tell how many pages it prints.
 */
public interface PageCountPrintable extends Printable {

    /**
     * Computes and returns the number of pages printed with the given page format.
     */
    int computePageCount(PageFormat pageFormat);

    /**
     * Returns the page count of the last computation, or -1 if it is unknown.
     */
    int getPageCount();

}
