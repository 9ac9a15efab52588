package jpdf.manage;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.print.attribute.Size2DSyntax;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;

import jpdf.utility.PrintUtility;

import priritec.gui.manage.MessageDialogs;
import priritec.system.manage.BasicApplicationManager;
import priritec.system.utility.SystemUtility;

/** Administers the localized resources of the JPDF dialogs and messages:
    the strings of the <tt>jpdf.resources.print</tt> resource bundle, the
    date and time formats and the units in which media sizes are shown.
    @see    jpdf.manage.PrintManager
 **/
public final class ResourceAdministrator {

    /** Base name of the resource bundle holding the localized strings. **/
    private static final String BUNDLE_NAME = "jpdf.resources.print";

    /** URL prefix of the folder that holds the localization properties file. **/
    public static final String RESOURCE_URL_PREFIX;

    /** Units follow the print locale. **/
    private static final int UNITS_LOCAL = 0;

    private static Locale printLocale = null;
    private static ResourceBundle resourceBundle = null;
    private static int timeStyle = DateFormat.DEFAULT;
    private static final int DATE_STYLE = DateFormat.DEFAULT;
    private static DateFormat dateFormat = null;
    private static DateFormat timeFormat = null;

    /** The units selected: <tt>UNITS_LOCAL</tt>, <tt>Size2DSyntax.INCH</tt> or <tt>Size2DSyntax.MM</tt>. **/
    private static int mediaSizeUnitsSelection = UNITS_LOCAL;

    static {

        String resourceFilePath = BUNDLE_NAME.replace('.', '/') + ".properties";

        RESOURCE_URL_PREFIX = SystemUtility.getResourceBasePath(resourceFilePath);

        if (RESOURCE_URL_PREFIX == null) {

            BasicApplicationManager.abortStart("ResourceAdministrator",
                new Exception("The Localization Resource File (" + resourceFilePath +
                              ") could not be found.\nThis may indicate that the CLASSPATH is not correct."));
        }

        setPrintLocale(Locale.getDefault());
    }

    private ResourceAdministrator() {}

    //--------------------------------------------------------------------------

    /** Displays an error message about a printer.
        @param  key     Localization key of the message.
     **/
    public static void displayPrinterError(String key) {

        MessageDialogs.showMessage(getLocalizedString("printerError"), getLocalizedString(key));
    }

    //--------------------------------------------------------------------------

    /** Formats a date with the current date format.
        @param  date    The date to format.
        @return The localized date string.
     **/
    public static String formatAsDate(Date date) { return getDateFormat().format(date); }

    //--------------------------------------------------------------------------

    /** @return The date format of the print locale and date style. **/
    public static synchronized DateFormat getDateFormat() { return dateFormat; }

    //--------------------------------------------------------------------------

    /** @return The time format of the print locale and time style. **/
    public static synchronized DateFormat getTimeFormat() { return timeFormat; }

    //--------------------------------------------------------------------------

    /** Retrieves a localized string of the print locale.
        @param  key     The key of the string in the resource bundle.
        @return The localized string.
        @throws IllegalArgumentException if the key does not exist.
     **/
    public static synchronized String getLocalizedString(String key) {

        try { return resourceBundle.getString(key); }
        catch (MissingResourceException ex) {

            throw new IllegalArgumentException(
                "Missing Localization Resource Key: " + key +
                "\nIn Resource Bundle: " + BUNDLE_NAME + " [" + printLocale + "]");
        }
    }

    //--------------------------------------------------------------------------

    /** Builds a string of the margins that a printable area leaves on a media.
        @param  mediaSizeName   The media.
        @param  printableArea   The printable area on that media.
        @param  format          Formats the margin values.
        @return The margins, in the current units; "" if the media has no size.
     **/
    public static String getMarginsString(MediaSizeName mediaSizeName,
                                          MediaPrintableArea printableArea,
                                          NumberFormat format) {

        MediaSize mediaSize = MediaSize.getMediaSizeForName(mediaSizeName);

        if (mediaSize == null) return "";

        int units = getMediaSizeUnits();
        float x = printableArea.getX(units);
        float y = printableArea.getY(units);
        float right = mediaSize.getX(units) - x - printableArea.getWidth(units);
        float bottom = mediaSize.getY(units) - y - printableArea.getHeight(units);

        return new StringBuffer()
            .append(getLocalizedString("marginTop")).append(' ').append(format.format(y)).append(", ")
            .append(getLocalizedString("marginLeft")).append(' ').append(format.format(x)).append(", ")
            .append(getLocalizedString("marginBottom")).append(' ').append(format.format(bottom)).append(", ")
            .append(getLocalizedString("marginRight")).append(' ').append(format.format(right))
            .append(" (").append(getMediaSizeUnitsString()).append(')').toString();
    }

