package jpdf.manage;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.PageRanges;

import jpdf.utility.PrintUtility;

/** A Pageable document preceded by a cover page: page 0 is the cover page,
    page <i>n</i> is page <i>n</i>-1 of the document.
    @see    jpdf.manage.PrintManager
 **/
public class CoverPageDocument implements Pageable {

    private final Printable COVER_PAGE;
    private final Pageable DOCUMENT;
    private final PageFormat COVER_PAGE_FORMAT;
    private final PrintRequestAttributeSet PRINT_ATTRIBUTE_SET;

    //--------------------------------------------------------------------------

    /** Constructor.
        @param  coverPage       The cover page.
        @param  document        The document printed after the cover page.
        @param  attributeSet    The attributes of the print request.
     **/
    public CoverPageDocument(Printable coverPage, Pageable document, PrintRequestAttributeSet attributeSet) {

        this.COVER_PAGE = coverPage;
        this.DOCUMENT = document;
        this.COVER_PAGE_FORMAT = PrintUtility.createPageFormat(attributeSet);
        this.PRINT_ATTRIBUTE_SET = shiftPageRanges(attributeSet);
    }

    //--------------------------------------------------------------------------

    /** @return Number of pages, the cover page included, or <tt>UNKNOWN_NUMBER_OF_PAGES</tt>. **/
    public int getNumberOfPages() {

        int documentPages = this.DOCUMENT.getNumberOfPages();

        return (documentPages == UNKNOWN_NUMBER_OF_PAGES) ? UNKNOWN_NUMBER_OF_PAGES : documentPages + 1;
    }

    //--------------------------------------------------------------------------

    /** @return The page format of a page. **/
    public PageFormat getPageFormat(int pageIndex) {

        if (pageIndex == 0) return this.COVER_PAGE_FORMAT;

        return this.DOCUMENT.getPageFormat(pageIndex - 1);
    }

    //--------------------------------------------------------------------------

    /** @return The attribute set for printing this document: that of the request,
                with the page ranges, if any, moved behind the cover page. **/
    public PrintRequestAttributeSet getPrintAttributeSet() { return this.PRINT_ATTRIBUTE_SET; }

    //--------------------------------------------------------------------------

    /** @return The Printable of a page. **/
    public Printable getPrintable(int pageIndex) {

        if (pageIndex == 0) return this.COVER_PAGE;

        final Printable documentPage = this.DOCUMENT.getPrintable(pageIndex - 1);

        return new Printable() {

            public int print(Graphics g, PageFormat pageFormat, int index) throws PrinterException {

                return documentPage.print(g, pageFormat, index - 1);
            }
        };
    }

    //--------------------------------------------------------------------------

    /** Copies an attribute set; its page ranges are shifted by one page and
        the first page (the cover page) is added to them.
     **/
    static PrintRequestAttributeSet shiftPageRanges(PrintRequestAttributeSet attributeSet) {

        PrintRequestAttributeSet shiftedSet = new HashPrintRequestAttributeSet(attributeSet);
        PageRanges pageRanges = (PageRanges) attributeSet.get(PageRanges.class);

        if (pageRanges != null) {

            int[][] members = pageRanges.getMembers();
            int[][] shifted = new int[members.length + 1][];

            shifted[0] = new int[] {1, 1};

            for (int i = 0; i < members.length; i++)
                shifted[i + 1] = new int[] {members[i][0] + 1, members[i][1] + 1};

            shiftedSet.add(new PageRanges(shifted));
        }

        return shiftedSet;
    }
}
