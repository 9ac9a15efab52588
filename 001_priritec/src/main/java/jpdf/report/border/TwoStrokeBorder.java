/*
 * Draws two parallel lines along one chosen side of a Swing component and reserves inset space on
 * that side only. The constructors default to black, width 1 and the top side, and reject any side
 * other than the four edges. paintBorder draws with the inherited lineColor and lineStroke and
 * then restores the caller's graphics state. getBorderInsets reserves three line widths on the
 * painted side, matching the space the lines take.
 */
package jpdf.report.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;

import javax.swing.SwingConstants;

/**
 * A simple class that can be used to draw a two-lined border on one side.
 */

public class TwoStrokeBorder extends AbstractStrokeBorder {
    private final int side;
    
    ////////////////////////////// METHODS ///////////////////////////////////
    
    public TwoStrokeBorder () {
        this (Color.black, 1, SwingConstants.TOP);
    }

    public TwoStrokeBorder (int width) {
        this (Color.black, width, SwingConstants.TOP);
    }

    public TwoStrokeBorder (int width, int side) {
        this (Color.black, width, side);
    }
    
    public TwoStrokeBorder (Color color, int width) {
        this (color, width, SwingConstants.TOP);
    }

    public TwoStrokeBorder (Color color, int width, int side) {
        super (width, color);            

        // Any other value, such as SwingConstants.CENTER, is rejected here, so the final else in
        // paintBorder and getBorderInsets can only mean RIGHT.
        if ((side != SwingConstants.TOP) &&
           (side != SwingConstants.LEFT) &&
           (side != SwingConstants.BOTTOM) &&
           (side != SwingConstants.RIGHT)) {
           throw new IllegalArgumentException (
               "The Side must be one of: "+
               "SwingConstants.TOP, "+ 
               "SwingConstants.LEFT, " +
               "SwingConstants.BOTTOM, or " +
               "SwingConstants.RIGHT.");
        }

        this.side = side;
        }

    public void paintBorder (
        Component c, 
        Graphics g,
        int x, 
        int y, 
        int width, 
        int height) {

        Graphics2D g2d = (Graphics2D) g;
        // The caller's stroke and color are saved so they can be put back after drawing; otherwise
        // later painting on the same Graphics would keep the border's stroke.
        Stroke oldStroke = g2d.getStroke ();
        Color oldColor = g2d.getColor ();

        // Distance between the two lines on the painted side
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;

        g.setColor (lineColor);
        g2d.setStroke (lineStroke);

        // With lineWidth 2 at x 0, y 0, width 100, the gap is 4, so the lines run from x 1 to 98
        // at y 1 and y 5.
        if (side == SwingConstants.TOP) {
            top += lineWidth * 2;
        int x0 = x + 1, x1 = x + width - 1;
        int y0 = y + 1, y1 = y0 + top;
            g2d.drawLine (x0, y0, x1 - 1, y0);
            g2d.drawLine (x0, y1, x1 - 1, y1);
        } else if (side == SwingConstants.BOTTOM) {
            bottom += lineWidth * 2;
        int x0 = x + 1, x1 = x + width - 1;
        // The lines are placed within the bottom 3 × lineWidth inset: with height 50 and lineWidth
        // 2, they fall at y 44 and y 48.
        int y0 = y + height - lineWidth * 3, y1 = y0 + bottom;
            g2d.drawLine (x0, y0, x1 - 1, y0);
            g2d.drawLine (x0, y1, x1 - 1, y1);
        } else if (side == SwingConstants.LEFT) {
            left += lineWidth * 2;
        int x0 = x + 1, x1 = x0 + left;
        int y0 = y + 1, y1 = y + height - 1;
            g2d.drawLine (x0, y0, x0, y1 - 1);
            g2d.drawLine (x1, y0, x1, y1 - 1);
        } else {
            right += lineWidth * 2;
        int x0 = x + width - lineWidth * 3, x1 = x0 + right;
        int y0 = y + 1, y1 = y + height - 1;
            g2d.drawLine (x0, y0, x0, y1 - 1);
            g2d.drawLine (x1, y0, x1, y1 - 1);
        }

        g2d.setColor (oldColor);
        g2d.setStroke (oldStroke);
        }

    public Insets getBorderInsets (Component c) {
        // A new Insets is passed each time; the overload below sets all four fields, so a reused
        // Insets keeps no old values.
        return getBorderInsets (c, new Insets (0, 0, 0, 0));
        }

    public Insets getBorderInsets (
        Component c, 
        Insets insets) {

        int lineMargin = 3 * lineWidth; // lines plus margin
        insets.bottom = 0;
        insets.right = 0;
        insets.left = 0;
        insets.top = 0;

        if (side == SwingConstants.TOP) {
            insets.top = lineMargin;
        } else if (side == SwingConstants.BOTTOM) {
            insets.bottom = lineMargin;
        } else if (side == SwingConstants.LEFT) {
            insets.left = lineMargin;
        } else {
            insets.right = lineMargin;
        }

        return insets;
        }
    }
