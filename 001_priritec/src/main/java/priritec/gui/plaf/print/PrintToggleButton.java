/*
 * Copies a toggle button's visible properties for printing and fixes its font metrics to those of
 * the live button's font on the given Graphics.
 */
package priritec.gui.plaf.print;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JToggleButton;

import jpdf.printer.swing.SwingPropertyCopier;

/**
 * Wrapper for JToggleButton
 */
public class PrintToggleButton extends JToggleButton {
  private final FontMetrics fontMetrics;

  public PrintToggleButton(JToggleButton button, Graphics g) {
    fontMetrics = g.getFontMetrics(button.getFont());
    SwingPropertyCopier.copyButtonVisibleProperties(button, this);
  }

   /**
    * Whatever font is passed in, the metrics taken in the constructor are returned.
    */
   public FontMetrics getFontMetrics(Font font) {
     return fontMetrics;
   }

}
