package priritec.system.utility;

import java.net.URL;
import java.util.Date;
import java.util.Properties;

/**
 * Defines global helper methods and utilities for doing common error handling
 * tasks, like creating a pretty-printed stack trace error message that can be
 * used in dialogs to present a detailed report of what went wrong.
 *
 */
public class SystemUtility {
	
	//===========================================================================
	//=== API METHODS
	//===========================================================================

	public static String buildReportHeader(String applicationName) {
		String lineSeparator = System.getProperty("line.separator");
		StringBuffer header = null;
		Properties props = null;
		String osInfo = null;
		String jvmInfo = null;
		
		try {
			// A security manager can block the property read, and then both fields show "???". A
			// missing property shows as "null".
			props = System.getProperties();
			osInfo = props.getProperty("os.name") + " " + props.getProperty("os.version");
			jvmInfo = props.getProperty("java.vm.vendor") + " " + props.getProperty("java.vm.name") + " " + props.getProperty("java.vm.version");
		}catch(Exception error) {
			osInfo = "???";
			jvmInfo = "???";
		}
		
		//-- Application Name, Date, Operting System, VM
		header = new StringBuffer();
		// The Date uses its default toString, in the local time zone.
		header.append(applicationName).append(" ").append(new Date()).append(lineSeparator);
		header.append("====================================================================").append(lineSeparator);
		header.append("OS: ").append(osInfo).append(lineSeparator);
		header.append("VM: ").append(jvmInfo).append(lineSeparator);
		header.append("====================================================================").append(lineSeparator);

		return header.toString();
	}

	
	/**
	 * Utility method to return the full URL base path for the location
	 * of the specified resource, as found by this class's class loader.
	 * Eg:
	 * <BR>
	 * <CODE>
	 * SystemUtility.getResourceBasePath("manifest.mf");
	 * </CODE>
	 * <BR>This method converts a resource URL object into a path and returns
	 * the path with the resource filename truncated.
	 * </P>
	 * @param resourceOrFilename The resource or filename that is known to be
	 *            accessible from this class's class loader.
	 * @return URL base path up to the last "/" for resource if successful,
	 *            otherwise null if resource could not be found.
	 */
	public static String getResourceBasePath(String resourceOrFilename) {
		String lineSeparator = System.getProperty("line.separator");
		String urlString = null;
		Class thisClass = null;
		ClassLoader classLoader = null;
		URL url = null;
		
		thisClass = SystemUtility.class;

		//-- GET THE LOCATION OF OUR RESOURCE FILE
		classLoader = thisClass.getClassLoader();
		// The resource is looked up through this class's loader, so it must be visible from that
		// loader.
		url = classLoader.getResource(resourceOrFilename);
		
		if(url == null) {
			return null;
		}
		
		urlString = url.toString();
		
		// The trailing '/' is kept. For example, "file:/a/b/c.txt" gives "file:/a/b/".
		return urlString.substring(0, urlString.lastIndexOf('/')+1);
	}

	
	/**
	 * Format a stack trace for a specified throwable, followed by the
	 * formatted stack traces of its chain of causes.
	 * 
	 */
	public static String formatExceptionWithCause(Throwable error, int maxLines) {
		String lineSeparator = System.getProperty("line.separator");
		StringBuffer fullReport = null;
		Throwable causeError = null;
		
		// Each throwable in the chain gets its own maxLines allowance and a class and message
		// header.
		fullReport = new StringBuffer(formatStackTrace(error, maxLines, true));
		
		//-- If there is a secondary cause error then include this in the report.
		causeError = error.getCause();
		if(causeError != null) {
			fullReport.append(lineSeparator).append("   ---> Caused By: ").append(lineSeparator).append(formatExceptionWithCause(causeError, maxLines));
		}
		
		return fullReport.toString();
	}

	
	/**
	 * Format the stack trace lines for the specified error (up to 9999 lines),
	 * without the error header.
	 */
	public static String formatException(Throwable error) {
		// Passing false drops the class and message header lines.
		return formatStackTrace(error, 9999, false);
	}
	
	
	/**
	 * Format the top of a stack trace, up to the max number of lines.
	 * 
	 */
	public static String formatStackTrace(Throwable error, int maxLines, boolean indentStackTrace) {
		return formatStackTraceRange(error, maxLines, 0, indentStackTrace);
	}
	
	
	/**
	 * Format a stack trace to the specified range.  Stops at the max number of
	 * lines specified and the last line available.
	 * 
	 */
	public static String formatStackTraceRange(Throwable error, int maxLines, int startAt, boolean indentStackTrace) {
		String lineSeparator = System.getProperty("line.separator");
		StackTraceElement[] stackElements = null;
		StringBuffer stackBuffer = null;
		int actualEndLine = 0;
		int last = 0;
		int bufferSize = 0;
		
		stackElements = error.getStackTrace();
		
		// last is inclusive. With startAt 0 and maxLines 5 on a 20-frame trace, frames 0..4 are
		// printed and 15 are reported as trimmed.
		last = startAt + maxLines - 1;
		actualEndLine = stackElements.length - 1;
		// An empty trace, or a startAt past the end, gives "" with no header at all.
		if(startAt > actualEndLine) {
			return "";
		}
		if(last > actualEndLine) {
			last = actualEndLine;
		}
		// The capacity is only an estimate, and the buffer grows as needed.
		if(last <= 10) {
			bufferSize = last * 80;  //estimate for the size
		}else {
			bufferSize = 1024;
		}
		stackBuffer = new StringBuffer(bufferSize);
		
		//-- Throwable and Error Message (make the list a bit cleaner and easier to read).
		if(indentStackTrace) {
			// The flag only adds this header. Frame lines are tab-indented either way.
			stackBuffer.append('\t').append(error.getClass().getName()).append(": ").append(error.getMessage()).append(lineSeparator);
			stackBuffer.append("\t-----------------------------------------------------").append(lineSeparator);
		}

		//-- Actual Stack Trace Lines
		for(int i=startAt; i<=last; i++) {
			stackBuffer.append('\t').append(stackElements[i].toString()).append(lineSeparator);
		}
		
		//-- Report how many lines have been clipped from the list.
		if(actualEndLine > last) {
			stackBuffer.append("\t... ");
			stackBuffer.append("Trimmed last ").append(actualEndLine - last).append(" lines.");
			stackBuffer.append(lineSeparator);
		}

		return stackBuffer.toString();
	}
	

