package priritec.gui.component.html;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.ImageView;

import priritec.system.constant.PlatformConstants;
import priritec.system.utility.ColorUtility;

/**
 * This class provides support for HTML content. It configures
 * synchronous loading of documents and image views.
 */
public class SynchronousHtmlPane extends JEditorPane
{
    /**
     * Editor of HTML documents.
     */
    private final SynchronousEditorKit editorKit = (SynchronousEditorKit) getEditorKit();

    /**
     * This factory provides synchronous view images.
     */
    private static class SynchronousViewFactory extends HTMLEditorKit.HTMLFactory
    {
        /**
         * Creates the synchronous view factory.
         */
        private SynchronousViewFactory()
        {
            super();
        }

        /**
         * Creates a view for document elements.
         * @param elem document element for which to create view
         */
        public View create(Element elem)
        {
            //create and store element view for specified element
            View baseView = super.create(elem);

            /* Image views always load synchronously.
             */
            if (baseView instanceof ImageView)
            { //obtain image view and set synchronous
              ((ImageView) baseView).setLoadsSynchronously(true);
            }

            return (baseView);
        }
    }

    /**
     * This editor kit provides support for HTML
     * content using synchronous images.
     */
    private static class SynchronousEditorKit extends HTMLEditorKit
    {
        /**
         * Document view factory.
         */
        private final SynchronousViewFactory viewFactory = new SynchronousViewFactory();

        /**
         * Size for all characters displayed.
         */
        private int fontSize = 4;

        private SynchronousEditorKit(int fontSize)
        {
            //store font size for later use
            setFontSize(fontSize);
        }

        /**
         * Creates a default HTML document with synchronous loading set.
         */
        public Document createDefaultDocument()
        {
            //obtain parent document (HTML content)
            HTMLDocument hDoc = ((HTMLDocument) super.createDefaultDocument());

            //load the document synchronously
            hDoc.setAsynchronousLoadPriority(-1);

            //apply the stored font size as base size
            hDoc.getStyleSheet().setBaseFontSize(getFontSize());

            return (hDoc);
        }

        /**
         * Obtains the synchronous view factory.
         */
        public ViewFactory getViewFactory()
        {
            return (viewFactory);
        }

        /**
         * Obtains the font size allowed with instance.
         * @return font size for all characters displayed
         */
        private int getFontSize()
        {
            return (this.fontSize);
        }

        /**
         * Sets the font size for the characters displayed.
         * Recommended accessor method for {@link #fontSize}.
         */
        private void setFontSize(int fontSize)
        {
            this.fontSize = fontSize;
        }

        /**
         * Instructs editor to use the specified font size
         * as base size of the documents it creates.
         */
        static void applyFontSize(SynchronousEditorKit editor, int num)
        {
            editor.setFontSize(num);
        }
    }

    /**
     * Creates a pane with default font size.
     */
    public SynchronousHtmlPane()
    {
        //use the default font size
        this(4);
    }

    /**
     * Creates a pane with given font size.
     */
    public SynchronousHtmlPane(int fontSize)
    {
        //set font size for newly created pane
        SynchronousEditorKit.applyFontSize(this.editorKit, fontSize);
        //and for the document the pane already holds
        ((HTMLDocument) getDocument()).getStyleSheet().setBaseFontSize(fontSize);
    }

    /**
     * Creates pane using default font size.
     * @param page the URL of the page
     * @exception IOException if the page cannot be found
     */
    public SynchronousHtmlPane(URL page) throws IOException
    {
        //use the default font size
        this(page, 4);
    }

    /**
     * Creates pane to render specified page using specified font size.
     * @param page the URL of the page
     * @exception IOException if the page cannot be found
     */
    public SynchronousHtmlPane(URL page, int fontSize) throws IOException
    {
        //creates new instance with given font size
        this(fontSize);
        //loads and renders page synchronously
        setPage(page);
    }

    /**
     * Creates pane using string content and default font size.
     * @param content string to bind to this editor
     */
    public SynchronousHtmlPane(String content)
    {
        //prepare string content of specified type for pane
        super("text/html", content);
        //use default editor kit font size
        SynchronousEditorKit.applyFontSize(this.editorKit, 4);
    }

