package priritec.system.manage;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

import priritec.system.constant.PlatformConstants;
import priritec.system.utility.SystemUtility;

/** 
 * A facility for retrieving some basic resources of the application: 
 * icons, images, cursors and sounds.
 */
public class BasicResourceManager {

	/**
	 * The resource URL prefix under which the application icon was found; 
	 * all other resources of this manager are retrieved relative to it.
	 */
	public static final String RESOURCE_URL_PREFIX;
	
	
	/**
	 * The single image any component can use to reference an application 
	 * icon.
	 * 
	 * @see #getApplicationIconImage()
	 */
	private static final Image applicationIconImage;
	
	
	/**
	 * The actual Java {@link javax.swing.Icon} representing the 
	 * application icon image (see {@link #applicationIconImage}).
	 * 
	 * @see #getApplicationIcon()
	 */
	private static final ImageIcon applicationIcon;
	
	
	/**
	 * The question icon of the current look-and-feel.
	 */
	private static final Icon questionIcon = getLookAndFeelIcon("OptionPane.questionIcon");


	/**
	 * The sound clips loaded by {@link #initialize()}.
	 */
	private static AudioClip baapSound = null;
	
	
	/**
	 * Each clip stays null until initialize() runs. The play methods check for that before
	 * playing.
	 */
	private static AudioClip boopSound = null;
	
	
	private static AudioClip clickSound = null;
	
	private static AudioClip pageTurnSound = null;

	




	/**
	 * Static Initializer
	 * <P>
	 * Performs the following common initialization for all instances of this class:
	 * <ul>
	 *    <li> Retrieves the resource URL prefix, which is the common 
	 *          basis from which all of the resources for this manager must be 
	 *          retrieved, aborting the startup if it is missing.
	 *    <li> Loads the application icon.
	 * </ul>
	 */
	static {
		
		// ...obtain the name of the application's icon ... 
		//
		String appName = PlatformConstants.isApplet ? "icon_big.png" : "icon.gif";
		
		
		// ...determine the specific path & file name for this application's ICON that 
	    //    is be used in all windows and components ...
		// 
	    String resourceFilePath = "priritec/resources/" + appName;
		
		
		// ...derive the full Java resource URL to get to the icon file ... 
		//
		RESOURCE_URL_PREFIX = SystemUtility.getResourceBasePath(resourceFilePath);
		
		// The prefix is derived from where the icon was found, so every later resource of this
		// class is looked up relative to it. Applets use icon_big.png and other programs use
		// icon.gif.
		if (RESOURCE_URL_PREFIX == null) {
			String errorMsg = "The Icon Resource File (" + resourceFilePath + ") could not be found.\n" + 
			                  "This may indicate that the CLASSPATH is not correct.";
			
			// With the default abort handler this exits with status 99 before the icon below is
			// loaded.
			BasicApplicationManager.abortStart("BasicResourceManager", new Exception(errorMsg));
		}

		// This is resolved as RESOURCE_URL_PREFIX + appName, so it must follow the assignment
		// above. Failures are reported through BasicApplicationManager.handleError and leave the
		// image null.
		applicationIconImage = getImageResource(appName);
		applicationIcon = new ImageIcon(applicationIconImage);
		
	}


	/*------------------------------------------------------------------------*/
	/*------------------------------------------------------------------------*/
	/*-----------------------  P u b l i c   A P I  --------------------------*/

	/**
	 * Plays the "baap" sound, if it has been loaded.
	 */
	public static void baap() {

			// Before initialize() has run this does nothing.
			if (baapSound != null) {
					baapSound.play();
			}
			
	}
	
	
	/**
	 * Sounds the system beep.
	 * 
	 * @see #click()
	 */
	public static void beep() {
		
			Toolkit.getDefaultToolkit().beep();
		
	}
	
	
	/**
	 * Plays the "boop" sound, if it has been loaded.
	 */
	public static void boop() {
		
			if (boopSound != null) {
					boopSound.play();
			}
			
	}
	
	
	/**
	 * Plays the click sound, if it has been loaded.
	 * 
	 * @see #beep()
	 */
	public static void click() {
		
			if (clickSound != null) {
					clickSound.play();
			}
			
	}


	
	/**
	 * Creates the input cursor to be used when the mouse cursor represents 
	 * the hand in a "draggable" state (that is, with the hand 
	 * opened out flat).
	 * 
	 * @return A new cursor that the calling component must install to make 
	 *         visible.
	 * 
	 * @see #createDraggingCursor()
	 */
	public static Cursor createDraggableCursor() {
		
			// The hot spot (8, 8) is the point of the image that acts as the pointer position.
			return Toolkit.getDefaultToolkit().createCustomCursor(
					getImageResource("cursorHandOpen.gif"), 
					new Point(8, 8), "DragableCursor");
		
	}

