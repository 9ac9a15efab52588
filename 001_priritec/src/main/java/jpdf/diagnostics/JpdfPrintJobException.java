package jpdf.diagnostics;

import priritec.system.manage.Diagnostic;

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
              buildExplanation(printJobThread, cause),
              quiet ? WARNING : ERROR);
    }

    // Adds the explanation of the first JPDF problem behind the error, which tells how to correct it.
    private static String buildExplanation(Thread printJobThread, Throwable cause) {
        final String explanation = "The error occurred in the print job " + printJobThread + ":\n" + cause;

        for (Throwable thr = cause; thr != null; thr = thr.getCause()) {
            if ((thr instanceof Diagnostic) && (((Diagnostic) thr).getDetailedExplanation() != null)) {
                return explanation + "\n\n" + ((Diagnostic) thr).getDetailedExplanation();
            }
        }
        return explanation;
    }
}
