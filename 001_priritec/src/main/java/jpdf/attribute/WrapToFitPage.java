package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a WrapToFitPage print attribute to set whether text is wrapped to
 * fit the width of the page.
 * Without it, the default value (true) applies.
 */
public class WrapToFitPage
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The value false.
   */
  public static final WrapToFitPage FALSE = new WrapToFitPage(false);
  /**
   * The value true.
   */
  public static final WrapToFitPage TRUE = new WrapToFitPage(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new WrapToFitPage object.
   *
   * @param value the value.
   */
  private WrapToFitPage(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return WrapToFitPage.class.
   */
  public final Class getCategory() {
    // The class is its own category, so adding a second WrapToFitPage to a set replaces the first.
    return WrapToFitPage.class;
  }

  /**
   * Returns the value that applies when the attribute is not specified.
   *
   * @return the default value.
   */
  public static boolean getDefaultValue() {
    // Text is wrapped unless a set explicitly holds FALSE.
    return true;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@wrap-to-fit-page".
   */
  public final String getName() {
    return "@wrap-to-fit-page";
  }

  /**
   * Returns the value specified in the attribute set, or the default value.
   *
   * @param attributeSet the set to review; may be null.
   * @return the value of the attribute in the set, or the default value.
   */
  public static boolean isToWrap(AttributeSet attributeSet) {
    // A null attribute set falls back to the default, like a set lacking the attribute.
    WrapToFitPage value = (attributeSet == null) ? null
        : (WrapToFitPage) attributeSet.get(WrapToFitPage.class);

    // Compares against the TRUE constant by reference. No other instances can be made, because the
    // constructor is private.
    return (value == null) ? getDefaultValue() : (value == WrapToFitPage.TRUE);
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    // Returns the shared instance, so any value obtained here passes the identity check in
    // isToWrap.
    return WrapToFitPage.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return WrapToFitPage.TRUE;
  }
}
