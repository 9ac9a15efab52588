/*
 * Builds a toggle button copy for printing that takes the visible properties of a target toggle
 * button, widens its preferred size through AbstractPrintUI, and trims wide side insets.
 */
package priritec.gui.plaf.print;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JToggleButton;

import jpdf.printer.swing.SwingPropertyCopier;

/********************************************************************************************************************
 *
 * class PrintToggleButton2
 * <p>
 *
 *******************************************************************************************************************/
public class PrintToggleButton2 extends JToggleButton
{

  public PrintToggleButton2( JToggleButton targetToggleButton, Graphics g )
  {
    super();
    SwingPropertyCopier.copyButtonVisibleProperties( targetToggleButton, this );
    AbstractPrintUI.widenPreferredSize( targetToggleButton, this, 0 );
  }



  @Override
  public Insets getInsets()
  {
    // reduce wide left and right insets
    Insets retoure = super.getInsets();
    // Only insets above 4 lose 2 pixels, so a left inset of 6 becomes 4 while one of 4 stays 4.
    if ( retoure.left > 4 )
      retoure.left -= 2;
    if ( retoure.right > 4 )
      retoure.right -= 2;
    return retoure;
  }

}
