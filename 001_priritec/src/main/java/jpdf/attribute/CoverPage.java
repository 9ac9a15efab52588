package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a CoverPage print attribute to set whether a cover page is
 * printed before the document.
 * Without it, the default value (false) applies.
 */
public class CoverPage
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * The value false.
   */
  public static final CoverPage FALSE = new CoverPage(false);
  /**
   * The value true.
   */
  public static final CoverPage TRUE = new CoverPage(true);
  private static final long serialVersionUID = 210;

  /**
   * Creates a new CoverPage object.
   *
   * @param value the value.
   */
  private CoverPage(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return CoverPage.class.
   */
  public final Class getCategory() {
    return CoverPage.class;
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
   * @return the name, which is "@cover-page".
   */
  public final String getName() {
    return "@cover-page";
  }

  /**
   * Returns the value specified in the attribute set, or the default value.
   *
   * @param attributeSet the set to review; may be null.
   * @return the value of the attribute in the set, or the default value.
   */
  public static boolean isToPrintCoverPage(AttributeSet attributeSet) {
    CoverPage value = (attributeSet == null) ? null
        : (CoverPage) attributeSet.get(CoverPage.class);

    return (value == null) ? getDefaultValue() : (value == CoverPage.TRUE);
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    return CoverPage.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return CoverPage.TRUE;
  }
}
