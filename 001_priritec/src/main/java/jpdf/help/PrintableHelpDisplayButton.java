/*
 * Non-Mac help button that opens its page through a HelpDialogFactory built from the page name, an
 * optional locale, an optional URL prefix and the printable flag. A missing locale or prefix is
 * passed as null.
 */
package jpdf.help;

import java.util.Locale;

import priritec.help.HelpButton;

@SuppressWarnings ({"HardcodedFileSeparator"})
public class PrintableHelpDisplayButton extends HelpButton
{
	public PrintableHelpDisplayButton(String helpPageName,
							  String helpLocationUrlPrefix,
							  boolean isPrintableHelp)
 	{
		super(new HelpDialogFactory(helpPageName, null,
									helpLocationUrlPrefix, isPrintableHelp), null);
	}

	public PrintableHelpDisplayButton(String helpPageName,
							  Locale helpLocale,
							  boolean isPrintableHelp)
 	{
		super(new HelpDialogFactory(helpPageName, helpLocale,
									null, isPrintableHelp), null);
	}

	public PrintableHelpDisplayButton(String helpPageName,
							  Locale helpLocale,
							  String helpLocationUrlPrefix,
							  boolean isPrintableHelp)
 	{
		super(new HelpDialogFactory(helpPageName, helpLocale,
									helpLocationUrlPrefix, isPrintableHelp), null);
	}

}
