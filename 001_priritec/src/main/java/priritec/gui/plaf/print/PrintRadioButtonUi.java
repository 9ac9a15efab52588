/*
 * Gives printed radio buttons that lack icons two painted replacements. The unselected icon is a
 * plain ring, and the selected icon is a ring with swapped colors plus a center dot. The
 * superclass prepares the button first, and only null icons are replaced, so icons set by the
 * application are kept. Both icons report 12 by 12 and draw two pixels right of the given x.
 */
package priritec.gui.plaf.print;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.JRadioButton;

public class PrintRadioButtonUi extends DefaultPrintUI {

	public static final Color outlineColor = new Color(99, 101, 111);

	public static final Color fillColor = new Color(220, 222, 229);

	public static final Color dotColor = new Color(178, 77, 122);

	protected JRadioButton printRadioButton(JRadioButton button,
			Graphics2D printG2d) {
		button = super.printRadioButton(button, printG2d);
		if (button.getIcon() == null) {
			button.setIcon(new RadioButtonIcon());
		}
		if (button.getSelectedIcon() == null) {
			button.setSelectedIcon(new SelectedRadioButtonIcon());
		}
		return button;
	}

	private static class RadioButtonIcon implements Icon {

		protected final int size = 12;

		protected final int offset = 2;

		public void paintIcon(Component c, Graphics g, int x, int y) {
			paintRing(g, x, y, outlineColor, fillColor);
		}

		public int getIconWidth() {
			return size;
		}

		public int getIconHeight() {
			return size;
		}

		protected void paintRing(Graphics g, int x, int y, Color outlineColor,
				Color fillColor) {

			g.setColor(outlineColor);
			g.drawOval(x + offset, y, size, size);
			g.setColor(fillColor);
			// The arc from 65 to 230 degrees, on the upper left side, is drawn again in the second
			// color over the outline.
			g.drawArc(x + offset, y, size, size, 65, 165);
		}

	}

	private static class SelectedRadioButtonIcon extends RadioButtonIcon {

		public void paintIcon(Component c, Graphics g, int x, int y) {
			paintRing(g, x, y, fillColor, outlineColor);
			g.setColor(dotColor);
			// A 6 by 6 dot at offset 3 is centred in the 12 pixel ring, since 3 + 6 + 3 = 12.
			g.fillOval(x + offset + 3, y + 3, 6, 6);
		}

	}

}
