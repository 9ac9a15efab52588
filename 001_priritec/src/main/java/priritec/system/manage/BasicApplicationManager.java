package priritec.system.manage;

import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

import javax.swing.JOptionPane;

import priritec.gui.ability.WaitCursorable;
import priritec.gui.manage.MessageDialogs;
import priritec.system.file.PatternFileFilter;
import priritec.system.log.BasicLogManager;
import priritec.system.utility.SystemUtility;

/** 
 * A facility for managing resources and other support structures outside of 
 * any one object or thread within the application.
 * 
 * <P> 
 * This application is expected to be serve as the primary source of access 
 * for many generalized support functions found in the {@link 
 * priritec.system.manage} package and other packages.  This class would be 
 * the first stop for any aspect of the application that requires centralized 
 * access to something larger than any single object: error handling, 
 * exception handling, aborts, exiting, and so on, should be accessed here.
 * <P>
 * <b><u>Extension</u></b>
 * <P>
 * This class contains only basic functionality and is intended to be subclassed 
 * with more advanced features as may be needed by specific applications.
 */
public class BasicApplicationManager {


	/**
	 * The current agent for handling aborts; 
	 */
	private static AbortHandler abortHandler = new DefaultAbortHandler();
	
	
	/**
	 * The current agent for error and exception handling; 
	 */
	private static ErrorHandler errorHandler = new NoLogErrorHandler();
	
	
	/**
	 * Indicates whether this object has been successfully initialized.
	 * 
	 * @see #initialize(String,String,ErrorHandler,boolean,boolean)
	 */
	private static boolean initialized = false;

	




	/*------------------------------------------------------------------------*/
	/*------------------------------------------------------------------------*/
	/*-----------------------  P u b l i c   A P I  --------------------------*/



	/*------------------------------------------------------------------------*/
	/*----------------------  E r r o r   H a n d l i n g --------------------*/
	/*------------------------------------------------------------------------*/



	/**
	 * The basic method for aborting an application that needs to ensure that 
	 * the user has seen the ABORT message and has a record of the reason for 
	 * the abort.
	 * 
	 * @param  logFileName  The name to be used for 
	 *                      the abort log file.  NULL means no log file is 
	 *                      written.
	 * @param  throwable    The {@code Throwable} object that originally 
	 *                      caused the problem.  Its information will be 
	 *                      included in any record of the error.
	 * @param  message      A short description of the problem that is now 
	 *                      or has recently caused this application to terminate.
	 * @param  immediate    Indicates whether the application should 
	 *                      exit immediately without displaying a 
	 *                      GUI message.
	 * 
	 * @see #getAbortHandler()
	 * @see #initialize(String,String,ErrorHandler,boolean,boolean)
	 */
	public static void abort(
			String logFileName, Throwable throwable, String message, boolean immediate) {
		
			// Which path runs, and the exit status, depend on the current abort handler. The
			// default handler ends the JVM in both cases.
			getAbortHandler().handleAbort(message, logFileName, throwable, immediate);
			
	}

	/**
	 * The basic method for aborting an application during startup.  
	 * 
	 * @param  logFileName  The name to be used for 
	 *                      the abort log file.  NULL means no log file is 
	 *                      written.
	 * @param  throwable    The {@code Throwable} object that originally 
	 *                      caused the problem.  Its information will be 
	 *                      included in any record of the error.
	 * 
	 * @see #getAbortHandler()
	 * @see #abort(String,Throwable,String,boolean)
	 * @see #initialize(String,String,ErrorHandler,boolean,boolean)
	 */
	public static void abortStart(String logFileName, Throwable throwable) {
		
			String gmsg = "Critical system startup error";
			
			// With the default handler this shows the fatal error dialog and exits with status 99.
			getAbortHandler().handleStartAbort(gmsg, logFileName, throwable);
			
	}


