package priritec.system.manage;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JComponent;

import priritec.system.utility.SystemUtility;

/** 
 * A facility for retrieving localized strings and locale-specific 
 * formatters for dates, times and numbers.
 * 
 * <P> 
 * Localized strings are read from the "jpdf.resources.print" 
 * {@link java.util.ResourceBundle} using this class' 
 * {@link #getLocalizedString(String)} method.
 * <P>
 * <b><u>Initialization</u></b>
 * <P>
 * The resource bundle is loaded for the default locale as this class is 
 * initialized.  A new locale may be established with 
 * {@link #setLocalizationLocale(Locale)} (which might be null, leading to 
 * the environment's default setting).
 */
public class BasicLocalizationManager {

	/**
	 * The resource URL prefix under which the localization properties 
	 * file was found.
	 */
	public static final String RESOURCE_URL_PREFIX;


	/**
	 * The single resource bundle that is used throughout the application for 
	 * all messages that must go through the appropriate localization translation.
	 */
	private static ResourceBundle resourceBundle = null;
	
	
	/**
	 * A formatter facility for producing number strings.
	 * 
	 * @see #getNumberFormat()
	 */
	private static NumberFormat numberFormat = null;
	
	
	/**
	 * A formatter facility for producing date strings.
	 * 
	 * @see #getDateFormat()
	 */
	private static DateFormat dateFormat = null;
	
	
	/**
	 * A formatter facility for producing time strings.
	 * 
	 * @see #getTimeFormat()
	 */
	private static DateFormat timeFormat = null;
	
	
	/**
	 * The specifier for how a date should be formatted.
	 * 
	 * @see #getDateStyle()
	 * @see #updateDateFormat(Locale,int)
	 */
	private static int dateStyle = DateFormat.DEFAULT;
	
	
	/**
	 * The specifier for how a time should be formatted.
	 * 
	 * @see #getTimeStyle()
	 * @see #updateTimeFormat(Locale,int)
	 */
	private static int timeStyle = DateFormat.DEFAULT;


	/**
	 * Static Initializer
	 * <P>
	 * Performs the following common initialization for all instances of this class:
	 * <ul>
	 *    <li> Retrieves the resource URL prefix under which the localization 
	 *          properties file is found, aborting the startup if it is missing.
	 *    <li> Set up the standard localization resource bundle for the 
	 *          default locale.
	 * </ul>
	 */
	static {

		// ...determine the specific path & file name for the "general" 
		    // Localization properties ...
			// 
		    String resourceFilePath = "jpdf.resources.print".replace('.', '/');

			// Turns the bundle base name into a classpath path: "jpdf.resources.print" becomes
			// "jpdf/resources/print.properties". Only the file for the base locale is checked.
			resourceFilePath =  resourceFilePath + ".properties";
		   
		    
		// ...derive the full Java resource URL to get to the Localization 
		//    properties file ...
		//
		    RESOURCE_URL_PREFIX = SystemUtility.getResourceBasePath(resourceFilePath);
		    
		    // A missing file means the bundle cannot load either, so startup is aborted. With the
		    // default abort handler this exits with status 99 and the rest of this initializer
		    // does not run.
		    if (RESOURCE_URL_PREFIX == null) {
			    	String errorMsg = 
			    	          "The Localization Resource File (" + resourceFilePath + ") could not be found.\n" +
			    	          "This may indicate that the CLASSPATH is not correct.";
			    	
			    	// This runs during class initialization, so whichever abort handler is
			    	// installed at that moment handles it.
			    	BasicApplicationManager.abortStart("BasicLocalizationManager", new Exception(errorMsg));
		    }

			
			// ...set up the resouce bundle for the STARTUP locale, which 
			//    comes from the JVM's default ...
	   	    //
			setLocalizationLocale(Locale.getDefault());

	}


	/*------------------------------------------------------------------------*/
	/*------------------------------------------------------------------------*/
	/*-----------------------  P u b l i c   A P I  --------------------------*/




	/**
	 * A utility for creating strings in the local language representing 
	 * the current date.
	 * 
	 * @return  The current date translated into a string for the default 
	 *          locale and the current date formatting style.
	 */
	public static String formatAsDate() {
		
			return formatAsDate(new Date());
		
	}

