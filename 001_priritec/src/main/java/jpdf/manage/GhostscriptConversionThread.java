package jpdf.manage;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.print.Doc;
import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Destination;

import jpdf.ability.FileProcessor;

import priritec.system.constant.PlatformConstants;
import priritec.system.utility.SystemUtility;

/**
 * A print job thread that uses Ghostscript to convert PostScript to another format.
 */
abstract class GhostscriptConversionThread extends PrintJobAdministrator.PrintJobThread {

	/**
	 * Is Pdf printing permitted?  Defaults to false.
	 */
	private static boolean pdfPrintingAllowed = false;

	/**
	 * The Ghostscript default TIFF file type.
	 */
	private static GhostscriptPrintingOptions.TiffFileType tiffFileType = null;
	/**
	 * The Ghostscript resolution.
	 */
	private static int tiffImageResolution = 0;
	
	/**
	 * Echo the Ghostscript commands to the command line?
	 */
	private static boolean toEchoGhostscriptCommands = false;
	
	/**
	 * Should the Postscript file be deleted after use.
	 */
	private static boolean toDeletePostscriptFile = true;

	/**
	 * The PostScript file processor.
	 */
	private static FileProcessor postscriptFileProcessor = null;
	
	/**
	 * The destination for the intermediate PostScript file.
	 */
	private final Destination inputDestination;
	/**
	 * The destination for the Ghostscript generated file.
	 */
	private final Destination outputDestination;
	/**
	 * Whether the constructor has set the destinations, so that the thread may start.
	 */
	private boolean constructed;
	
	/**
	 * The name of the Ghostscript printer.
	 */
	private static String ghostscriptPrinterName = null;
	/**
	 * The path to the Ghostscript executable (including trailing path separator).
	 */
	private static String ghostscriptExePath = null;
	/**
	 * The name of the Ghostscript executable.
	 */
	private static String ghostscriptExeName = null;

	/**
	 * A temporary print job finished message.
	 */
	private String finishedMessage = null;
	/**
	 * A temporary print job finished successfully flag.
	 */
	private boolean jobFinishedFlag = false;

	/**
	 * Constructs a GhostscriptConversionThread with the specified attributes.
	 * The job is printed to the Ghostscript printer rather than the specified print service.
	 * @param jobName The name of the print job.
	 * @param documentObject The document object.
	 * @param printService The requested print service (not used).
	 * @param attributes The printing attributes.
	 * @param documentReference A reference to a Doc or an InputStream.
	 * @param opts The print job options.
	 */
	public GhostscriptConversionThread(
			final String jobName, 
			final Object documentObject, 
			final PrintService printService, 
			final PrintRequestAttributeSet attributes, 
			final Doc documentReference, 
			final PrintManager.PrintJobOptions opts) {
		// lookupGhostscriptPrinter throws IllegalStateException unless
		// prepareForGhostscriptPrinting has set a printer name, so the job is always sent to the
		// Ghostscript printer and never to the requested service.
		super(
				jobName, 
				documentObject,
				lookupGhostscriptPrinter(), 
				withPostscriptDestination(attributes), 
				documentReference,
				opts);
		// super.attributes is the copy made by withPostscriptDestination, so this is the
		// intermediate .ps destination.
		this.inputDestination = (Destination)  super.attributes.get(Destination.class);
	    // The caller's attributes still hold the original destination, which becomes the
	    // Ghostscript output file.
	    this.outputDestination = (Destination) attributes.get(Destination.class);
	    // Set only after both destinations are assigned; run reads them, so the thread must not
	    // start before this point.
	    this.constructed = true;
	    start();
 	}

	/**
	 * Starts the thread once the constructor has set the destinations
	 * (the superclass starts it from its own constructor).
	 */
	public synchronized void start() {
		// The superclass constructor calls start() before the fields above are set; constructed is
		// still false then, so that call does nothing and the real start happens at the end of
		// this constructor.
		if (constructed) {
			super.start();
		}
	}

