package jpdf.diagnostics;

import javax.print.PrintService;

/**
 * Reports that a print service gives invalid (negative) minimum margins for
 * its media, which were replaced by a default value.
 */
public class JpdfInvalidMinimumMarginsException extends JpdfException {

    /**
     * Constructor for JpdfInvalidMinimumMarginsException.
     *
     * @param printService     the print service with the invalid margins
     * @param invalidMargins   a description of the invalid margins
     * @param isWarning        whether the problem is only a warning
     * @param replacementValue the margin that replaced the invalid ones
     */
    public JpdfInvalidMinimumMarginsException(PrintService printService,
                                              String       invalidMargins,
                                              boolean      isWarning,
                                              float        replacementValue) {
        super("The print service \"" + printService.getName() + "\" reports invalid minimum margins.",
              invalidMargins + "\n\nThe printer driver gives a printable area that is larger than the paper."
              + " The minimum margins were set to " + replacementValue + "."
              + "\nTo set the right minimum margins for this printer, use"
              + " MinimumMarginFixer.fixPrinterMinimumMargins(printerName, inches).",
              isWarning ? WARNING : ERROR);
    }
}
