package jpdf.gui.dialog.factory;

import java.awt.Dialog;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.gui.dialog.PrintDialog;
import jpdf.gui.dialog.PrintDialogCustomizer;

/**
 * <p>Title: AbstractSetupPrintDialogFactory Class</p>
 * <p>Description: Decides which page setup dialog and which print dialog a 
 * preview dialog opens.  The print dialog is a {@link PrintDialog}, with its 
 * print layout (number-up) tab unless switched off.</p>
 */
public abstract class AbstractSetupPrintDialogFactory {

	/** Whether the print dialog shows the print layout (number-up) tab. */
	private boolean includePrintLayoutTab = true;


	/**
	 *  Builds the page setup dialog.
	 *  
	 *  @param owner The dialog from which the page setup dialog is displayed.
	 *  @param locale The <code>Locale</code> of the dialog, or <code>null</code>.
	 *  @param attributes The {@link PrintRequestAttributeSet} that receives the choices.
	 *  @param service The selected {@link PrintService}.
	 *  @param docFlavor The {@link DocFlavor} of the print job.
	 *  @param printable The printable being set up.
	 *  @return The dialog, not yet shown.
	 */
	public AbstractPrintDialog buildPageSetupDialog (Dialog owner, Locale locale, 
			PrintRequestAttributeSet attributes, PrintService service, DocFlavor docFlavor, Printable printable) {
		AbstractPrintDialog dialog = createPageSetupDialog (owner, locale, attributes, service, docFlavor, printable);
		if (printable instanceof PrintDialogCustomizer) {
			((PrintDialogCustomizer)printable).customizePrintDialog (dialog);
			}
		return dialog;
		}

	/**
	 *  Builds the print dialog.
	 *  
	 *  @param owner The dialog from which the print dialog is displayed.
	 *  @param locale The <code>Locale</code> of the dialog, or <code>null</code>.
	 *  @param attributes The {@link PrintRequestAttributeSet} of the print job.
	 *  @param service The {@link PrintService} selected first.
	 *  @param docFlavor The {@link DocFlavor} of the print job.
	 *  @return The dialog, not yet shown, or <code>null</code> if this factory builds none.
	 */
	public AbstractPrintDialog buildPrintDialog (Dialog owner, Locale locale, 
			PrintRequestAttributeSet attributes, PrintService service, DocFlavor docFlavor) {
		return new PrintDialog (owner, locale, attributes, service, docFlavor, isToIncludePrintLayoutTab ());
		}

	/**
	 *  @return Whether {@link #buildPrintDialog} builds a dialog.
	 */
	public boolean isPrintDialogBuilt () {
		return true;
		}

	public boolean isToIncludePrintLayoutTab () {
		return includePrintLayoutTab;
		}

	/**
	 *  Sets whether the print dialog shows the print layout (number-up) tab.
	 */
	public void setToIncludePrintLayoutTab (boolean include) {
		includePrintLayoutTab = include;
		}


	/**
	 *  Creates the page setup dialog of this factory.
	 */
	protected abstract AbstractPrintDialog createPageSetupDialog (Dialog owner, Locale locale, 
			PrintRequestAttributeSet attributes, PrintService service, DocFlavor docFlavor, Printable printable);

	} // *** end of AbstractSetupPrintDialogFactory class ***
