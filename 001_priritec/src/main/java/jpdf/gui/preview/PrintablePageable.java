package jpdf.gui.preview;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.printable.AttributeSetPrintable;
import jpdf.printable.PageCountPrintable;
import jpdf.utility.PrintUtility;

/**
 * Presents a printable and one page format as a <code>Pageable</code>, so that the 
 * preview panels treat printables and pageables alike.
 */
class PrintablePageable implements Pageable {
	
	/** Largest number of pages counted for a printable that does not count them itself. */
	private static final int MAXIMUM_TRACKED_PAGES = 9999;
	
	private final Printable printable;
	private final PageFormat pageFormat;
	private final int pageCount;
	
	/**
	 * @param printable the printable, or <code>null</code> for no pages
	 * @param pageFormat the format of every page
	 */
	PrintablePageable(Printable printable, PageFormat pageFormat) {
		this.printable = printable;
		this.pageFormat = pageFormat;
		this.pageCount = countPages(printable, pageFormat);
	}
	
	/**
	 * Gives an <code>AttributeSetPrintable</code> the attribute set and presents the 
	 * printable in the attribute set's page format (the default one if it is <code>null</code>).
	 */
	static PrintablePageable create(Printable printable, PrintRequestAttributeSet attributeSet) {
		PageFormat pageFormat = new PageFormat();
		
		if (attributeSet != null) {
			if (printable instanceof AttributeSetPrintable 
			&& ((AttributeSetPrintable) printable).getAttributeSet() != attributeSet) {
				((AttributeSetPrintable) printable).setAttributeSet(attributeSet);
			}
			PrintUtility.updatePageFormat(attributeSet, pageFormat);
		}
		return new PrintablePageable(printable, pageFormat);
	}
	
	public int getNumberOfPages() {
		return pageCount;
	}
	
	public PageFormat getPageFormat(int pageIndex) {
		return pageFormat;
	}
	
	public Printable getPrintable(int pageIndex) {
		return printable;
	}
	
	/**
	 * Counts the pages: asks a <code>PageCountPrintable</code>, else prints the pages 
	 * onto a scratch image until the printable reports no such page.
	 */
	private static int countPages(Printable printable, PageFormat pageFormat) {
		BufferedImage scratch = null;
		int count = 0;
		if (printable == null) {
			return 0;
		}
		if (printable instanceof PageCountPrintable) {
			count = ((PageCountPrintable) printable).computePageCount(pageFormat);
			return (count < 0) ? 0 : count;
		}
		scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		try {
			while (count < MAXIMUM_TRACKED_PAGES) {
				Graphics2D g2 = scratch.createGraphics();
				int result = printable.print(g2, pageFormat, count);
				g2.dispose();
				if (result != Printable.PAGE_EXISTS) {
					break;
				}
				count++;
			}
		} catch (PrinterException pe) {
			// the pages before the failing one are shown
		}
		return count;
	}
	
} // -- CLASS END