	/**
	 * A utility for creating strings in the local language representing 
	 * the date from the provided {@code Date} object.
	 * 
	 * @param  date The Date object to be translated to a string.
	 * @return The date field translated into a string for the current 
	 *         locale and the current date formatting style.
	 */
	public static String formatAsDate(Date date) {
		
			// The shared formatter is used directly. DateFormat is not synchronized, so concurrent
			// calls share its state.
			return getDateFormat().format(date);
		
	}

	/**
	 * A utility for creating strings in the local language representing 
	 * the current time of day.
	 * 
	 * @return  The current time translated into a string for the default 
	 *          locale and the current time formatting style.
	 */
	public static String formatAsTime() {
		
			return formatAsTime(new Date());
		
	}

	/**
	 * A utility for creating strings in the local language representing 
	 * the time of day from the provided {@code Date} object.
	 * 
	 * @param  date The Date object to be translated to a string.
	 * @return The time field translated into a string for the current 
	 *         locale and the current time formatting style.
	 */
	public static String formatAsTime(Date date) {
		
			return getTimeFormat().format(date);
		
	}


	/**
	 * Gets the default date formatter for the current preferred 
	 * language and locale.
	 * 
	 * @return  The currently set-up {@link java.text.DateFormat}.
	 */
	public static DateFormat getDateFormat() {
		
			return dateFormat;
		
	}

	/**
	 * Gets the index identifying the default date formatting style for 
	 * the current locale.
	 * 
	 * @return  The date formatting style for the current locale.  This 
	 *          will be one of:
	 *          <ul>
	 *             <li> {@link java.text.DateFormat#FULL}
	 *             <li> {@link java.text.DateFormat#LONG}
	 *             <li> {@link java.text.DateFormat#MEDIUM}
	 *             <li> {@link java.text.DateFormat#SHORT}
	 *          </ul>
	 * @see #setDateStyle(int)
	 */
	public static int getDateStyle() {
		
			return dateStyle;
		
	}

	
	/**
	 * Accessor for retreiving any localized String, as defined in the 
	 * language resource bundle.
	 * 
	 * @param  key The key used to access the required string value.  These are 
	 *             specified in the Java .properties file.
	 * @return The indicated String.
	 *
	 * @throws IllegalArgumentException When the resource does not exist for the 
	 *                                  key provided.
	 */
	public static String getLocalizedString(String key) {
		
			String value = null;
			
			try {
					// A null key fails with NullPointerException from ResourceBundle, not with the
					// IllegalArgumentException below.
					value = resourceBundle.getString(key);
			}
			catch (MissingResourceException ex) {
					// A missing key becomes an unchecked IllegalArgumentException that names the
					// key and the bundle.
					throw new IllegalArgumentException(
						"Missing Localization Resource Key: " + key + 
						"\nIn Resource Bundle: " + 
							BasicLocalizationManager.resourceBundle);
			}
			
			return value;
		
	}

	/**
	 * Accessor for retreiving any localized String, as defined in the 
	 * language resource bundle.  This is a safe means of getting the 
	 * resource value since a missing key yields the default value.
	 * 
	 * @param  key          The key used to access the required string value.  These are 
	 *                      specified in the Java .properties file.
	 * @param  defaultValue The value to be returned in case the  
	 *                      key is not found.
	 * @return The indicated String, or <code> defaultValue </code> if the key 
	 *         could not be found.
	 */
	public static String getLocalizedString(String key, String defaultValue) {
		
			String value = null;
			
			try {
					// Only a missing key yields defaultValue. A value stored under the key that is
					// not a String still throws ClassCastException.
					value = resourceBundle.getString(key);
			}
			catch (MissingResourceException ex) {
					return defaultValue;
			}
			
			return value;
		
	}

	/**
	 * Gets the default number formatter for the current preferred 
	 * language and locale.
	 * 
	 * @return  The currently set-up {@link java.text.NumberFormat}.
	 * 
	 * @see #getDateFormat()
	 * @see #getTimeFormat()
	 */
	public static NumberFormat getNumberFormat() {
		
			return numberFormat;
		
	}

	/**
	 * Gets the default time formatter for the current preferred 
	 * language and locale.
	 * 
	 * @return  The currently set-up {@link java.text.DateFormat}.
	 */
	public static DateFormat getTimeFormat() {
		
			return timeFormat;
		
	}

