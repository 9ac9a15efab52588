package jpdf.gui.dialog;

/**
 * <p>Title: PrintDialogPreferences Class</p>
 * <p>Description: The user's preferences that the print dialogs are built with:
 * print service selection by list or by icons, icon size and counts, the print
 * service in the title bar, the properties button, and header/footer editing.</p>
 */
public class PrintDialogPreferences {

	private static boolean usePrintServiceSelectionIcons = false;
	private static boolean useSmallPrintServiceIcons = false;
	private static int smallIconColCount = 2;
	private static int smallIconRowCount = 3;
	private static boolean displayPrintServiceInTitleBar = false;
	private static boolean displayPrintServicePropertiesButton = true;
	private static boolean includeBannerPageController = true;
	private static boolean useTextPaneHeadersFooters = false;


	private PrintDialogPreferences () {
		}


	/** @return the number of columns of small print service icons. */
	public static int getSmallIconColCount () {
		return smallIconColCount;
		}

	/** @return the number of rows of small print service icons shown without scrolling. */
	public static int getSmallIconRowCount () {
		return smallIconRowCount;
		}

	public static boolean isToDisplayPrintServiceInTitleBar () {
		return displayPrintServiceInTitleBar;
		}

	public static boolean isToDisplayPrintServicePropertiesButton () {
		return displayPrintServicePropertiesButton;
		}

	public static boolean isToUsePrintServiceSelectionIcons () {
		return usePrintServiceSelectionIcons;
		}

	public static boolean isToUseSmallPrintServiceIcons () {
		return useSmallPrintServiceIcons;
		}

	public static boolean isToUseTextPaneHeadersFooters () {
		return useTextPaneHeadersFooters;
		}


	/** Sets the number of columns of small print service icons (at least 1). */
	public static void setSmallIconColCount (int colCount) {
		smallIconColCount = Math.max (1, colCount);
		}

	/** Sets the number of small print service icons shown in each column without scrolling (at least 1). */
	public static void setSmallIconPrintServiceCount (int printServiceCount) {
		smallIconRowCount = Math.max (1, printServiceCount);
		}

	public static void setToDisplayPrintServiceInTitleBar (boolean display) {
		displayPrintServiceInTitleBar = display;
		}

	public static void setToIncludeBannerPageController (boolean include) {
		includeBannerPageController = include;
		}

	/** Sets whether the print services are chosen from icons (true) or from a list (false). */
	public static void setToUsePrintServiceSelectionIcons (boolean useIcons) {
		usePrintServiceSelectionIcons = useIcons;
		}

	public static void setToUseTextPaneHeadersFooters (boolean useTextPane) {
		useTextPaneHeadersFooters = useTextPane;
		}

	} // *** end of PrintDialogPreferences class ***
