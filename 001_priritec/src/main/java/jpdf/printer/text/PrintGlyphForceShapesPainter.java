package jpdf.printer.text;

import java.awt.Font;
import java.awt.font.GlyphVector;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Segment;
import javax.swing.text.TabExpander;

import priritec.system.constant.PlatformConstants;

/*
    Glyph painter that builds its glyph vectors from a private copy of the
    text with a trailing carriage return appended.
*/
public class PrintGlyphForceShapesPainter extends PrintGlyphPainter {
    /**
     * One buffer shared by every instance and rewritten on each reload. It starts at 4096 chars
     * and only ever grows.
     */
    private static Segment glyphSegment = new Segment(new char[4096], 0, 0);

    /*
        Sole constructor.
    */
    public PrintGlyphForceShapesPainter() {
        super(true);
        // Construction fails outright on a Java 1.4 VM, so callers there need a different painter.
        if (PlatformConstants.isJava14) {
            String errStr = "This Glyph Painter cannot be used under "
                + "Java VM 1.4.";
            throw new UnsupportedOperationException(errStr);
        }
    }

    /*
        Load the text from this glyph to be painted.
    */
    @Override
    protected GlyphVector loadText(Segment txtSegment,
        Document document, int startIndx, int endIndx, Font textFont,
        TabExpander tabEx, int initX, GlyphVector gVec) {
        //
        int nChars = (endIndx - startIndx);
        int nLoadChars = 0;
        // Reload only when the segment's offset or count differs from the requested range;
        // otherwise the caller's glyph vector is returned untouched.
        if (!((txtSegment.offset == startIndx) &&
            (txtSegment.count == nChars))) {
            // retrieve data from document
            try {
                document.getText(startIndx, nChars, txtSegment);
                // copy the text into the shared holder segment
                int newCount = txtSegment.count;
                // The test uses >= because one extra slot is needed for the carriage return. For
                // example, 4096 chars gives a new array of 4106; old contents are dropped, then
                // overwritten below.
                if (newCount >= glyphSegment.array.length) {
                    // Grow the shared buffer, leaving room for the
                    // appended carriage return.
                    glyphSegment.array = new char[(newCount + 10)];
                }
                // copy segment into our specialised holder
                int offset = txtSegment.offset;
                for (int i = 0; i < txtSegment.count; i++) {
                    glyphSegment.array[i] = txtSegment.array[offset];
                    offset++;
                }
                glyphSegment.offset = 0;
                // Append a carriage return after the copied text
                glyphSegment.array[txtSegment.count] = '\r';
                // The glyph vector covers count + 1 chars, so it ends with a glyph for the
                // carriage return and its extent includes that glyph's advance.
                glyphSegment.count = (txtSegment.count + 1);
                // create and store glyph vector for caller
                gVec = PrintTextUtility.createGlyphVector(textFont,
                    glyphSegment);
                PrintTextUtility.updateGlyphVectorPositions(glyphSegment,
                    gVec, tabEx, initX);
            } catch (BadLocationException ble) {
                String errStr = "Can't get document text.";
                throw new BadRangeError(errStr, startIndx, endIndx);
            }
        }
        //
        return gVec;
    }


}
