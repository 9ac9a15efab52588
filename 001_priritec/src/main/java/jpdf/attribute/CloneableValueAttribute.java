package jpdf.attribute;

import javax.print.attribute.Attribute;

/**
 * An attribute whose value is mutable and which therefore gives a clone of
 * itself when an attribute set is copied.
 */
public interface CloneableValueAttribute
    extends Attribute {
  /**
   * Clones this attribute and its value.
   *
   * @return the clone.
   */
  public Attribute cloneAttribute();
}
