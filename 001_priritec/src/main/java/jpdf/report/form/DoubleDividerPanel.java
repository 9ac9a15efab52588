package jpdf.report.form;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import javax.swing.JComponent;

/**
 * A divider of a form made of two horizontal lines, one above the other,
 * each with its own thickness and color.
 */
public class DoubleDividerPanel extends JComponent {

  private final float firstLineWidth;
  private final float secondLineWidth;
  private final int lineGap;
  private final int sideInset;
  private Color firstLineColor = Color.BLACK;
  private Color secondLineColor = Color.BLACK;

  /**
   * @param firstLineWidth the thickness of the upper line.
   * @param secondLineWidth the thickness of the lower line.
   * @param lineGap the space between the two lines.
   * @param sideInset the space left free at both ends of the lines.
   */
  public DoubleDividerPanel(float firstLineWidth, float secondLineWidth, int lineGap, int sideInset) {
    this.firstLineWidth = firstLineWidth;
    this.secondLineWidth = secondLineWidth;
    this.lineGap = lineGap;
    this.sideInset = sideInset;
    setOpaque(false);
  }

  public Dimension getPreferredSize() {
    if (isPreferredSizeSet()) {
      return super.getPreferredSize();
    }
    int height = (int) Math.ceil(firstLineWidth + secondLineWidth) + lineGap;
    return new Dimension(2 * sideInset + 1, height);
  }

  public void setFirstLineColor(Color color) {
    firstLineColor = color;
  }

  public void setSecondLineColor(Color color) {
    secondLineColor = color;
  }

  protected void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D) g.create();
    float total = firstLineWidth + lineGap + secondLineWidth;
    float top = (getHeight() - total) / 2f;
    float x0 = sideInset;
    float x1 = getWidth() - sideInset;

    float y = top + firstLineWidth / 2f;
    g2.setColor(firstLineColor);
    g2.setStroke(new BasicStroke(firstLineWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
    g2.draw(new Line2D.Float(x0, y, x1, y));

    y = top + firstLineWidth + lineGap + secondLineWidth / 2f;
    g2.setColor(secondLineColor);
    g2.setStroke(new BasicStroke(secondLineWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
    g2.draw(new Line2D.Float(x0, y, x1, y));

    g2.dispose();
  }
}
