package jpdf.diagnostics;

import java.util.Hashtable;

import javax.print.PrintService;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;

/**
 * Holds fixed minimum margins for printers whose drivers report wrong
 * printable areas. A fixed minimum margin, in inches, replaces the printable
 * area that the printer reports for every media size.
 */
public class MinimumMarginFixer {

    /** The fixed minimum margins in inches (Float), by printer name. */
    private static final Hashtable fixedMargins = new Hashtable();

    private MinimumMarginFixer() {
    }

    /**
     * Fixes the minimum margins of a printer.
     *
     * @param printerName   the name of the print service
     * @param minimumInches the minimum margin on every side, in inches
     */
    public static void fixPrinterMinimumMargins(String printerName, float minimumInches) {
        fixedMargins.put(printerName.trim(), Float.valueOf(minimumInches));
    }

    /**
     * Gives a margin width that is at least the fixed minimum margin of the
     * print service.
     *
     * @param printService the print service, may be null
     * @param marginWidth  the margin width wanted, in inches
     * @return the margin width wanted, or the fixed minimum margin if larger
     */
    public static float getFixedMarginWidth(PrintService printService, float marginWidth) {
        final Float fixedMinimum = getFixedMinimum(printService);

        if (fixedMinimum == null) {
            return marginWidth;
        }
        return Math.max(marginWidth, fixedMinimum.floatValue());
    }

    /**
     * Gives the printable area of a media size left by the fixed minimum
     * margins of the print service.
     *
     * @param printService  the print service, may be null
     * @param mediaSizeName the media size
     * @return the printable area, or null if the print service has no fixed
     *         minimum margins or the media size is unknown
     */
    public static MediaPrintableArea getFixedPrintableArea(PrintService  printService,
                                                           MediaSizeName mediaSizeName) {
        final Float fixedMinimum = getFixedMinimum(printService);
        final MediaSize mediaSize;
        final float margin;

        if (fixedMinimum == null) {
            return null;
        }
        mediaSize = MediaSize.getMediaSizeForName(mediaSizeName);
        if (mediaSize == null) {
            return null;
        }
        margin = fixedMinimum.floatValue();

        return new MediaPrintableArea(margin, margin,
                mediaSize.getX(MediaSize.INCH) - 2 * margin,
                mediaSize.getY(MediaSize.INCH) - 2 * margin,
                MediaPrintableArea.INCH);
    }

    private static Float getFixedMinimum(PrintService printService) {
        if (printService == null) {
            return null;
        }
        return (Float) fixedMargins.get(printService.getName().trim());
    }
}
