/*
 * Utility class for Java print attribute sets: it picks a default paper size, converts between
 * attribute sets and AWT page formats, and counts pages. A static initializer chooses the default
 * media name and size once, from the default print service if it reports a named size, otherwise
 * from the locale. Attribute sets are turned into a PageFormat by updatePageFormat(AttributeSet,
 * PageFormat). The updateAttributeSet overloads go the other way: they build a PageFormat with the
 * requested margins and orientation, then write orientation, printable area and media name back
 * into the set. Margins arrive in millimetres or inches, PageFormat works in points (72 per inch),
 * and MediaPrintableArea is built in inches.
 */
package jpdf.utility;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.NumberUp;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PageRanges;

import jpdf.attribute.PrintPageOddEven;
import jpdf.attribute.RequestMediaSizeName;
import jpdf.manage.PrintServiceRegistry;
import jpdf.printable.PageCountPrintable;
import jpdf.printer.AbstractComponentListPrinter;
import jpdf.printer.AbstractComponentPrinter;
import jpdf.wrap.AbstractPrintableWrapper;

public class PrintUtility
{
    /**
     * Millimetres times this factor gives inches (1/25.4), so 12 mm becomes about 0.4724 in.
     */
    public static final float MM_TO_INCH_CONVERSION_FACTOR = 0.03937008f;

    /**
     * Assigned once in the static block below and read by several methods as the fallback media
     * name.
     */
    public static MediaSizeName DEFAULT_MEDIA_SIZE_NAME;
    /**
     * Size that goes with DEFAULT_MEDIA_SIZE_NAME; lookupMediaSizeName compares paper dimensions
     * against it first.
     */
    public static MediaSize DEFAULT_MEDIA_SIZE;

    static
    {
        // When there is no default service, both locals stay null and the locale fallback below is
        // used.
        PrintService defaultPrintService =
                PrintServiceRegistry.lookupDefaultPrintService();

        Media media = null;
        MediaSize mediaSize = null;

        if (defaultPrintService != null)
        {
            // Any failure while querying the service is swallowed, so class loading does not fail;
            // the locale fallback then applies.
            try
            {
                media = (Media) defaultPrintService.getDefaultAttributeValue(
                        Media.class);

                // Only a MediaSizeName has a standard MediaSize. Other Media kinds, such as a
                // tray, leave mediaSize null and trigger the fallback.
                if (media instanceof MediaSizeName)
                {
                    mediaSize = MediaSize
                            .getMediaSizeForName((MediaSizeName) media);
                }
            }
            catch (Throwable t)
            {
            }
        }

        // Both values must be known before the service's media is used; otherwise US, Canadian and
        // Mexican locales get Letter and all others get A4.
        if ((media == null) || (mediaSize == null))
        {
            Locale locale = Locale.getDefault();

            if (isLetterPageSizeLocale(locale))
            {
                DEFAULT_MEDIA_SIZE_NAME = MediaSizeName.NA_LETTER;
                DEFAULT_MEDIA_SIZE = MediaSize.NA.LETTER;
            }
            else
            {
                DEFAULT_MEDIA_SIZE_NAME = MediaSizeName.ISO_A4;
                DEFAULT_MEDIA_SIZE = MediaSize.ISO.A4;
            }
        }
        else
        {
            DEFAULT_MEDIA_SIZE_NAME = (MediaSizeName) media;
            DEFAULT_MEDIA_SIZE = mediaSize;
        }
    }

    private PrintUtility()
    {
    }

    /**
     * Adds the default media name, then a default uniform margin in portrait: 12 mm for A4, 0.5 in
     * for anything else. The set is not cleared, so its other attributes survive.
     */
    public static void addDefaultPageFormatAttributes(AttributeSet attrSet)
    {
        attrSet.add(DEFAULT_MEDIA_SIZE_NAME);

        if (DEFAULT_MEDIA_SIZE_NAME == MediaSizeName.ISO_A4)
        {
            updateAttributeSet(false, 12, attrSet, false);
        }
        else
        {
            updateAttributeSet(false, (float) 0.5, attrSet, false);
        }
    }

