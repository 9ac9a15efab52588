package priritec.system.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import priritec.gui.manage.MessageDialogs;
import priritec.system.manage.ApplicationException;
import priritec.system.manage.BasicApplicationManager;
import priritec.system.manage.UncaughtExceptionPrintStream;
import priritec.system.utility.SystemUtility;

/**
 * <p>A class capable of writing various kinds of messages to a log file. 
 * A typical use would involve calling the 
 * {@link #initialize BasicLogManager.initialize} and
 * {@link #terminate BasicLogManager.terminate}
 * methods at the start and end of program execution, respectively.</p>
 * 
 * <p>In case of serious failure, the method {@link #logUncaughtException} may be used
 * to record an uncaught exception to the log, and possibly show it to
 * the user.</p>
 */
public class BasicLogManager
{
    /**
     * Null until openLogFile succeeds. Until then, each write fails and is reported in an error
     * dialog.
     */
    private static PrintStream logStream = null;
    private static String logFileName = null;
    /**
     * Empty means names are relative to the current directory; otherwise the path always ends in a
     * separator, so a file name can be appended directly.
     */
    private static String logFilePath = "";
    private static boolean initialized = false;
    private static boolean showUncaughtExceptionToUser = false;
    /**
     * The times of the last three uncaught exceptions, oldest at index 0 once three have been
     * seen. exceptionCount keeps counting past 3.
     */
    private static long[] recentExceptionTimes = new long[3];
    private static int exceptionCount = 0;

    /**
     * Builds a properly qualified name for a log file given 
     * the <code>name</code> of the file.
     * 
     * @param name a simple name (without path info or extension)
     * @return a fully qualified file name
     */
    public static String buildQualifiedLogFileName(String name)
    {
        // For example, path "/tmp/logs/" and name "app" give "/tmp/logs/app.log"; an empty path
        // gives "app.log".
        return getLogFilePath() + name + ".log";
    }
    
    /**
     * Flushes any recently logged activity to the log file by simply
     * closing and reopening the log file.
     */
    public static void flushLogFile()
    {
    	// Reopens in append mode, so content already written is kept. Nothing is reopened if there
    	// was no stream or if closing failed. The file reopened is the one fixed at initialize,
    	// even if setLogFilePath was called since.
    	if (closeLogFile())
            openLogFile(getLogFileName(), true);
    }
    
    /**
     * Accessor for the current path to the log folder where log files
     * are written.
     * 
     * @return the path info (may be the empty string)
     */
    public static String getLogFilePath()
    {
        return logFilePath;
    }

    /**
     * Initializes the log manager.
     */
    public static void initialize()
    {
        initialize(null, null);
    }
    
    /**
     * Initializes the log manager.
     * 
     * @param logFileBaseName the commonly used name for log files created by
     *                        the log manager (without path info; may be
     *                        <code>null</code> to accept the default)
     * @param executableName  the descriptive name of the application (for log
     *                        headers; may be <code>null</code> to accept the 
     *                        default)
     */
    public static void initialize(String logFileBaseName, String executableName)
    {
        if (logFileBaseName == null)
        	logFileBaseName = "BasicLogManager";
        // Opened without append, so each initialize overwrites the previous log of the same name.
        // setLogFilePath only has an effect if it is called before this.
        openLogFile(setLogFileName(logFileBaseName), false);
        if (executableName == null)
        	executableName = "Basic Log Manager";
        writeLogLine(SystemUtility.buildReportHeader(executableName));
        // Set only after the header is written. Until then, logging an exception hands it to
        // abortStart.
        initialized = true;
    }
    
    /**
     * Determines whether the log manager has been initialized.
     * 
     * @return {@code true} if the log manager has been initialized;
     *         {@code false} otherwise
     */
    public static boolean isInitialized()
    {
        return initialized;
    }

    /**
     * Predicate with value {@code true} iff uncaught exceptions should
     * be shown to the user.
     * 
     * @return the showUncaughtExceptionToUser
     */
    public static boolean isToShowUncaughtExceptionToUser()
    {
        return showUncaughtExceptionToUser;
    }

