package jpdf.printable;

import jpdf.ability.JumpBackwardAble;

/**
 * A Printable whose pages can be printed in any order, e.g. for a preview.
 */
public interface FullyNavigablePrintable extends PageCountPrintable, JumpBackwardAble {

    /**
     * Returns the index of the page printed last.
     */
    int getPrintedPageIndex();

}
