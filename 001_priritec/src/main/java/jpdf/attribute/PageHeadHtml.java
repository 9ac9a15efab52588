package jpdf.attribute;

import javax.print.attribute.Attribute;
import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.ImageView;

import jpdf.manage.PrintParameterHolder;

/**
 * A page head given as HTML text. The markers in the text ([-p-], [-n-],
 * [-d-], [-t-], [-T-], [-s-]) are replaced on each page. The HTML can be
 * scaled, e.g. by 0.5 to print large fonts and images at half their size.
 * <p>
 * To specify the page head, create this print request attribute and add it to
 * your print request.
 */
public class PageHeadHtml
    extends PageComponentSyntax
    implements PageHeaderAttribute {
  private static final long serialVersionUID = 210;

  // FINAL INSTANCE DATA //
  private final String html;
  private transient String shownText;

  /**
   * Creates a page head of the specified HTML text, printed in its own size.
   *
   * @param html the HTML text.
   */
  public PageHeadHtml(String html) {
    this(html, 1f);
  }

  /**
   * Creates a page head of the specified HTML text, printed scaled.
   *
   * @param html  the HTML text.
   * @param scale the scale factor, greater than 0.
   */
  public PageHeadHtml(String html, float scale) {
    super(createHtmlPane(html), scale);

    this.html = html;
    this.shownText = html;
  }

  /**
   * Clones this attribute.
   *
   * @return a clone of this attribute.
   */
  public Attribute cloneAttribute() {
    return new PageHeadHtml(html, scale);
  }

  public boolean equals(Object object) {
    return (object instanceof PageHeadHtml)
        && ((PageHeadHtml) object).html.equals(html)
        && (((PageHeadHtml) object).scale == scale);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return PageHeaderAttribute.class.
   */
  public final Class getCategory() {
    return PageHeaderAttribute.class;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@page-head-html".
   */
  public final String getName() {
    return "@page-head-html";
  }

  public int hashCode() {
    return html.hashCode();
  }

  public String toString() {
    return html;
  }

  /**
   * Puts the HTML text with its markers replaced into the component.
   *
   * @param holder the source for replacement.
   */
  protected void replaceMarkers(PrintParameterHolder holder) {
    shownText = showText((JEditorPane) component, shownText,
                         holder.replaceMarkers(html));
  }

  /**
   * Does nothing; the text is replaced anew on each use.
   */
  protected void restoreMarkers() {
  }

  /**
   * Creates the component that renders the HTML text; its images are loaded
   * before it is painted.
   */
  static JEditorPane createHtmlPane(String html) {
    JEditorPane pane = null;

    if (html == null) {
      throw new IllegalArgumentException("The HTML text must be specified.");
    }

    pane = new JEditorPane();
    pane.setEditorKit(new HTMLEditorKit() {
      private final ViewFactory factory = new HTMLFactory() {
        public View create(Element element) {
          View view = super.create(element);

          if (view instanceof ImageView) {
            ((ImageView) view).setLoadsSynchronously(true);
          }

          return view;
        }
      };

      public ViewFactory getViewFactory() {
        return factory;
      }
    });
    pane.setEditable(false);
    pane.setOpaque(false);
    pane.setBorder(BorderFactory.createEmptyBorder());
    pane.setText(html);

    return pane;
  }

  /**
   * Sets the text of the pane if it differs from the text shown; returns the
   * text now shown.
   */
  static String showText(JEditorPane pane, String shownText, String text) {
    if (!text.equals(shownText)) {
      pane.setText(text);
    }

    return text;
  }

  private Object readResolve() {
    return new PageHeadHtml(html, scale);
  }
}
