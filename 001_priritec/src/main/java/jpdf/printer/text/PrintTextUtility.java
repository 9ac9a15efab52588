package jpdf.printer.text;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.Point2D;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Segment;
import javax.swing.text.TabExpander;
import javax.swing.text.Utilities;

import jpdf.wrap.Graphics2DWrapper;

import priritec.system.constant.PlatformConstants;

/**
 *  Utility class for glyph vector and font glyph calculations and text
 *  drawing.
 */
@SuppressWarnings("all")
public final class PrintTextUtility {
    /**
     * Identity transform, no antialiasing, fractional metrics: widths are measured in unscaled
     * user space, whatever Graphics later draws them.
     */
    protected static final FontRenderContext FONT_RENDERER_CONTEXT
        = new FontRenderContext(null, false, true);

    // Controls whether we use glyph vector fill to render text on Mac OSX.
    // By default we'll use the glyph vector fill.
    private static boolean useGlyphVectorFill = true;


    /**
     * Private constructor; this class only has static members.
     */
    private PrintTextUtility(){
    }


    /**
     *  Calculate the string offset that will fit within the remaining
     *  textWidth.
     *
     *  @return The string offset that will fit within the remaining
     *          textWidth.
     */
    public static int calculateFitOffset(Segment currLine, GlyphVector gVec,
        int width) {
        //
        double xPos = 0;
        int strLen = currLine.count;
        //
        int idxAhead = 1;
        // Glyph 0 is taken to start at x = 0, so the scan begins at glyph 1.
        int idxPos = 0;
        //
        //  Rudimentary checks first.
        //
        if (width <= 0) {
            return (0);
        } else if (width >= PrintTextUtility.getLastGlyphEndX(gVec)) {
            return (strLen);
        }
        /// quickly move to nearest position
        int nGlyphs = gVec.getNumGlyphs();
        // skip first position (always clear)
        while (idxAhead < nGlyphs) {
            // Stops at the first glyph starting beyond width. For starts 0, 7, 14, 21 and width
            // 15, the scan stops at glyph 3 and the glyph used is 2.
            xPos = gVec.getGlyphPosition(idxAhead).getX();
            if (width < xPos) {
                // we've moved too far, goto previous position
                idxPos = idxAhead - 1;
                break;
            }
            ++idxAhead;
        }
        // This overrides the value set inside the loop. If no glyph starts beyond width, idxAhead
        // ends at nGlyphs and the last glyph is used.
        idxPos = idxAhead - 1;
        // get start char index for this glyph
        int posIdx = gVec.getGlyphCharIndex(idxPos);
        // include a following tab, if not at end
        if (posIdx < (strLen - 1)) {

            if(currLine.array[currLine.offset + posIdx + 1]=='\t'){
               posIdx++;
            }
        }
        // position should now be what char we can fit
        return (posIdx);
    }

    /**
     *  Calculates the offset in the specified document text range for
     *  the specified X pixel position.
     *
     *  @return The offset in the specified document text range for the
     *          specified X pixel position.
     */
    public static int calculateTextOffsetAtX(Segment currLine, GlyphVector gVec,
        int xPixel, boolean beforePixel) {
        //
        double prevX = 0;
        double currX = 0;
        int strLen = currLine.count;
        //
        int result = 0;
        // prevX starts at 0, so the first interval tested runs from x = 0 to the start of glyph 1.
        int cnt = 1;
        //
        //  Rudimentary checks first.
        //
        if (xPixel <= 0) {
            return (0);
        } else if (xPixel >= PrintTextUtility.getLastGlyphEndX(gVec)) {
            return (strLen);
        }
        /// quickly move to nearest position
        int nGlyphs = gVec.getNumGlyphs();
        while (cnt < nGlyphs) {
            currX = gVec.getGlyphPosition(cnt).getX();
            if ((xPixel >= prevX) && (xPixel < currX)) {
                // With beforePixel the nearer boundary wins. For starts 0 and 10 and xPixel 7,
                // glyph 1 is chosen, since 3 < 7. Otherwise the glyph containing the pixel is
                // chosen.
                if (beforePixel) {
                    // pick whichever glyph position is nearer
                    if ((xPixel - prevX) < (currX - xPixel)) {
                        result = cnt - 1;
                    } else {
                        result = cnt;
                    }
                } else {
                    result = cnt - 1;
                }
                break;
            }
            prevX = currX;
            ++cnt;
        }
        //
        if (cnt >= nGlyphs) {
            // lies within the last glyph
            result = nGlyphs - 1;
        }
        // The loop only runs out when xPixel lies at or past the last glyph's start, which selects
        // the last glyph. The result is a char index, not a glyph index.
        return (gVec.getGlyphCharIndex(result));
    }

