package jpdf.diagnostics;

/**
 * Reports an unexpected error while the JPDF environment was initialized.
 */
public class JpdfUnexpectedInitializationException extends JpdfException {

    /**
     * Constructor for JpdfUnexpectedInitializationException.
     *
     * @param cause the unexpected error
     */
    public JpdfUnexpectedInitializationException(Throwable cause) {
        super(cause, "An unexpected error occurred while the JPDF environment was initialized.",
              "The error was: " + cause
              + "\nCheck that the log file folder can be written and that the JPDF resources"
              + " are on the class path.",
              CRITICAL);
    }
}
