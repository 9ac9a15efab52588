package jpdf.gui.container;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.PageRanges;
import javax.print.attribute.standard.SheetCollate;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import jpdf.gui.InputDataException;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.controller.AbstractPrintOptionsControllerPanel;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.spinner.DeltaSpinner;
import priritec.gui.layout.RowLayout;

/**
 * The "General" tab of the print dialog: the print service selection, the
 * print range (all pages or page ranges) and the number of copies.
 */
public class General_2_ContainerPanel
extends AbstractPrintOptionsContainerPanel
{
	/**
	 * Creates the container with English texts and a print service combo box.
	 * @param displayPrintRange whether the print range controls are shown.
	 * @param displayCopies whether the copies controls are shown.
	 */
	public General_2_ContainerPanel(boolean displayPrintRange, boolean displayCopies)
	{
		this(null, new PrintService_1_ContainerPanel(), displayPrintRange, displayCopies);
	}

	/**
	 * Creates the container with the texts of the locale and a print service combo box.
	 * @param displayPrintRange whether the print range controls are shown.
	 * @param displayCopies whether the copies controls are shown.
	 */
	public General_2_ContainerPanel(Locale locale, boolean displayPrintRange, boolean displayCopies)
	{
		this(locale, new PrintService_1_ContainerPanel(locale), displayPrintRange, displayCopies);
	}

	/**
	 * Creates the container around the given print service container.
	 * @param locale null for English texts.
	 * @param printServicePanel the container that selects the print service.
	 * @param displayPrintRange whether the print range controls are shown.
	 * @param displayCopies whether the copies controls are shown.
	 */
	protected General_2_ContainerPanel(Locale locale, AbstractPrintOptionsContainerPanel printServicePanel, boolean displayPrintRange, boolean displayCopies)
	{
		super((locale == null) ? "General" : ResourceAdministrator.getLocalizedString("general"));
		JPanel optionsPanel = new JPanel(new GridLayout(1, 0, 7, 0));
		setLayout(new BorderLayout(7, 7));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		addPrintOptionsController(printServicePanel);
		add(printServicePanel, BorderLayout.CENTER);
		if (displayPrintRange)
		{
			optionsPanel.add((JPanel)addPrintOptionsController(new PrintRangePanel(locale)));
		}
		if (displayCopies)
		{
			optionsPanel.add((JPanel)addPrintOptionsController(new CopiesPanel(locale)));
		}
		if (optionsPanel.getComponentCount() > 0)
		{
			add(optionsPanel, BorderLayout.SOUTH);
		}
	}

	/**
	 * Chooses between printing all pages and printing page ranges (PageRanges),
	 * such as "1-3, 5". Ranges that do not parse or are empty are refused.
	 */
	public static class PrintRangePanel
	extends AbstractPrintOptionsControllerPanel
	{
		private final JRadioButton allButton;
		private final JRadioButton pagesButton;
		private final JTextField pagesField = new JTextField(10);

		public PrintRangePanel(Locale locale)
		{
			super((locale == null) ? "Print Range" : ResourceAdministrator.getLocalizedString("printRange"));
			ButtonGroup group = new ButtonGroup();
			JPanel contents = new JPanel(new GridLayout(2, 1, 0, 3));
			JPanel pagesRow = new JPanel(new RowLayout(2, 5));
			this.allButton = new JRadioButton((locale == null) ? "All" : ResourceAdministrator.getLocalizedString("all"), true);
			this.pagesButton = new JRadioButton((locale == null) ? "Pages" : ResourceAdministrator.getLocalizedString("pages"));
			group.add(this.allButton);
			group.add(this.pagesButton);
			this.pagesField.setEnabled(false);
			ActionListener listener = new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					PrintRangePanel.this.pagesField.setEnabled(PrintRangePanel.this.pagesButton.isSelected());
					if (PrintRangePanel.this.pagesButton.isSelected())
					{
						PrintRangePanel.this.pagesField.requestFocus();
					}
				}
			};
			this.allButton.addActionListener(listener);
			this.pagesButton.addActionListener(listener);
			pagesRow.add(this.pagesButton);
			pagesRow.add(this.pagesField);
			contents.add(this.allButton);
			contents.add(pagesRow);
			initializeBorderLayoutContents(contents, getName());
		}

		public void initializePrintOptions(PrintInfoHolder printInfoHolder)
		{
			PageRanges pageRanges = (PageRanges)printInfoHolder.getAttributeSet().get(PageRanges.class);
			if (pageRanges == null)
			{
				this.allButton.setSelected(true);
				this.pagesField.setText("");
			}
			else
			{
				this.pagesButton.setSelected(true);
				this.pagesField.setText(pageRanges.toString());
			}
			this.pagesField.setEnabled(pageRanges != null);
		}

		public boolean updatePrintOptions(PrintInfoHolder printInfoHolder) throws InputDataException
		{
			PrintRequestAttributeSet attributeSet = printInfoHolder.getAttributeSet();
			String text = this.pagesField.getText().trim();
			if (this.allButton.isSelected())
			{
				attributeSet.remove(PageRanges.class);
			}
			else
			{
				try
				{
					attributeSet.add(new PageRanges(text));
				}
				catch (IllegalArgumentException ex)
				{
					throw new InputDataException("Invalid page ranges: \"" + text + "\"\nEnter page numbers and ranges such as 1-3, 5.", this.pagesField);
				}
			}
			return true;
		}

		public void setEnabled(boolean enabled)
		{
			super.setEnabled(enabled);
			this.allButton.setEnabled(enabled);
			this.pagesButton.setEnabled(enabled);
			this.pagesField.setEnabled(enabled && this.pagesButton.isSelected());
		}
	}

	/**
	 * Sets the number of copies (Copies, 1 to 999) and whether they are collated
	 * (SheetCollate). An empty or non-numeric copies field is refused.
	 */
	public static class CopiesPanel
	extends AbstractPrintOptionsControllerPanel
	{
		private final DeltaSpinner copiesSpinner = new DeltaSpinner(1, 1, 999, 1);
		private final JCheckBox collateCheckBox;

		public CopiesPanel(Locale locale)
		{
			super((locale == null) ? "Copies" : ResourceAdministrator.getLocalizedString("copies"));
			JPanel contents = new JPanel(new GridLayout(2, 1, 0, 3));
			JPanel spinnerRow = new JPanel(new RowLayout(2, 5));
			JLabel label = new JLabel(getName() + ":");
			this.collateCheckBox = new JCheckBox((locale == null) ? "Collate" : ResourceAdministrator.getLocalizedString("collate"));
			label.setLabelFor(this.copiesSpinner.getTextField2());
			spinnerRow.add(label);
			spinnerRow.add(this.copiesSpinner);
			contents.add(spinnerRow);
			contents.add(this.collateCheckBox);
			initializeBorderLayoutContents(contents, getName());
		}

		public void initializePrintOptions(PrintInfoHolder printInfoHolder)
		{
			PrintRequestAttributeSet attributeSet = printInfoHolder.getAttributeSet();
			Copies copies = (Copies)attributeSet.get(Copies.class);
			this.copiesSpinner.setValue(Integer.valueOf((copies == null) ? 1 : copies.getValue()));
			this.collateCheckBox.setSelected(SheetCollate.COLLATED.equals(attributeSet.get(SheetCollate.class)));
		}

		public boolean updatePrintOptions(PrintInfoHolder printInfoHolder) throws InputDataException
		{
			PrintRequestAttributeSet attributeSet = printInfoHolder.getAttributeSet();
			String text = this.copiesSpinner.getTextField2().getText().trim();
			int copies = 0;
			try
			{
				copies = Integer.parseInt(text);
			}
			catch (NumberFormatException ex)
			{
				copies = 0;
			}
			if ((copies < 1) || (copies > 999))
			{
				throw new InputDataException("Invalid number of copies: \"" + text + "\"\nEnter a number from 1 to 999.", this.copiesSpinner.getTextField2());
			}
			this.copiesSpinner.setValue(Integer.valueOf(copies));
			attributeSet.add(new Copies(copies));
			attributeSet.add(this.collateCheckBox.isSelected() ? SheetCollate.COLLATED : SheetCollate.UNCOLLATED);
			return true;
		}

		public void setEnabled(boolean enabled)
		{
			super.setEnabled(enabled);
			this.copiesSpinner.setEnabled(enabled);
			this.collateCheckBox.setEnabled(enabled);
		}
	}
}
