package jpdf.attribute;

import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a ScaleFactor print attribute to set the factor by which the
 * content is scaled when it is not fitted to the pages (see
 * FitToPagesSelected); 1 prints the content in its displayed size.
 */
public class ScaleFactor
    extends FloatSyntax
    implements PrintRequestAttribute {
  private static final long serialVersionUID = 210;

  /**
   * Creates a new ScaleFactor object.
   *
   * @param scaleFactor the scale factor, greater than 0.
   * @throws IllegalArgumentException if the scale factor is not greater than 0.
   */
  public ScaleFactor(float scaleFactor) {
    super(scaleFactor, Float.MIN_VALUE, Float.MAX_VALUE);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return ScaleFactor.class.
   */
  public final Class getCategory() {
    return ScaleFactor.class;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@scale-factor".
   */
  public final String getName() {
    return "@scale-factor";
  }
}
