package jpdf.report.border;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.Line2D;

import javax.swing.border.AbstractBorder;

/**
 * A border drawn as lines on some of the sides of a component only, for
 * example the line under a form field.
 */
public class SideStrokeBorder extends AbstractBorder {
    private final float lineWidth;
    private final Color color;
    private final boolean top;
    private final boolean left;
    private final boolean bottom;
    private final boolean right;

    /**
     * Creates a black line at the bottom side.
     * @param lineWidth the line width
     */
    public SideStrokeBorder (float lineWidth) {
        this (lineWidth, Color.BLACK, false, false, true, false);
        }

    /**
     * @param lineWidth the line width
     * @param color the line color
     * @param top true to draw the top side
     * @param left true to draw the left side
     * @param bottom true to draw the bottom side
     * @param right true to draw the right side
     */
    public SideStrokeBorder (float lineWidth, Color color,
        boolean top, boolean left, boolean bottom, boolean right) {
        this.lineWidth = lineWidth;
        this.color = color;
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
        }

    public Insets getBorderInsets (Component c) {
        return getBorderInsets (c, new Insets (0, 0, 0, 0));
        }

    public Insets getBorderInsets (Component c, Insets insets) {
        int width = (int) Math.ceil (lineWidth);
        insets.top = top ? width : 0;
        insets.left = left ? width : 0;
        insets.bottom = bottom ? width : 0;
        insets.right = right ? width : 0;
        return insets;
        }

    public void paintBorder (Component c, Graphics g, int x, int y, int width, int height) {
        Graphics2D g2d = (Graphics2D) g.create ();
        float half = lineWidth / 2f;
        float x0 = x, y0 = y, x1 = x + width, y1 = y + height;
        g2d.setColor (color);
        g2d.setStroke (new BasicStroke (lineWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
        if (top) g2d.draw (new Line2D.Float (x0, y0 + half, x1, y0 + half));
        if (bottom) g2d.draw (new Line2D.Float (x0, y1 - half, x1, y1 - half));
        if (left) g2d.draw (new Line2D.Float (x0 + half, y0, x0 + half, y1));
        if (right) g2d.draw (new Line2D.Float (x1 - half, y0, x1 - half, y1));
        g2d.dispose ();
        }
    }