    public static MediaPrintableArea buildPrintableArea(MediaSize mediaSize)
    {
        // Zero margins in portrait give a printable area that covers the whole sheet.
        return
                buildPrintableArea(mediaSize, 0, 0, 0, 0, false, false);
    }

    // The margins are specified in millimeters.
    public static MediaPrintableArea buildPrintableArea(MediaSize mediaSize,
            int topMarginMMS,
            int leftMarginMMS,
            int bottomMarginMMS,
            int rightMarginMMS,
            boolean landscape,
            boolean invertLandscape)
    {
        // Each margin goes through convertToInches before the float overload is called, so a 25 mm
        // margin becomes about 0.984 in.
        return buildPrintableArea(mediaSize,
                convertToInches(topMarginMMS),
                convertToInches(leftMarginMMS),
                convertToInches(bottomMarginMMS),
                convertToInches(rightMarginMMS),
                landscape,
                invertLandscape);
    }

    // The margins are specified in inches.
    public static MediaPrintableArea buildPrintableArea(MediaSize mediaSize,
            float topMarginInches,
            float leftMarginInches,
            float bottomMarginInches,
            float rightMarginInches,
            boolean landscape,
            boolean invertLandscape)
    {
        // Computes a MediaPrintableArea in inches from the sheet size and four margins. In
        // landscape, the top and bottom margins reduce the sheet's X extent and the left and right
        // margins reduce its Y extent. Example: Letter (8.5 x 11) in portrait with 1 in margins
        // gives x 1, y 1, width 6.5, length 9. In landscape, uninverted, with top 1 and right 0.5,
        // the origin is (1, 0.5). The MediaPrintableArea constructor rejects negative origins and
        // non-positive sizes, so margins that exceed the sheet throw IllegalArgumentException.
        final int UNITS_INCH = MediaPrintableArea.INCH;

        float width = mediaSize.getX(UNITS_INCH);
        float length = mediaSize.getY(UNITS_INCH);

        float printableXSize = 0.0f;
        float printableYSize = 0.0f;
        float printableWidth = 0.0f;
        float printableLength = 0.0f;

        if (landscape)
        {
            // The inverted landscape origin uses the bottom and left margins instead of top and
            // right; width and length are reduced the same way in both branches.
            if (invertLandscape)
            {
                printableXSize = bottomMarginInches;
                printableYSize = leftMarginInches;
                printableWidth = width - (topMarginInches + bottomMarginInches);
                printableLength = length - (leftMarginInches + rightMarginInches);
            }
            else
            {
                printableXSize = topMarginInches;
                printableYSize = rightMarginInches;
                printableWidth = width - (topMarginInches + bottomMarginInches);
                printableLength = length - (leftMarginInches + rightMarginInches);
            }
        }
        else
        {
            // In portrait, inversion moves the origin to the right and bottom margins; the extents
            // are still the sheet minus left plus right and top plus bottom.
            if (invertLandscape)
            {
                printableXSize = rightMarginInches;
                printableYSize = bottomMarginInches;
                printableWidth = width - (leftMarginInches + rightMarginInches);
                printableLength = length - (topMarginInches + bottomMarginInches);
            }
            else
            {
                printableXSize = leftMarginInches;
                printableYSize = topMarginInches;
                printableWidth = width - (leftMarginInches + rightMarginInches);
                printableLength = length - (topMarginInches + bottomMarginInches);
            }
        }

        MediaPrintableArea result = new MediaPrintableArea(printableXSize,
                printableYSize,
                printableWidth,
                printableLength,
                UNITS_INCH);

        return result;
    }

    /**
     * Returns -1 when the count is unknown. A PageCountPrintable's own count is used first; for
     * the two component printer types, an unknown count (-1) is then computed. Wrappers always
     * compute their count. Any other Printable yields -1.
     */
    public static int computePrintablePageCount(Printable printable)
    {
        int pageCount = -1;

        if (printable instanceof PageCountPrintable)
        {
            pageCount = ((PageCountPrintable) printable).getPageCount();

            if (printable instanceof AbstractComponentPrinter)
            {
                if (pageCount == -1)
                {
                    pageCount = ((AbstractComponentPrinter) printable).computePageCount();
                }
            }
            else if (printable instanceof AbstractComponentListPrinter)
            {
                if (pageCount == -1)
                {
                    pageCount = ((AbstractComponentListPrinter) printable).computePageCount();
                }
            }
        }
        else if (printable instanceof AbstractPrintableWrapper)
        {
            AbstractPrintableWrapper printableWrapper =
                    (AbstractPrintableWrapper) printable;

            pageCount = printableWrapper.computePageCount();
        }

        return pageCount;
    }