	/**
	 * Gets the index identifying the default time formatting style for 
	 * the current locale.
	 * 
	 * @return  The time formatting style for the current locale.  This 
	 *          will be one of:
	 *          <ul>
	 *             <li> {@link java.text.DateFormat#FULL}
	 *             <li> {@link java.text.DateFormat#LONG}
	 *             <li> {@link java.text.DateFormat#MEDIUM}
	 *             <li> {@link java.text.DateFormat#SHORT}
	 *          </ul>
	 * @see #setTimeStyle(int)
	 */
	public static int getTimeStyle() {
		
			return timeStyle;
		
	}

	/**
	 * A simple test for whether a particular locale supports metric 
	 * or English/US units.
	 * 
	 * @param  locale The specific locale in question.
	 * @return <code>true</code> if the locale supports the metric system, 
	 *         <code>false</code> if it does not (i.e. the default 
	 *         English/US units are in use).
	 */
	public static boolean isMetricLocale(Locale locale) {	
		
			// Only Locale.US returns false, and every other locale returns true. A null locale
			// throws NullPointerException.
			return (!locale.equals(Locale.US));
			
		
	}


	/**
	 * Establishes a new date style for the current locale.  
	 * 
	 * @param  dateStyle  One of the well-known formatting styles:
	 *                    <ul>
	 *                       <li> {@link java.text.DateFormat#FULL}
	 *                       <li> {@link java.text.DateFormat#LONG}
	 *                       <li> {@link java.text.DateFormat#MEDIUM}
	 *                       <li> {@link java.text.DateFormat#SHORT}
	 *                    </ul>
	 *                    The default is <code> MEDIUM</code>.
	 * @throws IllegalArgumentException  When the specified date style is 
	 *                                   not one of these.
	 * @see #getDateStyle()
	 */
	public static void setDateStyle(int dateStyle) {
		
			Locale defaultLocale = null;
			
			// Only the four DateFormat constants pass. DateFormat.DEFAULT has the same value as
			// MEDIUM, so the initial style is valid too.
			if ((dateStyle != DateFormat.FULL) && 
			        (dateStyle != DateFormat.LONG) && 
			        (dateStyle != DateFormat.MEDIUM) && 
			        (dateStyle != DateFormat.SHORT)) {
				
					throw new IllegalArgumentException("Invalid Date Style: " + dateStyle);
					
			}
			
			
			// ... save the new date style 
			// 
			BasicLocalizationManager.dateStyle = dateStyle;
			
			
			// ...adjust the current date formatter for this new style 
			//
			defaultLocale = Locale.getDefault();
			// The style is stored before the formatter is rebuilt, so a later
			// setLocalizationLocale keeps it. The JVM default locale is used here, and
			// setLocalizationLocale keeps it equal to the chosen locale.
			updateDateFormat(defaultLocale, BasicLocalizationManager.dateStyle);
		
	}

	/**
	 * Establishes the localization locale for this application.  A <code>null</code>
	 * value results in formatting and resource translations for the environments 
	 * default locale.
	 * 
	 * @param  locale The desired locale, or <code>null</code> to select the 
	 *                default.
	 * @throws  IllegalArgumentException  If the localization resource 
	 *                                    bundle for the locale cannot be found.
	 */
	public static void setLocalizationLocale(Locale locale) {

			// When called from the static initializer, the locale passed is the default itself. In
			// that case the JVM and Swing defaults are left alone.
			Locale defaultLocale = Locale.getDefault();
			
			// ...translate any <code>null</code> into the default locale so 
			//    we don't have to be concerned about this risk later ...
			//
			if (locale == null)
				locale = defaultLocale;
			
			
			// ...attempt to change the locale ... 
			//
			try {
					// ...set the actual locale, but only if it really changed ...
					//
					if (locale != defaultLocale) {
						
							// The comparison is by reference, so only a Locale object other than
							// the current default triggers the switch. Changing the JVM default
							// affects every later Locale.getDefault() caller, including
							// setDateStyle and setTimeStyle.
							Locale.setDefault(locale);
					}
					
					// ResourceBundle falls back to the default locale when the requested one has
					// no bundle. The default was set to this same locale just above.
					resourceBundle = ResourceBundle.getBundle(
					                   "jpdf.resources.print", locale);
					
					// ...be sure that the Swing components are adjusted to 
					//    match a changed locale ... 
			        //
					if (locale != defaultLocale) {
							// Swing components created after this use the new locale.
							JComponent.setDefaultLocale(locale);
					}
					
					// All three formatters are rebuilt with the current styles so that they follow
					// the new locale.
					updateDateFormat(locale, getDateStyle());
					updateTimeFormat(locale, getTimeStyle());
					updateNumberFormat(locale);
			}
			catch (MissingResourceException ex) {
			    	// When this is reached, the JVM default may already have changed, while the
			    	// bundle and formatters keep their earlier values.
			    	String errorMsg = "The Localization Resource Bundle for this locale could not be found: " + locale + "\n" + 
			    		  "Resource Bundle Base Name: " + "jpdf.resources.print";
			    	
				    throw new IllegalArgumentException(errorMsg);
			}   
			
	}

