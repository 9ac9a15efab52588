package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a FitToPagesSelected print attribute to set whether the content
 * is scaled to fit the pages given by FitToPages (or the page width) instead of
 * using the ScaleFactor.
 * Without it, the default value (false) applies.
 */
public class FitToPagesSelected
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The value false.
   */
  public static final FitToPagesSelected FALSE = new FitToPagesSelected(false);
  /**
   * The value true.
   */
  public static final FitToPagesSelected TRUE = new FitToPagesSelected(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new FitToPagesSelected object.
   *
   * @param value the value.
   */
  private FitToPagesSelected(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return FitToPagesSelected.class.
   */
  public final Class getCategory() {
    return FitToPagesSelected.class;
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
   * @return the name, which is "@fit-to-pages-selected".
   */
  public final String getName() {
    return "@fit-to-pages-selected";
  }

  /**
   * Returns the value specified in the attribute set, or the default value.
   *
   * @param attributeSet the set to review; may be null.
   * @return the value of the attribute in the set, or the default value.
   */
  public static boolean isFitSelected(AttributeSet attributeSet) {
    FitToPagesSelected value = (attributeSet == null) ? null
        : (FitToPagesSelected) attributeSet.get(FitToPagesSelected.class);

    return (value == null) ? getDefaultValue() : (value == FitToPagesSelected.TRUE);
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    return FitToPagesSelected.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return FitToPagesSelected.TRUE;
  }
}
