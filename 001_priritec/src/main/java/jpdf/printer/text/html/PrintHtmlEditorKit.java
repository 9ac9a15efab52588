package jpdf.printer.text.html;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JEditorPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.GlyphView;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.ImageView;

import jpdf.printer.text.PrintEditorKit;
import jpdf.printer.text.PrintGlyphForceShapesPainter;
import jpdf.printer.text.PrintGlyphPainter;

/**
 *  HTML editor kit for printing: images are loaded synchronously (so that they
 *  are there when the page is printed), text runs are painted with a
 *  PrintGlyphPainter when glyph drawing is used, and, for the print clone of a
 *  pane, images wider than the available page width are scaled down to it.
 */
public class PrintHtmlEditorKit extends HTMLEditorKit implements PrintEditorKit {

    private final boolean usesGlyphDrawing;
    private final boolean overridesGlyphPrinting;
    private final boolean forCloneOfEnclosingComponent;

    private int availablePageWidth = Integer.MAX_VALUE;
    private JEditorPane installedPane = null;

    /**
     *  @param usesGlyphDrawing Whether text is painted with glyph vectors.
     *  @param overridesGlyphPrinting Whether glyphs are painted as filled shapes.
     *  @param forCloneOfEnclosingComponent Whether the kit is installed in the
     *         print clone of a pane, whose images are fitted to the available
     *         page width.
     */
    public PrintHtmlEditorKit(boolean usesGlyphDrawing,
        boolean overridesGlyphPrinting, boolean forCloneOfEnclosingComponent) {
        super();
        this.usesGlyphDrawing = usesGlyphDrawing;
        this.overridesGlyphPrinting = overridesGlyphPrinting;
        this.forCloneOfEnclosingComponent = forCloneOfEnclosingComponent;
    }

    /**
     *  Sets the page width available to the content; the views of images that
     *  get another scale are laid out anew.
     *
     *  @param availablePageWidth The available width.
     */
    public void setAvailablePageWidth(int availablePageWidth) {
        if (this.availablePageWidth != availablePageWidth) {
            this.availablePageWidth = availablePageWidth;
            if (installedPane != null && forCloneOfEnclosingComponent) {
                invalidateImageViews(installedPane.getUI().getRootView(installedPane));
            }
        }
    }

    @Override
    public void install(JEditorPane pane) {
        super.install(pane);
        installedPane = pane;
    }

    @Override
    public void deinstall(JEditorPane pane) {
        super.deinstall(pane);
        installedPane = null;
    }

    @Override
    public ViewFactory getViewFactory() {
        return (new PrintHtmlFactory());
    }

    private static void invalidateImageViews(View view) {
        if (view instanceof PrintImageView) {
            view.preferenceChanged(null, true, true);
        }
        for (int i = 0; i < view.getViewCount(); i++) {
            invalidateImageViews(view.getView(i));
        }
    }

    /**
     *  The HTML view factory with synchronously loading, page fitted image
     *  views and print glyph painters.
     */
    private class PrintHtmlFactory extends HTMLEditorKit.HTMLFactory {

        private final PrintGlyphPainter painter;

        PrintHtmlFactory() {
            if (!usesGlyphDrawing) {
                painter = null;
            } else if (overridesGlyphPrinting) {
                painter = new PrintGlyphForceShapesPainter();
            } else {
                painter = new PrintGlyphPainter(false);
            }
        }

        @Override
        public View create(Element elem) {
            AttributeSet attrs = elem.getAttributes();
            Object name = attrs.getAttribute(StyleConstants.NameAttribute);
            if (name == HTML.Tag.IMG) {
                return (new PrintImageView(elem));
            }
            View view = super.create(elem);
            if (painter != null && view instanceof GlyphView) {
                ((GlyphView) view).setGlyphPainter(painter);
            }
            return (view);
        }
    }

    /**
     *  Image view that loads its image synchronously and, in a print clone,
     *  shrinks an image wider than the available page width to that width.
     */
    private class PrintImageView extends ImageView {

        PrintImageView(Element elem) {
            super(elem);
            setLoadsSynchronously(true);
        }

        private float getFitScale() {
            if (!forCloneOfEnclosingComponent) {
                return (1f);
            }
            float width = super.getPreferredSpan(View.X_AXIS);
            if (width > availablePageWidth && availablePageWidth > 0) {
                return (availablePageWidth / width);
            }
            return (1f);
        }

        @Override
        public float getPreferredSpan(int axis) {
            return (super.getPreferredSpan(axis) * getFitScale());
        }

        @Override
        public void paint(Graphics g, Shape a) {
            float scale = getFitScale();
            if (scale >= 1f) {
                super.paint(g, a);
                return;
            }
            Rectangle r = a.getBounds();
            Graphics2D g2d = (Graphics2D) g.create();
            try {
                g2d.translate(r.x, r.y);
                g2d.scale(scale, scale);
                super.paint(g2d, new Rectangle(0, 0, (int) (r.width / scale),
                    (int) (r.height / scale)));
            } finally {
                g2d.dispose();
            }
        }
    }
}
