package jpdf.attribute;

import javax.print.attribute.EnumSyntax;
import javax.print.attribute.PrintRequestAttribute;

/**
 * You specify a FileDestinationType print attribute, along with a Destination,
 * to set the type of the file that a print job writes: PostScript (what the
 * print service writes itself), PDF or TIFF (converted with Ghostscript), or
 * one PNG or JPEG image per page.
 */
public class FileDestinationType
    extends EnumSyntax
    implements PrintRequestAttribute {
  /**
   * A PostScript file.
   */
  public static final FileDestinationType POSTSCRIPT_FILE = new FileDestinationType(0);
  /**
   * A PDF file.
   */
  public static final FileDestinationType PDF_FILE = new FileDestinationType(1);
  /**
   * A TIFF file.
   */
  public static final FileDestinationType TIFF_FILE = new FileDestinationType(2);
  /**
   * One PNG image file per page.
   */
  public static final FileDestinationType PNG_IMAGE_FILE = new FileDestinationType(3);
  /**
   * One JPEG image file per page.
   */
  public static final FileDestinationType JPEG_IMAGE_FILE = new FileDestinationType(4);
  private static final long serialVersionUID = 210;
  private static final String[] NAMES = {
      "postscript", "pdf", "tiff", "png", "jpeg"};
  private static final FileDestinationType[] VALUES = {
      POSTSCRIPT_FILE, PDF_FILE, TIFF_FILE, PNG_IMAGE_FILE, JPEG_IMAGE_FILE};

  /**
   * Creates a new FileDestinationType object.
   *
   * @param value the integer value of the enumeration.
   */
  protected FileDestinationType(int value) {
    super(value);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return FileDestinationType.class.
   */
  public final Class getCategory() {
    return FileDestinationType.class;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@file-destination-type".
   */
  public final String getName() {
    return "@file-destination-type";
  }

  protected EnumSyntax[] getEnumValueTable() {
    return VALUES;
  }

  protected String[] getStringTable() {
    return NAMES;
  }
}
