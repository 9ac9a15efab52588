/*
 * Prints a five-page Printable, each page filled with its own colour, through PrintManager to one
 * PNG file per page, then checks pixels. This verifies the system-info label, several pages per
 * sheet, odd/even selection within page ranges, monochrome output and a cover page. The print
 * helper adds a PNG destination in a fresh folder, waits for the observer to report the job
 * finished, asserts success and loads the files into a map ordered by page number. colourAt
 * samples a pixel at fractional coordinates. Tests that install an encloser remove it in a finally
 * block, so later tests print without it.
 */
package jpdf.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.net.URI;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Chromaticity;
import javax.print.attribute.standard.Destination;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.NumberUp;
import javax.print.attribute.standard.PageRanges;

import jpdf.ability.JumpBackwardAble;
import jpdf.attribute.CoverPage;
import jpdf.attribute.FileDestinationType;
import jpdf.attribute.PrintPageOddEven;
import jpdf.manage.PrintCustomizationFacade;
import jpdf.manage.PrintJobObserver;
import jpdf.manage.PrintManager;
import jpdf.utility.AttributeSetFactory;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import priritec.system.manage.BasicApplicationManager;

import bellator.gui.DemoDriverFrame;

/**
 * Prints through PrintManager, with its enclosers and wrappers, to PNG files and
 * checks what lands on each page.
 */
public class PrintableWrappersTest {

    /**
     * Page i is filled with COLOURS[i], and the array length sets the page count to five.
     */
    private static final Color[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE, Color.ORANGE, Color.MAGENTA};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Five pages, each filled with its own colour; may be printed several pages a sheet. */
    private static class ColourPages implements Printable, JumpBackwardAble {
        /**
         * When true, each page also gets a cyan image and a gradient, which the monochrome test
         * uses to check that images and paints are converted.
         */
        boolean withImageAndGradient;

        public int print(Graphics g, PageFormat pf, int pageIndex) {
            // Any index from 5 on ends the document, so exactly five pages exist.
            if (pageIndex >= COLOURS.length) {
                return NO_SUCH_PAGE;
            }
            g.setColor(COLOURS[pageIndex]);
            // The fill is inset 10 units on every side of the imageable area, so the page centre
            // carries the page colour and a white margin remains.
            g.fillRect((int) pf.getImageableX() + 10, (int) pf.getImageableY() + 10,
                       (int) pf.getImageableWidth() - 20, (int) pf.getImageableHeight() - 20);
            if (withImageAndGradient) {
                BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
                Graphics2D ig = image.createGraphics();
                ig.setColor(Color.CYAN);
                ig.fillRect(0, 0, 40, 40);
                ig.dispose();
                // The 40x40 image covers 100 to 139 on both axes, so pixel (110,110) lies inside
                // it.
                g.drawImage(image, 100, 100, null);
                ((Graphics2D) g).setPaint(new GradientPaint(0, 200, Color.YELLOW, 100, 200, Color.PINK));
                g.fillRect(100, 200, 100, 40);
            }
            return PAGE_EXISTS;
        }
    }

    @BeforeClass
    public static void startEnvironment() throws Exception {
        if (!BasicApplicationManager.isInitialized()) {
            PrintManager.initializeEnvironment();
        }
    }

    /**
     * Every test starts from a fresh letter-size set, because each one adds its own attributes.
     */
    private static PrintRequestAttributeSet letter() {
        return AttributeSetFactory.buildNew(false, MediaSizeName.NA_LETTER, 0.5f);
    }

