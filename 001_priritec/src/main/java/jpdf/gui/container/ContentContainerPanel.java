package jpdf.gui.container;

import java.awt.print.Printable;
import java.util.Locale;

/**
 * The content options of a printable without specific content handling: its scale.
 */
public class ContentContainerPanel
extends AbstractContentContainerPanel
{
	private ContentContainerPanel(Printable printable, Locale locale, float minScaleFactor, float maxScaleFactor, boolean isPagable, boolean isOwnTab)
	{
		super(locale, isOwnTab);
		addScaleController(printable, locale, minScaleFactor, maxScaleFactor, isPagable);
	}

	/**
	 * Creates the content options of a basic printable.
	 * @param printable the printable, or null.
	 * @param locale null for English texts.
	 * @param isPagable whether the content is a pageable (which is not scaled).
	 * @param isOwnTab whether the container is a tab of its own.
	 */
	public static ContentContainerPanel createInstanceForBasicPrintable(Printable printable, Locale locale, float minScaleFactor, float maxScaleFactor, boolean isPagable, boolean isOwnTab)
	{
		return new ContentContainerPanel(printable, locale, minScaleFactor, maxScaleFactor, isPagable, isOwnTab);
	}

	/**
	 * Creates the content options of a component printable.
	 * @param printable the printable, or null.
	 * @param locale null for English texts.
	 * @param isPagable whether the content is a pageable (which is not scaled).
	 * @param isOwnTab whether the container is a tab of its own.
	 */
	public static ContentContainerPanel createInstanceForComponentPrintable(Printable printable, Locale locale, float minScaleFactor, float maxScaleFactor, boolean isPagable, boolean isOwnTab)
	{
		return new ContentContainerPanel(printable, locale, minScaleFactor, maxScaleFactor, isPagable, isOwnTab);
	}
}
