/*
 * Checks that a RowLayout aligned right and bottom with a 5-pixel gap leaves a hidden component
 * out of both the preferred size and the placement, keeping one gap between the visible
 * components.
 */
package priritec.gui.layout;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.junit.Test;

public class RowLayoutTest {

	private static JComponent box(int width, int height) {
		JPanel box = new JPanel();
		box.setPreferredSize(new Dimension(width, height));
		return box;
	}

	@Test
	public void rightAlignedBottomRowKeepsItsGaps() {
		JPanel panel = new JPanel(new RowLayout(RowLayout.RIGHT, RowLayout.BOTTOM, 5));
		panel.setBorder(BorderFactory.createEmptyBorder(2, 3, 4, 6));
		JComponent first = box(20, 10);
		JComponent hidden = box(50, 50);
		JComponent second = box(30, 16);
		panel.add(first);
		panel.add(hidden);
		panel.add(second);
		hidden.setVisible(false);

		// The hidden 50x50 box adds neither width, gap nor height: width 3+20+5+30+6 = 64, height
		// from the taller visible box, 2+16+4 = 22.
		assertEquals(new Dimension(3 + 20 + 5 + 30 + 6, 2 + 16 + 4), panel.getPreferredSize());

		panel.setSize(100, 40);
		panel.doLayout();
		// Right alignment packs from the right inset: second spans 64 to 94, first ends one gap
		// earlier, at 39; bottom alignment puts first's top at 40-4-10 = 26.
		assertEquals(new Point(100 - 6 - 30 - 5 - 20, 40 - 4 - 10), first.getLocation());
		assertEquals(new Point(100 - 6 - 30, 40 - 4 - 16), second.getLocation());
	}
}
