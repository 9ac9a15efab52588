package jpdf.attribute;

import javax.print.attribute.EnumSyntax;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a PrintPageOddEven print attribute to print only the odd or only
 * the even pages of a document (for printing on both sides of the sheets by
 * hand). Without it, all pages are printed.
 */
public class PrintPageOddEven
    extends EnumSyntax
    implements PrintRequestAttribute {
  /**
   * Only the odd pages (1, 3, 5, ...) are printed.
   */
  public static final PrintPageOddEven ODD_ONLY = new PrintPageOddEven(0);
  /**
   * Only the even pages (2, 4, 6, ...) are printed.
   */
  public static final PrintPageOddEven EVEN_ONLY = new PrintPageOddEven(1);
  private static final long serialVersionUID = 210;
  private static final String[] NAMES = {
      "odd-only", "even-only"};
  private static final PrintPageOddEven[] VALUES = {
      ODD_ONLY, EVEN_ONLY};

  /**
   * Creates a new PrintPageOddEven object.
   *
   * @param value the integer value of the enumeration.
   */
  protected PrintPageOddEven(int value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return PrintPageOddEven.class.
   */
  public final Class getCategory() {
    return PrintPageOddEven.class;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@print-page-odd-even".
   */
  public final String getName() {
    return "@print-page-odd-even";
  }

  /**
   * Returns whether the specified number is even.
   *
   * @param number the number.
   * @return whether the number is even.
   */
  public static boolean isEven(int number) {
    return (number % 2) == 0;
  }

  /**
   * Returns whether the page with the specified (one-based) number is printed.
   *
   * @param pageNumber the page number, starting at 1.
   * @return whether the page is printed.
   */
  public boolean isToPrint(int pageNumber) {
    return isEven(pageNumber) == (this == EVEN_ONLY);
  }

  protected EnumSyntax[] getEnumValueTable() {
    return VALUES;
  }

  protected String[] getStringTable() {
    return NAMES;
  }
}
