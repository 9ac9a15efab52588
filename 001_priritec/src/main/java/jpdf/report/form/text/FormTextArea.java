package jpdf.report.form.text;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextArea;
import javax.swing.border.Border;

/**
 * A block of plain text of a printed form, wrapped at word boundaries to the
 * width of its bounds.
 */
public class FormTextArea extends JTextArea {

  public FormTextArea(String text, Font font) {
    this(text, font, null, Color.BLACK);
  }

  public FormTextArea(String text, Font font, Border border) {
    this(text, font, border, Color.BLACK);
  }

  /**
   * @param text the text.
   * @param font the text font.
   * @param border the border (may be null for none).
   * @param foreground the text color (null for black).
   */
  public FormTextArea(String text, Font font, Border border, Color foreground) {
    super(text);
    setLineWrap(true);
    setWrapStyleWord(true);
    setEditable(false);
    setOpaque(false);
    if (font != null) {
      setFont(font);
    }
    setForeground((foreground != null) ? foreground : Color.BLACK);
    setBorder(border);
  }
}
