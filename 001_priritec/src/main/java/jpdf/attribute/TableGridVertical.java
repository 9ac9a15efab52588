package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a TableGridVertical print attribute to set whether the vertical
 * grid lines of a
 * table are printed. Without it, the table's own setting applies.
 */
public class TableGridVertical
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The value false.
   */
  public static final TableGridVertical FALSE = new TableGridVertical(false);
  /**
   * The value true.
   */
  public static final TableGridVertical TRUE = new TableGridVertical(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new TableGridVertical object.
   *
   * @param value the value.
   */
  private TableGridVertical(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return TableGridVertical.class.
   */
  public final Class getCategory() {
    return TableGridVertical.class;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@table-grid-vertical".
   */
  public final String getName() {
    return "@table-grid-vertical";
  }

  /**
   * Returns whether the vertical grid lines are to be printed.
   *
   * @param attributeSet the set to review; may be null.
   * @param defaultValue the value when the set holds no TableGridVertical.
   * @return the value of the attribute in the set, or the default value.
   */
  public static boolean isToPrintGrid(AttributeSet attributeSet,
                                      boolean defaultValue) {
    TableGridVertical value = (attributeSet == null) ? null
        : (TableGridVertical) attributeSet.get(TableGridVertical.class);

    return (value == null) ? defaultValue : (value == TableGridVertical.TRUE);
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    return TableGridVertical.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return TableGridVertical.TRUE;
  }
}
