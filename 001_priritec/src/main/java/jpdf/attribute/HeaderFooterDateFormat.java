package jpdf.attribute;

import java.text.DateFormat;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.EnumSyntax;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a HeaderFooterDateFormat print attribute to set the style (as in
 * java.text.DateFormat) in which the date marker [-d-] of page heads and
 * feet is written. Without it, the style is MEDIUM.
 */
public class HeaderFooterDateFormat
    extends EnumSyntax
    implements PrintRequestAttribute {
  /**
   * The full style (DateFormat.FULL).
   */
  public static final HeaderFooterDateFormat FULL =
      new HeaderFooterDateFormat(DateFormat.FULL);
  /**
   * The long style (DateFormat.LONG).
   */
  public static final HeaderFooterDateFormat LONG =
      new HeaderFooterDateFormat(DateFormat.LONG);
  /**
   * The medium style (DateFormat.MEDIUM).
   */
  public static final HeaderFooterDateFormat MEDIUM =
      new HeaderFooterDateFormat(DateFormat.MEDIUM);
  /**
   * The short style (DateFormat.SHORT).
   */
  public static final HeaderFooterDateFormat SHORT =
      new HeaderFooterDateFormat(DateFormat.SHORT);
  private static final long serialVersionUID = 210;
  private static final String[] NAMES = {
      "full", "long", "medium", "short"};
  private static final HeaderFooterDateFormat[] VALUES = {
      FULL, LONG, MEDIUM, SHORT};

  /**
   * Creates a new HeaderFooterDateFormat object.
   *
   * @param style the DateFormat style.
   */
  protected HeaderFooterDateFormat(int style) {
    super(style);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return HeaderFooterDateFormat.class.
   */
  public final Class getCategory() {
    return HeaderFooterDateFormat.class;
  }

  /**
   * Returns the DateFormat style specified in the attribute set, or
   * DateFormat.MEDIUM.
   *
   * @param attributeSet the set to review; may be null.
   * @return the DateFormat style of the date.
   */
  public static int getDateStyle(AttributeSet attributeSet) {
    HeaderFooterDateFormat value = (attributeSet == null) ? null
        : (HeaderFooterDateFormat) attributeSet.get(HeaderFooterDateFormat.class);

    return (value == null) ? DateFormat.MEDIUM : value.getValue();
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@header-footer-date-format".
   */
  public final String getName() {
    return "@header-footer-date-format";
  }

  protected EnumSyntax[] getEnumValueTable() {
    return VALUES;
  }

  protected String[] getStringTable() {
    return NAMES;
  }
}