	/**
	 * A facility for generating error messages to the application's 
	 * user relating to some invalid user input
	 * 
	 * @param  errorMessage   The message describing what was wrong with the 
	 *                        last data input.
	 * 
	 * @see #getErrorHandler()
	 * @see #initialize(String,String,ErrorHandler,boolean,boolean)
	 */
	public static void displayDataErrorMessage(String errorMessage) {
		
			String gmsg = "Invalid Data Input";
			
			getErrorHandler().displayErrorMessage(gmsg, errorMessage);
			
	}

	/**
	 * A facility for generating error messages to the application's 
	 * user relating to a variety of exceptional or abnormal conditions.
	 * 
	 * @param  globalMessage  The filed describing the nature of the error.
	 * @param  errorMessage   The message describing what was wrong.
	 * 
	 * @see #getErrorHandler()
	 * @see #initialize(String,String,ErrorHandler,boolean,boolean)
	 * 
	 */
	public static void displayErrorMessage(
			String globalMessage, String errorMessage) {
		
			getErrorHandler().displayErrorMessage(globalMessage, errorMessage);
			
	}

	/**
	 * Redirects the standard error stream so that uncaught exceptions are 
	 * captured by an {@link UncaughtExceptionPrintStream}.
	 * 
	 * @param  uncaughtErrorLogFileName  The base name to be used for the error file.
	 *                                   This is placed in the directory given by 
	 *                                   {@link BasicLogManager#getLogFilePath()}.  NULL means 
	 *                                   no file will be used.
	 */
	public static void establishUncaughtExceptionHandling(String uncaughtErrorLogFileName) {

			String fileName = null;
			int number = 0;
			
			// ...make sure that all uncaught errors will be properly directed 
			//    through the mechinery specified by this class ... 
			//
			if (uncaughtErrorLogFileName == null) {
					// Without a base name the capturing stream is installed with no file behind
					// it.
					System.setErr(new UncaughtExceptionPrintStream());
			}
			else {
					// Each run gets its own numbered file, with the argument built as e.g.
					// "App.8.error", so earlier uncaught-error files are kept.
					number = nextErrorLogIndex(uncaughtErrorLogFileName);
					fileName = BasicLogManager.buildQualifiedLogFileName(
					             uncaughtErrorLogFileName + "." + number + ".error");
				
					try {
							System.setErr(new UncaughtExceptionPrintStream(fileName));
					}
					catch (FileNotFoundException fnf) {
							// If the file cannot be opened, standard error stays as it was and the
							// failure is reported to the user through the current error handler.
							handleError(fnf, true);
					}
			}
		
			
	}

	/**
	 * A common way of exiting the application.  All threads usually go 
	 * through this to exit.
	 * 
	 * @param  status The value to pass back to the JVM to indicate the 
	 *                reason for exiting the application.
	 */
	public static void exit(int status) {

			// The exit note goes only to an initialized log. terminate is called either way.
			if (BasicLogManager.isInitialized()) {
				BasicLogManager.logMessage("\nExit...");
				
			}
			
			BasicLogManager.terminate();
			
			// Does not return. The status becomes the JVM exit code.
			System.exit(status);
			
	}


	/*------------------------------------------------------------------------*/
	/*----------------------  G e t t e r s   ------------------------------ */
	/*------------------------------------------------------------------------*/


	/**
	 * Gets the handler currently used for application-wide aborts.
	 * 
	 * @return The handler object.
	 */
	public static AbortHandler getAbortHandler() {
		
			return abortHandler;
		
	}
	
	
	/**
	 * Gets the handler currently used for displaying application-wide 
	 * error messages to the user.
	 * 
	 * @return The handler object.
	 */
	public static ErrorHandler getErrorHandler() {
		
			return errorHandler;
		
	}


	/**
	 * Passes an error on to the current error handler, reporting it to 
	 * the user.
	 * 
	 * @param  throwable The error to be handled.
	 */
	public static void handleError(Throwable throwable) {
		
			// Calls the handler directly with true, so the cursor reset of the two-argument form
			// does not happen here.
			getErrorHandler().handleError(throwable, true);
			
	}

