/*
 * Builds the content options of a table: a scale controller, panels for fitting to page width and
 * splitting columns, then five attribute check boxes. The locale decides which panel constructors
 * are used and, through text, whether labels are English literals or localized strings. Each check
 * box gets the attribute to add when checked, the one for unchecked, and a function that reads its
 * current state from an attribute set.
 */
package jpdf.gui.container;

import java.util.Locale;

import javax.swing.JTable;

import jpdf.attribute.ColumnHeaders;
import jpdf.attribute.ContentHeadersOnEveryPage;
import jpdf.attribute.RowHeaders;
import jpdf.attribute.SizeToFitPageWidth;
import jpdf.attribute.SplitColumns;
import jpdf.attribute.TableGridHorizontal;
import jpdf.attribute.TableGridVertical;
import jpdf.gui.controller.SizeToFitPageWidthPanel;
import jpdf.gui.controller.SplitColumnsPanel;
import jpdf.manage.ResourceAdministrator;
import jpdf.printer.TableComponentPrinter;

/**
 * The content options of a table: scale, fit to page width, split columns,
 * column and row headers, headers on every page, and the grid lines.
 */
public class ContentTableContainerPanel
extends AbstractContentContainerPanel
{
	private ContentTableContainerPanel(TableComponentPrinter printer, Locale locale, float minScaleFactor, float maxScaleFactor, boolean isPagable, boolean isOwnTab)
	{
		super(locale, isOwnTab);
		// The printer goes only to the scale controller; the other controllers are built from
		// defaults and attributes alone.
		addScaleController(printer, locale, minScaleFactor, maxScaleFactor, isPagable);
		if (locale == null)
		{
			addContentController(new SizeToFitPageWidthPanel(SizeToFitPageWidth.getDefaultValue()));
			addContentController(new SplitColumnsPanel(true));
		}
		else
		{
			addContentController(new SizeToFitPageWidthPanel(locale, SizeToFitPageWidth.getDefaultValue()));
			addContentController(new SplitColumnsPanel(locale, true));
		}
		addAttributeCheckBox(text(locale, "Column Headers", "table.columnHeaders"), ColumnHeaders.TRUE, ColumnHeaders.FALSE, set -> ColumnHeaders.isToInclude(set));
		addAttributeCheckBox(text(locale, "Row Headers", "table.rowHeaders"), RowHeaders.TRUE, RowHeaders.FALSE, set -> RowHeaders.isToInclude(set));
		// This box has null as its unchecked attribute, unlike the other four, which each name a
		// FALSE value.
		addAttributeCheckBox(text(locale, "Headers on Every Page", "table.headersOnEveryPage"), ContentHeadersOnEveryPage.TRUE, null, set -> ContentHeadersOnEveryPage.isOnEveryPage(set));
		addAttributeCheckBox(text(locale, "Horizontal Grid Lines", "table.gridHorizontal"), TableGridHorizontal.TRUE, TableGridHorizontal.FALSE, set -> TableGridHorizontal.isToPrintGrid(set, true));
		addAttributeCheckBox(text(locale, "Vertical Grid Lines", "table.gridVertical"), TableGridVertical.TRUE, TableGridVertical.FALSE, set -> TableGridVertical.isToPrintGrid(set, true));
	}

	/**
	 * Creates the options of a table printer.
	 * @param printer the printer of the table, or null.
	 */
	public static ContentTableContainerPanel createInstance(TableComponentPrinter printer, Locale locale, float minScaleFactor, float maxScaleFactor, boolean isPagable, boolean isOwnTab)
	{
		return new ContentTableContainerPanel(printer, locale, minScaleFactor, maxScaleFactor, isPagable, isOwnTab);
	}

	/**
	 * Creates the options of a table.
	 * @param table the table, or null.
	 */
	public static ContentTableContainerPanel createInstance(JTable table, Locale locale, float minScaleFactor, float maxScaleFactor, boolean isPagable, boolean isOwnTab)
	{
		// The table is not passed on: this overload builds the same controllers with a null
		// printer, so the scale controller receives null.
		return new ContentTableContainerPanel(null, locale, minScaleFactor, maxScaleFactor, isPagable, isOwnTab);
	}

	/**
	 * Returns the English literal when locale is null; for any other locale the key, such as
	 * "table.rowHeaders", is looked up through ResourceAdministrator.
	 */
	private static String text(Locale locale, String english, String key)
	{
		return (locale == null) ? english : ResourceAdministrator.getLocalizedString(key);
	}
}
