package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a ContentHeadersOnEveryPage print attribute to set whether the
 * headers of the content (such as the column headers of a table) are repeated
 * on every page.
 * Without it, the default value (false) applies.
 */
public class ContentHeadersOnEveryPage
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The value false.
   */
  public static final ContentHeadersOnEveryPage FALSE = new ContentHeadersOnEveryPage(false);
  /**
   * The value true.
   */
  public static final ContentHeadersOnEveryPage TRUE = new ContentHeadersOnEveryPage(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new ContentHeadersOnEveryPage object.
   *
   * @param value the value.
   */
  private ContentHeadersOnEveryPage(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return ContentHeadersOnEveryPage.class.
   */
  public final Class getCategory() {
    return ContentHeadersOnEveryPage.class;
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
   * @return the name, which is "@content-headers-on-every-page".
   */
  public final String getName() {
    return "@content-headers-on-every-page";
  }

  /**
   * Returns the value specified in the attribute set, or the default value.
   *
   * @param attributeSet the set to review; may be null.
   * @return the value of the attribute in the set, or the default value.
   */
  public static boolean isOnEveryPage(AttributeSet attributeSet) {
    ContentHeadersOnEveryPage value = (attributeSet == null) ? null
        : (ContentHeadersOnEveryPage) attributeSet.get(ContentHeadersOnEveryPage.class);

    return (value == null) ? getDefaultValue() : (value == ContentHeadersOnEveryPage.TRUE);
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    return ContentHeadersOnEveryPage.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return ContentHeadersOnEveryPage.TRUE;
  }
}
