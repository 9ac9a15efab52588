package jpdf.manage;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.NumberUp;
import javax.print.attribute.standard.PageRanges;
import javax.swing.JOptionPane;

import jpdf.ability.JumpBackwardAble;
import jpdf.ability.PrintImageUsable;
import jpdf.ability.Titled;
import jpdf.ability.Unscalable;
import jpdf.attribute.CoverPage;
import jpdf.attribute.PrintPageOddEven;
import jpdf.diagnostics.BasicErrorHandler;
import jpdf.diagnostics.BasicLoggingErrorHandler;
import jpdf.diagnostics.DiagnosticsManager;
import jpdf.diagnostics.JpdfDiagnosticsException;
import jpdf.diagnostics.JpdfException;
import jpdf.diagnostics.JpdfNoPrintServiceException;
import jpdf.diagnostics.JpdfUnexpectedInitializationException;
import jpdf.diagnostics.JpdfUnsupportedJreVersionException;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.controller.AbstractColorPanel;
import jpdf.printable.AttributeSetPrintable;
import jpdf.printable.PrintableImagePrintable;
import jpdf.printable.ResetablePrintable;
import jpdf.printable.ValidatingPrintable;
import jpdf.printer.AbstractPrinter;
import jpdf.utility.AttributeSetFactory;
import jpdf.utility.PrintUtility;
import jpdf.wrap.OddEvenPagePrintableWrapper;
import jpdf.wrap.PageUpPrintableWrapper;

import priritec.gui.component.text.TextFormatToolBar;
import priritec.help.HelpViewer;
import priritec.system.log.BasicLogManager;
import priritec.system.manage.BasicApplicationManager;
import priritec.system.manage.ErrorHandler;

/**
 *  This class directs the printing process of Printable and Pageable objects.
 */
public abstract class PrintManager
{
    /**
     * This is the single shared default instance. getDefaultPrintJobOptions hands out clones, and
     * setDefaultPrintJobOptions copies values into it. The overloads that pass it straight to a
     * print method share it with the job.
     */
    private static final PrintJobOptions defaultPrintJobOptions = new PrintJobOptions();


    public interface PrintableEncloser
    {
        public Printable wrapPrintable(Printable printable, PrintRequestAttributeSet attributeSet, PrintService printService);
    }


    public static class EnvironmentOptions
    {
        /** Passed to the BasicApplicationManager at initialization. */
        public String herald = null;

        /** Used for uncaught exceptions handling. */
        public ErrorHandler errorHandler = null;

        public boolean statusDisplayedByDefault = false;

        /** Whether uncaught exceptions are handled. */
        public boolean toHandleUncaughtExceptions = false;

        /** Whether uncaught exceptions are logged. */
        public boolean toLogUncaughtExceptions = false;

        /** Whether error messages for uncaught exceptions are presented to the user. */
        public boolean toShowUncaughtExceptionsToUser = false;

        /** The name of the file that uncaught exceptions are logged to. */
        public String logFileName = null;

        /** The path to the file that uncaught exceptions are logged to. */
        public String logFilePath = null;

        /** Used to determine whether to run diagnostics at initialization time. */
        public boolean toRunDiagnostics = false;

        /** Used to determine whether to run quick diagnostics instead of full diagnostics at initialization time. */
        public boolean toRunQuickDiagnostics = false;
    }


    /**
     * A new instance saves the used service as default, shows no status dialog, is not modal and
     * has no observer.
     */
    public static class PrintJobOptions implements Cloneable
    {
        private PrintJobObserver printJobObserver = null;
        private boolean printServiceSavedAsDefault = true;
        private boolean statusDialogDisplayed = false;
        private boolean statusDialogModal = false;

        /**
         * Only the three flags are copied. The clone's observer is always null, unlike copyFrom,
         * which copies all four fields.
         */
        public Object clone()
        {
            PrintJobOptions options = new PrintJobOptions();

            options.setPrintServiceSavedAsDefault(isPrintServiceSavedAsDefault());
            options.setStatusDialogDisplayed(isStatusDialogDisplayed());
            options.setStatusDialogModal(isStatusDialogModal());

            return options;
        }

        public boolean isPrintServiceSavedAsDefault()
        {
            return printServiceSavedAsDefault;
        }

        public boolean isStatusDialogDisplayed()
        {
            return statusDialogDisplayed;
        }

        public PrintJobObserver getPrintJobObserver()
        {
            return printJobObserver;
        }

        public boolean isStatusDialogModal()
        {
            return statusDialogModal;
        }

        public void setPrintJobObserver(PrintJobObserver observer)
        {
            printJobObserver = observer;
        }

        public void setPrintServiceSavedAsDefault(boolean savedAsDefault)
        {
            printServiceSavedAsDefault = savedAsDefault;
        }

        public void setStatusDialogDisplayed(boolean displayed)
        {
            statusDialogDisplayed = displayed;
        }

        public void setStatusDialogModal(boolean modal)
        {
            statusDialogModal = modal;
        }

        private void copyFrom(PrintJobOptions options)
        {
            printJobObserver = options.getPrintJobObserver();
            printServiceSavedAsDefault = options.isPrintServiceSavedAsDefault();
            statusDialogDisplayed = options.isStatusDialogDisplayed();
            statusDialogModal = options.isStatusDialogModal();
        }

        static void copyOptions(PrintJobOptions optionsDestination, PrintJobOptions optionsSource)
        {
            optionsDestination.copyFrom(optionsSource);
        }
    }


