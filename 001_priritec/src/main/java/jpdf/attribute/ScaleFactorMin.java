package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a ScaleFactorMin print attribute to set the smallest scale factor
 * that is applied to the content, whether it is fitted to the pages or scaled
 * by a ScaleFactor.
 */
public class ScaleFactorMin
    extends FloatSyntax
    implements PrintRequestAttribute {
  private static final long serialVersionUID = 210;

  /**
   * Creates a new ScaleFactorMin object.
   *
   * @param scaleFactor the smallest scale factor, not negative.
   * @throws IllegalArgumentException if the scale factor is negative.
   */
  public ScaleFactorMin(float scaleFactor) {
    super(scaleFactor, 0f, Float.MAX_VALUE);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return ScaleFactorMin.class.
   */
  public final Class getCategory() {
    return ScaleFactorMin.class;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@scale-factor-min".
   */
  public final String getName() {
    return "@scale-factor-min";
  }

  /**
   * Returns the smallest scale factor specified in the attribute set, or the
   * specified default value.
   *
   * @param attributeSet the set to review; may be null.
   * @param defaultValue the value when the set holds no ScaleFactorMin.
   * @return the smallest scale factor.
   */
  public static float getScaleFactorMin(AttributeSet attributeSet,
                                        float defaultValue) {
    ScaleFactorMin value = (attributeSet == null) ? null
        : (ScaleFactorMin) attributeSet.get(ScaleFactorMin.class);

    return (value == null) ? defaultValue : value.getValue();
  }
}
