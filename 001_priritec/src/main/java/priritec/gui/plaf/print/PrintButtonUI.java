package priritec.gui.plaf.print;

import com.sun.java.swing.plaf.windows.WindowsButtonUI;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicButtonUI;

/********************************************************************************************************************
 *
 * class PrintButtonUI
 * <p>
 *
 *******************************************************************************************************************/
class PrintButtonUI extends WindowsButtonUI
{

  /**
   * Shared instance; the constructor is private, so this is the only PrintButtonUI.
   */
  static final PrintButtonUI  INSTANCE       = new PrintButtonUI();
  static final Color          focusBorder    = new Color( 0x003c73 ),
                              disabledBorder = new Color( 0xcec7bd ),
                              pressedBorder  = new Color( 0x7b9aad ),
                              highlightFill  = new Color( 0xf7f7ef ),
                              shadowLine     = new Color( 0xd6d3c6 ),
                              midLine        = new Color( 0xdedbd6 ),
                              lowerLine      = new Color( 0xe4e0dc ),
                              upperLine      = new Color( 0xebe7e1 ),
                              innerLine      = new Color( 0xf0f3ef ),
                              selectedFill   = new Color( 0xe7e3de );



  private PrintButtonUI()
  {
    super();
  }



  /**
   * paints first the buttons frame and second the text and icon etc
   *
   * @param g
   * @param c
   */
  @Override
  public void paint( Graphics g, JComponent c )
  {
    // The frame goes first so that text and icon from the basic UI are drawn on top of it.
    paintButtonFrame( g, (JButton)c );
    // Text shift is set only for enabled buttons; disabled ones are cleared.
    if ( c.isEnabled() )
      setTextShiftOffset();
    else
      clearTextShiftOffset();
    // Text, icon and focus come from the plain basic UI, not the Windows one, so no native skin
    // covers the frame.
    BasicButtonUI.createUI( c )
                 .paint( g, c );
  }



  /**
   * paint the button frame for the different button states and relationship to toolbar
   *
   * @param g
   * @param b
   */
  static void paintButtonFrame( Graphics g, final AbstractButton b )
  {
    final boolean     toolBar = b.getParent() instanceof JToolBar;
    final boolean     active  = b.isSelected(); // button is selected
    Insets            borderInsets = null;
    Color             baseLine     = focusBorder;
    // Keeps a one pixel margin: an 80 x 24 button gives w = 78 and h = 22, and the fill spans x 1
    // to 77.
    int               w        = b.getWidth()  - 2,
                      h        = b.getHeight() - 2,
                      baseX    = 1,
                      baseY    = 1;


    // the insets are only taken into account for borders that are not a UIResource
    if ( !( b.getBorder() instanceof UIResource ) )
      borderInsets = b.getInsets();

    // 1st step paint the inside of the button
    if ( active )
    {
      // Selected outside a toolbar: sunken look, with a dark shadow below the top edge at rows 2
      // and 3 and light lines at the bottom.
      if ( !toolBar )
      {
        g.setColor( selectedFill );
        g.fillRoundRect( 1, 1, w-1, h-1, 6, 6 );
        g.setColor( innerLine );
        g.drawLine( 1, h-1, w-1, h-1 );
        g.setColor( upperLine );
        g.drawLine( 1, h-2, w-1, h-2 );
        g.setColor( shadowLine );
        g.drawLine( 1, 2, w-1, 2 );
        g.setColor( midLine );
        g.drawLine( 1, 3, w-1, 3 );
      }
      else
      {
        // A selected toolbar button draws its outline over its full size and ignores the insets of
        // a custom border.
        w++; // toolbar buttons use the full size
        h++;
        g.setColor( Color.WHITE );
        g.fillRoundRect( 1, 1, w-1, h-1, 6, 6 );
        baseLine      = pressedBorder;
        borderInsets  = null;
      }
    }
    else if ( b.isEnabled() ) // paint for button not active
    {
      // Not selected and enabled: four bottom shade lines from h-4 to h-1; an enabled toolbar
      // button gets neither fill nor outline.
      if ( !toolBar )
      {
        g.setColor( Color.WHITE );
        g.fillRoundRect( 1, 1, w-1, h-1, 6, 6 );
        g.setColor( shadowLine );
        g.drawLine( 1, h-1, w-1, h-1 );
        g.setColor( midLine );
        g.drawLine( 1, h-2, w-1, h-2 );
        g.setColor( lowerLine );
        g.drawLine( 1, h-3, w-1, h-3 );
        g.setColor( upperLine );
        g.drawLine( 1, h-4, w-1, h-4 );
        g.setColor( innerLine );
        // For h = 22 the inner fill covers rows 5 to 17 and stops at row 18, where the bottom
        // shades begin.
        g.fillRect( 1, 5, w-1, h-9 );
      }
    }

    else // button is disabled
    {
      if ( !toolBar )
      {
        g.setColor( highlightFill );
        g.fillRoundRect( 1, 1, w-1, h-1, 6, 6 );
      }
      // A disabled toolbar button gets this colour too, but the outline below is skipped for it.
      baseLine       = disabledBorder;
    }
    // An unselected toolbar button has no outline at all.
    if ( active || !toolBar )
    {

      // 2nd step paint the outside of the button
      if ( borderInsets != null )
      {
        // The outline is drawn inside a custom border: insets left 3 and right 3 on w = 78 give
        // baseX 4 and w 72.
        baseX += borderInsets.left;
        baseY += borderInsets.top;
        w     -= ( borderInsets.left + borderInsets.right);
        h     -= ( borderInsets.top  + borderInsets.bottom);
      }
      g.setColor( baseLine );
      g.drawRoundRect( baseX, baseY, w-1, h-1, 6, 6 );
    }
  }

}