    // Enclosers that wrap a printable before it is printed.
    private static final Vector printableEnclosers = new Vector(4);
    private static CoverPagePrintableFactory coverPagePrintableFactory = new DefaultCoverPagePrintable.Factory();
    private static PrintRequestAttributeSet defaultPrintAttributes = null;
    private static PrintInfoStateObserver printInfoStateObserver = null;
    private static PrintService defaultPrintService = null;

    private static boolean mediaPreloading = false;

    // Attribute classes, loaded by name on first use.
    static Class mediaClass, numberUpClass, printPageOddEvenClass, pageRangesClass;

    /**
     * This runs on class load. If no default print service is found, the defaults stay null and
     * initializeEnvironment throws JpdfNoPrintServiceException.
     */
    static
    {
        resetDefaults();
    }


    //
    private PrintManager()
    {
    }

    /**
     * Adds a PrintableEncloser to the current list managed by the PrintManager. The printable
     * enclosers are applied in the order they were added to wrap a printable before it is printed.
     *
     * @param   printableEncloser   The PrintableEncloser to add.
     */
    public static void addPrintableEncloser(PrintableEncloser printableEncloser)
    {
        // Duplicates are allowed, and an encloser added twice wraps twice.
        printableEnclosers.add(printableEncloser);
    }

    /**
     * Builds an attribute set based on the default attribute set.
     * @return new attribute set.
     */
    public static PrintRequestAttributeSet buildAttributeSet(boolean within, float measurementUnits)
    {
        return AttributeSetFactory.buildFromDefaultAttributeSet(within, measurementUnits);
    }

    /**
     * Builds an attribute set based on the default attribute set.
     * @return new attribute set.
     */
    public static PrintRequestAttributeSet buildAttributeSet(boolean within, int printServiceType)
    {
        return AttributeSetFactory.buildFromDefaultAttributeSet(within, printServiceType);
    }

    /**
     * Cancels the current print job.
     */
    public static void cancelPrintJob()
    {
        PrintJobAdministrator.cancelCurrentJob();
    }

    /**
     * Closes the status dialog.
     */
    public static void closeStatusDialog()
    {
        PrintJobAdministrator.closeCurrentStatusDialog();
    }

    /**
     * Obtains the title for a print job from the Printed object.
     */
    public static String computePrintJobTitle(Object printed)
    {
        String title = null;

        // Titled is tested first, so a Frame or Dialog that is also Titled uses Titled.getTitle().
        // Frame and Dialog come before Component because both are Components. A null argument
        // fails with a NullPointerException in the last branch.
        if (printed instanceof Titled)
        {
            title = ((Titled)printed).getTitle();
        }
        else if (printed instanceof Frame)
        {
            title = ((Frame)printed).getTitle();
        }
        else if (printed instanceof Dialog)
        {
            title = ((Dialog)printed).getTitle();
        }
        else if (printed instanceof Component)
        {
            title = ((Component)printed).getName();
            // A Component without a name falls back to its class name.
            title = (title == null)? printed.getClass().getName(): title;
        }
        else
        {
            title = printed.getClass().getName();
        }

        return title;
    }

    /**
     * Returns the default attribute set, used when a print request supplies none.
     * @return  default attribute set
     */
    public static PrintRequestAttributeSet getDefaultPrintAttributes()
    {
        return defaultPrintAttributes;
    }

    /**
     * Obtains default print job options.
     * @return copy of the current default print job options.
     */
    public static PrintJobOptions getDefaultPrintJobOptions()
    {
        // Mutable objects are shielded from callers by cloning.
        return (PrintJobOptions)defaultPrintJobOptions.clone();
    }

    /**
     * Returns the default print service.
     * @return current default print service.
     */
    public static PrintService getDefaultPrintService()
    {
        return defaultPrintService;
    }

    /**
     * Handles an exception that occurred during printing.
     * @param throwable        the exception.
     */
    public static void handleException(Throwable throwable)
    {
        // By default the error is logged and treated as a printing error.
        handleException(throwable, true, true);
    }

    /**
     * Handles an exception that occurred during printing.
     * @param  throwable  The error that occurred.
     * @param  toLogError        Passed on to BasicApplicationManager.handleError().
     */
    public static void handleException(Throwable throwable, boolean toLogError)
    {
        handleException(throwable, toLogError, true);
    }

    /**
     * Handles the occurrence of an error through BasicApplicationManager.handleError().
     * @param   throwable       The error that occurred.
     * @param   toLogError      Passed on to BasicApplicationManager.handleError().
     * @param   isPrintingError If true, the error is assumed to have occurred during the process of printing.
     */
    public static void handleException(Throwable throwable, boolean toLogError, boolean isPrintingError)
    {
        // Only printing errors close the current job's status dialog before the error is handled.
        if (isPrintingError)
        {
            PrintJobAdministrator.closeCurrentStatusDialog();
        }

        BasicApplicationManager.handleError(throwable, toLogError);
    }

    /**
     * Initializes the JPDF environment with default management options.
     * This method must be called only once; further calls show a warning to the user and return.
     * @throws JpdfException meaning:
     *              A JpdfUnsupportedJreVersionException is thrown if the JRE version is not supported.
     *           .  A JpdfNoPrintServiceException is thrown if there is no default print service.
     *           .  A JpdfUnexpectedInitializationException is thrown if an unexpected exception occurs during the initialization.
     *           .  A JpdfDiagnosticsException is thrown if the diagnostics report a failure.
     */
    public static void initializeEnvironment() throws JpdfException
    {
        initializeEnvironment(new EnvironmentOptions());
    }


