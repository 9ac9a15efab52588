package jpdf.printer.swing;

import java.awt.FontMetrics;
import java.awt.Insets;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Segment;
import javax.swing.text.TabExpander;
import javax.swing.text.Utilities;

/**
 * Size helpers for printed text components.
 */
public final class PrintTextComponentUtility {

    private PrintTextComponentUtility() {
    }

    /**
     * Computes the width a text area needs for printing: a line wrapping text
     * area with a width keeps it; otherwise the width of its longest line (tabs
     * expanded as the text area expands them) plus its insets.
     *
     * @param textArea the text area
     * @return the required width
     * @throws BadLocationException if the text cannot be read
     */
    public static int computeRequiredWidth(JTextArea textArea) throws BadLocationException {
        if (textArea.getLineWrap() && textArea.getWidth() > 0) {
            return textArea.getWidth();
        }
        final FontMetrics metrics = textArea.getFontMetrics(textArea.getFont());
        final int tabWidth = Math.max(1, textArea.getTabSize() * metrics.charWidth('m'));
        final Insets insets = textArea.getInsets();
        final TabExpander tabExpander = new TabExpander() {
            public float nextTabStop(float x, int tabOffset) {
                int tabBase = insets.left;
                return tabBase + (((int) x - tabBase) / tabWidth + 1) * tabWidth;
            }
        };
        Document document = textArea.getDocument();
        Element root = document.getDefaultRootElement();
        Segment segment = new Segment();
        int maxWidth = 0;
        for (int i = 0; i < root.getElementCount(); i++) {
            Element line = root.getElement(i);
            int start = line.getStartOffset();
            int end = Math.min(line.getEndOffset(), document.getLength());
            document.getText(start, end - start, segment);
            int width = Utilities.getTabbedTextWidth(segment, metrics, insets.left, tabExpander, start);
            if (width > maxWidth) {
                maxWidth = width;
            }
        }
        // one extra pixel for the caret at the line end
        return maxWidth + insets.left + insets.right + 1;
    }

}
