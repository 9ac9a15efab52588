package jpdf.diagnostics;

/**
 * Reports that the Java Runtime Environment is older than JPDF supports.
 */
public class JpdfUnsupportedJreVersionException extends JpdfException {

    /** The oldest supported Java specification version (1.x). */
    private static final int MINIMUM_MINOR_VERSION = 4;

    /**
     * Constructor for JpdfUnsupportedJreVersionException.
     */
    public JpdfUnsupportedJreVersionException() {
        super("The Java Runtime Environment " + System.getProperty("java.specification.version")
              + " is not supported.",
              "JPDF needs Java 1." + MINIMUM_MINOR_VERSION + " or later."
              + "\nInstall a newer Java Runtime Environment and start the application with it.",
              CRITICAL);
    }

    /**
     * Tells whether the running Java specification version is supported.
     *
     * @return true if the version is 1.4 or later
     */
    public static boolean isJreVersionSupported() {
        final String[] parts = System.getProperty("java.specification.version").split("\\.");

        if (Integer.parseInt(parts[0]) > 1) {
            return true; // 9, 10, ... 17
        }
        return (parts.length > 1) && (Integer.parseInt(parts[1]) >= MINIMUM_MINOR_VERSION);
    }
}
