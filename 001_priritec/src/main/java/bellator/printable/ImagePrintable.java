/*
 * Prints one already-created Image per page, placed at a start point aligned by the base class
 * from the image's size. An ImageLoadObserver decides whether the image can be drawn. If it can,
 * the image is drawn, with an optional black frame one unit outside it. If not, an error message
 * is written at the aligned position. Painting lives in a static helper that receives the image
 * and the observer as arguments.
 */
package bellator.printable;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.print.PageFormat;

import javax.print.attribute.AttributeSet;

import jpdf.attribute.ContentFrame;
import jpdf.printable.AbstractPageContentPrintable;

import priritec.gui.utility.ImageLoadObserver;

/**
 * Implementation of {@link java.awt.print.Printable} that is used to load and
 * print an image.
 * <p>
 * 
 * @see jpdf.printable.AbstractPageContentPrintable
 */
public class ImagePrintable extends AbstractPageContentPrintable {

    /**
     * Each instance has its own observer, which is passed to the helper to check the image before
     * painting.
     */
    private final ImageLoadObserver imageValidator = new ImageLoadObserver();

    private final Image image;

    public ImagePrintable(String documentName, Image image, AttributeSet attrSet) {

        super(documentName, attrSet);

        this.image = image;

    }

    protected void paintPageContents(Graphics2D g2d,
                                     PageFormat pageFormat,
                                     int pageNumber,
                                     AttributeSet attrSet,
                                     float leftSpacing) {

        // Passes this instance's image and observer, so the static helper holds no state of its
        // own.
        paintPageImage(g2d, attrSet, leftSpacing, image, imageValidator);

    }

    protected static void paintPageImage(Graphics2D g2d,
                                         AttributeSet attrSet,
                                         float leftSpacing,
                                         Image image,
                                         ImageLoadObserver imageValidator) {

        int width = 0;

        int height = 0;

        // The loaded check comes first because Image.getWidth and getHeight return -1 while the
        // size is not yet known.
        if (imageValidator.isImageLoaded(image)) {

            width = image.getWidth(null);

            height = image.getHeight(null);

            Point startPoint = AbstractPageContentPrintable.computeAlignedContentStartPoint(g2d,
                                                                                            width,
                                                                                            height,
                                                                                            attrSet,
                                                                                            leftSpacing);

            // A null observer means no repaint notifications are asked for, which relies on the
            // check above having passed.
            g2d.drawImage(image, startPoint.x, startPoint.y, null);

            if (ContentFrame.isToPrintFrame(attrSet)) {

                g2d.setColor(Color.BLACK);

                // The frame lies one unit outside the image. An image spanning x to x+w-1 gets
                // edges at x-1 and x+w, since drawRect covers width+1 pixels.
                g2d.drawRect(startPoint.x - 1,
                             startPoint.y - 1,
                             width + 1,
                             height + 1);

            }

        } else {

            // With no size known, a 0 x 0 box is aligned. The message baseline then sits 20 below
            // the start point so the text falls below it.
            Point startPoint = AbstractPageContentPrintable.computeAlignedContentStartPoint(g2d,
                                                                                            0,
                                                                                            0,
                                                                                            attrSet,
                                                                                            leftSpacing);

            g2d.drawString("Error: Could not load the image.",
                           startPoint.x,
                           startPoint.y + 20);

        }

    }

} // End class
