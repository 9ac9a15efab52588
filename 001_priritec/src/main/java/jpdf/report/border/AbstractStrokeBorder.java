package jpdf.report.border;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

import javax.swing.border.AbstractBorder;

/**
 * The base of the borders drawn with lines of a given width and color.
 */
public abstract class AbstractStrokeBorder extends AbstractBorder {
    /** The line width. */
    protected final int lineWidth;
    /** The line color. */
    protected final Color lineColor;
    /** The line stroke (of the line width). */
    protected final Stroke lineStroke;

    /**
     * @param width the line width
     * @param color the line color
     */
    public AbstractStrokeBorder (int width, Color color) {
        this.lineWidth = width;
        this.lineColor = color;
        this.lineStroke = new BasicStroke (width);
        }

    public int getLineWidth () {
        return lineWidth;
        }
    }
