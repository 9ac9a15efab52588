package priritec.system.manage;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import priritec.system.utility.SystemUtility;

/**
 * This is a special version of the Print Stream class that is able to intercept
 * uncaught exception messages and hand them to the application manager.
 *
 */
public class UncaughtExceptionPrintStream extends PrintStream {

	
	//-------------------------------------------------------------------------
	//--- PUBLIC CONSTRUCTOR
	//-------------------------------------------------------------------------

	public UncaughtExceptionPrintStream() {
		// Output goes to System.out as it stands at construction time. Autoflush is on, so each
		// println is written at once.
		super(System.out, true);
	}
	
	public UncaughtExceptionPrintStream(String uncaughtExceptionLogFilePath) throws FileNotFoundException {
		// A null path gives a stream that discards everything. A path that cannot be opened fails
		// here with FileNotFoundException.
		super(openStream(uncaughtExceptionLogFilePath), true);
	}

	
	//-------------------------------------------------------------------------
	//--- INTERCEPT THIS OUTPUT STREAM PRINT CALLS (PUBLIC METHODS)
	//-------------------------------------------------------------------------

	public void println(String text) {
		//-- Ignore printing of normal messages.
	}
	
	/**
	 * Bypass the filtering that we do for regular printing and go directly to the 
	 * normal PrintStream behavior.
	 * 
	 */
	public void printExceptionString(String text) {
		// super.println goes straight to PrintStream and skips the println(String) override above,
		// so this text reaches the stream.
		super.println(text);
	}

	public void println(Object object) {
		Throwable error = null;

		// Only a Throwable triggers the report and the hand-off. The report is written before
		// handleUncaughtError is called. Each throwable in the cause chain is capped at 9999 trace
		// lines.
		if(object instanceof Throwable) {
			error = (Throwable) object;
			super.println("\n*** UNCAUGHT EXCEPTION: " + error.getMessage() + "\n================================================= ");
			super.println(SystemUtility.formatExceptionWithCause(error, 9999));
			BasicApplicationManager.handleUncaughtError(error);
		}else {
			// Other objects are printed normally, whereas plain Strings sent through
			// println(String) are dropped.
			super.println(object);
		}
	}

	
	//-------------------------------------------------------------------------
	//--- HELPER METHODS
	//------------------------------------------------------------------------- 
	
	/**
	 * Basic core method to open an output stream for a specified 
	 * filename.  If the filename is null, an empty (never writes anywhere)
	 * stream will be returned.
	 * 
	 */
	private static OutputStream openStream(String uncaughtExceptionLogFilePath) throws FileNotFoundException {
		
		if(uncaughtExceptionLogFilePath == null) {
			return new UncaughtExceptionPrintStream.NoWriteOutputStream();
		}else {
			return new FileOutputStream(uncaughtExceptionLogFilePath);
		}
	}
	
	
	//-------------------------------------------------------------------------
	//--- PRIVATE INNER CLASS
	//------------------------------------------------------------------------- 
	
	/**
	 * An "empty" output stream class to use when we don't want the Print Stream
	 * to write anywhere.
	 * 
	 */
	private static class NoWriteOutputStream extends ByteArrayOutputStream {
		
		public NoWriteOutputStream() {
			// With zero capacity and every write made a no-op, nothing is ever buffered or kept.
			super(0);
		}
		
		public void write(int b) {
			//-- Do nothing.
		}
		
		public void write(byte[] b) {
			//-- Do nothing.
		}
		
		public void write(byte[] b, int off, int len) {
			//-- Do nothing.
		}
		
	}
	
}
