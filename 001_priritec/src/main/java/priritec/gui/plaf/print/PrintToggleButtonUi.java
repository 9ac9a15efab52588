/*
 * Paints toggle buttons for printing by drawing the frame through PrintButtonUI and then the
 * content through a Basic toggle button UI. The Windows UI it extends is not used to paint. One
 * shared instance is kept.
 */
package priritec.gui.plaf.print;

import com.sun.java.swing.plaf.windows.WindowsToggleButtonUI;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.plaf.basic.BasicToggleButtonUI;

class PrintToggleButtonUi extends WindowsToggleButtonUI {

	static final PrintToggleButtonUi instance = new PrintToggleButtonUi();

	private PrintToggleButtonUi() {
		super();
	}

	public void paint(java.awt.Graphics g, JComponent c) {
		PrintButtonUI.paintButtonFrame(g, (JToggleButton) c);
		BasicToggleButtonUI.createUI(c).paint(g, c);
	}

}
