package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify an AlignmentFactorHorizontal print attribute to set the horizontal
 * alignment of the content in the space left free on the page: a factor from
 * 0 to 1 (0 left, 0.5 centre, 1 right). Without it, the factor is 0.
 */
public class AlignmentFactorHorizontal
    extends FloatSyntax
    implements PrintRequestAttribute {
  private static final long serialVersionUID = 210;

  /**
   * Creates a new AlignmentFactorHorizontal object.
   *
   * @param factor the alignment factor, from 0 to 1.
   * @throws IllegalArgumentException if the factor is not from 0 to 1.
   */
  public AlignmentFactorHorizontal(float factor) {
    super(factor, 0f, 1f);
  }

  /**
   * Returns the alignment factor specified in the attribute set, or 0.
   *
   * @param attributeSet the set to review; may be null.
   * @return the alignment factor.
   */
  public static float getAlignmentFactor(AttributeSet attributeSet) {
    AlignmentFactorHorizontal value = (attributeSet == null) ? null
        : (AlignmentFactorHorizontal) attributeSet.get(AlignmentFactorHorizontal.class);

    return (value == null) ? 0f : value.getValue();
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return AlignmentFactorHorizontal.class.
   */
  public final Class getCategory() {
    return AlignmentFactorHorizontal.class;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@alignment-factor-horizontal".
   */
  public final String getName() {
    return "@alignment-factor-horizontal";
  }
}
