package jpdf.diagnostics;

/**
 * Reports that the space left on a page, once the margins and the page
 * decorations are taken off, is too small to print the content.
 */
public class JpdfNotEnoughPageSpaceException extends JpdfException {

    /**
     * Constructor for JpdfNotEnoughPageSpaceException.
     */
    public JpdfNotEnoughPageSpaceException() {
        super("There is not enough space on the page to print the content.",
              "The paper is too small, or the margins, the heads, the feet and the other"
              + " page decorations take too much of the page."
              + "\nChoose a larger paper, smaller margins or fewer page decorations.",
              ERROR);
    }
}