    /**
     * Initializes the JPDF environment with optional management options.
     * This method must be called only once; further calls show a warning to the user and return.
     * @param   jpdfOptions  Optional configuration for the initialization, such as status dialog
     *                       default display and the installation of the error handler.
     * @throws JpdfException meaning:
     *              A JpdfUnsupportedJreVersionException is thrown if the JRE version is not supported.
     *           .  A JpdfNoPrintServiceException is thrown if there is no default print service.
     *           .  A JpdfUnexpectedInitializationException is thrown if an unexpected exception occurs during the initialization.
     *           .  A JpdfDiagnosticsException is thrown if the diagnostics report a failure.
     */
    public static void initializeEnvironment(EnvironmentOptions jpdfOptions)
                                                    throws JpdfException
    {
        JpdfDiagnosticsException jpdfStartupException = null;

        // A repeat call beeps and shows a warning dialog instead of throwing, so the caller
        // returns normally.
        if (!BasicApplicationManager.isInitialized())
        {
            System.out.println("JPDF version \"2.1.0\"\n");

            // These two checks sit outside the try, so their exceptions reach the caller
            // unwrapped. Anything thrown inside the try arrives as a
            // JpdfUnexpectedInitializationException.
            if (!JpdfUnsupportedJreVersionException.isJreVersionSupported())
            {
                throw new JpdfUnsupportedJreVersionException();
            }

            // It doesn't make sense to continue without a print service.
            if (getDefaultPrintService() == null)
            {
                throw new JpdfNoPrintServiceException();
            }

            try
            {
                if (jpdfOptions.logFilePath != null)
                {
                    BasicLogManager.setLogFilePath(jpdfOptions.logFilePath);
                }

                // The caller's options object is filled in here. A supplied handler is kept.
                // Without one, a logging handler is chosen only when a log file name was given.
                if (jpdfOptions.errorHandler == null)
                {
                    if (jpdfOptions.logFileName == null)
                    {
                        // default error handler with no logging.
                        jpdfOptions.errorHandler = new BasicErrorHandler(jpdfOptions.toShowUncaughtExceptionsToUser);
                    }
                    else
                    {
                        // logging error handler.
                        jpdfOptions.errorHandler = new BasicLoggingErrorHandler(jpdfOptions.toShowUncaughtExceptionsToUser);
                    }
                }
                else if (jpdfOptions.errorHandler instanceof BasicLoggingErrorHandler)
                {
                    if (jpdfOptions.logFileName == null)
                    {
                        // default log file name for a logging handler.
                        jpdfOptions.logFileName = "BasicLoggingErrorHandler";
                    }
                }

                BasicApplicationManager.initialize(jpdfOptions.herald, jpdfOptions.logFileName, jpdfOptions.errorHandler,
                                                    jpdfOptions.toHandleUncaughtExceptions, jpdfOptions.toLogUncaughtExceptions,
                                                    false);

                BasicLogManager.setToShowUncaughtExceptionToUser(jpdfOptions.toShowUncaughtExceptionsToUser);

                DiagnosticsManager.initialize();

                // The default status dialog display is stored in the shared default options.
                setStatusDialogDisplayed2(jpdfOptions.statusDisplayedByDefault);

                HelpViewer.setUrlPrefix(ResourceAdministrator.RESOURCE_URL_PREFIX);

                TextFormatToolBar.setPalette(AbstractColorPanel.DEFAULT_FOREGROUND_COLOR_LIST);

                // This is the last step in the try, so if any earlier step fails the environment
                // stays uninitialized and a later call can try again.
                BasicApplicationManager.setInitialized(true);
            }
            catch (Throwable cause)
            {
                throw new JpdfUnexpectedInitializationException(cause);
            }

            //
            if (jpdfOptions.toRunDiagnostics)
            {
                // Diagnostics run after the environment is marked initialized. Their failure is
                // returned rather than thrown, so bad services are always unregistered before it
                // is raised.
                if (jpdfOptions.toRunQuickDiagnostics)
                {
                    jpdfStartupException = DiagnosticsManager.runQuickDiagnostics();
                }
                else // perform the full diagnostics.
                {
                    jpdfStartupException = DiagnosticsManager.runDiagnostics();
                }
            }

            DiagnosticsManager.unregisterBadPrintServices();

            //
            if (jpdfStartupException != null)
            {
                throw jpdfStartupException;
            }
        }
		else
		{
            String message =  "The JPDF Environment is already initialized.\n" +
                             "The PrintManager.initializeEnvironment() method must be called only once.\n";

			Toolkit.getDefaultToolkit().beep();
            JOptionPane.showMessageDialog(null, message, "JPDF Environment Initialization", JOptionPane.WARNING_MESSAGE);
		}
    }


    /**
     * Determines if the current print job has been cancelled.
     * @return True when the current print job has been cancelled.
     */
    public static boolean isPrintJobCancelled()
    {
        return PrintJobAdministrator.isCurrentJobCancelled();
    }

