/*
 * Paints page decorations onto white letter-size images and reads them back: head and foot notes,
 * HTML and document heads and feet, a frame, a header line, a subheader and a component
 * decoration. Recorder wraps the Graphics2D to collect every string drawn with its baseline start,
 * and rowsOf and columnsOf find the pixel extent of a colour, so tests can compare where things
 * landed with the imageable area, FRAME_OFFSET and the content rectangle that
 * PageDecorationUtility leaves in DecorationOptions. Four tests call printStandardPageDecorations
 * directly with a PrintParameterHolder from holder; one prints a whole panel through
 * GenericComponentPrinter, and one paints through ComponentDecorationPainter.
 */
package jpdf.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.JPanel;

import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.HeaderFooterDateFormat;
import jpdf.attribute.PageFootDocument;
import jpdf.attribute.PageFootNotes;
import jpdf.attribute.PageFooterOnFirst2LastPages;
import jpdf.attribute.PageFooterAttribute;
import jpdf.attribute.PageFrame;
import jpdf.attribute.PageHeadHtml;
import jpdf.attribute.PageHeadNotes;
import jpdf.attribute.PageHeaderAttribute;
import jpdf.attribute.PageHeaderLine;
import jpdf.attribute.PageHeaderOnFirstPage;
import jpdf.attribute.TextDocumentSyntax;
import jpdf.manage.PrintParameterHolder;
import jpdf.printer.GenericComponentPrinter;
import jpdf.wrap.Graphics2DWrapper;

import org.junit.Test;

/** Page heads, feet, frames, subheads and alignment painted on images. */
public class PageDecorationUtilityTest {

    /**
     * Pure red, painted by BandPainter and by the aligned box, so in those tests any pixel of it
     * belongs to them.
     */
    private static final Color BAND = new Color(255, 0, 0);

    /** Records the texts drawn and where their baselines start. */
    private static class Recorder extends Graphics2DWrapper {
        /**
         * Shared with every Recorder made by create, so strings drawn through derived graphics
         * land in the same lists.
         */
        final List<String> texts;
        final List<Point> places;

        Recorder(Graphics2D target, List<String> texts, List<Point> places) {
            super(target);
            this.texts = texts;
            this.places = places;
        }

        /**
         * Without this override, drawing on a created copy would reach the target unrecorded.
         */
        public Graphics create() {
            return new Recorder((Graphics2D) TARGET_GRAPHICS.create(), texts, places);
        }

        public void drawString(String text, int x, int y) {
            texts.add(text);
            places.add(new Point(x, y));
            super.drawString(text, x, y);
        }

        public void drawString(String text, float x, float y) {
            // Float positions are cut to int and sent through the int overload, so each string is
            // recorded once.
            drawString(text, (int) x, (int) y);
        }
    }

    /** A subhead: a red band 10 points high. */
    private static class BandPainter implements PageDecorationPainter {
        /**
         * Claims the same 10 points it paints and returns as used.
         */
        public int getRequiredHeight(int availablePrintWidth, PrintParameterHolder parameterHolder) {
            return 10;
        }

        public int print(Graphics2D g2d, int availablePrintWidth, int x, int y, PrintParameterHolder parameterHolder) {
            g2d.setColor(BAND);
            // The band's top row gives the y the subheader was handed.
            g2d.fillRect(x + 20, y, 50, 10);
            return 10;
        }
    }

    private static PrintRequestAttributeSet letter() {
        // Each call builds a new set, so attributes added in one test or case don't carry into
        // another.
        return AttributeSetFactory.buildNew(false, MediaSizeName.NA_LETTER, 0.5f);
    }

    private static BufferedImage page(PageFormat pf) {
        // One pixel per point of the page, white so any decoration colour stands out.
        BufferedImage image = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        return image;
    }

    private static Graphics2D clippedGraphics(BufferedImage image, PageFormat pf) {
        Graphics2D g = image.createGraphics();
        // Clipped to the imageable area as a printed page is, so anything drawn into the margins
        // is lost.
        g.clipRect((int) pf.getImageableX(), (int) pf.getImageableY(),
                   (int) pf.getImageableWidth(), (int) pf.getImageableHeight());
        return g;
    }

