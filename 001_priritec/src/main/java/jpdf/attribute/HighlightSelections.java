package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a HighlightSelections print attribute to set whether the
 * selections of the content are printed highlighted.
 * Without it, the default value (false) applies.
 */
public class HighlightSelections
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The value false.
   */
  public static final HighlightSelections FALSE = new HighlightSelections(false);
  /**
   * The value true.
   */
  public static final HighlightSelections TRUE = new HighlightSelections(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new HighlightSelections object.
   *
   * @param value the value.
   */
  private HighlightSelections(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return HighlightSelections.class.
   */
  public final Class getCategory() {
    return HighlightSelections.class;
  }

  /**
   * Returns the value that applies when the attribute is not specified.
   *
   * @return the default value.
   */
  public static boolean getDefaultValue() {
    return false;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@highlight-selections".
   */
  public final String getName() {
    return "@highlight-selections";
  }

  /**
   * Returns the value specified in the attribute set, or the default value.
   *
   * @param attributeSet the set to review; may be null.
   * @return the value of the attribute in the set, or the default value.
   */
  public static boolean isToHighlightSelections(AttributeSet attributeSet) {
    HighlightSelections value = (attributeSet == null) ? null
        : (HighlightSelections) attributeSet.get(HighlightSelections.class);

    return (value == null) ? getDefaultValue() : (value == HighlightSelections.TRUE);
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    return HighlightSelections.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return HighlightSelections.TRUE;
  }
}
