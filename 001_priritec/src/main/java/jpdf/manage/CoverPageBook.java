package jpdf.manage;

import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.utility.PrintUtility;

/** A Printable preceded by a cover page, printed as a Pageable: page 0 is
    the cover page, page <i>n</i> is page <i>n</i>-1 of the Printable, all in
    the page format of the request.
    @see    jpdf.manage.PrintManager
 **/
public class CoverPageBook extends CoverPageDocument {

    /** Constructor.
        @param  coverPage       The cover page.
        @param  printable       The Printable printed after the cover page.
        @param  attributeSet    The attributes of the print request.
     **/
    public CoverPageBook(Printable coverPage, Printable printable, PrintRequestAttributeSet attributeSet) {

        super(coverPage, new PrintablePages(printable, attributeSet), attributeSet);
    }

    //--------------------------------------------------------------------------

    /** The pages of a Printable, all in one page format.  The number of pages
        is that of <tt>PrintUtility.computePrintablePageCount</tt>, if known.
     **/
    private static class PrintablePages implements Pageable {

        private final Printable PRINTABLE;
        private final PageFormat PAGE_FORMAT;
        private final int PAGE_COUNT;

        PrintablePages(Printable printable, PrintRequestAttributeSet attributeSet) {

            this.PRINTABLE = printable;
            this.PAGE_FORMAT = PrintUtility.createPageFormat(attributeSet);

            int pageCount = PrintUtility.computePrintablePageCount(printable);

            this.PAGE_COUNT = (pageCount < 0) ? UNKNOWN_NUMBER_OF_PAGES : pageCount;
        }

        public int getNumberOfPages() { return this.PAGE_COUNT; }

        public PageFormat getPageFormat(int pageIndex) { return this.PAGE_FORMAT; }

        public Printable getPrintable(int pageIndex) { return this.PRINTABLE; }
    }
}