    /** Rows [first, last] that hold a pixel of the colour, or null. */
    private static int[] rowsOf(BufferedImage image, Color color) {
        int first = -1;
        int last = -1;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // Only the RGB bits are compared, ignoring alpha; one match marks the row, so the
                // break moves on to the next row.
                if ((image.getRGB(x, y) & 0xFFFFFF) == (color.getRGB() & 0xFFFFFF)) {
                    if (first < 0) first = y;
                    last = y;
                    break;
                }
            }
        }
        return (first < 0) ? null : new int[] {first, last};
    }

    /** Columns [first, last] that hold a pixel of the colour, or null. */
    private static int[] columnsOf(BufferedImage image, Color color) {
        // The same scan with columns as the outer loop.
        int first = -1;
        int last = -1;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if ((image.getRGB(x, y) & 0xFFFFFF) == (color.getRGB() & 0xFFFFFF)) {
                    if (first < 0) first = x;
                    last = x;
                    break;
                }
            }
        }
        return (first < 0) ? null : new int[] {first, last};
    }

    /**
     * The tests pass page numbers counted from 1.
     */
    private static PrintParameterHolder holder(int pageNo, int pageCount) {
        PrintParameterHolder holder = new PrintParameterHolder();
        holder.title = "Report";
        holder.pageNo = pageNo;
        holder.pageCount = pageCount;
        return holder;
    }

    @Test
    public void printedPagesShowTheMarkerValuesInHeadAndFootAndKeepContentBetweenThem() throws Exception {
        PrintRequestAttributeSet set = letter();
        // The assertions below expect these markers to print as the printer's title, 100%, the
        // short date and time of the print time, and "Page n of 3".
        set.add(new PageHeadNotes("[-T-]", "", "[-s-]", Color.BLUE));
        set.add(new PageFootNotes("[-d-] [-t-]", "", "Page [-p-] of [-n-]"));
        set.add(HeaderFooterDateFormat.SHORT);
        JPanel panel = new JPanel();
        panel.setBackground(Color.GREEN);
        // 1800 points of green is content enough for the three pages the test expects.
        panel.setPreferredSize(new Dimension(300, 1800));
        panel.setSize(300, 1800);
        GenericComponentPrinter printer = new GenericComponentPrinter(panel, "Green", set);
        // A fixed print time lets the expected date string be built from the same instant.
        Date date = new Date(1000000000000L);
        printer.updatePrintTime(date);
        PageFormat pf = PrintUtility.createPageFormat(set);
        String dateTime = DateFormat.getDateInstance(DateFormat.SHORT).format(date) + " "
            + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);

        // The decoration font's ascent and descent bound its text above and below a baseline.
        LineMetrics metrics = PageDecorationUtility.DEFAULT_DECORATION_FONT.getLineMetrics(
            "Ag", new FontRenderContext(null, true, true));
        int pageCount = 0;
        // print returns something other than PAGE_EXISTS past the last page, which ends the loop;
        // pageCount is then the number of pages printed.
        while (true) {
            BufferedImage image = page(pf);
            List<String> texts = new ArrayList<String>();
            List<Point> places = new ArrayList<Point>();
            Graphics2D g = clippedGraphics(image, pf);
            int result = printer.print(new Recorder(g, texts, places), pf, pageCount);
            g.dispose();
            if (result != Printable.PAGE_EXISTS) break;
            pageCount++;

            assertTrue(texts.toString(), texts.contains("Green"));
            assertTrue(texts.toString(), texts.contains("100%"));
            assertTrue(texts.toString(), texts.contains(dateTime));
            // pageCount has already been advanced, so page index 0 must show "Page 1 of 3".
            int foot = texts.indexOf("Page " + pageCount + " of 3");
            assertTrue(texts.toString(), foot >= 0);
            int head = texts.indexOf("Green");
            int[] green = rowsOf(image, Color.GREEN);
            // Green must start below the head text's descent and end above the foot text's ascent,
            // so content overlaps neither.
            assertTrue(green[0] > places.get(head).y + metrics.getDescent());
            assertTrue(green[1] < places.get(foot).y - metrics.getAscent());
        }
        assertEquals(3, pageCount);
    }

    @Test
    public void subheadFollowsTheShownHeadOrStartsAtTheImageableTop() {
        PageFormat pf = PrintUtility.createPageFormat(letter());
        // With no head shown, the subheader starts FRAME_OFFSET below the imageable top.
        int top = (int) pf.getImageableY() + PageDecorationUtility.FRAME_OFFSET;
        PageHeadNotes head = new PageHeadNotes("Head", "", "");
        int headHeight = head.getRequiredHeight(500, null);

        PrintRequestAttributeSet noHead = letter();
        PrintRequestAttributeSet firstOnly = letter();
        firstOnly.add(head);
        firstOnly.add(jpdf.attribute.PageHeaderOnFirst2LastPages.FIRST_PAGE_ONLY);
        // Each case is {set, page number, expected first band row}: no head gives top; a
        // first-page-only head pushes page 1 down by its height; page 2 has no head and starts at
        // top again.
        Object[][] cases = {
            {noHead, 1, top},
            {firstOnly, 1, top + headHeight},
            {firstOnly, 2, top}};
        for (Object[] c : cases) {
            BufferedImage image = page(pf);
            Graphics2D g = clippedGraphics(image, pf);
            PageDecorationUtility.DecorationOptions options = new PageDecorationUtility.DecorationOptions();
            options.pageSubheaderPainter = new BandPainter();
            PageDecorationUtility.printStandardPageDecorations(
                g, (PrintRequestAttributeSet) c[0], pf, options, holder((Integer) c[1], 2));
            g.dispose();
            int[] band = rowsOf(image, BAND);
            assertEquals("page " + c[1], ((Integer) c[2]).intValue(), band[0]);
            // The content rectangle starts below the band's last row.
            assertTrue(options.pageContentRectangle.y > band[1]);
        }
    }

    @Test
    public void framesLinesAndFirstPageRulesDecideWhatIsDrawn() {
        PageFormat pf = PrintUtility.createPageFormat(letter());
        // A point on the frame's left edge, halfway down the imageable area.
        int frameX = (int) pf.getImageableX() + PageDecorationUtility.FRAME_OFFSET;
        int middleY = (int) (pf.getImageableY() + pf.getImageableHeight() / 2);

        PrintRequestAttributeSet set = letter();
        set.add(new PageHeadNotes("Head", "", ""));
        set.add(new PageFootNotes("", "Foot", ""));
        // Head hidden on the first page and foot shown only there: page 1 draws just "Foot", page
        // 2 just "Head".
        set.add(PageHeaderOnFirstPage.FALSE);
        set.add(PageFooterOnFirst2LastPages.FIRST_PAGE_ONLY);
        set.add(PageHeaderLine.TRUE);
        set.add(PageFrame.TRUE);
        PageDecorationUtility.DecorationOptions options = new PageDecorationUtility.DecorationOptions();

        List<List<String>> drawn = new ArrayList<List<String>>();
        for (int pageNo = 1; pageNo <= 2; pageNo++) {
            BufferedImage image = page(pf);
            List<String> texts = new ArrayList<String>();
            Graphics2D g = clippedGraphics(image, pf);
            PageDecorationUtility.printStandardPageDecorations(
                new Recorder(g, texts, new ArrayList<Point>()), set, pf, options, holder(pageNo, 2));
            g.dispose();
            drawn.add(texts);
            // The frame shows on both pages; the header line colour appears only on page 2, where
            // the head is shown.
            assertEquals(Color.BLACK.getRGB(), image.getRGB(frameX, middleY));
            assertEquals(pageNo == 2, rowsOf(image, PageDecorationUtility.getHeaderLineColor()) != null);
        }
        assertEquals("[Foot]", drawn.get(0).toString());
        assertEquals("[Head]", drawn.get(1).toString());

        // the space left for the content follows the same rules
        int page1 = PageDecorationUtility.computeAvailablePageHeight(pf, set, options, holder(1, 2));
        int page2 = PageDecorationUtility.computeAvailablePageHeight(pf, set, options, holder(2, 2));
        int headHeight = new PageHeadNotes("Head", "", "").getRequiredHeight(500, null);
        int footHeight = new PageFootNotes("", "Foot", "").getRequiredHeight(500, null);
        assertEquals(headHeight + 1 - footHeight, page1 - page2);

        // without PageFrame no frame is drawn
        set.remove(PageFrame.class);
        BufferedImage image = page(pf);
        Graphics2D g = clippedGraphics(image, pf);
        PageDecorationUtility.printStandardPageDecorations(g, set, pf, options, holder(2, 2));
        g.dispose();
        assertEquals(Color.WHITE.getRGB(), image.getRGB(frameX, middleY));
    }

    @Test
    public void componentHeadsHangDownAndComponentFeetStandUpOutsideTheContent() {
        PageFormat pf = PrintUtility.createPageFormat(letter());
        PrintRequestAttributeSet set = letter();
        // A red head and a blue foot let rowsOf find each by colour.
        set.add(new PageHeadHtml("<font color=#ff0000>Head [-T-]</font>"));
        set.add(new PageFootDocument(TextDocumentSyntax.createDocument(
            "Page [-p-] of [-n-]", null, 10, Color.BLUE, true)));
        PageDecorationUtility.DecorationOptions options = new PageDecorationUtility.DecorationOptions();
        BufferedImage image = page(pf);
        Graphics2D g = clippedGraphics(image, pf);
        PageDecorationUtility.printStandardPageDecorations(g, set, pf, options, holder(1, 1));
        g.dispose();

        int top = (int) pf.getImageableY() + PageDecorationUtility.FRAME_OFFSET;
        // The bottom limit sits 2 × FRAME_OFFSET above the imageable bottom.
        int bottom = (int) (pf.getImageableY() + pf.getImageableHeight()) - 2 * PageDecorationUtility.FRAME_OFFSET;
        int headHeight = ((PageHeaderAttribute) set.get(PageHeaderAttribute.class)).getRequiredHeight(500, holder(1, 1));
        int footHeight = ((PageFooterAttribute) set.get(PageFooterAttribute.class)).getRequiredHeight(500, holder(1, 1));
        int[] head = rowsOf(image, Color.RED);
        int[] foot = rowsOf(image, Color.BLUE);
        // The head's pixels lie within its height below top, the foot's within its height above
        // bottom, and the content rectangle lies between them.
        assertTrue(head[0] >= top && head[1] < top + headHeight);
        assertTrue(foot[0] >= bottom - footHeight && foot[1] < bottom);
        assertTrue(options.pageContentRectangle.y > head[1]);
        assertTrue(options.pageContentRectangle.y + options.pageContentRectangle.height <= foot[0]);
    }

    @Test
    public void notesAreAlignedLeftCentreAndRight() {
        PageFormat pf = PrintUtility.createPageFormat(letter());
        PrintRequestAttributeSet set = letter();
        // Red L, C and R notes: columnsOf finds the outer two and a window about the centre finds
        // the middle one.
        set.add(new PageHeadNotes("L", "C", "R", Color.RED));
        BufferedImage image = page(pf);
        Graphics2D g = clippedGraphics(image, pf);
        PageDecorationUtility.printStandardPageDecorations(
            g, set, pf, new PageDecorationUtility.DecorationOptions(), holder(1, 1));
        g.dispose();

        int left = (int) pf.getImageableX();
        int right = (int) (pf.getImageableX() + pf.getImageableWidth());
        int centre = (left + right) / 2;
        int[] columns = columnsOf(image, Color.RED);
        // The left note begins and the right note ends within 15 points of the imageable edges.
        assertTrue(columns[0] - left < 15);
        assertTrue(right - columns[1] < 15);
        boolean inCentre = false;
        // A 20 point wide window about the centre, within the top 100 rows, must hold red from the
        // centred note.
        for (int y = 0; y < 100; y++) {
            for (int x = centre - 10; x < centre + 10; x++) {
                inCentre |= image.getRGB(x, y) == Color.RED.getRGB();
            }
        }
        assertTrue(inCentre);
    }

    @Test
    public void componentDecorationFollowsTheHorizontalAlignment() {
        float[] factors = {0f, 0.5f, 1f};
        // with no alignment, the component printer keeps a one point inset (also vertically)
        int[] expected = {10 + 1, 10 + 150, 10 + 300};
        // The box is 100 wide in 400 points, leaving 300: factor 0.5 puts it at 10 + 150 = 160,
        // factor 1 at 10 + 300 = 310.
        for (int i = 0; i < factors.length; i++) {
            JPanel box = new JPanel();
            box.setBackground(BAND);
            box.setPreferredSize(new Dimension(100, 20));
            PrintRequestAttributeSet set = letter();
            set.add(new AlignmentFactorHorizontal(factors[i]));
            ComponentDecorationPainter painter = new ComponentDecorationPainter(box, set, false);
            painter.setTopMargin(5);
            painter.setBottomMargin(3);
            BufferedImage image = new BufferedImage(500, 100, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            // Painted at x 10, y 30 into 400 points with no holder; the returned 28 is the 5 point
            // top margin, the 20 point box and the 3 point bottom margin.
            int height = painter.print(g, 400, 10, 30, null);
            g.dispose();

            assertEquals(28, height);
            int[] columns = columnsOf(image, BAND);
            int[] rows = rowsOf(image, BAND);
            assertEquals("factor " + factors[i], expected[i], columns[0]);
            // The top row 36 is y 30 plus the 5 point top margin plus the one point inset.
            assertEquals(30 + 5 + 1, rows[0]);
        }
    }
}
