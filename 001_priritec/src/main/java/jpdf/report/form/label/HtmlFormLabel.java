package jpdf.report.form.label;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.CellRendererPane;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * A form label that shows HTML text (the HTML tag is added when missing); its
 * contents can be painted at a scale, for example to print large text and
 * images at half size.
 */
public class HtmlFormLabel extends FormLabel {

  private float scaleFactor = 1.0f;
  private final JLabel scaledRenderer = new JLabel();
  private final CellRendererPane rendererPane = new CellRendererPane();

  public HtmlFormLabel(String html) {
    this(html, SwingConstants.LEFT);
  }

  public HtmlFormLabel(String html, int horizontalAlignment) {
    super(toHtml(html), horizontalAlignment);
    setVerticalAlignment(SwingConstants.TOP);
    add(rendererPane);
  }

  public HtmlFormLabel(String html, Font font) {
    this(html);
    setFont(font);
  }

  public HtmlFormLabel(String html, Border border) {
    this(html);
    setBorder(border);
  }

  public float getScaleFactor() {
    return scaleFactor;
  }

  public Dimension getPreferredSize() {
    Dimension size = super.getPreferredSize();
    if ((scaleFactor != 1.0f) && !isPreferredSizeSet()) {
      size.width = Math.round(size.width * scaleFactor);
      size.height = Math.round(size.height * scaleFactor);
    }
    return size;
  }

  /**
   * Sets the scale at which the label contents are painted.
   * @param scaleFactor the scale, 1 for the natural size.
   */
  public void setScaleFactor(float scaleFactor) {
    this.scaleFactor = scaleFactor;
    repaint();
  }

  public void setText(String text) {
    super.setText(toHtml(text));
  }

  protected void paintComponent(Graphics g) {
    if (scaleFactor == 1.0f) {
      super.paintComponent(g);
      return;
    }
    scaledRenderer.setText(getText());
    scaledRenderer.setIcon(getIcon());
    scaledRenderer.setFont(getFont());
    scaledRenderer.setForeground(getForeground());
    scaledRenderer.setHorizontalAlignment(getHorizontalAlignment());
    scaledRenderer.setVerticalAlignment(getVerticalAlignment());
    scaledRenderer.setIconTextGap(getIconTextGap());
    scaledRenderer.setOpaque(false);

    Graphics2D g2 = (Graphics2D) g.create();
    g2.scale(scaleFactor, scaleFactor);
    int width = Math.round(getWidth() / scaleFactor);
    int height = Math.round(getHeight() / scaleFactor);
    rendererPane.paintComponent(g2, scaledRenderer, this, 0, 0, width, height, true);
    g2.dispose();
  }

  private static String toHtml(String text) {
    if ((text == null) || text.regionMatches(true, 0, "<html", 0, 5)) {
      return text;
    }
    return "<HTML>" + text + "</HTML>";
  }
}
