package jpdf.report.border;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

import javax.swing.border.AbstractBorder;

/**
 * A rectangular border with rounded corners.
 */
public class RoundedStrokeBorder extends AbstractBorder {
    private final int arcSize;
    private final float lineWidth;
    private final Color color;

    /**
     * Creates a black border one point wide.
     * @param arcSize the diameter of the rounded corners
     */
    public RoundedStrokeBorder (int arcSize) {
        this (arcSize, 1f, Color.BLACK);
        }

    /**
     * @param arcSize the diameter of the rounded corners
     * @param lineWidth the line width
     * @param color the line color
     */
    public RoundedStrokeBorder (int arcSize, float lineWidth, Color color) {
        this.arcSize = arcSize;
        this.lineWidth = lineWidth;
        this.color = color;
        }

    public Insets getBorderInsets (Component c) {
        return getBorderInsets (c, new Insets (0, 0, 0, 0));
        }

    public Insets getBorderInsets (Component c, Insets insets) {
        // the corners need about a third of the arc inside the line
        int inset = (int) Math.ceil (lineWidth) + arcSize / 4;
        insets.top = insets.left = insets.bottom = insets.right = inset;
        return insets;
        }

    public void paintBorder (Component c, Graphics g, int x, int y, int width, int height) {
        Graphics2D g2d = (Graphics2D) g.create ();
        float half = lineWidth / 2f;
        g2d.setRenderingHint (RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setColor (color);
        g2d.setStroke (new BasicStroke (lineWidth));
        g2d.draw (new RoundRectangle2D.Float (x + half, y + half,
            width - lineWidth, height - lineWidth, arcSize, arcSize));
        g2d.dispose ();
        }
    }
