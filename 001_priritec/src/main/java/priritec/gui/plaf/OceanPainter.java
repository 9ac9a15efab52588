/*
 * Adapts the Metal painter to the Ocean theme: popups get a dark outer line border around a
 * lighter value-panel border, the arrow button loses its own borders, and spinner text fields are
 * narrowed. Popup and spinner fields are recoloured by focus through applyColors, with no extra
 * popup painting.
 */
package priritec.gui.plaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.border.Border;

import priritec.gui.component.button.BorderSwapButton;
import priritec.gui.component.popup.SelectionPopup;
import priritec.gui.component.spinner.PaintSpinner;
import priritec.gui.plaf.print.OceanPrintRadioButtonUI;

public class OceanPainter extends PlafSteel 
{
	private static final Border darkBorder = 
		BorderFactory.createLineBorder(new Color(123, 138, 156));

	private static final Border lightBorder = 
		BorderFactory.createLineBorder(new Color(189, 207, 231));

	protected OceanPainter() {
		super(new OceanPrintRadioButtonUI());
	}

	public void configurePopup(SelectionPopup popup) 
	{
		BorderSwapButton arrowButton = (BorderSwapButton) popup.getArrowButton();
		JPanel valuePanel = popup.getValuePanel();

		arrowButton.setArmedBorder(null);
		arrowButton.setIdleBorder(null);

		popup.setBorder(darkBorder);
		// The panel's child 0 must be a JComponent; it is made opaque so background colours from
		// applyColors are painted.
		valuePanel.setBorder(lightBorder);
		((JComponent) valuePanel.getComponent(0)).setOpaque(true);
	}

	public void configureSpinner(PaintSpinner spinner) 
	{
		JTextField field = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();

		Dimension dim = field.getPreferredSize();
		// The preferred width shrinks by 4 pixels, for example 50 to 46; the size object from
		// getPreferredSize is modified and set back.
		dim.width -= 4;
		field.setPreferredSize(dim);
	}

	public String getLookAndFeelName() {
		return "Ocean";
	}

	public void paintPopup(Graphics graphics, SelectionPopup popup) {}

	public void paintPopupBackground(Graphics graphics, 
			SelectionPopup component) 
	{
		JPanel panel = component.getValuePanel();
		applyColors(component, (JComponent) panel.getComponent(0), 
				panel.isFocusOwner() && !component.isPopupOpen());
	}

	public void paintSpinnerBackground(Graphics graphics, 
			PaintSpinner painter) 
	{
		JTextField textField = ((JSpinner.DefaultEditor) painter.getEditor()).getTextField();
		applyColors(painter, textField, textField.isFocusOwner());
	}
}
