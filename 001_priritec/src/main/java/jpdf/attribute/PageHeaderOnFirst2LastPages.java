package jpdf.attribute;

import javax.print.attribute.EnumSyntax;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a PageHeaderOnFirst2LastPages print attribute to set whether
 * the page header is printed on all pages or on the first page only. Whether it
 * is printed on the first page is set by PageHeaderOnFirstPage.
 */
public class PageHeaderOnFirst2LastPages
    extends EnumSyntax
    implements PrintRequestAttribute {
  /**
   * The page header is printed on every page.
   */
  public static final PageHeaderOnFirst2LastPages ALL_PAGES =
      new PageHeaderOnFirst2LastPages(0);
  /**
   * The page header is printed on the first page only.
   */
  public static final PageHeaderOnFirst2LastPages FIRST_PAGE_ONLY =
      new PageHeaderOnFirst2LastPages(1);
  private static final long serialVersionUID = 210;
  private static final String[] NAMES = {
      "all-pages", "first-page-only"};
  private static final PageHeaderOnFirst2LastPages[] VALUES = {
      ALL_PAGES, FIRST_PAGE_ONLY};

  /**
   * Creates a new PageHeaderOnFirst2LastPages object.
   *
   * @param value the integer value of the enumeration.
   */
  protected PageHeaderOnFirst2LastPages(int value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return PageHeaderOnFirst2LastPages.class.
   */
  public final Class getCategory() {
    return PageHeaderOnFirst2LastPages.class;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@page-header-on-first-2-last-pages".
   */
  public final String getName() {
    return "@page-header-on-first-2-last-pages";
  }

  protected EnumSyntax[] getEnumValueTable() {
    return VALUES;
  }

  protected String[] getStringTable() {
    return NAMES;
  }
}
