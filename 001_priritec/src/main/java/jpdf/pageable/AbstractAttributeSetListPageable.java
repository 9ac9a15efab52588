package jpdf.pageable;

import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.ability.Titled;

/**
 * Base class of the attribute set list pageables: holds the title and the
 * attribute set of the whole print request, and builds the lists used by
 * subclasses.
 */
public abstract class AbstractAttributeSetListPageable implements
		AttributeSetListPageable, Titled {

	private String title;

	private PrintRequestAttributeSet printAttributeSet = null;

	public AbstractAttributeSetListPageable(String title) {

		this.title = title;

	}

	/**
	 * Returns a list of <code>count</code> entries that all refer to the
	 * given attribute set, so that every page shares it.
	 */
	protected static PrintRequestAttributeSet[] buildAttributeSetList(
			PrintRequestAttributeSet attributeSet, int count) {

		PrintRequestAttributeSet[] list = new PrintRequestAttributeSet[count];

		for (int i = 0; i < count; i++) {
			list[i] = attributeSet;
		}

		return list;

	}

	/**
	 * Returns a list of <code>count</code> new page formats.
	 */
	protected static PageFormat[] buildPageFormatList(int count) {

		PageFormat[] list = new PageFormat[count];

		for (int i = 0; i < count; i++) {
			list[i] = new PageFormat();
		}

		return list;

	}

	/**
	 * Returns a list of <code>count</code> titles, each the given title.
	 */
	protected static String[] buildTitleList(String title, int count) {

		String[] list = new String[count];

		for (int i = 0; i < count; i++) {
			list[i] = title;
		}

		return list;

	}

	public abstract int getNumberOfPages();

	public abstract PrintRequestAttributeSet getPageAttributeSet(int pageIndex);

	public abstract PageFormat getPageFormat(int pageIndex)
			throws IndexOutOfBoundsException;

	public abstract Printable getPrintable(int pageIndex)
			throws IndexOutOfBoundsException;

	public abstract void updatedPageAttributeSet(
			PrintRequestAttributeSet attributeSet);

	/**
	 * Returns the attribute set of the whole print request; null if none was set.
	 */
	public PrintRequestAttributeSet getPrintAttributeSet() {

		return printAttributeSet;

	}

	public String getTitle() {

		return title;

	}

	public void setPrintAttributeSet(PrintRequestAttributeSet attributeSet) {

		this.printAttributeSet = attributeSet;

	}

	public void setTitle(String title) {

		this.title = title;

	}

}