	/**
	 * Creates the input cursor to be used when the mouse cursor represents 
	 * the hand in a "dragging" state (that is, with the hand 
	 * closed).
	 * 
	 * @return A new cursor that the calling component must install to make 
	 *         visible.
	 * 
	 * @see #createDraggableCursor()
	 */
	public static Cursor createDraggingCursor() {
		
			return Toolkit.getDefaultToolkit().createCustomCursor(
					getImageResource("cursorHandClosed.gif"), 
					new Point(8, 8), "DragingCursor");
		
	}


	/**
	 * Gets the {@link javax.swing.ImageIcon} of the application icon.
	 * 
	 * @return The application icon.  
	 * 
	 * @see #getApplicationIconImage()
	 */
	public static ImageIcon getApplicationIcon() {
		
			return applicationIcon;
		
	}

	/**
	 * Gets the {@link java.awt.Image} of the application icon.
	 * 
	 * @return The application icon image.
	 * 
	 * @see #getApplicationIcon()
	 */
	public static Image getApplicationIconImage() {
		
			return applicationIconImage;
		
	}


	/**
	 * Creates a new {@link javax.swing.ImageIcon} from a PNG/GIF/etc file 
	 * for use by any user interface component.
	 * <P>
	 * 
	 * @param  fileName Full path name of the file to be loaded.
	 * @return The requested object, or <code>null</code> if it couldn't 
	 *         be created.
	 * 
	 * @see #getIconResource(String)
	 * @see #getImageFromFile(String)
	 * @see #getImageResource(String)
	 */
	public static ImageIcon getIconFromFile(String fileName)
	{
		// The name is taken as a file path, not a classpath resource. A failure is reported
		// through the error handler and returns null.
		ImageIcon icon = null;
		try {
			icon = new ImageIcon(fileName);
		} catch (Exception exc) {
			BasicApplicationManager.handleError(exc);
		}

		return icon;

	}

	/**
	 * Builds an {@link javax.swing.ImageIcon} from the provided {@link 
	 * java.net.URL}.
	 * 
	 * @param  url The universal resource locator to use in creating the 
	 *             new object.
	 * @return The requested object or<code>null</code> if it couldn't 
	 *         be created.
	 * 
	 * @see #getIconResource(String)
	 * @see #getImageFromUrl(URL)
	 * @see #getImageResource(String)
	 */
	public static ImageIcon getIconFromUrl(URL url)
	{
		ImageIcon icon = null;
		try {
			icon = new ImageIcon(url);
		} 
		catch (Exception exc) {
			BasicApplicationManager.handleError(exc);
		}

		return icon;

	}

	/**
	 * Retrieves the icon with the required name.
	 * 
	 * @param  name The name of the requested icon.
	 * @return The corresponding icon object, or <code> null </code> if it 
	 *         cannot be found.
	 * @see #getIconFromUrl(URL)
	 * @see #RESOURCE_URL_PREFIX
	 */
	public static ImageIcon getIconResource(String name)
	{
		try {
			// The name is appended directly to the prefix, e.g. "sound/baap.au" becomes
			// RESOURCE_URL_PREFIX + "sound/baap.au".
			String fileName = RESOURCE_URL_PREFIX + name;
			return getIconFromUrl(new URL(fileName));
		} 
		catch (Exception exc) {
			// A malformed URL is reported through the current error handler and yields null
			// instead of throwing.
			BasicApplicationManager.handleError(exc);
		}
		return null;
	}

	/**
	 * Creates a new {@code Image} from a PNG/GIF/etc file for use by 
	 * any user interface component.
	 * 
	 * @param  fileName Full path name of the file to be loaded.
	 * @return The requested object, or <code>null</code> if it couldn't 
	 *         be created.
	 * @see #getIconFromFile(String)
	 * @see #getImageFromUrl(URL)
	 * @see #getImageResource(String)
	 */
	public static Image getImageFromFile(String fileName) {
		
			Image image = null;
			
			try {
					image = Toolkit.getDefaultToolkit().createImage(fileName);
			} 
			catch (Exception exc) {
				BasicApplicationManager.handleError(exc);
			}
			
			return image;
		
	}

