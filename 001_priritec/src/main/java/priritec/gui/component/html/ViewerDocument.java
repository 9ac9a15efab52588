package priritec.gui.component.html;

import java.awt.Color;

import javax.swing.event.DocumentEvent;
import javax.swing.event.UndoableEditEvent;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

import priritec.system.manage.BasicApplicationManager;
import priritec.system.utility.ColorUtility;

/*
* An extension of HTMLDocument to provide a means of duplicating a document.
*/
public class ViewerDocument extends HTMLDocument  {


	// constructors

	public ViewerDocument(StyleSheet htmlPageStyler) {
		super(htmlPageStyler);
	}


	// public member methods

	/**
	 * Duplicates the supplied document into this viewer document container
	 */
	public void copyFrom(HTMLDocument htmlSource)	{

	Element			htmlRoot		= htmlSource.getDefaultRootElement();

	Element[]		htmlBlocks		= null;

	// Despite the name, this is this document's root. All of its children are replaced by the
	// copies.
	BranchElement	bodyBlock		= (BranchElement)getDefaultRootElement();
	// The cast expects the source root to be an HTMLDocument BlockElement.
	int				rootChildCount	= ((BlockElement)htmlRoot).getChildCount();

		// duplicate into working array of content
		htmlBlocks = new Element[rootChildCount];

		try {

			writeLock();
			setBase(htmlSource.getBase());
			// The text goes in first, at offset 0, so leaf offsets copied from the source point at
			// the same characters here. This assumes the document is empty beforehand.
			insertString(0, htmlSource.getText(0, htmlSource.getLength()), null);

			for (int iBlock = 0; iBlock< htmlBlocks.length; iBlock++)
				htmlBlocks[iBlock] = copyElement(bodyBlock, htmlRoot.getElement(iBlock));

			bodyBlock.replace(0, bodyBlock.getElementCount(), htmlBlocks);
		} 
		catch (Throwable any)	{

			// Any failure is passed to handleError and not rethrown. The lock is still released in
			// finally.
			BasicApplicationManager.handleError(any, false);
		}
		finally	{

			writeUnlock();
		}
	}

	/**
	 * Returns the body background color of a document (e.g. &lt;BODY BGCOLOR=...&gt;).
	 * 
	 */
	protected Color getBodyBackground()	{

	Element			bodyBlock	= null;
	String			cssValue	= null;
	Color			bgColor		= null;

		bodyBlock	= getBodyElement();

		if (bodyBlock != null)	{

			// only deal with body and a known css color value
			if (bodyBlock.getName().equalsIgnoreCase(HTML.Tag.BODY.toString()))	{

				cssValue = (String)((MutableAttributeSet)bodyBlock.getAttributes()).getAttribute(HTML.Attribute.BGCOLOR);

				// confirms known css color
				if ((cssValue != null) && (cssValue.length() == 7) && (cssValue.charAt(0) == '#'))
					bgColor = ColorUtility.parseHexColor(cssValue.substring(1));
			}
		}

		return bgColor;
	}

	/**
	 * Sets the body background color of a document (e.g. &lt;BODY BGCOLOR=...&gt;);
	 * <code>null</code> removes it.
	 * 
	 */
	protected void setBodyBackground(Color newColor)	{

	Element				bodyBlock	= null;
	MutableAttributeSet	bodyAt		= null;
	StringBuffer		cssValue	= null;
	// Keeps writeUnlock paired with a writeLock actually taken, since the body checks can skip
	// locking.
	boolean				doUnlock	= false;

		try	{

			bodyBlock = getBodyElement();

			if (bodyBlock != null)	{

				// only deal with body tag
				if (bodyBlock.getName().equalsIgnoreCase(HTML.Tag.BODY.toString()))	{

					bodyAt = (MutableAttributeSet)bodyBlock.getAttributes();

					writeLock();
					doUnlock = true;

					if (newColor != null)	{

						cssValue = new StringBuffer();
						cssValue.append('#').append(ColorUtility.toHexString(newColor));
						bodyAt.addAttribute(HTML.Attribute.BGCOLOR, cssValue.toString());
					}
					else	{

						bodyAt.removeAttribute(HTML.Attribute.BGCOLOR);
					}

					// Changing attributes sends no notification by itself. This event lets views
					// repaint and undo listeners record the change.
					fireBodyChanged(bodyBlock);
				}
			}
		}
		finally	{

			if (doUnlock)
				writeUnlock();
		}
	}


	// private member methods

	private Element copyElement(Element parent, Element source)	{

	Element			copyOfElement;

		if (source.isLeaf())	{

			// Leaves reuse the source offsets. These are valid only because copyFrom inserted the
			// same text first.
			copyOfElement = createLeafElement(parent, source.getAttributes(), source.getStartOffset(), source.getEndOffset());
		}
		else	{

			copyOfElement = createBranchElement(parent, source.getAttributes());

			Element[] newContent = new Element[source.getElementCount()];

			for (int iElement = 0; iElement < newContent.length; iElement++)	{

				newContent[iElement] = copyElement(copyOfElement, source.getElement(iElement));
			}
			((BranchElement)copyOfElement).replace(0, 0, newContent);
		}

		return copyOfElement;
	}

	/**
	 * Used on a change to alert any listeners of changes made to a viewing document.
	 * 
	 */
	private void fireBodyChanged(Element bodyBlock)	{

	int								dsOffset	= 0;
	int								dsLen		= 0;
	DefaultDocumentEvent	docEvent	= null;

		dsOffset = bodyBlock.getStartOffset();
		// The event covers the body's whole range.
		dsLen = bodyBlock.getEndOffset() - dsOffset;

		docEvent = new DefaultDocumentEvent(dsOffset, dsLen, DocumentEvent.EventType.CHANGE);

		fireChangedUpdate(docEvent); //generate documentChanged()
		fireUndoableEditUpdate(new UndoableEditEvent(this, docEvent));
	}

	/**
	 * Convenience method to get the second child of the root element, expected to be the body.
	 * 
	 */
	private Element getBodyElement()	{

	// Index 1 assumes the head comes before the body. Callers check the element name before using
	// it.
	return getDefaultRootElement().getElement(1);
	}
}