	/**
	 * Passes an error on to the current error handler.  When the error is 
	 * to be reported, any wait cursor on the focused window is reset first.
	 * 
	 * @param  throwable          The error to be handled.
	 * @param  convertToWarning   Indicates whether the error is to be 
	 *                            reported to the user.
	 */
	public static void handleError(Throwable throwable, boolean convertToWarning) {
		
			// The wait cursor is reset only when the error is to be reported. Silent errors leave
			// the cursor alone.
			if (convertToWarning) {
					Window focusedWindow = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
					if (focusedWindow instanceof WaitCursorable) {
							((WaitCursorable) focusedWindow).setDefaultCursor();
					}
			}
			
			getErrorHandler().handleError(throwable, convertToWarning);
			
	}

	/**
	 * Passes an uncaught error on to the current error handler after 
	 * resetting any wait cursor on the focused window.
	 * 
	 * @param  throwable The error caught by this mechanism.
	 */
	public static void handleUncaughtError(Throwable throwable) {
		
			// Unlike handleError, the cursor is reset every time. The instanceof test also covers
			// the case where no window has focus.
			Window focusedWindow = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
			if (focusedWindow instanceof WaitCursorable) {
					((WaitCursorable) focusedWindow).setDefaultCursor();
			}
			
			getErrorHandler().handleUncaughtError(throwable);
			
	}




	/*------------------------------------------------------------------------*/
	/*--------------------  I n i t i a l i z a t i o n  ---------------------*/
	/*------------------------------------------------------------------------*/


	/**
	 * A common prologue to any higher-level initialization of the application.
	 * Uncaught errors, when handled, are written to a file named after the 
	 * log file.
	 * 
	 * @param  logDirectory                   The directory in which the log files are kept.
	 * @param  logFileName                    The name of the log file, or NULL if no log 
	 *                                        is used.
	 * @param  newErrorHandler                The object that will handle the display 
	 *                                        of errors as they are uncovered (see 
	 *                                        {@link #setErrorHandler(ErrorHandler)}).
	 * @param  setUncaughtExceptionHandling   Indicates whether this class will be set up to 
	 *                                        handle uncaught errors for the 
	 *                                        entire JVM.
	 * @param  markAsInitialized              Indicates whether this class will 
	 *                                        marked as initialized for use by the caller.
	 */
	public static void initialize(
			String logDirectory, String logFileName, ErrorHandler newErrorHandler, 
			boolean setUncaughtExceptionHandling, boolean markAsInitialized) {
		
			// Always asks for an uncaught-error file, named after the log or "UncaughtException"
			// when there is no log.
			BasicApplicationManager.initialize(logDirectory, logFileName, 
			                                   newErrorHandler, setUncaughtExceptionHandling, 
			                                   true, markAsInitialized);
	
	}

