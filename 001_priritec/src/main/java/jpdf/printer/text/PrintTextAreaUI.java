package jpdf.printer.text;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.GlyphVector;

import javax.swing.JTextArea;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainView;
import javax.swing.text.Segment;
import javax.swing.text.TabExpander;
import javax.swing.text.View;
import javax.swing.text.WrappedPlainView;

/**
 *  Text area UI for printing.  When glyph drawing is used, the lines of the
 *  text area are painted with glyph vectors laid out in a device independent
 *  font render context (see PrintTextUtility) instead of with the font
 *  metrics of the graphics.
 */
public class PrintTextAreaUI extends BasicTextAreaUI {

    private final boolean toUseGlyphDrawing;

    /**
     *  @param toUseGlyphDrawing Whether the text is painted with glyph vectors.
     */
    public PrintTextAreaUI(boolean toUseGlyphDrawing) {
        super();
        this.toUseGlyphDrawing = toUseGlyphDrawing;
    }

    /**
     *  @return Whether the text is painted with glyph vectors.
     */
    public boolean isToUseGlyphDrawing() {
        return (toUseGlyphDrawing);
    }

    @Override
    public View create(Element elem) {
        JTextComponent component = getComponent();
        Object i18nFlag = elem.getDocument().getProperty("i18n");
        if (toUseGlyphDrawing && !Boolean.TRUE.equals(i18nFlag)
            && (component instanceof JTextArea)) {
            //
            JTextArea area = (JTextArea)component;
            if (area.getLineWrap()) {
                return (new GlyphWrappedPlainView(elem, area.getWrapStyleWord()));
            }
            return (new GlyphPlainView(elem));
        }
        return (super.create(elem));
    }

    /**
     *  Paints the text of the range p0 to p1 (without a line end) with a
     *  glyph vector and returns the X position after it.
     */
    static float drawGlyphText(View view, TabExpander tabEx, Graphics2D g,
        float x, float y, int p0, int p1, Color color)
        throws BadLocationException {
        //
        Document doc = view.getDocument();
        Segment text = new Segment();
        doc.getText(p0, p1 - p0, text);
        int count = text.count;
        while (count > 0 && (text.array[text.offset + count - 1] == '\n'
            || text.array[text.offset + count - 1] == '\r')) {
            count--;
        }
        if (count == 0) {
            return (x);
        }
        Font font = view.getContainer().getFont();
        GlyphVector gVec = PrintTextUtility.loadText(new Segment(), doc, p0,
            p0 + count, font, tabEx, (int)x, null);
        g.setColor(color);
        g.setFont(font);
        return (PrintTextUtility.drawGlyphVector(gVec, (int)x, (int)y, g));
    }

    static Color getUnselectedColor(View view) {
        JTextComponent host = (JTextComponent)view.getContainer();
        return (host.isEnabled() ? host.getForeground()
            : host.getDisabledTextColor());
    }

    static Color getSelectedColor(View view) {
        JTextComponent host = (JTextComponent)view.getContainer();
        return (host.getSelectedTextColor());
    }

    /**
     *  Plain (not wrapping) view painting its lines with glyph vectors.
     */
    static class GlyphPlainView extends PlainView {

        GlyphPlainView(Element elem) {
            super(elem);
        }

        @Override
        protected float drawUnselectedText(Graphics2D g, float x, float y,
            int p0, int p1) throws BadLocationException {
            return (drawGlyphText(this, this, g, x, y, p0, p1, getUnselectedColor(this)));
        }

        @Override
        protected float drawSelectedText(Graphics2D g, float x, float y,
            int p0, int p1) throws BadLocationException {
            return (drawGlyphText(this, this, g, x, y, p0, p1, getSelectedColor(this)));
        }
    }

    /**
     *  Line wrapping view painting its lines with glyph vectors.
     */
    static class GlyphWrappedPlainView extends WrappedPlainView {

        GlyphWrappedPlainView(Element elem, boolean wordWrap) {
            super(elem, wordWrap);
        }

        @Override
        protected float drawUnselectedText(Graphics2D g, float x, float y,
            int p0, int p1) throws BadLocationException {
            return (drawGlyphText(this, this, g, x, y, p0, p1, getUnselectedColor(this)));
        }

        @Override
        protected float drawSelectedText(Graphics2D g, float x, float y,
            int p0, int p1) throws BadLocationException {
            return (drawGlyphText(this, this, g, x, y, p0, p1, getSelectedColor(this)));
        }
    }
}
