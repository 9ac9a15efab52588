/*
 * Swaps a tree's Windows tree UI for a subclass that draws the dashed connection lines through a
 * one-pixel dash stroke, for print output. configureTree acts only when PlatformConstants.isJava14
 * is false and the tree's UI class is exactly WindowsTreeUI, and it keeps the tree's row height
 * across the switch.
 */
package priritec.gui.plaf.print;

import com.sun.java.swing.plaf.windows.WindowsTreeUI;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTreeUI;

import priritec.system.constant.PlatformConstants;

/********************************************************************************************************************
 *
 * class PrintTreeUIInstaller
 * <p>
 *
 *******************************************************************************************************************/
public class PrintTreeUIInstaller extends DefaultPrintUI
{

  private static class PrintWindowsTreeUI extends WindowsTreeUI
  {

    /**
     * Width 1, dash pattern of 1 on and 1 off, and butt caps make the line alternate drawn and
     * empty pixels, drawn as one stroked line instead of dot by dot.
     */
    private final BasicStroke dashedStroke = new BasicStroke( 1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,
                                                              10.0f, new float[]{ 1.0f, 1.0f }, 0.0f );



    public PrintWindowsTreeUI()
    {
      super();
    }



    /**
     * Returns a fresh instance for each component, so no UI state is shared between trees.
     */
    public static ComponentUI createUI( JComponent c )
    {
      return new PrintWindowsTreeUI();
    }



    protected void drawDashedHorizontalLine( final Graphics g, final int y, final int left, final int right )
    {
      Graphics2D  g2 = (Graphics2D)g;
      Stroke stroke = g2.getStroke();

      // The previous stroke is restored afterwards so that later drawing on the same graphics is
      // not dashed.
      g2.setStroke( dashedStroke );
      g2.drawLine( left, y, right, y );
      g2.setStroke( stroke );
    }



    protected void drawDashedVerticalLine( final Graphics g, final int x, final int top, final int bottom )
    {
      Graphics2D  g2 = (Graphics2D)g;
      Stroke stroke = g2.getStroke();

      g2.setStroke( dashedStroke );
      g2.drawLine( x, top, x, bottom );
      // Restores the caller's stroke here too, in the same way as for horizontal lines.
      g2.setStroke( stroke );
    }

  }



  public void configureTree( JTree targetTree )
  {
    BasicTreeUI   currentUI = (BasicTreeUI)targetTree.getUI();
    BasicTreeUI   webUI     = null;
    int           rowHeight = 0;

    if ( !PlatformConstants.isJava14 )
    {
      // This is an exact class match, so subclasses of WindowsTreeUI and other look and feels keep
      // their UI.
      if ( currentUI.getClass() == WindowsTreeUI.class )
      {
        // replace the Windows tree ui by one painting dashed lines with a stroke
        webUI     = new PrintWindowsTreeUI();
        rowHeight = targetTree.getRowHeight();
        targetTree.setUI(webUI);
        // Installing a UI can reset the row height, so the value read before setUI is applied
        // again.
        targetTree.setRowHeight( rowHeight ); // keep the row height of the former ui
      }
    }
  }     // configureTree

}
