package jpdf.manage;

import java.io.PrintStream;
import java.text.DateFormat;
import java.util.Date;

/** Base of the observers that write print events to an output stream,
    each message preceded by a timestamp.
    @see    jpdf.manage.BasicPrintJobObserver
    @see    jpdf.manage.BasicPrintJobStatusObserver
 **/
public abstract
  class AbstractEventLogger {

    /** The stream the events are written to. **/
    protected final PrintStream PRINT_STREAM;

    /** Formats the timestamps; <tt>null</tt> for messages without timestamps. **/
    private final DateFormat FORMAT;

    //--------------------------------------------------------------------------

    /** Constructor.
        @param  ps      PrintStream the events are written to.
        @param  format  The DateFormat for the timestamps; <tt>null</tt> for none.
     **/
    protected AbstractEventLogger(PrintStream ps, DateFormat format) {

        this.PRINT_STREAM = ps;
        this.FORMAT = format;
    }

    //--------------------------------------------------------------------------

    /** Builds the prefix of a message: the current time and "&gt; ".
        @return The prefix; "" if there is no timestamp format.
     **/
    protected String buildMsgPrefix() {

        if (this.FORMAT == null) return "";

        synchronized (this.FORMAT) {

            return this.FORMAT.format(new Date()) + "> ";
        }
    }
}