	/**
	 * Creates a new {@code Image} from a {@link java.net.URL}.
	 * 
	 * @param  url The universal resource locator to use in creating the 
	 *             new object.
	 * @return The requested image, or <code>null</code> if it couldn't 
	 *         be created.
	 * @see #getIconFromUrl(URL)
	 * @see #getImageFromFile(String)
	 * @see #getImageResource(String)
	 */
	public static Image getImageFromUrl(URL url)
	{
		Image image = null;
		try {
			image = Toolkit.getDefaultToolkit().createImage(url);
		} 
		catch (Exception exc) {
			BasicApplicationManager.handleError(exc);
		}

		return image;
	}

	/**
	 * Retrieves the image with the required name.
	 * 
	 * @param  name The name of the requested image
	 * @return The corresponding image, or <code> null </code> if it 
	 *         cannot be found.
	 * @see #getIconResource(String)
	 * @see #getImageFromUrl(URL)
	 * @see #RESOURCE_URL_PREFIX
	 */
	public static Image getImageResource(String name)
	{
		try {
			String fileName = RESOURCE_URL_PREFIX + name;
			return getImageFromUrl(new URL(fileName));
		} 
		catch (Exception exc) {
			BasicApplicationManager.handleError(exc);
		}
		return null;
	}

	/**
	 * Performs the low-level {@link javax.swing.UIManager} lookup and 
	 * retrieval of any abstract icon managed by a {@code Look-and-Feel}.
	 * 
	 * @param  key The key associated with the icon being accessed.
	 * 
	 * @see #getQuestionIcon()
	 */
	public static Icon getLookAndFeelIcon(Object key) {
		
			// Returns whatever the current look-and-feel defines for the key, or null when it
			// defines none.
			return  UIManager.getIcon(key);
		
	}

	/**
	 * Gets the question icon of the look-and-feel.
	 * 
	 * @return The requested icon, which is taken from the 
	 *         {@link javax.swing.UIManager}.
	 * @see #getLookAndFeelIcon(Object)
	 */
	public static Icon getQuestionIcon() {
		
			// questionIcon is read once when the class loads, so a later look-and-feel change does
			// not show here.
			return  questionIcon;
		
	}

	/**
	 * Gets the resource URL for the named resource.
	 * 
	 * @param  name The name of the resource, relative to {@link #RESOURCE_URL_PREFIX}.
	 * @return The URL to the resource, or <code>null</code> if it could not 
	 *         be built.
	 *
	 * @see #getIconFromFile(String)
	 * @see #getIconFromUrl(URL)
	 * @see #getIconResource(String)
	 */
	public static URL getResourceURL(String name)
	{
		URL url = null;
		try {
			// This uses the same concatenation as getImageResource. It returns null on a malformed
			// URL after the error is reported.
			url = new URL(RESOURCE_URL_PREFIX + name);
		} 
		catch (Exception exc) {
			BasicApplicationManager.handleError(exc);
		}
		return url;
	}


	/**
	 * Loads the sound clips of this class so that the sound methods 
	 * can play them.
	 * 
	 * @see #click()
	 */
	public static void initialize() {
		
			// ...set up all standard sound clips ...
			// 
			baapSound = Applet.newAudioClip(getResourceURL("sound/baap.au"));
			// The sound URLs come from getResourceURL, which returns null after reporting a
			// malformed URL.
			boopSound = Applet.newAudioClip(getResourceURL("sound/boop.au"));
			
			// On Windows without the Java 1.4 flag the "_lower" clips are loaded. Everywhere else
			// the plain clips are used.
			if (PlatformConstants.isWindows  &&  !PlatformConstants.isJava14) {
					clickSound = Applet.newAudioClip(getResourceURL("sound/linkClick_lower.au"));
					pageTurnSound = Applet.newAudioClip(getResourceURL("sound/pageTurn_lower.au"));
			}
			else {
					clickSound = Applet.newAudioClip(getResourceURL("sound/linkClick.au"));
					pageTurnSound = Applet.newAudioClip(getResourceURL("sound/pageTurn.au"));
			}
		
	}

	/**
	 * Plays the page turn sound, if it has been loaded.
	 */
	public static void playPageTurn() {

			if (pageTurnSound != null) {
					pageTurnSound.play();
			}
			
	}


}
