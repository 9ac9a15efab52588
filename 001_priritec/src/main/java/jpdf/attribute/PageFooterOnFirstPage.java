package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a PageFooterOnFirstPage print attribute to set whether the page
 * footer is printed on the first page. Without it, the page footer is printed on
 * the first page.
 */
public class PageFooterOnFirstPage
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The page footer is not printed on the first page.
   */
  public static final PageFooterOnFirstPage FALSE = new PageFooterOnFirstPage(false);
  /**
   * The page footer is printed on the first page.
   */
  public static final PageFooterOnFirstPage TRUE = new PageFooterOnFirstPage(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new PageFooterOnFirstPage object.
   *
   * @param value the value.
   */
  private PageFooterOnFirstPage(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return PageFooterOnFirstPage.class.
   */
  public final Class getCategory() {
    return PageFooterOnFirstPage.class;
  }

  /**
   * Returns the value that applies when the attribute is not specified.
   *
   * @return the default value.
   */
  public static boolean getDefaultValue() {
    return true;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@page-footer-on-first-page".
   */
  public final String getName() {
    return "@page-footer-on-first-page";
  }

  /**
   * Returns whether the page footer is printed on the page with the specified
   * index, according to this attribute (for the first page) and to
   * PageFooterOnFirst2LastPages (for the other pages).
   *
   * @param attributeSet the set to review; may be null.
   * @param pageIndex    the zero-based index of the page.
   * @return whether the page footer is printed on the page.
   */
  public static boolean isFooterIncludedOnPage(AttributeSet attributeSet,
                                               int pageIndex) {
    Object value = null;

    if (pageIndex <= 0) {
      value = (attributeSet == null) ? null
          : attributeSet.get(PageFooterOnFirstPage.class);

      return (value == null) ? getDefaultValue() : (value == PageFooterOnFirstPage.TRUE);
    }

    value = (attributeSet == null) ? null
        : attributeSet.get(PageFooterOnFirst2LastPages.class);

    return value != PageFooterOnFirst2LastPages.FIRST_PAGE_ONLY;
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    return PageFooterOnFirstPage.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return PageFooterOnFirstPage.TRUE;
  }
}
