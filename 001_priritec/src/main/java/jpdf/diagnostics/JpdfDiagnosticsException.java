package jpdf.diagnostics;

/**
 * Reports the problems found by the diagnostics of the print services. It is
 * a warning unless one of the problems is a critical error.
 *
 * @see DiagnosticsManager#runDiagnostics()
 */
public class JpdfDiagnosticsException extends JpdfException {

    private final JpdfException[] problems;

    /**
     * Constructor for JpdfDiagnosticsException.
     *
     * @param problems the problems found, each a warning, an error or a critical error
     */
    public JpdfDiagnosticsException(JpdfException[] problems) {
        // Severity is CRITICAL only if some problem is a critical error. Problems that are errors
        // still yield WARNING. An empty array gives "0 problem(s)" and an empty explanation.
        super("The JPDF diagnostics found " + problems.length + " problem(s).",
              buildExplanation(problems),
              (findFirstCriticalError(problems) != null) ? CRITICAL : WARNING);
        // Copies the array, so later changes to the caller's array leave the report unchanged. The
        // problems themselves are shared.
        this.problems = problems.clone();
    }

    /**
     * Gets the first critical error found by the diagnostics.
     *
     * @return the first critical error, or null if all problems are warnings or errors
     */
    public JpdfException getFirstCriticalError() {
        return findFirstCriticalError(problems);
    }

    private static JpdfException findFirstCriticalError(JpdfException[] problems) {
        for (int k = 0; k < problems.length; ++k) {
            if (problems[k].isCriticalError()) {
                return problems[k];
            }
        }
        return null;
    }

    private static String buildExplanation(JpdfException[] problems) {
        // 120 characters per problem is only an initial capacity; the buffer grows as needed.
        final StringBuffer buffer = new StringBuffer(problems.length * 120);

        for (int k = 0; k < problems.length; ++k) {
            if (k > 0) {
                buffer.append("\n\n");
            }
            // Numbers the problems from 1, as in "2. [label] message".
            buffer.append(k + 1).append(". [").append(problems[k].getSeverityLabel()).append("] ")
                  .append(problems[k].getMessage());
            if (problems[k].getDetailedExplanation() != null) {
                buffer.append('\n').append(problems[k].getDetailedExplanation());
            }
        }
        return buffer.toString();
    }
}
