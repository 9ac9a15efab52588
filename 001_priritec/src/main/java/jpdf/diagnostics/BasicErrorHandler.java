package jpdf.diagnostics;

import priritec.gui.manage.MessageDialogs;
import priritec.system.manage.ErrorHandler;
import priritec.system.utility.SystemUtility;

/**
 * The error handler that the JPDF environment installs when no log file is
 * used. Errors to be reported are shown in a dialog; the others, and the
 * uncaught errors not shown to the user, are written to the console.
 */
public class BasicErrorHandler implements ErrorHandler {

    private final boolean toShowUncaughtExceptionsToUser;

    /**
     * Constructor for BasicErrorHandler.
     *
     * @param toShowUncaughtExceptionsToUser whether uncaught errors are shown in a dialog
     */
    public BasicErrorHandler(boolean toShowUncaughtExceptionsToUser) {
        this.toShowUncaughtExceptionsToUser = toShowUncaughtExceptionsToUser;
    }

    /**
     * Shows an error message in a dialog.
     *
     * @param globalMessage the title describing the nature of the error
     * @param errorMessage  the message describing what was wrong
     */
    public void displayErrorMessage(String globalMessage, String errorMessage) {
        MessageDialogs.showMessage(globalMessage, errorMessage);
    }

    /**
     * Shows the error in a dialog when it is to be reported, otherwise writes
     * it to the console.
     *
     * @param throwable        the error
     * @param convertToWarning whether the error is reported to the user
     */
    public void handleError(Throwable throwable, boolean convertToWarning) {
        if (convertToWarning) {
            MessageDialogs.showExceptionDialog(throwable);
        } else {
            writeToConsole("*** ERROR: ", throwable);
        }
    }

    /**
     * Shows the uncaught error in a dialog when uncaught errors are shown to
     * the user, otherwise writes it to the console.
     *
     * @param throwable the uncaught error
     */
    public void handleUncaughtError(Throwable throwable) {
        if (isToShowUncaughtExceptionsToUser()) {
            MessageDialogs.showErrorDialog(throwable);
        } else {
            writeToConsole("*** UNCAUGHT ERROR: ", throwable);
        }
    }

    /**
     * @return whether uncaught errors are shown in a dialog
     */
    protected boolean isToShowUncaughtExceptionsToUser() {
        return toShowUncaughtExceptionsToUser;
    }

    // System.err may be redirected to the uncaught error handling, so System.out is used.
    private static void writeToConsole(String prefix, Throwable throwable) {
        System.out.println("\n" + prefix + throwable);
        System.out.println("------------------------------------------------");
        System.out.println(SystemUtility.formatExceptionWithCause(throwable, 9999));
    }
}
