package priritec.gui.component.html;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import priritec.gui.constant.BorderConstants;

/**
 * 
 *	A navigation pane for displaying HTML text.  
 * 
 */

public class HtmlPane extends JEditorPane   {

	// public constants

	public static interface PageLoadObserver
		{
			void loadedHtmlPage(URL urlPage);
		}


	// private member variables

	private final PageLoadObserver pageLoadObserver;

	/**
	 * HTML font size, kept within 1 to 7 by every setter; 4 leaves the default size unchanged.
	 * Each new document reads it, and so does the vertical scroll step.
	 */
	private int fontSize = 4;


	// constructors

	/**
	 * Creates a disabled HTML JEditorPane without a page-load observer 
	 * and a font size of 4.
	 * 
	 */
	public HtmlPane()	{

		this(false, null, 4);
	}

	/**
	 * Creates an HTML JEditorPane with a font size of 4.
	 *
	 *	@param		genDocEvents		Whether the pane is enabled.
	 *	@param		eventObserver		The object notified when a page is loaded; may be <code>null</code>.
	 * 
	 */
	public HtmlPane(boolean genDocEvents, PageLoadObserver eventObserver)	{

		this(genDocEvents, eventObserver, 4);
	}

	/**
	 * Creates an HTML JEditorPane.
	 * 
	 * @param		genDocEvents		Whether the pane is enabled.
	 * @param		eventObserver		The object notified when a page is loaded; may be <code>null</code>.
	 * @param		baseFontSize		The base font size, limited to {1-7};
	 *									e.g. 4 is no difference, and 5 represents an increase of the 
	 *									default font size by 1.
	 */
	public HtmlPane (boolean genDocEvents, PageLoadObserver eventObserver, int baseFontSize)	{

		super();

		pageLoadObserver = eventObserver;

		// Must come before setEditorKit. Installing the kit creates the first document, and that
		// document's BODY rule reads fontSize.
		setFontSize(baseFontSize);
		// The pane only fires hyperlink events while it is not editable.
		setEditable(false);
		setEnabled(genDocEvents);
		setOpaque(true);

		// setup for HTML document handling and display
		setEditorKit(createEditorKit());

		// hook up listener if to be notified
		if (eventObserver != null)
			addPropertyChangeListener(new PageLoadListener());
	}


	// public member methods

	/**
	 * Appends a style rule to the default viewer's style-collection.
	 * 
	 * @param		ruleMod		CSS rule(s), e.g. "<code>BODY { color: #FFFFFF; }</code>"
	 *						   	without the quotes.
	 * 
	 */
	public void addStyleRule(String ruleMod)	{

	// The cast holds because setEditorKit only ever installs an HTMLEditorKit.
	HTMLEditorKit htmlKit	= (HTMLEditorKit)getEditorKit();

		htmlKit.getStyleSheet().addRule(ruleMod);
	}

	/**
	 * Creates a bordered panel with this viewer in a scroll pane.
	 * 
	 */
	public JPanel createScrollPanel()	{

	JPanel		scrollPanel	= new JPanel(new BorderLayout());
	JScrollPane scroller	= new JScrollPane(this);

		scrollPanel.setBorder(BorderConstants.etchedBorder);
		scrollPanel.add(scroller, BorderLayout.CENTER);

		return scrollPanel;
	}

	/***
	 * If not minimal already, decreases the font size by one and re-renders the document.
	 * 
	 * @return 		<code>true</code> if the font size can still be decreased; otherwise, <code>false</code>.
	 */
	public boolean shrinkFont()	throws IOException	{

		// At 1 nothing is reloaded. Going from 2 to 1 reloads once and returns false.
		if (fontSize > 1)	{

			fontSize--;
			reload();
		}

		return (fontSize > 1);
	}

	/***
	 * Returns this viewer's font size relative to the default.
	 * <br>
	 * <br>e.g. 4 is no difference, and 5 represents an increase of the default font size by 1.
	 * 
	 */
	public int getFontSize()	{

		return fontSize;
	}

	/**
	 * Displays the HTML text supplied.
	 * 
	 * @param		htmlSource		HTML text to be displayed in this viewer.
	 */
	public void displayHtml(String htmlSource)	{

	// A fresh document on each call drops the old content and style changes. Its base font size is
	// set before setText, so the text renders at the current size.
	HTMLDocument	htmlDoc		= (HTMLDocument)getEditorKit().createDefaultDocument();

		setDocument(htmlDoc);
		htmlDoc.getStyleSheet().setBaseFontSize(fontSize);
		setText(htmlSource);
	}

