package jpdf.attribute;

import java.io.Serializable;

import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a FitToPages print attribute to set the number of pages in width
 * and in height into which the content is scaled when fitting is selected (see
 * FitToPagesSelected).
 */
public class FitToPages
    implements PrintRequestAttribute, Serializable {
  private static final long serialVersionUID = 210;

  // FINAL INSTANCE DATA //
  private final int width;
  private final int height;

  /**
   * Creates a new FitToPages object.
   *
   * @param width  the number of pages in width, at least 1.
   * @param height the number of pages in height, at least 1.
   * @throws IllegalArgumentException if a number is less than 1.
   */
  public FitToPages(int width, int height) {
    if ((width < 1) || (height < 1)) {
      throw new IllegalArgumentException(
          "The numbers of pages must be at least 1.");
    }

    this.width = width;
    this.height = height;
  }

  public boolean equals(Object object) {
    return (object instanceof FitToPages)
        && (((FitToPages) object).width == width)
        && (((FitToPages) object).height == height);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return FitToPages.class.
   */
  public final Class getCategory() {
    return FitToPages.class;
  }

  /**
   * Returns the number of pages in height.
   *
   * @return the number of pages in height.
   */
  public int getHeight() {
    return height;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@fit-to-pages".
   */
  public final String getName() {
    return "@fit-to-pages";
  }

  /**
   * Returns the number of pages in width.
   *
   * @return the number of pages in width.
   */
  public int getWidth() {
    return width;
  }

  public int hashCode() {
    return (width * 1000) + height;
  }

  public String toString() {
    return width + "x" + height;
  }
}