    /**
     * Computes the width of the widest char sequence in
     * the given array.
     *
     * @param fnt the font to compute widths against
     * @param chars the array of characters
     */
    public static int computeRequiredWidth(final Font fnt,
        final char[][] chars) {
        //
        int width = 0;
        int ret = 0;
        //
        for(char[] charCurr:chars){
          // An empty array yields 0. Widths are logical widths rounded up.
          width = PrintTextUtility.computeWidth(fnt, charCurr);
          if (width > ret) {
              ret = width;
          }
        }
        //
        return (ret);
    }

    /**
     * Computes the width of the widest string
     * in the given array.
     *
     * @param fnt the font to compute widths against
     * @param paras the array of Strings
     */
    public static int computeRequiredWidth(final Font fnt,
        final String[] paras) {
        //
        int width = 0;
        int ret = 0;
        //
        for(String str:paras){
          width = PrintTextUtility.computeWidth(fnt, str);
          if (width > ret) {
              ret = width;
          }
        }
        //
        return (ret);
    }


    /**
     * Computes the underlying width of the given font
     * for the given characters.
     *
     * @param fnt the font to compute widths against
     * @param chars the characters
     */
    public static int computeWidth(final Font fnt, final char[] chars) {
        final GlyphVector temp = fnt.createGlyphVector
            (FONT_RENDERER_CONTEXT, chars);
        return (PrintTextUtility.getGlyphVectorLogicalWidth(temp));
    }

    /**
     * Computes the underlying width of the given font
     * for the given string.
     *
     * @param fnt the font to compute widths against
     * @param str the string
     */
    public static int computeWidth(final Font fnt, final String str) {
        final GlyphVector temp = fnt.createGlyphVector
            (FONT_RENDERER_CONTEXT, str);
        return (PrintTextUtility.getGlyphVectorLogicalWidth(temp));
    }

    /**
     *  Return a glyph vector based on the given font and char sequence. The
     *  layout has also been performed on the glyph vector.
     *
     *  @return A GlyphVector instance.
     */
    public static GlyphVector createGlyphVector
        (final Font textFont, final char[] chars) {
        //
        GlyphVector result = null;
        //
        result = textFont.createGlyphVector(FONT_RENDERER_CONTEXT, chars);
        // Layout must run before glyph positions are read or shifted by the tab and fit helpers.
        result.performDefaultLayout();
        //
        return (result);
    }

    /**
     *  Return a glyph vector based on the given font and string. The layout
     *  has also been performed on the glyph vector.
     *
     *  @return A GlyphVector instance.
     */
    public static GlyphVector createGlyphVector
        (final Font textFont, final String str) {
        //
        GlyphVector result = null;
        //
        result = textFont.createGlyphVector(FONT_RENDERER_CONTEXT, str);
        result.performDefaultLayout();
        //
        return (result);
    }

    /**
     *  Return a glyph vector based on the given font and segment. The layout
     *  has also been performed on the glyph vector.
     *
     *  @param textFont The font for the glyph vector.
     *  @param txtSegment The document text.
     *
     *  @return The glyph vector for this font and segment.
     */
    public static GlyphVector createGlyphVector(final Font textFont,
        final Segment txtSegment) {
        //
        GlyphVector result = null;
        //
        result = textFont.createGlyphVector(FONT_RENDERER_CONTEXT, txtSegment);
        result.performDefaultLayout();
        //
        return (result);
    }

    /**
     *  Return a glyph vector based on the given font and string. The layout
     *  has also been performed on the glyph vector. Tab positions have also
     *  been updated.
     *
     * @return The glyph vector for this font, string and tab expander.
     */
    public static GlyphVector createGlyphVector(final Font textFont,
        final Segment txtSegment, final TabExpander tabExpander) {
        //
        GlyphVector result = null;
        //
        result = textFont.createGlyphVector(FONT_RENDERER_CONTEXT, txtSegment);
        result.performDefaultLayout();
        //
        if (tabExpander != null) {
            PrintTextUtility.updateGlyphVectorPositions(txtSegment,
                result, tabExpander);
        }
        //
        return (result);
    }

