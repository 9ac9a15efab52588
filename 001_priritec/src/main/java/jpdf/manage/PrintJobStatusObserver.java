package jpdf.manage;

/** Observes the status messages of running print jobs.
    @see    jpdf.manage.PrintCustomizationFacade#addPrintJobStatusObserver(PrintJobStatusObserver)
 **/
public interface PrintJobStatusObserver {

    /** The status of a print job has changed.
        @param  defaultName     Name of the print job.
        @param  msg             Status message.
     **/
    public void statussedPrintJob(String defaultName, String msg);
}
