package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.IntegerSyntax;
import javax.print.attribute.PrintRequestAttribute;
import javax.print.attribute.Size2DSyntax;

/**
 * You specify an OffsetRight print attribute to set an extra space between the
 * right edge of the printable area and the content of the page. The value is
 * held in micrometers, like the javax.print sizes.
 */
public class OffsetRight
    extends IntegerSyntax
    implements PrintRequestAttribute {
  private static final long serialVersionUID = 210;

  /**
   * Creates a new OffsetRight object.
   *
   * @param offset   the offset, not negative.
   * @param inInches whether the offset is given in inches (otherwise in
   *                 millimeters).
   * @throws IllegalArgumentException if the offset is negative.
   */
  public OffsetRight(float offset, boolean inInches) {
    super(Math.round(offset * (inInches ? Size2DSyntax.INCH : Size2DSyntax.MM)),
          0, Integer.MAX_VALUE);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return OffsetRight.class.
   */
  public final Class getCategory() {
    return OffsetRight.class;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@offset-right".
   */
  public final String getName() {
    return "@offset-right";
  }

  /**
   * Returns the offset specified in the attribute set in the specified units,
   * or the specified default value.
   *
   * @param attributeSet the set to review; may be null.
   * @param units        the micrometers per unit, e.g. Size2DSyntax.INCH or
   *                     Size2DSyntax.MM.
   * @param defaultValue the value when the set holds no OffsetRight.
   * @return the offset in the specified units.
   */
  public static float getOffset(AttributeSet attributeSet, int units,
                                float defaultValue) {
    OffsetRight value = (attributeSet == null) ? null
        : (OffsetRight) attributeSet.get(OffsetRight.class);

    return (value == null) ? defaultValue : ((float) value.getValue()) / units;
  }
}
