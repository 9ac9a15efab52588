package priritec.gui.plaf.print;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JButton;

import jpdf.printer.swing.SwingPropertyCopier;

/********************************************************************************************************************
 *
 * class PrintButton2
 * <p>
 *
 *******************************************************************************************************************/
public class PrintButton2 extends JButton
{
  /***************************************************************************************************************
   * font metrics are taken from the given graphics instance
   *
   * @param targetButton
   * @param g
   */
  public PrintButton2( JButton targetButton, Graphics g )
  {
    // Assigned first, so any getFontMetrics call made while the properties are copied already
    // returns the print metrics.
    metrics = g.getFontMetrics( targetButton.getFont() );
    SwingPropertyCopier.copyButtonVisibleProperties( targetButton, this );
  }



  private final FontMetrics metrics;



  /**
   * Ignores the requested font: every font is measured with the metrics of the font the target
   * button had.
   */
  @Override
  public FontMetrics getFontMetrics( Font font )
  {
    // always the metrics of the print graphics
    return metrics;
  }

}
