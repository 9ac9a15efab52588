package priritec.system.constant;

/**
 * Constants for use in controlling processing in a platform specific way.
 */
public class PlatformConstants
{
	/** The line separator. */
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");

	// -- hardware and runtime environment
	
	/** Whether we are running as an applet in the Java Plug-in of a browser. */
	public static final boolean isApplet;

	/** Whether the current version of Java is released as Java 1.4. */
	public static final boolean isJava14;

	/** Whether the current version of Java is released as Java 1.6. */
	public static final boolean isJava16;

	/** Whether we are running Linux. */
	public static final boolean isLinux;

	/** Whether we are running Mac OS/X. */
	public static final boolean isMacOsX;

	/** Whether we are running Microsoft Windows. */
	public static final boolean isWindows;

	/** Whether we are running Microsoft Windows XP. */
	public static final boolean isWindowsXp;

	/**
	 * Computed once, when the class loads; later changes to system properties are not seen.
	 */
	static
	{
		// Lower-cased so the operating system tests below ignore case.
		String osName = System.getProperty("os.name").toLowerCase();
		String javaVersion = System.getProperty("java.version");
		
		isApplet = System.getProperty("javaplugin.version") != null;
		// Only a prefix test, so version strings such as "11.0.2" match neither flag.
		isJava14 = javaVersion.startsWith("1.4");
		isJava16 = javaVersion.startsWith("1.6");

		isLinux = osName.indexOf("linux") >= 0;
		isMacOsX = osName.startsWith("mac os x");
		isWindows = osName.indexOf("windows") >= 0;
		// The leading space keeps "xp" from matching in the middle of a word; "windows xp"
		// matches.
		isWindowsXp = isWindows && (osName.indexOf(" xp") >= 0);
	}

}
