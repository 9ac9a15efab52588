package jpdf.report.form;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * A narrow form panel that shows a text turned on its side, reading from
 * bottom to top (or from top to bottom).
 */
public class VerticalTextPanel extends JComponent {

  private final String text;
  private final boolean topToBottom;

  /**
   * @param text the text.
   * @param font the text font.
   * @param foreground the text color.
   * @param topToBottom true if the text reads from top to bottom, false from bottom to top.
   * @param border the border (may be null).
   * @param background the background color, or null for a transparent panel.
   */
  public VerticalTextPanel(String text, Font font, Color foreground, boolean topToBottom, Border border,
      Color background) {
    this.text = text;
    this.topToBottom = topToBottom;
    setFont(font);
    setForeground(foreground);
    if (border != null) {
      setBorder(border);
    }
    setOpaque(background != null);
    if (background != null) {
      setBackground(background);
    }
  }

  public Dimension getPreferredSize() {
    if (isPreferredSizeSet()) {
      return super.getPreferredSize();
    }
    FontMetrics metrics = getFontMetrics(getFont());
    Insets insets = getInsets();
    return new Dimension(metrics.getHeight() + insets.left + insets.right,
        metrics.stringWidth(text) + insets.top + insets.bottom);
  }

  protected void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D) g.create();
    if (isOpaque()) {
      g2.setColor(getBackground());
      g2.fillRect(0, 0, getWidth(), getHeight());
    }
    Insets insets = getInsets();
    g2.setFont(getFont());
    g2.setColor(getForeground());
    FontMetrics metrics = g2.getFontMetrics();
    int textWidth = metrics.stringWidth(text);
    int innerWidth = getWidth() - insets.left - insets.right;
    int innerHeight = getHeight() - insets.top - insets.bottom;
    int along = (innerHeight - textWidth) / 2;
    int across = (innerWidth - metrics.getHeight()) / 2 + metrics.getAscent();

    if (topToBottom) {
      g2.translate(insets.left + innerWidth, insets.top);
      g2.rotate(Math.PI / 2);
      g2.drawString(text, along,
          innerWidth - ((innerWidth - metrics.getHeight()) / 2 + metrics.getDescent()));
    } else {
      g2.translate(insets.left, insets.top + innerHeight);
      g2.rotate(-Math.PI / 2);
      g2.drawString(text, along, across);
    }
    g2.dispose();
  }
}