    /**
     *  Draw the specified glyph vector at the given position.
     *
     *  @return The new X position to continue drawing outputting.
     */
    public static int drawGlyphVector(final GlyphVector gVec,
        final int xPos, final int yPos, final Graphics graphics) {
        //
        Graphics2D g2d = (Graphics2D)graphics;
        //
        //  OS X specific drawing: fill the glyph outlines.
        //
        if (PrintTextUtility.isFillOutlineMode(g2d)) {
            //
            //  Draw the shape relative to 0,0.
            //
            g2d.translate(xPos, yPos);
            // The outline is built relative to 0,0, so the context is translated to the target
            // point and then translated back.
            g2d.fill(gVec.getOutline());
            g2d.translate(-xPos, -yPos);
            //
        } else {
            g2d.drawGlyphVector(gVec, xPos, yPos);
        }
        //
        return (xPos + PrintTextUtility.getLastGlyphEndX(gVec));
    }

    /**
     *  Draw the specified segment at the given position.
     *
     *  @return The new X position to continue drawing outputting.
     */
    public static int drawSegment(final Segment segment, final GlyphVector gVec,
        final int xPos, final int yPos, final Graphics graphics,
        final TabExpander tabExpander, final int tabPos) {
        //
        Utilities.drawTabbedText(segment, xPos, yPos, graphics,
            tabExpander, tabPos);
        // The returned X comes from the glyph vector's extent, not from drawTabbedText, so gVec
        // must match this segment and its tab layout.
        return (xPos + PrintTextUtility.getLastGlyphEndX(gVec));
    }


    /**
     *  Returns the character offset of the right-most character that
     *  fits the desired X position.  Input is validated for emptiness,
     *  else returns zero.
     *  @return Right-most character offset.
     */
    public static int findBreakIndex(final Segment segment,
        final GlyphVector gVector, final int xPos) {
        //
        boolean found = false;
        double prevX = 0;
        final int numGlyphs = gVector.getNumGlyphs();
        // -1 means no glyph was found starting beyond xPos.
        int targetIdx = -1;
        int result = 0;
        //
        if (segment.count <= 1) {
            //
            // Nothing to break in a segment of zero or one char.
            //
            result = 0;
        } else if (getLastGlyphEndX(gVector) <= xPos) {
            //
            // Everything fits, so break at the last char.
            //
            result = (segment.count - 1);
        } else {
            /// quickly move to nearest position
            for (int idx = 1; idx < numGlyphs; ++idx) {
                    // Takes the char of the glyph just before the first one that starts beyond
                    // xPos.
                    final double pos = gVector.getGlyphPosition(idx).getX();
                //
                // First glyph beyond the desired position: take the char of
                // the glyph before it.
                //
                if (pos > xPos) {
                    targetIdx = gVector.getGlyphCharIndex(idx - 1);
                    break;
                }
            }
            // If nothing starts beyond xPos, the search begins at the second-to-last char.
            if (targetIdx < 0) {
                // i.e. Not found.
                targetIdx = (segment.count - 2);
            }
            //
            //  Left of here, we now look around for SPACE/TABS
            //
            for (int idx = (segment.offset + targetIdx);
                idx >= segment.offset; --idx) {
                //
                if ((segment.array[idx] == ' ')
                      || (segment.array[idx] == '\t')) {
                    //
                    result = (idx - segment.offset);
                    // The result is relative to the segment offset and points at the space or tab
                    // itself.
                    found = true;
                    break;
                }
            }
            // With no space or tab at or before targetIdx, the result is one less than targetIdx,
            // which is -1 when targetIdx was 0.
            if (!found) {
                // Still not found, back track one char
                --targetIdx;
                result = targetIdx;
            }
        }
        //
        return (result);
    }

    /**
     *  Return the X pixel position of the end of the specified glyph.
     *
     *  @return The X pixel position of the end of the specified glyph.
     */
    public static int getGlyphEndX(final GlyphVector gVec,
                final int index) {
        //
        int result = 0;
        //
        if (index >= 0) {
            // Adding just under 1 rounds a fractional end up: 12.3 gives 13, 12.0 stays 12, but
            // 12.005 truncates to 12. A negative index gives 0.
            result = (int)(gVec.getGlyphPosition(index).getX()
                + gVec.getGlyphMetrics(index).getAdvance()
                + 0.9900000095367432);
        }
        //
        return (result);
    }

    /**
     *  Return the X pixel position of the end of the last glyph.
     *
     *  @return The X pixel position of the end of the last glyph.
     */
    public static int getLastGlyphEndX(final GlyphVector gVec) {
        // An empty glyph vector asks for index -1 and so yields 0.
        return (PrintTextUtility.getGlyphEndX(gVec,
            (gVec.getNumGlyphs() - 1)));
    }

