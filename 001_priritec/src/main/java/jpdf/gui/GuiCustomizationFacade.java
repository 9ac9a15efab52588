package jpdf.gui;

import jpdf.gui.controller.PageOrientationPanel;

import priritec.help.HelpViewer;

/**
 * One place to customize the appearance and behaviour of the JPDF dialogs.
 */
public class GuiCustomizationFacade
{
	private GuiCustomizationFacade()
	{
		super();
	}

	/**
	 * Sets the URL prefix under which the help pages of the dialogs are found.
	 */
	public static void setDialogHelpUrlPrefix(String urlPrefix)
	{
		HelpViewer.setUrlPrefix(urlPrefix);
	}

	/**
	 * Sets whether the orientation controls offer the reverse portrait and reverse landscape orientations.
	 */
	public static void setDialogToAllowReverseOrientations(boolean allowed)
	{
		PageOrientationPanel.setToAllowReverseOrientations(allowed);
	}

	/**
	 * Sets whether choosing landscape requests the reverse landscape orientation.
	 */
	public static void setToUseReverseForLandscape(boolean useReverse)
	{
		PageOrientationPanel.setToUseReverseForLandscape(useReverse);
	}
}
