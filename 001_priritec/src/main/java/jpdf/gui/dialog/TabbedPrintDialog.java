package jpdf.gui.dialog;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.PrintOptionsController;
import jpdf.gui.container.TabPaneContainerPanel;

/**
 * <p>Title: TabbedPrintDialog Class</p>
 * <p>Description: A print dialog that shows each of its print options controllers
 * on a tab of its own ({@link TabPaneContainerPanel}).</p>
 */
public class TabbedPrintDialog extends AbstractPrintDialog {

	/** Whether the dialog has been packed for its first display. */
	private boolean packed = false;


	/**
	 *  Creates a tabbed dialog owned by a <code>Frame</code>.
	 *  
	 *  @param controllers The controllers, one tab each, titled with their names.
	 */
	public TabbedPrintDialog (Frame frame, String title, Dimension size, Locale locale, 
			PrintRequestAttributeSet attributes, PrintService service, DocFlavor format, 
			PrintOptionsController[] controllers, Object userObject) {
		super (frame, title, size, locale, attributes, service, format, 
				new TabPaneContainerPanel (controllers), userObject);
		}


	/**
	 *  Creates a tabbed dialog owned by a <code>Dialog</code>.
	 *  
	 *  @param controllers The controllers, one tab each, titled with their names.
	 */
	public TabbedPrintDialog (Dialog parent, String title, Dimension size, Locale locale, 
			PrintRequestAttributeSet attributes, PrintService service, DocFlavor format, 
			PrintOptionsController[] controllers, Object userObject) {
		super (parent, title, size, locale, attributes, service, format, 
				new TabPaneContainerPanel (controllers), userObject);
		}


	/**
	 *  Packs the dialog the first time it is displayed, then lets subclasses 
	 *  adjust its size ({@link #resizeAfterFirstPack}).
	 */
	public void show () {
		if (!packed) {
			packed = true;
			setUniqueMnemonics (20);
			pack ();
			resizeAfterFirstPack ();
			}
		super.show ();
		}


	/**
	 *  The hook that lets subclasses alter the dialog size after the dialog 
	 *  has been packed for the first time.  It does nothing here.
	 */
	protected void resizeAfterFirstPack () {
		}

	} // *** end of TabbedPrintDialog class ***
