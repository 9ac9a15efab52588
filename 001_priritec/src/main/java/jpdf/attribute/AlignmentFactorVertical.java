package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify an AlignmentFactorVertical print attribute to set the vertical
 * alignment of the content in the space left free on the page: a factor from
 * 0 to 1 (0 top, 0.5 middle, 1 bottom). Without it, the factor is 0.
 */
public class AlignmentFactorVertical
    extends FloatSyntax
    implements PrintRequestAttribute {
  private static final long serialVersionUID = 210;

  /**
   * Creates a new AlignmentFactorVertical object.
   *
   * @param factor the alignment factor, from 0 to 1.
   * @throws IllegalArgumentException if the factor is not from 0 to 1.
   */
  public AlignmentFactorVertical(float factor) {
    super(factor, 0f, 1f);
  }

  /**
   * Returns the alignment factor specified in the attribute set, or 0.
   *
   * @param attributeSet the set to review; may be null.
   * @return the alignment factor.
   */
  public static float getAlignmentFactor(AttributeSet attributeSet) {
    AlignmentFactorVertical value = (attributeSet == null) ? null
        : (AlignmentFactorVertical) attributeSet.get(AlignmentFactorVertical.class);

    return (value == null) ? 0f : value.getValue();
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return AlignmentFactorVertical.class.
   */
  public final Class getCategory() {
    return AlignmentFactorVertical.class;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@alignment-factor-vertical".
   */
  public final String getName() {
    return "@alignment-factor-vertical";
  }
}
