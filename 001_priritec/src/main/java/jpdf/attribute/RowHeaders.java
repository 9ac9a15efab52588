package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a RowHeaders print attribute to set whether the row headers of a
 * table are printed.
 * Without it, the default value (true) applies.
 */
public class RowHeaders
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The value false.
   */
  public static final RowHeaders FALSE = new RowHeaders(false);
  /**
   * The value true.
   */
  public static final RowHeaders TRUE = new RowHeaders(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new RowHeaders object.
   *
   * @param value the value.
   */
  private RowHeaders(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return RowHeaders.class.
   */
  public final Class getCategory() {
    return RowHeaders.class;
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
   * @return the name, which is "@row-headers".
   */
  public final String getName() {
    return "@row-headers";
  }

  /**
   * Returns the value specified in the attribute set, or the default value.
   *
   * @param attributeSet the set to review; may be null.
   * @return the value of the attribute in the set, or the default value.
   */
  public static boolean isToInclude(AttributeSet attributeSet) {
    RowHeaders value = (attributeSet == null) ? null
        : (RowHeaders) attributeSet.get(RowHeaders.class);

    return (value == null) ? getDefaultValue() : (value == RowHeaders.TRUE);
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    return RowHeaders.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return RowHeaders.TRUE;
  }
}
