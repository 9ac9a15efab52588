/*
 * Help button whose viewer shows pages in a PrintableHelpDisplayDialog, carrying the printable
 * flag from the button through HelpAdministrator into each dialog it creates. The constructors
 * differ only in whether a locale and a URL prefix are given; a missing one is passed as null.
 * createHelpButton derives the page name from a class the same way HelpButtonFactory does.
 */
package jpdf.help;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.net.URL;
import java.util.Locale;

import priritec.help.HelpButton;
import priritec.help.HelpDialog;
import priritec.help.HelpViewer;

@SuppressWarnings ({"unchecked"})
public class PrintableHelpButton extends HelpButton
{

	// Holds the printable flag and replaces dialog creation; everything else comes from
	// HelpViewer.
	private static class HelpAdministrator extends HelpViewer
	{
		private final boolean printable;

		private HelpAdministrator(String helpPageName,
								  Locale helpLocale,
								  String helpLocationUrlPrefix,
								  boolean isPrintableHelp)
		{
			super(helpPageName, helpLocale, helpLocationUrlPrefix);
			printable = isPrintableHelp;
		}

		/**
		 * The owner must be a Dialog or Frame, because the dialog is constructed on one of those;
		 * any other window, null included, throws IllegalArgumentException. The URL is loaded
		 * before the dialog is shown, and it is shown only when show is true.
		 */
		protected HelpDialog createDialog(Window window, Locale locale,
										  String pageName, URL url, boolean show)
		{
			HelpDialog dialog = null;
			if (window instanceof Dialog)
			{
				dialog = new PrintableHelpDisplayDialog((Dialog)window, pageName, null,
														  locale, null, false, printable);
			}
			else if (window instanceof Frame)
			{
				dialog = new PrintableHelpDisplayDialog((Frame)window, pageName, null,
														  locale, null, false, printable);
			}
			else
			{
				throw new IllegalArgumentException(
					"The Help Dialog owner window must be a Dialog or Frame." +
					"\n" + "Invalid Owner Window: " + window);
			}
			dialog.loadUrl(url);
			if (show)
				dialog.show();
			return dialog;
		}
	}

	public PrintableHelpButton(String helpPageName,
							  String helpLocationUrlPrefix,
							  boolean isPrintableHelp)
 	{
		super(new HelpAdministrator(helpPageName, null,
									helpLocationUrlPrefix, isPrintableHelp), null);
	}

	public PrintableHelpButton(String helpPageName,
							  Locale helpLocale,
							  boolean isPrintableHelp)
 	{
		super(new HelpAdministrator(helpPageName,
									helpLocale, null, isPrintableHelp), null);
	}

	public PrintableHelpButton(String helpPageName,
							  Locale helpLocale,
							  String helpLocationUrlPrefix,
							  boolean isPrintableHelp)
 	{
		super(new HelpAdministrator(helpPageName, helpLocale,
									helpLocationUrlPrefix, isPrintableHelp), null);
	}

	// The page name is the simple class name, then modeText if non-null, then "Help", e.g.
	// "ViewerHelp".
	public static PrintableHelpButton createHelpButton(Class clazz,
														  String modeText,
														  Locale locale,
														  String urlPrefix,
														  boolean isPrintableHelp)
	{
		PrintableHelpButton helpButton = null;
		String className = clazz.getName();
		className =
			className.substring(className.lastIndexOf('.') + 1);
		if (locale == null)
		{
			if (modeText != null)
			{
				helpButton =
					new PrintableHelpButton(className + modeText + "Help",
												   urlPrefix, isPrintableHelp);
			}
			else
			{
				helpButton =
					new PrintableHelpButton(className + "Help",
												   urlPrefix, isPrintableHelp);
			}
		}
		else
		{
			if (modeText != null)
			{
				helpButton =
					new PrintableHelpButton(className + modeText + "Help", locale,
												   urlPrefix, isPrintableHelp);
			}
			else
				helpButton =
					new PrintableHelpButton(className + "Help", locale, urlPrefix,
												   isPrintableHelp);
		}
		return helpButton;
	}

} // PrintableHelpButton