    /**
     *  Return the index to the last glyph index of the specified char.
     *
     *  @return The index to the last glyph index of the specified char.
     */
    public static int getLastGlyphIndexForChar(final GlyphVector gVec,
        final int checkIdx) {
        //
        String errStr = null;
        // Both bounds checks below compare against the char index of the last glyph, not the
        // segment length.
        int lastGlyphIdx = gVec.getNumGlyphs() - 1;
        int lastCharIdx = gVec.getGlyphCharIndex(lastGlyphIdx);
        int result = -1;
        //
        if (checkIdx < 0) {
            errStr = "Invalid Char Index ("+ checkIdx
                + ") - cannot be less than zero.";
            throw new IllegalArgumentException(errStr);
        }
        if (checkIdx > lastCharIdx) {
            errStr = "Invalid Char Index (" + checkIdx
                + ") - cannot be greater than the " + "last glyph char index ("
                + lastCharIdx + ").";
            throw new IllegalArgumentException(errStr);
        }
        //
        if (lastCharIdx == checkIdx) {
            result = lastGlyphIdx;
        } else {
            // Returns the glyph just before the first one mapped past checkIdx. The search starts
            // at glyph checkIdx, so it relies on glyph indices never falling behind char indices.
            // If no glyph is found, the result is -1.
            for (int idx = checkIdx; idx <= lastGlyphIdx; ++idx) {
                if (gVec.getGlyphCharIndex(idx) > checkIdx) {
                    result = idx - 1;
                    break;
                }
            }
        }
        //
        return (result);
    }


       /**
     * Returns the logical width of the glyph vector.
     *
     * @param gVec the GlyphVector
     * @return the logical width of the glyph vector
     */
    public static int getGlyphVectorLogicalWidth(final GlyphVector gVec) {
        //
        return ((int)((gVec.getLogicalBounds()).getWidth()
            + 0.9900000095367432));
    }

    /**
     * Get the visual width of the specified glyph vector.
     *
     * @param gVec the GlyphVector
     * @return the visible width bounds of the input glyph vector
     */
    public static int getGlyphVectorVisibleWidth(final GlyphVector gVec) {
        //
        int result = (int)((gVec.getVisualBounds()).getWidth()
            + 0.9900000095367432);
        //
        if (result < 0) {
            //
            // Never report a negative width.
            //
            result = 0;
        }
        //
        return (result);
    }


    /**
     * strLen is capped at the segment count. Only the first strLen chars are checked, and strLen
     * <= 0 returns false.
     */
    public static boolean isSpaceCharPresent(final Segment token, int strLen) {

        boolean fFound = false;

        //
        if (strLen >= token.count) {
            //
            strLen = token.count;
        }

        //
        for (int i = token.offset, len = token.offset + strLen - 1;
             i <= len; i++) {
            if ((token.array[i] == ' ') || (token.array[i] == '\t')) {
                fFound = true;
                break;
            }
        }
        //
        return (fFound);
    }


    public static boolean isToUseGlyphVectorFillOnMac() {
        //
        return (PrintTextUtility.useGlyphVectorFill);
    }

    /**
     *  Load the document text for the specified range.
     *
     *  @return - updated GlyphVector instance, if appropriate.
     */
    public static GlyphVector loadText(Segment txtSegment,
        final Document document, final int startIndx, final int endIndx,
        final Font textFont, final TabExpander tabEx,
        final int initX, GlyphVector gVec) {
        //
        int nChars = (endIndx - startIndx);
        // Same reuse rule as the painter: a matching offset and count skip the reload and return
        // gVec unchanged.
        if (!((txtSegment.offset == startIndx)
            && (txtSegment.count == nChars))) {
            // retrieve data from document
            try {
                document.getText(startIndx, nChars, txtSegment);
                // create and store glyph vector for caller
                gVec = PrintTextUtility.createGlyphVector(textFont, txtSegment);
                PrintTextUtility.updateGlyphVectorPositions(txtSegment,
                    gVec, tabEx, initX);
            } catch (BadLocationException ble) {
                String errStr = "Can't get document text.";
                throw new BadRangeError(errStr, startIndx, endIndx);
            }
        }
        //
        return (gVec);
    }

    /*
        Set the text painting mode for MacOS - "true" will cause the use of
        glyph vector fill to be used, false will use the standard string
        drawing method.  By default the glyph vector is used for MacOS printing.
    */
    public static void setToUseGlyphVectorFillOnMac(boolean toUse) {
        //
        PrintTextUtility.useGlyphVectorFill = toUse;
        return;
    }

