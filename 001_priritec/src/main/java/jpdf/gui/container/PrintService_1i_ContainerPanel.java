package jpdf.gui.container;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Locale;

import javax.print.PrintService;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jpdf.gui.controller.AbstractPrintServiceSelectorPanel;
import jpdf.gui.controller.AbstractPrinterIconSelectionPanel;
import jpdf.manage.ResourceAdministrator;

import priritec.system.manage.IconRetriever;

/**
 * A container that shows the print services as a grid of printer icons to select from.
 */
public class PrintService_1i_ContainerPanel
extends AbstractPrintOptionsContainerPanel
{
	private final PrinterIconSelectionPanel iconPanel;

	/**
	 * Creates the container with English texts.
	 * @param service the print service selected first.
	 * @param colCount the number of icon columns.
	 * @param iconRowCount the number of icon rows shown without scrolling.
	 * @param useSmallIcons whether small icons with the name beside them are shown.
	 */
	public PrintService_1i_ContainerPanel(PrintService service, int colCount, int iconRowCount, boolean useSmallIcons)
	{
		this(null, "Printer", service, colCount, iconRowCount, useSmallIcons);
	}

	/**
	 * Creates the container with the texts of the locale.
	 * @param service the print service selected first.
	 * @param colCount the number of icon columns.
	 * @param iconRowCount the number of icon rows shown without scrolling.
	 * @param useSmallIcons whether small icons with the name beside them are shown.
	 */
	public PrintService_1i_ContainerPanel(Locale locale, PrintService service, int colCount, int iconRowCount, boolean useSmallIcons)
	{
		this(locale, ResourceAdministrator.getLocalizedString("printService"), service, colCount, iconRowCount, useSmallIcons);
	}

	private PrintService_1i_ContainerPanel(Locale locale, String title, PrintService service, int colCount, int iconRowCount, boolean useSmallIcons)
	{
		super(title);
		JButton propertiesButton = null;
		JPanel buttonPanel = null;
		this.iconPanel = new PrinterIconSelectionPanel(locale, title, service, colCount, iconRowCount, useSmallIcons);
		addPrintOptionsController(this.iconPanel);
		setLayout(new BorderLayout(0, 5));
		setBorder(BorderFactory.createTitledBorder(title));
		add(this.iconPanel.createContainingScrollPane(), BorderLayout.CENTER);
		propertiesButton = this.iconPanel.getPropertiesButton();
		if (propertiesButton != null)
		{
			buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
			buttonPanel.add(propertiesButton);
			add(buttonPanel, BorderLayout.SOUTH);
		}
	}

	/**
	 * Sets the number of icon columns to as many as the visible width holds.
	 */
	public void setPrinterIconColCountToFit()
	{
		if (this.iconPanel.getComponentCount() > 0)
		{
			this.iconPanel.setColCountToFit();
			revalidate();
		}
	}

	/** The icon grid of the print services. */
	private static class PrinterIconSelectionPanel
	extends AbstractPrinterIconSelectionPanel
	{
		private final boolean smallIcons;

		private PrinterIconSelectionPanel(Locale locale, String title, PrintService service, int colCount, int minRows, boolean smallIcons)
		{
			super(locale, title, service, colCount, minRows);
			this.smallIcons = smallIcons;
		}

		protected int loadPrinterIcons(PrintService[] printServiceSelection, PrintService defaultPrintService)
		{
			int defaultIndex = -1;
			ImageIcon icon = this.smallIcons ? IconRetriever.getPrinterSmallIcon() : IconRetriever.getPrinterIcon();
			PrinterIconLabel label = null;
			for (int index = 0; index < printServiceSelection.length; index++)
			{
				label = new PrinterIconLabel(this, printServiceSelection[index], icon, getLabelName(printServiceSelection[index]), this.smallIcons);
				add(new PrinterIconCell(label, !this.smallIcons));
				if (printServiceSelection[index].equals(defaultPrintService))
				{
					defaultIndex = index;
				}
			}
			revalidate();
			return defaultIndex;
		}

		private static String getLabelName(PrintService printService)
		{
			Character delimiter = AbstractPrintServiceSelectorPanel.getPrefixDelimiterCharacter();
			String name = printService.getName();
			int index = (delimiter != null) ? name.lastIndexOf(delimiter.charValue()) : -1;
			return (index >= 0) ? name.substring(index + 1) : name;
		}

		private static class PrinterIconCell
		extends PrinterIconPanel
		{
			private PrinterIconCell(AbstractPrinterIconLabel label, boolean centered)
			{
				super(label, centered);
			}
		}

		private static class PrinterIconLabel
		extends AbstractPrinterIconLabel
		{
			private PrinterIconLabel(AbstractPrinterIconSelectionPanel parentPanel, PrintService printService, ImageIcon icon, String displayName, boolean smallIcon)
			{
				super(parentPanel, printService, icon, displayName);
				if (smallIcon)
				{
					setHorizontalTextPosition(JLabel.RIGHT);
					setHorizontalAlignment(JLabel.LEFT);
				}
				else
				{
					setVerticalTextPosition(JLabel.BOTTOM);
					setHorizontalTextPosition(JLabel.CENTER);
				}
				setToolTipText((getToolTipText() == null) ? printService.getName() : getToolTipText());
			}
		}
	}
}
