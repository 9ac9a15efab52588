package jpdf.wrap;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * A tree cell renderer that renders with a DefaultTreeCellRenderer (the target)
 * but shows other leaf, open folder and closed folder icons. A null icon keeps
 * the target's icon.
 */

public class ReplaceIconsTreeCellRendererWrapper implements TreeCellRenderer
  {
   /**
    * The wrapped renderer.
    */

   protected final DefaultTreeCellRenderer TARGET_TREE_CELL_RENDERER;

   private final Icon leafIcon;
   private final Icon openIcon;
   private final Icon closedIcon;

   /**
    * ReplaceIconsTreeCellRendererWrapper constructor.
    * @param targetTreeCellRenderer The renderer to wrap.
    * @param leafIcon The icon of leaf nodes, or null.
    * @param openIcon The icon of expanded nodes, or null.
    * @param closedIcon The icon of collapsed nodes, or null.
    */

   public ReplaceIconsTreeCellRendererWrapper(DefaultTreeCellRenderer targetTreeCellRenderer,
                                              Icon leafIcon, Icon openIcon, Icon closedIcon)
     {
      TARGET_TREE_CELL_RENDERER = targetTreeCellRenderer;
      this.leafIcon = leafIcon;
      this.openIcon = openIcon;
      this.closedIcon = closedIcon;
     }

   /**
    * Returns the target's component for the cell, with the replacement icon.
    */

   public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
                                                 boolean leaf, int row, boolean hasFocus)
     {
      Component comp = TARGET_TREE_CELL_RENDERER.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
      Icon icon = leaf ? leafIcon : (expanded ? openIcon : closedIcon);
      if ((icon != null) && (comp == TARGET_TREE_CELL_RENDERER))
        {
         if (tree.isEnabled())
           {
            TARGET_TREE_CELL_RENDERER.setIcon(icon);
           }
         else
           {
            TARGET_TREE_CELL_RENDERER.setDisabledIcon(icon);
           }
        }
      return (comp);
     }

  }
