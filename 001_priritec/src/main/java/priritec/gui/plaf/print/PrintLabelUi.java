package priritec.gui.plaf.print;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Implements the UI for printing a label.
 */
class PrintLabelUi extends BasicLabelUI {

	private static final PrintLabelUi instance = new PrintLabelUi();

	private PrintLabelUi() {
		super();
	}

	protected void paintEnabledText(JLabel l, Graphics g, String s, int textX,
			int textY) {

		g.setColor(l.getForeground());
		g.drawString(s, textX, textY);
	}

	protected void paintDisabledText(JLabel l, Graphics g, String s, int textX,
			int textY) {

		Color background = l.getBackground();

		g.setColor(background.brighter());
		g.drawString(s, textX + 1, textY + 1);
		g.setColor(background.darker());
		g.drawString(s, textX, textY);
	}

	static PrintLabelUi getInstance() {
		return instance;
	}

}
