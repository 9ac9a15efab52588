package jpdf.attribute;

import java.io.Serializable;

/**
 * Base class of the attributes that have a float value.
 */
public abstract class FloatSyntax
    implements Serializable, Cloneable {
  private static final long serialVersionUID = 210;

  // FINAL INSTANCE DATA //
  private final float value;

  /**
   * Creates an attribute with the specified value, which must lie in the
   * specified range.
   *
   * @param value      the value.
   * @param lowerBound the smallest allowed value.
   * @param upperBound the largest allowed value.
   * @throws IllegalArgumentException if the value lies outside the range.
   */
  protected FloatSyntax(float value, float lowerBound, float upperBound) {
    if (!(value >= lowerBound && value <= upperBound)) {
      throw new IllegalArgumentException("The value " + value
          + " is not in the range " + lowerBound + " to " + upperBound + ".");
    }

    this.value = value;
  }

  public boolean equals(Object object) {
    return (object != null) && (object.getClass() == getClass())
        && (Float.compare(((FloatSyntax) object).value, value) == 0);
  }

  /**
   * Returns the value of this attribute.
   *
   * @return the value.
   */
  public float getValue() {
    return value;
  }

  public int hashCode() {
    return Float.floatToIntBits(value);
  }

  public String toString() {
    return String.valueOf(value);
  }
}
