package jpdf.gui;

/**
 * Observer of the print service selection of a {@link PrintServiceSetter}.
 */
public interface PrintServiceSelectionObserver
{
	/** Called when a print service has been selected; the holder gives the selection. */
	public void selectedPrintService(PrintInfoHolder printInfoHolder);
}
