package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a BackgroundColorOnPage print attribute to set whether the
 * background color of the content fills the whole page.
 * Without it, the default value (false) applies.
 */
public class BackgroundColorOnPage
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The value false.
   */
  public static final BackgroundColorOnPage FALSE = new BackgroundColorOnPage(false);
  /**
   * The value true.
   */
  public static final BackgroundColorOnPage TRUE = new BackgroundColorOnPage(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new BackgroundColorOnPage object.
   *
   * @param value the value.
   */
  private BackgroundColorOnPage(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return BackgroundColorOnPage.class.
   */
  public final Class getCategory() {
    return BackgroundColorOnPage.class;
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
   * @return the name, which is "@background-color-on-page".
   */
  public final String getName() {
    return "@background-color-on-page";
  }

  /**
   * Returns the value specified in the attribute set, or the default value.
   *
   * @param attributeSet the set to review; may be null.
   * @return the value of the attribute in the set, or the default value.
   */
  public static boolean isBackgroundColorOnPage(AttributeSet attributeSet) {
    BackgroundColorOnPage value = (attributeSet == null) ? null
        : (BackgroundColorOnPage) attributeSet.get(BackgroundColorOnPage.class);

    return (value == null) ? getDefaultValue() : (value == BackgroundColorOnPage.TRUE);
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    return BackgroundColorOnPage.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return BackgroundColorOnPage.TRUE;
  }
}
