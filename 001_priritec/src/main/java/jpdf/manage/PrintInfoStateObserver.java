package jpdf.manage;

import javax.print.PrintService;

/** Observes changes of the print information state held by the PrintManager.
    @see    jpdf.manage.PrintCustomizationFacade#setPrintInfoStateObserver(PrintInfoStateObserver)
 **/
public interface PrintInfoStateObserver {

    /** The default print service has been set.
        @param  printService    The new default print service.
     **/
    public void defaultedPrintService(PrintService printService);
}
