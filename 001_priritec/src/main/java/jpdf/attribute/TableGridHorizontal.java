package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a TableGridHorizontal print attribute to set whether the
 * horizontal grid lines of a
 * table are printed. Without it, the table's own setting applies.
 */
public class TableGridHorizontal
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The value false.
   */
  public static final TableGridHorizontal FALSE = new TableGridHorizontal(false);
  /**
   * The value true.
   */
  public static final TableGridHorizontal TRUE = new TableGridHorizontal(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new TableGridHorizontal object.
   *
   * @param value the value.
   */
  private TableGridHorizontal(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return TableGridHorizontal.class.
   */
  public final Class getCategory() {
    return TableGridHorizontal.class;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@table-grid-horizontal".
   */
  public final String getName() {
    return "@table-grid-horizontal";
  }

  /**
   * Returns whether the horizontal grid lines are to be printed.
   *
   * @param attributeSet the set to review; may be null.
   * @param defaultValue the value when the set holds no TableGridHorizontal.
   * @return the value of the attribute in the set, or the default value.
   */
  public static boolean isToPrintGrid(AttributeSet attributeSet,
                                      boolean defaultValue) {
    TableGridHorizontal value = (attributeSet == null) ? null
        : (TableGridHorizontal) attributeSet.get(TableGridHorizontal.class);

    return (value == null) ? defaultValue : (value == TableGridHorizontal.TRUE);
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    return TableGridHorizontal.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return TableGridHorizontal.TRUE;
  }
}