    public static int computePrintPageCount(AttributeSet attrSet,
            int totalPageCount)
    {
        // Counts pages with n-up applied, so the result is the number of sheet faces rather than
        // logical pages.
        return computePrintPageCount(attrSet, totalPageCount, true);
    }

    public static int computePrintPageCount(AttributeSet attrSet,
            int totalPageCount,
            boolean useNumberUp)
    {
        // Works out how many pages a job will output from its odd/even filter, page ranges and
        // optional NumberUp. With page ranges, the count comes only from the ranges and
        // totalPageCount is ignored.
        PrintPageOddEven printPageOddEven = null;
        PageRanges pageRanges = null;
        NumberUp numberUp = null;

        int pagesToPrint = 0;
        // Starting at -1 makes the first PageRanges.next call return the lowest page in the
        // ranges; next returns -1 once the ranges are used up.
        int pageNum = -1;
        int pageIncrement = 1;

        printPageOddEven =
                (PrintPageOddEven) attrSet.get(PrintPageOddEven.class);

        pageRanges =
                (PageRanges) attrSet.get(PageRanges.class);

        if (useNumberUp)
        {
            numberUp =
                    (NumberUp) attrSet.get(NumberUp.class);
        }

        if ((printPageOddEven == null) && (pageRanges == null))
        {
            pagesToPrint = totalPageCount;
        }
        else if ((printPageOddEven != null) && (pageRanges != null))
        {
            // Each page number in the ranges is counted only if the odd/even filter accepts it.
            while ((pageNum = pageRanges.next(pageNum)) != -1)
            {
                if (printPageOddEven.isToPrint(pageNum))
                {
                    ++pagesToPrint;
                }
            }
        }
        else if (pageRanges != null)
        {
            while ((pageNum = pageRanges.next(pageNum)) != -1)
            {
                ++pagesToPrint;
            }
        }
        else
        {
            // only printPageOddEven != null

            pagesToPrint = totalPageCount / 2;

            if (printPageOddEven == PrintPageOddEven.ODD_ONLY)
            {
                if (!PrintPageOddEven.isEven(totalPageCount))
                {
                    ++pagesToPrint;
                }
            }
        }

        if (numberUp != null)
        {
            // Values of 1 or less leave the count unchanged.
            int numPagesPerSheet = numberUp.getValue();

            if (numPagesPerSheet > 1)
            {
                // Divides and rounds up so a partly filled last sheet still counts: 10 pages at 4
                // per sheet gives 10 / 4 = 2, remainder 2, so 3 sheets.
                int remainder = pagesToPrint % numPagesPerSheet;

                if (remainder == 0)
                {
                    pagesToPrint /= numPagesPerSheet;
                }
                else
                {
                    pagesToPrint = (pagesToPrint / numPagesPerSheet) + 1;
                }
            }
        }

        return pagesToPrint;
    }

    public static float convertToInches(int millimeters)
    {
        // No rounding is done; 10 mm gives about 0.3937 in.
        return millimeters * MM_TO_INCH_CONVERSION_FACTOR;
    }

    public static PageFormat createPageFormat(AttributeSet attrSet)
    {
        // Starts from a default PageFormat and overwrites its orientation and paper from the
        // attributes.
        PageFormat pageFormat = new PageFormat();

        updatePageFormat(attrSet, pageFormat);

        return pageFormat;
    }

    public static MediaSize getMediaSize(AttributeSet attrSet)
    {
        MediaSize result = null;
        // getMediaSizeName falls back to the default name. A null result here therefore comes only
        // from the request attribute path or from RequestMediaSizeName.getMediaSize.
        MediaSizeName mediaSizeName = getMediaSizeName(attrSet);

        if (mediaSizeName != null)
        {
            result = RequestMediaSizeName.getMediaSize(mediaSizeName);
        }

        return result;
    }