	/**
	 * Retrieve the Ghostscript default TIFF file type.
	 * @return the type.
	 */
	public static GhostscriptPrintingOptions.TiffFileType getTiffFileType() {
		return tiffFileType;
	}

	/**
	 * Retrieve the Ghostscript default TIFF resolution in dpi.
	 * @return the resolution.
	 */
	public static int getTiffImageResolution() {
		return tiffImageResolution;
	}

	public static boolean isPdfPrintingAllowed() {
		return pdfPrintingAllowed;
	}

	/**
	 * Should the Postscript file be deleted after use?
	 * @return the value of the flag.
	 */
	public static boolean isToDeletePostscriptFile() {
		return toDeletePostscriptFile;
	}

	/**
	 * Should the Ghostscript commands be echoed to the command line?
	 * @return the value of the flag.
	 */
	public static boolean isToEchoGhostscriptCommands() {
		return toEchoGhostscriptCommands;
	}

	/**
	 * Assigns printing parameters required for Ghostscript conversion.
	 * @param options the options.
	 * @throws Exception if the options are invalid.
	 */
	public static void prepareForGhostscriptPrinting(
			final GhostscriptPrintingOptions options) 
			throws Exception {
	    	String gsExePath= options.ghostscriptExePath;
	    	String gsExeName = options.ghostscriptExeName;
            final String gsPrinterName = options.ghostscriptPrinterName;
            String errMsg = null;
            // PDF printing is switched off first, so any validation failure below leaves it
            // disabled. Every other setting keeps its previous value, because they are assigned
            // only after all checks pass.
            setPdfPrintingAllowed(false);
            if (gsPrinterName == null) {
            	throw new Exception("The Ghostscript printer name must be specified.");
            } else if (options.tiffImageResolutionDpi < 72 || options.tiffImageResolutionDpi > 600) {
            	// Both limits are inclusive: 72 and 600 dpi are accepted.
            	throw new Exception("The TIFF Image Resolution must be between 72 and 600.");
            } else {
	    		// determine the Ghostscript executable name
		    	if (gsExeName == null) {
		    		// A null name falls back to the platform's console executable name.
		    		gsExeName= (PlatformConstants.isWindows ? "gswin32c.exe" : "gs");
		    	}
			    if (gsExePath != null) {
			    	// check that it ends with a path separator
			    	final int len = gsExePath.length();
			    	final char lastChar=gsExePath.charAt(len-1);
			    	if (lastChar != '/' && lastChar != '\\') {
			    		// Example: "/usr/local/bin" becomes "/usr/local/bin/", so
			    		// gsExePath+gsExeName forms a full file path.
			    		gsExePath += File.separator;
			    	}
			    	final File gsExeFile = new File(gsExePath+gsExeName);
			    	if (! gsExeFile.exists()) {
		            	errMsg="The Ghostscript executable does not exist: "+gsExeFile;
		            	throw new Exception(errMsg);
		            }
            	} else {
                	// assume the Ghostscript executable is in the default path
	            	gsExePath = "";
            	}
                // The lookup includes unregistered services, so calling this again after the
                // printer has been unregistered still succeeds.
                final PrintService printService = PrintServiceRegistry.lookupPrintServiceEvenIfUnregisted(gsPrinterName);
    			if (printService == null) {
		        	errMsg="The Ghostscript printer does not exist: "+gsPrinterName;
		        	throw new Exception(errMsg);
    			}
                if (options.toUnregisterPrinter) {
                	// This hides the Ghostscript printer from normal lookups;
                	// lookupGhostscriptPrinter can still find it.
                	PrintServiceRegistry.unregisterPrintService(gsPrinterName);
                }
            	setGhostscriptPrinterName(gsPrinterName);
            	setGhostscriptExePath(gsExePath);
            	setGhostscriptExeName(gsExeName);
            	setPdfPrintingAllowed(options.toAllowPdfPrinting);
            	setTiffFileType(options.tiffFileType);
            	setTiffImageResolution(options.tiffImageResolutionDpi);
            	setToEchoGhostscriptCommands(options.toEchoGhostscriptCommands);
            	setToDeletePostscriptFile(options.toDeletePostscriptFile);
            	setPostscriptFileProcessor(options.postscriptFileProcessor);
            }
	}

