package priritec.gui.plaf.print;

import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicLabelUI;

/********************************************************************************************************************
 *
 * class PrintLabelUI
 * <p>
 *
 *******************************************************************************************************************/
class PrintLabelUI extends BasicLabelUI
{
  
  PrintLabelUI()
  {
    super();
  }



  @Override
  protected String layoutCL( final JLabel label, final FontMetrics fontMetrics, final String text, final Icon icon, final Rectangle viewR, final Rectangle iconR, final Rectangle textR )
  {
    return SwingUtilities.layoutCompoundLabel( label, label.getFontMetrics( label.getFont() ),
                                               text, icon, label.getVerticalAlignment(), label.getHorizontalAlignment(),
                                               label.getVerticalTextPosition(),
                                               label.getHorizontalTextPosition(),
                                               viewR,
                                               iconR,
                                               textR,
                                               label.getIconTextGap() );
  }
  
}
