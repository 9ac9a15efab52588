package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a PageHeaderLine print attribute to set whether a line is printed
 * below the page head.
 * Without it, the default value (false) applies.
 */
public class PageHeaderLine
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The value false.
   */
  public static final PageHeaderLine FALSE = new PageHeaderLine(false);
  /**
   * The value true.
   */
  public static final PageHeaderLine TRUE = new PageHeaderLine(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new PageHeaderLine object.
   *
   * @param value the value.
   */
  private PageHeaderLine(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return PageHeaderLine.class.
   */
  public final Class getCategory() {
    return PageHeaderLine.class;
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
   * @return the name, which is "@page-header-line".
   */
  public final String getName() {
    return "@page-header-line";
  }

  /**
   * Returns the value specified in the attribute set, or the default value.
   *
   * @param attributeSet the set to review; may be null.
   * @return the value of the attribute in the set, or the default value.
   */
  public static boolean isToPrintLine(AttributeSet attributeSet) {
    PageHeaderLine value = (attributeSet == null) ? null
        : (PageHeaderLine) attributeSet.get(PageHeaderLine.class);

    return (value == null) ? getDefaultValue() : (value == PageHeaderLine.TRUE);
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    return PageHeaderLine.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return PageHeaderLine.TRUE;
  }
}