	/**
	 * Establishes a new time style for the current locale.  
	 * 
	 * @param  timeStyle  One of the well-known formatting styles:
	 *                    <ul>
	 *                       <li> {@link java.text.DateFormat#FULL}
	 *                       <li> {@link java.text.DateFormat#LONG}
	 *                       <li> {@link java.text.DateFormat#MEDIUM}
	 *                       <li> {@link java.text.DateFormat#SHORT}
	 *                    </ul>
	 *                    The default is <code> MEDIUM</code>.
	 * @throws IllegalArgumentException  When the specified time style is 
	 *                                   not one of these.
	 * @see #getTimeStyle()
	 */
	public static void setTimeStyle(int timeStyle) {
		
			Locale defaultLocale = null;
			
			// The same four constants as setDateStyle are accepted, DEFAULT included since it
			// equals MEDIUM.
			if ((timeStyle != DateFormat.FULL) && 
			        (timeStyle != DateFormat.LONG) && 
			        (timeStyle != DateFormat.MEDIUM) && 
			        (timeStyle != DateFormat.SHORT)) {
				
					String errorMsg = "Invalid Date Style: " + timeStyle + "\n" + 
					      "Must be one of the constants defined in the java.text.DateFormat class: \n" + 
					      "    SHORT, MEDIUM, LONG, or FULL";
					
					throw new IllegalArgumentException(errorMsg);
					
			}
			
			
			// ... save the new time style 
			// 
			BasicLocalizationManager.timeStyle = timeStyle;
			
			
			// ...adjust the current time formatter for this new style 
			//
			defaultLocale = Locale.getDefault();
			// The style is stored first so a later setLocalizationLocale keeps it. The formatter
			// is rebuilt for the JVM default locale.
			updateTimeFormat(defaultLocale, BasicLocalizationManager.timeStyle);
		
	}




	/*------------------------------------------------------------------------*/
	/*------------------------------------------------------------------------*/
	/*-----------------------  P r i v a t e ---------  --------------------*/



	/**
	 * Adjusts the locale-specific formatting of date strings.
	 * 
	 * @see #getDateFormat()
	 */
	private static void updateDateFormat(Locale newLocale, int dateFormatStyle) {
		
			// This replaces the shared formatter. Callers that kept an earlier instance from
			// getDateFormat keep its old style and locale.
			dateFormat = DateFormat.getDateInstance(dateFormatStyle, newLocale);
			
	}

	/**
	 * Adjusts the locale-specific formatting of numbers.
	 * 
	 * @see #getNumberFormat()
	 */
	private static void updateNumberFormat(Locale newLocale) {
		
			// NumberFormat.getInstance gives the general-purpose number format of the locale.
			numberFormat = NumberFormat.getInstance(newLocale);
			
	}

	/**
	 * Adjusts the locale-specific formatting of time strings.
	 * 
	 * @see #getTimeFormat()
	 */
	private static void updateTimeFormat(Locale newLocale, int timeFormatStyle) {
		
			// Replaced the same way as the date formatter. Earlier instances obtained from
			// getTimeFormat are not updated.
			timeFormat = DateFormat.getTimeInstance(timeFormatStyle, newLocale);
			
	}


}