    /**
     * Creates pane using string content and original font.
     * @param content string to bind to this editor
     * @param font original HTML component font (body)
     */
    public SynchronousHtmlPane(String content, Font font)
    {
        //prepare string content of specified type for pane
        this(content);
        //applies original font and body size to contents
        applyBodyFont(font);
    }

    /**
     * Creates pane using page content and original font.
     * @param page the URL of the page
     * @param font original HTML component font (body)
     * @exception IOException if the page cannot be found
     */
    public SynchronousHtmlPane(URL page, Font font) throws IOException
    {
        //prepare page content as content for pane
        this(page);
        //applies original font and body size to contents
        applyBodyFont(font);
    }

    /**
     * Customizes the content style with the desired rules.
     * @param rule valid CSS (content style sheet) rule
     */
    public void addStyleRule(String rule)
    {
        //obtain style rules of this document
        HTMLDocument hDoc = (HTMLDocument) getDocument();
        //apply specified rule to content style sheet
        hDoc.getStyleSheet().addRule(rule);
    }

    /**
     * Obtains a usable CSS (Cascading Style Sheet).
     * @param color color to use with CSS rule or statement
     * @return "COLOR: #ffffff;" as the red-green-blue value
     */
    public static String toCssColor(Color color)
    {
        //write like " COLOR: #ffffff; "
        String rgb = " COLOR: #" + ColorUtility.toHexString(color) + "; ";

        return (rgb);
    }

    /**
     * Obtains a usable CSS (Cascading Style Sheet).
     * @param font font to use as CSS rule or statement
     * @return string description of font (CSS style)
     */
    public static String toCssFont(Font font)
    {
        //create base buffer for holding Cascading Style Sheet
        StringBuffer cStyle = new StringBuffer(48);

        //apply font family to current style
        cStyle.append("FONT-FAMILY: " + font.getName() + "; ");
        //apply size in points to current style
        cStyle.append("FONT-SIZE: " + font.getSize() + "pt; ");

        //default attributes are plain
        if (font.isBold())
            cStyle.append("FONT-WEIGHT: bold; ");
        if (font.isItalic())
            cStyle.append("FONT-STYLE: italic; ");

        return (cStyle.toString());
    }

    /**
     * Obtains a usable CSS (Cascading Style Sheet).
     * @param type tag type to use with CSS rule
     * @param font font to use as CSS rule or statement
     * @return string description of font (CSS rule)
     */
    public static String toCssRule(String type, Font font)
    {
        //create base buffer for holding Cascading Style Sheet
        StringBuffer cStyle = new StringBuffer(48);

        //apply font family to current style
        cStyle.append(type + " {FONT-FAMILY: " + font.getName() + "; ");
        //apply size in points to current style
        cStyle.append("FONT-SIZE: " + font.getSize() + "pt; ");

        //default attributes are plain
        if (font.isBold())
            cStyle.append("FONT-WEIGHT: bold; ");
        if (font.isItalic())
            cStyle.append("FONT-STYLE: italic; ");

        //terminate rule definition
        cStyle.append("}");

        return (cStyle.toString());
    }

    /**
     * Obtains the currently installed custom
     * editor kit to handle the specified type.
     * @param type string type to handle
     * <p>
     * INCLUDES ONLY "text/html" CONTENT TYPE!!!
     * <p>
     */
    public EditorKit getEditorKitForContentType(String type)
    {
        //check if requestor wanted support for HTML
        if (!type.equals("text/html"))
        { //inform caller that content-type is invalid
          String info = "This class is customized" + " to HTML content." +
                "\nInvalid Content Type: " + type;
           throw (new IllegalArgumentException(info));
        }

        EditorKit kit = this.editorKit;

        return (kit);
    }

    /**
     * Creates a custom HTML editor kit.
     */
    protected EditorKit createDefaultEditorKit()
    {
        return (new SynchronousEditorKit(4));
    }

    /**
     * Configures the HTML component using the
     * specified font (if any) for the body.
     */
    private void applyBodyFont(Font font)
    {
        //apply the font to the component and the body
        if (font != null)
        { //attempt to cleanly apply entire body's font
          setFont(font);
          addStyleRule(toCssRule("BODY", font));
        }

        //request system to honor display properties if available
        if (!PlatformConstants.isJava14)
            putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);
    }
}
