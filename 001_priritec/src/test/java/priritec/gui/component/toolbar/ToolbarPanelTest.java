/*
 * Lays out three fixed-width boxes in a ToolbarPanel, one added through addToolbarComponent, and
 * checks the gap getter, the parent and the resulting x positions.
 */
package priritec.gui.component.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.junit.Test;

public class ToolbarPanelTest {

	private static JComponent box(int width) {
		JPanel box = new JPanel();
		box.setPreferredSize(new Dimension(width, 20));
		return box;
	}

	@Test
	public void gapsAndTheTrailingComponentGoWhereTheirSettersSay() {
		ToolbarPanel panel = new ToolbarPanel();
		JComponent first = box(40);
		JComponent trailing = box(30);
		JComponent last = box(50);
		panel.add(first);
		panel.addToolbarComponent(trailing);
		panel.add(last);
		panel.setHorizontalGap(9);
		panel.setVerticalGap(7);

		assertEquals(7, panel.getVerticalGap());
		assertSame(panel, trailing.getParent());
		// With width 400, the 30-wide trailing box should sit at 370 against the right edge. The
		// last box should sit at 40 + 9 = 49, right after the first box, so the trailing box takes
		// no slot between them.
		panel.setSize(400, 60);
		panel.doLayout();
		assertEquals(40 + 9, last.getX());
		assertEquals(400 - 30, trailing.getX());
	}
}
