package priritec.gui.plaf.print;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JLabel;

import jpdf.printer.swing.SwingPropertyCopier;

/********************************************************************************************************************
 *
 * class PrintLabel2
 * <p>
 *
 *******************************************************************************************************************/
public class PrintLabel2 extends JLabel
{

  /**
   * Stays null while the JLabel constructor runs, because final fields are assigned only after the
   * super constructor returns.
   */
  private final FontMetrics metrics;



  /***************************************************************************************************************
   * copy the visible properties of the target label to our swing component,
   * font metrics are taken from the given graphics instance
   *
   * @param targetLabel
   * @param g
   */
  public PrintLabel2( JLabel targetLabel, Graphics g )
  {
    metrics = g.getFontMetrics( targetLabel.getFont() );
    SwingPropertyCopier.copyLabelVisibleProperties( targetLabel, this );
  }



  @Override
  public FontMetrics getFontMetrics( Font font )
  {
    // return the metrics of the print graphics once they are known
    if ( metrics == null )
      return super.getFontMetrics( font );
    return metrics;
  }



  @Override
  public void updateUI()
  {
    // Called by the JLabel constructor as well, so this label always has PrintLabelUi, whatever
    // the installed look and feel.
    setUI( new PrintLabelUi() );
  }

}
