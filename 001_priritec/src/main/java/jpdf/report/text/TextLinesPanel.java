package jpdf.report.text;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JPanel;
import javax.swing.text.Segment;
import javax.swing.text.TabExpander;

import jpdf.ability.PageBreakAdjuster;
import jpdf.printer.text.PrintTextUtility;

import priritec.system.utility.StringUtility;
import priritec.system.utility.FileUtility;

/**
 * A panel that paints lines of text at a fixed line height, and adjusts page breaks to whole lines.
 */
class TextLinesPanel extends JPanel implements PageBreakAdjuster {
    /** The print text font */
    public final Font TEXT_FONT;
    /**
     * getPreferredSize refills and returns this same instance on every call. A caller that keeps
     * the returned Dimension will see its values change on later calls.
     */
    private final Dimension preferredSize = new Dimension();
    /** The char arrays of the lines */
    private final char[][] lines;
    /**
     * This amount, in unscaled pixels, is taken off the value returned by
     * adjustCandidatePageBreakOffset. Both the constructor and setLineHeight keep its absolute
     * value below the line height.
     */
    private final int pageBottomAdjustment;
    /** Required print text width (pixels) */
    private final int requiredTextWidth;
    /**
     * Passed to PrintTextUtility.createGlyphVector for every painted line. It stays null until
     * setTabExpander is called.
     */
    private TabExpander tabExpander = null;
    /**
     * The line height (pixels), set in the constructor and by {@linkplain #setLineHeight}.
     */
    private int lineHeight = 0;
    
    /**
     * Reads the file into per-line char arrays and delegates, so all argument checks happen in the
     * char[][] constructor.
     */
    public TextLinesPanel(File file, Font textFont, int lineHeight, int pageBottomAdjustment)
    throws IOException {
        this(FileUtility.readCharLinesFromReader(new FileReader(file)), textFont, lineHeight, pageBottomAdjustment);
    }
    
    /**
     * Splits the text into per-line char arrays before delegating. Validation happens in the
     * char[][] constructor.
     */
    public TextLinesPanel(String multiLineText, Font textFont, int lineHeight, int pageBottomAdjustment) {
        this(StringUtility.splitLinesToCharArrays(multiLineText), textFont, lineHeight, pageBottomAdjustment);
    }
    
    /**
     * A null array, or a null element, throws NullPointerException inside convertToCharArrays
     * before the null check of the char[][] constructor is reached.
     */
    public TextLinesPanel(String[] lines, Font textFont, int lineHeight, int pageBottomAdjustment) {
        this(convertToCharArrays(lines), textFont, lineHeight, pageBottomAdjustment);
    }
    
    /** @throws java.lang.IllegalArgumentException If the specified {@code lines} or {@code textFont} is <b>null</b>, or the specified {@code lineHeight} is not sufficient. */
    public TextLinesPanel(char[][] lines, Font textFont, int lineHeight, int pageBottomAdjustment) {
        // Every check runs before any field is assigned, so a rejected call leaves nothing half
        // set.
        if (lines == null) {
            throw new IllegalArgumentException(
                "The Line Char Array array cannot be NULL.");
        }
        if (textFont == null) {
            throw new IllegalArgumentException(
                "The Text Font cannot be NULL.");
        }
        // setLineHeight repeats these checks when it is called below, and again on any later call.
        if (lineHeight <= 4) {
            throw new IllegalArgumentException(
                "The Line Height must be greater than 4.");
        }
        // Example: with a line height of 12, adjustments from -11 to 11 are accepted.
        if (Math.abs(pageBottomAdjustment) >= lineHeight) {
            throw new IllegalArgumentException(
                new StringBuffer()
                    .append("The Page Bottom Adjustment (")
                    .append(pageBottomAdjustment)
                    .append(") must ")
                    .append("be less than the Line Height (")
                    .append(lineHeight)
                    .append(").")
                    .toString());
        }
        this.lines = lines;
        this.TEXT_FONT = textFont;
        // Must be assigned before setLineHeight, because that method checks the line height
        // against this field.
        this.pageBottomAdjustment = pageBottomAdjustment;
        //  Set the Line Height.
        setLineHeight(lineHeight);
        //  Compute the required text width.
        this.requiredTextWidth = PrintTextUtility.computeRequiredWidth(TEXT_FONT, this.lines);
        setForeground(Color.BLACK);
        setBackground(Color.WHITE);
    }
    
