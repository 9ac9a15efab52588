package jpdf.gui.preview;

import java.awt.Frame;
import java.awt.print.Printable;
import java.util.Locale;

import jpdf.gui.PrintInfoHolder;
import jpdf.manage.PrintManager;

/**
 * Base of the preview and overview windows of a printable.
 */
public abstract class AbstractPrintableViewDialog extends AbstractViewDialog {
	
	private final Printable printable;
	
	/////// CONSTRUCTORS ////////
	
	/**
	 * @param parent frame of the dialog, or <code>null</code> for the active frame
	 * @param title of the dialog
	 * @param locale of the texts, or <code>null</code> for English texts
	 * @param printable the viewed printable
	 * @param printInfoHolder print attributes and print service of the printable
	 * @param viewControlPanel the panel displaying the pages
	 */
	protected AbstractPrintableViewDialog(Frame parent, String title, Locale locale, Printable printable, 
	PrintInfoHolder printInfoHolder, AbstractViewControlPanel viewControlPanel) {
		super(parent, title, locale, printInfoHolder, viewControlPanel);
		this.printable = printable;
	}
	
	/////// PUBLIC INSTANCE METHODS ////////
	
	/** @return the viewed printable */
	public Printable getPrintable() {
		return printable;
	}
	
	/////// PROTECTED METHODS ////////
	
	protected Printable getViewedPrintable() {
		return printable;
	}
	
	protected void printDisplayedMaterial() {
		PrintManager.printPrintable(printable, getPrintInfoHolder());
	}
	
} // -- CLASS END
