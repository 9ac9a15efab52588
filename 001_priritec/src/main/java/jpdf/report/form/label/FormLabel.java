package jpdf.report.form.label;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * A label of a printed form: transparent, black text (unless told otherwise),
 * in the font given or else the default form label font.
 */
public class FormLabel extends JLabel {

  private static Font defaultFont = null;

  private int extraPreferredWidth = 0;

  /**
   * Sets the font of the form labels created without a font.
   * @param font the default font (null for the look and feel font).
   */
  public static void setDefaultFont(Font font) {
    defaultFont = font;
  }

  /** @return the font of the form labels created without a font, or null. */
  public static Font getDefaultFont() {
    return defaultFont;
  }

  public FormLabel(String text) {
    this(text, (Font) null, null, SwingConstants.LEFT);
  }

  public FormLabel(String text, int horizontalAlignment) {
    this(text, (Font) null, null, horizontalAlignment);
  }

  public FormLabel(String text, Font font) {
    this(text, font, null, SwingConstants.LEFT);
  }

  public FormLabel(String text, Font font, int horizontalAlignment) {
    this(text, font, null, horizontalAlignment);
  }

  /**
   * @param text the label text.
   * @param font the font (null for the default form label font).
   * @param foreground the text color (null for black).
   * @param horizontalAlignment the text alignment (SwingConstants).
   */
  public FormLabel(String text, Font font, Color foreground, int horizontalAlignment) {
    super(text, horizontalAlignment);
    Font labelFont = (font != null) ? font : defaultFont;
    if (labelFont != null) {
      setFont(labelFont);
    }
    setForeground((foreground != null) ? foreground : Color.BLACK);
    setOpaque(false);
  }

  public FormLabel(String text, Border border, Font font) {
    this(text, font);
    setBorder(border);
  }

  /**
   * @param text the label text.
   * @param border the border.
   * @param background the background color (the label is opaque).
   * @param font the font.
   */
  public FormLabel(String text, Border border, Color background, Font font) {
    this(text, border, font);
    setBackground(background);
    setOpaque(background != null);
  }

  public FormLabel(String text, Icon icon) {
    this(text);
    setIcon(icon);
  }

  public FormLabel(Icon icon) {
    this(null, icon);
  }

  /**
   * Adds space to the preferred width of the label.
   * @param extraWidth the added width.
   */
  public void addToPreferredWidth(int extraWidth) {
    extraPreferredWidth += extraWidth;
  }

  public Dimension getPreferredSize() {
    Dimension size = super.getPreferredSize();
    if (!isPreferredSizeSet()) {
      size.width += extraPreferredWidth;
    }
    return size;
  }
}
