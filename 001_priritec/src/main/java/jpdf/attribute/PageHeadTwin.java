package jpdf.attribute;

import java.awt.Graphics2D;
import java.io.Serializable;

import javax.print.attribute.Attribute;

import jpdf.manage.PrintParameterHolder;

/**
 * A page head made of two page heads printed one below the other, e.g. a
 * banner above a title line.
 * <p>
 * To specify the page head, create this print request attribute and add it to
 * your print request.
 */
public class PageHeadTwin
    implements PageHeaderAttribute, CloneableValueAttribute, Serializable {
  private static final long serialVersionUID = 210;

  // FINAL INSTANCE DATA //
  private final PageHeaderAttribute top;
  private final PageHeaderAttribute bottom;

  /**
   * Creates a page head of the two specified page heads.
   *
   * @param top    the page head printed first.
   * @param bottom the page head printed below the first.
   */
  public PageHeadTwin(PageHeaderAttribute top, PageHeaderAttribute bottom) {
    if ((top == null) || (bottom == null)) {
      throw new IllegalArgumentException("Both Page Heads must be specified.");
    }

    this.top = top;
    this.bottom = bottom;
  }

  /**
   * Clones this attribute and its page heads.
   *
   * @return a clone of this attribute.
   */
  public Attribute cloneAttribute() {
    return new PageHeadTwin(cloneHead(top), cloneHead(bottom));
  }

  public boolean equals(Object object) {
    return (object instanceof PageHeadTwin)
        && ((PageHeadTwin) object).top.equals(top)
        && ((PageHeadTwin) object).bottom.equals(bottom);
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
   * @return the name, which is "@page-head-twin".
   */
  public final String getName() {
    return "@page-head-twin";
  }

  public int getRequiredHeight(int availablePrintWidth,
                               PrintParameterHolder holder) {
    return top.getRequiredHeight(availablePrintWidth, holder)
        + bottom.getRequiredHeight(availablePrintWidth, holder);
  }

  public int hashCode() {
    return top.hashCode() ^ bottom.hashCode();
  }

  public int print(Graphics2D g2d, int availablePrintWidth, int x, int y,
                   PrintParameterHolder holder) {
    int height = top.print(g2d, availablePrintWidth, x, y, holder);

    return height + bottom.print(g2d, availablePrintWidth, x, y + height, holder);
  }

  public String toString() {
    return "[" + top + " / " + bottom + "]";
  }

  /**
   * Returns a clone of the specified page head if it has a mutable value,
   * otherwise the page head itself.
   */
  static PageHeaderAttribute cloneHead(PageHeaderAttribute head) {
    return (head instanceof CloneableValueAttribute)
        ? (PageHeaderAttribute) ((CloneableValueAttribute) head).cloneAttribute()
        : head;
  }
}