    /**
     * Loads a print attribute set into the default attribute set. The values are either added to the current
     * default set, or the default set is cleared first and then the new values are added.
     * @param attributeSet The set to be loaded into the default.
     * @param clearDefaultFirst If true, values in the current default set are cleared first.
     */
    public static void loadDefaultPrintAttributes(PrintRequestAttributeSet attributeSet, boolean clearDefaultFirst)
    {
        // addAll replaces any attribute of the same category already in the defaults. Other
        // categories are kept unless clearDefaultFirst is set.
        if (clearDefaultFirst)
        {
            defaultPrintAttributes.clear();
        }
        defaultPrintAttributes.addAll(attributeSet);
    }

    /**
     * Loads the supported media values of the default print service on a separate low priority thread.
     */
    public static void preloadPrintServiceMediaOnThread()
    {
        preloadPrintServiceMediaOnThread(getDefaultPrintService());
    }

    /**
     * Loads the supported media values of the given print service on a separate low priority thread.
     */
    public static void preloadPrintServiceMediaOnThread(final PrintService serviceCopy)
    {
        Runnable doLoad = new Runnable()
        {
            public void run()
            {
                // If the lookup throws, the flag is not cleared here, and waitForMediaPreload
                // clears it after its timeout.
                PrintManager.setMediaPreloadingState(true);
                serviceCopy.getSupportedAttributeValues((mediaClass == null)? (mediaClass = loadClass("javax.print.attribute.standard.Media")): mediaClass, null, null);
                PrintManager.setMediaPreloadingState(false);
            }
        };
        Thread loadMediaThread = new Thread(doLoad);
        // Minimum priority keeps the lookup from competing with the calling thread.
        loadMediaThread.setPriority(Thread.MIN_PRIORITY);
        loadMediaThread.start();
    }

    /**
     * Prints a pageable object.
     * @param   pageable        the object to print.
     * @param   printInfoHolder the attributes and options for the print request.
     */
    public static void printPageable(Pageable pageable, PrintInfoHolder printInfoHolder)
    {
        // This passes the shared default options themselves, not a copy.
        PrintManager.printPageable(pageable, printInfoHolder.getAttributeSet(), printInfoHolder.getSelectedPrintService(), defaultPrintJobOptions);
    }

    /**
     * Prints a pageable object.
     * @param   pageable        the object to print.
     * @param   printInfoHolder the attributes and options for the print request.
     * @param   printJobOptions the options for the job.
     */
    public static void printPageable(Pageable pageable, PrintInfoHolder printInfoHolder, PrintJobOptions printJobOptions)
    {
        PrintManager.printPageable(pageable, printInfoHolder.getAttributeSet(), printInfoHolder.getSelectedPrintService(), printJobOptions);
    }

    /**
     * Prints a pageable object.
     * @param   pageable        the object to print.
     * @param   attributeSet    the attributes to use for the print request.
     * @param   printService    the print service to use for the print request.
     * @param   printJobOptions the options for the job.
     */
    public static void printPageable(Pageable pageable, PrintRequestAttributeSet attributeSet, PrintService printService, PrintJobOptions printJobOptions)
    {
        String title = null;
        PrintRequestAttributeSet requestAttributeSet = null;
        PrintService printRequestService = null;

        title = computePrintJobTitle(pageable);

        // A null attribute set or service falls back to the current defaults.
        requestAttributeSet = (attributeSet != null)? attributeSet: getDefaultPrintAttributes();
        printRequestService = (printService != null)? printService: getDefaultPrintService();

        // A cover page book already holds its cover page.
        if (!(pageable instanceof CoverPageBook))
        {
            CoverPagePrintableFactory coverPageFactory = getCoverPagePrintableFactory();

            // A cover page is added only when a factory is set and the attributes ask for one. The
            // document's own set then replaces the request set for the job.
            if ((coverPageFactory != null) && CoverPage.isToPrintCoverPage(requestAttributeSet))
            { // Insert the Cover Page into Pageable object.
                //
                Printable coverPage = coverPageFactory.buildCoverPagePrintable(title, pageable, requestAttributeSet, printRequestService);
                pageable = new CoverPageDocument(coverPage, pageable, requestAttributeSet);
                requestAttributeSet = ((CoverPageDocument)pageable).getPrintAttributeSet();
            }
        }

        // SimpleDoc rejects print data that is not an instance of the flavor's representation
        // class, so the flavor must match the pageable.
        PrintJobAdministrator.submitPrintJob(title, pageable, printRequestService, requestAttributeSet,
                new SimpleDoc(pageable, DocFlavor.SERVICE_FORMATTED.PAGEABLE, null), printJobOptions);

        // The default changes only after submission, and setDefaultPrintService ignores
        // unregistered services.
        if (printJobOptions.isPrintServiceSavedAsDefault())
        {
            setDefaultPrintService(printRequestService);
        }
    }

    /**
     * Prints a printable object using the PrintRequestAttributeSet of the printable, if the
     * printable is an instance of an AttributeSetPrintable, otherwise the default
     * print attributes are used. The default print service is used.
     */
    public static void printPrintable(Printable printable)
    {
        PrintRequestAttributeSet requestAttributeSet = null;

        if (printable instanceof AttributeSetPrintable)
        {
            requestAttributeSet = ((AttributeSetPrintable)printable).getAttributeSet();
        }

        // A null service is resolved to the default service by the core method.
        PrintManager.printPrintable(printable, requestAttributeSet, null, defaultPrintJobOptions);
    }