    public static MediaSizeName getMediaSizeName(AttributeSet attrSet)
    {
        MediaSizeName result = null;

        RequestMediaSizeName requestMediaSizeName = null;
        Media media = null;

        // A RequestMediaSizeName in the set takes precedence over the standard Media attribute.
        requestMediaSizeName = (RequestMediaSizeName) attrSet.get(RequestMediaSizeName.class);

        if (requestMediaSizeName != null)
        {
            result = requestMediaSizeName.getMediaSizeName();

            return result;
        }

        media = (Media) attrSet.get(Media.class);

        // Media that is not a named size, or absent media, resolves to the default name.
        if (media instanceof MediaSizeName)
        {
            result = (MediaSizeName) media;
        }
        else
        {
            result = DEFAULT_MEDIA_SIZE_NAME;
        }

        return result;
    }

    public static MediaPrintableArea getSupportedPrintableArea(PrintService printService,
            AttributeSet attrSet,
            DocFlavor docFlavor)
    {
        MediaPrintableArea result = null;

        MediaPrintableArea[] availableAreas = null;
        Object obj = null;

        // The service is asked for printable areas that match this attribute set, so the set must
        // already name a media size; otherwise this throws IllegalArgumentException.
        obj = attrSet.get(Media.class);

        if (!(obj instanceof MediaSizeName))
        {
            throw new IllegalArgumentException("The Printable Area cannot be"
                    + " determined because the given Attribute Set does not"
                    + " specify the Media Size.");
        }

        obj = printService
                .getSupportedAttributeValues(MediaPrintableArea.class, docFlavor, attrSet);

        // The service may return null or another type; in that case, or when the array is empty,
        // the result is null. Otherwise the first area offered is used.
        if (obj instanceof MediaPrintableArea[])
        {
            availableAreas = (MediaPrintableArea[]) obj;

            if (availableAreas.length > 0)
            {
                result = availableAreas[0];
            }
        }

        return result;
    }

    public static boolean isLetterPageSizeLocale(Locale locale)
    {
        // Compares only the country code, so language plays no part; an empty country code matches
        // none of the three.
        String country = locale.getCountry();

        boolean result = (country.equals(Locale.US.getCountry())
                || country.equals(Locale.CANADA.getCountry())
                || country.equals("MX")); // Mexico

        return result;
    }

    public static MediaSizeName lookupMediaSizeName(Paper paper)
    {
        MediaSizeName result = null;

        final int UNITS_INCH = MediaSize.INCH;

        // Paper dimensions are in points (72 per inch).
        float width = (float) paper.getWidth() / 72.0f;
        // Letter paper of 612 x 792 points becomes 8.5 x 11 inches.
        float length = (float) paper.getHeight() / 72.0f;

        // The default size is tried first with exact float equality, so a sheet that equals it
        // maps straight to the default name.
        float[] size = DEFAULT_MEDIA_SIZE.getSize(UNITS_INCH);

        if ((width == size[0]) && (length == size[1]))
        {
            result = DEFAULT_MEDIA_SIZE_NAME;
        }
        else
        {
            // Any other size goes to MediaSize.findMedia, which picks the closest known standard
            // size in inches.
            result = MediaSize.findMedia(width, length, UNITS_INCH);
        }

        return result;
    }

    public static MediaSizeName lookupMediaSizeName(PageFormat pageFormat)
    {
        MediaSizeName result = null;

        // getPaper returns a copy, so looking up the name does not touch the format.
        Paper paper = pageFormat.getPaper();

        result = lookupMediaSizeName(paper);

        return result;
    }

    public static void removeUnsupportedAttributes(PrintService printService,
            DocFlavor docFlavor,
            AttributeSet attrSet)
    {
        // Iterates over an array snapshot so that removing attributes does not disturb the loop.
        // Each attribute is checked against the set as it stands at that moment, including
        // attributes not yet checked.
        Attribute[] attrs = attrSet.toArray();

        for (int i = 0; i < attrs.length; ++i)
        {
            // An attribute the service rejects for this flavor is removed from the caller's set;
            // nothing is returned.
            if (!printService.isAttributeValueSupported(attrs[i],
                    docFlavor,
                    attrSet))
            {
                attrSet.remove(attrs[i]);
            }
        }
    }

