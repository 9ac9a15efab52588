package jpdf.diagnostics;

import priritec.system.manage.Diagnostic;

/**
 * Carries a JpdfException out of a method that cannot throw checked
 * exceptions. Its explanation and severity are those of the JpdfException.
 */
public class JpdfRuntimeException extends RuntimeException implements Diagnostic {

    /**
     * Constructor for JpdfRuntimeException.
     *
     * @param cause the JpdfException carried
     */
    public JpdfRuntimeException(JpdfException cause) {
        super(cause.getMessage(), cause);
    }

    private JpdfException getJpdfException() {
        return (JpdfException) getCause();
    }

    public String getDetailedExplanation() {
        return getJpdfException().getDetailedExplanation();
    }

    public String getDetailedExplanation(boolean includeStackTrace, int maxStackFrames) {
        return getJpdfException().getDetailedExplanation(includeStackTrace, maxStackFrames);
    }

    public boolean isWarning() {
        return getJpdfException().isWarning();
    }
}
