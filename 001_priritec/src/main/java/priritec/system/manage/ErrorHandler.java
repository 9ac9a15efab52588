package priritec.system.manage;

/** 
 * An agent that reports errors to the user or records them.
 * 
 * @see BasicApplicationManager#setErrorHandler(ErrorHandler)
 */
public interface ErrorHandler {

	/**
	 * Displays an error message to the user.
	 * 
	 * @param  globalMessage  The title describing the nature of the error.
	 * @param  errorMessage   The message describing what was wrong.
	 */
	public void displayErrorMessage(String globalMessage, String errorMessage);

	/**
	 * Handles a non-fatal error.
	 * 
	 * @param  throwable          The error to be handled.
	 * @param  convertToWarning   Indicates whether the error is to be 
	 *                            reported to the user.
	 */
	public void handleError(Throwable throwable, boolean convertToWarning);

	/**
	 * Handles the last ditch report of an uncaught exception.
	 * 
	 * @param  throwable The error caught.
	 */
	public void handleUncaughtError(Throwable throwable);

}