    /** Prints to page images as PrintManager does for a PNG destination; page number to image. */
    private Map<Integer, BufferedImage> print(Printable printable, PrintRequestAttributeSet set) throws Exception {
        // A new folder for every print keeps earlier pages out of the listing, and the parser
        // below would throw on a name it cannot read.
        File dir = folder.newFolder();
        set.add(new Destination(new File(dir, "page.png").toURI()));
        set.add(FileDestinationType.PNG_IMAGE_FILE);
        final CountDownLatch finished = new CountDownLatch(1);
        final boolean[] success = new boolean[1];
        PrintManager.PrintJobOptions options = new PrintManager.PrintJobOptions();
        options.setPrintServiceSavedAsDefault(false);
        options.setPrintJobObserver(new PrintJobObserver() {
            public void finishedPrintJob(PrintService printService, URI uri, String jobName, boolean ok, String message) {
                success[0] = ok;
                finished.countDown();
            }

            public void submittedPrintJob(PrintService printService, URI uri, String jobName, boolean isPreviewing) {
            }
        });
        PrintManager.printPrintable(printable, set, null, options);
        assertTrue("the print job did not finish", finished.await(20, TimeUnit.SECONDS));
        assertTrue(success[0]);

        // The TreeMap sorts by page number, so values() iterates in page order, which
        // assertPageColours and the sheet loops rely on.
        Map<Integer, BufferedImage> pages = new TreeMap<Integer, BufferedImage>();
        for (File file : dir.listFiles()) {
            String name = file.getName();
            // Drops the first five characters and the four-character extension, leaving the page
            // number; a name like "page-3.png" would give 3.
            pages.put(Integer.valueOf(name.substring(5, name.length() - 4)), ImageIO.read(file));
        }
        return pages;
    }

    private static Color colourAt(BufferedImage image, double fx, double fy) {
        // fx and fy are fractions of the width and height, truncated to pixels; (0.5, 0.5) is the
        // centre, and each must stay below 1 to remain in range.
        return new Color(image.getRGB((int) (image.getWidth() * fx), (int) (image.getHeight() * fy)));
    }

    private static void assertPageColours(Map<Integer, BufferedImage> pages, Color... expected) {
        // The page count must match before colours are compared one by one in page order.
        assertEquals(expected.length, pages.size());
        int i = 0;
        for (BufferedImage page : pages.values()) {
            assertEquals("page " + i, expected[i++], colourAt(page, 0.5, 0.5));
        }
    }

    @Test
    public void systemInfoLabelIsStampedOnEveryPage() throws Exception {
        // the Demo's printSystemInfoLabel option
        DemoDriverFrame.configureToPrintSystemInfoLabel();
        // The finally block removes the label encloser even if printing fails, so other tests are
        // not stamped.
        Map<Integer, BufferedImage> pages;
        try {
            pages = print(new ColourPages(), letter());
        } finally {
            PrintManager.removePrintableEncloser(PageLabelPrintableWrapper.Encloser.class);
        }

        assertPageColours(pages, COLOURS);
        for (BufferedImage page : pages.values()) {
            // For a page 1100 pixels high, bottom is row 1079, the last row inside a 20-pixel
            // margin.
            int bottom = page.getHeight() - 20 - 1;
            // the box starts 20 points from the left and ends 20 points above the bottom edge
            assertEquals(Color.BLACK.getRGB(), page.getRGB(20, bottom));
            // White pixels just left of and just below the black one show that it is the box's
            // corner, not part of a larger dark area.
            assertEquals(Color.WHITE.getRGB(), page.getRGB(19, bottom));
            assertEquals(Color.WHITE.getRGB(), page.getRGB(20, bottom + 1));
            int white = 0;
            // Scans a 98x10 strip inside the box above its bottom edge; the count must exceed 20
            // white pixels.
            for (int x = 22; x < 120; x++) {
                for (int y = bottom - 10; y < bottom; y++) {
                    if (page.getRGB(x, y) == Color.WHITE.getRGB()) white++;
                }
            }
            assertTrue("no label text", white > 20);
        }
    }

    @Test
    public void numberUpPrintsTheSelectedPagesSideBySideOnEachSheet() throws Exception {
        PrintRequestAttributeSet set = letter();
        set.add(new NumberUp(2));
        Map<Integer, BufferedImage> sheets = print(new ColourPages(), set);

        // Five pages two to a sheet fill three sheets, the last one half empty.
        assertEquals(3, sheets.size());
        BufferedImage first = sheets.get(1);
        assertTrue("portrait pages two a sheet lie on a landscape sheet", first.getWidth() > first.getHeight());
        Color[][] expected = {
            {Color.RED, Color.GREEN}, {Color.BLUE, Color.ORANGE}, {Color.MAGENTA, Color.WHITE}};
        int i = 0;
        for (BufferedImage sheet : sheets.values()) {
            assertEquals(expected[i][0], colourAt(sheet, 0.25, 0.5));
            assertEquals(expected[i][1], colourAt(sheet, 0.75, 0.5));
            i++;
        }

        // with page up, the odd/even choice picks the pages that share a sheet
        set = letter();
        set.add(new NumberUp(2));
        // Odd pages 1, 3 and 5 (red, blue, magenta) share sheets, giving two sheets instead of
        // three.
        set.add(PrintPageOddEven.ODD_ONLY);
        sheets = print(new ColourPages(), set);
        assertEquals(2, sheets.size());
        assertEquals(Color.RED, colourAt(sheets.get(1), 0.25, 0.5));
        assertEquals(Color.BLUE, colourAt(sheets.get(1), 0.75, 0.5));
        assertEquals(Color.MAGENTA, colourAt(sheets.get(2), 0.25, 0.5));
    }

