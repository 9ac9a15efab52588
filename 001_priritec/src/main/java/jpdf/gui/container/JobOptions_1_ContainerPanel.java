/*
 * Builds the job options tab from a chromaticity panel and a job priority panel, stacked at the
 * top of the container. Each is both registered as a controller, so the base container initializes
 * and applies it, and added to the layout, since registering does not lay it out.
 */
package jpdf.gui.container;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import jpdf.gui.controller.ChromaticitySpecificationPanel;
import jpdf.gui.controller.JobPriorityPanel;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.layout.ColLayout;

/**
 * The "Job Options" tab of the print dialog: colour appearance and job priority.
 */
public class JobOptions_1_ContainerPanel
extends AbstractPrintOptionsContainerPanel
{
	/**
	 * Creates the container with English texts.
	 */
	public JobOptions_1_ContainerPanel()
	{
		// The null locale makes the private constructor pick the English controller constructors
		// and the English priority title.
		this(null, "Job Options");
	}

	/**
	 * Creates the container with the texts of the locale.
	 */
	public JobOptions_1_ContainerPanel(Locale locale)
	{
		this(locale, ResourceAdministrator.getLocalizedString("jobOptions"));
	}

	private JobOptions_1_ContainerPanel(Locale locale, String title)
	{
		super(title);
		JPanel contents = new JPanel(new ColLayout(1, 7));
		ChromaticitySpecificationPanel chromaticityPanel = (locale == null) ? new ChromaticitySpecificationPanel() : new ChromaticitySpecificationPanel(locale);
		JobPriorityPanel priorityPanel = (locale == null) ? new JobPriorityPanel(false, BorderLayout.NORTH) : new JobPriorityPanel(locale, false, BorderLayout.NORTH);
		String priorityTitle = (locale == null) ? "Priority" : ResourceAdministrator.getLocalizedString("label.priority");
		priorityPanel.setBorder(BorderFactory.createTitledBorder(priorityTitle));
		// Registration order fixes the order of the initialize and update calls: chromaticity
		// before priority.
		addPrintOptionsController(chromaticityPanel);
		addPrintOptionsController(priorityPanel);
		contents.add(chromaticityPanel);
		contents.add(priorityPanel);
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// At NORTH the stacked panels keep their preferred height instead of stretching over the
		// whole tab.
		add(contents, BorderLayout.NORTH);
	}
}
