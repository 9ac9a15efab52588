package jpdf.report.form;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.border.Border;

import jpdf.report.form.painter.Painter;

/**
 * A form panel whose components are placed at fixed bounds (in points),
 * over background painters (filled areas, lines, images) that are painted
 * before the components.
 */
public class FixedFormPanel extends FormPanel {

  private final ArrayList backgroundPainters = new ArrayList();

  /** Creates a fixed form panel without border. */
  public FixedFormPanel() {
    this(null);
  }

  /**
   * Creates a fixed form panel.
   * @param border the border (may be null).
   */
  public FixedFormPanel(Border border) {
    super(null, border);
  }

  /**
   * Adds a component at the given bounds.
   * @param component the component.
   * @param bounds the bounds of the component in this panel.
   */
  public void add(JComponent component, Rectangle bounds) {
    component.setBounds(bounds);
    super.add(component);
  }

  /**
   * Adds a filled area of the background.
   * @param fillColor the fill color.
   * @param area the area to fill.
   */
  public void addBackgroundFill(Color fillColor, Shape area) {
    addBackgroundPainter(new FillPainter(fillColor, area));
  }

  /**
   * Adds a painter of the background; the painters paint in the order they were added.
   * @param painter the painter.
   */
  public void addBackgroundPainter(Painter painter) {
    backgroundPainters.add(painter);
  }

  /**
   * Returns the preferred size: the size set, or else the size that holds all the components.
   */
  public Dimension getPreferredSize() {
    if (isPreferredSizeSet()) {
      return super.getPreferredSize();
    }
    Insets insets = getInsets();
    int width = 0;
    int height = 0;
    Component[] components = getComponents();
    for (int i = 0; i < components.length; i++) {
      Rectangle bounds = components[i].getBounds();
      width = Math.max(width, bounds.x + bounds.width);
      height = Math.max(height, bounds.y + bounds.height);
    }
    return new Dimension(width + insets.right, height + insets.bottom);
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);

    Graphics2D g2D = (Graphics2D) g.create();
    for (int i = 0; i < backgroundPainters.size(); i++) {
      ((Painter) backgroundPainters.get(i)).paint(g2D);
    }
    g2D.dispose();
  }

  /** Fills an area of the background. */
  private static class FillPainter implements Painter {
    private final Color color;
    private final Shape area;

    private FillPainter(Color color, Shape area) {
      this.color = color;
      this.area = area;
    }

    public void paint(Graphics2D g2D) {
      Color oldColor = g2D.getColor();
      g2D.setColor(color);
      g2D.fill(area);
      g2D.setColor(oldColor);
    }
  }
}
