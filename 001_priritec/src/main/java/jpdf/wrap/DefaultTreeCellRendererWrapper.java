package jpdf.wrap;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * A DefaultTreeCellRenderer that passes the rendering on to another
 * DefaultTreeCellRenderer (the target): the target configures and paints the
 * cells, with the size given to this renderer. Subclasses change selected steps.
 */

public class DefaultTreeCellRendererWrapper extends DefaultTreeCellRenderer
  {
   /**
    * The wrapped renderer.
    */

   protected final DefaultTreeCellRenderer TARGET_TREE_CELL_RENDERER;

   /**
    * DefaultTreeCellRendererWrapper constructor.
    * @param targetTreeCellRenderer The renderer to wrap.
    */

   public DefaultTreeCellRendererWrapper(DefaultTreeCellRenderer targetTreeCellRenderer)
     {
      TARGET_TREE_CELL_RENDERER = targetTreeCellRenderer;
     }

   /**
    * Lets the target configure itself for the cell and returns this wrapper if the
    * target returned itself, otherwise the component returned by the target.
    */

   public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
                                                 boolean leaf, int row, boolean hasFocus)
     {
      Component comp = TARGET_TREE_CELL_RENDERER.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
      return ((comp == TARGET_TREE_CELL_RENDERER) ? this : comp);
     }

   /**
    * Returns the preferred size of the target.
    */

   public Dimension getPreferredSize()
     {
      return ((TARGET_TREE_CELL_RENDERER == null) ? super.getPreferredSize() : TARGET_TREE_CELL_RENDERER.getPreferredSize());
     }

   /**
    * Paints the target.
    */

   public void paint(Graphics g)
     {
      TARGET_TREE_CELL_RENDERER.paint(g);
     }

   /**
    * Gives the target the same bounds as this wrapper.
    */

   public void setBounds(int x, int y, int width, int height)
     {
      super.setBounds(x, y, width, height);
      if (TARGET_TREE_CELL_RENDERER != null)
        {
         TARGET_TREE_CELL_RENDERER.setBounds(x, y, width, height);
        }
     }

  }