    /**
     * Equivalent to <code>logException(t, true)</code>.
     * 
     * @param t a throwable to add to the log file
     */
    public static void logException(Throwable t)
    {
        logException(t, true);
    }

    /**
     * <p>Writes details of the given exception to the log (useful where
     * the user should be shown a customized explanation of the error, 
     * but technical information should also be saved for later 
     * analysis).</p>
     * 
     * <p>Both the message and complete stack trace for the throwable
     * are written to the log. Furthermore, if the throwable is an
     * instance of <code>ApplicationException</code>, then the detailed
     * explanation, if it is provided, is also written to the log.</p>
     * 
     * @param t      a throwable to add to the log file
     * @param report whether it is appropriate to report the exception 
     *               (using a message dialog) in addition to adding it to 
     *               the log file; <code>false</code> generally indicates that 
     * 				 the user has been supplied some other more meaningful 
     * 				 feedback information
     */
    public static void logException(Throwable t, boolean report)
    {
        logThrowable(t, "*** SYSTEM ERROR: ", false);
        if (report)
            showException(t);
    }

    /**
     * Writes the given message to the log file.
     * 
     * @param str a message about a system event of note
     */
    public static void logMessage(String str)
    {
        writeLogLine(str);
    }

    /**
     * <p>Logs to the log file information about an uncaught exception.</p>
     * 
     * <p>The message and complete stack trace for the throwable
     * are written to the log. Furthermore, if the throwable is an
     * instance of <code>ApplicationException</code>, then the detailed
     * explanation, if it is provided, is also written to the log.</p>
     * 
     * <p>If such errors occur frequently, they are eventually shown to 
     * the user.</p>
     * 
     * @param t a throwable to add to the log file
     */
    public static void logUncaughtException(Throwable t)
    {
        // The time is recorded first, so this exception counts towards the
        // three-within-ten-minutes rule.
        recordExceptionTime(t);
        logThrowable(t, "*** UNCAUGHT EXCEPTION: ", true);
        // While the application manager is not initialized, the uncaught exception is handed to
        // abortStart after logging.
        if (!BasicApplicationManager.isInitialized())
        	BasicApplicationManager.abortStart("BasicLogManager", t);
        if (shouldShowUncaughtDialog(t))
            MessageDialogs.showErrorDialog(t);
    }
    
    /**
     * Mutator for the path to the log folder where log files are written
     * (the folder is created if it does not exist).
     * 
     * @param logFilePath the new path to the log folder (<code>null</code>,
     *                    "." and the empty string are equivalent to the current 
     *                    directory)
     * @throws IOException if the path is not null or empty, and yet does 
     *                     not refer to a directory
     */
    public static void setLogFilePath(String logFilePath) throws IOException
    {
    	File logFileFolder = null;
    	
    	// null, "" and "." all give the empty path, so later log files go to the current
    	// directory.
    	if (logFilePath == null)
    		BasicLogManager.logFilePath = "";
    	else if (logFilePath.equals("") || logFilePath.equals("."))
    		BasicLogManager.logFilePath = "";
    	else
    	{
        	logFileFolder = new File(logFilePath);
        	// mkdir creates only the last folder. If a parent is missing it creates nothing, and
        	// the isDirectory test below then throws IOException.
        	if (!logFileFolder.exists())
        		logFileFolder.mkdir();
        	if (!logFileFolder.isDirectory())
        		throw new IOException("Invalid Log File directory path: " +
        							  logFilePath);
        	BasicLogManager.logFilePath = logFileFolder.getAbsolutePath();
        	// A trailing separator is added when missing; for example, "logs" in "/home/u" becomes
        	// "/home/u/logs/".
        	if (BasicLogManager.logFilePath.charAt(BasicLogManager.logFilePath.length() - 1) !=
        		File.separatorChar)
        		BasicLogManager.logFilePath += File.separatorChar;
    	}
    }
    
