/*
 * Lets a print label show its whole text when that text is wider than the label. The label UI
 * widens the layout rectangle to the needed width and shifts it by the horizontal alignment, so
 * layoutCompoundLabel has room for the text and does not shorten it. paint widens the clip by the
 * overflow on both sides, so the text that spills past the bounds is drawn.
 */
package jpdf.printer.swing;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * A print label whose text is never cut: when the text does not fit the
 * label, it is laid out at its full width around the label's alignment
 * position (instead of being shortened with "...") and painted beyond the
 * label's bounds.
 */
public class NoClipPrintLabel extends PrintLabel {

    public NoClipPrintLabel(String text) {
        super(text);
    }

    @Override
    public void updateUI() {
        // Replaces the UI that JLabel would install, so every instance uses the shared wide-layout
        // UI.
        setUI(NoClipLabelUI.INSTANCE);
    }

    @Override
    public void paint(Graphics g) {
        // A copy of the graphics takes the widened clip, leaving the caller's clip unchanged. The
        // copy is disposed in finally.
        Graphics g2 = g.create();
        try {
            Rectangle clip = g2.getClipBounds();
            if (clip != null) {
                int textWidth = computeFullWidth(getFontMetrics(getFont()));
                int extra = textWidth - getWidth();
                // For example, width 100 and full width 140 give extra 40, and the clip then spans
                // x from -40 to 140. That leaves room for text that overflows left (right
                // aligned), right (left aligned) or both sides (centred).
                if (extra > 0) {
                    g2.setClip(clip.union(new Rectangle(-extra, clip.y, getWidth() + 2 * extra, clip.height)));
                }
            }
            super.paint(g2);
        } finally {
            g2.dispose();
        }
    }

    private int computeFullWidth(FontMetrics metrics) {
        String text = getText();
        Icon icon = isEnabled() ? getIcon() : getDisabledIcon();
        int width = (text == null) ? 0 : SwingUtilities.computeStringWidth(metrics, text);
        if (icon != null) {
            // The icon-text gap counts only when there is text beside the icon.
            width += icon.getIconWidth() + ((text == null) ? 0 : getIconTextGap());
        }
        return width + getInsets().left + getInsets().right;
    }

    /** Label UI that lays the text out at its full width. */
    private static class NoClipLabelUI extends BasicLabelUI {

        static final NoClipLabelUI INSTANCE = new NoClipLabelUI();

        @Override
        protected String layoutCL(JLabel label, FontMetrics fontMetrics, String text, Icon icon,
                Rectangle viewR, Rectangle iconR, Rectangle textR) {
            int gap = (text == null || icon == null) ? 0 : label.getIconTextGap();
            int needed = ((text == null) ? 0 : SwingUtilities.computeStringWidth(fontMetrics, text))
                    + ((icon == null) ? 0 : icon.getIconWidth()) + gap;
            // viewR is used as is when the content fits. Otherwise a copy is widened, so the
            // caller's rectangle is not changed.
            Rectangle layoutR = viewR;
            if (needed > viewR.width) {
                layoutR = new Rectangle(viewR);
                layoutR.width = needed;
                int alignment = label.getHorizontalAlignment();
                boolean leftToRight = label.getComponentOrientation().isLeftToRight();
                if (alignment == SwingConstants.LEADING) {
                    alignment = leftToRight ? SwingConstants.LEFT : SwingConstants.RIGHT;
                } else if (alignment == SwingConstants.TRAILING) {
                    alignment = leftToRight ? SwingConstants.RIGHT : SwingConstants.LEFT;
                }
                // With viewR x 0, width 100 and needed 140, right alignment gives x -40 and keeps
                // the right edge. Centre gives x -20, splitting the overflow, and left keeps x.
                if (alignment == SwingConstants.RIGHT) {
                    layoutR.x = viewR.x + viewR.width - needed;
                } else if (alignment == SwingConstants.CENTER) {
                    layoutR.x = viewR.x + (viewR.width - needed) / 2;
                }
            }
            return SwingUtilities.layoutCompoundLabel(label, fontMetrics, text, icon,
                    label.getVerticalAlignment(), label.getHorizontalAlignment(),
                    label.getVerticalTextPosition(), label.getHorizontalTextPosition(),
                    layoutR, iconR, textR, gap);
        }
    }

}
