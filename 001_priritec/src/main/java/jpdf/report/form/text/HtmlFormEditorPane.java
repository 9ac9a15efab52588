package jpdf.report.form.text;

import java.awt.Dimension;
import java.awt.Font;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.border.Border;
import javax.swing.text.BadLocationException;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * A block of HTML text of a printed form, wrapped to the width of its bounds.
 * The text is laid out in the given font wherever the HTML gives no font.
 */
public class HtmlFormEditorPane extends JEditorPane {

  /**
   * @param html the HTML text.
   * @param font the default font.
   */
  public HtmlFormEditorPane(String html, Font font) {
    this(html, font, null);
  }

  /**
   * @param html the HTML text.
   * @param font the default font.
   * @param border the border (may be null for none).
   */
  public HtmlFormEditorPane(String html, Font font, Border border) {
    this(font, border);
    setText(html);
  }

  private HtmlFormEditorPane(Font font, Border border) {
    super();
    setContentType("text/html");
    putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
    setEditable(false);
    setOpaque(false);
    if (font != null) {
      setFont(font);
    }
    setBorder(border);
  }

  /**
   * Creates a pane of HTML text.
   * @param html the HTML text.
   * @param font the default font.
   * @return the pane.
   */
  public static HtmlFormEditorPane createInstance(String html, Font font) {
    return new HtmlFormEditorPane(html, font);
  }

  /**
   * Creates a pane of the HTML page at the URL; the page is read at once,
   * and its relative links (such as images) are resolved against the URL.
   * @param url the URL of the HTML page.
   * @param font the default font.
   * @return the pane.
   */
  public static HtmlFormEditorPane createInstance(URL url, Font font) {
    HtmlFormEditorPane pane = new HtmlFormEditorPane(font, null);
    HTMLEditorKit kit = (HTMLEditorKit) pane.getEditorKit();
    HTMLDocument document = (HTMLDocument) kit.createDefaultDocument();
    document.setBase(url);
    document.putProperty("IgnoreCharsetDirective", Boolean.TRUE);

    Reader reader = null;
    try {
      reader = new InputStreamReader(url.openStream(), "UTF-8");
      kit.read(reader, document, 0);
    } catch (IOException e) {
      throw new IllegalArgumentException("The HTML page cannot be read: " + url, e);
    } catch (BadLocationException e) {
      throw new IllegalStateException(e.toString(), e);
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException e) {
        }
      }
    }
    pane.setDocument(document);
    return pane;
  }

  /**
   * Sizes the pane to the given width and the height its text needs at
   * that width.
   * @param width the width.
   * @return the height.
   */
  public int sizeToWidth(int width) {
    setSize(width, 10000);
    int height = getPreferredSize().height;
    setSize(width, height);
    return height;
  }
}
