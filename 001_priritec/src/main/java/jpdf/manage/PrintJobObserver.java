package jpdf.manage;

import java.net.URI;

import javax.print.PrintService;

/** Observes the submission and the end of print jobs.
    @see    jpdf.manage.PrintCustomizationFacade#addPrintJobObserver(PrintJobObserver)
 **/
public interface PrintJobObserver {

    /** A print job has finished.
        @param  printService    Print Service on which the job was output.
        @param  uri         Destination of the job; may be <tt>null</tt>.
        @param  jobName     Name of the print job.
        @param  success     Did the job finish successfully?
        @param  message     A description of/reason for job failure or success.
     **/
    public void finishedPrintJob(PrintService printService, URI uri, String jobName, boolean success, String message);

    /** A print job has been submitted.
        @param  printService    Print Service on which the job is to be output.
        @param  uri          Destination of the job; may be <tt>null</tt>.
        @param  jobName      Name of the print job.
        @param  isPreviewing Is this a test job that prints nothing?
     **/
    public void submittedPrintJob(PrintService printService, URI uri, String jobName, boolean isPreviewing);
}
