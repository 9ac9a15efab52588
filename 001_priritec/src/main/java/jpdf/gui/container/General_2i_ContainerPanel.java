package jpdf.gui.container;

import java.util.Locale;

import javax.print.PrintService;

/**
 * The "General" tab of the print dialog with the print services shown as printer icons.
 */
public class General_2i_ContainerPanel
extends General_2_ContainerPanel
{
	private final PrintService_1i_ContainerPanel printServicePanel;

	/**
	 * Creates the container with English texts.
	 * @param service the print service selected first.
	 * @param displayPrintRange whether the print range controls are shown.
	 * @param displayCopies whether the copies controls are shown.
	 * @param iconRowCount the number of icon rows shown without scrolling.
	 * @param colCount the number of icon columns.
	 * @param useSmallIcons whether small icons are shown.
	 */
	public General_2i_ContainerPanel(PrintService service, boolean displayPrintRange, boolean displayCopies, int iconRowCount, int colCount, boolean useSmallIcons)
	{
		this(null, new PrintService_1i_ContainerPanel(service, colCount, iconRowCount, useSmallIcons), displayPrintRange, displayCopies);
	}

	/**
	 * Creates the container with the texts of the locale.
	 * @param service the print service selected first.
	 * @param displayPrintRange whether the print range controls are shown.
	 * @param displayCopies whether the copies controls are shown.
	 * @param iconRowCount the number of icon rows shown without scrolling.
	 * @param colCount the number of icon columns.
	 * @param useSmallIcons whether small icons are shown.
	 */
	public General_2i_ContainerPanel(Locale locale, PrintService service, boolean displayPrintRange, boolean displayCopies, int iconRowCount, int colCount, boolean useSmallIcons)
	{
		this(locale, new PrintService_1i_ContainerPanel(locale, service, colCount, iconRowCount, useSmallIcons), displayPrintRange, displayCopies);
	}

	private General_2i_ContainerPanel(Locale locale, PrintService_1i_ContainerPanel printServicePanel, boolean displayPrintRange, boolean displayCopies)
	{
		super(locale, printServicePanel, displayPrintRange, displayCopies);
		this.printServicePanel = printServicePanel;
	}

	/**
	 * Sets the number of printer icon columns to as many as the visible width holds.
	 */
	public void setPrinterIconColCountToFit()
	{
		this.printServicePanel.setPrinterIconColCountToFit();
	}
}
