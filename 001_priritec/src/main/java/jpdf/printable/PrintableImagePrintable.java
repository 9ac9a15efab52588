/*
 * Draws a delegate Printable into an off-screen image scaled up by scaleFactor, then draws that
 * image onto the real Graphics scaled back down, so the page arrives as one picture. The back
 * buffer is cached and reused while the page size stays the same.
 */
package jpdf.printable;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/**
 * A Printable class that renders the output from a delegate printable into
 * an image and then draws that image to the target <code>Graphics</code>.
 */
public class PrintableImagePrintable implements Printable {

    private final Printable printable;
    private final float scaleFactor;
    private Image cachedImage = null;
    
    
    public PrintableImagePrintable(final Printable printable) {
        this(printable, 1f);
    }
    
    
    public PrintableImagePrintable(final Printable printable, final float scaleFactor) {
        // The factor must lie within 1.0 to 3.0 inclusive, so values such as 0.5 or 3.5 throw.
        if (scaleFactor < 1f || scaleFactor > 3.0f) {
            throw new IllegalArgumentException("Invalid Scale Factor (" + scaleFactor + ").  " +
                                               "Must be between 1,0 and 3.0.");
        }
        this.printable = printable;
        this.scaleFactor = scaleFactor;
    }
    
    public int print(final Graphics g, final PageFormat pf, final int pageIndex) throws PrinterException {
        final Graphics2D g2d = (Graphics2D)g;
        Graphics2D preScaleGraphics = null;
        Image image = getImage();
        float imageResolution = 1f;
        int imageWidth = 0;
        int pageHeight = 0;
        int pageWidth = 0;
        int imageHeight = 0;
        // Adding 0.99 before truncating rounds most fractions up. For example, 595.28 × 2 =
        // 1190.56, plus 0.99 gives 1191.55, which truncates to 1191 pixels.
        pageWidth = (int)((pf.getWidth()*scaleFactor)+0.99);
        pageHeight = (int)((pf.getHeight()*scaleFactor)+0.99);
        // A new buffer is made only when there is none yet or the page size has changed; otherwise
        // the previous page's image is reused.
        if (image == null || image.getWidth(null) != pageWidth || image.getHeight(null) != pageHeight) {
            image = createBackBuffer(g2d, pageWidth, pageHeight);
        }
        preScaleGraphics = (Graphics2D)image.getGraphics();
        preScaleGraphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        preScaleGraphics.setColor(Color.WHITE);
        // Painting the page white clears whatever the previous page left in the reused buffer.
        preScaleGraphics.fillRect(0, 0, pageWidth, pageHeight);
        if (scaleFactor != 1.0) {
            preScaleGraphics.scale(scaleFactor, scaleFactor);
        }
        // The clip is set after scaling, so the target's clip is read in the delegate's page
        // coordinates.
        preScaleGraphics.setClip(g2d.getClip());
        int result = NO_SUCH_PAGE;
        try {
            result = printable.print(preScaleGraphics, pf, pageIndex);
        } finally {
            // The image's graphics are disposed even if the delegate throws, so a failure does not
            // leak them.
            preScaleGraphics.dispose();
        }
        if (result == PAGE_EXISTS) {
            if (scaleFactor != 1.0) {
                final float modifiedScaleFactor = 1f/scaleFactor;
                // Scaling the target by the inverse factor maps the enlarged image back to page
                // size; at a factor of 2, 1191 pixels cover about 595 page units. This scale stays
                // on the caller's Graphics after print returns.
                g2d.scale(modifiedScaleFactor, modifiedScaleFactor);
            }
            g2d.drawImage(image, 0, 0, Color.WHITE, null);
        }
        return result;
    }
    
    private Image createBackBuffer(final Graphics2D g2d, final int pageWidth, final int pageHeight) {
        cachedImage = g2d.getDeviceConfiguration().createCompatibleImage(pageWidth, pageHeight);
        return cachedImage;
    }


    private Image getImage() {
        return cachedImage;
    }

}
