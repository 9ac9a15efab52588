package jpdf.attribute;

import java.awt.Font;
import java.io.Serializable;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a ContentFont print attribute to set the font in which text
 * content is printed.
 */
public class ContentFont
    implements PrintRequestAttribute, Serializable {
  private static final long serialVersionUID = 210;

  // FINAL INSTANCE DATA //
  private final Font font;

  /**
   * Creates a new ContentFont object.
   *
   * @param font the font.
   * @throws IllegalArgumentException if the font is null.
   */
  public ContentFont(Font font) {
    if (font == null) {
      throw new IllegalArgumentException("The Font cannot be NULL.");
    }

    this.font = font;
  }

  public boolean equals(Object object) {
    return (object instanceof ContentFont)
        && ((ContentFont) object).font.equals(font);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return ContentFont.class.
   */
  public final Class getCategory() {
    return ContentFont.class;
  }

  /**
   * Returns the font specified in the attribute set, or the default font.
   *
   * @param attributeSet the set to review; may be null.
   * @param defaultFont  the font when the set holds no ContentFont.
   * @return the font.
   */
  public static Font getFont(AttributeSet attributeSet, Font defaultFont) {
    ContentFont value = (attributeSet == null) ? null
        : (ContentFont) attributeSet.get(ContentFont.class);

    return (value == null) ? defaultFont : value.font;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@content-font".
   */
  public final String getName() {
    return "@content-font";
  }

  public int hashCode() {
    return font.hashCode();
  }

  public String toString() {
    return font.toString();
  }
}
