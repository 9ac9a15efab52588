package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a SizeColumnsToFitData print attribute to set whether the columns
 * of a table are sized to fit their data.
 * Without it, the default value (false) applies.
 */
public class SizeColumnsToFitData
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The value false.
   */
  public static final SizeColumnsToFitData FALSE = new SizeColumnsToFitData(false);
  /**
   * The value true.
   */
  public static final SizeColumnsToFitData TRUE = new SizeColumnsToFitData(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new SizeColumnsToFitData object.
   *
   * @param value the value.
   */
  private SizeColumnsToFitData(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return SizeColumnsToFitData.class.
   */
  public final Class getCategory() {
    return SizeColumnsToFitData.class;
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
   * @return the name, which is "@size-columns-to-fit-data".
   */
  public final String getName() {
    return "@size-columns-to-fit-data";
  }

  /**
   * Returns the value specified in the attribute set, or the default value.
   *
   * @param attributeSet the set to review; may be null.
   * @return the value of the attribute in the set, or the default value.
   */
  public static boolean isToSizeToFitData(AttributeSet attributeSet) {
    SizeColumnsToFitData value = (attributeSet == null) ? null
        : (SizeColumnsToFitData) attributeSet.get(SizeColumnsToFitData.class);

    return (value == null) ? getDefaultValue() : (value == SizeColumnsToFitData.TRUE);
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    return SizeColumnsToFitData.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return SizeColumnsToFitData.TRUE;
  }
}
