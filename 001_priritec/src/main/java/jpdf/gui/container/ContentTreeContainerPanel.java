package jpdf.gui.container;

import java.util.Locale;

import javax.swing.JTree;

import jpdf.attribute.SizeToFitPageWidth;
import jpdf.gui.controller.SizeToFitPageWidthPanel;
import jpdf.printer.TreeComponentPrinter;

/**
 * The content options of a tree: scale and fit to page width.
 */
public class ContentTreeContainerPanel
extends AbstractContentContainerPanel
{
	private ContentTreeContainerPanel(TreeComponentPrinter printer, Locale locale, float minScaleFactor, float maxScaleFactor, boolean isPagable, boolean isOwnTab)
	{
		super(locale, isOwnTab);
		addScaleController(printer, locale, minScaleFactor, maxScaleFactor, isPagable);
		if (locale == null)
		{
			addContentController(new SizeToFitPageWidthPanel(SizeToFitPageWidth.getDefaultValue()));
		}
		else
		{
			addContentController(new SizeToFitPageWidthPanel(locale, SizeToFitPageWidth.getDefaultValue()));
		}
	}

	/**
	 * Creates the options of a tree printer.
	 * @param printer the printer of the tree, or null.
	 */
	public static ContentTreeContainerPanel createInstance(TreeComponentPrinter printer, Locale locale, float minScaleFactor, float maxScaleFactor, boolean isPagable, boolean isOwnTab)
	{
		return new ContentTreeContainerPanel(printer, locale, minScaleFactor, maxScaleFactor, isPagable, isOwnTab);
	}

	/**
	 * Creates the options of a tree.
	 * @param tree the tree, or null.
	 */
	public static ContentTreeContainerPanel createInstance(JTree tree, Locale locale, float minScaleFactor, float maxScaleFactor, boolean isPagable, boolean isOwnTab)
	{
		return new ContentTreeContainerPanel(null, locale, minScaleFactor, maxScaleFactor, isPagable, isOwnTab);
	}
}
