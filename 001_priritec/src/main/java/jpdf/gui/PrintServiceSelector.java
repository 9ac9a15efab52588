package jpdf.gui;

import javax.print.DocFlavor;
import javax.print.PrintService;

/**
 * A print service setter that lets the user choose from a list of print services.
 */
public interface PrintServiceSelector
extends PrintServiceSetter
{
	/** Fills the selection list with all available print services. */
	public void initializeSelectionList();

	/** Fills the selection list with the print services that support the doc flavor (null: all). */
	public void initializeSelectionList(DocFlavor docFlavor);

	/** Fills the selection list with the given print services. */
	public void initializeSelectionList(PrintService[] printServices);
}
