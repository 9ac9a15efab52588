package jpdf.printer.text;

import javax.swing.text.ViewFactory;
import javax.swing.text.rtf.RTFEditorKit;

/**
 *  RTF editor kit for printing: its text runs are painted with a
 *  PrintGlyphPainter when glyph drawing is used.
 */
public class PrintRtfEditorKit extends RTFEditorKit implements PrintEditorKit {
    //
    private final boolean isForGlyphs;
    private final boolean isForShapes;

    /**
     *  @param isForGlyphs Whether text is painted with glyph vectors.
     *  @param isForShapes Whether glyphs are painted as filled shapes.
     */
    public PrintRtfEditorKit(boolean isForGlyphs, boolean isForShapes) {
        super();
        this.isForGlyphs = isForGlyphs;
        this.isForShapes = isForShapes;
    }

    @Override
    public ViewFactory getViewFactory() {
        return (new PrintStyledTextEditorKit.PrintStyledViewFactory(isForGlyphs,
            isForShapes));
    }
}
