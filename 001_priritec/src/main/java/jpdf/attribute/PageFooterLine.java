package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a PageFooterLine print attribute to set whether a line is printed
 * above the page foot.
 * Without it, the default value (false) applies.
 */
public class PageFooterLine
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The value false.
   */
  public static final PageFooterLine FALSE = new PageFooterLine(false);
  /**
   * The value true.
   */
  public static final PageFooterLine TRUE = new PageFooterLine(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new PageFooterLine object.
   *
   * @param value the value.
   */
  private PageFooterLine(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return PageFooterLine.class.
   */
  public final Class getCategory() {
    return PageFooterLine.class;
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
   * @return the name, which is "@page-footer-line".
   */
  public final String getName() {
    return "@page-footer-line";
  }

  /**
   * Returns the value specified in the attribute set, or the default value.
   *
   * @param attributeSet the set to review; may be null.
   * @return the value of the attribute in the set, or the default value.
   */
  public static boolean isToPrintLine(AttributeSet attributeSet) {
    PageFooterLine value = (attributeSet == null) ? null
        : (PageFooterLine) attributeSet.get(PageFooterLine.class);

    return (value == null) ? getDefaultValue() : (value == PageFooterLine.TRUE);
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    return PageFooterLine.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return PageFooterLine.TRUE;
  }
}
