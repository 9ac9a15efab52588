package jpdf.printer.text;

import java.awt.Font;
import java.awt.font.GlyphVector;
import java.util.ArrayList;

import javax.swing.text.Segment;
import javax.swing.text.TabExpander;

/**
 *  Breaks lines of text into the logical lines that fit a wrap width, using
 *  glyph vector measurement (see PrintTextUtility).
 */
@SuppressWarnings("all")
public final class WrapTextUtility {

    /**
     * Private constructor; this class only has static members.
     */
    private WrapTextUtility() {
    }

    /**
     *  Breaks one line of text into logical lines no wider than the wrap
     *  width, breaking after spaces or tabs where possible, and adds a
     *  LogicalLineInfoHolder for each of them to the list.  An empty line
     *  adds one holder of width zero.
     *
     *  @param font The font the text is drawn in.
     *  @param chars The characters of the line (without a line end).
     *  @param tabExpander The tab expander, or null.
     *  @param wrapWidth The width available to a logical line.
     *  @param lines The list the holders are added to.
     */
    public static void breakString(final Font font, final char[] chars,
        final TabExpander tabExpander, final int wrapWidth,
        final ArrayList lines) {
        //
        int start = 0;
        final int length = chars.length;
        //
        if (length == 0) {
            lines.add(new LogicalLineInfoHolder(new Segment(chars, 0, 0), 0,
                true));
            return;
        }
        while (start < length) {
            Segment rest = new Segment(chars, start, length - start);
            GlyphVector gVec = PrintTextUtility.createGlyphVector(font, rest,
                tabExpander);
            if (PrintTextUtility.getLastGlyphEndX(gVec) <= wrapWidth) {
                lines.add(buildHolder(font, rest, tabExpander, true));
                return;
            }
            int breakIdx = PrintTextUtility.findBreakIndex(rest, gVec,
                wrapWidth);
            int lineCount;
            int next;
            if (breakIdx < 0) {
                // not even one character fits: take one anyway
                lineCount = 1;
                next = start + 1;
            } else if ((chars[start + breakIdx] == ' ')
                || (chars[start + breakIdx] == '\t')) {
                // break at the blank, which is left out of both lines
                lineCount = breakIdx;
                next = start + breakIdx + 1;
                if (lineCount == 0) {
                    // a leading blank: skip it
                    start = next;
                    continue;
                }
            } else {
                // no blank fits: cut the word after the break char
                lineCount = breakIdx + 1;
                next = start + lineCount;
            }
            Segment line = new Segment(chars, start, lineCount);
            boolean isLast = (next >= length);
            lines.add(buildHolder(font, line, tabExpander, isLast));
            start = next;
        }
    }

    private static LogicalLineInfoHolder buildHolder(final Font font,
        final Segment line, final TabExpander tabExpander,
        final boolean isLast) {
        //
        int width = 0;
        if (line.count > 0) {
            width = PrintTextUtility.getLastGlyphEndX(
                PrintTextUtility.createGlyphVector(font, line, tabExpander));
        }
        return (new LogicalLineInfoHolder(line, width, isLast));
    }

    /**
     *  One logical (wrapped) line of a text line.
     */
    public static class LogicalLineInfoHolder {

        /** The characters of the logical line. */
        public final Segment logicalLineSegment;

        /** The width of the logical line, zero if it is empty. */
        public final int lineWidth;

        /** Whether this is the last logical line of its text line. */
        public final boolean lastLogicalLine;

        public LogicalLineInfoHolder(Segment logicalLineSegment, int lineWidth,
            boolean lastLogicalLine) {
            this.logicalLineSegment = logicalLineSegment;
            this.lineWidth = lineWidth;
            this.lastLogicalLine = lastLogicalLine;
        }
    }
}