    // The x, y, width, and height values specified in the rectangle are the
    // dimensions of the entire graphics object, not just the area being
    // printed.
    public static void shiftContentToCenter(Graphics2D g2d,
            PageFormat pageFormat,
            Rectangle2D.Float graphicSize)
    {
        // Translates the graphics so the content is centred horizontally and placed one third of
        // the way down any spare vertical space. Coordinates are truncated to whole points.
        int width = ((int) pageFormat.getImageableWidth());
        int length = ((int) pageFormat.getImageableHeight());

        int offsetX = ((int) pageFormat.getImageableX());
        int offsetY = ((int) pageFormat.getImageableY());

        if (width > graphicSize.width)
        {
            // Half the spare width is added, and the graphic's own x origin is removed: imageable
            // width 468, graphic width 400 at x 0 shifts by 34.
            offsetX += (int) ((width - graphicSize.width) / 2.0f) - (int) graphicSize.x;
        }

        if (length > graphicSize.height)
        {
            // Dividing the spare height by 3 leaves a third above the content and two thirds
            // below.
            final float DIVISOR = 3.0f;

            offsetY += (int) ((length - graphicSize.height) / DIVISOR) - (int) graphicSize.y;
        }

        // With no spare room on an axis, only the imageable origin is applied on that axis.
        g2d.translate(offsetX, offsetY);
    }

    public static void sortPrintServiceList(PrintService[] printServiceList)
    {
        // Sorts in place, by service name and ignoring case.
        Arrays.sort(printServiceList, new PrintServiceNameComparator());
    }

    public static void updateAttributeSet(PageFormat pageFormat,
            AttributeSet attrSet,
            boolean clearAttrSet)
    {
        // Writes a PageFormat back into the attribute set: orientation, the paper's imageable area
        // in inches, and the media name that matches the paper size.
        final float INCH_TO_POINT_CONVERSION_FACTOR = 72.0f;

        Paper paper = pageFormat.getPaper();

        int orientation = pageFormat.getOrientation();

        // The imageable values come from the Paper, which is always in portrait coordinates, not
        // from the oriented PageFormat.
        float imageableX = (float) paper.getImageableX();
        float imageableY = (float) paper.getImageableY();
        float imageableWidth = (float) paper.getImageableWidth();
        float imageableHeight = (float) paper.getImageableHeight();

        final int UNITS_INCH = MediaPrintableArea.INCH;

        imageableX /= INCH_TO_POINT_CONVERSION_FACTOR;
        imageableY /= INCH_TO_POINT_CONVERSION_FACTOR;
        imageableWidth /= INCH_TO_POINT_CONVERSION_FACTOR;
        imageableHeight /= INCH_TO_POINT_CONVERSION_FACTOR;

        if (clearAttrSet)
        {
            attrSet.clear();
        }
        else
        {
            // Without a clear, the request attribute is removed so that getMediaSizeName reads the
            // Media attribute added at the end. Attributes that are added replace any existing
            // attribute of the same category.
            attrSet.remove(RequestMediaSizeName.class);
        }

        if (orientation == PageFormat.LANDSCAPE)
        {
            attrSet.add(OrientationRequested.LANDSCAPE);
        }
        else if (orientation == PageFormat.REVERSE_LANDSCAPE)
        {
            attrSet.add(OrientationRequested.REVERSE_LANDSCAPE);
        }
        else
        {
            // PORTRAIT orientation

            attrSet.add(OrientationRequested.PORTRAIT);
        }

        // Throws IllegalArgumentException if the paper's imageable origin is negative or its size
        // is zero or less.
        MediaPrintableArea printableArea = new MediaPrintableArea(imageableX,
                imageableY,
                imageableWidth,
                imageableHeight,
                UNITS_INCH);

        attrSet.add(printableArea);

        MediaSizeName mediaSizeName = lookupMediaSizeName(pageFormat);

        // A paper size that matches no known media falls back to the default name.
        if (mediaSizeName == null)
        {
            mediaSizeName = DEFAULT_MEDIA_SIZE_NAME;
        }

        attrSet.add(mediaSizeName);
    }

