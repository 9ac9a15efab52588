package priritec.gui.plaf.print;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;

/**
 * list cell renderer that always answers with the font metrics
 * of the label's font on the print graphics.
 */
public class PrintListCellRenderer extends DefaultListCellRenderer {

  private final FontMetrics fontMetrics;

  public PrintListCellRenderer(final JLabel label, final Graphics g) {
    // Metrics are taken once, for the label's font on the print graphics. getFontMetrics ignores
    // its argument.
    fontMetrics = g.getFontMetrics(label.getFont());
  }

  // see class
  public FontMetrics getFontMetrics(final Font font) {
    return fontMetrics;
  }

  // keeps the print label UI when the UI is updated
  public void updateUI() {
    // Runs from the superclass constructor before fontMetrics is set, so it must not use this
    // class's fields.
    setUI(new PrintLabelUi(null));
  }

}
