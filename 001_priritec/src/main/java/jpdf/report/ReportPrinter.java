package jpdf.report;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Toolkit;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import jpdf.manage.PrintParameterHolder;
import jpdf.printer.ComponentListPrinter;
import jpdf.printer.TableComponentPrinter;
import jpdf.report.decoration.ReportDecoration;
import jpdf.utility.ComponentDecorationPainter;
import jpdf.utility.PageDecorationPainter;
import jpdf.utility.PageDecorationUtility;

/**
 * The printer of a report: it prints the components that the report
 * sections built, one below the other, each with its own print attributes,
 * gap and start new page height (see ReportFactory).
 * <p>
 * Unless the report options turn it off, in a report with tables a page
 * whose first content continues from the previous page gets a
 * "(continued)" line at its top.
 */
public class ReportPrinter extends ComponentListPrinter
{
    /** The client property of a decoration that holds its continuation text. */
    public static final String CONTINUATION_STRING_PROPERTY = "JPDF_ContinuationString";

    private static final String NO_CONTINUATION_STRING = "[-none-]";
    private static final Font CONTINUATION_FONT = new Font("Sans Serif", Font.ITALIC, 9);

    private final JComponent[] reportComponents;
    private final ContinuationPainter continuationPainter;
    private PageDecorationPainter tableHeaderPainter = null;

    /**
     * Creates the printer; see ReportFactory.
     * @param options the report options
     * @param components the components of the report, in print order
     * @param attributeSets the print attributes of each component
     * @param gaps the gap below each component
     * @param startNewPageHeights the start new page height of each component (null for the default)
     */
    ReportPrinter(ReportOptions options, JComponent[] components, PrintRequestAttributeSet[] attributeSets,
            int[] gaps, Integer[] startNewPageHeights)
    {
        super(components, 0, options.getReportTitle(), attributeSets, 0);

        // The array is copied so that later changes to the caller's array cannot shift the index
        // lookups in getContinuationText. The components themselves are shared.
        reportComponents = components.clone();

        // gaps and startNewPageHeights must have an entry for every component, at the same index.
        for (int i = 0; i < components.length; i++)
        {
            setGapHeight(i, gaps[i]);
            if (startNewPageHeights[i] != null)
            {
                setStartNewPageHeight(i, startNewPageHeights[i].intValue());
            }
            if ((components[i] instanceof ReportDecoration) &&
                (((ReportDecoration) components[i]).getGapPainter() != null))
            {
                setGapPainter(i, ((ReportDecoration) components[i]).getGapPainter());
            }
        }

        // Fixed at construction: the continuation line exists only if the option is on and some
        // non-decoration table may run over pages.
        continuationPainter = (options.isToIncludeContinuationText() && containsContentTable(components))
                ? new ContinuationPainter() : null;
        // Must run after continuationPainter is assigned, because it tests that field.
        updateSubheaderPainter();
    }

    /**
     * Prints the column header of the first table of the report below the
     * page header of every page, so that each page shows the column titles.
     * @param topMargin the space above the column header
     * @param leftIndent the indent of the column header
     * @param bottomMargin the space below the column header
     * @param fitToWidth true to stretch the column header to the page width
     */
    public void setPageSubheaderPainterToFirstTableHeader(int topMargin, int leftIndent, int bottomMargin,
            boolean fitToWidth)
    {
        // Cleared first, so that a report without a content table ends up with no header painter.
        tableHeaderPainter = null;

        for (int i = 0; i < reportComponents.length; i++)
        {
            JComponent component = reportComponents[i];
            if ((component instanceof JTable) && !(component instanceof ReportDecoration))
            {
                JTableHeader header = ((JTable) component).getTableHeader();
                if (header != null)
                {
                    // A header that was never laid out has zero size, so it gets its preferred
                    // size before it is painted.
                    header.setSize(header.getPreferredSize());
                    ComponentDecorationPainter painter = new ComponentDecorationPainter(header,
                            getComponentPrinter(i).getAttributeSet(), fitToWidth);
                    painter.setTopMargin(topMargin);
                    painter.setLeftIndent(leftIndent);
                    painter.setBottomMargin(bottomMargin);
                    tableHeaderPainter = painter;
                }
                // Only the first content table is used, even when it has no header; later tables
                // are not tried.
                break;
            }
        }
        // A changed subheader changes the space left for content on each page; reset() then clears
        // the state kept from previous printing.
        updateSubheaderPainter();
        reset();
    }