    // The margins are specified in millimeters.
    public static void updateAttributeSet(boolean invertLandscape,
            int millimetersMargin,
            AttributeSet attrSet,
            boolean clearAttrSet)
    {
        // Converts the uniform millimetre margin to inches, e.g. 12 mm becomes about 0.4724 in,
        // and hands off to the float overload.
        float inchMargin =
                convertToInches(millimetersMargin);

        updateAttributeSet(invertLandscape,
                inchMargin,
                attrSet,
                clearAttrSet);
    }

    public static void updateAttributeSet(boolean invertLandscape,
            float inchMargin,
            AttributeSet attrSet,
            boolean clearAttrSet)
    {
        final float INCH_TO_POINT_CONVERSION_FACTOR = 72.0f;

        PageFormat pageFormat = new PageFormat();
        PageFormat oldPageFormat = null;

        // Margin in points: 0.5 in becomes 36 pt, and both opposite edges together take 72 pt.
        float pointMargin = (inchMargin * INCH_TO_POINT_CONVERSION_FACTOR);
        float margin2 = pointMargin * 2.0f;

        // The paper size comes from the media already in the set; only the imageable area and
        // orientation are replaced.
        updatePageFormat(attrSet, pageFormat);

        Paper paper = pageFormat.getPaper();

        // Letter (612 x 792 pt) with a 36 pt margin gives imageable area 36, 36, 540, 720.
        paper.setImageableArea(pointMargin,
                pointMargin,
                (paper.getWidth() - margin2),
                (paper.getHeight() - margin2));

        // getPaper returned a copy, so the changed paper must be set back or the new margins are
        // lost.
        pageFormat.setPaper(paper);

        // The flag picks LANDSCAPE when true and PORTRAIT otherwise.
        final int orientation = (invertLandscape ? PageFormat.LANDSCAPE
                : PageFormat.PORTRAIT);

        pageFormat.setOrientation(orientation);

        updateAttributeSet(pageFormat, attrSet, clearAttrSet);
    }

    // The margins are specified in millimeters.
    public static void updateAttributeSet(boolean invertLandscape,
            int topMarginMMS,
            int leftMarginMMS,
            int bottomMarginMMS,
            int rightMarginMMS,
            AttributeSet attrSet,
            boolean clearAttrSet)
    {
        // Each millimetre margin is converted separately before the inch overload is called.
        float topMarginInches = convertToInches(topMarginMMS);
        float leftMarginInches = convertToInches(leftMarginMMS);
        float bottomMarginInches = convertToInches(bottomMarginMMS);
        float rightMarginInches = convertToInches(rightMarginMMS);

        updateAttributeSet(invertLandscape,
                topMarginInches,
                leftMarginInches,
                bottomMarginInches,
                rightMarginInches,
                attrSet,
                clearAttrSet);
    }

    public static void updateAttributeSet(boolean invertLandscape,
            float topMarginInches,
            float leftMarginInches,
            float bottomMarginInches,
            float rightMarginInches,
            AttributeSet attrSet,
            boolean clearAttrSet)
    {
        final float INCH_TO_POINT_CONVERSION_FACTOR = 72.0f;

        PageFormat pageFormat = new PageFormat();
        PageFormat oldPageFormat = null;

        // Each margin is converted to points separately, because the margins may differ.
        float rightMarginPoints = (rightMarginInches * INCH_TO_POINT_CONVERSION_FACTOR);
        float leftMarginPoints = (leftMarginInches * INCH_TO_POINT_CONVERSION_FACTOR);
        float topMarginPoints = (topMarginInches * INCH_TO_POINT_CONVERSION_FACTOR);
        float bottomMarginPoints = (bottomMarginInches * INCH_TO_POINT_CONVERSION_FACTOR);

        updatePageFormat(attrSet, pageFormat);

        Paper paper = pageFormat.getPaper();

        if (invertLandscape)
        {
            // In landscape, top and bottom set the paper's X extent and left and right set its Y
            // extent. The origin is (top, right) in paper coordinates.
            paper.setImageableArea(topMarginPoints,
                    rightMarginPoints,
                    (paper.getWidth() - (topMarginPoints + bottomMarginPoints)),
                    (paper.getHeight() - (leftMarginPoints + rightMarginPoints)));

            pageFormat.setPaper(paper);

            pageFormat.setOrientation(PageFormat.LANDSCAPE);
        }
        else
        {
            // Portrait maps each margin straight to the paper edge of the same name.
            paper.setImageableArea(leftMarginPoints,
                    topMarginPoints,
                    (paper.getWidth() - (leftMarginPoints + rightMarginPoints)),
                    (paper.getHeight() - (topMarginPoints + bottomMarginPoints)));

            pageFormat.setPaper(paper);

            pageFormat.setOrientation(PageFormat.PORTRAIT);
        }

        // The write-back with the edited format replaces the orientation, printable area and media
        // name in the set.
        updateAttributeSet(pageFormat, attrSet, clearAttrSet);
    }

