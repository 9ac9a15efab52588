/*
 * Prints several Swing components as one multi-page document by giving each component its own
 * printer and page format, and sending each global page index to the printer whose page range
 * holds it. The constructor builds the printers, creates one page format per printer and applies
 * each printer's attribute set to its format. It then counts pages, and setPageCount pushes the
 * grand total and a negative page-index offset into every printer after the first. When a
 * printer's attribute set changes, updatedPageAttributeSet refreshes that printer's format and
 * recounts.
 */
package jpdf.printer;

import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;

import jpdf.pageable.AbstractAttributeSetListPageable;
import jpdf.utility.PrintUtility;

public class ComponentListPageable extends AbstractAttributeSetListPageable {

	/**
	 * One printer per component, in component order; index i here matches index i in
	 * PAGE_FORMAT_LIST.
	 */
	protected final AbstractComponentPrinter[] PRINTER_LIST;
	protected final PageFormat[] PAGE_FORMAT_LIST;

	/**
	 * Sum of all printers' page counts, written only through setPageCount.
	 */
	private int pageCount = 0;

	public ComponentListPageable(JComponent[] componentList, String title,
			PrintRequestAttributeSet attributeSet) {

		this(componentList, buildTitleList(title, componentList.length),
				attributeSet);

	}

	public ComponentListPageable(JComponent[] componentList,
			String[] titleList, PrintRequestAttributeSet attributeSet) {

		this(componentList, titleList, buildAttributeSetList(attributeSet,
				componentList.length), new DefaultComponentPrinterBuilder());

		setPrintAttributeSet(attributeSet);

	}

	public ComponentListPageable(JComponent[] componentList,
			String[] titleList, PrintRequestAttributeSet[] attributeSetList) {

		this(componentList, titleList, attributeSetList,
				new DefaultComponentPrinterBuilder());

	}

	public ComponentListPageable(JComponent[] componentList,
			String[] titleList, PrintRequestAttributeSet[] attributeSetList,
			ComponentPrinterBuilder builder) {

		super(null);

		if (componentList == null) {
			throw new IllegalArgumentException(
					"The Component List cannot be null.");
		}

		// A list with a single component is rejected as well as an empty one: at least two are
		// required.
		if (componentList.length <= 1) {
			throw new IllegalArgumentException(
					"The Component List must contain at least two elements.");
		}

		if (titleList == null) {
			throw new IllegalArgumentException("The Title List cannot be null.");
		}

		if (titleList.length != componentList.length) {
			throw new IllegalArgumentException(
					"The Title List must have the same length as the Component List.");
		}

		if (attributeSetList == null) {
			throw new IllegalArgumentException(
					"The Attribute Set List cannot be null.");
		}

		if (attributeSetList.length != componentList.length) {
			throw new IllegalArgumentException(
					"The Attribute Set List must have the same length "
							+ "as the Component List.");
		}

		if (builder == null) {
			throw new IllegalArgumentException(
					"The Component Printer Builder cannot be null.");
		}

		// Order matters: the printers must exist before their formats are configured, and pages
		// can only be counted once each format reflects its printer's attribute set.
		PRINTER_LIST = buildPrinters(componentList, titleList, builder);

		PAGE_FORMAT_LIST = buildPageFormatList(PRINTER_LIST.length);

		configurePrinters(PRINTER_LIST, attributeSetList, PAGE_FORMAT_LIST);

		computeTotalPageCount();

		// The first component's title serves as the title of the whole pageable.
		setTitle(titleList[0]);

	}

	@Override
	public int getNumberOfPages() {

		return pageCount;

	}

	@Override
	public PrintRequestAttributeSet getPageAttributeSet(int pageIndex) {

		// Maps the document-wide page index to a printer, then returns that printer's own
		// attribute set.
		int printerIndex = findPrinterIndex(pageIndex);

		return PRINTER_LIST[printerIndex].getAttributeSet();

	}

	@Override
	public PageFormat getPageFormat(int pageIndex)
			throws IndexOutOfBoundsException {

		return PAGE_FORMAT_LIST[findPrinterIndex(pageIndex)];

	}

