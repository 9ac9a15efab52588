package jpdf.manage;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JFrame;

import jpdf.ability.Selector;
import jpdf.gui.controller.ChromaticitySpecificationPanel;
import jpdf.printer.AbstractPrinter;
import jpdf.wrap.GrayscalePrintableWrapper;
import jpdf.wrap.PageStatusPrintableWrapper;

/**
 * This class is used to manage the print job-specific objects' configuration.
 */
public class PrintCustomizationFacade
{
	/**
	 * Only static entry points; no instance is ever created.
	 */
	private PrintCustomizationFacade()
	{	// hidden constructor
	}	// constructor

	/**
	 * Adds the <code>jobObserver</code> to the list of print job observers.
	 * It is used to inform objects on <em>hardcopy print job</em>
	 *  lifetime events.
	 *
	 * @param	jobObserver	a <code>PrintJobObserver</code> instance
	 * @see		#removePrintJobObserver(PrintJobObserver)
	 */
	public static void addPrintJobObserver(final PrintJobObserver jobObserver)
	{
		// The observer list is held statically by AbstractPrintJobThread, so registration applies
		// process-wide rather than to one job.
		AbstractPrintJobThread.addJobObserver(jobObserver);
	}	// addPrintJobObserver()

	/**
	 * Adds the <code>statusObserver</code> to the list of print job status observers.
	 * It is used to inform objects on different <em>hardcopy print job</em>
	 *  statuses.
	 *
	 * @param	statusObserver	a <code>PrintJobStatusObserver</code> instance
	 * @see		#removePrintJobStatusObserver(PrintJobStatusObserver)
	 */
	public static void addPrintJobStatusObserver(final PrintJobStatusObserver statusObserver)
	{
		AbstractPrintJobThread.addStatusObserver(statusObserver);
	}	// addPrintJobStatusObserver()

	/**
	 * Configures the hardcopy print request deadlock detection
	 * using default values.
	 *
	 * @param	selector	a class implementing the <code>Selector</code>
	 *  interface
	 */
	public static void configureForDeadlockDetection(final Selector selector)
	{
		// Defaults: detection on, automatic breaking and notification off, and no remote host.
		configureForDeadlockDetection(selector,
									  true,
									  false,
									  false,
									  null);
	}	// configureForDeadlockDetection(at the simplest level)

	/**
	 * Configures the hardcopy print request deadlock detection.
	 *
	 * @param	selector	a class implementing the <code>Selector</code>
	 *  interface
	 * @param	toDetect	first deadlock detection flag
	 * @param	toAutoBreak	second deadlock detection flag
	 * @param	toAutoNotify	third deadlock detection flag
	 * @param	remoteHost	optional deadlock detection value
	 */
	public static void configureForDeadlockDetection(final Selector selector,
													 final boolean toDetect,
													 final boolean toAutoBreak,
													 final boolean toAutoNotify,
													 final String remoteHost)
	{
		PrintJobAdministrator.configureDeadlockDetection(selector,
														 toDetect,
														 toAutoBreak,
														 toAutoNotify,
														 remoteHost);
	}	// configureForDeadlockDetection(at a deep level)

	/**
	 * This method configures the printing feature in order
	 *  to enable printing monochrome on all the available
	 *  <code>PrintService</code> instances.
	 */
	public static void configureForUniversalMonochromeSupport()
	{
		// Both steps go together: the panel offers monochrome for every service, and a grayscale
		// encloser is registered with PrintManager for the printed content.
		ChromaticitySpecificationPanel.enableMonochromeForAll(true);
		PrintManager.addPrintableEncloser(new GrayscalePrintableWrapper.ConditionalEncloser());
	}	// configureForUniversalMonochromeSupport()

	/**
	 * Enables logging the printing events to the standard output stream.
	 *
	 * @see		#configureToLogPrintingEvents(PrintStream)
	 * @see		#configureToLogPrintingEvents(String)
	 */
	public static void configureToLogPrintingEvents()
	{
		// Events are written to standard output through the PrintStream overload.
		configureToLogPrintingEvents(System.out);
	}	// configureToLogPrintingEvents(to system output stream)

	/**
	 * Enables logging the printing events to the specified file.
	 *
	 * @param	fileName	an absolute or relative pathname of the file
	 *  to generate
	 * @throws	FileNotFoundException	thrown if the file cannot be opened
	 *  for output
	 * @see		#configureToLogPrintingEvents()
	 * @see		#configureToLogPrintingEvents(PrintStream)
	 */
	public static void configureToLogPrintingEvents(final String fileName)
		throws FileNotFoundException
	{
		// Autoflush writes each event to the file at once. This method does not close the stream;
		// it stays with the observers it is handed to.
		configureToLogPrintingEvents(new PrintStream(new FileOutputStream(fileName),
													 /*autoflush*/true));
	}	// configureToLogPrintingEvents(to a file)

