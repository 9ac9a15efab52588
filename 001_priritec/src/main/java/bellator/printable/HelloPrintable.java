/*
 * Paints the text "Hello Printer" in red, in a 32-point font derived from a bold system font. It
 * measures the text, asks the base class for an aligned start point for a box of that size, and
 * draws the text inside the box. A frame is drawn around the box when ContentFrame says one is
 * wanted.
 */
package bellator.printable;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.print.PageFormat;

import javax.print.attribute.AttributeSet;

import jpdf.attribute.ContentFrame;
import jpdf.printable.AbstractPageContentPrintable;

import priritec.gui.constant.FontConstants;

/**
 * 
 * Implementation of {@link java.awt.print.Printable} that prints a Hello
 * message.
 * 
 * @see java.awt.print.Printable
 */
public class HelloPrintable extends AbstractPageContentPrintable {

    /**
     * Static, so every instance measures and draws with the same derived font.
     */
    private static final Font font = FontConstants.systemBold14.deriveFont(32f);

    public HelloPrintable(AttributeSet attrSet) {

        super("Hello", attrSet);

    }

    protected void paintPageContents(Graphics2D g2d,
                                     PageFormat pageFormat,
                                     int pageNumber,
                                     AttributeSet attrSet,
                                     float leftSpacing) {

        String helloText = "Hello Printer";

        int width = 0;

        int height = 0;

        int textOffset = 0;

        int xLoc = 0;

        int yLoc = 0;

        FontMetrics fontMetrics = g2d.getFontMetrics(font);

        // The box is 20 wider than the text, leaving 10 on each side. The +10 on xLoc below places
        // the text inside that padding.
        width = fontMetrics.stringWidth(helloText) + 20;

        height = fontMetrics.getHeight();

        // drawString takes a baseline y, so the ascent is added to the box top. For example, an
        // ascent of 30 puts the baseline 30 below startPoint.y.
        textOffset = fontMetrics.getAscent();

        Point startPoint = AbstractPageContentPrintable.computeAlignedContentStartPoint(g2d,
                                                                                        width,
                                                                                        height,
                                                                                        attrSet,
                                                                                        leftSpacing);

        xLoc = startPoint.x + 10;
        yLoc = startPoint.y + textOffset;

        g2d.setColor(Color.RED);
        g2d.setFont(font);
        g2d.drawString(helloText, xLoc, yLoc);

        // The color is still red here, so the frame is drawn red and matches the box measured
        // above.
        if (ContentFrame.isToPrintFrame(attrSet)) {

            g2d.drawRect(startPoint.x,
                         startPoint.y,
                         width,
                         height);

        }

    }

} // End class
