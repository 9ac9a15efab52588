package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a SelectedRows print attribute to set whether only the selected
 * rows of a table are printed.
 * Without it, the default value (false) applies.
 */
public class SelectedRows
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The value false.
   */
  public static final SelectedRows FALSE = new SelectedRows(false);
  /**
   * The value true.
   */
  public static final SelectedRows TRUE = new SelectedRows(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new SelectedRows object.
   *
   * @param value the value.
   */
  private SelectedRows(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return SelectedRows.class.
   */
  public final Class getCategory() {
    return SelectedRows.class;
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
   * @return the name, which is "@selected-rows".
   */
  public final String getName() {
    return "@selected-rows";
  }

  /**
   * Returns the value specified in the attribute set, or the default value.
   *
   * @param attributeSet the set to review; may be null.
   * @return the value of the attribute in the set, or the default value.
   */
  public static boolean isToPrintSelectedRows(AttributeSet attributeSet) {
    SelectedRows value = (attributeSet == null) ? null
        : (SelectedRows) attributeSet.get(SelectedRows.class);

    return (value == null) ? getDefaultValue() : (value == SelectedRows.TRUE);
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    return SelectedRows.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return SelectedRows.TRUE;
  }
}