    //--------------------------------------------------------------------------

    /** Builds the display name of a media.
        @param  mediaSizeName   The media.
        @param  toIncludeSize   Append the media's width and height in the current units?
        @param  isLandscape     Give the size in landscape orientation (width and height swapped)?
        @return The name of the media, with its size if requested.
     **/
    public static String getMediaSizeName(MediaSizeName mediaSizeName,
                                          boolean toIncludeSize,
                                          boolean isLandscape) {

        String name = mediaSizeName.toString();
        MediaSize mediaSize = MediaSize.getMediaSizeForName(mediaSizeName);

        if (!toIncludeSize || mediaSize == null) return name;

        int units = getMediaSizeUnits();
        NumberFormat format = NumberFormat.getInstance(getPrintLocale());
        format.setMaximumFractionDigits(units == Size2DSyntax.INCH ? 2 : 0);

        float width = isLandscape ? mediaSize.getY(units) : mediaSize.getX(units);
        float height = isLandscape ? mediaSize.getX(units) : mediaSize.getY(units);

        return new StringBuffer(name)
            .append(" (").append(format.format(width))
            .append(" x ").append(format.format(height))
            .append(' ').append(getMediaSizeUnitsString()).append(')').toString();
    }

    //--------------------------------------------------------------------------

    /** @return The units of media sizes and margins: <tt>Size2DSyntax.INCH</tt> or <tt>Size2DSyntax.MM</tt>. **/
    public static synchronized int getMediaSizeUnits() {

        if (mediaSizeUnitsSelection != UNITS_LOCAL) return mediaSizeUnitsSelection;

        return PrintUtility.isLetterPageSizeLocale(printLocale) ? Size2DSyntax.INCH : Size2DSyntax.MM;
    }

    //--------------------------------------------------------------------------

    /** @return The abbreviation of the current units: "in" or "mm". **/
    public static String getMediaSizeUnitsString() { return isUsingInches() ? "in" : "mm"; }

    //--------------------------------------------------------------------------

    /** @return Are media sizes and margins shown in inches? **/
    public static boolean isUsingInches() { return getMediaSizeUnits() == Size2DSyntax.INCH; }

    //--------------------------------------------------------------------------

    /** Shows media sizes and margins in inches. **/
    public static synchronized void setMediaSizeUnitsInches() { mediaSizeUnitsSelection = Size2DSyntax.INCH; }

    //--------------------------------------------------------------------------

    /** Shows media sizes and margins in the units of the print locale. **/
    public static synchronized void setMediaSizeUnitsLocal() { mediaSizeUnitsSelection = UNITS_LOCAL; }

    //--------------------------------------------------------------------------

    /** Shows media sizes and margins in millimeters. **/
    public static synchronized void setMediaSizeUnitsMillimeters() { mediaSizeUnitsSelection = Size2DSyntax.MM; }

    //--------------------------------------------------------------------------

    /** Sets the locale of the JPDF dialogs and messages and loads its strings.
        @param  locale  The locale; <tt>null</tt> selects the default locale.
        @throws IllegalArgumentException if the resource bundle cannot be found.
     **/
    public static synchronized void setPrintLocale(Locale locale) {

        if (locale == null) locale = Locale.getDefault();

        try { resourceBundle = ResourceBundle.getBundle(BUNDLE_NAME, locale); }
        catch (MissingResourceException ex) {

            throw new IllegalArgumentException(
                "The Localization Resource Bundle for this locale could not be found: " +
                locale + "\nResource Bundle Base Name: " + BUNDLE_NAME);
        }

        printLocale = locale;
        dateFormat = DateFormat.getDateInstance(DATE_STYLE, locale);
        timeFormat = DateFormat.getTimeInstance(timeStyle, locale);
    }

    //--------------------------------------------------------------------------

    /** Sets the style of the time format.
        @param  style   <tt>DateFormat.FULL</tt>, <tt>LONG</tt>, <tt>MEDIUM</tt> or <tt>SHORT</tt>.
        @throws IllegalArgumentException if the style is not one of these.
     **/
    public static synchronized void setTimeStyle(int style) {

        timeFormat = DateFormat.getTimeInstance(style, printLocale);
        timeStyle = style;
    }

    //--------------------------------------------------------------------------

    private static synchronized Locale getPrintLocale() { return printLocale; }
}
