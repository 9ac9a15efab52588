package jpdf.manage;

import java.io.PrintStream;
import java.text.DateFormat;

import priritec.system.constant.PlatformConstants;

/** Default Print Status Observer: writes event results to an output stream.
    @see    jpdf.manage.PrintManager
    @see	jpdf.printer.AbstractComponentPrinter
 **/
public 
  class BasicPrintJobStatusObserver extends AbstractEventLogger implements PrintJobStatusObserver {
    
    /** Should the job title be included when writing status messages? **/
    protected final boolean INCLUDE_JOB_TITLE;

    /** This constructor allows the caller to configure the behavior of this class.
        @param  showMsgsPrecededByJobTitle  <em>true</em> to always include the 
                                            job title in the status message.
     **/
    public BasicPrintJobStatusObserver(boolean showMsgsPrecededByJobTitle) {

        this(System.out, showMsgsPrecededByJobTitle);
    }

    /** This constructor allows the caller to configure the behavior of this class.
        @param  format  The DateFormat for the timestamps.
        @param  showMsgsPrecededByJobTitle  <em>true</em> to always include the 
                                            job title in the status message.
     **/
    public BasicPrintJobStatusObserver(DateFormat format, boolean showMsgsPrecededByJobTitle) {

        this(System.out, format, showMsgsPrecededByJobTitle);
    }

    //--------------------------------------------------------------------------

    /** This constructor allows the caller to redirect messages to another stream.
        @param  ps      PrintStream to redirect the output to.
        @param  showMsgsPrecededByJobTitle  <em>true</em> to always include the 
                                            job title in the status message.
     **/
    public BasicPrintJobStatusObserver(PrintStream ps, boolean showMsgsPrecededByJobTitle) {

        // Timestamps default to the default locale's time-only format.
        super( ps, DateFormat.getTimeInstance());

        // Fixed for the observer's lifetime; decides whether each line carries the job name.
        this.INCLUDE_JOB_TITLE = showMsgsPrecededByJobTitle;
    }

    //--------------------------------------------------------------------------

    /** This constructor allows the caller to configure the behavior of this class.
        @param  ps          PrintStream to redirect the output to.
        @param  format      The DateFormat for the timestamps.
        @param  showMsgsPrecededByJobTitle  <em>true</em> to always include the 
                                            job title in the status message.
     **/
    public BasicPrintJobStatusObserver(PrintStream ps, DateFormat format, boolean showMsgsPrecededByJobTitle) {

        super( ps, format);

        this.INCLUDE_JOB_TITLE = showMsgsPrecededByJobTitle;
    }

    //--------------------------------------------------------------------------
    // PUBLIC CLASS METHODS
    //--------------------------------------------------------------------------
    
    /** Writes a status message of a print job.  A leading newline in the
        message is written as a line separator before the message.
        @param  defaultName     Name of the print job, displayed if the job
                                title is to be included.
        @param  msg             Status message to display.
     **/
    public void statussedPrintJob(String defaultName, String msg) {

        String statusMsg = null;

        // msg must be non-null and non-empty, since charAt(0) throws on an empty string. A leading
        // '\n' is dropped and written as the platform separator before the indented line.
        if (msg.charAt(0) == '\n') {

            // E.g. msg "\nSpooling" for job "Report" with titles on gives a separator, then "
            // <prefix>Report - Spooling".
            if (this.INCLUDE_JOB_TITLE) statusMsg = new StringBuffer ()
                .append(PlatformConstants.LINE_SEPARATOR)
                .append("  ").append(buildMsgPrefix())
                .append(defaultName)
                .append(" - ").append(msg.substring(1)).toString();
                
            else statusMsg = new StringBuffer (
                msg.length() + 18)
                .append(PlatformConstants.LINE_SEPARATOR)
                .append("  ").append(buildMsgPrefix())
                .append(msg.substring(1)).toString();
        }
        else {

            // The +7 and +18 sizes are only initial capacity hints; the buffers grow when the
            // prefix or message is longer.
            if (this.INCLUDE_JOB_TITLE) statusMsg = new StringBuffer ()
                .append("  ")
                .append(buildMsgPrefix())
                .append(defaultName)
                .append(" - ").append(msg).toString();
                
            else statusMsg = new StringBuffer (
                msg.length() + 7)
                .append("  ").append(buildMsgPrefix())
                .append(msg).toString();
        }

        // Any remaining '\n', including ones inside the job name, becomes the platform separator,
        // so the output uses one line ending throughout.
        if (statusMsg.indexOf('\n') >= 0)
            statusMsg = statusMsg.replaceAll(
                "\n", PlatformConstants.LINE_SEPARATOR);

        // println adds the final line ending.
        PRINT_STREAM.println(statusMsg);
    }
}