	/**
	 * Displays the HTML text supplied (see {@link #displayHtml(String)}).
	 * 
	 * @param		htmlSource		HTML text to be displayed in this viewer.
	 */
	public void setHtmlText(String htmlSource)	{

		displayHtml(htmlSource);
	}

	/**
	*	Displays the HTML page supplied.
	*
	*	@param		pageUrl			The URL of the page desired for viewing.
	*/
	public void loadPage(URL pageUrl)	throws IOException	{

		// setPage may load asynchronously. The base font size goes on the document it installs.
		setPage(pageUrl);
		((HTMLDocument)getDocument()).getStyleSheet().setBaseFontSize(fontSize);
	}

	/***
	 * If not maximal already, increases the font size by one and re-renders the document.
	 * 
	 * @return 		<code>true</code> if font size will be increased on the next font-grow 
	 *				attempt; otherwise, <code>false</code>.
	 * 
	 */
	public boolean growFont()	throws IOException	{

		// Mirrors shrinkFont at the top end: going from 6 to 7 reloads once and returns false.
		if (fontSize < 7)	{

			fontSize++;
			reload();
		}

		return (fontSize < 7);
	}

	/**
	 * 	Re-renders the currently active document.
	 * 
	 */

	public void reload()	throws IOException	{

	URL	urlSave	= getPage();

		if (urlSave != null)	{

			// setPage does not reload a URL that is already on display. Emptying the pane first
			// makes the same URL load again.
			displayHtml("");
			loadPage(urlSave);
		}
		else	{

			// With no page, the current document is written back out as HTML and redisplayed at
			// the new font size.
			displayHtml(getText());
		}
	}

	/**
	 * Sets the font size of this viewer.
	 * 
	 * @param		newFontSize		The font size of this page, where 4 is the default 
	 *						   		font size of the viewed document.
	 *						   		Values are limited to the range {1-7}.
	 */
	public void setFontSize(int newFontSize)	{

		// Out-of-range values are clamped, e.g. 0 becomes 1 and 9 becomes 7.
		if (newFontSize < 1)
			fontSize = 1;
		else if (newFontSize > 7)
			fontSize = 7;
		else	fontSize = newFontSize;
	}

	/**
	 * This overridden method always installs an <code>HTMLEditorKit</code>; 
	 * any other kit is replaced with the default editor-kit for this viewer.
	 * 
	 */
	public void setEditorKit(EditorKit newKit)	{

		// enforce HTML kit regardless of override
		if (!(newKit instanceof HTMLEditorKit))
			newKit = createEditorKit();

		super.setEditorKit(newKit);
	}

	/**
	 * For vertical scrolling, returns the point size of the current font size plus 4; 
	 * otherwise, the default increment.
	 * 
	 */
	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)	{

	int				shiftUnit		= 0;
	StyleSheet	sheetPage	= null;

		if (orientation == SwingConstants.VERTICAL)	{

			sheetPage = ((HTMLDocument)getDocument()).getStyleSheet();
			// One vertical scroll step is the point size of the current font size plus 4, so it
			// follows font changes.
			shiftUnit = 4 + (int)sheetPage.getPointSize(fontSize);
		}
		else	{

			shiftUnit = super.getScrollableUnitIncrement(visibleRect, orientation, direction);
		}

		return shiftUnit;
	}


	// protected member methods

	protected HTMLEditorKit createEditorKit()	{

		return new HTMLEditorKit()	{

			// the text of each new document, a loaded page's too, takes the point size of the font size
			public Document createDefaultDocument()	{

			HTMLDocument	htmlDoc		= (HTMLDocument)super.createDefaultDocument();
			StyleSheet		sheetPage	= htmlDoc.getStyleSheet();

				// The rule is added per document, so each document keeps the font size that was
				// current when it was created. Rebuilding the document is what applies a new size.
				sheetPage.addRule("BODY { font-size: " + (int)sheetPage.getPointSize(fontSize) + "pt; }");
				return htmlDoc;
			}
		};
	}


	// private static methods

	private static PageLoadObserver getPageLoadObserver(HtmlPane viewer)	{

		return viewer.pageLoadObserver;
	}

	// notifies the page-load observer whenever the displayed page changes
	private class PageLoadListener implements PropertyChangeListener   {

		public void propertyChange(PropertyChangeEvent cueEvent)	{

			// JEditorPane fires the "page" property once a page set by setPage has loaded. The
			// observer cannot be null here, because this listener is only attached when one was
			// supplied.
			if (cueEvent.getPropertyName() == "page")
				getPageLoadObserver(HtmlPane.this).loadedHtmlPage((URL)cueEvent.getNewValue());
		}
	}
}
