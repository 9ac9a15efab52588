package jpdf.report.form;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.border.Border;

import jpdf.report.form.text.HtmlFormEditorPane;

/**
 * A container of a printed form: its components are placed by a layout
 * manager, inside an optional border, over an optional background color.
 */
public class FormPanel extends JComponent {

  /**
   * Creates a transparent form panel without border.
   * @param layout the layout manager (may be null for absolute placement).
   */
  public FormPanel(LayoutManager layout) {
    this(layout, null, null);
  }

  /**
   * Creates a transparent form panel.
   * @param layout the layout manager (may be null for absolute placement).
   * @param border the border (may be null).
   */
  public FormPanel(LayoutManager layout, Border border) {
    this(layout, border, null);
  }

  /**
   * Creates a form panel.
   * @param layout the layout manager (may be null for absolute placement).
   * @param border the border (may be null).
   * @param background the background color, or null for a transparent panel.
   */
  public FormPanel(LayoutManager layout, Border border, Color background) {
    super();
    setLayout(layout);
    if (border != null) {
      setBorder(border);
    }
    if (background != null) {
      setBackground(background);
      setOpaque(true);
    } else {
      setOpaque(false);
    }
  }

  /**
   * Builds an HTML pane that shows the HTML page at the URL.
   * @param url the URL of the HTML page.
   * @param border the border of the pane (may be null).
   * @param font the font of the text that the HTML does not give a font to.
   * @return the HTML pane.
   */
  public static HtmlFormEditorPane buildHtmlEditorPane(URL url, Border border, Font font) {
    HtmlFormEditorPane pane = HtmlFormEditorPane.createInstance(url, font);
    if (border != null) {
      pane.setBorder(border);
    }
    return pane;
  }

  protected void paintComponent(Graphics g) {
    if (isOpaque() && (getBackground() != null)) {
      Color oldColor = g.getColor();
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
      g.setColor(oldColor);
    }
    super.paintComponent(g);
  }
}
