package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.IntegerSyntax;
import javax.print.attribute.PrintRequestAttribute;
import javax.print.attribute.Size2DSyntax;

/**
 * You specify an OffsetLeft print attribute to set an extra space between the
 * left edge of the printable area and the content of the page. The value is
 * held in micrometers, like the javax.print sizes.
 */
public class OffsetLeft
    extends IntegerSyntax
    implements PrintRequestAttribute {
  private static final long serialVersionUID = 210;

  /**
   * Creates a new OffsetLeft object.
   *
   * @param offset   the offset, not negative.
   * @param inInches whether the offset is given in inches (otherwise in
   *                 millimeters).
   * @throws IllegalArgumentException if the offset is negative.
   */
  public OffsetLeft(float offset, boolean inInches) {
    super(Math.round(offset * (inInches ? Size2DSyntax.INCH : Size2DSyntax.MM)),
          0, Integer.MAX_VALUE);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return OffsetLeft.class.
   */
  public final Class getCategory() {
    return OffsetLeft.class;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@offset-left".
   */
  public final String getName() {
    return "@offset-left";
  }

  /**
   * Returns the offset specified in the attribute set in the specified units,
   * or the specified default value.
   *
   * @param attributeSet the set to review; may be null.
   * @param units        the micrometers per unit, e.g. Size2DSyntax.INCH or
   *                     Size2DSyntax.MM.
   * @param defaultValue the value when the set holds no OffsetLeft.
   * @return the offset in the specified units.
   */
  public static float getOffset(AttributeSet attributeSet, int units,
                                float defaultValue) {
    OffsetLeft value = (attributeSet == null) ? null
        : (OffsetLeft) attributeSet.get(OffsetLeft.class);

    return (value == null) ? defaultValue : ((float) value.getValue()) / units;
  }
}
