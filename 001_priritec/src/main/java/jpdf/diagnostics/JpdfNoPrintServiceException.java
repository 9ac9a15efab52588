package jpdf.diagnostics;

/**
 * Reports that no default print service exists, so JPDF cannot run.
 */
public class JpdfNoPrintServiceException extends JpdfException {

    /**
     * Constructor for JpdfNoPrintServiceException.
     */
    public JpdfNoPrintServiceException() {
        super("No default print service was found.",
              "JPDF needs at least one print service (printer) and a default print service."
              + "\nInstall a printer, or make one of the installed printers the default printer,"
              + " then start the application again.",
              CRITICAL);
    }
}
