/*
 * Checks the minimum margin fix that is registered for one printer name. Margins smaller than the
 * fixed minimum are raised to it for that printer only. Its printable area for a media size is cut
 * in by the minimum on every side. Registering the same name again replaces the earlier minimum.
 */
package jpdf.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.print.PrintService;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;

import org.junit.Test;

public class MinimumMarginFixerTest {

    @Test
    public void fixedMinimumRaisesSmallerMarginsOfItsPrinterOnly() {
        // The two fake services differ only by name, so the fix is matched on the service's name.
        final PrintService fixed = new FakePrintService("Margin Fix Printer");
        final PrintService other = new FakePrintService("Margin Other Printer");

        // the Demo passes the name as typed on its command line
        MinimumMarginFixer.fixPrinterMinimumMargins(" Margin Fix Printer ", 0.75f);

        // 0.33 is below the 0.75 minimum and is raised; 1.5 is above it and is kept; another
        // printer or a null service gets the margin back unchanged.
        assertEquals(0.75f, MinimumMarginFixer.getFixedMarginWidth(fixed, 0.33f), 0f);
        assertEquals(1.5f, MinimumMarginFixer.getFixedMarginWidth(fixed, 1.5f), 0f);
        assertEquals(0.33f, MinimumMarginFixer.getFixedMarginWidth(other, 0.33f), 0f);
        assertEquals(0.33f, MinimumMarginFixer.getFixedMarginWidth(null, 0.33f), 0f);

        // the margin spinners' minimums come from this printable area
        final MediaPrintableArea letter = MinimumMarginFixer.getFixedPrintableArea(fixed, MediaSizeName.NA_LETTER);
        // Letter paper is 8.5 x 11 in; cutting 0.75 in off each side gives origin (0.75, 0.75) and
        // size 8.5 - 1.5 = 7.0 by 11 - 1.5 = 9.5.
        assertEquals(0.75f, letter.getX(MediaPrintableArea.INCH), 0.001f);
        assertEquals(0.75f, letter.getY(MediaPrintableArea.INCH), 0.001f);
        assertEquals(8.5f - 1.5f, letter.getWidth(MediaPrintableArea.INCH), 0.001f);
        assertEquals(11f - 1.5f, letter.getHeight(MediaPrintableArea.INCH), 0.001f);
        // A printer without a fix has no replacement area.
        assertNull(MinimumMarginFixer.getFixedPrintableArea(other, MediaSizeName.NA_LETTER));

        // The second call overrides 0.75, so 0.33 is now raised only to 0.5.
        MinimumMarginFixer.fixPrinterMinimumMargins("Margin Fix Printer", 0.5f);
        assertEquals(0.5f, MinimumMarginFixer.getFixedMarginWidth(fixed, 0.33f), 0f);
    }
}
