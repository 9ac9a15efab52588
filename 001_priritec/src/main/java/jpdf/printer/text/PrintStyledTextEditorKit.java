package jpdf.printer.text;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BoxView;
import javax.swing.text.ComponentView;
import javax.swing.text.Element;
import javax.swing.text.IconView;
import javax.swing.text.LabelView;
import javax.swing.text.ParagraphView;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 *  Styled editor kit for printing: its text runs are painted with a
 *  PrintGlyphPainter when glyph drawing is used (as filled glyph shapes when
 *  shapes are forced).
 */
public class PrintStyledTextEditorKit extends StyledEditorKit
    implements PrintEditorKit {
    //
    private final boolean isForGlyphs;
    private final boolean isForShapes;

    /**
     *  @param isForGlyphs Whether text is painted with glyph vectors.
     *  @param isForShapes Whether glyphs are painted as filled shapes.
     */
    public PrintStyledTextEditorKit(boolean isForGlyphs, boolean isForShapes) {
        super();
        this.isForGlyphs = isForGlyphs;
        this.isForShapes = isForShapes;
    }

    @Override
    public ViewFactory getViewFactory() {
        return (new PrintStyledViewFactory(isForGlyphs, isForShapes));
    }

    /**
     *  Returns the glyph painter for the given settings, or null when text is
     *  not painted with glyph vectors.
     */
    static PrintGlyphPainter createGlyphPainter(boolean isForGlyphs,
        boolean isForShapes) {
        //
        if (!isForGlyphs) {
            return (null);
        }
        return (isForShapes ? new PrintGlyphForceShapesPainter()
            : new PrintGlyphPainter(false));
    }

    /**
     *  The view factory of StyledEditorKit, with print glyph painters.
     */
    static class PrintStyledViewFactory implements ViewFactory {

        private final PrintGlyphPainter painter;

        PrintStyledViewFactory(boolean isForGlyphs, boolean isForShapes) {
            painter = createGlyphPainter(isForGlyphs, isForShapes);
        }

        public View create(Element elem) {
            String kind = elem.getName();
            if (kind != null) {
                if (kind.equals(AbstractDocument.ParagraphElementName)) {
                    return (new ParagraphView(elem));
                } else if (kind.equals(AbstractDocument.SectionElementName)) {
                    return (new BoxView(elem, View.Y_AXIS));
                } else if (kind.equals(StyleConstants.ComponentElementName)) {
                    return (new ComponentView(elem));
                } else if (kind.equals(StyleConstants.IconElementName)) {
                    return (new IconView(elem));
                }
            }
            LabelView view = new LabelView(elem);
            if (painter != null) {
                view.setGlyphPainter(painter);
            }
            return (view);
        }
    }
}
