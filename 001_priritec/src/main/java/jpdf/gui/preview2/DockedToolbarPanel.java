/*
 * Wraps a toolbar in a border-layout panel that takes over the toolbar's border, with optional
 * components docked above and below it. When a docked component is itself a ToolbarPanel it is
 * remembered, and reshape then passes the same bounds to it as well as to the central toolbar
 * before reshaping the panel itself.
 */
package jpdf.gui.preview2;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import priritec.gui.component.toolbar.ToolbarPanel;

class DockedToolbarPanel extends JPanel
{
   public DockedToolbarPanel(ToolbarPanel toolbar)
   {
      super(new BorderLayout(0, 0));
      this.toolbar = toolbar;

      // The border moves to the wrapper so that the top and bottom components sit inside it, and
      // clearing it on the toolbar keeps it from being drawn twice.
      setBorder(this.toolbar.getBorder()); // take over the toolbar's border
      this.toolbar.setBorder(null); // remove border
      add(toolbar, BorderLayout.CENTER);
   }

   /**
    * Each toolbar gets the whole panel's bounds here, not its own slot in the border layout.
    */
   public void reshape(int x, int y, int width, int height)
   {
      if (topToolbar != null)
      {
         topToolbar.reshape(x, y, width, height);
      }
      toolbar.reshape(x, y, width, height);
      if (bottomToolbar != null)
      {
         bottomToolbar.reshape(x, y, width, height);
      }
      super.reshape(x, y, width, height);
   }

   public void addBottomComponent(JComponent comp, boolean hrule)
   {
      if (hrule)
      {
         final JPanel panel = new JPanel(new BorderLayout());
         panel.add(new JSeparator(), BorderLayout.NORTH);
         panel.add(comp, BorderLayout.CENTER);
         add(panel, BorderLayout.SOUTH);
      }
      else
      {
         add(comp, BorderLayout.SOUTH);
      }

      // Only a ToolbarPanel is remembered; any other component clears the reference, so reshape
      // stops forwarding to a toolbar added earlier.
      if (comp instanceof ToolbarPanel)
      {
         this.bottomToolbar = (ToolbarPanel) comp;
      }
      else
      {
         this.bottomToolbar = null;
      }
   }

   public void addTopComponent(JComponent comp, boolean hrule)
   {
      if (hrule)
      {
         final JPanel panel = new JPanel(new BorderLayout());
         panel.add(comp, BorderLayout.CENTER);
         panel.add(new JSeparator(), BorderLayout.SOUTH);
         add(panel, BorderLayout.NORTH);
      }
      else
      {
          add(comp, BorderLayout.NORTH);
      }

      // Same rule as for the bottom: a non-toolbar component clears the remembered top toolbar.
      if (comp instanceof ToolbarPanel)
      {
         this.topToolbar = (ToolbarPanel) comp;
      }
      else
      {
         this.topToolbar = null;
      }
   }

   private final ToolbarPanel toolbar;

   private ToolbarPanel topToolbar = null;
   private ToolbarPanel bottomToolbar = null;
}