	/**
	 * Executes Ghostscript on the job which is primarily a PostScript file.
	 */
	public void run() {
		// Checked before super.run, so nothing is printed when PDF printing is not allowed.
		if (! isPdfPrintingAllowed()) {
			throw new IllegalStateException("PDF Printing is not allowed.");
		}
		// Invoke super class behavior.
		super.run();
		boolean success = false;
		// delete the intermediate PostScript file
		final File psFile = new File(this.inputDestination.getURI());
		if (isPrintJobCancelled()) {
			if (psFile.exists()) {
				// A cancelled job has its .ps file deleted regardless of isToDeletePostscriptFile.
				deleteFileWithRetry(psFile);
			}
			super.closeStatusDialog();
			super.informObserversJobFinished(false, PrintJobMessenger.getCanceledJobMsg());
			return;
		}
		// process the job
		success = runGhostscriptConversion();
		// After a failed conversion the PostScript file is kept.
		if (success) {
			if (isToDeletePostscriptFile()) {
				deleteFileWithRetry(psFile);
			}
		}
		// close the dialog (parent behavior)
		super.closeStatusDialog();
        // Observers are told only if super.run reported a result. Otherwise none is sent.
        if (finishedMessage != null) {
			// Added before notifying, so the reported attributes point to the generated file
			// rather than the .ps file.
			super.attributes.add(this.outputDestination);
       		// Success needs both the printing step and the conversion. A failed conversion
       		// replaces the stored message with the generic failure message.
       		super.informObserversJobFinished(success && jobFinishedFlag, success ? finishedMessage : PrintJobMessenger.getFailedJobMsg());
        }
	}

	/**
	 * Specifies whether the PostScript file should be deleted after use.
	 * @param toDeletePostscriptFile the toDeletePostscriptFile to set
	 */
	public static void setToDeletePostscriptFile(boolean toDeletePostscriptFile) {
		GhostscriptConversionThread.toDeletePostscriptFile = toDeletePostscriptFile;
	}

	/**
	 * Configures Ghostscript to echo its commands to the command line.
	 * @param toEchoGhostscriptCommands the toEchoGhostscriptCommands to set
	 */
	public static void setToEchoGhostscriptCommands(
			boolean toEchoGhostscriptCommands) {
		GhostscriptConversionThread.toEchoGhostscriptCommands = toEchoGhostscriptCommands;
	}

	/**
	 * This thread is responsible for closing the status dialog - so do nothing here.
	 */
	protected void closeStatusDialog() {
	}

	/**
	 * Temporarily store the job finished message and the job finished flag.
	 * The observers are told once the Ghostscript conversion has succeeded or failed.
	 */
	protected void informObserversJobFinished(
			final boolean jobFinished, final String message) {
		// temporarily store the job status until the Ghostscript conversion is done
		this.jobFinishedFlag = jobFinished;
		this.finishedMessage = message;
	}

	protected abstract String getGhostscriptOuputDeviceName();
	protected abstract String[] getGhostscriptConversionOptions();

