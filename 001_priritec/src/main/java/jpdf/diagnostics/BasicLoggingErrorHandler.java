package jpdf.diagnostics;

import priritec.gui.manage.MessageDialogs;
import priritec.system.log.BasicLogManager;

/**
 * The error handler that the JPDF environment installs when a log file is
 * used. Every error is written to the log; errors to be reported, and
 * uncaught errors when so configured, are also shown in a dialog.
 */
public class BasicLoggingErrorHandler extends BasicErrorHandler {

    /**
     * Constructor for BasicLoggingErrorHandler.
     *
     * @param toShowUncaughtExceptionsToUser whether uncaught errors are shown in a dialog
     */
    public BasicLoggingErrorHandler(boolean toShowUncaughtExceptionsToUser) {
        super(toShowUncaughtExceptionsToUser);
    }

    /**
     * Writes the error to the log, and shows it in a dialog when it is to be reported.
     *
     * @param throwable        the error
     * @param convertToWarning whether the error is reported to the user
     */
    public void handleError(Throwable throwable, boolean convertToWarning) {
        BasicLogManager.logException(throwable, convertToWarning);
    }

    /**
     * Writes the uncaught error to the log, and shows it in a dialog when
     * uncaught errors are shown to the user.
     *
     * @param throwable the uncaught error
     */
    public void handleUncaughtError(Throwable throwable) {
        BasicLogManager.logUncaughtException(throwable);
        if (isToShowUncaughtExceptionsToUser() && !BasicLogManager.isToShowUncaughtExceptionToUser()) {
            MessageDialogs.showErrorDialog(throwable);
        }
    }
}
