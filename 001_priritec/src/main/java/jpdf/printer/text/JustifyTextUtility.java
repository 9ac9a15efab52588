package jpdf.printer.text;

import java.awt.font.GlyphVector;
import java.awt.geom.Point2D;

import javax.swing.text.Segment;

/**
 *  Justifies lines of text drawn as glyph vectors.
 */
public final class JustifyTextUtility {

    /**
     * Private constructor; this class only has static members.
     */
    private JustifyTextUtility() {
    }

    /**
     *  Spreads the glyphs of a line so that it fills the wrap width: the
     *  missing width is shared out equally over the blanks between words
     *  (trailing blanks are left as they are).  A line whose blanks would each
     *  have to grow by more than the text size is left unjustified.
     *
     *  @param line The characters of the line.
     *  @param gVec The glyph vector of the line; its positions are changed.
     *  @param wrapWidth The width the line is to fill.
     *  @param textSize The point size of the text.
     */
    public static void justifyGlyphVector(Segment line, GlyphVector gVec,
        int wrapWidth, int textSize) {
        //
        int end = line.count;
        while ((end > 0) && isBlank(line.array[line.offset + end - 1])) {
            end--;
        }
        int blanks = 0;
        for (int i = 0; i < end; i++) {
            if (isBlank(line.array[line.offset + i])) {
                blanks++;
            }
        }
        int extraWidth = wrapWidth - PrintTextUtility.getLastGlyphEndX(gVec);
        if ((blanks == 0) || (extraWidth <= 0)) {
            return;
        }
        float extraPerBlank = (float)extraWidth / blanks;
        if (extraPerBlank > textSize) {
            return;
        }
        //
        // Shift each glyph by the extra space of the blanks before it.
        //
        int nGlyphs = gVec.getNumGlyphs();
        for (int glyphIdx = 0; glyphIdx < nGlyphs; glyphIdx++) {
            int charIdx = gVec.getGlyphCharIndex(glyphIdx);
            int blanksBefore = 0;
            for (int i = 0; (i < charIdx) && (i < end); i++) {
                if (isBlank(line.array[line.offset + i])) {
                    blanksBefore++;
                }
            }
            if (blanksBefore > 0) {
                Point2D pos = gVec.getGlyphPosition(glyphIdx);
                pos.setLocation(pos.getX() + blanksBefore * extraPerBlank,
                    pos.getY());
                gVec.setGlyphPosition(glyphIdx, pos);
            }
        }
    }

    private static boolean isBlank(char c) {
        return ((c == ' ') || (c == '\t'));
    }
}
