/*
 * Serves a fixed list of one-page printables as a Pageable, page i being printable i. The
 * constructor gives each printable its position and the list length, and derives one PageFormat
 * per page from that printable's own attribute set. The getters then read the two parallel arrays
 * by page index. When an attribute set changes, updatedPageAttributeSet refreshes the page formats
 * of the pages that hold that very set. The static builders give subclasses one independent
 * attribute set per page.
 */
package jpdf.pageable;

import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Date;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.ability.PrintTimeUpdateable;
import jpdf.manage.PrintManager;
import jpdf.printable.AbstractPageContentPrintable;
import jpdf.utility.PrintUtility;

/**
 * A Pageable of single page printables, each printed on one page with the
 * page format of its own attribute set.
 */
public class BasicAttributeSetPageable extends AbstractAttributeSetListPageable
		implements PrintTimeUpdateable {

	protected final AbstractPageContentPrintable[] PRINTABLE_LIST;
	protected final PageFormat[] PAGE_FORMAT_LIST;

	public BasicAttributeSetPageable(String title,
			AbstractPageContentPrintable[] printableList) {

		super(title);

		PRINTABLE_LIST = printableList;
		PAGE_FORMAT_LIST = buildPageFormatList(printableList.length);

		for (int i = 0; i < printableList.length; i++) {
			// The printable only prints when asked for this index, so page i of the Pageable must
			// get index i here.
			printableList[i].setPageIndex(i);
			printableList[i].setDisplayPageCount(printableList.length);
			PrintUtility.updatePageFormat(printableList[i].getAttributeSet(),
					PAGE_FORMAT_LIST[i]);
		}

	}

	/**
	 * Returns one new attribute set for each page format, holding the
	 * default print attributes and the page format's media, orientation and
	 * margins.
	 */
	protected static PrintRequestAttributeSet[] buildAttributeSetList(
			PageFormat[] pageFormatList) {

		// Each page gets its own set, so changing one page's media or margins leaves the other
		// pages as they are.
		PrintRequestAttributeSet[] list = buildIndependentAttributeSetList(pageFormatList.length);

		for (int i = 0; i < pageFormatList.length; i++) {
			PrintUtility.updateAttributeSet(pageFormatList[i], list[i], false);
		}

		return list;

	}

	/**
	 * Returns <code>count</code> separate copies of the default print
	 * attributes.
	 */
	protected static PrintRequestAttributeSet[] buildIndependentAttributeSetList(
			int count) {

		PrintRequestAttributeSet defaults = PrintManager.getDefaultPrintAttributes();
		PrintRequestAttributeSet[] list = new PrintRequestAttributeSet[count];

		for (int i = 0; i < count; i++) {
			list[i] = new HashPrintRequestAttributeSet();
			// When no default attributes are stored, each set still gets the default page format
			// attributes.
			if (defaults != null) {
				list[i].addAll(defaults);
			} else {
				PrintUtility.addDefaultPageFormatAttributes(list[i]);
			}
		}

		return list;

	}

	@Override
	public int getNumberOfPages() {

		return PRINTABLE_LIST.length;

	}

	@Override
	public PrintRequestAttributeSet getPageAttributeSet(int pageIndex) {

		return PRINTABLE_LIST[pageIndex].getAttributeSet();

	}

	@Override
	public PageFormat getPageFormat(int pageIndex)
			throws IndexOutOfBoundsException {

		return PAGE_FORMAT_LIST[pageIndex];

	}

	@Override
	public Printable getPrintable(int pageIndex)
			throws IndexOutOfBoundsException {

		return PRINTABLE_LIST[pageIndex];

	}

	@Override
	public void updatedPageAttributeSet(PrintRequestAttributeSet attributeSet) {

		for (int i = 0; i < PRINTABLE_LIST.length; i++) {
			// Sets are compared by identity. Only pages holding this exact instance are refreshed,
			// and an equal but different set changes nothing. Pages that share one set are all
			// refreshed.
			if (PRINTABLE_LIST[i].getAttributeSet() == attributeSet) {
				PrintUtility.updatePageFormat(attributeSet, PAGE_FORMAT_LIST[i]);
			}
		}

	}

	public void updatePrintTime() {

		updatePrintTime(new Date());

	}

	public void updatePrintTime(Date date) {

		// One Date is passed to every page, so all pages show the same print time.
		for (int i = 0; i < PRINTABLE_LIST.length; i++) {
			PRINTABLE_LIST[i].updatePrintTime(date);
		}

	}

}
