package bellator.attribute;

import java.awt.Color;

import jpdf.attribute.PageFootDocument;
import jpdf.attribute.PageFootNotes;
import jpdf.attribute.PageHeadDocument;
import jpdf.attribute.PageHeadNotes;
import jpdf.attribute.TextDocumentSyntax;

/**
 *  DefaultHeadFootNote builds the Demo's default page heads and feet, as
 *  note fields and as text documents: the title, date and time at the head,
 *  the page number and page count at the foot.  Each call returns a new
 *  attribute.
 */
public class DefaultHeadFootNote {

  /** the color of the default heads and feet */
  public static final Color NOTE_COLOR = new Color(0, 0, 128);


  private DefaultHeadFootNote() {
  } // END: DefaultHeadFootNote


  /**
   * Returns the default page foot as a text document.
   */
  public static PageFootDocument getFootDocument() {
    
    return new PageFootDocument(
        TextDocumentSyntax.createDocument("Page [-p-] of [-n-]", null, 10, NOTE_COLOR, true));
    
  } // END: getFootDocument


  /**
   * Returns the default page foot notes.
   */
  public static PageFootNotes getFootNotes() {
    
    return new PageFootNotes("", "Page [-p-] of [-n-]", "", NOTE_COLOR);
    
  } // END: getFootNotes


  /**
   * Returns the default page head as a text document.
   */
  public static PageHeadDocument getHeadDocument() {
    
    return new PageHeadDocument(
        TextDocumentSyntax.createDocument("[-T-]   [-d-] [-t-]", null, 12, NOTE_COLOR, true));
    
  } // END: getHeadDocument


  /**
   * Returns the default page head notes.
   */
  public static PageHeadNotes getHeadNotes() {
    
    return new PageHeadNotes("[-T-]", "", "[-d-] [-t-]", NOTE_COLOR);
    
  } // END: getHeadNotes

} // END: DefaultHeadFootNote