	/**
	 * Returns "true" only if the Virtual Machine is the partular version or later version as of the
	 * specified float value.  Only the leading part of the VM version string is compared.  If the
	 * version cannot be read or parsed, "true" is returned.
	 * 
	 */
	public static boolean isVmVersionAtLeast(float vmVersion) {
		String vmVersionStr = null;
		int next = 0;
		boolean success = true;

		try {
			vmVersionStr = System.getProperty("java.vm.version");
			next = vmVersionStr.indexOf('.');
			next = next + vmVersionStr.indexOf('.', next + 1) - 1;
			vmVersionStr = vmVersionStr.substring(0, next);

			if(Float.parseFloat(vmVersionStr) >= vmVersion) {
				success = true;
			}else {
				success = false;
			}

		}catch(Exception error) {
			// Any failure reading or parsing the property counts as meeting the version.
			success = true;  //assume true if error condition occurs.
		}

		return success;
	}
	
	
	/**
	 * Shortcut method for sleeping the specified number of seconds.
	 * 
	 */
	public static void sleepSeconds(int numSeconds) {
		 try {
			 // numSeconds must be at most 2147483 for the millisecond product to fit in an int.
			 // Negative values and interrupts land in the empty catch and return at once. An
			 // interrupt leaves the thread's interrupted status cleared.
			 Thread.sleep(1000 * numSeconds);
		 }catch(Exception error) {}		
	}
	
	
	/**
	 * Shortcut method for sleeping the specified number of milliseconds.
	 * 
	 */
	public static void sleepMillis(int numMillisSeconds) {
		 try {
			 // Negative values and interrupts return at once through the empty catch, with the
			 // interrupted status cleared.
			 Thread.sleep(numMillisSeconds);
		 }catch(Exception error) {}		
	}	

	
}
