package jpdf.gui.container;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.swing.BorderFactory;

import jpdf.gui.controller.PrinterSelectionPanel;
import jpdf.manage.ResourceAdministrator;

/**
 * A container with a print service selection combo box (and its properties button).
 */
public class PrintService_1_ContainerPanel
extends AbstractPrintOptionsContainerPanel
{
	/**
	 * Creates the container with English texts.
	 */
	public PrintService_1_ContainerPanel()
	{
		this(null, "Printer");
	}

	/**
	 * Creates the container with the texts of the locale.
	 */
	public PrintService_1_ContainerPanel(Locale locale)
	{
		this(locale, ResourceAdministrator.getLocalizedString("printService"));
	}

	private PrintService_1_ContainerPanel(Locale locale, String title)
	{
		super(title);
		PrinterSelectionPanel selectionPanel = null;
		if (locale == null)
		{
			selectionPanel = new PrinterSelectionPanel.TwoRowLayout(title, 0);
		}
		else
		{
			selectionPanel = new PrinterSelectionPanel.TwoRowLayout(locale, title, 0);
		}
		addPrintOptionsController(selectionPanel);
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createTitledBorder(title));
		add(selectionPanel, BorderLayout.NORTH);
	}
}