    public static void updateAttributeSet(MediaSize mediaSize,
            AttributeSet attrSet)
    {
        // The current size is read before the new name is added, so the difference between old and
        // new size can be measured.
        MediaSize currentMediaSize = getMediaSize(attrSet);

        float width = 0.0f;
        float length = 0.0f;

        final float INCH_TO_POINT_CONVERSION_FACTOR = 72.0f;
        final int UNITS_PER_INCH = MediaPrintableArea.INCH;

        // Nothing changes when the requested size already matches.
        if (mediaSize.equals(currentMediaSize))
        {
            return;
        }

        MediaSizeName mediaSizeName = mediaSize.getMediaSizeName();

        // A MediaSize with no matching name cannot be written as a Media attribute, so this
        // throws.
        if (mediaSizeName == null)
        {
            throw new IllegalArgumentException("The Media Size Name could not"
                    + " be determined.");
        }

        attrSet.add(mediaSizeName);

        // With no previous size there is no imageable area to adjust, so only the name is set.
        if (currentMediaSize == null)
        {
            return;
        }

        // Need to set the imageable area to match the new media size.
        float deltaWidth = mediaSize.getX(UNITS_PER_INCH) - currentMediaSize.getX(UNITS_PER_INCH);
        // The imageable area grows or shrinks by the change in sheet size. Letter to A4 changes
        // width by about -0.23 in (-16.6 pt) and length by about +0.69 in (+49.7 pt); the origin
        // stays put.
        float deltaLength = mediaSize.getY(UNITS_PER_INCH) - currentMediaSize.getY(UNITS_PER_INCH);

        deltaWidth *= INCH_TO_POINT_CONVERSION_FACTOR;
        deltaLength *= INCH_TO_POINT_CONVERSION_FACTOR;

        // The page format is rebuilt from the set, which now holds the new name, so the paper
        // takes the new size while the imageable area keeps its old values.
        PageFormat pageFormat = createPageFormat(attrSet);

        Paper paper = pageFormat.getPaper();

        paper.setImageableArea(paper.getImageableX(),
                paper.getImageableY(),
                paper.getImageableWidth() + deltaWidth,
                paper.getImageableHeight() + deltaLength);

        pageFormat.setPaper(paper);

        // The adjusted area is written back without clearing the set.
        updateAttributeSet(pageFormat, attrSet, false);
    }

    public static void updatePageFormat(PageFormat src,
            PageFormat dest)
    {
        // Orientation is copied before the paper. getPaper and setPaper work on copies, so src and
        // dest do not share a Paper.
        dest.setOrientation(src.getOrientation());
        dest.setPaper(src.getPaper());
    }

