package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a PageFrame print attribute to set whether a frame is printed
 * around the page.
 * Without it, the default value (false) applies.
 */
public class PageFrame
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The value false.
   */
  public static final PageFrame FALSE = new PageFrame(false);
  /**
   * The value true.
   */
  public static final PageFrame TRUE = new PageFrame(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new PageFrame object.
   *
   * @param value the value.
   */
  private PageFrame(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return PageFrame.class.
   */
  public final Class getCategory() {
    return PageFrame.class;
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
   * @return the name, which is "@page-frame".
   */
  public final String getName() {
    return "@page-frame";
  }

  /**
   * Returns the value specified in the attribute set, or the default value.
   *
   * @param attributeSet the set to review; may be null.
   * @return the value of the attribute in the set, or the default value.
   */
  public static boolean isToPrintFrame(AttributeSet attributeSet) {
    PageFrame value = (attributeSet == null) ? null
        : (PageFrame) attributeSet.get(PageFrame.class);

    return (value == null) ? getDefaultValue() : (value == PageFrame.TRUE);
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    return PageFrame.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return PageFrame.TRUE;
  }
}
