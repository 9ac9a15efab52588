package jpdf.printer.text.html;

import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.View;

/**
 *  Page break helpers for text components that show HTML: they look at the
 *  views of the HTML elements (tables, table rows, headings) around a page
 *  break.
 */
public final class HtmlViewUtility {

    private static final String TABLE = "table";
    private static final String TABLE_ROW = "tr";

    /**
     * Private constructor; this class only has static members.
     */
    private HtmlViewUtility() {
    }

    /**
     *  Adjusts a candidate page break with the default preferences.
     *
     *  @see #adjustCandidatePageBreak(JTextComponent, int, int, int, AdjustBreakPreferences)
     */
    public static int adjustCandidatePageBreak(JTextComponent component,
        int pageIndex, int candidateBreak, int pageBottom) {
        //
        return (adjustCandidatePageBreak(component, pageIndex, candidateBreak,
            pageBottom, new AdjustBreakPreferences()));
    }

    /**
     *  Adjusts a candidate page break (the last view line printed on the page)
     *  so that no table row is cut: when the break falls inside a row, it is
     *  moved up to just above the row, unless that would leave more empty
     *  space at the page bottom than the preferences allow for tables.
     *
     *  @param component The text component showing the HTML.
     *  @param pageIndex The index of the page that the break ends.
     *  @param candidateBreak The candidate page break.
     *  @param pageBottom The lowest possible page break.
     *  @param preferences The preferences for the adjustment.
     *  @return The adjusted page break.
     */
    public static int adjustCandidatePageBreak(JTextComponent component,
        int pageIndex, int candidateBreak, int pageBottom,
        AdjustBreakPreferences preferences) {
        //
        ArrayList rows = new ArrayList();
        collectViewBounds(component, TABLE_ROW, candidateBreak, rows);
        int newBreak = candidateBreak;
        for (int i = 0; i < rows.size(); i++) {
            Rectangle row = (Rectangle) rows.get(i);
            int rowBottom = row.y + row.height - 1;
            boolean isCut = (row.y <= candidateBreak) && (rowBottom > candidateBreak);
            if (isCut && (candidateBreak - row.y) <= preferences.maxEmptySpaceFor_TABLE_Element
                && (row.y - 1) < newBreak && (row.y - 1) > 0) {
                newBreak = row.y - 1;
            }
        }
        if (newBreak > pageBottom) {
            newBreak = pageBottom;
        }
        return (newBreak);
    }

    /**
     *  Returns the break positions just above the views of all elements with
     *  the given tag name (for example "h2"), in ascending order.
     *
     *  @param component The text component showing the HTML.
     *  @param tagName The tag name of the elements.
     *  @return The positions (view top - 1) of the elements.
     */
    public static int[] computeElementViewTopBreaks(JTextComponent component,
        String tagName) {
        //
        ArrayList bounds = new ArrayList();
        collectViewBounds(component, tagName, -1, bounds);
        int[] breaks = new int[bounds.size()];
        for (int i = 0; i < breaks.length; i++) {
            breaks[i] = ((Rectangle) bounds.get(i)).y - 1;
        }
        Arrays.sort(breaks);
        return (breaks);
    }

    /**
     *  Tells whether a table view spans the given vertical position.
     *
     *  @param component The text component showing the HTML.
     *  @param y The vertical position.
     *  @return True if a table is present at y.
     */
    public static boolean isTablePresent(JTextComponent component, int y) {
        ArrayList tables = new ArrayList();
        collectViewBounds(component, TABLE, y, tables);
        return (!tables.isEmpty());
    }

    /**
     *  Collects the bounds of the views of the elements with the given name;
     *  with y >= 0 only those of views that span y.
     */
    private static void collectViewBounds(JTextComponent component,
        String elementName, int y, ArrayList result) {
        //
        View root = component.getUI().getRootView(component);
        Insets insets = component.getInsets();
        Rectangle alloc = new Rectangle(insets.left, insets.top,
            component.getWidth() - insets.left - insets.right,
            component.getHeight() - insets.top - insets.bottom);
        if (alloc.width <= 0 || alloc.height <= 0) {
            return;
        }
        root.setSize(alloc.width, alloc.height);
        collectViewBounds(root, alloc, elementName, y, result);
    }

    private static void collectViewBounds(View view, Shape alloc,
        String elementName, int y, ArrayList result) {
        //
        Rectangle bounds = alloc.getBounds();
        if (y >= 0 && (y < bounds.y || y >= bounds.y + bounds.height)) {
            return;
        }
        Element element = view.getElement();
        if (element != null && elementName.equalsIgnoreCase(element.getName())
            && view.getParent() != null
            && view.getParent().getElement() != element) {
            result.add(bounds);
        }
        int count = view.getViewCount();
        for (int i = 0; i < count; i++) {
            Shape childAlloc = view.getChildAllocation(i, alloc);
            if (childAlloc != null) {
                collectViewBounds(view.getView(i), childAlloc, elementName, y,
                    result);
            }
        }
    }

    /**
     *  Preferences for adjusting page breaks.
     */
    public static class AdjustBreakPreferences {

        /**
         *  The largest empty space that may be left at a page bottom to keep
         *  a table row from being cut.
         */
        public int maxEmptySpaceFor_TABLE_Element = 144;

        public AdjustBreakPreferences() {
        }
    }
}
