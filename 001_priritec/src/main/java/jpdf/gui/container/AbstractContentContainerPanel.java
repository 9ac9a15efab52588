package jpdf.gui.container;

import java.awt.BorderLayout;
import java.awt.print.Printable;
import java.util.Locale;
import java.util.function.Predicate;

import javax.print.attribute.Attribute;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jpdf.ability.Unscalable;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.PrintOptionsController;
import jpdf.gui.controller.AbstractPrintOptionsControllerPanel;
import jpdf.gui.controller.ScaleFactorPanel;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.layout.ColLayout;

/**
 * Base of the containers with the content options of a printable (scale, sizing,
 * and the options of tables, trees and text), shown on a tab of their own or as a titled group.
 */
public abstract class AbstractContentContainerPanel
extends AbstractPrintOptionsContainerPanel
{
	private final JPanel contentsPanel = new JPanel(new ColLayout(1, 7));

	/**
	 * @param locale null for English texts.
	 * @param isOwnTab whether the container is a tab of its own (else a titled group).
	 */
	protected AbstractContentContainerPanel(Locale locale, boolean isOwnTab)
	{
		super((locale == null) ? "Content" : ResourceAdministrator.getLocalizedString("content"));
		setLayout(new BorderLayout());
		if (isOwnTab)
		{
			setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		}
		else
		{
			setBorder(BorderFactory.createTitledBorder(getName()));
		}
		add(this.contentsPanel, BorderLayout.NORTH);
	}

	/**
	 * Registers a controller and puts it below the previous ones.
	 * @return the controller.
	 */
	protected PrintOptionsController addContentController(PrintOptionsController controller)
	{
		addPrintOptionsController(controller);
		this.contentsPanel.add((JPanel)controller);
		return controller;
	}

	/**
	 * Adds a scale controller unless the content is pageable or the printable cannot be scaled.
	 */
	protected void addScaleController(Printable printable, Locale locale, float minScaleFactor, float maxScaleFactor, boolean isPagable)
	{
		ScaleFactorPanel scalePanel = null;
		if (!isPagable && !(printable instanceof Unscalable))
		{
			if (locale == null)
			{
				scalePanel = new ScaleFactorPanel(minScaleFactor, maxScaleFactor, true, true, false);
			}
			else
			{
				scalePanel = new ScaleFactorPanel(locale, minScaleFactor, maxScaleFactor, true, true, false);
			}
			addContentController(scalePanel);
		}
	}

	/**
	 * Adds a check box for a boolean print attribute.
	 * @param text the check box text.
	 * @param trueAttribute the attribute added when checked.
	 * @param falseAttribute the attribute added when unchecked; null removes the category.
	 * @param state reads the current state from an attribute set.
	 */
	protected void addAttributeCheckBox(String text, Attribute trueAttribute, Attribute falseAttribute, Predicate<PrintRequestAttributeSet> state)
	{
		addContentController(new AttributeCheckBoxPanel(text, trueAttribute, falseAttribute, state));
	}

	/** A check box that adds one of two attributes of a category. */
	private static class AttributeCheckBoxPanel
	extends AbstractPrintOptionsControllerPanel
	{
		private final JCheckBox checkBox;
		private final Attribute trueAttribute;
		private final Attribute falseAttribute;
		private final Predicate<PrintRequestAttributeSet> state;

		private AttributeCheckBoxPanel(String text, Attribute trueAttribute, Attribute falseAttribute, Predicate<PrintRequestAttributeSet> state)
		{
			super(text);
			this.checkBox = new JCheckBox(text);
			this.trueAttribute = trueAttribute;
			this.falseAttribute = falseAttribute;
			this.state = state;
			setLayout(new BorderLayout());
			add(this.checkBox, BorderLayout.CENTER);
		}

		public void initializePrintOptions(PrintInfoHolder printInfoHolder)
		{
			this.checkBox.setSelected(this.state.test(printInfoHolder.getAttributeSet()));
			initializeUpdatableContainer(printInfoHolder);
		}

		public boolean updatePrintOptions(PrintInfoHolder printInfoHolder)
		{
			PrintRequestAttributeSet attributeSet = printInfoHolder.getAttributeSet();
			if (this.checkBox.isSelected())
			{
				attributeSet.add(this.trueAttribute);
			}
			else if (this.falseAttribute != null)
			{
				attributeSet.add(this.falseAttribute);
			}
			else
			{
				attributeSet.remove(this.trueAttribute.getCategory());
			}
			updateUpdatableContainer(printInfoHolder);
			return true;
		}

		public void setEnabled(boolean enabled)
		{
			super.setEnabled(enabled);
			this.checkBox.setEnabled(enabled);
		}
	}
}