    @Test
    public void oddOrEvenPagesOnlyAmongTheRequestedRange() throws Exception {
        PrintRequestAttributeSet set = letter();
        // Without a range, odd pages are 1, 3 and 5.
        set.add(PrintPageOddEven.ODD_ONLY);
        assertPageColours(print(new ColourPages(), set), Color.RED, Color.BLUE, Color.MAGENTA);

        set = letter();
        set.add(PrintPageOddEven.EVEN_ONLY);
        // Even pages within 2-5 are pages 2 and 4, green and orange.
        set.add(new PageRanges("2-5"));
        assertPageColours(print(new ColourPages(), set), Color.GREEN, Color.ORANGE);

        set = letter();
        set.add(PrintPageOddEven.ODD_ONLY);
        // Odd pages within 2-4 leave only page 3, blue; parity counts absolute page numbers, not
        // positions within the range.
        set.add(new PageRanges("2-4"));
        assertPageColours(print(new ColourPages(), set), Color.BLUE);
    }

    @Test
    public void monochromeRequestsPrintInGrayOnly() throws Exception {
        // The finally block below removes the GrayscalePrintableWrapper.ConditionalEncloser, so
        // later tests print in colour.
        PrintCustomizationFacade.configureForUniversalMonochromeSupport();
        ColourPages pages = new ColourPages();
        pages.withImageAndGradient = true;
        Map<Integer, BufferedImage> gray;
        Map<Integer, BufferedImage> colour;
        try {
            PrintRequestAttributeSet set = letter();
            set.add(Chromaticity.MONOCHROME);
            gray = print(pages, set);
            set = letter();
            set.add(Chromaticity.COLOR);
            // The same printable is printed again in colour, giving a reference for the pixel
            // checks.
            colour = print(pages, set);
        } finally {
            PrintManager.removePrintableEncloser(GrayscalePrintableWrapper.ConditionalEncloser.class);
        }

        assertEquals(5, gray.size());
        for (BufferedImage page : gray.values()) {
            for (int y = 0; y < page.getHeight(); y++) {
                for (int x = 0; x < page.getWidth(); x++) {
                    int rgb = page.getRGB(x, y);
                    // A pixel is gray exactly when its red, green and blue channels are equal.
                    int r = (rgb >> 16) & 0xFF;
                    int g = (rgb >> 8) & 0xFF;
                    int b = rgb & 0xFF;
                    assertTrue("colour at " + x + "," + y, r == g && g == b);
                }
            }
        }
        // the page differs from white where the colours were: they turned gray, not white
        assertNotEquals(Color.WHITE, colourAt(gray.get(1), 0.5, 0.5));
        // The colour print keeps the cyan image at (110,110); in gray output that pixel differs
        // from (300,400), away from the image and gradient, so the image was converted rather than
        // covered.
        assertEquals(Color.CYAN.getRGB(), colour.get(1).getRGB(110, 110));
        assertFalse(gray.get(1).getRGB(110, 110) == gray.get(1).getRGB(300, 400));
    }

    @Test
    public void coverPageComesBeforeTheDocument() throws Exception {
        PrintRequestAttributeSet set = letter();
        set.add(CoverPage.TRUE);
        Map<Integer, BufferedImage> pages = print(new ColourPages(), set);

        // The cover page is numbered 0, and the document pages follow as 1 to 5 in their own
        // colours.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5), Arrays.asList(pages.keySet().toArray()));
        for (int i = 1; i <= 5; i++) {
            assertEquals(COLOURS[i - 1], colourAt(pages.get(i), 0.5, 0.5));
        }
        // The cover's centre matches none of the document colours, so it is not a shifted document
        // page.
        assertFalse(Arrays.asList(COLOURS).contains(colourAt(pages.get(0), 0.5, 0.5)));
    }
}