	/**
	 * Builds the list of arguments for the Ghostscript conversion.
	 * @param sourceFile the PostScript file to convert.
	 * @return the command line arguments.
	 */
	private String[] buildGhostscriptArguments(File sourceFile) {
		List<String> args = new ArrayList<String>(16);
		final String[] convertionArgs = getGhostscriptConversionOptions();
		
		// getPath decodes the URI, so percent escapes such as %20 become plain characters.
		String destinationPath = this.outputDestination.getURI().getPath();
		String sourcePath = sourceFile.getPath();
		final String exePath = getGhostscriptExePath();
		final boolean isWin = PlatformConstants.isWindows;
		if (isWin) {
			// remove the leading '/' characters
			if (destinationPath.charAt(0)=='/') {
				destinationPath=destinationPath.substring(1);
			}
			if (sourcePath.charAt(0)=='/') {
				sourcePath=sourcePath.substring(1);
			}
		}
		// add the fixed command options
		args.add(exePath+getGhostscriptExeName());
		args.add("-q"); // quiet startup
		args.add("-dSAFER");
		args.add("-dNOPAUSE");
		args.add("-dBATCH");
		// '#' takes the place of '=' in the -s and -d switches, as in the subclass options.
		args.add("-sDEVICE#"+getGhostscriptOuputDeviceName());
		args.add("-sOutputFile#"+destinationPath);
		// add the variable command options
		for (int i=0; i<convertionArgs.length; i++) {
			args.add(convertionArgs[i]);
		}
		// "-f" ends the option list, so the next argument is read as the input file.
		args.add("-f");
		// add the source file name
		args.add(sourcePath);
		return args.toArray(new String[0]);
	}

	/**
	 * Retrieve the directory containing the Ghostscript libraries
	 * @return the directory, or null (indicating the default) if it could not be determined.
	 */
	private File getLibraryDirectory() {
		File returnValue = null;
		if (PlatformConstants.isWindows && getGhostscriptExePath().length() > 0) {
			// The exe path ends with a separator, so "C:\gs\bin\" becomes "C:\gs\bin\..\lib", the
			// lib directory beside bin. A null result makes exec use the current working
			// directory.
			String libPath = getGhostscriptExePath()+"..\\lib";
			returnValue = new File(libPath);
		}
		return returnValue;
	}

	/**
	 * Executes Ghostscript with the initializing arguments and the PostScript document reference.
	 * @return true if the conversion succeeded.
	 */
	private boolean runGhostscriptConversion() {
		InputStream gsOut= null;
		boolean returnValue = false;
		// Are we using the option to process the PostScript file?
		final FileProcessor copier = getPostscriptFileProcessor();
	    File workingDirectory = getLibraryDirectory();
		Process p = null;
		ErrorOutputGobbler errorGobbler = null;
		int retCode = 0;
		final boolean toEcho = isToEchoGhostscriptCommands();
		try {
			// determine the file to convert
			File sourceFile = new File(this.inputDestination.getURI());
			// The processor may return a different file; that file is converted, but run still
			// deletes only the original .ps file.
			if (copier != null) {
				// process the input file
				sourceFile = copier.processFile(sourceFile);
			}
			// Generate the Ghostscript command strings.
			final String[] command = buildGhostscriptArguments(sourceFile);
			// assign the initial message
			final String message=ResourceAdministrator.getLocalizedString("pdfConversion.starting");
			PrintJobAdministrator.updatePrintJobStatus(message);
			if (toEcho) {
				System.out.print("\n  >>>Ghostscript\n   ");
				for (int i=0; i<command.length; i++) {
					System.out.print(command[i]+" ");
				}
				System.out.println();
				if (workingDirectory != null) {
					System.out.println("  >>>Ghostscript Working Directory: "+workingDirectory);
				}
				System.out.println();
			}
			// Open a Process for the Ghostscript executable.
			p = Runtime.getRuntime().exec(command, null, workingDirectory);
			// Process the error stream in a separate thread.
			errorGobbler=new ErrorOutputGobbler(p.getErrorStream());
			errorGobbler.start();
			// Process the standard output within this thread
			gsOut=p.getInputStream();
			readGhostscriptOutput(gsOut, toEcho);
			// Wait for the Ghostscript executable to exit and retrieve the return code.
			retCode = p.waitFor();
			// Is the return code good?
			returnValue = (retCode == 0);
			if (! returnValue) {
				// Something went wrong in the Ghostscript executable.
		    	String errMsg=ResourceAdministrator.getLocalizedString("pdfConversion.failedReturnCode")+": "+retCode;
	    		final StringBuffer err = errorGobbler.getOutput();
	    		if (err.length() > 0) {
	    			errMsg += "\n "+err;
	    		}
	    		// Thrown so the failure takes the same catch path as launch or I/O errors.
	    		throw new Exception(errMsg);
			} else {
				// All is well!
				PrintJobAdministrator.updatePrintJobStatus(ResourceAdministrator.getLocalizedString("pdfConversion.completed"));
			}
		} catch (Exception ex) {
			PrintJobAdministrator.updatePrintJobStatus(ResourceAdministrator.getLocalizedString("pdfConversion.failed"));
			handleThrowable(ex);
			// causes job finished flag to be false
			returnValue = false;
		}
		return returnValue;
	}

