package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a ContentBorder print attribute to set whether the border of the
 * printed component is printed.
 * Without it, the default value (true) applies.
 */
public class ContentBorder
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The value false.
   */
  public static final ContentBorder FALSE = new ContentBorder(false);
  /**
   * The value true.
   */
  public static final ContentBorder TRUE = new ContentBorder(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new ContentBorder object.
   *
   * @param value the value.
   */
  private ContentBorder(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return ContentBorder.class.
   */
  public final Class getCategory() {
    return ContentBorder.class;
  }

  /**
   * Returns the value that applies when the attribute is not specified.
   *
   * @return the default value.
   */
  public static boolean getDefaultValue() {
    return true;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@content-border".
   */
  public final String getName() {
    return "@content-border";
  }

  /**
   * Returns the value specified in the attribute set, or the default value.
   *
   * @param attributeSet the set to review; may be null.
   * @return the value of the attribute in the set, or the default value.
   */
  public static boolean isToPrintBorder(AttributeSet attributeSet) {
    ContentBorder value = (attributeSet == null) ? null
        : (ContentBorder) attributeSet.get(ContentBorder.class);

    return (value == null) ? getDefaultValue() : (value == ContentBorder.TRUE);
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    return ContentBorder.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return ContentBorder.TRUE;
  }
}
