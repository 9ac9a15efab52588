package jpdf.diagnostics;

/**
 * Reports an error that occurred while a print job ran.
 */
public class JpdfPrintJobException extends JpdfException {

    /**
     * Constructor for JpdfPrintJobException.
     *
     * @param printJobThread the thread running the print job
     * @param cause          the error that occurred
     * @param message        the message, or null to use the cause's
     * @param quiet          true when the error is not reported to the user,
     *                       which makes it a warning
     */
    public JpdfPrintJobException(Thread printJobThread, Throwable cause,
                                 String message, boolean quiet) {
        super(cause,
              (message != null) ? message : "The print job failed: " + cause,
              "The error occurred in the print job " + printJobThread + ":\n" + cause,
              quiet ? WARNING : ERROR);
    }
}