	/**
	 * Enables logging the printing events to the specified <code>PrintStream</code>.
	 *
	 * @param	printStream	specifies where the print information is written
	 * @see		#configureToLogPrintingEvents()
	 * @see		#configureToLogPrintingEvents(String)
	 */
	public static void configureToLogPrintingEvents(final PrintStream printStream)
	{
		// add a new PrintJobObserver
		addPrintJobObserver(new BasicPrintJobObserver(printStream));
		// add a new PrintJobStatusObserver
		addPrintJobStatusObserver(new BasicPrintJobStatusObserver
									(printStream,
									 null,
									 false));
		// enclose hardcopy Printable with page status wrapper
		PrintManager.addPrintableEncloser(new PageStatusPrintableWrapper.Encloser
												(true));
		// enable debug printing
		AbstractPrinter.setToDebugPrinting(true);
	}	// configureToLogPrintingEvents(at the specified PrintStream)

	/**
	 * Returns the factory used to build print job cover pages.
	 *
	 * @return	the current cover page factory
	 * @see		#setCoverPagePrintableFactory(CoverPagePrintableFactory)
	 */
	public static CoverPagePrintableFactory getCoverPagePrintableFactory()
	{
		return PrintManager.getCoverPagePrintableFactory();
	}	// getCoverPagePrintableFactory()

	/**
	 * Returns an observer for <em>PrintInfo</em> transient states.
	 *
	 * @return	an attribute-value observer instance
	 * @see		#setPrintInfoStateObserver(PrintInfoStateObserver)
	 */
	public static PrintInfoStateObserver getPrintInfoStateObserver()
	{
		return PrintManager.getPrintInfoStateObserver();
	}	// getPrintInfoStateObserver()

	/**
	 * Returns a flag indicating whether direct PDF printing is or is not allowed.
	 *
	 * @return	value of the flag
	 */
	public static boolean isPdfPrintingAllowed()
	{
		return GhostscriptConversionThread.isPdfPrintingAllowed();
	}	// isPdfPrintingAllowed()

	/**
	 * Reveals whether a <em>Status</em> dialog is displayed by default
	 *  during an executed hardcopy print request.
	 *
	 * @return	value of the display flag
	 * @see		#setStatusDialogModalByDefault(boolean)
	 * @see		#setStatusDisplayedByDefault(boolean)
	 */
	public static boolean isStatusDisplayedByDefault()
	{
		// Reads the flag that setStatusDisplayedByDefault writes through
		// PrintManager.setStatusDialogDisplayed2.
		return PrintManager.isStatusDialogDisplayed2();
	}	// isStatusDisplayedByDefault()

	/**
	 * Returns a flag indicating whether a <em>TIFF</em>-based printing
	 *  has or has not been prepared.
	 *
	 * @return	value of the flag
	 * @see		#prepareForGhostscriptPrinting(GhostscriptPrintingOptions)
	 */
	public static boolean isTiffPrintingAllowed()
	{
		// TIFF printing counts as prepared once GhostscriptConversionThread holds a TIFF file
		// type.
		return (GhostscriptConversionThread.getTiffFileType() != null);
	}	// isTiffPrintingAllowed()

	/**
	 * Prepares printing through the <em>Ghostscript</em> utility.
	 *
	 * @param	preferences	configuration of the <em>Ghostscript</em> printing
	 *  support
	 * @throws	Exception	thrown when the preparation fails
	 * @see		GhostscriptPrintingOptions
	 */
	public static void prepareForGhostscriptPrinting(final GhostscriptPrintingOptions preferences)
		throws Exception
	{	// prepare the GhostscriptConversionThread
		// Any exception from the preparation reaches the caller unchanged.
		GhostscriptConversionThread.prepareForGhostscriptPrinting(preferences);
	}	// prepareForGhostscriptPrinting()

	/**
	 * Removes the <code>jobObserver</code> from the list of print job observers.
	 *
	 * @param	jobObserver	a <code>PrintJobObserver</code> instance
	 * @see		#addPrintJobObserver(PrintJobObserver)
	 * @return	<code>true</code> if the specified observer
	 *  has been removed, otherwise <code>false</code>
	 */
	public static boolean removePrintJobObserver(final PrintJobObserver jobObserver)
	{
		// False when the observer was not registered.
		return AbstractPrintJobThread.removeJobObserver(jobObserver);
	}	// removePrintJobObserver()

