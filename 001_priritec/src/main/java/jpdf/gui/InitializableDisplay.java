package jpdf.gui;

/**
 * A dialog whose display is initialized once its window has opened.
 */
public interface InitializableDisplay
{
	/** Initializes the display; called when the window has opened. */
	public void initializeDisplay();
}