    /**
     * Mutator for the predicate        
     * {@link #isToShowUncaughtExceptionToUser isToShowUncaughtExceptionToUser}.
     * 
     * @param newShowColumnValues the new predicate value
     */
    public static void setToShowUncaughtExceptionToUser(boolean newShowColumnValues)
    {
        showUncaughtExceptionToUser = newShowColumnValues;
    }

    /**
     * Closes the log file (and thereby terminates the log process).
     */
    public static void terminate()
    {
        closeLogFile();
    }

    /**
     * Returns a string containing the current stack trace. Useful for 
     * debugging purposes. The <code>stackDepth</code> argument controls 
     * how much of the stack is returned.
     * 
     * @param stackDepth number of elements of the current stack
     *                   to include
     * @return the current stack trace as a string
     */
    protected static String getTraceString(int stackDepth)
    {
        // The Exception is created only to capture the current stack; it is never thrown.
        return SystemUtility.formatStackTraceRange(new Exception(), 9999, stackDepth, false);
    }
    
    /**
     * Writes the given message to a "debug" log file. Useful for 
     * debugging code; should be <b>avoided in code that is actually
     * deployed to end users</b>.
     * 
     * @param message the message to be logged
     */
    protected static void logDebugMessage(String message)
    {
        BasicLogManager.writeLogLine(message);
    }

    /**
     * Closes the currently open log file.
     * 
     * @return <code>true</code> if the log file was closed;
     *         <code>false</code> otherwise
     */
	private static boolean closeLogFile()
	{
		PrintStream logStream = null;
		boolean success = false;
		
	    logStream = getLogStream();
		// Returns false both when no stream was open and when closing threw. The cached stream is
		// not cleared here.
		if (logStream != null)
        	try
        	{
        		logStream.close();
        		success = true;
        	}
        	catch (Exception e)
        	{
                showException(createLogError("Could not close log file.", e));
        	}
		
		return success;
	}

	private static ApplicationException createLogError(String systemMessage, Exception e)
	{
		return ApplicationException.createCriticalError(e, systemMessage);
	}
	
    /**
     * Returns a string containing the stack trace of the given exception.
     * 
     * @param t the throwable whose stack trace is desired
     * @return the stack trace as a string
     */
    private static String getStackTraceString(Throwable t)
    {
        return SystemUtility.formatExceptionWithCause(t, 9999);
    }
    
    /**
     * Accessor for the cached log stream.
     * 
     * @return the log stream
     */
    private static PrintStream getLogStream()
    {
		return logStream;
	}

	/**
     * Accessor for the name of the current log file.
     * 
     * @return the log file name
     */
    private static String getLogFileName()
    {
        return logFileName;
    }
    
    /**
     * Predicate with value {@code true} iff an uncaught exception dialog box
     * is appropriate.
     * 
     * @param  t the most recent (uncaught exception) throwable received
     * @return {@code true} if an uncaught exception dialog box is appropriate;
     *         {@code false} otherwise
     */
    private static boolean shouldShowUncaughtDialog(Throwable t)
    {
        // Once set, showUncaughtExceptionToUser stays true, so every later uncaught exception is
        // shown. For example, exceptions at minutes 0, 4 and 9 set it on the third (9 minutes
        // apart, under the 600000 ms limit). At minutes 0, 4 and 11 they do not, but a fourth at
        // minute 12 compares 4 with 12 and sets it.
        if (showUncaughtExceptionToUser)
        	// unconditionally
            return true;
    	else if (exceptionCount < 3)
    		// not enough exceptions yet
    		return false;
    	else if (recentExceptionTimes[2] - recentExceptionTimes[0] < 600000)
        	// yes, if the last three occurred within ten minutes
    		showUncaughtExceptionToUser = true;
        return showUncaughtExceptionToUser;
    }

