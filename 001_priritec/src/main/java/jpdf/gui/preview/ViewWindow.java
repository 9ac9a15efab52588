package jpdf.gui.preview;

import jpdf.gui.PrintInfoHolder;

/**
 * A window that views printable pages in an {@link AbstractViewControlPanel}, 
 * with the actions of its toolbar buttons.
 * 
 * @see ViewWindowAdministrator
 */
public interface ViewWindow {
	
	/** Displays the page setup dialog and applies its settings to the view. */
	public void displayPageSetupDialog();
	
	/** Closes the window. */
	public void dispose();
	
	/** @return the print attributes and print service of the viewed material */
	public PrintInfoHolder getPrintInfoHolder();
	
	/** @return the window title */
	public String getTitle();
	
	/** @return the panel displaying the pages */
	public AbstractViewControlPanel getViewControlPanel();
	
	/** Sizes the window to the screen. */
	public void maximize();
	
	/** Shows the next page. */
	public void navigateToNext();
	
	/** Shows the previous page. */
	public void navigateToPrevious();
	
	/** Prints the viewed material, through the print dialog if the dialog factory builds one. */
	public void performPrintAction();
	
	/** Sizes the window to fit the displayed page. */
	public void sizeToFit();
	
} // -- INTERFACE END
