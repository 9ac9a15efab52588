package jpdf.gui;

/**
 * Observer of changes to the printable area (MediaPrintableArea) of a print request.
 */
public interface PrintableAreaUpdateObserver
{
	/** Called when the printable area of the holder's attribute set has changed. */
	public void updatedPrintableArea(PrintInfoHolder printInfoHolder);
}