    /**
     * Computes the part of the page height (less the scaled top inset) that remains below the
     * last whole line, converts it back to unscaled units, and reduces it by the page bottom adjustment.
     *
     * @param candidatePageBreak The candidate page break that is to be adjusted
     * @param pageHeight The height of the page body - the area on which the component is drawn.
     * @param pageScaleFactor The scale factor for the page
     * @param pageNumber The page number (starting with 0) on which the component will be drawn if the candidate page break is accepted.
     
     * @return  the upper bounds, adjusted to exclude a partially visible last line
     */
    public int adjustCandidatePageBreakOffset(
        int candidatePageBreak, int pageHeight, float pageScaleFactor, int pageNumber) {
        float lineHeight = 0F;
        float scaledPageHeight = 0F;
        float topPlusCandidatePageBreak = 0;
        float upperBounds = 0;
        int quotientWholeLines = 0;
        //  Scale the top margin and the line height, and subtract the top margin from the page-height
        float topQuantity = getInsets().top * pageScaleFactor;
        lineHeight = getLineHeight() * pageScaleFactor;
        //  Page height minus scaled top.
        scaledPageHeight = (float) pageHeight - topQuantity;
        //  Integer quotient - use this to compute the remainder, which is the lower bounds of a partial line,
        //  and subtract this from the above to determine the lower bounds of the last whole line.
        quotientWholeLines = (int) (scaledPageHeight / lineHeight);
        //  How much of a partial line
        upperBounds = scaledPageHeight - quotientWholeLines * lineHeight;
        //  This is the bounding value, to be accepted as a page break.
        upperBounds = upperBounds/pageScaleFactor;
        //  Shorter by the bottom adjustment value.
        return (int) (upperBounds - pageBottomAdjustment + 0.5F);
    }
    
    /** Converts the given Strings to arrays of chars. */
    public static char[][] convertToCharArrays(String[] lines) {
        // An empty input array yields an empty result.
        char[][] result = new char[lines.length][];
        
        for (int i = 0;  i < lines.length;  i++) {
            result[i] = lines[i].toCharArray();
        }
        return result;
    }
    
    /** Returns this number of text lines. */
    public int getLineCount() {
        // Every line counts, including empty ones.
        return lines.length;
    }
    
    /** Returns the line height (pixels). */
    public int getLineHeight() {
        return lineHeight;
    }
    
    public String getLineString(int lineIndex) {
        // A new String is created on each call. An index outside 0 to count-1 throws
        // ArrayIndexOutOfBoundsException.
        return new String(lines[lineIndex]);
    }
    
    /** Computes the sum of the Component Inset dimensions (see {@linkplain #getInsets}) with the required text width (see {@linkplain #getRequiredTextWidth}) and required text height (see {@linkplain #getRequiredTextHeight}). */
    public Dimension getPreferredSize() {
        Insets insets = getInsets();
        // Insets are read on every call, so a border set after construction is included.
        this.preferredSize.width = insets.left + insets.right + getRequiredTextWidth();
        this.preferredSize.height = insets.top + insets.bottom + getRequiredTextHeight();
        return this.preferredSize;
    }
    
    /** Returns the altitude of the text, defined as {@linkplain #getLineCount} multiplied by {@linkplain #getLineHeight}. */
    public int getRequiredTextHeight() {
        // Example: 50 lines at 12 pixels give 600. A later setLineHeight changes this, while the
        // width stays fixed.
        return getLineHeight() * getLineCount();
    }
    
    /** Returns the maximum required print width, as computed in the constructor. */
    public int getRequiredTextWidth() {
        return this.requiredTextWidth;
    }
    
    public TabExpander getTabExpander() {
        return tabExpander;
    }
    
    /** Always returns {@code true}. */
    public boolean isOpaque() {
        // Reporting opaque lets Swing skip painting what lies behind. The background filled in
        // super.paintComponent covers the whole area.
        return true;
    }
    
