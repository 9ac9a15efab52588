package jpdf.printer.text;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.GlyphVector;
import java.awt.font.LineMetrics;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.GlyphView;
import javax.swing.text.Position;
import javax.swing.text.Segment;
import javax.swing.text.TabExpander;

/**
 *  Glyph painter for printing: it measures and paints the text of a glyph
 *  view with glyph vectors laid out in a device independent font render
 *  context (fractional metrics, no transform), so that text is laid out the
 *  same on the screen, in previews and on the printer.
 *  <p>
 *  When built to force shapes, the glyphs are painted as filled outlines
 *  instead of as text.
 */
public class PrintGlyphPainter extends GlyphView.GlyphPainter {

    private final boolean toForceShapes;

    /**
     *  @param toForceShapes Whether glyphs are painted as filled outlines.
     */
    public PrintGlyphPainter(boolean toForceShapes) {
        this.toForceShapes = toForceShapes;
    }

    @Override
    public float getSpan(GlyphView v, int p0, int p1, TabExpander e, float x) {
        Segment segment = new Segment();
        GlyphVector gVec = loadGlyphs(v, p0, p1, e, x, segment);
        // whole pixels, as the box views lay out in whole pixels
        return ((float)Math.ceil(computeEndX(gVec, segment.count)));
    }

    @Override
    public float getHeight(GlyphView v) {
        LineMetrics lm = getLineMetrics(v);
        return ((float)Math.ceil(lm.getAscent() + lm.getDescent() + lm.getLeading()));
    }

    @Override
    public float getAscent(GlyphView v) {
        return ((float)Math.ceil(getLineMetrics(v).getAscent()));
    }

    @Override
    public float getDescent(GlyphView v) {
        return ((float)Math.ceil(getLineMetrics(v).getDescent()));
    }

    @Override
    public void paint(GlyphView v, Graphics g, Shape a, int p0, int p1) {
        Rectangle alloc = (a instanceof Rectangle) ? (Rectangle)a : a.getBounds();
        TabExpander tabEx = v.getTabExpander();
        int start = v.getStartOffset();
        float x = alloc.x;
        //
        if (p1 <= p0) {
            return;
        }
        if (p0 > start) {
            x += getSpan(v, start, p0, tabEx, alloc.x);
        }
        Segment segment = new Segment();
        GlyphVector gVec = loadGlyphs(v, p0, p1, tabEx, x, segment);
        if (gVec == null) {
            return;
        }
        float y = alloc.y + (getHeight(v) - getDescent(v));
        g.setFont(v.getFont());
        if (toForceShapes) {
            Graphics2D g2d = (Graphics2D)g;
            int nChars = segment.count;
            for (int i = 0; i < gVec.getNumGlyphs(); i++) {
                if (gVec.getGlyphCharIndex(i) < nChars) {
                    g2d.fill(gVec.getGlyphOutline(i, x, y));
                }
            }
        } else {
            PrintTextUtility.drawGlyphVector(gVec, Math.round(x), Math.round(y), g);
        }
    }

    @Override
    public Shape modelToView(GlyphView v, int pos, Position.Bias bias, Shape a)
        throws BadLocationException {
        //
        int p0 = v.getStartOffset();
        int p1 = v.getEndOffset();
        if (pos < p0 || pos > p1) {
            throw new BadLocationException("Position not in view", pos);
        }
        Rectangle alloc = (a instanceof Rectangle) ? (Rectangle)a : a.getBounds();
        float x = alloc.x;
        if (pos > p0) {
            x += getSpan(v, p0, pos, v.getTabExpander(), alloc.x);
        }
        return (new Rectangle((int)x, alloc.y, 0, alloc.height));
    }

    @Override
    public int viewToModel(GlyphView v, float x, float y, Shape a,
        Position.Bias[] biasReturn) {
        //
        Rectangle alloc = (a instanceof Rectangle) ? (Rectangle)a : a.getBounds();
        int p0 = v.getStartOffset();
        int p1 = v.getEndOffset();
        biasReturn[0] = Position.Bias.Forward;
        if (x <= alloc.x) {
            return (p0);
        }
        Segment segment = new Segment();
        GlyphVector gVec = loadGlyphs(v, p0, p1, v.getTabExpander(), alloc.x, segment);
        if (gVec == null) {
            return (p0);
        }
        float relX = x - alloc.x;
        int nChars = segment.count;
        for (int i = 0; i < gVec.getNumGlyphs(); i++) {
            int charIdx = gVec.getGlyphCharIndex(i);
            if (charIdx >= nChars) {
                break;
            }
            double left = gVec.getGlyphPosition(i).getX();
            double mid = left + gVec.getGlyphMetrics(i).getAdvance() / 2;
            if (relX < mid) {
                return (p0 + charIdx);
            }
        }
        return (p0 + nChars);
    }

    @Override
    public int getBoundedPosition(GlyphView v, int p0, float x, float len) {
        int p1 = v.getEndOffset();
        Segment segment = new Segment();
        GlyphVector gVec = loadGlyphs(v, p0, p1, v.getTabExpander(), x, segment);
        int fit = 0;
        if (gVec == null) {
            return (p0);
        }
        int nChars = segment.count;
        for (int i = 0; i < gVec.getNumGlyphs(); i++) {
            int charIdx = gVec.getGlyphCharIndex(i);
            if (charIdx >= nChars) {
                break;
            }
            double end = gVec.getGlyphPosition(i).getX()
                + gVec.getGlyphMetrics(i).getAdvance();
            if (end > len) {
                break;
            }
            fit = charIdx + 1;
        }
        if (fit >= nChars) {
            // all of the text fits, with the trailing newline if any
            return (p1);
        }
        return (p0 + fit);
    }

    /**
     *  Loads the text of the given document range and builds its glyph vector,
     *  with tab positions expanded from the given X position.
     *
     *  @return The glyph vector, or <code>gVec</code> when the range was not
     *          loaded.
     */
    protected GlyphVector loadText(Segment txtSegment, Document document,
        int startIndx, int endIndx, Font textFont, TabExpander tabEx,
        int initX, GlyphVector gVec) {
        //
        return (PrintTextUtility.loadText(txtSegment, document, startIndx,
            endIndx, textFont, tabEx, initX, gVec));
    }

    private GlyphVector loadGlyphs(GlyphView v, int p0, int p1, TabExpander e,
        float x, Segment segment) {
        //
        if (p1 > p0) {
            // a trailing newline is not painted and takes no space
            Segment last = v.getText(p1 - 1, p1);
            if (last.count > 0 && last.array[last.offset] == '\n') {
                p1--;
            }
        }
        if (p1 <= p0) {
            return (null);
        }
        return (loadText(segment, v.getDocument(), p0, p1, v.getFont(), e,
            (int)x, null));
    }

    private static float computeEndX(GlyphVector gVec, int nChars) {
        float endX = 0;
        if (gVec == null) {
            return (0);
        }
        for (int i = 0; i < gVec.getNumGlyphs(); i++) {
            if (gVec.getGlyphCharIndex(i) < nChars) {
                float end = (float)(gVec.getGlyphPosition(i).getX()
                    + gVec.getGlyphMetrics(i).getAdvance());
                if (end > endX) {
                    endX = end;
                }
            }
        }
        return (endX);
    }

    private static LineMetrics getLineMetrics(GlyphView v) {
        return (v.getFont().getLineMetrics("Xg", PrintTextUtility.FONT_RENDERER_CONTEXT));
    }
}
