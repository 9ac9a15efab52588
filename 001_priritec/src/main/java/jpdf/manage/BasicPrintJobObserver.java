package jpdf.manage;

import java.io.File;
import java.io.PrintStream;
import java.net.URI;
import java.text.DateFormat;

import javax.print.PrintService;

import priritec.system.constant.PlatformConstants;

/** Default Print Observer: writes event results to an output stream.
    @see    jpdf.manage.PrintManager
    @see	jpdf.printer.AbstractComponentPrinter
 **/
public
  class BasicPrintJobObserver extends AbstractEventLogger implements PrintJobObserver {

    /** Default constructor, prints all information to System.out.
     **/
    public BasicPrintJobObserver() { this(System.out); }

    /** This constructor allows the caller to configure the behavior of this class.
        @param  format  The DateFormat for the timestamps.
     **/
    public BasicPrintJobObserver(DateFormat format) {

        this(System.out, format);
    }

    //--------------------------------------------------------------------------

    /** This constructor allows the caller to redirect messages to another stream.
        @param  ps      PrintStream to redirect the output to.
     **/
    public BasicPrintJobObserver( PrintStream ps) {

        // Without a format, timestamps use the default locale's time-only format.
        super( ps, DateFormat.getTimeInstance());
    }

    //--------------------------------------------------------------------------

    /** This constructor allows the caller to configure the behavior of this class.
        @param  ps      PrintStream to redirect the output to.
        @param  format  The DateFormat for the timestamps.
     **/
    public BasicPrintJobObserver(PrintStream ps, DateFormat format) {

        super( ps, format);
    }

    //--------------------------------------------------------------------------

    /** Writes a message about a finished print job.
        @param  printService    Print Service on which the job was output.
        @param  uri         URI of this print job; may be <tt>null</tt>.
        @param  jobName     Name of the print job.
        @param  success     Did the job finish successfully?
        @param  message     A description of/reason for job failure or success.
     **/
    public void finishedPrintJob( PrintService printService, URI uri, String jobName, boolean success, String message) {

        String lastJobDestination = null;

        // Built from the print service name when uri is null, otherwise from the URI.
        lastJobDestination = buildDestinationMsg(printService, uri);

        // Layout: prefix, "message: job", then a line indented by two tabs naming the destination,
        // then a separator. println adds another, leaving a blank line after each entry. E.g.
        // message "Done" with job "Report" gives "Done: Report" above the indented destination
        // line.
        writePrintJobMessage(
            new StringBuffer()
            .append(message).append(": ")
            .append(jobName).append(PlatformConstants.LINE_SEPARATOR)
            .append("\t\t")
            .append(lastJobDestination)
            .append(PlatformConstants.LINE_SEPARATOR)
            .toString(), false);
    }

    //--------------------------------------------------------------------------

    /** Writes a message about a submitted print job.
        @param  printService    Print Service on which the job is to be output.
        @param  uri          URI of this print job; may be <tt>null</tt>.
        @param  jobName      Name of the print job.
        @param  isPreviewing Is this job being previewed?
     **/
    public void submittedPrintJob( PrintService printService, URI uri, String jobName, boolean isPreviewing) {

        StringBuffer buf = null;

        buf = new StringBuffer();

        // This banner goes straight to the stream without the message prefix. Its trailing
        // separator plus println leaves a blank line before the start message.
        buf.append(PlatformConstants.LINE_SEPARATOR);
        buf.append("=============================================");
        buf.append(PlatformConstants.LINE_SEPARATOR);

        PRINT_STREAM.println(buf.toString());

        writePrintJobMessage(
            new StringBuffer()
            .append(PrintJobMessenger.getStartingJobMsg()).append(": ")
            .append(jobName).toString(), true);
    }

    //--------------------------------------------------------------------------
    // PROTECTED METHODS
    //--------------------------------------------------------------------------

    protected String buildDestinationMsg(PrintService printService, URI uri) {

        String destinationMsg = "";

        // A null uri means the job went to the printer, so the service name is shown. Otherwise
        // uri must have a scheme, because getScheme() returns null and the comparison below then
        // throws NullPointerException.
        if (uri == null) {

            destinationMsg = new StringBuffer()
                    .append(PrintJobMessenger.getPrinterMsg())
                    .append(printService.getName()).toString();
        }
        else if (uri.getScheme().equalsIgnoreCase( "file")) {

            // A "file" scheme, in any case, is shown as a local path. new File(uri) throws
            // IllegalArgumentException for a file URI that is not absolute or has an authority,
            // query or fragment.
            destinationMsg = new StringBuffer()
                    .append(PrintJobMessenger.getDestinationMsg())
                    .append(new File(uri)).toString();
        }
        else {

            destinationMsg = new StringBuffer()
                    .append(PrintJobMessenger.getDestinationMsg())
                    .append(uri).toString();
        }

        return destinationMsg;
    }

    //--------------------------------------------------------------------------

    protected void writePrintJobMessage(String message, boolean leadingLine) {

        // Every message written through here starts with the prefix from buildMsgPrefix.
        PRINT_STREAM.println(
            new StringBuffer()
                .append(this.buildMsgPrefix()).append(message).toString());
    }
}
