package jpdf.gui.preview;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import jpdf.printable.PageCountPrintable;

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
