package jpdf.printer.text;

import java.awt.Rectangle;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 *  Utility methods on the views of text components.
 */
public final class ViewUtility {

    /**
     * Private constructor; this class only has static members.
     */
    private ViewUtility() {
    }

    /**
     *  Returns the offset, in the given range of offsets, of the character
     *  whose view rectangle reaches lowest; the first one of equal bottoms.
     *  The range is limited to the document.
     *
     *  @param component The text component.
     *  @param firstOffset The first offset of the range.
     *  @param lastOffset The last offset of the range.
     *  @return The offset of the lowest reaching character.
     *  @throws BadLocationException If an offset cannot be mapped to the view.
     */
    public static int getLowestBottomCharOffset(JTextComponent component,
        int firstOffset, int lastOffset) throws BadLocationException {
        //
        int length = component.getDocument().getLength();
        int first = Math.max(0, firstOffset);
        int last = Math.min(length, lastOffset);
        int result = Math.max(0, Math.min(length, lastOffset));
        int lowestBottom = Integer.MIN_VALUE;
        //
        for (int offset = first; offset <= last; offset++) {
            Rectangle r = component.modelToView(offset);
            if (r != null) {
                int bottom = r.y + r.height;
                if (bottom > lowestBottom) {
                    lowestBottom = bottom;
                    result = offset;
                }
            }
        }
        //
        return (result);
    }
}
