package jpdf.gui;

import javax.print.PrintService;

/**
 * Sets the print service of a print request and tells its observers about each selection.
 */
public interface PrintServiceSetter
{
	/** Adds an observer that is told about each selected print service. */
	public void addSelectionObserver(PrintServiceSelectionObserver observer);

	/** @return the selected print service, or null. */
	public PrintService getSelectedPrintService();

	/** Tells all observers about the current selection. */
	public void informSelectionObservers();

	/**
	 * Selects a print service.
	 * @return the print service that is selected afterwards.
	 */
	public PrintService setSelectedPrintService(PrintService printService);
}