    /**
     * Returns the continuation text for a page, or null if the first
     * content of the page does not continue from the previous page.
     * @param pageIndex the zero based page index
     * @return the text, such as "Region: Boston (continued)"
     */
    public String getContinuationText(int pageIndex)
    {
        // No text if the page count is unknown (-1), on the first page, or for an index outside
        // the pages.
        if ((getPageCount() < 0) || (pageIndex <= 0) || (pageIndex >= getPageCount()))
        {
            return null;
        }

        int index = getPrinterIndexForPage(pageIndex);
        // If a component starts on page 3, page 3 shows its beginning and gets no text; page 4
        // gets "(continued)".
        int startPage = (index == 0) ? 0 : getComponentPrinter(index).getDisplayPageNumberOffset();
        if (pageIndex <= startPage)
        {
            return null;
        }

        JComponent component = reportComponents[index];
        String prefix = "";
        // Walks back through the decorations just above the component to find the nearest
        // continuation string. It stops at the first earlier non-decoration, so a prefix is never
        // taken from the previous section.
        for (int j = index; j >= 0; j--)
        {
            JComponent candidate = reportComponents[j];
            Object value = candidate.getClientProperty(CONTINUATION_STRING_PROPERTY);
            if (value instanceof String)
            {
                // The marker stops the search but leaves the prefix empty.
                if (!NO_CONTINUATION_STRING.equals(value))
                {
                    prefix = (String) value;
                }
                break;
            }
            if ((j < index) && !(candidate instanceof ReportDecoration))
            {
                break;
            }
        }

        String name = component.getName();
        StringBuffer text = new StringBuffer(prefix);
        if (name != null)
        {
            text.append(name).append(' ');
        }
        text.append("(continued)");
        // With prefix "Region: " and name "Boston" this gives "Region: Boston (continued)".
        // Without a name it gives "Region: (continued)".
        return text.toString().trim();
    }

    /** @return true if a content component (not a decoration) is a table, which may continue over pages. */
    private static boolean containsContentTable(JComponent[] components)
    {
        for (int i = 0; i < components.length; i++)
        {
            if ((components[i] instanceof JTable) && !(components[i] instanceof ReportDecoration))
            {
                return true;
            }
        }
        return false;
    }

    private void updateSubheaderPainter()
    {
        // With neither part there is no subheader, so no space is reserved for one.
        if ((continuationPainter == null) && (tableHeaderPainter == null))
        {
            setPageSubheaderPainter(null);
        }
        else
        {
            setPageSubheaderPainter(new SubheaderPainter());
        }
    }

    /** Paints the continuation line, then the table header, below the page header. */
    private class SubheaderPainter implements PageDecorationPainter
    {
        /**
         * Must equal the height that print() returns, or the layout and the printed page disagree.
         */
        public int getRequiredHeight(int availablePrintWidth, PrintParameterHolder parameterHolder)
        {
            int height = 0;
            if (continuationPainter != null)
            {
                height += continuationPainter.getRequiredHeight(availablePrintWidth, parameterHolder);
            }
            if (tableHeaderPainter != null)
            {
                height += tableHeaderPainter.getRequiredHeight(availablePrintWidth, parameterHolder);
            }
            return height;
        }

        public int print(Graphics2D g2d, int availablePrintWidth, int x, int y, PrintParameterHolder parameterHolder)
        {
            int height = 0;
            if (continuationPainter != null)
            {
                height += continuationPainter.print(g2d, availablePrintWidth, x, y, parameterHolder);
            }
            if (tableHeaderPainter != null)
            {
                // line up with the table below: we get the width inside the header's frame offsets, but the
                // table prints in the content area (PageDecorationUtility.clipToContent) inside its 1 pt
                // minimum offsets, its rows right of its 1 pt row header
                final int frameOffset = PageDecorationUtility.FRAME_OFFSET;
                final boolean frame = DECORATION_OPTIONS.framePrinted;
                final int offset = TableComponentPrinter.MINIMUM_ROW_HEADER_WIDTH;
                // With the frame printed, the width shrinks by 2*offset and the left edge moves by
                // 4*frameOffset + 2*offset. Without it, the width changes by 3*frameOffset -
                // 2*offset and the left edge moves by 1 + 2*offset.
                int width = availablePrintWidth + 4 * frameOffset - (frame ? 4 * frameOffset : frameOffset) - 2 * offset;
                int left = x + (frame ? 4 * frameOffset : 1) + 2 * offset;
                // y + height places the header below the continuation line, if there is one.
                height += tableHeaderPainter.print(g2d, width, left, y + height, parameterHolder);
            }
            return height;
        }
    }

    /** Paints the continuation text of a page. */
    private class ContinuationPainter implements PageDecorationPainter
    {
        public int getRequiredHeight(int availablePrintWidth, PrintParameterHolder parameterHolder)
        {
            FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(CONTINUATION_FONT);
            // The 2 adds spacing below the line.
            return metrics.getHeight() + 2;
        }

        public int print(Graphics2D g2d, int availablePrintWidth, int x, int y, PrintParameterHolder parameterHolder)
        {
            // The full height is returned even when there is no text, so every page reserves the
            // same subheader height.
            int height = getRequiredHeight(availablePrintWidth, parameterHolder);
            // pageNo counts from one and includes the display offset; for example, pageNo 5 with
            // offset 2 gives page index 2.
            String text = getContinuationText(parameterHolder.pageNo - 1 - getDisplayPageNumberOffset());

            if (text != null)
            {
                // Font and colour are restored afterwards, so painting that follows on the same
                // graphics is not affected.
                Font oldFont = g2d.getFont();
                Color oldColor = g2d.getColor();
                g2d.setFont(CONTINUATION_FONT);
                g2d.setColor(Color.DARK_GRAY);
                // drawString takes the baseline, so adding the ascent puts the top of the text at
                // y.
                g2d.drawString(text, x, y + g2d.getFontMetrics().getAscent());
                g2d.setFont(oldFont);
                g2d.setColor(oldColor);
            }
            return height;
        }
    }
}
