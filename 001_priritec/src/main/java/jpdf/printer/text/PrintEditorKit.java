package jpdf.printer.text;

/**
 *  Marks the editor kits that lay out and paint text for printing; a text
 *  component whose kit is a PrintEditorKit is already configured for printing.
 */
public interface PrintEditorKit {
}
