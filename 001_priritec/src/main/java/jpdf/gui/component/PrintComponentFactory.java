package jpdf.gui.component;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;

/**
 * Builds the labeled component rows used by the print options panels.
 */
public class PrintComponentFactory
{
	private PrintComponentFactory()
	{
		super();
	}

	/**
	 * Lays out a label and a component in one row of the given panel.
	 * @param panel the panel that receives the label and the component.
	 * @param text the label text; a colon is appended if it has none.
	 * @param indentX the left margin of the label, in pixels.
	 * @param component the labeled component.
	 * @param labelAlignment the horizontal alignment of the label text (SwingConstants).
	 * @return the panel.
	 */
	public static JPanel arrangeLabeledComponentContents(JPanel panel, String text, int indentX, JComponent component, int labelAlignment)
	{
		return arrangeLabeledComponentContents(panel, text, indentX, component, null, labelAlignment);
	}

	/**
	 * Lays out a label, a component and a button in one row of the given panel.
	 * @param panel the panel that receives the label, the component and the button.
	 * @param text the label text; a colon is appended if it has none.
	 * @param indentX the left margin of the label, in pixels.
	 * @param component the labeled component.
	 * @param button the button after the component, or null.
	 * @param labelAlignment the horizontal alignment of the label text (SwingConstants).
	 * @return the panel.
	 */
	public static JPanel arrangeLabeledComponentContents(JPanel panel, String text, int indentX, JComponent component, JButton button, int labelAlignment)
	{
		JLabel label = createLabel(text, component);
		label.setHorizontalAlignment(labelAlignment);
		label.setBorder(BorderFactory.createEmptyBorder(0, indentX, 0, 0));
		panel.setLayout(new BorderLayout(5, 0));
		panel.add(label, BorderLayout.WEST);
		panel.add(component, BorderLayout.CENTER);
		if (button != null)
		{
			panel.add(button, BorderLayout.EAST);
		}
		return panel;
	}

	/**
	 * Builds a panel with a label above a component.
	 * @param text the label text.
	 * @param component the labeled component.
	 * @param centered whether the label and the component are centered, else left aligned.
	 * @return the new panel.
	 */
	public static JPanel buildTopLabeledComponentPanel(String text, JComponent component, boolean centered)
	{
		int alignment = centered ? FlowLayout.CENTER : FlowLayout.LEFT;
		JPanel panel = new JPanel(new BorderLayout(0, 2));
		JPanel labelPanel = new JPanel(new FlowLayout(alignment, 0, 0));
		JPanel componentPanel = new JPanel(new FlowLayout(alignment, 0, 0));
		labelPanel.add(createLabel(text, component));
		componentPanel.add(component);
		panel.add(labelPanel, BorderLayout.NORTH);
		panel.add(componentPanel, BorderLayout.CENTER);
		return panel;
	}

	private static JLabel createLabel(String text, JComponent component)
	{
		String labelText = text.trim();
		JLabel label = null;
		if (!labelText.endsWith(":"))
		{
			labelText = labelText + ':';
		}
		label = new JLabel(labelText);
		if (component instanceof JSpinner && ((JSpinner)component).getEditor() instanceof JSpinner.DefaultEditor)
		{
			label.setLabelFor(((JSpinner.DefaultEditor)((JSpinner)component).getEditor()).getTextField());
		}
		else
		{
			label.setLabelFor(component);
		}
		return label;
	}
}
