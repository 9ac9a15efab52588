package jpdf.attribute;

import java.io.Serializable;

/**
 * Base class of the attributes that have a boolean value. Each subclass holds
 * the two instances TRUE and FALSE, which are compared by identity; a
 * deserialized instance is resolved to one of them.
 */
public abstract class BooleanSyntax
    implements Serializable, Cloneable {
  private static final long serialVersionUID = 210;

  // FINAL INSTANCE DATA //
  private final boolean value;

  /**
   * Creates an attribute with the specified value.
   *
   * @param value the value.
   */
  protected BooleanSyntax(boolean value) {
    this.value = value;
  }

  public boolean equals(Object object) {
    return (object != null) && (object.getClass() == getClass())
        && (((BooleanSyntax) object).value == value);
  }

  public int hashCode() {
    return value ? 1231 : 1237;
  }

  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Returns the FALSE instance of the subclass.
   *
   * @return the FALSE instance.
   */
  protected abstract BooleanSyntax getFalseInstance();

  /**
   * Returns the TRUE instance of the subclass.
   *
   * @return the TRUE instance.
   */
  protected abstract BooleanSyntax getTrueInstance();

  /**
   * Replaces a deserialized instance by the TRUE or FALSE instance.
   *
   * @return the TRUE or FALSE instance of the subclass.
   */
  protected Object readResolve() {
    return value ? getTrueInstance() : getFalseInstance();
  }
}