	/**
	 * Copies the request attributes and sets the destination to a PostScript file.
	 * @return the modified attribute set.
	 */
    private static PrintRequestAttributeSet withPostscriptDestination(final PrintRequestAttributeSet sourceAttributes) {
        // clone the request attributes
        final PrintRequestAttributeSet targetAttributes = new HashPrintRequestAttributeSet(sourceAttributes);
        final Destination psDestination = createPostscriptDestination(targetAttributes);
        targetAttributes.add(psDestination);
        return targetAttributes;
    }

    /**
     * Creates a PostScript destination from the destination in the specified attributes.
     */
    private static Destination createPostscriptDestination(
    		final PrintRequestAttributeSet attributes) {
        Destination returnValue = null;
    	final Destination destination = (Destination) attributes.get(Destination.class);
    	// determine the original source and add a PostScript file extension
    	String filePath = destination.getURI().toString();
    	String psDestinationName = null;
    	// Replace any file extension of the destination.
    	final int ix = filePath.lastIndexOf('.');
    	if (ix > 0) {
    		psDestinationName = filePath.substring(0, ix)+".ps";
    	} else {
        	// append a .ps to the file path
        	psDestinationName=filePath+".ps";
    	}
    	try {
    		returnValue =  new Destination(new URI(psDestinationName));
    	} catch (Exception e) {
    		// Not the best behavior!  May cause a NullPointerException later.
    		PrintManager.handleException(e);
    	}
        return returnValue;
    }

	/**
	 * Deletes the specified file with retry options.
	 * @param psFile the file to delete.
	 * @return true if successful.
	 */
	private boolean deleteFileWithRetry(File psFile) {
		boolean returnValue = false;
		int i = 0;
		// Up to 40 tries at 200 ms each, about 8 seconds. The sleep comes before every try,
		// including the first.
		final int MAX_ATTEMPTS = 40;
		for (i=0; i<MAX_ATTEMPTS && ! returnValue; i++) {
			SystemUtility.sleepMillis(200);
			if (psFile.delete()) {
				returnValue = true;
				break;
			}
		}
		return returnValue;
	}

    /**
     * Retrives the name of the Ghostscript executable.
     * @return the name
     */
    private static String getGhostscriptExeName() {
    	return ghostscriptExeName;
    }

    
	/**
	 * Retrives the name/path of the Ghostscript executable.
	 * @return the name/path
	 */
	private static String getGhostscriptExePath() {
		return ghostscriptExePath;
	}

	/**
	 * Retrieves the name of the Ghostscript printer.
	 * @return the name
	 */
	private static String getGhostscriptPrinterName() {
		return ghostscriptPrinterName;
	}

	/**
	 * Determines the file processor for the PostScript temporary file.
	 * @return thre processor, if any.
	 */
    private static FileProcessor getPostscriptFileProcessor() {
    	return GhostscriptConversionThread.postscriptFileProcessor;
    }