	/**
	 * Removes the <code>statusObserver</code> from the list of print job status observers.
	 *
	 * @param	statusObserver	a <code>PrintJobStatusObserver</code> instance
	 * @see		#addPrintJobStatusObserver(PrintJobStatusObserver)
	 * @return	<code>true</code> if the specified observer
	 *  has been removed, otherwise <code>false</code>
	 */
	public static boolean removePrintJobStatusObserver(final PrintJobStatusObserver statusObserver)
	{
		return AbstractPrintJobThread.removeStatusObserver(statusObserver);
	}	// removePrintJobStatusObserver()

	/**
	 * Sets the factory used to build print job cover pages.
	 *
	 * @param	factory	a <code>CoverPagePrintableFactory</code> instance
	 * @see		#getCoverPagePrintableFactory()
	 */
	public static void setCoverPagePrintableFactory(final CoverPagePrintableFactory factory)
	{
		// Later cover pages are built by this factory through PrintManager.
		PrintManager.setCoverPagePrintableFactory(factory);
	}	// setCoverPagePrintableFactory()

	/**
	 * Sets the default set of printing-related attributes.
	 *
	 * @param	printAttrs	default print settings
	 */
	public static void setDefaultPrintAttributes(final PrintRequestAttributeSet printAttrs)
	{
		PrintManager.setDefaultPrintAttributes(printAttrs);
	}	// setDefaultPrintAttributes()

	/**
	 * Sets the print service used by default.
	 *
	 * @param	printService	print service, which should be selected
	 */
	public static void setDefaultPrintService(final PrintService printService)
	{
		PrintManager.setDefaultPrintService(printService);
	}	// setDefaultPrintService()

	/**
	 * Defines the current <em>PrintInfo</em> <em>state</em> observer.
	 *
	 * @param	statusObserver	an optional <em>PrintInfo</em> <em>state</em> observer
	 * @see		#getPrintInfoStateObserver()
	 */
	public static void setPrintInfoStateObserver
		(final PrintInfoStateObserver statusObserver)
	{
		PrintManager.setPrintInfoStateObserver(statusObserver);
	}	// setPrintInfoStateObserver()

	/**
	 * Sets the zooming factor used when printing an image.
	 *
	 * @param	zoomFactor	the zooming factor applied to the printed image
	 */
	public static void setPrintToImageZoomFactor(final float zoomFactor)
	{
		// Stored statically in ImagePrintJobThread, so it applies to every later image print job.
		ImagePrintJobThread.setZoomFactor(zoomFactor);
	}	// setPrintToImageZoomFactor()

	/**
	 * Sets whether a <em>Status</em> dialog is modal by default
	 *  during an executed hardcopy print request.
	 *
	 * @param	isModal	value of the modal flag
	 * @see		#setStatusDisplayedByDefault(boolean)
	 */
	public static void setStatusDialogModalByDefault(final boolean isModal)
	{
		// Sets the flag held in PrintManager through its setStatusDialogModal2 method.
		PrintManager.setStatusDialogModal2(isModal);
	}	// setStatusDialogModalByDefault()

	/**
	 * Sets the parent <code>JFrame</code> of the <code>PrintJobStatusDialog</code>.
	 *
	 * @param	parent	a <code>JFrame</code> instance used as a parent reference
	 */
	public static void setStatusDialogParentFrame(final JFrame parent)
	{
		// Stored statically in PrintJobStatusDialog, so every status dialog created afterwards
		// uses this parent.
		PrintJobStatusDialog.setParentFrame(parent);
	}	// setStatusDialogParentFrame()

	/**
	 * Sets whether a <em>Status</em> dialog is displayed by default
	 *  during an executed hardcopy print request.
	 *
	 * @param	toDisplay	value of the display flag
	 * @see		#isStatusDisplayedByDefault()
	 * @see		#setStatusDialogModalByDefault(boolean)
	 */
	public static void setStatusDisplayedByDefault(final boolean toDisplay)
	{
		PrintManager.setStatusDialogDisplayed2(toDisplay);
	}	// setStatusDisplayedByDefault()

	/**
	 * Sets the flag indicating whether a test job should be submitted
	 *  to the selected <code>PrintService</code>.
	 *
	 * @param	toSubmit	value of the flag
	 */
	public static void setToSubmitTestJob(final boolean toSubmit)
	{
		PrintJobAdministrator.setToSubmitTestJob(toSubmit);
	}	// setToSubmitTestJob()
}	// class PrintCustomizationFacade
