package jpdf.manage;

import java.awt.print.PrinterAbortException;
import java.net.URI;
import java.util.Vector;

import javax.print.CancelablePrintJob;
import javax.print.Doc;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttribute;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Destination;
import javax.print.attribute.standard.JobName;

import jpdf.diagnostics.JpdfPrintJobCancellationException;
import jpdf.diagnostics.JpdfPrintJobException;

/**
 * Base for threads that each run one print job. Job and status observers live in static lists
 * shared by all jobs, but a job may carry its own observer, which replaces the shared list for
 * completion and submission events.
 */
public abstract
 class AbstractPrintJobThread extends Thread {

    /** Registered Print Job completion/cancellation Observers. */
    private final static Vector jobObservers = new Vector(3);

    /** Registered Print Job status Observers. */
    private final static Vector statusObservers = new Vector(3);

    final String defaultJobName;
    final Object printable;
    final PrintService printService;
    final PrintRequestAttributeSet attributes;
    final Doc doc;
    final DocPrintJob printJob;
    private final PrintJobStatusDialog statusDialog;
    private final PrintJobObserver observer;

    private boolean cancelled = false;

    //--------------------------------------------------------------------------

    AbstractPrintJobThread( String defaultJobName,
                            Object printable,
                            PrintService printService,
                            PrintRequestAttributeSet attributes,
                            Doc doc,
                            PrintManager.PrintJobOptions jobOptions) {

        // Every print job thread gets the same thread name; toString reports the job name instead.
        super("JPDF Print Job");

        this.defaultJobName = defaultJobName;
        this.printable      = printable;
        this.printService   = printService;
        this.attributes     = attributes;
        this.doc            = doc;
        // The DocPrintJob is created once, at construction; cancelJob and the subclasses act on
        // this same job.
        this.printJob       = printService.createPrintJob();

        // May be null; completion and submission events then go to the shared observer list.
        this.observer        = jobOptions.getPrintJobObserver();
        // Null when no status dialog is wanted; every method that touches it checks for null
        // first.
        this.statusDialog    =
            ((jobOptions.isStatusDialogDisplayed())
                ? (createStatusDialog(jobOptions.isStatusDialogModal()))
                : (null));

    }

    //--------------------------------------------------------------------------

    /** Gets the Job Name from this thread. */
    public String getJobName() {

        // The category class is loaded once and cached in a static field. Two threads racing on
        // the first call both store the same Class object.
        JobName jobName = (JobName)
            this.attributes.get( jobNameClass == null
                ? ( jobNameClass = loadClass( "javax.print.attribute.standard.JobName")) : jobNameClass);

        // Falls back to the constructor's default name when no JobName attribute was supplied.
        // Observers and toString always receive the default name, not this one.
        return (jobName == null ? this.defaultJobName : jobName.getValue());
    }

    //--------------------------------------------------------------------------

    /**
     *  Gets the specified Print Attribute from this thread, could be <tt>null</tt>.
     *
     *  @param  printAttribute  Class object of requested <tt>PrintAttribute</tt>.
     *
     *  @return The <tt>PrintAttribute</tt> matching the <tt>printAttribute</tt>
     *          parameter.
     */
    public PrintRequestAttribute getPrintAttribute(Class printAttribute) {

        // A null category yields null without reaching the attribute set.
        if (printAttribute == null) return null;

        // Categories that are not PrintRequestAttribute types return null, which keeps the cast
        // below valid.
        if (!( printRequestAttributeClass == null
                ? (printRequestAttributeClass = loadClass( "javax.print.attribute.PrintRequestAttribute")) : printRequestAttributeClass)
            .isAssignableFrom(printAttribute) ) return null;

        return (PrintRequestAttribute) this.attributes.get(printAttribute);
    }

    //--------------------------------------------------------------------------

    /** Has this Print Job been cancelled? */
    public boolean isPrintJobCancelled() { return this.cancelled; }

    //--------------------------------------------------------------------------

    /** String representation of this print job thread. */
    public String toString() {

        return
            new StringBuffer()
            .append(this.getClass().getName())
            .append(" [")
            .append(this.defaultJobName)
            .append("]").toString();
    }

    //--------------------------------------------------------------------------
    //--------------------------------------------------------------------------
    // STATIC
    //--------------------------------------------------------------------------
    //--------------------------------------------------------------------------

    static void addJobObserver(PrintJobObserver observer) {

        // Duplicates are allowed; an observer added twice is notified twice.
        jobObservers.add(observer);
    }

    static void addStatusObserver(PrintJobStatusObserver observer) {

        statusObservers.add(observer);
    }

    static boolean removeJobObserver(PrintJobObserver observer) {

        // Removes only the first occurrence and reports whether one was found.
        return jobObservers.remove(observer);
    }

    static boolean removeStatusObserver(PrintJobStatusObserver observer) {

        return statusObservers.remove(observer);
    }

    //--------------------------------------------------------------------------

    /**
     *  Cancels this print job, unless it has already been cancelled.  The
     *  status dialog is closed and the underlying print job is cancelled if
     *  it supports cancellation.
     */
    synchronized void cancelJob() {

        // The method is synchronized, and this flag turns repeat calls into no-ops, so the dialog
        // is closed and the job cancelled at most once.
        if (this.cancelled) return;

        // Set before the real cancel, so a PrinterAbortException caused by it is treated by
        // handlePrintException as a requested cancel and not reported.
        this.cancelled = true;

        closeStatusDialog();

        // Without a cancelable job or administrator support, only the flag is set and the dialog
        // closed; the job itself keeps printing.
        if (this.printJob instanceof CancelablePrintJob &&
                PrintJobAdministrator.isPrintJobCancellationSupported()) {

            try { ((CancelablePrintJob)this.printJob).cancel(); }
            catch (PrintException ex) { 

                // A failed cancel is reported through the Print Manager instead of thrown, so
                // callers of cancelJob never see a PrintException.
                PrintManager.handleException(
                    new JpdfPrintJobCancellationException(this, ex), 
                    false, false);
            }
        }
    }

    //--------------------------------------------------------------------------

    void closeStatusDialog() {

        if (this.statusDialog != null) this.statusDialog.remove();
    }

    //--------------------------------------------------------------------------

    void showStatusDialog() {

        // The isShowing check stops a second call from showing the dialog again.
        if (this.statusDialog != null && !this.statusDialog.isShowing()) {

            this.statusDialog.showOnThreadIfModal();
        }
    }

    //--------------------------------------------------------------------------

    PrintJobStatusDialog getStatusDialog() { return this.statusDialog; }

    //--------------------------------------------------------------------------

    /**
     *  Handles an exception thrown during printing.  If the exception was
     *  caused by a <tt>PrinterAbortException</tt> and this print job has been
     *  {@link #cancelJob() cancelled}, the exception is ignored; otherwise it
     *  is handled by the {@link #handleThrowable(Throwable) handleThrowable}
     *  method.
     *
     *  @param  ex  Exception that was thrown during print service operations.
     */
    void handlePrintException(PrintException ex) {

        // Only a PrinterAbortException cause on a job already cancelled here is swallowed. An
        // abort without a prior cancelJob, or any other cause, is reported.
        Throwable cause = ex.getCause();
        boolean isCancel = false;

        if (cause instanceof PrinterAbortException)
                isCancel = isPrintJobCancelled();

        if (!isCancel) handleThrowable(ex);
    }

    //--------------------------------------------------------------------------

    /**
     *  Handles an exception thrown during printing.
     *
     *  @param  ex  Exception that was thrown during printing.
     */
    void handleThrowable(Throwable ex) {

        // Reported with no extra message, not quiet, and with focus requested.
        handleJobException(ex, null, false, true);
    }

    //--------------------------------------------------------------------------

    /**
     *  Handles an exception thrown during printing by passing it to the
     *  {@link PrintManager PrintManager}.
     *
     *  @param  ex      Exception that was thrown during printing.
     *  @param  message Exception message text; may be <tt>null</tt>.
     *  @param  quiet   Quiet flag passed with the job exception.
     *  @param  focus   Focus flag passed to the Print Manager.
     */
    void handleJobException( Throwable ex,
                                  String  message,
                                  boolean quiet,
                                  boolean focus) {

        // allow the Print Manager to handle the exception
        PrintManager.handleException(
            new JpdfPrintJobException(this, ex, message, quiet), focus, !quiet);
    }

    //--------------------------------------------------------------------------

    /**
     *  Inform print Observers of job completion.  If this job has its own
     *  observer, only that observer is informed.
     *
     *  @param  successful  Successful ending to print job?
     *  @param  message     Status message.
     */
    void informObserversJobFinished(boolean successful, String message) {

        PrintJobObserver po = null;

        URI destinationURI = null;

        // The count is read once before the loop, so observers added during notification are not
        // told of this event.
        int jobsLength = jobObservers.size();

        Destination destination = (Destination) this.attributes.get(
            destinationClass == null
                ? (destinationClass = loadClass( "javax.print.attribute.standard.Destination")) : destinationClass);

        // Without a Destination attribute, observers get a null URI; the basic observer then names
        // the print service instead.
        if (destination != null) destinationURI = destination.getURI();
        
        // A job-specific observer replaces the shared list entirely; the shared observers hear
        // nothing about this job.
        if (this.observer != null)
            this.observer.finishedPrintJob(this.printService, destinationURI,
                this.defaultJobName, successful, message);
        else
            for (int j = 0; j < jobsLength; j++) {

                po = (PrintJobObserver) jobObservers.elementAt(j);
                po.finishedPrintJob( this.printService, destinationURI, 
                    this.defaultJobName, successful, message);
            }
    }

    //--------------------------------------------------------------------------

    /**
     *  Inform print job observers of job submission.  If this job has its own
     *  observer, only that observer is informed.
     *
     *  @param  isPreviewing    Previewing job submission?
     */
    void informObserversJobSubmitted(boolean isPreviewing) {

        PrintJobObserver po = null;

        URI destinationURI = null;

        int jobsLength = jobObservers.size();

        Destination destination = (Destination) this.attributes.get(
            destinationClass == null
                ? (destinationClass = loadClass( "javax.print.attribute.standard.Destination")) : destinationClass);

        if (destination != null) destinationURI = destination.getURI();

        // Same rule as for completion: the job's own observer, if set, is the only one told.
        if (this.observer != null)
            this.observer.submittedPrintJob(this.printService, destinationURI,
                this.defaultJobName, isPreviewing);
        else
            for (int j = 0; j < jobsLength; j++) {

                po = (PrintJobObserver) jobObservers.elementAt(j);
                po.submittedPrintJob(this.printService, destinationURI,
                    this.defaultJobName, isPreviewing);
            }
    }

    //--------------------------------------------------------------------------

    /** Queries if the print progress dialog is modal.
        @return  <CODE>true</CODE> if the status dialog is <EM>modal</EM>
                                   and <CODE>false</CODE> otherwise. If there
                                   is no status dialog, always returns
                                   <CODE>false</CODE>.
     **/
    boolean isStatusDialogModal() {

        // No status dialog counts as not modal.
        if (this.statusDialog == null) return false; 
        
        return this.statusDialog.isModal();
    }

    //--------------------------------------------------------------------------

    /**
     *  Registers the specified print job observer.
     *
     *  @param  observer    Print job observer to add to collection.
     */
    static boolean registerJobObserver(PrintJobObserver observer) {

        // Vector.add always returns true, so this always returns true and adds just as
        // addJobObserver does.
        return jobObservers.add(observer);
    }

    //--------------------------------------------------------------------------

    /**	Registers the specified status observer.
        @param  observer    Observer to add to collection.
     **/
    static boolean registerStatusObserver(PrintJobStatusObserver observer) {

        return statusObservers.add(observer);
    }

    /**
     *  Displays the specified message in the status dialog and passes it to
     *  the registered status observers.
     *
     *  @param  msg     Message to be displayed.
     */
    void notifyStatus(String msg) {

        PrintJobStatusObserver msgObserver = null;
        PrintJobStatusDialog statusDialog;

        // update the status dialog if present
        if ((statusDialog = getStatusDialog()) != null)
            statusDialog.displayProgressMessage(msg);

        // update the print job status observers if present
        int sLen = statusObservers.size();

        // Status messages always reach every shared status observer; unlike job events, there is
        // no per-job override.
        for (int i = 0; i < sLen; i++) {

            msgObserver = (PrintJobStatusObserver) statusObservers.elementAt(i);
            msgObserver.statussedPrintJob(this.defaultJobName, msg);
        }
    }

    //--------------------------------------------------------------------------

    private PrintJobStatusDialog createStatusDialog(boolean isModal) {

        return new PrintJobStatusDialog(this, isModal, false, true);
    }

    //--------------------------------------------------------------------------

    /** Loads the named class; callers cache the result in the fields below. */
    static Class loadClass(String className) {

        try { return Class.forName(className); }
        catch (ClassNotFoundException ex) {

            // The checked ClassNotFoundException becomes an unchecked error with the original kept
            // as its cause, so the cached lookup expressions need no try blocks.
            throw (NoClassDefFoundError)
                (new NoClassDefFoundError()).initCause(ex);
        }
    }

    //--------------------------------------------------------------------------

    static Class jobNameClass;
    /**
     * Caches filled lazily through loadClass; null until first use.
     */
    static Class printRequestAttributeClass;
    static Class destinationClass;
}
