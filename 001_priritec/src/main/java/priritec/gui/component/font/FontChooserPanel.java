/*
 * Base panel for picking a font family, size and bold/italic style; subclasses decide how the
 * choice is read (getSelectedFont), applied (acceptsFont) and refreshed (refresh). buildPanel
 * creates an outer column container holding an inner panel with the size spinner and style boxes.
 * addComponentTo and setPanelLayout work on those panels, so buildPanel must run first. The family
 * combo, check boxes and spinner all report to this panel, which calls refresh(true) on each
 * change. notifyObserver hands a font to the current SelectionObserver, if there is one.
 */
package priritec.gui.component.font;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import priritec.gui.component.spinner.DeltaSpinner;
import priritec.gui.component.spinner.PaintSpinner;
import priritec.gui.layout.ColLayout;
import priritec.gui.utility.KeyBindingUtility;
import priritec.system.manage.BasicLocalizationManager;

public abstract class FontChooserPanel extends JPanel implements ActionListener, ChangeListener
{
	/**
	 * Settings for the size spinner: value is both the starting size and the spinner minimum, and
	 * editable chooses which spinner kind newSpinner builds.
	 */
	public static class OptionsHolder
	{
		public boolean bold        = false;
		public boolean editable    = true;
		public int     value       = 8;
		public int     maximum     = 99;
		public int     step        = 1;
		public boolean nameOption  = false;	// passed to createNamePanel as includeNonSymbolic

		public OptionsHolder()
		{
		}

		public OptionsHolder(boolean boldStyle, boolean isEditable, int size, int max, int increment)
		{
			bold        = boldStyle;
			editable    = isEditable;
			value       = size;
			maximum     = max;
			step        = increment;
		}
	}


	public static interface SelectionObserver
	{
		public void fontSelected(Font font);
	}


	/**
	 * May be null, and notifyObserver then does nothing.
	 */
	private SelectionObserver observer = null;

	private JComboBox fontCombo = null;
	private JCheckBox boldBox = null;
	private JCheckBox italicBox = null;
	private JSpinner   sizeSpinner = null;
	private JPanel	   container = null;


	public FontChooserPanel()
	{
		super();
	}


	public FontChooserPanel(LayoutManager layout)
	{
		super(layout);
	}


	public void actionPerformed(ActionEvent event)
	{
		this.refresh(true);
	}


	public void addComponent(JComponent comp)
	{
		this.addComponentTo(comp, false);
	}


	/**
	 * With add2Global the component goes into the outer container; otherwise it goes into the
	 * inner panel, which is the container's first child.
	 */
	public void addComponentTo(JComponent comp, boolean add2Global)
	{
		JPanel container = this.getContainer();
		JPanel panel = null;

		if (add2Global)
		{
			container.add(comp);
		}
		else
		{
			panel = (JPanel) container.getComponent(0);
			panel.add(comp);
		}
	}


	/**
	 * When includeNonSymbolic is false, keeps only families whose plain font can display 'A';
	 * otherwise returns the platform list unfiltered. Size 0 is enough because only glyph coverage
	 * is tested.
	 */
	public static String[] getFontFamilies(boolean includeNonSymbolic)
	{
		String[] fontNames = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
		String[] acceptedNames = null;
		Font font = null;
		Vector<String> vec = null;

		if (!includeNonSymbolic)
		{
			vec = new Vector<>(fontNames.length);
			for (int i = 0; i < fontNames.length; i++)
			{
				font = new Font(fontNames[i], Font.PLAIN, 0);
				if (font.canDisplay('A'))
				{
					vec.add(fontNames[i]);
				}
			}
			acceptedNames = vec.toArray(new String[0]);
		}
		else
		{
			acceptedNames = fontNames;
		}

		return acceptedNames;
	}


	/**
	 * Same filter as getFontFamilies, using family names for the given locale.
	 */
	public static String[] getLocalizedFontFamilies(Locale locale, boolean includeNonSymbolic)
	{
		String[] fontNames = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames(locale);
		String[] acceptedNames = null;
		Font font = null;
		Vector<String> vec = null;

		if (!includeNonSymbolic)
		{
			vec = new Vector(fontNames.length);
			for (int i = 0; i < fontNames.length; i++)
			{
				font = new Font(fontNames[i], Font.PLAIN, 0);
				if (font.canDisplay('A'))
				{
					vec.add(fontNames[i]);
				}
			}
			acceptedNames = vec.toArray(new String[0]);
		}
		else
		{
			acceptedNames = fontNames;
		}

		return acceptedNames;
	}


	public abstract Font getSelectedFont();


