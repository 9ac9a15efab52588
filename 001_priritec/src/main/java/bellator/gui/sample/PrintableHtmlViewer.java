/*
 * Extends a cloneable HTML viewer so it can supply its own printer, which prints with one shared
 * attribute set. Each buildPrinter call creates a new BreakAdjustingPrinter. For each candidate
 * break, that printer first lets HtmlViewUtility adjust it and may then pull it up to the top of
 * an h2 element. It caches the h2 positions and rescans them after every page-grid computation.
 */
package bellator.gui.sample;

import java.awt.Dimension;
import java.awt.print.PageFormat;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.text.JTextComponent;

import jpdf.attribute.BackgroundColorOnPage;
import jpdf.attribute.ContentBorder;
import jpdf.attribute.HighlightSelections;
import jpdf.attribute.PageFrame;
import jpdf.attribute.PageHeadHtml;
import jpdf.attribute.UseBackgroundColor;
import jpdf.gui.component.CloneableHtmlViewer;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printer.EditorPanePrinter;
import jpdf.printer.text.html.HtmlViewUtility;
import priritec.gui.component.html.HtmlPane;
import bellator.attribute.PrintAttributeFactory;

/**
 * <p>Description: Html Viewer that can supply a custom <code>Printable</code>
 * through the <code>PrinterProvider</code> interface.</p>
 */

public class PrintableHtmlViewer extends CloneableHtmlViewer implements PrinterProvider
{
    /**
     * Built once when the class loads and shared by every printer this class creates.
     */
    private static final PrintRequestAttributeSet printAttributes = createPrintAttributes();

    /**
     * Construct a PrintableHtmlViewer that also allows callers
     * to register a PageLoadObserver.
     *
     * @param observer the HtmlPane.PageLoadObserver to notify on load
     * @see priritec.gui.component.html.HtmlPane.PageLoadObserver
     */
    public PrintableHtmlViewer(final boolean supportComments, final HtmlPane.PageLoadObserver observer)
    {
        super(supportComments, observer);
    }
    public FullyNavigableAttributeSetPrintable buildPrinter()
    {
        final BreakAdjustingPrinter p = new BreakAdjustingPrinter(this);
            p.setToAdjustPageBreaks();
            p.setMaxEmptySpaceAtPageBottom(222);
        return(p);
    }
    /**
     * Create a PrintRequestAttributeSet to apply to Printables.
     */
    private static PrintRequestAttributeSet createPrintAttributes()
    {
        final String headerHtml = null;
        final PrintRequestAttributeSet ras = PrintAttributeFactory.createAttributeSet(false, 0.4f);
            ras.add(new JobName("Software Industry Html", null));
            // The header markup comes from PageHeaderHtml.
            ras.add(new PageHeadHtml(PageHeaderHtml.buildHeaderHtml()));
            ras.add(PageFrame.FALSE);
            ras.add(UseBackgroundColor.FALSE);
            ras.add(BackgroundColorOnPage.FALSE);
            ras.add(HighlightSelections.FALSE);
            ras.add(ContentBorder.FALSE);
        return(ras);
    }
    static PrintRequestAttributeSet getPrintAttributes(){ return(printAttributes); }


    // *************** inner classes

    /**
     * A Printable that can adjust page breaks so that they do not occur
     * in the middle of TABLE elements and prevents H2 elements from being
     * left stranded at page bottoms.
     */
    private static class BreakAdjustingPrinter extends EditorPanePrinter
    {
        private final HtmlViewUtility.AdjustBreakPreferences breakPreferences;
        /**
         * Stays true until the h2 positions have been scanned for the current page grid.
         */
        private boolean    needsBreakScan = true;
        /**
         * View-top positions of h2 elements; an entry is set to -1 once it has been used, so later
         * breaks pass over it.
         */
        private int[]      elementTopBreaks;
        {
            elementTopBreaks = null;
        }
        private BreakAdjustingPrinter(final PrintableHtmlViewer h)
        {
            super(h, h.getName());
            setAttributeSet(getPrintAttributes());
            breakPreferences = new HtmlViewUtility.AdjustBreakPreferences();
            // Only the TABLE limit is changed from the defaults of AdjustBreakPreferences.
            breakPreferences.maxEmptySpaceFor_TABLE_Element = 176;
        }
        public Dimension computePageGridSize(final PageFormat pageFormat)
        {
            // Forces a rescan of the h2 positions at the next break after each page-grid
            // computation.
            needsBreakScan = true;
            return(super.computePageGridSize(pageFormat));
        }
        protected int adjustCandidatePageBreak(final JTextComponent jtc, final int page, final int viewTop, final int candidate, final int nextPageStart)
        {
            int newBreak = 0;
                newBreak = HtmlViewUtility.adjustCandidatePageBreak(jtc, page, candidate, nextPageStart, breakPreferences);

            if( needsBreakScan)
            {
                // Scanned lazily here, at most once per page-grid computation.
                elementTopBreaks = HtmlViewUtility.computeElementViewTopBreaks(jtc, "h2");
                needsBreakScan   = false;
            }
            // Walks the entries up to newBreak and stops at the first one beyond it. The first
            // positive entry above the break moves the break there if it lies more than 10 pixels
            // below viewTop, and is marked used either way. E.g. viewTop 1000, newBreak 1700,
            // entries 1200 and 2400: 1200 lies 200 below viewTop, so the break becomes 1200. An
            // entry at 1005 would be marked used without moving the break. Used entries (-1) fail
            // both tests and are skipped.
            for( int i=0, nextBreak=0; (i<elementTopBreaks.length) && (elementTopBreaks[i]<=newBreak); i++ )
            {
                nextBreak = elementTopBreaks[i];
                if( nextBreak>0 && (nextBreak<newBreak))
                {
                    if((nextBreak-viewTop)>10){ newBreak = nextBreak; }
                    elementTopBreaks[i]=-1;
                    break;
                }
                else if( nextBreak==newBreak)
                {
                    // An h2 that starts exactly at the break needs no move, but it is still marked
                    // used.
                    elementTopBreaks[i]=-1;
                    break;
                }
            }
            return newBreak;
        }
    }
}
