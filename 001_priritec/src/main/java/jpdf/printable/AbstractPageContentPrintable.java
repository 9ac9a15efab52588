package jpdf.printable;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;

import javax.print.attribute.AttributeSet;

import jpdf.printer.AbstractPrinter;

/**
 * Base class of a Printable that prints a single page: the page decorations of
 * its attribute set and the content painted by the subclass within them.
 * In a Pageable, the page is printed at the index set with {@link #setPageIndex(int)}.
 */
public abstract class AbstractPageContentPrintable extends AbstractPrinter
        implements FullyNavigableAttributeSetPrintable {

    private int pageIndex = 0;
    private int printedPageIndex = -1;


    public AbstractPageContentPrintable(final String title, final AttributeSet attributeSet) {
        super(title, attributeSet);
    }


    /**
     * Returns 1: the content is printed on one page.
     */
    public int computePageCount(final PageFormat pageFormat) {
        return 1;
    }


    public int getPageCount() {
        return 1;
    }


    /**
     * Returns the index of the page that this printable prints (0 unless set).
     */
    public int getPageIndex() {
        return pageIndex;
    }


    public int getPrintedPageIndex() {
        return printedPageIndex;
    }


    /**
     * Prints the page decorations and the content if <code>pageIndex</code> is
     * the index of this printable's page.
     */
    public int print(final Graphics g, final PageFormat pageFormat, final int pageIndex) {
        if (pageIndex != this.pageIndex) {
            return NO_SUCH_PAGE;
        }
        final Graphics2D g2d = (Graphics2D)g;
        final AttributeSet attributeSet = getAttributeSet();
        g2d.clipRect((int)pageFormat.getImageableX(), (int)pageFormat.getImageableY(),
                     (int)pageFormat.getImageableWidth(), (int)pageFormat.getImageableHeight());
        prepareForPrinting(pageFormat, attributeSet);
        printPageDecorations(g2d, pageFormat, pageIndex, getDisplayPageCount(), 1f);
        paintPageContents(g2d, pageFormat, pageIndex, attributeSet, 1f);
        printedPageIndex = pageIndex;
        return PAGE_EXISTS;
    }


    /**
     * Sets the index of the page that this printable prints, i.e. its place in a Pageable.
     */
    public void setPageIndex(final int pageIndex) {
        this.pageIndex = pageIndex;
    }


    /**
     * Paints the page content; the graphics are clipped to the content area
     * left by the page decorations.
     * @param g2d The graphics to paint to.
     * @param pageFormat The page format of the page.
     * @param pageIndex The index of the page.
     * @param attributeSet The attribute set of this printable.
     * @param scaleFactor The scale factor of the content.
     */
    protected abstract void paintPageContents(Graphics2D g2d, PageFormat pageFormat, int pageIndex,
                                              AttributeSet attributeSet, float scaleFactor);

}