	public static void fillFontCombo(JComboBox combo, Locale locale, boolean includeNonSymbolic)
	{
		String[] fontNames = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames(locale);

		addFontNames(combo, fontNames, includeNonSymbolic);
	}


	/**
	 * Items are appended to whatever the combo already holds, using the same 'A' test as
	 * getFontFamilies.
	 */
	public static void addFontNames(JComboBox combo, String[] fontNames, boolean includeNonSymbolic)
	{
		Font font = null;

		if (includeNonSymbolic)
		{
			for (int i = 0; i < fontNames.length; i++) combo.addItem(fontNames[i]);
		}
		else
		{
			for (int i = 0; i < fontNames.length; i++)
			{
				font = new Font(fontNames[i], Font.PLAIN, 0);
				if (font.canDisplay('A'))
				{
					combo.addItem(fontNames[i]);
				}
			}
		}
	}


	public abstract boolean acceptsFont(Font font);


	public void setPanelLayout(LayoutManager layout)
	{
		JPanel container = this.getContainer();
		JPanel panel = null;

		panel = (JPanel) container.getComponent(0);
		panel.setLayout(layout);
	}


	public void stateChanged(ChangeEvent event)
	{
		this.refresh(true);
	}


	/**
	 * A null locale selects fixed English text instead of a localized lookup; the name, size and
	 * italic labels follow the same rule.
	 */
	protected JCheckBox createBoldBox(Locale locale)
	{
		String boldString = null;

		if (locale == null)
		{
			boldString = "Bold";
		}
		else
		{
			boldString = BasicLocalizationManager.getLocalizedString("bold");
		}

		this.boldBox = new JCheckBox(boldString);
		this.boldBox.addActionListener(this);

		return this.boldBox;
	}


	protected JPanel createNamePanel(Locale locale, boolean includeNonSymbolic)
	{
		JComboBox nameCombo = this.createFontCombo(locale, includeNonSymbolic);
		JPanel namePanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
		JLabel nameLabel = null;
		String nameString = null;

		if (locale == null)
		{
			nameString = "Name:";
		}
		else
		{
			nameString = BasicLocalizationManager.getLocalizedString("name");
			nameString = nameString + ":";
		}

		nameLabel = new JLabel(nameString);
		namePanel.add(nameLabel);
		namePanel.add(nameCombo);
		nameLabel.setLabelFor(nameCombo);

		return namePanel;
	}


	protected JComboBox createFontCombo(Locale locale, boolean includeNonSymbolic)
	{
		this.fontCombo = new JComboBox<>();

		this.fontCombo.setOpaque(false);
		FontChooserPanel.fillFontCombo(this.fontCombo, locale, includeNonSymbolic);
		KeyBindingUtility.disableComboBoxKeys(this.fontCombo);
		this.fontCombo.addActionListener(this);

		return this.fontCombo;
	}


	/**
	 * Replaces container on each call and fills the inner panel in order: size panel, then bold,
	 * then italic.
	 */
	protected JPanel buildPanel(Locale locale, LayoutManager layout, boolean includeSize, boolean includeStyle, OptionsHolder optionsHolder)
	{
		JPanel panel = null;

		panel = new JPanel(layout);
		this.container = new JPanel(new ColLayout(0, 0, 0));

		if (includeSize) panel.add(this.createSizePanel(locale, optionsHolder));
		if (includeStyle)
		{
			panel.add(this.createBoldBox(locale));
			panel.add(this.createItalicBox(locale));
		}

		this.container.add(panel);

		return this.container;
	}


	protected JPanel createSizePanel(Locale locale, OptionsHolder optionsHolder)
	{
		JSpinner sizeSpinner = createSizeSpinner(optionsHolder, new Dimension(50, 25));
		JPanel sizePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
		JLabel sizeLabel = null;
		String sizeString = null;

		if (locale == null)
		{
			sizeString = "Size:";
		}
		else
		{
			sizeString = BasicLocalizationManager.getLocalizedString("size");
			sizeString = sizeString + ":";
		}

		sizeLabel = new JLabel(sizeString);
		sizePanel.add(sizeLabel);
		sizePanel.add(sizeSpinner);
		sizeLabel.setLabelFor(((JSpinner.DefaultEditor) sizeSpinner.getEditor()).getTextField());

		return sizePanel;
	}


	/**
	 * Passes value as both current and minimum, so the size cannot go below the starting size; the
	 * defaults give 8 to 99 in steps of 1.
	 */
	protected JSpinner createSizeSpinner(OptionsHolder optionsHolder, Dimension preferredSize)
	{
		JSpinner sizeSpinner = null;

		sizeSpinner = this.newSpinner(optionsHolder.value, optionsHolder.value, optionsHolder.maximum, optionsHolder.step,
					      preferredSize, optionsHolder.editable);

		return sizeSpinner;
	}