	/**
	 * A common prologue to any higher-level initialization of the application.
	 * This sets up the abort and error handlers, the log, the handling of 
	 * uncaught exceptions and the basic resources.
	 * 
	 * @param  logDirectory                   The directory in which the log files are kept.
	 * @param  logFileName                    The name of the log file, or NULL if no log 
	 *                                        is used.
	 * @param  newErrorHandler                The object that will handle the display 
	 *                                        of errors as they are uncovered (see 
	 *                                        {@link #setErrorHandler(ErrorHandler)}).
	 *                                        If it is also an {@link AbortHandler}, 
	 *                                        it handles aborts too.
	 * @param  setUncaughtExceptionHandling   Indicates whether this class will be set up to 
	 *                                        handle uncaught errors for the 
	 *                                        entire JVM.
	 * @param  useUncaughtErrorLogFile        Indicates whether uncaught errors are 
	 *                                        written to a file named after the log file.
	 * @param  markAsInitialized              Indicates whether this class will 
	 *                                        marked as initialized for use by the caller.
	 * @see #isInitialized()
     */
	public static void initialize(
			String logDirectory, String logFileName, ErrorHandler newErrorHandler, 
			boolean setUncaughtExceptionHandling, boolean useUncaughtErrorLogFile, 
			boolean markAsInitialized) {
		
			String uncaughtErrorLogFileName = null;
			
			
			// ...set the handler for system-wide aborts if one has been 
			//    specified ... 
			// 
			if (newErrorHandler instanceof AbortHandler) {
				  // Set first so that aborts raised while the log and resources below are being
				  // set up already go to the new handler.
				  setAbortHandler((AbortHandler)newErrorHandler);
			}
			
			
			// ...if a log is being used, set up the Log Manager to open all of 
			//    the various log streams ...
			//
			if (logFileName != null) {
				
					// Must run before the uncaught exception handling, which builds its file name
					// in the log directory through the log manager.
					BasicLogManager.initialize(logFileName, logDirectory);
			}
			
			
			// ...establish any uncaught exception handling ... 
			//	  			
			if (setUncaughtExceptionHandling) {

					if (useUncaughtErrorLogFile) {

							// ...by default, use the log file name under which to 
							//    save any unexpected error or exception ... 
							//
							uncaughtErrorLogFileName = logFileName;

							
							// ...but if we're not using a log, then select a default 
							//    name to be used for this exception ...
							//  		  						   
							if (logFileName == null) {
									// Uncaught errors still go to a file when no log is used, with
									// the argument built as e.g. "UncaughtException.0.error".
									uncaughtErrorLogFileName = "UncaughtException";
							}
					}


					// With useUncaughtErrorLogFile false the name stays null, and uncaught errors
					// are captured without a file.
					establishUncaughtExceptionHandling(uncaughtErrorLogFileName);
			}
			
			// ...initialize the following support classes ... 
			//
			BasicResourceManager.initialize();
 
			
			// ...determine whether to set an error handler ...
			//  	  			
			if (newErrorHandler != null) {
					// The handler is switched only after resource setup. Errors raised while the
					// sounds load go to the handler in place before this call, which is the no-log
					// handler unless one was set earlier.
					setErrorHandler(newErrorHandler);
			}
			else if (logFileName != null) {
					// With neither a handler nor a log, the current handler is kept.
					setErrorHandler(new LogErrorHandler());
			}
			
			
			// ...mark this application as intialized ... 
			//			
			if (markAsInitialized) {
				// When markAsInitialized is false the flag is left unchanged, and the caller can
				// set it later through setInitialized.
				setInitialized(true);
			}
			
			
	}


	/**
	 * Indicates whether this component has been properly initialized (see 
	 * {@link #initialize(String,String,ErrorHandler,boolean,boolean)}) and is 
	 * therefore ready for use.
	 */
	public static boolean isInitialized() {

			return initialized;
		
	}


	/**
	 * Mutator for establishing a new abort handler to be used by all 
	 * of the support for the application as a whole.  
	 * 
	 * @param  newAbortHandler  The new handler to be used.  This cannot 
	 *                          be <code>null</code>.
	 */
	public static void setAbortHandler(AbortHandler newAbortHandler) {

			if (newAbortHandler == null) {
					// Rejecting null keeps getAbortHandler from ever returning null to the abort
					// paths.
					throw new IllegalArgumentException(
						"The Abort Handler cannot be NULL.");
			}
			else {
					abortHandler = newAbortHandler;
			}
			
	}
	
	
	/**
	 * Mutator for establishing a new error handler to be used by all 
	 * of the support for the application as a whole.  
	 * 
	 * @param  newErrorHandler  The new handler to be used.  This cannot 
	 *                          be <code>null</code>.
	 */
	public static void setErrorHandler(ErrorHandler newErrorHandler) {
		
			if (newErrorHandler == null) {
					// Rejecting null keeps getErrorHandler from ever returning null to the
					// reporting methods.
					throw new IllegalArgumentException(
						"The Error Handler cannot be NULL.");
			}
			else {
					errorHandler = newErrorHandler;
			}
			
	}

	/**
	 * Flags this application as having been fully initialized and, 
	 * therefore, ready for use.
	 */
	public static void setInitialized(boolean value) {
		
			initialized = value;
		
	}


	/*------------------------------------------------------------------------*/
	/*-----------------------  P r i v a t e  --------------------------------*/