    /**
     * Looks up the Ghostscript printer even if it has been unregistered.
     * @return the printer
     */
    private static PrintService lookupGhostscriptPrinter() {
    	final String gsPrinterName= getGhostscriptPrinterName();
		if (gsPrinterName == null) {
			throw new IllegalStateException("The name of Ghostscript Printer has not been specified.");
		}
		// lookup the printer - even if it was previously unregistered
		final PrintService returnValue = PrintServiceRegistry.lookupPrintServiceEvenIfUnregisted(gsPrinterName);
		if (returnValue == null) {
			throw new IllegalStateException("Could not lookup Ghostscript Printer: "+gsPrinterName);
		}
		return returnValue;
    }

	/**
	 * Reads the output of the Ghostscript executable and reports short lines as job status.
	 * @param gsOut the input stream from the Ghostscript executable
	 * @param echoToCommandLine whether to echo the output to the command line.
	 * @throws IOException if reading fails.
	 */
	private void readGhostscriptOutput(
			final InputStream gsOut, 
			final boolean echoToCommandLine) 
			throws IOException {
		final String message=ResourceAdministrator.getLocalizedString("pdfConversion.inProgress");
		String line = null;
		BufferedReader stdIn = null;
		stdIn = new BufferedReader(new InputStreamReader(gsOut));
		while ((line = stdIn.readLine()) != null) {
			if (echoToCommandLine) {
				System.out.println("   GS: "+line);
			}
			// extract special strings - such as [PST_WARNING]
			if (line.startsWith("%%[")) {
				final int jx=line.indexOf(']');
				if (jx > 0) {
					line = line.substring(3, jx);
				}
			}
			// Only lines shorter than 22 characters are shown as status. Longer lines are skipped
			// but still echoed.
			if (line.length() < 22) {
				// assign the active message
				PrintJobAdministrator.updatePrintJobStatus(message+" "+line);
			}
		}
		if (echoToCommandLine) {
			System.out.println();
		}
		return;
	}

	private static void setGhostscriptExeName(String ghostscriptExeName) {
		GhostscriptConversionThread.ghostscriptExeName = ghostscriptExeName;
	}
	private static void setGhostscriptExePath(String ghostscriptExePath) {
		GhostscriptConversionThread.ghostscriptExePath = ghostscriptExePath;
	}
	private static void setGhostscriptPrinterName(String ghostscriptPrinterName) {
		GhostscriptConversionThread.ghostscriptPrinterName = ghostscriptPrinterName;
	}
	private static void setPdfPrintingAllowed(boolean pdfPrintingAllowed) {
		GhostscriptConversionThread.pdfPrintingAllowed = pdfPrintingAllowed;
	}
	private static void setPostscriptFileProcessor(FileProcessor postscriptFileProcessor) {
		GhostscriptConversionThread.postscriptFileProcessor = postscriptFileProcessor;
	}

	private static void setTiffFileType(GhostscriptPrintingOptions.TiffFileType tiffFileType) {
		GhostscriptConversionThread.tiffFileType = tiffFileType;
	}

	private static void setTiffImageResolution(int tiffImageResolution) {
		GhostscriptConversionThread.tiffImageResolution = tiffImageResolution;
	}

	/**
	 * Fires a gobbling thread on the error output of the Ghostscript executable.
	 */
	private class ErrorOutputGobbler extends Thread {
		private InputStream input;
		/**
		 * A StringBuffer, because this thread appends while the conversion thread reads it.
		 */
		private StringBuffer output = new StringBuffer(64);
		private ErrorOutputGobbler(InputStream input) {
			this.input = input;
		}
		public void run()  {
			String line = null;
			try {
				BufferedReader au=new BufferedReader(new InputStreamReader(input));
				while ((line=au.readLine()) != null){
					output.append(line+'\n');
				}
			} catch (IOException ex) {
			    handleJobException(ex, "An error occured processing the Ghostscript output.", true, true);
			}
		}
		private StringBuffer getOutput() {
			return this.output;
		}
	}

}
