package priritec.gui.component.html;

import java.awt.Color;
import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Class provides a convenient method of using URL links.
 */
public abstract class LinkHighlighter implements HyperlinkListener
{
    /**
     * Style for highlighting hovered URL element.
     */
    private static final SimpleAttributeSet hoverStyle = new SimpleAttributeSet();

    /**
     * Style for highlighting regular URL element.
     */
    private static final SimpleAttributeSet linkStyle = new SimpleAttributeSet();

    //configure link highlights
    static
    {
        //setup red for "hover" links (clickable)
        StyleConstants.setForeground(hoverStyle, Color.RED);
        //setup blue for regular links (clickable)
        StyleConstants.setForeground(linkStyle, Color.BLUE);
    }

    /**
     * Handles URL links for the host component.
     * @param event the hyperlink action event
     */
    public void hyperlinkUpdate(HyperlinkEvent event)
    {
        //document of the link element
        DefaultStyledDocument doc = null;
        //store hyperlink event type for later use
        HyperlinkEvent.EventType type = event.getEventType();

        //stores link document element offsets
        int sOff = 0, eOff = 0;
        //obtain hovering source web page view
        AbstractDocument.AbstractElement sElem = (AbstractDocument.AbstractElement) event.getSourceElement();

        /* If "pressed", execute web page navigation.
         * Else, highlight potential links accordingly.
         */
        if (type == HyperlinkEvent.EventType.ACTIVATED)
            openLink(event.getURL());
        else //highlight link as indicated by hovering
        { //obtain selected link document and its offsets
          // The cast works for HTML panes because HTMLDocument extends DefaultStyledDocument.
          // ENTERED paints red, EXITED paints blue, and ACTIVATED leaves the color unchanged.
          doc = ((DefaultStyledDocument) sElem.getDocument());
          // Attributes are merged rather than replaced, so the link's other character attributes
          // survive the color change.
          sOff = sElem.getStartOffset(); eOff = sElem.getEndOffset();
          //refresh link (web page view) style (no replace)

          doc.setCharacterAttributes(sOff, eOff - sOff + 1,
            type == HyperlinkEvent.EventType.ENTERED ?
            hoverStyle : linkStyle, false);
        }
    }

    /**
     * Attempts to go to a linked HTML resource.
     * @param url the URL address of the document
     */
    protected abstract void openLink(URL url);
}