    /**
     * Prints a printable object using the PrintRequestAttributeSet of the printable, if the printable
     * is an instance of an AttributeSetPrintable, otherwise the default print attributes are used.
     * @param printable The Printable to be printed.
     * @param printService the print service that will be used for the print job.
     */
    public static void printPrintable(Printable printable, PrintService printService)
    {
        PrintRequestAttributeSet requestAttributeSet = null;

        if (printable instanceof AttributeSetPrintable)
        {
            requestAttributeSet = ((AttributeSetPrintable)printable).getAttributeSet();
        }

        PrintManager.printPrintable(printable, requestAttributeSet, printService, defaultPrintJobOptions);
    }

    /**
     * Prints a printable object with the default print service.
     * @param printable the Printable to be printed.
     * @param printableAttributeSet the attribute set to be used for the actual printing of the printable.
     */
    public static void printPrintable(Printable printable, PrintRequestAttributeSet printableAttributeSet)
    {
        PrintManager.printPrintable(printable, printableAttributeSet, null, defaultPrintJobOptions);
    }

    /**
     * Prints a printable object.
     * @param printable the Printable to be printed.
     * @param printableAttributeSet the attribute set to be used for the actual printing of the printable.
     * @param printService the print service that will be used for the print job.
     */
    public static void printPrintable(Printable printable, PrintRequestAttributeSet printableAttributeSet, PrintService printService)
    {
        PrintManager.printPrintable(printable, printableAttributeSet, printService, defaultPrintJobOptions);
    }

    /**
     * Prints a printable object.
     * @param   printable       the object to print.
     * @param   printInfoHolder the attributes and options for the print request.
     */
    public static void printPrintable(Printable printable, PrintInfoHolder printInfoHolder)
    {
        PrintManager.printPrintable(printable, printInfoHolder, defaultPrintJobOptions);
    }

    /**
     * Prints a printable object.
     * @param   printable       the object to print.
     * @param   printInfoHolder the attributes and options for the print request.
     * @param   printJobOptions the options for the job.
     */
    public static void printPrintable(Printable printable, PrintInfoHolder printInfoHolder, PrintJobOptions printJobOptions)
    {
        PrintRequestAttributeSet requestAttributeSet = null;

        // The printable's own set takes precedence because the core printPrintable rejects any
        // other set for an AttributeSetPrintable.
        if (printable instanceof AttributeSetPrintable)
        {
            requestAttributeSet = ((AttributeSetPrintable)printable).getAttributeSet();
        }
        else
        {
            requestAttributeSet = printInfoHolder.getAttributeSet();
        }

        PrintManager.printPrintable(printable, requestAttributeSet, printInfoHolder.getSelectedPrintService(), printJobOptions);
    }

