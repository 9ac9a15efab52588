package jpdf.attribute;

import java.text.DateFormat;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.EnumSyntax;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a HeaderFooterTimeFormat print attribute to set the style (as in
 * java.text.DateFormat) in which the time marker [-t-] of page heads and
 * feet is written. Without it, the style is SHORT.
 */
public class HeaderFooterTimeFormat
    extends EnumSyntax
    implements PrintRequestAttribute {
  /**
   * The full style (DateFormat.FULL).
   */
  public static final HeaderFooterTimeFormat FULL =
      new HeaderFooterTimeFormat(DateFormat.FULL);
  /**
   * The long style (DateFormat.LONG).
   */
  public static final HeaderFooterTimeFormat LONG =
      new HeaderFooterTimeFormat(DateFormat.LONG);
  /**
   * The medium style (DateFormat.MEDIUM).
   */
  public static final HeaderFooterTimeFormat MEDIUM =
      new HeaderFooterTimeFormat(DateFormat.MEDIUM);
  /**
   * The short style (DateFormat.SHORT).
   */
  public static final HeaderFooterTimeFormat SHORT =
      new HeaderFooterTimeFormat(DateFormat.SHORT);
  private static final long serialVersionUID = 210;
  private static final String[] NAMES = {
      "full", "long", "medium", "short"};
  private static final HeaderFooterTimeFormat[] VALUES = {
      FULL, LONG, MEDIUM, SHORT};

  /**
   * Creates a new HeaderFooterTimeFormat object.
   *
   * @param style the DateFormat style.
   */
  protected HeaderFooterTimeFormat(int style) {
    super(style);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return HeaderFooterTimeFormat.class.
   */
  public final Class getCategory() {
    return HeaderFooterTimeFormat.class;
  }

  /**
   * Returns the DateFormat style specified in the attribute set, or
   * DateFormat.SHORT.
   *
   * @param attributeSet the set to review; may be null.
   * @return the DateFormat style of the time.
   */
  public static int getTimeStyle(AttributeSet attributeSet) {
    HeaderFooterTimeFormat value = (attributeSet == null) ? null
        : (HeaderFooterTimeFormat) attributeSet.get(HeaderFooterTimeFormat.class);

    return (value == null) ? DateFormat.SHORT : value.getValue();
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@header-footer-time-format".
   */
  public final String getName() {
    return "@header-footer-time-format";
  }

  protected EnumSyntax[] getEnumValueTable() {
    return VALUES;
  }

  protected String[] getStringTable() {
    return NAMES;
  }
}
