package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a NumberUpPrintPageEdges print attribute to set whether the edges
 * of each page are drawn when several pages are printed on one sheet
 * (NumberUp).
 * Without it, the default value (false) applies.
 */
public class NumberUpPrintPageEdges
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The value false.
   */
  public static final NumberUpPrintPageEdges FALSE = new NumberUpPrintPageEdges(false);
  /**
   * The value true.
   */
  public static final NumberUpPrintPageEdges TRUE = new NumberUpPrintPageEdges(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new NumberUpPrintPageEdges object.
   *
   * @param value the value.
   */
  private NumberUpPrintPageEdges(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return NumberUpPrintPageEdges.class.
   */
  public final Class getCategory() {
    return NumberUpPrintPageEdges.class;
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
   * @return the name, which is "@number-up-print-page-edges".
   */
  public final String getName() {
    return "@number-up-print-page-edges";
  }

  /**
   * Returns the value specified in the attribute set, or the default value.
   *
   * @param attributeSet the set to review; may be null.
   * @return the value of the attribute in the set, or the default value.
   */
  public static boolean isToPrintPageEdges(AttributeSet attributeSet) {
    NumberUpPrintPageEdges value = (attributeSet == null) ? null
        : (NumberUpPrintPageEdges) attributeSet.get(NumberUpPrintPageEdges.class);

    return (value == null) ? getDefaultValue() : (value == NumberUpPrintPageEdges.TRUE);
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    return NumberUpPrintPageEdges.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return NumberUpPrintPageEdges.TRUE;
  }
}
