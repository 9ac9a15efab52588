package priritec.system.manage;

/** 
 * A {@code Throwable} that carries a detailed explanation of what went 
 * wrong and whether it is only a warning.
 * 
 * @see ApplicationException
 */
public interface Diagnostic {

	/**
	 * Gets an explanation of what went wrong, along with recommendations for
	 * correcting the problem.
	 * 
	 * @return A detailed explanation of the problem.
	 */
	public String getDetailedExplanation();

	/**
	 * Gets the detailed explanation, optionally followed by the top of 
	 * the stack trace.
	 * 
	 * @param  includeStackTrace Indicates whether the stack trace is added.
	 * @param  maxStackFrames    The number of stack frames added at most.
	 * @return A detailed explanation of the problem.
	 */
	public String getDetailedExplanation(boolean includeStackTrace, int maxStackFrames);

	/**
	 * Indicates whether the problem is only a warning.
	 * 
	 * @return TRUE if it is a warning.
	 */
	public boolean isWarning();

}
