/*
 * Wraps a DefaultTreeCellRenderer for printing. For plain-text cells it hands out itself. When it
 * paints, it measures the target's text with the print graphics, resizes the target to that width
 * and narrows the clip so the cell stops at a right limit set by setPrintParameters. Cells whose
 * component is not a DefaultTreeCellRenderer, or that carry HTML, are returned unchanged, and the
 * drawing itself is done by the wrapped target renderer.
 */
package priritec.gui.plaf.print;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import jpdf.printer.swing.TreeCellPrintRenderer;
import jpdf.wrap.DefaultTreeCellRendererWrapper;

/********************************************************************************************************************
 *
 * class PrintTreeCellRenderer
 * <p>
 *
 *******************************************************************************************************************/
public class PrintTreeCellRenderer extends DefaultTreeCellRendererWrapper implements TreeCellPrintRenderer
{

  /**
   * Passed to getInsets as the object to fill, so no new Insets is needed on each paint.
   */
  private final Insets margins      = new Insets( 0, 0, 0, 0 );
  /**
   * The clip limit and scale are set together by setPrintParameters, and paintClipped compares the
   * limit against scaled positions.
   */
  private       int    clipLimit    = 0;
  private       float  scale        = 1f;



  public PrintTreeCellRenderer( DefaultTreeCellRenderer targetTreeCellRenderer )
  {
    super( targetTreeCellRenderer );
  }



  @Override
  public Component getTreeCellRendererComponent( final JTree tree, final Object value, final boolean sel, final boolean expanded, final boolean leaf, final int row, final boolean hasFocus )
  {
    Object htmlArghs,
           textArghs;
    Component comp = TARGET_TREE_CELL_RENDERER.getTreeCellRendererComponent( tree, value, sel, expanded, leaf, row, hasFocus );

    // Foreign components and HTML cells are returned directly so that they render themselves; only
    // plain-text default cells go through this paint.
    if ( !(comp instanceof DefaultTreeCellRenderer) ) // not a DefaultTreeCellRenderer, use it as it is
      return comp;
    else if ( ( (DefaultTreeCellRenderer)comp ).getClientProperty( javax.swing.plaf.basic.BasicHTML.propertyKey ) != null ) // html text is painted by the target renderer itself
        return comp;
    return this;
  }



  @Override
  public void paint( final Graphics g )
  {
    int           size;
    Icon          icon;
    Insets        insets;
    FontMetrics   metrics;
    final String  text = TARGET_TREE_CELL_RENDERER.getText();

    if ( text != null )
    {
      insets    = TARGET_TREE_CELL_RENDERER.getInsets( margins );
      size      = insets.left + insets.right;

      icon = TARGET_TREE_CELL_RENDERER.isEnabled() ? TARGET_TREE_CELL_RENDERER.getIcon() : TARGET_TREE_CELL_RENDERER.getDisabledIcon();
      if ( icon != null )
        size += (TARGET_TREE_CELL_RENDERER.getIconTextGap() + icon.getIconWidth());

      metrics  = g.getFontMetrics( TARGET_TREE_CELL_RENDERER.getFont() );
      size    += metrics.stringWidth( text );
      // The width is insets, plus icon width and gap, plus the text width in print font metrics,
      // plus 4 spare pixels. For example, zero insets, a 16 pixel icon, a gap of 4 and text of 60
      // give 84.
      size    += 4;

      // When the measured width already equals this renderer's width, nothing is resized or
      // clipped.
      if ( size != getWidth() )
        paintClipped( g, TARGET_TREE_CELL_RENDERER, size, getClipLimit(), getScale() );
    }
    // Painting comes after any clip change, so the narrowed clip applies to the target's drawing.
    TARGET_TREE_CELL_RENDERER.paint( g );
  }



  public void setPrintParameters( final int clipLimit, final float scale )
  {
    this.clipLimit = clipLimit;
    this.scale     = scale;
  }



  private int getClipLimit()
  {
    return clipLimit;
  }



  private float getScale()
  {
    return scale;
  }



  private static void paintClipped( final Graphics g, final DefaultTreeCellRenderer targetTreeCellRenderer, final int width, final int rightClipLimit, final float scale )
  {
    int   w = width,
          currentX,
          currentRight;
    Rectangle r = g.getClipBounds();

    currentX     = 0;
    currentRight = targetTreeCellRenderer.getX();
    if ( scale != 1.0 )
    {
      // Width and x are scaled to print units with +0.9 before truncation. At scale 0.5, a width
      // of 84 gives 42 and an x of 101 gives 51.
      w            = (int)( w            * scale + 0.9 );
      currentRight = (int)( currentRight * scale + 0.9 );
    }

    // Clipping happens only when the scaled cell runs past the limit and the clip starts at the
    // left edge. The allowed width is then converted back to unscaled units: with limit 100 and
    // scaled x 60 it is 40, and at scale 0.5 that becomes 80.
    if ( currentRight + w > rightClipLimit && r.getX() <= 1.0 )
    {
      r.width = rightClipLimit - currentRight;
      if ( scale != 1.0 )
        r.width = (int)( r.width / scale + 0.9 );
    }
    else
      r.width = width;

    // The target is resized to the measured width, so its text is laid out in that width rather
    // than its previous one.
    targetTreeCellRenderer.setSize( width, targetTreeCellRenderer.getHeight() );
    g.setClip( r );
  }

}