    /**
     * Prints a printable object. The printable is wrapped by the printable enclosers and, as the attributes
     * require, for page up or odd/even page printing and with a cover page.
     * @param printable the object to print.
     * @param attributeSet the attribute set to be used for the actual printing of the printable.
     * @param printService the print service that will be used for the print job.
     * @param printJobOptions the options for the job.
     */
    public static void printPrintable(
        Printable printable,
        PrintRequestAttributeSet attributeSet,
        PrintService printService,
        PrintJobOptions printJobOptions)
    {
        String title = null;
        PrintRequestAttributeSet requestAttributeSet = null;
        PrintService printRequestService = null;
        PageFormat pageable_pageFormat = null;
        PageRanges pageRanges = null;
        PrintPageOddEven printPageOddEven = null;
        NumberUp numberUp = null;
        Printable printableUsed = printable;

        int numberOfUpDown = 1;
        boolean pageUpApplied = false;

        //
        if (printable instanceof ResetablePrintable)
        {
            ((ResetablePrintable) printable).reset();
        }

        // The reset above acts on the original printable, before any wrapping. An AbstractPrinter
        // is wrapped for image printing only when it asks for it and has options. Because of the
        // else-if, it is never wrapped by the PrintImageUsable branch.
        if (printableUsed instanceof AbstractPrinter)
        {
            if (((AbstractPrinter)printableUsed).isToPrintWithImage())
            { // the options may be null.
                //
                AbstractPrinter.PrintWithImageOptions options = ((AbstractPrinter)printableUsed).getPrintWithImageOptions();

                if (options != null)
                {
                    printableUsed = new PrintableImagePrintable(printableUsed, options.getImageScaleFactor());
                }
            }
        }
        else if (printableUsed instanceof PrintImageUsable)
        {
            printableUsed = new PrintableImagePrintable(printableUsed);
        }


        // Precedence is the explicit set, then the printable's own set, then the defaults.
        if (attributeSet != null)
        {
            requestAttributeSet = attributeSet;
        }
        else if (printable instanceof AttributeSetPrintable)
        {
            requestAttributeSet = ((AttributeSetPrintable)printable).getAttributeSet();
        }
        else
        {
            requestAttributeSet = getDefaultPrintAttributes();
        }

        // The set handed to the print job; page up replaces it with the physical set.
        PrintRequestAttributeSet jobAttributeSet = requestAttributeSet;

        // An Attribute Set Printable must be printed with its own attribute set.
        if ((printable instanceof AttributeSetPrintable) && (requestAttributeSet != ((AttributeSetPrintable)printable).getAttributeSet()))
        {
            throw new IllegalArgumentException("The Attribute Set used to print an Attribute Set Printable must be the Attribute Set referenced by that Printable.");
        }

        if (printableUsed instanceof ValidatingPrintable)
        { // Validate Printable before starting job.
            // The printable is checked against a PageFormat built from the logical request set. A
            // failure goes through handleException, which closes the status dialog and reports the
            // error, and no job is submitted.
            try
            {
                pageable_pageFormat = PrintUtility.createPageFormat(requestAttributeSet);
                ((ValidatingPrintable)printableUsed).validate(pageable_pageFormat);
            }
            catch (Exception any)
            {
                handleException(any);
                return;
            }
        }

        printRequestService = (printService != null)? printService: getDefaultPrintService();


        /* --------------
         *  Insert printable enclosers.
         * -------------- */

        if (printableEnclosers.size() > 0)
        {
            // Enclosers run before the page-up and odd/even wrappers, so those wrappers enclose
            // the enclosed printable. At this point jobAttributeSet is the request set.
            printableUsed = wrapWithEncloserPrintables(printableUsed, jobAttributeSet, printRequestService);
        }


        /* -----------------
         *  JumpBackwardAble  Insert PageUp Printable.
         * ----------------- */

        if (numberUpClass == null) numberUpClass = loadClass("javax.print.attribute.standard.NumberUp");

        // jobAttributeSet still refers to the request set here, so NumberUp is read from the
        // logical attributes.
        numberUp = (NumberUp)jobAttributeSet.get(numberUpClass);

        // The test uses the original printable, not printableUsed, because the image and encloser
        // wrappers above replace it with other objects. Only a Printable that is JumpBackwardAble
        // and not Unscalable gets page-up.
        if ((numberUp != null) && isJumpBackwardPrintable(printable))
        {
            numberOfUpDown = numberUp.getValue();

            // A NumberUp of 1 leaves the printable alone. With NumberUp 4, the wrapper is given
            // the logical request set and lays four pages on each sheet. The job is then submitted
            // with the wrapper's physical set, not the request set.
            if (numberOfUpDown >= 2)
            {
                printableUsed = new PageUpPrintableWrapper(printableUsed, requestAttributeSet, numberOfUpDown);
                jobAttributeSet = ((PageUpPrintableWrapper)printableUsed).getPhysicalAttributeSet();
                pageUpApplied = true;
            }
        }

        /* -----------------
         *  Insert Odd/Even Page Printable.
         * ----------------- */

        if (!pageUpApplied)
        {
            if (printPageOddEvenClass == null) printPageOddEvenClass = loadClass("jpdf.attribute.PrintPageOddEven");

            printPageOddEven = (PrintPageOddEven)requestAttributeSet.get(printPageOddEvenClass);

            if (printPageOddEven != null)
            {
                if (pageRangesClass == null) pageRangesClass = loadClass("javax.print.attribute.standard.PageRanges");

                pageRanges = (PageRanges)requestAttributeSet.get(pageRangesClass);

                // PrintPageOddEven.EVEN_ONLY selects even pages, and any other value selects odd
                // pages. pageRanges is null when the request set holds no PageRanges.
                printableUsed = new OddEvenPagePrintableWrapper(printableUsed, pageRanges, (printPageOddEven == PrintPageOddEven.EVEN_ONLY));
            }
        }

        // The title comes from the outermost wrapper, not from the printable that was passed in,
        // unlike printPageable.
        title = computePrintJobTitle(printableUsed);
        CoverPagePrintableFactory coverPageFactory = getCoverPagePrintableFactory();

        if ((coverPageFactory != null) && CoverPage.isToPrintCoverPage(requestAttributeSet))
        {
            // Print as a book with the cover page in front.
            Printable coverPage = coverPageFactory.buildCoverPagePrintable(title, printableUsed, requestAttributeSet, printRequestService);
            // The book gets the job set, which is the physical set after page-up. Because it is a
            // CoverPageBook, printPageable does not add a second cover page.
            CoverPageBook coverPageBook = new CoverPageBook(coverPage, printableUsed, jobAttributeSet);

            printPageable(coverPageBook, coverPageBook.getPrintAttributeSet(), printRequestService, printJobOptions);
        }
        else
        { // ordinary document.
            //
            PrintJobAdministrator.submitPrintJob(title, printableUsed, printRequestService, jobAttributeSet,
                    new SimpleDoc(printableUsed, DocFlavor.SERVICE_FORMATTED.PRINTABLE, null), printJobOptions);
        }

        // printPageable has already saved the service when a cover page was printed, so this
        // repeats the same call.
        if (printJobOptions.isPrintServiceSavedAsDefault())
        {
            setDefaultPrintService(printRequestService);
        }
    }

    /**
     * Removes an encloser from the current group held by the PrintManager.
     * Only the first occurrence of the encloser is removed.
     *
     * @param   printableEncloser   The PrintableEncloser to remove.
     * @return  true   if the printableEncloser was removed; otherwise, false.
     */
    public static boolean removePrintableEncloser(PrintableEncloser printableEncloser)
    {
        return printableEnclosers.removeElement(printableEncloser);
    }

    /**
     * Removes an encloser from the current group held by the PrintManager.
     * Only the first encloser whose class is exactly the specified class is removed.
     */
    public static boolean removePrintableEncloser(Class printableEncloserClass)
    {
        PrintableEncloser printableEncloser = null;
        int limit = PrintManager.printableEnclosers.size();

        for (int i = 0; i < limit; i++)
        {
            printableEncloser = (PrintableEncloser)PrintManager.printableEnclosers.elementAt(i);

            // Only an exact class match counts; subclasses are not removed.
            if (printableEncloser.getClass() == printableEncloserClass)
            {
                PrintManager.printableEnclosers.removeElementAt(i);
                return true;
            }
        }

        return false;
    }

