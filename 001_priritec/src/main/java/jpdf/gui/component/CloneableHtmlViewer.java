package jpdf.gui.component;

import javax.swing.JEditorPane;

import jpdf.ability.CloneableViewEditorPane;

import priritec.gui.component.html.HtmlPane;

/**
 * An HTML viewer that can clone its view for printing: the clone shows the same document.
 */
public class CloneableHtmlViewer
extends HtmlPane
implements CloneableViewEditorPane
{
	private final boolean supportComments;

	/**
	 * @param supportComments passed on to the HTML pane as its document events flag.
	 * @param observer notified when a page is loaded, or null.
	 */
	public CloneableHtmlViewer(boolean supportComments, HtmlPane.PageLoadObserver observer)
	{
		super(supportComments, observer);
		this.supportComments = supportComments;
	}

	/**
	 * @return a new viewer on the same document, with the same size, font size and colours.
	 */
	public JEditorPane cloneView()
	{
		CloneableHtmlViewer clone = new CloneableHtmlViewer(this.supportComments, null);
		clone.setFontSize(getFontSize());
		clone.setDocument(getDocument());
		clone.setBackground(getBackground());
		clone.setForeground(getForeground());
		clone.setFont(getFont());
		clone.setSize(getSize());
		return clone;
	}
}
