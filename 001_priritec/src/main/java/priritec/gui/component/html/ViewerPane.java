package priritec.gui.component.html;

import java.awt.Color;

import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/*
* An HtmlPane whose documents can be duplicated and whose body background 
* can be read or reset.
*/
public class ViewerPane extends HtmlPane	{


	// nested classes

	// HTMLEditorKit that creates ViewerDocument instances
	public static class ViewerEditorKit extends HTMLEditorKit	{

		public Document createDefaultDocument()	{

		// Each document gets its own sheet that links the kit's sheet. Rules added to a document
		// therefore do not land in the kit's sheet.
		StyleSheet	baseStyles	= new StyleSheet();

			baseStyles.addStyleSheet(getStyleSheet());

			return createDocument(baseStyles);
		}

		public Document createDocument(StyleSheet htmlPageStyler)	{

			ViewerDocument	doc = new ViewerDocument(htmlPageStyler);

			doc.setParser(getParser());
			// A non-negative priority makes setPage load these documents asynchronously.
			doc.setAsynchronousLoadPriority(4);
			doc.setTokenThreshold(100);

			return doc;
		}
	}


	// constructors

	/**
	 * Creates a disabled viewer pane without a page-load observer 
	 * and a font size of 4.
	 * 
	 */
	public ViewerPane()	{

		this(false, null);
	}

	/**
	 * Creates a viewer pane with a font size of 4.
	 *
	 *	@param		genDocEvents		Whether the pane is enabled.
	 *	@param		eventObserver		The object notified when a page is loaded; may be <code>null</code>.
	 * 
	 */
	public ViewerPane(boolean genDocEvents, PageLoadObserver eventObserver)	{

		super(genDocEvents, eventObserver);
	}


	// public member methods

	public ViewerDocument duplicateDocument()	{

	// The casts require a ViewerDocument, which holds for documents made by ViewerEditorKit.
	return duplicateDocument(((ViewerDocument)getDocument()).getStyleSheet(), false);
	}

	public ViewerDocument duplicateDocument(StyleSheet newStyles, boolean browserRefs)	{

	ViewerDocument	source	= (ViewerDocument)getDocument();
	ViewerDocument	target	= null;

		// With browserRefs, the source styles are linked into the caller's newStyles, which is
		// changed in place.
		if (browserRefs)
			newStyles.addStyleSheet(source.getStyleSheet());

		target = (ViewerDocument)getViewerEditorKit().createDocument(newStyles);
		// The copy is built through this pane's kit, then filled from the current document.
		target.copyFrom(source);

		return target;
	}

	public Color getBodyBackground()	{

		return ((ViewerDocument)getDocument()).getBodyBackground();
	}


	// protected member methods

	protected HTMLEditorKit createEditorKit()	{

		// Replaces HtmlPane's kit, so these documents do not get its BODY font-size rule.
		return new ViewerEditorKit();
	}

	protected void resetBodyBackground()	{

		((ViewerDocument)getDocument()).setBodyBackground(null);
	}


	// private member methods

	private ViewerEditorKit getViewerEditorKit()	{

		return (ViewerEditorKit)getEditorKit();
	}
}