	/**
	 * Finds the number to use in the name of the next uncaught error file. 
	 * The highest number among the existing error files is reused if that 
	 * file is empty, otherwise the next one is taken.
	 * 
	 * @param  logName The base name of the error files.
	 * @return The number for the next error file.
	 */
	private static int nextErrorLogIndex(String logName) {
		
			// Scans the log directory for files matching "<logName>.*.error.log" and returns the
			// number for the next error file. For example, with logName "App", existing
			// App.3.error.log and App.7.error.log give 8, or 7 again if App.7.error.log is empty.
			// No matching files give 0.
			File logDirectory = new File(BasicLogManager.getLogFilePath());
			// The number starts just past the base name and its dot and runs up to the next dot.
			// For "App" it starts at index 4.
			int numberStart = logName.length() + 1;
			int highestNumber = -1;
			int highestIndex = -1;
			int nextNumber = 0;
			String pattern = logName + ".*.error.log";
			File[] files = logDirectory.listFiles(new PatternFileFilter(false, false, pattern));
			
			// listFiles yields null when the directory cannot be listed, which leaves the result
			// at 0.
			if (files != null) {
					for (int index = 0; index < files.length; index++) {
							String name = files[index].getName();
							String numberText = name.substring(numberStart, name.indexOf(".", numberStart));
							// Names whose middle part is not an integer are skipped instead of
							// ending the scan.
							try {
									int number = Integer.parseInt(numberText);
									if (number > highestNumber) {
											highestNumber = number;
											highestIndex = index;
									}
							}
							catch (NumberFormatException ignored) {
							}
					}
			}
			
			if (highestIndex >= 0) {
					// An empty file at the highest number holds no error yet, so its number is
					// reused rather than starting another file.
					if (files[highestIndex].length() == 0L) {
							nextNumber = highestNumber;
					}
					else {
							nextNumber = highestNumber + 1;
					}
			}
			
			return nextNumber;
			
	}


	/*------------------------------------------------------------------------*/
	/*------------------------------------------------------------------------*/
	/*--------------  E r r o r   H a n d l e r   C l a s s e s  -------------*/


	/**
	 * An object for handling all of the normally anticipated error and 
	 * exception conditions by writing them to the log.
	 */
	public static class LogErrorHandler 

		implements ErrorHandler {

			/**
			 * A basic display for an application error message.
			 */
			public void displayErrorMessage(
					String globalMessage, String errorMessage) {
				
					MessageDialogs.showMessage(globalMessage, errorMessage);
					
			}
			
			
			/**
			 * A handler for non-fatal errors.
			 * 
			 * @param  throwable          The {@code Throwable} that caused the warning.
			 * @param  convertToWarning   Passed on to the log manager along 
			 *                            with the error.
			 */
			public void handleError(Throwable throwable, boolean convertToWarning) {
				
					// The flag is passed on to the log manager. Unlike the no-log handler, nothing
					// is shown in a dialog here.
					BasicLogManager.logException(throwable, convertToWarning);
					
			}
			
			
			/**
			 * A handler for the last ditch report of uncaught/undetected exceptions.
			 * 
			 * @param  throwable The error caught by this mechanism.
			 */
			public void handleUncaughtError(Throwable throwable) {
				
					BasicLogManager.logUncaughtException(throwable);
					
			}
			
			
	}


	/**
	 * An object for handling all of the normally anticipated error and 
	 * exception conditions.  This is intended to be used only when a 
	 * log file is NOT being used.
	 */
	public static class NoLogErrorHandler 

		implements ErrorHandler {

			/**
			 * A basic display for an application error message.
			 */
			public void displayErrorMessage(
					String globalMessage, String errorMessage) {
				
					MessageDialogs.showMessage(globalMessage, errorMessage);
					
			}
			
			
			/**
			 * A handler for non-fatal errors.
			 * 
			 * @param  throwable          The {@code Throwable} that caused the warning.
			 * @param  convertToWarning   Indicates whether the error is shown 
			 *                            to the user in a dialog.
			 */
			public void handleError(Throwable throwable, boolean convertToWarning) {
				
					// Errors that are not to be reported are dropped entirely, since there is no
					// log to record them.
					if (convertToWarning) {
							MessageDialogs.showExceptionDialog(throwable);
					}
					
			}
			
			
			/**
			 * A handler for the last ditch report of uncaught/undetected exceptions.
			 * 
			 * @param  throwable The error caught by this mechanism.
			 */
			public void handleUncaughtError(Throwable throwable) {
				
					// Every uncaught error is shown in a dialog.
					MessageDialogs.showErrorDialog(throwable);
					
			}
			
			
	}


