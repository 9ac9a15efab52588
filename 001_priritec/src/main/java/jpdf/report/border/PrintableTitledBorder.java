package jpdf.report.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

/**
 * A titled border that paints its title text itself (with the font metrics
 * of the graphics it prints on): the title sits on the top line of the inner
 * border, near its left end, over a gap in the line.
 */
public class PrintableTitledBorder extends AbstractBorder {
    private static final int TITLE_INDENT = 10;
    private static final int TITLE_PADDING = 2;

    private final String title;
    private final Border border;
    private final Font titleFont;
    private final Color titleColor;

    /**
     * @param title the title text
     * @param border the inner border (may be null)
     * @param titleFont the title font
     * @param titleColor the title color
     */
    public PrintableTitledBorder (String title, Border border, Font titleFont, Color titleColor) {
        this.title = title;
        this.border = border;
        this.titleFont = titleFont;
        this.titleColor = titleColor;
        }

    public Insets getBorderInsets (Component c) {
        return getBorderInsets (c, new Insets (0, 0, 0, 0));
        }

    public Insets getBorderInsets (Component c, Insets insets) {
        Insets inner = (border == null) ? new Insets (0, 0, 0, 0) : border.getBorderInsets (c);
        FontMetrics metrics = c.getFontMetrics (titleFont);
        insets.top = Math.max (inner.top, metrics.getHeight () / 2) + metrics.getHeight () / 2;
        insets.left = inner.left;
        insets.bottom = inner.bottom;
        insets.right = inner.right;
        return insets;
        }

    public String getTitle () {
        return title;
        }

    public void paintBorder (Component c, Graphics g, int x, int y, int width, int height) {
        Graphics g2 = g.create ();
        g2.setFont (titleFont);
        FontMetrics metrics = g2.getFontMetrics ();
        int lineY = y + metrics.getHeight () / 2;

        if (border != null) {
            border.paintBorder (c, g2, x, lineY, width, height - (lineY - y));
            }

        if ((title != null) && (title.length () > 0)) {
            int textWidth = metrics.stringWidth (title);
            int textX = x + TITLE_INDENT;
            Color background = (c.getBackground () != null) ? c.getBackground () : Color.WHITE;
            g2.setColor (background);
            g2.fillRect (textX - TITLE_PADDING, y, textWidth + 2 * TITLE_PADDING, metrics.getHeight ());
            g2.setColor (titleColor);
            g2.drawString (title, textX, y + metrics.getAscent ());
            }
        g2.dispose ();
        }
    }