	@Override
	public Printable getPrintable(int pageIndex) {

		int printerIndex = findPrinterIndex(pageIndex);

		return PRINTER_LIST[printerIndex];

	}

	@Override
	public void updatedPageAttributeSet(PrintRequestAttributeSet attributeSet) {

		for (int i = 0; i < PRINTER_LIST.length; i++) {
			// Compares by identity, so only printers holding this exact set instance are
			// refreshed; several printers sharing one instance are each updated and recounted.
			if (PRINTER_LIST[i].getAttributeSet() == attributeSet) {
				PrintUtility.updatePageFormat(attributeSet, PAGE_FORMAT_LIST[i]);
				recomputePageCount(i);
			}
		}

	}

	private AbstractComponentPrinter[] buildPrinters(
			JComponent[] componentList, String[] titleList,
			ComponentPrinterBuilder builder) {

		AbstractComponentPrinter[] printerList = new AbstractComponentPrinter[componentList.length];

		for (int i = 0; i < componentList.length; i++) {

			// components that build their own printer take precedence over the given builder
			if (componentList[i] instanceof ComponentPrinterBuilder) {
				printerList[i] = ((ComponentPrinterBuilder) componentList[i])
						.buildComponentPrinter(componentList[i], titleList[i]);
			} else {
				printerList[i] = builder.buildComponentPrinter(
						componentList[i], titleList[i]);
			}

		}

		return printerList;

	}

	private int computeTotalPageCount() {

		int numPages = 0;

		for (int i = 0; i < PRINTER_LIST.length; i++) {
			// computePageCount's result is read back later through getPageCount by
			// findPrinterIndex, setPageCount and recomputePageCount.
			numPages += PRINTER_LIST[i].computePageCount(PAGE_FORMAT_LIST[i]);
		}

		setPageCount(numPages);

		return numPages;

	}

	private int findPrinterIndex(int pageIndex) {

		int printerIndex = 0;
		int pagesSoFar = 0;

		for (int i = 0; i < PRINTER_LIST.length; i++) {
			printerIndex = i;
			pagesSoFar += PRINTER_LIST[i].getPageCount();
			// Strict comparison because indexes are zero-based: with counts 3, 2 and 4, index 4
			// gives sums 3 and then 5, so printer 1 is chosen; index 9 or more throws.
			if (pagesSoFar > pageIndex) {
				return printerIndex;
			}
		}

		throw new IndexOutOfBoundsException("Invalid Page Index: " + pageIndex);

	}

	private void configurePrinters(AbstractComponentPrinter[] printerList,
			PrintRequestAttributeSet[] attributeSetList,
			PageFormat[] pageFormatList) {

		for (int i = 0; i < printerList.length; i++) {
			printerList[i].setAttributeSet(attributeSetList[i]);
			PrintUtility.updatePageFormat(attributeSetList[i],
					pageFormatList[i]);
		}

	}

	private void setPageCount(int pageCount) {

		this.pageCount = pageCount;

		for (int i = 0; i < PRINTER_LIST.length; i++) {
			// Every printer receives the document-wide total, not just its own count.
			PRINTER_LIST[i].setDisplayPageCount(pageCount);
		}

		int cumulativePageCount = 0;
		// Offsets accumulate the pages of all earlier printers: with counts 3, 2 and 4, printer 1
		// gets -3 and printer 2 gets -5, while printer 0 is not touched.
		for (int i = 1; i < PRINTER_LIST.length; i++)
		{
			cumulativePageCount += PRINTER_LIST[i - 1].getPageCount();
			PRINTER_LIST[i].setPageIndexOffset(-cumulativePageCount);
		}

	}

	private int recomputePageCount(int changedPrinterIndex) {

		int numPages = 0;

		// Only the changed printer is paginated again; the sum reuses the other printers' stored
		// counts.
		PRINTER_LIST[changedPrinterIndex]
				.computePageCount(PAGE_FORMAT_LIST[changedPrinterIndex]);

		for (int i = 0; i < PRINTER_LIST.length; i++)
		{
			numPages += PRINTER_LIST[i].getPageCount();
		}

		setPageCount(numPages);

		return numPages;

	}

}
