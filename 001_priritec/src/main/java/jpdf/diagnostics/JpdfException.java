package jpdf.diagnostics;

import priritec.system.manage.ApplicationException;

/**
 * The base class of the JPDF exceptions. Each one carries a detailed
 * explanation of the problem and tells whether it is only a warning, an
 * error or a critical error.
 */
public class JpdfException extends ApplicationException {

    /** Severity of a warning. */
    static final int WARNING = LOW_SEVERITY;

    /** Severity of an error that is not critical. */
    static final int ERROR = MEDIUM_SEVERITY;

    /** Severity of a critical error. */
    static final int CRITICAL = HIGH_SEVERITY;

    /**
     * Constructor for JpdfException.
     *
     * @param message             a short description of the problem
     * @param detailedExplanation what caused the problem and how to correct it
     * @param severityLevel       WARNING, ERROR or CRITICAL
     */
    protected JpdfException(String message, String detailedExplanation, int severityLevel) {
        super(message, detailedExplanation, severityLevel);
    }

    /**
     * Constructor for JpdfException.
     *
     * @param cause               the exception that caused the problem
     * @param message             a short description of the problem
     * @param detailedExplanation what caused the problem and how to correct it
     * @param severityLevel       WARNING, ERROR or CRITICAL
     */
    protected JpdfException(Throwable cause, String message,
                            String detailedExplanation, int severityLevel) {
        super(cause, message, detailedExplanation, severityLevel);
    }

    /**
     * Builds the stack trace of a throwable as HTML, one frame a line.
     *
     * @param throwable the throwable whose trace is built
     * @param maxFrames the greatest number of frames shown
     * @return the HTML text
     */
    public static String getExceptionTraceHtml(Throwable throwable, int maxFrames) {
        final StackTraceElement[] frames = throwable.getStackTrace();
        final int count = Math.min(frames.length, maxFrames);
        final StringBuffer buffer = new StringBuffer(count * 80);

        for (int k = 0; k < count; ++k) {
            buffer.append("<BR>&nbsp;&nbsp;&nbsp;at ").append(escapeHtml(frames[k].toString()));
        }
        if (frames.length > count) {
            buffer.append("<BR>&nbsp;&nbsp;&nbsp;... ").append(frames.length - count).append(" more");
        }
        return buffer.toString();
    }

    private static String escapeHtml(String text) {
        return text.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
    }
}
