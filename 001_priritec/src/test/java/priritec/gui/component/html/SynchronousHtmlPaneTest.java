/*
 * Checks that a pane built with a size argument renders the same relatively sized HTML text at a
 * larger point size than a default pane.
 */
package priritec.gui.component.html;

import static org.junit.Assert.assertTrue;

import javax.swing.text.html.HTMLDocument;

import org.junit.Test;

public class SynchronousHtmlPaneTest {

	@Test
	public void aPaneMadeWithABiggerFontSizeShowsItsTextBigger() {
		int normal = textSize(new SynchronousHtmlPane());
		int bigger = textSize(new SynchronousHtmlPane(6));

		assertTrue("normal " + normal + ", bigger " + bigger, bigger > normal);
	}

	private static int textSize(SynchronousHtmlPane pane) {
		pane.setText("<html><body><font size=\"+1\">Some text</font></body></html>");
		HTMLDocument document = (HTMLDocument) pane.getDocument();
		// The stylesheet turns the run's attributes, including the font tag's relative size +1,
		// into a concrete Font, so the returned size reflects the pane's base font.
		return document.getStyleSheet().getFont(document.getCharacterElement(2).getAttributes()).getSize();
	}
}