	/**
	 * An object for handling all of the normally anticipated error and 
	 * exception conditions by printing them to the console.
	 */
	public static class ConsoleErrorHandler 

		implements ErrorHandler {

			
			/**
			 * Prints an application error message to the console.
			 */
			public void displayErrorMessage(
					String globalMessage, String errorMessage) {
				
					// Writes to System.out, so the output does not pass through a System.err
					// replaced by establishUncaughtExceptionHandling.
					System.out.println("\n*** ERROR: " + globalMessage);
					System.out.println("------------------------------------------------");
					System.out.println(errorMessage + "\n");
					
			}
			
			
			/**
			 * A handler for non-fatal errors.
			 * 
			 * @param  throwable          The {@code Throwable} that caused the warning.
			 * @param  convertToWarning   Not used by this handler.
			 */
			public void handleError(Throwable throwable, boolean convertToWarning) {
				
					// convertToWarning is ignored, and every error is printed with its stack
					// trace.
					System.out.println("\n*** ERROR: " + throwable);
					System.out.println("------------------------------------------------");
					throwable.printStackTrace(System.out);
					
					
			}
			
			
			/**
			 * A handler for the last ditch report of uncaught/undetected exceptions.
			 * 
			 * @param  throwable The error caught by this mechanism.
			 */
			public void handleUncaughtError(Throwable throwable) {
				
					System.out.println("\n*** UNCAUGHT ERROR: " + throwable);
					System.out.println("------------------------------------------------");
					throwable.printStackTrace(System.out);
					
			}
			
			
	}


	/**
	 * An obejct for displaying or logging a fatal abort error.
	 */
	public static class DefaultAbortHandler

