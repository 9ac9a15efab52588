package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a ContentFrame print attribute to set whether a frame is printed
 * around the content itself.
 * Without it, the default value (false) applies.
 */
public class ContentFrame
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The value false.
   */
  public static final ContentFrame FALSE = new ContentFrame(false);
  /**
   * The value true.
   */
  public static final ContentFrame TRUE = new ContentFrame(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new ContentFrame object.
   *
   * @param value the value.
   */
  private ContentFrame(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return ContentFrame.class.
   */
  public final Class getCategory() {
    return ContentFrame.class;
  }

  /**
   * Returns the value that applies when the attribute is not specified.
   *
   * @return the default value.
   */
  public static boolean getDefaultValue() {
    return false;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@content-frame".
   */
  public final String getName() {
    return "@content-frame";
  }

  /**
   * Returns the value specified in the attribute set, or the default value.
   *
   * @param attributeSet the set to review; may be null.
   * @return the value of the attribute in the set, or the default value.
   */
  public static boolean isToPrintFrame(AttributeSet attributeSet) {
    ContentFrame value = (attributeSet == null) ? null
        : (ContentFrame) attributeSet.get(ContentFrame.class);

    return (value == null) ? getDefaultValue() : (value == ContentFrame.TRUE);
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    return ContentFrame.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return ContentFrame.TRUE;
  }
}
