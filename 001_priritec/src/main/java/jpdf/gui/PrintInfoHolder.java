package jpdf.gui;

import java.util.ArrayList;
import java.util.List;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.dialog.AbstractPrintDialog;

/**
 * Holds what a print dialog hands to the PrintManager: the attribute set of the
 * print request, the doc flavor, the selected print service and the setter that
 * selects it, plus an optional user object and the state of the owning dialog.
 */
public class PrintInfoHolder
{
	private final Object additionalInfoObject;
	private final AbstractPrintDialog.DialogState printDialogState;
	private PrintRequestAttributeSet attributeSet = null;
	private DocFlavor docFlavor = null;
	private PrintServiceSetter printServiceSetter = null;
	private PrintService selectedPrintService = null;

	/**
	 * Creates an empty holder for a dialog; its values are set later by setValues.
	 * @param additionalInfoObject a user object, or null.
	 * @param dialogState the state of the owning dialog, or null.
	 */
	public PrintInfoHolder(Object additionalInfoObject, AbstractPrintDialog.DialogState dialogState)
	{
		this.additionalInfoObject = additionalInfoObject;
		this.printDialogState = dialogState;
	}

	/**
	 * Creates a holder with the given values.
	 * @param printServiceSetter the setter of the print service; if null, a plain setter is created.
	 */
	public PrintInfoHolder(PrintRequestAttributeSet attributeSet, DocFlavor docFlavor, PrintServiceSetter printServiceSetter, PrintService selectedPrintService)
	{
		this(attributeSet, docFlavor, printServiceSetter, selectedPrintService, null);
	}

	/**
	 * Creates a holder with the given values and user object.
	 * @param printServiceSetter the setter of the print service; if null, a plain setter is created.
	 */
	public PrintInfoHolder(PrintRequestAttributeSet attributeSet, DocFlavor docFlavor, PrintServiceSetter printServiceSetter, PrintService selectedPrintService, Object additionalInfoObject)
	{
		this(additionalInfoObject, null);
		setValues(attributeSet, docFlavor, printServiceSetter, selectedPrintService);
	}

	public Object getAdditionalInfoObject()
	{
		return this.additionalInfoObject;
	}

	public PrintRequestAttributeSet getAttributeSet()
	{
		return this.attributeSet;
	}

	public DocFlavor getDocFlavor()
	{
		return this.docFlavor;
	}

	/** @return the state of the owning dialog, or null when there is no dialog. */
	public AbstractPrintDialog.DialogState getPrintDialogState()
	{
		return this.printDialogState;
	}

	public PrintServiceSetter getPrintServiceSetter()
	{
		return this.printServiceSetter;
	}

	public PrintService getSelectedPrintService()
	{
		return this.selectedPrintService;
	}

	/**
	 * Selects a print service; the print service setter follows (and informs its observers)
	 * when its selection differs.
	 */
	public void setSelectedPrintService(PrintService printService)
	{
		this.selectedPrintService = printService;
		if ((this.printServiceSetter != null) && (this.printServiceSetter.getSelectedPrintService() != printService))
		{
			this.printServiceSetter.setSelectedPrintService(printService);
		}
	}

	/**
	 * Sets all values of this holder.
	 * @param printServiceSetter the setter of the print service; if null, a plain setter is created.
	 */
	public void setValues(PrintRequestAttributeSet attributeSet, DocFlavor docFlavor, PrintServiceSetter printServiceSetter, PrintService selectedPrintService)
	{
		this.attributeSet = attributeSet;
		this.docFlavor = docFlavor;
		this.selectedPrintService = selectedPrintService;
		this.printServiceSetter = (printServiceSetter != null) ? printServiceSetter : new BasicPrintServiceSetter(this);
	}

	/** The setter used when no selection component sets the print service. */
	private static class BasicPrintServiceSetter
	implements PrintServiceSetter
	{
		private final PrintInfoHolder holder;
		private final List<PrintServiceSelectionObserver> observers = new ArrayList<PrintServiceSelectionObserver>();
		private PrintService selectedPrintService;

		private BasicPrintServiceSetter(PrintInfoHolder holder)
		{
			this.holder = holder;
			this.selectedPrintService = holder.selectedPrintService;
		}

		public void addSelectionObserver(PrintServiceSelectionObserver observer)
		{
			if (!this.observers.contains(observer))
			{
				this.observers.add(observer);
			}
		}

		public PrintService getSelectedPrintService()
		{
			return this.selectedPrintService;
		}

		public void informSelectionObservers()
		{
			PrintServiceSelectionObserver[] list = this.observers.toArray(new PrintServiceSelectionObserver[this.observers.size()]);
			for (int index = 0; index < list.length; index++)
			{
				list[index].selectedPrintService(this.holder);
			}
		}

		public PrintService setSelectedPrintService(PrintService printService)
		{
			boolean changed = (printService != this.selectedPrintService);
			this.selectedPrintService = printService;
			this.holder.setSelectedPrintService(printService);
			if (changed)
			{
				informSelectionObservers();
			}
			return printService;
		}
	}
}
