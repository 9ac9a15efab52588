package jpdf.attribute;

import javax.print.attribute.Attribute;
import javax.swing.JEditorPane;

import jpdf.manage.PrintParameterHolder;

/**
 * A page foot given as HTML text, painted at the bottom of the page. The
 * markers in the text ([-p-], [-n-], [-d-], [-t-], [-T-], [-s-]) are replaced
 * on each page.
 * <p>
 * To specify the page foot, create this print request attribute and add it to
 * your print request.
 */
public class PageFootHtml
    extends PageComponentSyntax
    implements PageFooterAttribute {
  private static final long serialVersionUID = 210;

  // FINAL INSTANCE DATA //
  private final String html;
  private transient String shownText;

  /**
   * Creates a page foot of the specified HTML text.
   *
   * @param html the HTML text.
   */
  public PageFootHtml(String html) {
    super(PageHeadHtml.createHtmlPane(html));

    this.html = html;
    this.shownText = html;
  }

  /**
   * Clones this attribute.
   *
   * @return a clone of this attribute.
   */
  public Attribute cloneAttribute() {
    return new PageFootHtml(html);
  }

  public boolean equals(Object object) {
    return (object instanceof PageFootHtml)
        && ((PageFootHtml) object).html.equals(html);
  }

  /**
   * Gets the printing attribute class which is to be used as the "category" for
   * this printing attribute value.
   *
   * @return PageFooterAttribute.class.
   */
  public final Class getCategory() {
    return PageFooterAttribute.class;
  }

  /**
   * Return the name of this printing attribute.
   *
   * @return the name, which is "@page-foot-html".
   */
  public final String getName() {
    return "@page-foot-html";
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
    shownText = PageHeadHtml.showText((JEditorPane) component, shownText,
                         holder.replaceMarkers(html));
  }

  /**
   * Does nothing; the text is replaced anew on each use.
   */
  protected void restoreMarkers() {
  }

  private Object readResolve() {
    return new PageFootHtml(html);
  }
}