    /**
     * Resets the default print attribute set.
     */
    public static void resetDefaultAttributeSet()
    {
        setDefaultPrintAttributes(createDefaultPrintAttributes(getDefaultPrintService()));
    }

    /**
     * Resets the default print service and the default attribute set.
     */
    public static void resetDefaults()
    {
        // When no service is found, both defaults keep their previous values.
        PrintService printService = PrintServiceRegistry.lookupDefaultPrintService();

        if (printService != null)
        {
            setDefaultPrintService(printService);
            setDefaultPrintAttributes(createDefaultPrintAttributes(printService));
        }
    }

    /**
     * Sets the default attribute set.
     * @param attributeSet The set to be used as the default.
     */
    public static void setDefaultPrintAttributes(PrintRequestAttributeSet attributeSet)
    {
        defaultPrintAttributes = attributeSet;
    }

    /**
     * Sets the default print job options.
     * @param printJobOptions The default print job options.
     */
    public static void setDefaultPrintJobOptions(PrintJobOptions printJobOptions)
    {
        // Mutable objects are shielded by copying into the local values.
        PrintJobOptions.copyOptions(defaultPrintJobOptions, printJobOptions);
    }

    /**
     * Sets the default print service, unless it is unregistered, and notifies the print info state observer.
     */
    public static void setDefaultPrintService(PrintService printService)
    {
        // An unregistered service is ignored and no notification is sent. Otherwise the observer
        // is told even if the service is unchanged.
        if (!PrintServiceRegistry.isUnregistered(printService))
        {
            defaultPrintService = printService;
            notifyDefaultPrintServiceChanged(printService);
        }
    }

    /**
     * Shuts down the JPDF environment and terminates the log manager.
     */
    public static void shutdownEnvironment()
    {
        String lineSeparator = System.getProperty("line.separator");

        if (BasicLogManager.isInitialized())
        {
            BasicLogManager.logMessage("" + lineSeparator + "Exit...");
        }
        else
        {
            System.out.println("" + "\n" + "Exit.");
        }

        BasicLogManager.terminate();
    }

    /**
     * Submits a test print job.
     */
    public static void submitTestPrintJob()
    {
        submitTestPrintJob(defaultPrintJobOptions);
    }

    /**
     * Submits a test print job with the specified print options.
     * @param printJobOptions The options to use.
     */
    public static void submitTestPrintJob(PrintJobOptions printJobOptions)
    {
        PrintJobAdministrator.submitTestJob("Test", null, getDefaultPrintService(), getDefaultPrintAttributes(), null, printJobOptions);
    }

    /**
     * Waits while the media values are being preloaded, for at most 5 seconds.
     */
    public static void waitForMediaPreload()
    {
        if (!isMediaPreloading()) return;

        // Fifty sleeps of 100 ms give 5 seconds. Interruptions are ignored. After a timeout the
        // flag is cleared, so later calls return at once.
        for (int i = 0; i < 50; i++)
        { // Wait for 5 seconds tops
            try
            {
                Thread.sleep(100);
            }
            catch (Exception any)
            {
            }

            if (!isMediaPreloading()) return;
        }
        setMediaPreloading(false);
    }


    //
    static CoverPagePrintableFactory getCoverPagePrintableFactory()
    {
        return coverPagePrintableFactory;
    }

    //
    static PrintInfoStateObserver getPrintInfoStateObserver()
    {
        return printInfoStateObserver;
    }

    //
    static boolean isStatusDialogDisplayed2()
    {
        return defaultPrintJobOptions.isStatusDialogDisplayed();
    }


    /**
     * A null factory turns off cover pages for both printable and pageable jobs.
     */
    static void setCoverPagePrintableFactory(CoverPagePrintableFactory factory)
    {
        coverPagePrintableFactory = factory;
    }

    static void setPrintInfoStateObserver(PrintInfoStateObserver observer)
    {
        printInfoStateObserver = observer;
    }

    //
    static void setStatusDialogModal2(boolean modal)
    {
        // This changes the shared defaults directly, affecting every later job that uses them.
        defaultPrintJobOptions.setStatusDialogModal(modal);
    }

    //
    static void setStatusDialogDisplayed2(boolean displayed)
    {
        defaultPrintJobOptions.setStatusDialogDisplayed(displayed);
    }


    // Creates a default set of the print attributes.
    private static PrintRequestAttributeSet createDefaultPrintAttributes(PrintService printService)
    {
        PrintRequestAttributeSet requestAttributeSet = new HashPrintRequestAttributeSet();

        PrintUtility.addDefaultPageFormatAttributes(requestAttributeSet);

        // A null locale makes the job name use the default locale.
        requestAttributeSet.add(new JobName("JPDF", null));

        return requestAttributeSet;
    }

    //
    private static Printable wrapWithEncloserPrintables(Printable printable, PrintRequestAttributeSet printableAttributeSet, PrintService printService)
    {
        PrintableEncloser printableEncloser = null;
        Printable actualPrintable = printable;


        int limit = printableEnclosers.size();

        // Enclosers wrap in the order they were added, so the first one added ends up innermost.
        // With A added before B, the result is B(A(printable)).
        for (int i = 0; i < limit; i++)
        {
            printableEncloser = (PrintableEncloser)printableEnclosers.elementAt(i);
            actualPrintable = printableEncloser.wrapPrintable(actualPrintable, printableAttributeSet, printService);
        }

        return actualPrintable;
    }