    public static void updatePageFormat(AttributeSet attrSet, PageFormat pf)
    {
        MediaSizeName mediaSizeName = null;
        MediaSize mediaSize = null;
        OrientationRequested orientationRequested = null;
        final int UNITS_PER_INCH = MediaPrintableArea.INCH;

        // The size is resolved through getMediaSizeName, so a request attribute in the set wins
        // over the standard Media.
        mediaSize = getMediaSize(attrSet);

        Paper paper = pf.getPaper();

        orientationRequested = (OrientationRequested) attrSet
                .get(OrientationRequested.class);

        // A missing or unrecognised orientation gives portrait.
        if (orientationRequested == OrientationRequested.LANDSCAPE)
        {
            pf.setOrientation(PageFormat.LANDSCAPE);
        }
        else if (orientationRequested == OrientationRequested.REVERSE_LANDSCAPE)
        {
            pf.setOrientation(PageFormat.REVERSE_LANDSCAPE);
        }
        else
        {
            pf.setOrientation(PageFormat.PORTRAIT);
        }

        // When no media size resolves, a fresh default Paper replaces the current one, and any
        // printable area in the set is ignored.
        if (mediaSize == null)
        {
            paper = new Paper();
        }
        else
        {
            // Media inches are turned into points: A4 is about 595 x 842 pt.
            paper.setSize((double) (mediaSize.getX(UNITS_PER_INCH) * 72.0f),
                    (double) (mediaSize.getY(UNITS_PER_INCH) * 72.0f));

            MediaPrintableArea printableArea =
                    (MediaPrintableArea) attrSet.get(MediaPrintableArea.class);

            // Without a printable area the default is a 72 pt (one inch) margin on every edge:
            // Letter becomes 72, 72, 468, 648.
            if (printableArea == null)
            {
                // Use an inch of margin all the way around.
                final double DEFAULT_MARGIN_VALUE = 72.0;

                paper.setImageableArea(DEFAULT_MARGIN_VALUE,
                        DEFAULT_MARGIN_VALUE,
                        paper.getWidth() - (2.0 * DEFAULT_MARGIN_VALUE),
                        paper.getHeight() - (2.0 * DEFAULT_MARGIN_VALUE));
            }
            else
            {
                // Use the margins that are specified by the MediaPrintableArea.
                paper.setImageableArea(printableArea.getX(UNITS_PER_INCH) * 72.0f,
                        printableArea.getY(UNITS_PER_INCH) * 72.0f,
                        printableArea.getWidth(UNITS_PER_INCH) * 72.0f,
                        printableArea.getHeight(UNITS_PER_INCH) * 72.0f);
            }
        }

        // The paper is set back last, because pf holds its own copy.
        pf.setPaper(paper);
    }

    /**
     * Adjusts the PageFormat to match the dimensions of the Rectangle
     * given. The Rectangle dimensions must be specified in points.
     * @param r The new dimensions for the imageable area of the paper. The
     *     values should be in points and should be within the physical bounds
     *     of the paper.
     * @param pf The PageFormat whose paper will be modified so that its new
     *     imageable area will match the Rectangle specified by r.
     */
    public static void updatePageFormat(Rectangle r, PageFormat pf)
    {
        // Paper coordinates are always in portrait, so in landscape the rectangle must be rotated
        // before it is applied.
        Paper p = pf.getPaper();

        if (pf.getOrientation() ==PageFormat.PORTRAIT)
        {
            p.setImageableArea( r.x, r.y, r.width, r.height );
        }
        else
        {
            // pf.getWidth is the oriented width, so in landscape Letter it is 792. For r = (72,
            // 36, 600, 500), r_br_x = 792 - 672 = 120.
            int r_br_x = (int) (pf.getWidth() - ( r.x + r.width ));
            // The rectangle's y becomes the paper x, the gap to its right edge becomes the paper
            // y, and width and height swap; the example above gives (36, 120, 500, 600).
            p.setImageableArea( r.y , r_br_x, r.height, r.width );
        }

        pf.setPaper(p);
    }

    /**
     * Raw Comparator that orders print services by name, ignoring case.
     */
    private static class PrintServiceNameComparator
            implements Comparator
    {
        private PrintServiceNameComparator()
        {
        }

        public int compare(Object obj1, Object obj2)
        {
            // Objects that are not print services are compared through their own toString.
            if (obj1 instanceof PrintService)
            {
                obj1 = ((PrintService) obj1).getName();
            }

            if (obj2 instanceof PrintService)
            {
                obj2 = ((PrintService) obj2).getName();
            }

            // Names that differ only in case compare as equal, so Arrays.sort keeps their input
            // order.
            return obj1.toString().compareToIgnoreCase(obj2.toString());
        }
    }
}
