package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a RequestColorChromaticity print attribute to set whether color
 * printing was requested explicitly.
 * Without it, the default value (false) applies.
 */
public class RequestColorChromaticity
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The value false.
   */
  public static final RequestColorChromaticity FALSE = new RequestColorChromaticity(false);
  /**
   * The value true.
   */
  public static final RequestColorChromaticity TRUE = new RequestColorChromaticity(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new RequestColorChromaticity object.
   *
   * @param value the value.
   */
  private RequestColorChromaticity(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return RequestColorChromaticity.class.
   */
  public final Class getCategory() {
    return RequestColorChromaticity.class;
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
   * @return the name, which is "@request-color-chromaticity".
   */
  public final String getName() {
    return "@request-color-chromaticity";
  }

  /**
   * Returns the value specified in the attribute set, or the default value.
   *
   * @param attributeSet the set to review; may be null.
   * @return the value of the attribute in the set, or the default value.
   */
  public static boolean isColorChromaticityRequested(AttributeSet attributeSet) {
    RequestColorChromaticity value = (attributeSet == null) ? null
        : (RequestColorChromaticity) attributeSet.get(RequestColorChromaticity.class);

    return (value == null) ? getDefaultValue() : (value == RequestColorChromaticity.TRUE);
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    return RequestColorChromaticity.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return RequestColorChromaticity.TRUE;
  }
}
