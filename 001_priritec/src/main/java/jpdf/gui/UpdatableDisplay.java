package jpdf.gui;

/**
 * A display that is redrawn when the print options it shows have changed.
 */
public interface UpdatableDisplay
{
	/** Redraws the display from the current print options. */
	public void updateDisplay();
}
