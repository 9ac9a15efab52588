/*
 * Builds a print copy of a live JCheckBox from its visible properties and widened preferred size,
 * trimming two pixels from horizontal insets of at least four.
 */
package priritec.gui.plaf.print;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JCheckBox;

import jpdf.printer.swing.SwingPropertyCopier;

/**
 * JCheckBox copy used for printing, with slightly reduced horizontal insets
 */
public class PrintCheckBox extends JCheckBox {

  public PrintCheckBox(JCheckBox button, Graphics g) {
    SwingPropertyCopier.copyCheckBoxVisibleProperties(button, this);
    AbstractPrintUI.widenPreferredSize(button, this, 0);
  }

  @Override
  public Insets getInsets() {
    Insets insets = super.getInsets();

    // Unlike PrintButton the test includes 4, so an inset of 4 becomes 2 and one of 3 stays 3.
    if(insets.left >= 4) insets.left -= 2;
    if(insets.right >= 4) insets.right -= 2;

    return insets;
  }

}
