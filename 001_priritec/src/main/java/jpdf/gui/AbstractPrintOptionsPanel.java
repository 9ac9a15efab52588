package jpdf.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import jpdf.gui.dialog.AbstractPrintDialog;

/**
 * Base panel of every print options controller and container of a print dialog.
 * The title given to the constructor is the panel's name.
 */
public abstract class AbstractPrintOptionsPanel
extends JPanel
implements PrintOptionsController
{
	/**
	 * @param title the title of this panel, kept as its name.
	 */
	public AbstractPrintOptionsPanel(String title)
	{
		super();
		setName(title);
	}

	/**
	 * Tells the user about invalid input and puts the focus on the component holding it.
	 * @param dataException the exception describing the invalid input.
	 */
	public static void handleInputDataException(InputDataException dataException)
	{
		Component component = dataException.getInputComponent();
		JOptionPane.showMessageDialog(component, dataException.getMessage(), "Invalid Input", JOptionPane.ERROR_MESSAGE);
		if (component != null)
		{
			component.requestFocus();
			if (component instanceof JTextComponent)
			{
				((JTextComponent)component).selectAll();
			}
		}
	}

	/**
	 * Returns the print info holder this panel works on: the one of the nearest enclosing
	 * options panel that knows one, else the one of the enclosing print dialog.
	 * @return the holder, or null if none is known.
	 */
	protected PrintInfoHolder getPrintInfoHolder()
	{
		PrintInfoHolder holder = null;
		Window window = null;
		for (Container container = getParent(); (container != null) && (holder == null); container = container.getParent())
		{
			if (container instanceof AbstractPrintOptionsPanel)
			{
				holder = ((AbstractPrintOptionsPanel)container).getPrintInfoHolder();
			}
		}
		if (holder == null)
		{
			window = SwingUtilities.getWindowAncestor(this);
			if (window instanceof AbstractPrintDialog)
			{
				holder = ((AbstractPrintDialog)window).getPrintInfoHolder();
			}
		}
		return holder;
	}
}
