package priritec.system.manage;

/** 
 * An agent that handles the fatal conditions which terminate the 
 * application.
 * 
 * @see BasicApplicationManager#setAbortHandler(AbortHandler)
 */
public interface AbortHandler {

	/**
	 * Reports and records a fatal condition, then terminates the 
	 * application.
	 * 
	 * @param  globalMessage        A short description of the problem.
	 * @param  detailedDescriptor   The base name of the abort log file, 
	 *                              or NULL if none is to be written.
	 * @param  throwable            The {@code Throwable} that caused the problem.
	 * @param  immediate            Indicates whether the application should 
	 *                              exit immediately without displaying a 
	 *                              GUI message.
	 */
	public void handleAbort(
			String globalMessage, String detailedDescriptor, 
			Throwable throwable, boolean immediate);

	/**
	 * Reports and records a fatal condition met while the application 
	 * starts, then terminates the application.
	 * 
	 * @param  globalMessage        A short description of the problem.
	 * @param  detailedDescriptor   The base name of the abort log file, 
	 *                              or NULL if none is to be written.
	 * @param  throwable            The {@code Throwable} that caused the problem.
	 */
	public void handleStartAbort(
			String globalMessage, String detailedDescriptor, 
			Throwable throwable);

}
