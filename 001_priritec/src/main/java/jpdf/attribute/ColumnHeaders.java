package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a ColumnHeaders print attribute to set whether the column headers
 * of a table are printed.
 * Without it, the default value (true) applies.
 */
public class ColumnHeaders
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The value false.
   */
  public static final ColumnHeaders FALSE = new ColumnHeaders(false);
  /**
   * The value true.
   */
  public static final ColumnHeaders TRUE = new ColumnHeaders(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new ColumnHeaders object.
   *
   * @param value the value.
   */
  private ColumnHeaders(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return ColumnHeaders.class.
   */
  public final Class getCategory() {
    return ColumnHeaders.class;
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
   * @return the name, which is "@column-headers".
   */
  public final String getName() {
    return "@column-headers";
  }

  /**
   * Returns the value specified in the attribute set, or the default value.
   *
   * @param attributeSet the set to review; may be null.
   * @return the value of the attribute in the set, or the default value.
   */
  public static boolean isToInclude(AttributeSet attributeSet) {
    ColumnHeaders value = (attributeSet == null) ? null
        : (ColumnHeaders) attributeSet.get(ColumnHeaders.class);

    return (value == null) ? getDefaultValue() : (value == ColumnHeaders.TRUE);
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    return ColumnHeaders.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return ColumnHeaders.TRUE;
  }
}
