package jpdf.gui.container;

import java.util.Locale;

import javax.swing.text.JTextComponent;

import jpdf.attribute.WrapToFitPage;
import jpdf.gui.controller.WrapToFitPagePanel;
import jpdf.printer.AbstractTextComponentPrinter;

/**
 * The content options of a text component: scale and line wrapping.
 */
public class ContentTextContainerPanel
extends AbstractContentContainerPanel
{
	private ContentTextContainerPanel(AbstractTextComponentPrinter printer, Locale locale, float minScaleFactor, float maxScaleFactor, boolean isPagable, boolean isOwnTab)
	{
		super(locale, isOwnTab);
		addScaleController(printer, locale, minScaleFactor, maxScaleFactor, isPagable);
		if (locale == null)
		{
			addContentController(new WrapToFitPagePanel(WrapToFitPage.getDefaultValue()));
		}
		else
		{
			addContentController(new WrapToFitPagePanel(locale, WrapToFitPage.getDefaultValue()));
		}
	}

	/**
	 * Creates the options of a text printer.
	 * @param printer the printer of the text component, or null.
	 */
	public static ContentTextContainerPanel createInstance(AbstractTextComponentPrinter printer, Locale locale, float minScaleFactor, float maxScaleFactor, boolean isPagable, boolean isOwnTab)
	{
		return new ContentTextContainerPanel(printer, locale, minScaleFactor, maxScaleFactor, isPagable, isOwnTab);
	}

	/**
	 * Creates the options of a text component.
	 * @param textComponent the text component, or null.
	 */
	public static ContentTextContainerPanel createInstance(JTextComponent textComponent, Locale locale, float minScaleFactor, float maxScaleFactor, boolean isPagable, boolean isOwnTab)
	{
		return new ContentTextContainerPanel(null, locale, minScaleFactor, maxScaleFactor, isPagable, isOwnTab);
	}
}
