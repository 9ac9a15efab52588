package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a SplitColumns print attribute to set whether the columns of a
 * table may be split over several pages in width.
 * Without it, the default value (true) applies.
 */
public class SplitColumns
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The value false.
   */
  public static final SplitColumns FALSE = new SplitColumns(false);
  /**
   * The value true.
   */
  public static final SplitColumns TRUE = new SplitColumns(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new SplitColumns object.
   *
   * @param value the value.
   */
  private SplitColumns(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return SplitColumns.class.
   */
  public final Class getCategory() {
    return SplitColumns.class;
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
   * @return the name, which is "@split-columns".
   */
  public final String getName() {
    return "@split-columns";
  }

  /**
   * Returns the value specified in the attribute set, or the default value.
   *
   * @param attributeSet the set to review; may be null.
   * @return the value of the attribute in the set, or the default value.
   */
  public static boolean isToSplitColumns(AttributeSet attributeSet) {
    SplitColumns value = (attributeSet == null) ? null
        : (SplitColumns) attributeSet.get(SplitColumns.class);

    return (value == null) ? getDefaultValue() : (value == SplitColumns.TRUE);
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    return SplitColumns.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return SplitColumns.TRUE;
  }
}
