package jpdf.gui;

import java.awt.print.Printable;

/**
 * A component of a print dialog that displays a printable.
 */
public interface PrintableViewer
{
	/** @return the displayed printable, or null. */
	public Printable getPrintable();

	/** Displays the printable. */
	public void setPrintable(Printable printable);
}
