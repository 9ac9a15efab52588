package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.IntegerSyntax;
import javax.print.attribute.PrintRequestAttribute;
import javax.print.attribute.Size2DSyntax;

/**
 * You specify an OffsetBottom print attribute to set an extra space between the
 * bottom edge of the printable area and the content of the page. The value is
 * held in micrometers, like the javax.print sizes.
 */
public class OffsetBottom
    extends IntegerSyntax
    implements PrintRequestAttribute {
  private static final long serialVersionUID = 210;

  /**
   * Creates a new OffsetBottom object.
   *
   * @param offset   the offset, not negative.
   * @param inInches whether the offset is given in inches (otherwise in
   *                 millimeters).
   * @throws IllegalArgumentException if the offset is negative.
   */
  public OffsetBottom(float offset, boolean inInches) {
    super(Math.round(offset * (inInches ? Size2DSyntax.INCH : Size2DSyntax.MM)),
          0, Integer.MAX_VALUE);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return OffsetBottom.class.
   */
  public final Class getCategory() {
    return OffsetBottom.class;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@offset-bottom".
   */
  public final String getName() {
    return "@offset-bottom";
  }

  /**
   * Returns the offset specified in the attribute set in the specified units,
   * or the specified default value.
   *
   * @param attributeSet the set to review; may be null.
   * @param units        the micrometers per unit, e.g. Size2DSyntax.INCH or
   *                     Size2DSyntax.MM.
   * @param defaultValue the value when the set holds no OffsetBottom.
   * @return the offset in the specified units.
   */
  public static float getOffset(AttributeSet attributeSet, int units,
                                float defaultValue) {
    OffsetBottom value = (attributeSet == null) ? null
        : (OffsetBottom) attributeSet.get(OffsetBottom.class);

    return (value == null) ? defaultValue : ((float) value.getValue()) / units;
  }
}
