/*
 * Checks that disabling the selected link survives moving the selection elsewhere, through its
 * cursor and the number of times the shared mouse listener is attached.
 */
package renvoro.gui.component.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.event.MouseListener;

import org.junit.Test;

import renvoro.system.constant.Cursors;

public class LinkListPanelTest {

	@Test
	public void aDisabledLinkStaysDisabledWhenItIsNoLongerSelected() {
		LinkListPanel panel = new LinkListPanel(new Object[] {"First", "Second"}, true);
		LinkListPanel.ListLink first = panel.getLinkAt(0);
		// The order matters: the link is disabled while selected, and only then does selection
		// move away from it.
		panel.selectAt(0);
		first.setEnabled(false);
		panel.selectAt(1);

		assertFalse(first.isEnabled());
		assertEquals(Cursors.defaultCursor, first.getCursor());
		// A disabled link must have no shared listener attached, and re-enabling must attach
		// exactly one, not a duplicate.
		assertEquals(0, sharedListeners(first));

		first.setEnabled(true);
		assertEquals(Cursors.handCursor, first.getCursor());
		assertEquals(1, sharedListeners(first));
	}

	/**
	 * Compares by identity, so only the very sharedListener instance is counted.
	 */
	private static int sharedListeners(AbstractLink link) {
		int count = 0;
		for (MouseListener listener : link.getMouseListeners())
			if (listener == AbstractLink.sharedListener)
				count++;
		return count;
	}
}
