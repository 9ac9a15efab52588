package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a ScaleFactorMax print attribute to set the largest scale factor
 * that is applied to the content, whether it is fitted to the pages or scaled
 * by a ScaleFactor.
 */
public class ScaleFactorMax
    extends FloatSyntax
    implements PrintRequestAttribute {
  private static final long serialVersionUID = 210;

  /**
   * Creates a new ScaleFactorMax object.
   *
   * @param scaleFactor the largest scale factor, not negative.
   * @throws IllegalArgumentException if the scale factor is negative.
   */
  public ScaleFactorMax(float scaleFactor) {
    super(scaleFactor, 0f, Float.MAX_VALUE);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return ScaleFactorMax.class.
   */
  public final Class getCategory() {
    return ScaleFactorMax.class;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@scale-factor-max".
   */
  public final String getName() {
    return "@scale-factor-max";
  }

  /**
   * Returns the largest scale factor specified in the attribute set, or the
   * specified default value.
   *
   * @param attributeSet the set to review; may be null.
   * @param defaultValue the value when the set holds no ScaleFactorMax.
   * @return the largest scale factor.
   */
  public static float getScaleFactorMax(AttributeSet attributeSet,
                                        float defaultValue) {
    ScaleFactorMax value = (attributeSet == null) ? null
        : (ScaleFactorMax) attributeSet.get(ScaleFactorMax.class);

    return (value == null) ? defaultValue : value.getValue();
  }
}