		implements AbortHandler {

			/**
			 * Handles the detailed description and logging of a fatal 
			 * condition that requires a termination of this application.
			 * 
			 * @param  globalMessage  A short description of the problem 
			 *                        that is now or has recently caused this 
			 *                        application to terminate.
			 * @param  detailedDescriptor   The base name of the abort log file, 
			 *                        or NULL if none is to be written.
			 * @param  throwable    The {@code Throwable} object that originally 
			 *                        caused the problem.  Its information will be 
			 *                        included in any record of the error.
			 * 
			 * @see #handleAbort(String,String,Throwable,boolean)
			 */
			public void handleStartAbort(
					String globalMessage, String detailedDescriptor, 
					Throwable throwable) {
				
					// Any failure inside the try skips the remaining steps, including a null
					// throwable reaching getMessage. The method still ends at System.exit(99).
					final String ABORTLOG_EXTENSION = ".abort";
					String abortLogName = null;
					String abortLogNotice = "";
					String rawText = null;
					// The trace is formatted once and reused for both the console and the abort
					// file.
					try {

							// ...save away the stack trace ...
							//
							rawText = SystemUtility.formatExceptionWithCause(throwable, 9999);
				
						// The banner is printed on both sides of the trace, so the message appears
						// at either end of long console output.
						System.out.println(
								"\n\n===================================\n" + 
								globalMessage + "\n" + 
								"===================================\n");
						System.out.println(rawText);
						System.out.println(
								"\n\n===============================\n" + 
								globalMessage + "\n" + 
								"===============================\n");
					
							if (detailedDescriptor != null) {
								
							// For example, descriptor "BasicResourceManager" gives the qualified
							// log file name for "BasicResourceManager.abort".
							abortLogName = BasicLogManager.buildQualifiedLogFileName(detailedDescriptor + ABORTLOG_EXTENSION);
							
							// Autoflush is on, so the println below reaches the file at once.
							PrintStream stream = new PrintStream(
												new FileOutputStream(abortLogName), true);

							  // ...write the abort text ... 
								//
								stream.println(rawText);
								

						// This is set only when a file was written. Otherwise the notice stays
						// empty and adds nothing to the dialog.
						abortLogNotice = 
							"<FONT color=\"#0000ff\">Error information has been written to file: " + 
							abortLogName + "</FONT>";

							}
					
					String errorMessage = null;
					if ( throwable instanceof Diagnostic ) {
							errorMessage = ( (Diagnostic) throwable ).getDetailedExplanation(true, 12);
					}
					else {
							errorMessage = throwable.getMessage();
					}
					
					// If the message is null it falls back to toString(), and then to the class
					// name.
					if (errorMessage == null) {
							errorMessage = throwable.toString();
						}
						if (errorMessage == null) {
							errorMessage = throwable.getClass().getName();
						}
					
					
						// ...rewrite the message in a way suitable for HTML display ...
						//    
					errorMessage = errorMessage.replaceAll("\n", "<BR>");
						
						
					// The leading <HTML> makes JOptionPane render the text as HTML, which is why
					// newlines were turned into <BR> above.
					errorMessage = "<HTML>" + 
									 " <B>" + 
									 "A Fatal Error has occurred: " + throwable.getClass().getName() + 
									 "<HR>" + 
									 "<B>" + 
									 errorMessage + 
									 "</B>" + 
									 "<HR>" + 
									 abortLogNotice + 
									 "</B>" + 
								"</HTML>";
					
					
					Toolkit.getDefaultToolkit().beep();
					// The dialog is modal and has no owner window. The exit below waits until the
					// user closes it.
					JOptionPane.showMessageDialog(null, errorMessage, "Fatal Error", JOptionPane.ERROR_MESSAGE);
					
					   }
					   catch(Throwable ignored) {
					   }

						// This is reached whether or not the steps above failed. This handler
						// exits with 99 here and with -10 for an immediate abort.
						System.exit(99);

			}
			
			
			/**
			 * The basic method for aborting an application that needs to ensure that 
			 * the user has seen the ABORT message and has a record of the reason for 
			 * the abort.
			 * 
			 * @param  globalMessage  A short description of the problem that is now 
			 *                        or has recently caused this application to terminate.
			 * @param  detailedDescriptor   The base name of the abort log file, 
			 *                        or NULL if none is to be written.
			 * @param  throwable    The {@code Throwable} object that originally 
			 *                        caused the problem.  Its information will be 
			 *                        included in any record of the error.
			 * @param  immediate    Indicates whether the application should 
			 *                        exit immediately without displaying a 
			 *                        GUI message.
			 * 
			 * @see #handleStartAbort(String,String,Throwable)
			 */
			public void handleAbort(
					String globalMessage, String detailedDescriptor, 
					Throwable throwable, boolean immediate) {
				
					final String ABORTLOG_EXTENSION = ".abort";
					String abortLogName = null;
					
					// The immediate path writes only the stack trace and shows no dialog. It exits
					// through BasicApplicationManager.exit, so the log manager is terminated
					// first.
					if (immediate) {
							
							// ...write the stack trace to a log file ...
							//
							if (detailedDescriptor != null) {
									
								abortLogName = BasicLogManager.buildQualifiedLogFileName(detailedDescriptor + ABORTLOG_EXTENSION);
								try {
									// A failure to write the file is ignored, so the exit still
									// happens.
									throwable.printStackTrace(new PrintStream(
										new FileOutputStream(abortLogName), true));
								}
								catch(Throwable ignored) {
								}		
							}
							
							
							// ...send the abort message to the console ...
							//
							System.out.println(
									"\n\n===============================\n" + 
									globalMessage + "\n" + 
									"===============================\n");
							
							// ...exit without popping up any GUI ...
							//
							exit(-10);
					}
					else {
							
							// Otherwise the full startup-abort path runs, which ends in
							// System.exit.
							handleStartAbort(globalMessage, detailedDescriptor, throwable);
					}

			}
			
			
	}
	
	

}
