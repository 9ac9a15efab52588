/*
 * Creates a print label that carries the visible properties copied from a live JLabel.
 */
package priritec.gui.plaf.print;

import java.awt.Graphics;

import javax.swing.JLabel;

import jpdf.printer.swing.PrintLabel;
import jpdf.printer.swing.SwingPropertyCopier;

/**
 * Print version of a JLabel
 */
public class PrintLabelWrapper extends PrintLabel {

  public PrintLabelWrapper(JLabel label, Graphics g) {
    SwingPropertyCopier.copyLabelVisibleProperties(label, this);
  }
}
