package jpdf.attribute;

import java.awt.Graphics2D;
import java.io.Serializable;

import javax.print.attribute.Attribute;

import jpdf.manage.PrintParameterHolder;

/**
 * A page head that prints one page head on the first page and another on the
 * pages 2 to last. When a page is split in width over several pages, all pages
 * of the first row count as the first page.
 * <p>
 * To specify the page head, create this print request attribute and add it to
 * your print request.
 */
public class PageHeadFirst2Last
    implements PageHeaderAttribute, CloneableValueAttribute, Serializable {
  private static final long serialVersionUID = 210;

  // FINAL INSTANCE DATA //
  private final PageHeaderAttribute first;
  private final PageHeaderAttribute others;

  /**
   * Creates a page head of the two specified page heads.
   *
   * @param first  the page head of the first page.
   * @param others the page head of the pages 2 to last.
   */
  public PageHeadFirst2Last(PageHeaderAttribute first, PageHeaderAttribute others) {
    if ((first == null) || (others == null)) {
      throw new IllegalArgumentException("Both Page Heads must be specified.");
    }

    this.first = first;
    this.others = others;
  }

  /**
   * Clones this attribute and its page heads.
   *
   * @return a clone of this attribute.
   */
  public Attribute cloneAttribute() {
    return new PageHeadFirst2Last(PageHeadTwin.cloneHead(first),
                                  PageHeadTwin.cloneHead(others));
  }

  public boolean equals(Object object) {
    return (object instanceof PageHeadFirst2Last)
        && ((PageHeadFirst2Last) object).first.equals(first)
        && ((PageHeadFirst2Last) object).others.equals(others);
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
   * @return the name, which is "@page-head-first-2-last".
   */
  public final String getName() {
    return "@page-head-first-2-last";
  }

  public int getRequiredHeight(int availablePrintWidth,
                               PrintParameterHolder holder) {
    return getHead(holder).getRequiredHeight(availablePrintWidth, holder);
  }

  public int hashCode() {
    return first.hashCode() ^ others.hashCode();
  }

  public int print(Graphics2D g2d, int availablePrintWidth, int x, int y,
                   PrintParameterHolder holder) {
    return getHead(holder).print(g2d, availablePrintWidth, x, y, holder);
  }

  public String toString() {
    return "[" + first + " / " + others + "]";
  }

  /**
   * Returns the page head of the page given by the holder.
   */
  private PageHeaderAttribute getHead(PrintParameterHolder holder) {
    if (holder == null) {
      return first;
    }

    return ((holder.pageNo - 1) / Math.max(1, holder.pageGridWidth) == 0)
        ? first : others;
  }
}
