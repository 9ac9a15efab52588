package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a UseBackgroundColor print attribute to set whether the
 * background color of the component is printed (otherwise white is used).
 * Without it, the default value (true) applies.
 */
public class UseBackgroundColor
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The value false.
   */
  public static final UseBackgroundColor FALSE = new UseBackgroundColor(false);
  /**
   * The value true.
   */
  public static final UseBackgroundColor TRUE = new UseBackgroundColor(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new UseBackgroundColor object.
   *
   * @param value the value.
   */
  private UseBackgroundColor(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return UseBackgroundColor.class.
   */
  public final Class getCategory() {
    // One UseBackgroundColor per set, since the class is its own category.
    return UseBackgroundColor.class;
  }

  /**
   * Returns the value that applies when the attribute is not specified.
   *
   * @return the default value.
   */
  public static boolean getDefaultValue() {
    // An absent attribute means the background color is printed.
    return true;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@use-background-color".
   */
  public final String getName() {
    return "@use-background-color";
  }

  /**
   * Returns the value specified in the attribute set, or the default value.
   *
   * @param attributeSet the set to review; may be null.
   * @return the value of the attribute in the set, or the default value.
   */
  public static boolean isToUseBackgroundColor(AttributeSet attributeSet) {
    // A null set is treated like a set without the attribute.
    UseBackgroundColor value = (attributeSet == null) ? null
        : (UseBackgroundColor) attributeSet.get(UseBackgroundColor.class);

    // Tests identity, not value. This holds because the private constructor leaves TRUE and FALSE
    // as the only instances this class creates.
    return (value == null) ? getDefaultValue() : (value == UseBackgroundColor.TRUE);
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    // Hands out the shared constant rather than a new object, so the identity test in
    // isToUseBackgroundColor still recognizes it.
    return UseBackgroundColor.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return UseBackgroundColor.TRUE;
  }
}