    /**
     * Writes details of the given throwable to the log (useful where
     * the user should be shown a customized explanation of the error, 
     * but technical information should also be saved for later 
     * analysis).
     * 
     * @param t      a throwable to add to the log file
     * @param prefix a prefix to be prepended to the first line of the
     *               output (must not be <code>null</code>)
     * @param uncaughtThrowable whether this throwable is an uncaught throwable
     */
    private static void logThrowable(Throwable t, String prefix, boolean uncaughtThrowable)
    {
        // This holds the line separator, which goes between the parts of the entry.
        String fileSeparator = System.getProperty("line.separator");
        StringBuffer longMessage = null;
        ApplicationException ae = null;
        String explanation = null;
        String message = null;
        
    	if (!isInitialized())
    		BasicApplicationManager.abortStart("BasicLogManager", t);
    	
    	// A null message appears as "null" after the prefix.
    	longMessage = new StringBuffer(fileSeparator + prefix + t.getMessage());
        if (t instanceof ApplicationException)
        {
            ae = (ApplicationException) t;
            explanation = ae.getDetailedExplanation();
            if (explanation != null)
                longMessage.append(fileSeparator + explanation);
        }
        longMessage.append(fileSeparator + "================================================= " +
        				   fileSeparator + getStackTraceString(t));
        
        // log the message
        message = longMessage.toString();
        writeLogLine(message);
        // The exact class is compared, so subclasses of UncaughtExceptionPrintStream are excluded.
        // Uncaught throwables are never echoed here.
        if (!uncaughtThrowable && System.err.getClass() == UncaughtExceptionPrintStream.class)
            ((UncaughtExceptionPrintStream) System.err).printExceptionString(message);
    }

    /**
     * Write a message to the log.
     * 
     * @param message a string to write
     */
    private static void writeLogLine(String message)
    {
        PrintStream out = null;
        String newline = System.getProperty("line.separator");
        
        out = getLogStream();
        try
        {
            // A null stream (log not yet opened) or any other exception here is reported through
            // an error dialog and not rethrown.
            out.print(message + newline);
        }
        catch (Exception e)
        {
            showException(createLogError("Could not write to log file.", e));
        }
    }

	private static void openLogFile(String logFileName, boolean append)
	{
        try
        {
            // Auto-flush is on, so each message reaches the file when its line separator is
            // written.
            PrintStream logStream = new PrintStream(new FileOutputStream(logFileName, append), true);
            setLogStream(logStream);
        	}
        	catch (IOException e)
        	{
                // On failure the previously cached stream is kept.
                showException(createLogError("Could not open log file.", e));
        	}
	}
	
    /**
	 * Mutator for the cached log stream.
	 * 
	 * @param logStream the log stream
	 */
	private static void setLogStream(PrintStream logStream)
	{
		BasicLogManager.logStream = logStream;
	}
	
	/**
     * Mutator for the name of the current log file.
     * 
     * @param logFileName the simple log file name
     * @return the fully qualified log file name
     */
    private static String setLogFileName(String logFileName)
    {
    	// The fully qualified name is stored so that flushLogFile reopens exactly the same file.
    	BasicLogManager.logFileName = buildQualifiedLogFileName(logFileName);
    	return BasicLogManager.logFileName;
    }

	/**
     * Shows an exception to the user in a message dialog box.
     * 
     * @param t a throwable to report to the user
     */
    private static void showException(Throwable t)
    {
        MessageDialogs.showExceptionDialog(t);
    }
    
    private static void recordExceptionTime(Throwable t)
    {
        // The first three times fill the slots in order.
        if (exceptionCount < 3)
        	recentExceptionTimes[exceptionCount] = System.currentTimeMillis();
        else
        {
        	// After that, the oldest time is shifted out so that indexes 0 to 2 always hold the
        	// last three, oldest first.
        	recentExceptionTimes[0] = recentExceptionTimes[1];
        	recentExceptionTimes[1] = recentExceptionTimes[2];
        	recentExceptionTimes[2] = System.currentTimeMillis();
        }
        exceptionCount++;
    }

}
