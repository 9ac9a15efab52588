/*
 * Stand-in: the Aqua look and feel exists only in the JDK for macOS. This class
 * only lets the code that uses it compile and run; it behaves as the basic
 * check box UI, and its native icon is a plain drawn box with a check mark.
 */
package apple.laf;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.ButtonModel;
import javax.swing.plaf.basic.BasicCheckBoxUI;

import sun.java2d.SunGraphics2D;

public class AquaCheckBoxUI extends BasicCheckBoxUI {

	public void drawNativeIcon(SunGraphics2D g2, Rectangle bounds,
			ButtonModel model, boolean paintFrame, boolean paintFocus,
			boolean armed, boolean paintDefaultBG) {
		int size = Math.min(bounds.width, bounds.height) - 2;
		g2.setColor(paintFrame ? Color.DARK_GRAY : Color.GRAY);
		g2.drawRect(bounds.x, bounds.y, size, size);
		if (model.isSelected()) {
			g2.drawLine(bounds.x + 3, bounds.y + size / 2,
					bounds.x + size / 2, bounds.y + size - 3);
			g2.drawLine(bounds.x + size / 2, bounds.y + size - 3,
					bounds.x + size - 2, bounds.y + 3);
		}
	}
}