    //
    private static void notifyDefaultPrintServiceChanged(PrintService defaultedPrintService)
    {
        // With no observer set, the change is not reported.
        PrintInfoStateObserver observer = getPrintInfoStateObserver();

        if (observer != null)
        {
            observer.defaultedPrintService(defaultedPrintService);
        }
    }

    //
    private static boolean isJumpBackwardPrintable(Object printed)
    {
        // The object must be Printable and JumpBackwardAble and must not be Unscalable.
        return ((printed instanceof Printable) && !(printed instanceof Unscalable) && (printed instanceof JumpBackwardAble)) ;
    }


    //
    private static synchronized boolean isMediaPreloading()
    {
        return mediaPreloading;
    }


    /**
     * Prints a pageable object.
     * @param   pageable         the object to print.
     * @param   printInfoHolder  the attributes and options for the print request.
     * @param   printServiceDefaulted whether the print service used is saved as the default.
     */
    public static void printPageable(Pageable pageable, PrintInfoHolder printInfoHolder, boolean printServiceDefaulted)
    {
        // The status dialog follows the shared defaults and is never modal.
        PrintManager.printPageable(pageable,
                                    printInfoHolder.getAttributeSet(),
                                    printInfoHolder.getSelectedPrintService(),
                                    printInfoHolder.getDocFlavor(), // not used!
                                    printServiceDefaulted,
                                    isStatusDialogDisplayed2(),
                                    false);
    }

    /**
     * Prints a pageable object.
     */
    public static void printPageable(Pageable pageable,
                               PrintRequestAttributeSet attributeSet,
                               PrintService printService,
                               DocFlavor documentFlavor,  // not used!
                               boolean printServiceDefaulted,
                               boolean toShowStatusDisplay,
                               boolean isStatusDisplayModal)
    {
        PrintJobOptions printJobOptions = new PrintJobOptions();

        printJobOptions.setPrintServiceSavedAsDefault(printServiceDefaulted);
        printJobOptions.setStatusDialogDisplayed(toShowStatusDisplay);
        printJobOptions.setStatusDialogModal(isStatusDisplayModal);

        PrintManager.printPageable(pageable, attributeSet, printService, printJobOptions);
    }

    /**
     * Prints a printable object.
     * @param   printable       the object to print.
     * @param   printInfoHolder the attributes and options for the print request.
     * @param   printServiceDefaulted whether the print service used is saved as the default.
     */
    public static void printPrintable(Printable printable, PrintInfoHolder printInfoHolder, boolean printServiceDefaulted)
    {
        PrintRequestAttributeSet requestAttributeSet = null;
        // This works on a clone, so the flag set below leaves the shared defaults unchanged. The
        // clone carries no observer.
        PrintJobOptions printJobOptions = getDefaultPrintJobOptions();

        if (printable instanceof AttributeSetPrintable)
        {
            requestAttributeSet = ((AttributeSetPrintable)printable).getAttributeSet();
        }
        else
        {
            requestAttributeSet = printInfoHolder.getAttributeSet();
        }

        printJobOptions.setPrintServiceSavedAsDefault(printServiceDefaulted);

        PrintManager.printPrintable(printable, requestAttributeSet, printInfoHolder.getSelectedPrintService(), printJobOptions);
    }

    /**
     * Prints a printable object.
     * @param   printable               the object to print.
     * @param   attributeSet            the attributes to use for the print request.
     * @param   printService            the print service to use for the print request.
     * @param   documentFlavor          ignored.
     * @param   printServiceDefaulted   flag determining if the PrintService used is made the default.
     * @param   toShowStatusDisplay     flag that sets whether the status display is shown.
     * @param   isStatusDisplayModal    flag that sets whether the status display is modal.
     */
    public static void printPrintable
    (
        Printable printable,
        PrintRequestAttributeSet attributeSet,
        PrintService printService,
        DocFlavor documentFlavor,   // Not used!
        boolean printServiceDefaulted,
        boolean toShowStatusDisplay,
        boolean isStatusDisplayModal
    )
    {
        // A fresh instance has no observer, whatever the defaults hold.
        PrintJobOptions printJobOptions = new PrintJobOptions();

        printJobOptions.setPrintServiceSavedAsDefault(printServiceDefaulted);
        printJobOptions.setStatusDialogDisplayed(toShowStatusDisplay);
        printJobOptions.setStatusDialogModal(isStatusDisplayModal);

        PrintManager.printPrintable(printable, attributeSet, printService, printJobOptions);
    }

    // Package access for the preloading thread's run() method.
    static void setMediaPreloadingState(boolean mediaPreloading)
    {
        setMediaPreloading(mediaPreloading);
    }

    // Loads a class by name, reporting a missing class as NoClassDefFoundError.
    static Class loadClass(String className)
    {
        // The checked exception is turned into an Error so that callers need no catch. The
        // original exception is kept as the cause.
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfex)
        {
            NoClassDefFoundError classDefEx = new NoClassDefFoundError();
            classDefEx.initCause(cnfex);
            throw classDefEx;
        }
    }

    //
    private static synchronized void setMediaPreloading(boolean mediaPreloading)
    {
        // mediaPreloading is read and written only through synchronized methods, because the
        // preloading thread and callers share it.
        PrintManager.mediaPreloading = mediaPreloading;
    }
}
