package jpdf.printer.text;

/**
 *  Thrown when a text range of a document cannot be read while text is laid
 *  out or painted for printing.
 */
public class BadRangeError extends RuntimeException {

    /**
     *  @param message The error message.
     *  @param startIndex The start offset of the range.
     *  @param endIndex The end offset of the range.
     */
    public BadRangeError(String message, int startIndex, int endIndex) {
        super(message + " [" + startIndex + ", " + endIndex + "]");
    }
}