	/**
	 * Editable spinners are DeltaSpinners that also refresh when they lose focus; the others are
	 * PaintSpinners over a SpinnerNumberModel. Either way the panel listens for changes, and the
	 * sizeSpinner field is replaced.
	 */
	protected JSpinner newSpinner(int current, int min, int max, int incrementStep, Dimension preferredSize, boolean editable)
	{
		if (editable)
		{
			this.sizeSpinner = new DeltaSpinner(current, min, max, incrementStep);
			this.sizeSpinner.addFocusListener(new FocusAdapter()
			{
				public void focusLost(FocusEvent event)
				{
					FontChooserPanel.this.refresh(true);
				}
			});
		}
		else
		{
			this.sizeSpinner = new PaintSpinner(new SpinnerNumberModel(current, min, max, incrementStep));
		}
		this.sizeSpinner.setOpaque(false);

		if (preferredSize != null) this.sizeSpinner.setPreferredSize(preferredSize);
		this.sizeSpinner.addChangeListener(this);

		return this.sizeSpinner;
	}


	protected JCheckBox createItalicBox(Locale locale)
	{
		String italicString = null;

		if (locale == null)
		{
			italicString = "Italic";
		}
		else
		{
			italicString = BasicLocalizationManager.getLocalizedString("italic");
		}

		this.italicBox = new JCheckBox(italicString);
		this.italicBox.addActionListener(this);

		return this.italicBox;
	}


	protected JCheckBox getBoldBox()
	{
		return this.boldBox;
	}


	protected JComboBox getFontCombo()
	{
		return this.fontCombo;
	}


	protected JSpinner getSizeSpinner()
	{
		return this.sizeSpinner;
	}


	protected JCheckBox getItalicBox()
	{
		return this.italicBox;
	}


	/**
	 * Expects the size spinner's model to be a SpinnerNumberModel with Integer bounds. With bounds
	 * 8 to 99, 3 maps to 8 and 120 maps to 99; a null maximum leaves the upper side open.
	 */
	protected int clampToRange(int value)
	{
		SpinnerNumberModel model = (SpinnerNumberModel) this.getSizeSpinner().getModel();
		Integer min = (Integer) model.getMinimum();
		Integer max = (Integer) model.getMaximum();
		int value2 = value;

		if (value < min.intValue())
		{
			value2 = min.intValue();
		}
		else if (max != null && value > max.intValue())
		{
			value2 = max.intValue();
		}

		return value2;
	}


	protected SelectionObserver getObserver()
	{
		return this.observer;
	}


	protected abstract void refresh(boolean firesStateChange);


	protected void notifyObserver(Font font)
	{
		SelectionObserver observer = this.getObserver();

		if (observer != null) observer.fontSelected(font);
	}


	/**
	 * With fireEvents the new observer is installed before the font is applied; otherwise it is
	 * installed only afterwards. A non-null font goes to acceptsFont, whose result is ignored; a
	 * null font only triggers refresh(fireEvents).
	 */
	protected void setFontSelection(Font font, SelectionObserver observer, boolean fireEvents)
	{
		if (fireEvents) this.setObserver(observer);
		if (font != null)
		{
			this.acceptsFont(font);
		}
		else
		{
			this.refresh(fireEvents);
		}
		this.setObserver(observer);
	}


	protected boolean selectFamily(Font font)
	{
		JComboBox combo = this.getFontCombo();
		String fontName = font.getFamily();
		String test = null;
		String upperName = null;
		int count = 0;
		boolean selected = false;

		// selected is true only when getSelectedItem returns the very same object as fontName;
		// otherwise the prefix search below runs.
		combo.setSelectedItem(fontName);
		selected = (combo.getSelectedItem() == fontName);

		if (!selected)
		{
			// fall back to the first entry starting with the family name
			upperName = fontName.toUpperCase();
			count = combo.getItemCount();
			for (int i = 0; i < count; i++)
			{
				// The comparison ignores case, so family "Sans" matches an item "SansSerif".
				test = combo.getItemAt(i).toString().toUpperCase();
				if (test.startsWith(upperName))
				{
					combo.setSelectedIndex(i);
					selected = true;
					break;
				}
			}
		}

		return selected;
	}


	protected void setObserver(SelectionObserver observer)
	{
		this.observer = observer;
	}


	/**
	 * Null until buildPanel runs.
	 */
	JPanel getContainer()
	{
		return this.container;
	}
}