    /*
        Shifts the positions of all glyphs in the glyph vector by xDelta.
    */
    public static void shiftGlyphVectorPositions(GlyphVector gVec, int xDelta) {
        // defaults - scope
        Point2D gPos = null;
        // glyph position data - get and set updated positions
        int gvPosCount = gVec.getNumGlyphs();
        // Every glyph moves by the same delta; y is kept.
        for (int i=0; i<gvPosCount; i++) {
            gPos = gVec.getGlyphPosition(i);
            gPos.setLocation((gPos.getX() + xDelta), gPos.getY());
            gVec.setGlyphPosition(i, gPos);
        }
    }

    public static void updateGlyphVectorPositions(final Segment token,
        final GlyphVector gVec, final TabExpander tabExpander) {
        PrintTextUtility.updateGlyphVectorPositions(token, gVec,
            tabExpander, 0);
    }

    /**
     * Tabs are handled left to right, and each one shifts all later glyphs. A later tab therefore
     * sees positions already moved by earlier tabs, and that order must be kept.
     */
    public static void updateGlyphVectorPositions(final Segment token,
        final GlyphVector gVec, final TabExpander tabExpander,
        int leftLinePos) {
        // declared here to minimise costs in method (scope)
        Point2D gPos = null;
        double xPos = 0;
        double xNew = 0;
        float nextTabLeftX = 0;
        //
        // number of glyphs in the vector - cache for loop usage
        int gvPosCount = gVec.getNumGlyphs();
        //
        // Starting glyph position index.
        int startGlyphPos = 0;
        int nonTabCharIdx = 0;
        // test that we do have a tab expander
        if (tabExpander == null) {
            // no tab expander, so no tab work to do.
            return;
        }
        //
        // Use a more natural loop, goes by logical char not positions
        for (int idx = 0; idx < token.count; ++idx) {
            // only tabs need their following glyphs moved
            if (token.array[token.offset + idx] == '\t') {
                // step through glyph vector to find char index of tab
                for (int glyphIdx = startGlyphPos;
                    glyphIdx < gvPosCount; ++glyphIdx) {
                    // The search resumes from the last tab's glyph, so each glyph is visited about
                    // once across all tabs.
                    nonTabCharIdx = gVec.getGlyphCharIndex(glyphIdx);
                    if (nonTabCharIdx == idx) {
                        // found index, so startGlyphPos is where we're going
                        // next time through so break from this loop
                        startGlyphPos = glyphIdx;
                        break;
                    }
                }
                //
                // Get the "current" position of the tab glyph.
                xPos = gVec.getGlyphPosition(startGlyphPos).getX();
                // The tab stop is asked for in line coordinates, so leftLinePos is added to the
                // glyph's own X.
                nextTabLeftX = tabExpander.nextTabStop(
                    (float)(leftLinePos + xPos),
                    token.offset + nonTabCharIdx);
                // For leftLinePos 20, tab glyph at 35 and next stop 72, the delta is 72 - 20 - 35
                // = 17.
                xNew = nextTabLeftX - leftLinePos - xPos;
                //
                // Shift the tab glyph and all glyphs after it by the delta.
                for (int glyphIdx = startGlyphPos;
                    glyphIdx < gvPosCount; ++glyphIdx) {
                    // get position data - get and set updated positions
                    gPos = gVec.getGlyphPosition(glyphIdx);
                    // The tab glyph itself moves too, so the glyph after it starts at the tab stop
                    // plus the tab glyph's advance.
                    gPos.setLocation((gPos.getX() + xNew), gPos.getY());
                    gVec.setGlyphPosition(glyphIdx, gPos);
                }
            }
        }
    }

    /**
     *
     * Returns whether the current run must be drawn using outline shapes.
     *
     * @return *true if glyph must be drawn as font glyph shapes, else false.
     */
    private static boolean isFillOutlineMode(Graphics2D g2d) {
        // True only on Mac OS X with the fill flag on, when the root target's class name contains
        // "PathGraphics" after its first char. Wrappers are unwrapped so the decision follows the
        // real target.
        boolean result = false;
        //
        String className = null;
        //
        if (PlatformConstants.isMacOsX){
            //
            if (PrintTextUtility.isToUseGlyphVectorFillOnMac()){
                //
                //  Determine the root target class of this graphics context.
                if (g2d instanceof Graphics2DWrapper) {
                    //
                    className = ((Graphics2DWrapper)g2d)
                        .getRootTargetGraphicsClass().getName();
                } else {
                    //
                    className = g2d.getClass().getName();
                }
                //
                if (className.indexOf("PathGraphics") > 0) {
                    //
                    result = true;
                    //
                }
            }
        }
        //
        return (result);
    }
    //
}
