/*
 * Mac OS X help button that opens its page through a HelpDialogFactory built from the page name,
 * an optional locale, an optional URL prefix and the printable flag. In the shorter constructors,
 * whichever argument is absent is passed as null.
 */
package jpdf.help;

import java.util.Locale;

import priritec.help.HelpTopicButton;

public class MacPrintableHelpDisplayButton extends HelpTopicButton
{
	public MacPrintableHelpDisplayButton(String helpPageName,
										 String helpLocationUrlPrefix,
										 boolean isPrintableHelp)
 	{
		super(new HelpDialogFactory(helpPageName, null,
									helpLocationUrlPrefix, isPrintableHelp), null);
	}

	public MacPrintableHelpDisplayButton(String helpPageName,
										 Locale helpLocale,
										 boolean isPrintableHelp)
 	{
		super(new HelpDialogFactory(helpPageName, helpLocale,
									null, isPrintableHelp), null);
	}

	public MacPrintableHelpDisplayButton(String helpPageName,
										 Locale helpLocale,
										 String helpLocationUrlPrefix,
										 boolean isPrintableHelp)
 	{
		super(new HelpDialogFactory(helpPageName, helpLocale,
									helpLocationUrlPrefix, isPrintableHelp), null);
	}

}
