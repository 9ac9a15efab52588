package jpdf.printable;

import java.awt.Dimension;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * A Printable that lays its pages out in a grid (pages across by pages down).
 */
public interface PageGridPrintable extends Printable {

    /**
     * Computes the page grid for the given page format: width is the number of
     * pages across, height the number of pages down.
     */
    Dimension computePageGridSize(PageFormat pageFormat);

}
