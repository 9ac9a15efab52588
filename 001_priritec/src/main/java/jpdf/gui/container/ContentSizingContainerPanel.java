package jpdf.gui.container;

import java.awt.print.Printable;
import java.util.Locale;

import jpdf.attribute.SizeToFitPageHeight;
import jpdf.attribute.SizeToFitPageWidth;
import jpdf.gui.controller.SizeToFitPageHeightPanel;
import jpdf.gui.controller.SizeToFitPageWidthPanel;

/**
 * The content options of a component printable that prefers sizing to scaling:
 * fit the page width and fit the page height.
 */
public class ContentSizingContainerPanel
extends AbstractContentContainerPanel
{
	private ContentSizingContainerPanel(Locale locale, boolean isOwnTab)
	{
		super(locale, isOwnTab);
		if (locale == null)
		{
			addContentController(new SizeToFitPageWidthPanel(SizeToFitPageWidth.getDefaultValue()));
			addContentController(new SizeToFitPageHeightPanel(SizeToFitPageHeight.getDefaultValue()));
		}
		else
		{
			addContentController(new SizeToFitPageWidthPanel(locale, SizeToFitPageWidth.getDefaultValue()));
			addContentController(new SizeToFitPageHeightPanel(locale, SizeToFitPageHeight.getDefaultValue()));
		}
	}

	/**
	 * Creates the sizing options of a component printable.
	 * @param printable the printable.
	 * @param locale null for English texts.
	 * @param isPagable whether the content is a pageable.
	 * @param isOwnTab whether the container is a tab of its own.
	 */
	public static ContentSizingContainerPanel createInstanceForComponentPrintable(Printable printable, Locale locale, boolean isPagable, boolean isOwnTab)
	{
		return new ContentSizingContainerPanel(locale, isOwnTab);
	}
}
