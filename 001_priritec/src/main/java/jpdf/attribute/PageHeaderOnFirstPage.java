package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a PageHeaderOnFirstPage print attribute to set whether the page
 * header is printed on the first page. Without it, the page header is printed on
 * the first page.
 */
public class PageHeaderOnFirstPage
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The page header is not printed on the first page.
   */
  public static final PageHeaderOnFirstPage FALSE = new PageHeaderOnFirstPage(false);
  /**
   * The page header is printed on the first page.
   */
  public static final PageHeaderOnFirstPage TRUE = new PageHeaderOnFirstPage(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new PageHeaderOnFirstPage object.
   *
   * @param value the value.
   */
  private PageHeaderOnFirstPage(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return PageHeaderOnFirstPage.class.
   */
  public final Class getCategory() {
    return PageHeaderOnFirstPage.class;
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
   * @return the name, which is "@page-header-on-first-page".
   */
  public final String getName() {
    return "@page-header-on-first-page";
  }

  /**
   * Returns whether the page header is printed on the page with the specified
   * index, according to this attribute (for the first page) and to
   * PageHeaderOnFirst2LastPages (for the other pages).
   *
   * @param attributeSet the set to review; may be null.
   * @param pageIndex    the zero-based index of the page.
   * @return whether the page header is printed on the page.
   */
  public static boolean isHeaderIncludedOnPage(AttributeSet attributeSet,
                                               int pageIndex) {
    Object value = null;

    if (pageIndex <= 0) {
      value = (attributeSet == null) ? null
          : attributeSet.get(PageHeaderOnFirstPage.class);

      return (value == null) ? getDefaultValue() : (value == PageHeaderOnFirstPage.TRUE);
    }

    value = (attributeSet == null) ? null
        : attributeSet.get(PageHeaderOnFirst2LastPages.class);

    return value != PageHeaderOnFirst2LastPages.FIRST_PAGE_ONLY;
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    return PageHeaderOnFirstPage.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return PageHeaderOnFirstPage.TRUE;
  }
}
