/*
 * Builds a help button whose page name is derived from a class, using the Mac variant on Mac OS X
 * and the display variant elsewhere. Both variants receive the same page name, locale, URL prefix
 * and printable flag.
 */
package jpdf.help;

import java.util.Locale;

import javax.swing.JButton;

import priritec.system.constant.PlatformConstants;

@SuppressWarnings ({"FieldCanBeLocal", "HardcodedFileSeparator"})
public class HelpButtonFactory 
{
	private HelpButtonFactory() {}

	public static JButton buildHelpButton(Class clazz,
										  String modeText,
										  Locale locale,
										  String urlPrefix,
										  boolean isPrintableHelp)
	{
		JButton button = null;
		if (PlatformConstants.isMacOsX)
			button = buildMacHelpButton(clazz, modeText, locale, urlPrefix, isPrintableHelp);
		else
			button = buildDisplayHelpButton(clazz, modeText, locale, urlPrefix, isPrintableHelp);
		return button;
	}

	// The page name is the part of the class name after the last dot, then modeText if non-null,
	// then "Help": a.b.Viewer with mode "Edit" gives "ViewerEditHelp", and with a null mode
	// "ViewerHelp". Nested classes keep the '$', as in "Outer$InnerHelp".
	private static JButton buildDisplayHelpButton(Class clazz,
												  String modeText,
												  Locale locale,
												  String urlPrefix,
												  boolean isPrintableHelp)
	{
		PrintableHelpDisplayButton helpButton = null;
		String className = clazz.getName();
		className =
			className.substring(className.lastIndexOf('.') + 1);
		// A null locale picks the constructor without a locale; otherwise the locale is passed
		// along with the URL prefix.
		if (locale == null)
		{
			if (modeText != null)
			{
				helpButton =
					new PrintableHelpDisplayButton(className + modeText + "Help",
												   urlPrefix, isPrintableHelp);
			}
			else
			{
				helpButton =
					new PrintableHelpDisplayButton(className + "Help",
												   urlPrefix, isPrintableHelp);
			}
		}
		else
		{
			if (modeText != null)
			{
				helpButton =
					new PrintableHelpDisplayButton(className + modeText + "Help", locale,
												   urlPrefix, isPrintableHelp);
			}
			else
				helpButton =
					new PrintableHelpDisplayButton(className + "Help", locale, urlPrefix,
												   isPrintableHelp);
		}
		return helpButton;
	}

	// Same page-name and locale handling as buildDisplayHelpButton; only the button type created
	// differs.
	private static JButton buildMacHelpButton(Class clazz,
											  String modeText,
											  Locale locale,
											  String urlPrefix,
											  boolean isPrintableHelp)
	{
		MacPrintableHelpDisplayButton helpButton = null;
		String className = clazz.getName();
		className =
			className.substring(className.lastIndexOf('.') + 1);
		if (locale == null)
		{
			if (modeText != null)
			{
				helpButton =
					new MacPrintableHelpDisplayButton(className + modeText + "Help",
												   urlPrefix, isPrintableHelp);
			}
			else
			{
				helpButton =
					new MacPrintableHelpDisplayButton(className + "Help",
												   urlPrefix, isPrintableHelp);
			}
		}
		else
		{
			if (modeText != null)
			{
				helpButton =
					new MacPrintableHelpDisplayButton(className + modeText + "Help", locale,
												   urlPrefix, isPrintableHelp);
			}
			else
				helpButton =
					new MacPrintableHelpDisplayButton(className + "Help", locale, urlPrefix,
												   isPrintableHelp);
		}
		return helpButton;
	}
}
