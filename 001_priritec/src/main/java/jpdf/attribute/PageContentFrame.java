package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a PageContentFrame print attribute to set whether a frame is
 * printed around the content area of the page.
 * Without it, the default value (false) applies.
 */
public class PageContentFrame
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The value false.
   */
  public static final PageContentFrame FALSE = new PageContentFrame(false);
  /**
   * The value true.
   */
  public static final PageContentFrame TRUE = new PageContentFrame(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new PageContentFrame object.
   *
   * @param value the value.
   */
  private PageContentFrame(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return PageContentFrame.class.
   */
  public final Class getCategory() {
    return PageContentFrame.class;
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
   * @return the name, which is "@page-content-frame".
   */
  public final String getName() {
    return "@page-content-frame";
  }

  /**
   * Returns the value specified in the attribute set, or the default value.
   *
   * @param attributeSet the set to review; may be null.
   * @return the value of the attribute in the set, or the default value.
   */
  public static boolean isToPrintFrame(AttributeSet attributeSet) {
    PageContentFrame value = (attributeSet == null) ? null
        : (PageContentFrame) attributeSet.get(PageContentFrame.class);

    return (value == null) ? getDefaultValue() : (value == PageContentFrame.TRUE);
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    return PageContentFrame.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return PageContentFrame.TRUE;
  }
}
