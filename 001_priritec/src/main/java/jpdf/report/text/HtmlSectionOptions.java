package jpdf.report.text;

import java.awt.Font;
import java.util.ArrayList;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JEditorPane;

import jpdf.report.AbstractSectionOptions;
import jpdf.report.ReportStandardizer;

/**
 * The HtmlSectionOptions define a report section that shows HTML text,
 * wrapped at the page width and broken over pages as needed.
 * @see AbstractSectionOptions
 */
public class HtmlSectionOptions extends AbstractSectionOptions
{
	/** The HTML text of the section. */
	public final String SECTION_HTML;

	/** The font of the text that the HTML does not give a font to. */
	private Font defaultFont = ReportStandardizer.getDefaultSectionContentFont();

	/**
	 * Constructor to build the section from HTML text.
	 * @param attributes The print request attributes.
	 * @param html The HTML text of the section.
	 */
	public HtmlSectionOptions( PrintRequestAttributeSet attributes, String html )
	{
		super(attributes);
		SECTION_HTML = html;
	}

	/**
	 * Adds the editor pane that shows the section HTML to the list.
	 * @param childList The list of report components.
	 * @return The number of components added.
	 */
	public int addSectionComponents( ArrayList childList )
	{
		return addSectionComponents( childList, buildSectionEditorPane() );
	}

	/**
	 * Retrieves the font of the text that the HTML does not give a font to.
	 * @return The default font.
	 */
	public Font getDefaultFont()
	{
		return defaultFont;
	}

	/**
	 * Changes the font of the text that the HTML does not give a font to.
	 * @param font The default font.
	 */
	public void setDefaultFont( Font font )
	{
		defaultFont = font;
	}

	/**
	 * Builds the editor pane that shows the section HTML.
	 * @return The editor pane.
	 */
	protected JEditorPane buildSectionEditorPane()
	{
		JEditorPane pane = new JEditorPane("text/html", "");
		pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		pane.setFont(getDefaultFont());
		pane.setEditable(false);
		pane.setText(SECTION_HTML);
		pane.setName(computeContentComponentName(pane));
		return pane;
	}
}
