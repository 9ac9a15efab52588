package jpdf.attribute;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a SizeToFitPageHeight print attribute to enable whether or not
 * the height of the produced page should be based on the printable height or if
 * a pre-defined height should be used.
 */
public class SizeToFitPageHeight
    extends BooleanSyntax
    implements PrintRequestAttribute {
  /**
   * To prevent size to fit this false constant should be used.
   */
  public static final SizeToFitPageHeight FALSE = new SizeToFitPageHeight(false);
  /**
   * To enable size to fit this true constant should be used.
   */
  public static final SizeToFitPageHeight TRUE = new SizeToFitPageHeight(true);
  /**
   * The constructor is private, so TRUE and FALSE are the only instances created here; the
   * identity check in isToSizeToFitHeight depends on this.
   */
  private static final long serialVersionUID = 210;

  /**
   * Creates a new SizeToFitPageHeight object.
   *
   * @param value whether to size to fit the page height.
   */
  private SizeToFitPageHeight(boolean value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value. For class SizeToFitPageHeight, the category
   * is class SizeToFitPageHeight itself.
   *
   * @return printing attribute class (category), an instance of class
   *         java.lang.Class. Returns SizeToFitPageHeight.class.
   */
  public final Class getCategory() {
    return SizeToFitPageHeight.class;
  }

  /**
   * Defines whether size to fit is to be considered active per default.
   *
   * @return whether to size to fit the page height.
   */
  public static boolean getDefaultValue() {
    return false;
  }

  /**
   * Return the name of this printing attribute. The name used for class
   * SizeToFitPageHeight is "@size-to-fit-page-height".
   *
   * @return the name, which is "@size-to-fit-page-height".
   */
  public final String getName() {
    return "@size-to-fit-page-height";
  }

  /**
   * Returns whether to size to fit differently than the pre-defined settings.
   *
   * @param attributeSet the set in which the size to fit setting is to be
   *                     reviewed.
   * @return whether to size to fit the page height.
   */
  public static boolean isToSizeToFitHeight(AttributeSet attributeSet) {
    // Uses false as the default when the set does not decide.
    return isToSizeToFitHeight(attributeSet, SizeToFitPageHeight.getDefaultValue());
  }

  /**
   * Returns whether to size to fit differently than the specified settings.
   *
   * @param attributeSet         the set in which the size to fit setting is to
   *                             be reviewed.
   * @param defaultSizeToFitMode whether to size to fit the page height.
   * @return whether to size to fit the page height.
   */
  public static boolean isToSizeToFitHeight(AttributeSet attributeSet,
                                            boolean defaultSizeToFitMode) {

    SizeToFitPageHeight requestedSizeToFit = null;

    // A null set, or a set without this attribute, leaves the caller's default unchanged.
    boolean sizeToFitEnabled = defaultSizeToFitMode;

    if (attributeSet != null) {
      requestedSizeToFit = (SizeToFitPageHeight) attributeSet.get(SizeToFitPageHeight.
          class);

      if (requestedSizeToFit != null) {
        // The comparison is by identity, so only the TRUE constant enables size-to-fit; any other
        // instance counts as false.
        sizeToFitEnabled = (requestedSizeToFit == SizeToFitPageHeight.TRUE) ? true
            : false;
      }
    }

    return sizeToFitEnabled;
  }

  /**
   * @see BooleanSyntax#getFalseInstance()
   */
  protected BooleanSyntax getFalseInstance() {
    // These let BooleanSyntax map a boolean value back to one of the two shared constants.
    return SizeToFitPageHeight.FALSE;
  }

  /**
   * @see BooleanSyntax#getTrueInstance()
   */
  protected BooleanSyntax getTrueInstance() {
    return SizeToFitPageHeight.TRUE;
  }
}
