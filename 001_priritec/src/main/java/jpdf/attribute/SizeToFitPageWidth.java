package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a SizeToFitPageWidth print attribute to set whether the printed
 * content is sized to fit the width of the page.
 * Without it, the default value (false) applies.
 */
public class SizeToFitPageWidth
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The value false.
   */
  public static final SizeToFitPageWidth FALSE = new SizeToFitPageWidth(false);
  /**
   * The value true.
   */
  public static final SizeToFitPageWidth TRUE = new SizeToFitPageWidth(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new SizeToFitPageWidth object.
   *
   * @param value the value.
   */
  private SizeToFitPageWidth(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return SizeToFitPageWidth.class.
   */
  public final Class getCategory() {
    return SizeToFitPageWidth.class;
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
   * @return the name, which is "@size-to-fit-page-width".
   */
  public final String getName() {
    return "@size-to-fit-page-width";
  }

  /**
   * Returns the value specified in the attribute set, or the default value.
   *
   * @param attributeSet the set to review; may be null.
   * @return the value of the attribute in the set, or the default value.
   */
  public static boolean isToSizeToFitWidth(AttributeSet attributeSet) {
    SizeToFitPageWidth value = (attributeSet == null) ? null
        : (SizeToFitPageWidth) attributeSet.get(SizeToFitPageWidth.class);

    return (value == null) ? getDefaultValue() : (value == SizeToFitPageWidth.TRUE);
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    return SizeToFitPageWidth.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return SizeToFitPageWidth.TRUE;
  }
}
