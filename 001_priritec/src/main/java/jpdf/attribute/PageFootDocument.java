package jpdf.attribute;

import java.awt.Graphics2D;

import javax.swing.text.AbstractDocument;

import jpdf.manage.PrintParameterHolder;

/**
 * A page foot, painted at the bottom of the page, given as a text document
 * (e.g. a styled document edited in a text pane, see
 * TextDocumentSyntax.createDocument). The markers in the text ([-p-], [-n-],
 * [-d-], [-t-], [-T-], [-s-]) are replaced on each page.
 * <p>
 * To specify the page foot, create this print request attribute and add it to
 * your print request.
 */
public class PageFootDocument
    extends TextDocumentSyntax
    implements PageFooterAttribute {
  private static final long serialVersionUID = 210;

  /**
   * Creates a page foot of a copy of the specified document.
   *
   * @param document the document.
   */
  public PageFootDocument(AbstractDocument document) {
    super(document);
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
   * @return the name, which is "@page-foot-document".
   */
  public final String getName() {
    return "@page-foot-document";
  }

  public int getRequiredHeight(int availablePrintWidth,
                               PrintParameterHolder holder) {
    return PageComponentSyntax.computeHeight(
        PageHeadDocument.createView(getFormattedDocument(holder)),
        availablePrintWidth, 1f);
  }

  public int print(Graphics2D g2d, int availablePrintWidth, int x, int y,
                   PrintParameterHolder holder) {
    return PageComponentSyntax.paint(g2d,
        PageHeadDocument.createView(getFormattedDocument(holder)),
        availablePrintWidth, x, y, 1f, true);
  }

  protected TextDocumentSyntax createNewInstance(AbstractDocument document) {
    return new PageFootDocument(document);
  }
}
