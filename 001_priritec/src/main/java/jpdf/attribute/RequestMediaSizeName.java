package jpdf.attribute;

import java.io.Serializable;

import javax.print.attribute.PrintRequestAttribute;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;

/**
 * You specify a RequestMediaSizeName print attribute to request a media size by
 * its name, also when the selected print service does not support it as a
 * Media attribute. It takes precedence over the Media of the set.
 */
public class RequestMediaSizeName
    implements PrintRequestAttribute, Serializable {
  private static final long serialVersionUID = 210;

  // FINAL INSTANCE DATA //
  private final MediaSizeName mediaSizeName;

  /**
   * Creates a new RequestMediaSizeName object.
   *
   * @param mediaSizeName the name of the requested media size.
   * @throws IllegalArgumentException if the name is null or has no size.
   */
  public RequestMediaSizeName(MediaSizeName mediaSizeName) {
    if (getMediaSize(mediaSizeName) == null) {
      throw new IllegalArgumentException("The Media Size Name " + mediaSizeName
                                         + " has no known size.");
    }

    this.mediaSizeName = mediaSizeName;
  }

  public boolean equals(Object object) {
    return (object instanceof RequestMediaSizeName)
        && ((RequestMediaSizeName) object).mediaSizeName.equals(mediaSizeName);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return RequestMediaSizeName.class.
   */
  public final Class getCategory() {
    return RequestMediaSizeName.class;
  }

  /**
   * Returns the media size of the specified media size name.
   *
   * @param mediaSizeName the name; may be null.
   * @return the media size, or null if the name is null or has no size.
   */
  public static MediaSize getMediaSize(MediaSizeName mediaSizeName) {
    return (mediaSizeName == null) ? null
        : MediaSize.getMediaSizeForName(mediaSizeName);
  }

  /**
   * Returns the name of the requested media size.
   *
   * @return the media size name.
   */
  public MediaSizeName getMediaSizeName() {
    return mediaSizeName;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@request-media-size-name".
   */
  public final String getName() {
    return "@request-media-size-name";
  }

  public int hashCode() {
    return mediaSizeName.hashCode();
  }

  public String toString() {
    return mediaSizeName.toString();
  }
}
