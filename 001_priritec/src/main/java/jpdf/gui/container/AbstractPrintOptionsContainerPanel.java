package jpdf.gui.container;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import jpdf.gui.AbstractPrintOptionsPanel;
import jpdf.gui.InputDataException;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.PrintServiceSetter;
import jpdf.gui.PrintableViewer;

/**
 * A panel that groups print options controllers (which may be containers
 * themselves), initializes them from a print info holder and applies them to it.
 */
public abstract class AbstractPrintOptionsContainerPanel
extends AbstractPrintOptionsPanel
{
	private final List<PrintOptionsController> controllerList = new ArrayList<PrintOptionsController>();
	private PrintInfoHolder printInfoHolder = null;

	/**
	 * @param title the title of this container (its name, e.g. a tab title).
	 */
	public AbstractPrintOptionsContainerPanel(String title)
	{
		super(title);
	}

	/**
	 * Finds the first controller (searching nested containers too) that is an instance of the class.
	 * @return the controller, or null.
	 */
	public PrintOptionsController getPrintOptionsController(Class controllerClass)
	{
		PrintOptionsController found = null;
		PrintOptionsController controller = null;
		for (int index = 0; (index < this.controllerList.size()) && (found == null); index++)
		{
			controller = this.controllerList.get(index);
			if (controllerClass.isInstance(controller))
			{
				found = controller;
			}
			else if (controller instanceof AbstractPrintOptionsContainerPanel)
			{
				found = ((AbstractPrintOptionsContainerPanel)controller).getPrintOptionsController(controllerClass);
			}
		}
		return found;
	}

	/** @return the controllers of this container, in order. */
	public PrintOptionsController[] getPrintOptionsControllerList()
	{
		return this.controllerList.toArray(new PrintOptionsController[this.controllerList.size()]);
	}

	/** @return the first controller that sets the print service, or null. */
	public PrintServiceSetter getPrintServiceSetter()
	{
		return (PrintServiceSetter)getPrintOptionsController(PrintServiceSetter.class);
	}

	/** @return this container if it views a printable, else the first viewer among its controllers, or null. */
	public PrintableViewer getPrintableViewer()
	{
		if (this instanceof PrintableViewer)
		{
			return (PrintableViewer)this;
		}
		return (PrintableViewer)getPrintOptionsController(PrintableViewer.class);
	}

	/**
	 * Keeps the holder and initializes every controller from it.
	 */
	public void initializePrintOptions(PrintInfoHolder printInfoHolder)
	{
		this.printInfoHolder = printInfoHolder;
		for (int index = 0; index < this.controllerList.size(); index++)
		{
			this.controllerList.get(index).initializePrintOptions(printInfoHolder);
		}
	}

	/**
	 * Enables or disables all controllers.
	 * @param enabled the new state.
	 * @param includePrintServiceSetter whether the print service setter changes too.
	 */
	public void setAllControllersEnabled(boolean enabled, boolean includePrintServiceSetter)
	{
		PrintOptionsController controller = null;
		for (int index = 0; index < this.controllerList.size(); index++)
		{
			controller = this.controllerList.get(index);
			if (controller instanceof AbstractPrintOptionsContainerPanel)
			{
				((AbstractPrintOptionsContainerPanel)controller).setAllControllersEnabled(enabled, includePrintServiceSetter);
			}
			else if (includePrintServiceSetter || !(controller instanceof PrintServiceSetter))
			{
				((Component)controller).setEnabled(enabled);
			}
		}
	}

	/**
	 * Applies every controller to the holder.
	 * @return true if all controllers applied their options.
	 * @throws InputDataException if a controller holds invalid input.
	 */
	public boolean updatePrintOptions(PrintInfoHolder printInfoHolder) throws InputDataException
	{
		boolean applied = true;
		for (int index = 0; index < this.controllerList.size(); index++)
		{
			applied = this.controllerList.get(index).updatePrintOptions(printInfoHolder) && applied;
		}
		return applied;
	}

	/**
	 * Registers a controller of this container; the caller lays it out.
	 * @return the controller.
	 */
	protected PrintOptionsController addPrintOptionsController(PrintOptionsController controller)
	{
		this.controllerList.add(controller);
		return controller;
	}

	protected PrintInfoHolder getPrintInfoHolder()
	{
		return (this.printInfoHolder != null) ? this.printInfoHolder : super.getPrintInfoHolder();
	}
}
