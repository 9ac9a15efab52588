package jpdf.printer.text;

import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.WrappedPlainView;

/**
 *  Editor kit for printing plain text in a JEditorPane: the lines wrap at the
 *  pane width and, when glyph drawing is used, are painted with glyph vectors.
 */
public class PrintPlainTextEditorKit extends DefaultEditorKit
    implements PrintEditorKit {
    //
    private final boolean toUseGlyphDrawing;

    /**
     *  @param toUseGlyphDrawing Whether the text is painted with glyph vectors.
     */
    public PrintPlainTextEditorKit(boolean toUseGlyphDrawing) {
        super();
        this.toUseGlyphDrawing = toUseGlyphDrawing;
    }

    @Override
    public ViewFactory getViewFactory() {
        return (new ViewFactory() {
            public View create(Element elem) {
                if (toUseGlyphDrawing) {
                    return (new PrintTextAreaUI.GlyphWrappedPlainView(elem, false));
                }
                return (new WrappedPlainView(elem));
            }
        });
    }
}
