package jpdf.attribute;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.io.Serializable;

import javax.swing.JComponent;

import jpdf.manage.PrintParameterHolder;
import jpdf.utility.PageDecorationPainter;
import jpdf.utility.PageDecorationUtility;

/**
 * Base class for page decoration attributes that paint a Swing component over
 * the width of the page. Before the component is measured or painted, the
 * markers of its texts are replaced (see replaceMarkers); afterwards they are
 * restored (see restoreMarkers). A subclass that is a PageFooterAttribute is
 * painted upward from the y position it is given.
 */
public abstract class PageComponentSyntax
    implements Serializable, CloneableValueAttribute, PageDecorationPainter {
  private static final long serialVersionUID = 210;
  /** Space between the component and the page frame, above and below. */
  private static final int PAD = 1;

  // FINAL INSTANCE DATA //
  /** The component painted on the page; rebuilt by readResolve. */
  protected final transient JComponent component;
  /** The scale factor of the component on the page. */
  protected final float scale;

  /**
   * Wraps the specified component, painted in its own size.
   *
   * @param component the component to paint.
   */
  protected PageComponentSyntax(JComponent component) {
    this(component, 1f);
  }

  /**
   * Wraps the specified component, painted scaled by the specified factor.
   *
   * @param component the component to paint.
   * @param scale     the scale factor, greater than 0.
   */
  protected PageComponentSyntax(JComponent component, float scale) {
    if (component == null) {
      throw new IllegalArgumentException("The Component must be specified.");
    }

    if (!(scale > 0f)) {
      throw new IllegalArgumentException("The Scale must be greater than 0.");
    }

    this.component = component;
    this.scale = scale;
  }

  public synchronized int getRequiredHeight(int availablePrintWidth,
                                            PrintParameterHolder holder) {
    if (holder != null) {
      replaceMarkers(holder);
    }

    try {
      return computeHeight(component, availablePrintWidth, scale);
    }
    finally {
      if (holder != null) {
        restoreMarkers();
      }
    }
  }

  public synchronized int print(Graphics2D g2d, int availablePrintWidth, int x,
                                int y, PrintParameterHolder holder) {
    if (holder != null) {
      replaceMarkers(holder);
    }

    try {
      return paint(g2d, component, availablePrintWidth, x, y, scale,
                   this instanceof PageFooterAttribute);
    }
    finally {
      if (holder != null) {
        restoreMarkers();
      }
    }
  }

  /**
   * Replaces the markers in the texts of the component by their values.
   *
   * @param holder the source for replacement.
   */
  protected abstract void replaceMarkers(PrintParameterHolder holder);

  /**
   * Restores the texts of the component changed by replaceMarkers.
   */
  protected abstract void restoreMarkers();

  /**
   * Lays the component out over the available width and returns the height
   * it occupies on the page.
   */
  static int computeHeight(JComponent component, int availableWidth, float scale) {
    int width = Math.max(1, (int) (availableWidth / scale));
    Dimension size = null;

    component.setSize(width, Short.MAX_VALUE);
    size = component.getPreferredSize();
    component.setSize(width, size.height);
    layoutTree(component);

    return (int) Math.ceil(size.height * scale) + 2 * PAD;
  }

  /**
   * Paints the component over the available width, downward from y or, if
   * upward, upward from y (the padding then lies above the component);
   * returns the height occupied.
   */
  static int paint(Graphics2D g2d, JComponent component, int availableWidth,
                   int x, int y, float scale, boolean upward) {
    int height = computeHeight(component, availableWidth, scale);
    Graphics2D g = (Graphics2D) g2d.create();

    try {
      g.translate(x + 2 * PageDecorationUtility.FRAME_OFFSET,
                  upward ? y - height + 2 * PAD : y + PAD);
      g.scale(scale, scale);
      g.clipRect(0, 0, component.getWidth(), component.getHeight());
      component.print(g);
    }
    finally {
      g.dispose();
    }

    return height;
  }

  private static void layoutTree(Component component) {
    if (component instanceof Container) {
      Container container = (Container) component;

      container.doLayout();

      for (int i = 0; i < container.getComponentCount(); i++) {
        layoutTree(container.getComponent(i));
      }
    }
  }
}
