package jpdf.manage;

/** The localized messages that describe print jobs to the user, the
    observers and the status dialog.
    @see    jpdf.manage.ResourceAdministrator
 **/
public final class PrintJobMessenger {

    private PrintJobMessenger() {}

    //--------------------------------------------------------------------------

    /** @return Message of a cancelled print job. **/
    public static String getCanceledJobMsg() { return ResourceAdministrator.getLocalizedString("printJob.cancelled"); }

    /** @return Message of a completed print job. **/
    public static String getCompletedJobMsg() { return ResourceAdministrator.getLocalizedString("printJob.completed"); }

    /** @return Message of a print job whose data were transferred to the printer. **/
    public static String getDataTransferCompletedJobMsg() {

        return ResourceAdministrator.getLocalizedString("printJob.dataTransferCompleted");
    }

    /** @return Label, followed by ": ", that precedes the destination of a print job. **/
    public static String getDestinationMsg() { return ResourceAdministrator.getLocalizedString("printJob.destination") + ": "; }

    /** @return Message of a failed print job. **/
    public static String getFailedJobMsg() { return ResourceAdministrator.getLocalizedString("printJob.failed"); }

    /** @return Label, followed by ": ", that precedes the printer of a print job. **/
    public static String getPrinterMsg() { return ResourceAdministrator.getLocalizedString("printService") + ": "; }

    /** @return Title of the status dialog of a running print job. **/
    public static String getPrintingMsg() { return ResourceAdministrator.getLocalizedString("printJob.printing"); }

    /** @return Text, followed by a space, that precedes the number of the page being printed. **/
    public static String getPrintingPageMsg() { return ResourceAdministrator.getLocalizedString("printingPage") + " "; }

    /** @return Message of a print job that requires attention. **/
    public static String getRequiresAttentionJobMsg() {

        return ResourceAdministrator.getLocalizedString("printJob.requiresAttention");
    }

    /** @return Message of a starting print job. **/
    public static String getStartingJobMsg() { return ResourceAdministrator.getLocalizedString("printJob.starting"); }
}
