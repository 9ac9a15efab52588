package jpdf.attribute;

import javax.print.attribute.EnumSyntax;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a PageFooterOnFirst2LastPages print attribute to set whether
 * the page footer is printed on all pages or on the first page only. Whether it
 * is printed on the first page is set by PageFooterOnFirstPage.
 */
public class PageFooterOnFirst2LastPages
    extends EnumSyntax
    implements PrintRequestAttribute {
  /**
   * The page footer is printed on every page.
   */
  public static final PageFooterOnFirst2LastPages ALL_PAGES =
      new PageFooterOnFirst2LastPages(0);
  /**
   * The page footer is printed on the first page only.
   */
  public static final PageFooterOnFirst2LastPages FIRST_PAGE_ONLY =
      new PageFooterOnFirst2LastPages(1);
  private static final long serialVersionUID = 210;
  private static final String[] NAMES = {
      "all-pages", "first-page-only"};
  private static final PageFooterOnFirst2LastPages[] VALUES = {
      ALL_PAGES, FIRST_PAGE_ONLY};

  /**
   * Creates a new PageFooterOnFirst2LastPages object.
   *
   * @param value the integer value of the enumeration.
   */
  protected PageFooterOnFirst2LastPages(int value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return PageFooterOnFirst2LastPages.class.
   */
  public final Class getCategory() {
    return PageFooterOnFirst2LastPages.class;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@page-footer-on-first-2-last-pages".
   */
  public final String getName() {
    return "@page-footer-on-first-2-last-pages";
  }

  protected EnumSyntax[] getEnumValueTable() {
    return VALUES;
  }

  protected String[] getStringTable() {
    return NAMES;
  }
}
