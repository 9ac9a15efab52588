package jpdf.attribute;

import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.text.AbstractDocument;
import javax.swing.text.StyledDocument;

import jpdf.manage.PrintParameterHolder;

/**
 * A page head given as a text document (e.g. a styled document edited in a
 * text pane, see TextDocumentSyntax.createDocument). The markers in the text
 * ([-p-], [-n-], [-d-], [-t-], [-T-], [-s-]) are replaced on each page.
 * <p>
 * To specify the page head, create this print request attribute and add it to
 * your print request.
 */
public class PageHeadDocument
    extends TextDocumentSyntax
    implements PageHeaderAttribute {
  private static final long serialVersionUID = 210;

  /**
   * Creates a page head of a copy of the specified document.
   *
   * @param document the document.
   */
  public PageHeadDocument(AbstractDocument document) {
    super(document);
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
   * @return the name, which is "@page-head-document".
   */
  public final String getName() {
    return "@page-head-document";
  }

  public int getRequiredHeight(int availablePrintWidth,
                               PrintParameterHolder holder) {
    return PageComponentSyntax.computeHeight(
        createView(getFormattedDocument(holder)), availablePrintWidth, 1f);
  }

  public int print(Graphics2D g2d, int availablePrintWidth, int x, int y,
                   PrintParameterHolder holder) {
    return PageComponentSyntax.paint(g2d,
        createView(getFormattedDocument(holder)), availablePrintWidth, x, y, 1f,
        false);
  }

  protected TextDocumentSyntax createNewInstance(AbstractDocument document) {
    return new PageHeadDocument(document);
  }

  /**
   * Creates the component that renders the document: a text pane for a styled
   * document, otherwise a wrapping text area.
   */
  static JComponent createView(AbstractDocument document) {
    JComponent view = null;

    if (document instanceof StyledDocument) {
      view = new JTextPane((StyledDocument) document);
    }
    else {
      JTextArea area = new JTextArea(document);

      area.setLineWrap(true);
      area.setWrapStyleWord(true);
      view = area;
    }

    view.setOpaque(false);
    view.setBorder(BorderFactory.createEmptyBorder());

    return view;
  }
}
