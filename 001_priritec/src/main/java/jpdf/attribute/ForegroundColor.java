package jpdf.attribute;

import java.awt.Color;
import java.io.Serializable;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a ForegroundColor print attribute to set the color in which text
 * content is printed.
 */
public class ForegroundColor
    implements PrintRequestAttribute, Serializable {
  private static final long serialVersionUID = 210;

  // FINAL INSTANCE DATA //
  private final Color color;

  /**
   * Creates a new ForegroundColor object.
   *
   * @param color the color.
   * @throws IllegalArgumentException if the color is null.
   */
  public ForegroundColor(Color color) {
    if (color == null) {
      throw new IllegalArgumentException("The Color cannot be NULL.");
    }

    this.color = color;
  }

  public boolean equals(Object object) {
    return (object instanceof ForegroundColor)
        && ((ForegroundColor) object).color.equals(color);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return ForegroundColor.class.
   */
  public final Class getCategory() {
    return ForegroundColor.class;
  }

  /**
   * Returns the color specified in the attribute set, or the default color.
   *
   * @param attributeSet the set to review; may be null.
   * @param defaultColor the color when the set holds no ForegroundColor.
   * @return the color.
   */
  public static Color getColor(AttributeSet attributeSet, Color defaultColor) {
    ForegroundColor value = (attributeSet == null) ? null
        : (ForegroundColor) attributeSet.get(ForegroundColor.class);

    return (value == null) ? defaultColor : value.color;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@foreground-color".
   */
  public final String getName() {
    return "@foreground-color";
  }

  public int hashCode() {
    return color.hashCode();
  }

  public String toString() {
    return color.toString();
  }
}
