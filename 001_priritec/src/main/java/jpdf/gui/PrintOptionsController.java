package jpdf.gui;

/**
 * A component of a print dialog that shows and edits print options: it is initialized
 * from a {@link PrintInfoHolder} and writes the user's choices back into it.
 */
public interface PrintOptionsController
{
	/** @return the name of this controller, which is also its title (e.g. of a dialog tab). */
	public String getName();

	/** Sets the controls from the holder's attribute set and print service. */
	public void initializePrintOptions(PrintInfoHolder printInfoHolder);

	/**
	 * Writes the controls' values into the holder's attribute set.
	 * @return true if the options were applied.
	 * @throws InputDataException if a control holds invalid input.
	 */
	public boolean updatePrintOptions(PrintInfoHolder printInfoHolder) throws InputDataException;
}
