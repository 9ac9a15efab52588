/*
 * Supplies Ocean-coloured radio button icons for printing. printRadioButton lets the superclass
 * prepare the button to print and then, where the button has no plain icon or no selected icon,
 * installs a RadioButtonIcon or a SelectedRadioButtonIcon. Both icons paint the same outlined,
 * filled circle from the shared colour constants, and the selected one adds a dark dot in its
 * centre. A new icon object is made for each button that lacks one.
 */
package priritec.gui.plaf.print;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.JRadioButton;

/********************************************************************************************************************
 *
 * class OceanPrintRadioButtonUI
 * <p>
 * The Ocean (Metal) variant of the radio button print UI; PrintRadioButtonUi is the Motif variant.
 *
 *******************************************************************************************************************/
public class OceanPrintRadioButtonUI extends PrintTreeTableUi
{  

  public static final Color outlineColor = new Color( 0x7a8a99 );
  public static final Color fillColor    = new Color( 0xE8EFF7 );
  public static final Color dotColor     = new Color( 0x333333 );



  /*****************************************************************************************************************
   *
   */
  private static class RadioButtonIcon implements Icon
  {

    /**
     * size is both the diameter passed to fillOval and drawOval and the reported icon width and
     * height; offset moves the circle one pixel right but not down.
     */
    protected final int size   = 10;
    protected final int offset = 1;



    private RadioButtonIcon()
    {
      super();
    }



    @Override
    public void paintIcon( Component c, Graphics g, final int currentX, final int currentY )
    {
      paintCircle( g, currentX, currentY );
    }



    @Override
    public int getIconWidth()
    {
      return size;
    }



    @Override
    public int getIconHeight()
    {
      return size;
    }



    protected void paintCircle( Graphics g, final int currentX, final int currentY )
    {
      g.setColor( fillColor );
      g.fillOval( currentX + offset, currentY, size, size );
      g.setColor( outlineColor );
      g.drawOval( currentX + offset, currentY, size, size );
    }

  }



  /*****************************************************************************************************************
   *
   */
  private static class SelectedRadioButtonIcon extends RadioButtonIcon
  {

    private SelectedRadioButtonIcon()
    {
      super();
    }



    @Override
    public void paintIcon( final Component c, final Graphics g, final int currentX, final int currentY )
    {
      int   dotSize;

      paintCircle( g, currentX, currentY );
      // With size 10 the circle spans currentX+1 to currentX+11 and currentY to currentY+10, so
      // its centre is (currentX+6, currentY+5); the 6-pixel dot starts at (currentX+3,
      // currentY+2), which puts its centre on the same point.
      dotSize = size - 4;
      g.setColor( dotColor );
      g.fillOval( currentX + offset + 2, currentY + 2, dotSize, dotSize );
    }

  }



  protected JRadioButton printRadioButton( JRadioButton targetRadioButton, Graphics2D g )
  {
    JRadioButton resultRadioButton = super.printRadioButton( targetRadioButton, g );

    // fall back to own icons where none are set
    if ( resultRadioButton.getIcon() == null )
      resultRadioButton.setIcon( new RadioButtonIcon() );
    if ( resultRadioButton.getSelectedIcon() == null )
      resultRadioButton.setSelectedIcon( new SelectedRadioButtonIcon() );

    return resultRadioButton;
  }

}