    /**
     * Sets the Line Height to the specified value, which must be greater than both the bottom adjustment and 4.
     *
     * @throws java.lang.IllegalArgumentException If the given {@code lineHeight} is 4 or less or not greater than the bottom adjustment.
     */
    public void setLineHeight(int lineHeight)
    throws IllegalArgumentException {
        if (lineHeight <= 4) {
            throw new IllegalArgumentException(
                "The Line Height must be greater than 4.");
        }
        
        // Compares against the adjustment already stored. During construction it is assigned just
        // before this call.
        if (Math.abs(pageBottomAdjustment) >= lineHeight) {
            throw new IllegalArgumentException(new StringBuffer()
                .append("The Line Height must be greater then the Page ")
                .append("Bottom Adjustment (")
                .append(pageBottomAdjustment)
                .append(").")
                .toString());
        }
        
        this.lineHeight = lineHeight;
    }
    
    /**
     * Sets the Tab Expander.
     *
     * @see #getTabExpander
     */
    public void setTabExpander(TabExpander tabExpander) {
        this.tabExpander = tabExpander;
    }
    
    //------------------------------------------------------------------------
    // OVERRIDDEN METHODS
    //------------------------------------------------------------------------
    /**
     * Overridden to throw an {@linkplain java.lang.UnsupportedOperationException}.
     */
    protected void addImpl(Component component, Object constraints, int index) {
        // Every add variant of Container ends in addImpl, so the panel can never hold children.
        throw new UnsupportedOperationException(
            "Components cannot be added to this panel.");
    }
    
    /**
     * Paints only the lines that lie within the clip bounds.
     */
    protected void paintComponent(Graphics g) {
        Rectangle clipRgn = g.getClipBounds();
        int firstLine = 0;
        int maxLineIndex = getLineCount() - 1;
        int position = 0;
        int lineHeight = getLineHeight();
        // Paint the UI.
        super.paintComponent(g);
        if (clipRgn.y > 0) {
            firstLine = clipRgn.y / lineHeight;
            if (firstLine > 0) {
                firstLine--;
            }
        }
        int lastLine = firstLine + (clipRgn.height / lineHeight) + 2;
        // With no lines maxLineIndex is -1, so paintText draws nothing.
        if (lastLine > maxLineIndex) {
            lastLine = maxLineIndex;
        }
        g.setColor(getForeground());
        paintText((Graphics2D) g, firstLine, lastLine);
    }
    
    /** Paints the text in the given sub-range of the line indices. */
    protected void paintText(Graphics2D g2d, int firstLineIndex, int lastLineIndex) {
        TabExpander tabber = getTabExpander();
        // Metrics come from TEXT_FONT, not from the panel's own font, to match the glyphs drawn
        // below.
        FontMetrics fm = g2d.getFontMetrics(TEXT_FONT);
        Segment charSegment = new Segment();
        Insets insets = this.getInsets();
        int drawAtX = insets.left;
        int drawAtY = 0;
        int fontAscent = fm.getAscent();
        int lineHeight = getLineHeight();
        // This is the baseline of the first painted line. Example: inset 5, ascent 10, line height
        // 12, first index 3 gives 5 + 10 + 36 = 51.
        drawAtY = insets.top + fontAscent + (firstLineIndex * lineHeight);
        // do the loop
        for (int i = firstLineIndex;  i <= lastLineIndex;  i++) {
            loadLineIntoSegment(i, charSegment);
            PrintTextUtility.drawGlyphVector(
                PrintTextUtility.createGlyphVector(TEXT_FONT, charSegment, tabber), drawAtX, drawAtY, g2d);
            drawAtY += lineHeight;
        }
    }
    
    /** Loads the segment with the char array identified by the given index. */
    private void loadLineIntoSegment(int lineIndex, Segment segment) {
        // The Segment points at the stored array without copying it. One Segment is reused for all
        // lines.
        segment.array = this.lines[lineIndex];
        segment.offset = 0;
        segment.count = this.lines[lineIndex].length;
    }
    
    /**
     * Returns the stored array itself, so a caller's changes appear in later painting.
     */
    char[] getLineChars(int lineIndex) {
        return lines[lineIndex];
    }
    
}
