package jpdf.manage;

import javax.print.Doc;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

/**
 * Provides a job thread that uses Ghostscript to produce PDF.
 *
 */
class PdfPrintJobThread extends GhostscriptConversionThread {

	/**
	 * Construct a PdfPrintJobThread with the specified parameters.
	 * @param jobName The name of the print job.
	 * @param documentObject The document object.
	 * @param printService The requested print service.
	 * @param attributes The printing attributes.
	 * @param documentReference A reference to a Doc or an InputStream.
	 * @param opts The print job options.
	 */
	public PdfPrintJobThread(
			final String jobName, 
			final Object documentObject, 
			final PrintService printService, 
			final PrintRequestAttributeSet attributes, 
			final Doc documentReference, 
			final PrintManager.PrintJobOptions opts) {
		// The requested print service is passed on but not used; the superclass prints to the
		// Ghostscript printer.
		super(	
				jobName, 
				documentObject,
				printService, 
				attributes, 
				documentReference,
				opts);
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		if (! isPdfPrintingAllowed()) {
			throw new IllegalStateException("PDF Printing is not allowed.");
		}
		super.run();
	}

	/* (non-Javadoc)
	 * @see jpdf.manage.GhostscriptConversionThread#getGhostscriptOuputDeviceName()
	 */
	protected String getGhostscriptOuputDeviceName() {
		// Ghostscript's PDF output device, used as -sDEVICE#pdfwrite.
		return "pdfwrite";
	}

	/* (non-Javadoc)
	 * @see jpdf.manage.GhostscriptConversionThread#getGhostscriptConversionOptions()
	 */
	protected String[] getGhostscriptConversionOptions() {
		// '#' is used in place of '=' in the option syntax
		// (no "-c .setpdfwrite": Ghostscript 9.5x and later no longer define it)
		return new String[]{
				"-dCompatibilityLevel#1.4"
				};
	}


}
