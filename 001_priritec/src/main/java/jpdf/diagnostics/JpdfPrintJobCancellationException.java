package jpdf.diagnostics;

import javax.print.PrintException;

/**
 * Reports that a print job could not be cancelled.
 */
public class JpdfPrintJobCancellationException extends JpdfException {

    /**
     * Constructor for JpdfPrintJobCancellationException.
     *
     * @param printJobThread the thread running the print job
     * @param cause          the exception thrown by the cancellation
     */
    public JpdfPrintJobCancellationException(Thread printJobThread, PrintException cause) {
        super(cause, "The print job could not be cancelled: " + printJobThread,
              "The print service refused to cancel the job: " + cause.getMessage()
              + "\nThe job may still be printed; it can be removed with the printer's own tools.",
              WARNING);
    }
}
