package jpdf.gui.container;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JTabbedPane;

import jpdf.gui.PrintOptionsController;

/**
 * A container that shows each of its controllers on a tab of its own, titled with the controller's name.
 */
public class TabPaneContainerPanel
extends AbstractPrintOptionsContainerPanel
{
	private final JTabbedPane tabbedPane = new JTabbedPane();

	/**
	 * @param controllers the controllers, one tab each; they must be components.
	 */
	public TabPaneContainerPanel(PrintOptionsController[] controllers)
	{
		super(null);
		setLayout(new BorderLayout());
		for (int index = 0; index < controllers.length; index++)
		{
			addPrintOptionsController(controllers[index]);
			this.tabbedPane.addTab(controllers[index].getName(), (Component)controllers[index]);
		}
		add(this.tabbedPane, BorderLayout.CENTER);
	}

	/** @return the tabbed pane holding the controllers. */
	public JTabbedPane getTabbedPane()
	{
		return this.tabbedPane;
	}
}
