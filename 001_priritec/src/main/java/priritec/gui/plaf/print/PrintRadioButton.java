/*
 * A radio button built for printing from a source radio button. It copies the source's visible
 * properties and preferred size, and trims the left and right insets.
 */
package priritec.gui.plaf.print;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JRadioButton;

import jpdf.printer.swing.SwingPropertyCopier;

/**
 * Implements the UI for printing radio buttons.
 */
public class PrintRadioButton extends JRadioButton {

	public PrintRadioButton(JRadioButton source, Graphics printG2d) {
		super();
		SwingPropertyCopier.copyButtonVisibleProperties(source, this);
		AbstractPrintUI.widenPreferredSize(source, this, 0);
	}

	public Insets getInsets() {
		Insets insets = super.getInsets();
		// An inset of 4 or more loses two pixels and a smaller one is kept, so 5 becomes 3 and 3
		// stays 3.
		if (insets.left >= 4) {
			insets.left -= 2;
		}
		if (insets.right >= 4) {
			insets.right -= 2;
		}
		return insets;
	}

}
