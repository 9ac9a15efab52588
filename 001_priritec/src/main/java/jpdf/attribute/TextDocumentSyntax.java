package jpdf.attribute;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.print.attribute.Attribute;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import jpdf.manage.PrintParameterHolder;

import priritec.system.utility.SerializationUtility;

/**
 * Base class for attributes that wrap a copy of a text document.
 */
public abstract class TextDocumentSyntax
    implements Serializable, CloneableValueAttribute {
  private static final long serialVersionUID = 120;

  // FINAL INSTANCE DATA //
  protected final AbstractDocument DOCUMENT;

  /**
   * Wraps a copy of the specified document.
   *
   * @param document the document to wrap.
   */
  protected TextDocumentSyntax(AbstractDocument document) {
    // The document is deep-copied, so later edits to the caller's document do not change this
    // attribute.
    DOCUMENT = detachListenersAndCopy(document);
  }

  /**
   * Clones this instance default.
   *
   * @return the clone.
   */
  public Attribute cloneAttribute() {
    // Whether the new instance copies the document again is up to the subclass's
    // createNewInstance.
    return createNewInstance(DOCUMENT);
  }

  /**
   * Create a new document for use with this syntax.
   *
   * @param text      the text to insert in the document.
   * @param fontName  the font family of the text. If this parameter is NULL the
   *                  default font-family is used.
   * @param fontSize  the font size of the text. If this parameter value is less
   *                  or equal to 0, the default font size is used.
   * @param textColor the color of the text. If this parameter is NULL the
   *                  default text color is used.
   * @param justify   whether to justify (center) the text in the header.
   * @return a document containing the specified characteristics.
   */
  public static DefaultStyledDocument createDocument(String text, String fontName,
      int fontSize, Color textColor, boolean justify) {
    // A fontSize of 0 or less, a null font name or a null colour leaves that style unset. When
    // justify is set, the same attribute set is also applied as paragraph attributes, replacing
    // the existing ones.
    DefaultStyledDocument document = null;
    SimpleAttributeSet set = new SimpleAttributeSet();

    if (fontSize > 0) {
      StyleConstants.setFontSize(set, fontSize);
    }

    if (fontName != null) {
      StyleConstants.setFontFamily(set, fontName);
    }

    if (textColor != null) {
      StyleConstants.setForeground(set, textColor);
    }

    if (justify) {
      StyleConstants.setAlignment(set, StyleConstants.ALIGN_CENTER);
    }

    document = new DefaultStyledDocument();

    try {
      document.insertString(0, text, set);

      if (justify) {
        document.setParagraphAttributes(0, text.length(), set, true);
      }
    }
    catch (Exception e) {
      // document.insertString throwing a BadLocationException
    }

    return document;
  }

  public boolean equals(Object o) {
    if (!(o instanceof TextDocumentSyntax)) {
      return false;
    }

    // Equality means both wrap the very same document object; the document contents are not
    // compared.
    return (this.DOCUMENT == ( (TextDocumentSyntax) o).getValue());
  }

  /**
   * Gives a copy of the document of the document specified in the constructor
   * of this class.
   *
   * @return a copy of the specified document.
   */
  public AbstractDocument getDocumentClone() {
    return copyDocument();
  }

  /**
   * Returns a reference to the document residing in this syntax.
   *
   * @return a reference to the document in this attribute.
   */
  public AbstractDocument getValue() {
    return DOCUMENT;
  }

  public int hashCode() {
    // Delegates to the wrapped document so that it stays consistent with equals, which is based on
    // the document object.
    return DOCUMENT.hashCode();
  }

  /**
   * Checks if this document contains text other than spaces.
   *
   * @return whether the text of this document contains only spaces.
   */
  public boolean isContainingOnlyWhitespace() {
    return isContainingOnlyWhitespace(DOCUMENT);
  }

  /**
   * Checks if the specified document contains text other than spaces.
   *
   * @param document the document to be reviewed.
   * @return whether the text of the specified document contains only spaces.
   */
  public static boolean isContainingOnlyWhitespace(AbstractDocument document) {
    String text = null;
    int length = document.getLength();

    // An empty document counts as whitespace-only. Character.isWhitespace also accepts tabs and
    // line breaks, not just spaces.
    if (length == 0) {
      return true; // no characters
    }

    try {
      text = document.getText(0, length);

      for (int i = 0; i < length; i++) {
        if (Character.isWhitespace(text.charAt(i)) == false) {
          return false;
        }
      }
    }
    catch (BadLocationException ble) {
      // If the text cannot be read, the document is reported as containing more than whitespace.
      return false;
    }

    return true; // only whitespace characters
  }

  /**
   * Returns a String representation of this object, in this case, the first 40
   * characters of the contained document.
   *
   * @return a String representation of this object.
   */
  public String toString() {
    String contents = null;
    int length = DOCUMENT.getLength();

    try {
      if (length > 40) {
        // Shows at most 40 characters; for example, a 100-character document gives its first 40
        // characters followed by "... [length=100]".
        contents = DOCUMENT.getText(0, 40).concat("... [length=" + length + "]");
      }
      else {
        contents = DOCUMENT.getText(0, length).concat(
            " [length=" + length + "]");
      }

      // Newlines are shown as a pilcrow, so the result always stays on one line.
      contents = contents.replace('\n', '\u00b6');
    }
    catch (BadLocationException ble) {
      contents = "Document Length = " + length;
    }

    return contents;
  }

  protected abstract TextDocumentSyntax createNewInstance(AbstractDocument document);

  /**
   * This method should be used by implementations of this class to return an
   * AbstractDocument instance with all appropriate markers replaced with their
   * appropriate value.
   *
   * @param holder object to use for the replacing of the markers.
   * @return the formatted document.
   */
  protected AbstractDocument getFormattedDocument(PrintParameterHolder holder) {
    AbstractDocument clone = null;

    if (holder == null) {
      // Without a holder, the stored document itself is returned, not a copy, so changes to it
      // would change this attribute.
      return DOCUMENT;
    }

    if (holder.title == "[[No Replace]]") {
      return DOCUMENT;
    }

    // Markers are replaced in a fresh copy, so the stored document keeps its markers and can be
    // formatted again.
    clone = copyDocument();

    if (clone instanceof DefaultStyledDocument) {
      // The cast selects the DefaultStyledDocument overload of replaceMarkers instead of the
      // AbstractDocument one.
      holder.replaceMarkers( (DefaultStyledDocument) clone);
    }
    else {
      holder.replaceMarkers(clone);
    }

    return clone;
  }

  /**
   * Clones the document.
   */
  private AbstractDocument copyDocument() {
    try {
      // Each call makes a full deep copy by serialization; any failure is rethrown as an
      // IllegalStateException with the original cause attached.
      return (AbstractDocument) SerializationUtility.deepCopy(DOCUMENT); // requirement
      // is
      // that
      // document
      // is
      // serializable
    }
    catch (Exception e) {
      IllegalStateException ise = new IllegalStateException(
          "Could not clone Text Document.");
      ise.initCause(e);

      throw ise;
    }
  }

  /**
   * Causes undoableeditlisteners as well as document listeners to be
   * (temporarily) removed before cloning the document.
   */
  private AbstractDocument detachListenersAndCopy(AbstractDocument document) {
    // Listeners are removed before serializing, so they are not carried into the copy. They are
    // always re-attached, in the order they were returned, even if copying fails; the failure is
    // thrown only after they are back in place.
    AbstractDocument clone = null;
    DocumentListener[] documentListeners = new DocumentListener[0];
    Exception exception = null;
    UndoableEditListener undoEditListeners[] = null;

    undoEditListeners = document.getUndoableEditListeners();

    documentListeners = document.getDocumentListeners();

    // detach the listeners so they are not copied along with the document
    for (int i = 0; i < undoEditListeners.length; i++) {
      document.removeUndoableEditListener(undoEditListeners[i]);
    }

    for (int i = 0; i < documentListeners.length; i++) {
      document.removeDocumentListener(documentListeners[i]);
    }

    try {
      clone = (AbstractDocument) SerializationUtility.deepCopy(document);
    }
    catch (Exception e) {
      exception = new IllegalStateException("Could not clone Text Document.");
      exception.initCause(e);
    }

    // reattach listeners
    for (int i = 0; i < undoEditListeners.length; i++) {
      document.addUndoableEditListener(undoEditListeners[i]);
    }

    for (int i = 0; i < documentListeners.length; i++) {
      document.addDocumentListener(documentListeners[i]);
    }

    if (exception != null) {
      throw ( (IllegalStateException) exception);
    }

    return clone;
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    out.defaultWriteObject();
  }
}
