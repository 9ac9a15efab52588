package jpdf.report.border;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.Rectangle2D;

import javax.swing.border.AbstractBorder;

/**
 * A rectangular border drawn with a given stroke (which may be thinner than
 * one point, such as the 0.6 point lines of printed forms).
 */
public class StrokeBorder extends AbstractBorder {
    private final BasicStroke stroke;
    private final Color color;

    /**
     * @param stroke the line stroke; the line is black
     */
    public StrokeBorder (BasicStroke stroke) {
        this (stroke, Color.BLACK);
        }

    /**
     * @param stroke the line stroke
     * @param color the line color
     */
    public StrokeBorder (BasicStroke stroke, Color color) {
        this.stroke = stroke;
        this.color = color;
        }

    public Insets getBorderInsets (Component c) {
        return getBorderInsets (c, new Insets (0, 0, 0, 0));
        }

    public Insets getBorderInsets (Component c, Insets insets) {
        int width = (int) Math.ceil (stroke.getLineWidth ());
        insets.top = insets.left = insets.bottom = insets.right = width;
        return insets;
        }

    public void paintBorder (Component c, Graphics g, int x, int y, int width, int height) {
        Graphics2D g2d = (Graphics2D) g.create ();
        float half = stroke.getLineWidth () / 2f;
        g2d.setColor (color);
        g2d.setStroke (stroke);
        g2d.draw (new Rectangle2D.Float (x + half, y + half,
            width - stroke.getLineWidth (), height - stroke.getLineWidth ()));
        g2d.dispose ();
        }
    }
