import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
A JTree that provides a graphical view of the files in a specified directory hierarchy.


JavaFileTree is a simple subclass of {@link javax.swing.JTree JTree} that displays only that files in a directory hierarchy that have names ending in ".java", omitting all other files.  It is also distinctively colored in light green and orange.
*/

public class JavaFileTree extends JTree
   {
   /**
   A node renderer for the these JTrees.


   Responsible for how the tree nodes look.  Changes the font for  java file nodes, sets the transparency of nodes, and more.

   */
   protected static class FileNodeRenderer extends DefaultTreeCellRenderer
      {
      /**
       * Both fonts are taken once, from the tree's font when the renderer is built. Later font
       * changes on the tree do not reach them.
       */
      private Font JAVA_FILE_FONT;
      private Font FOLDER_FONT;

      protected FileNodeRenderer(JTree tree)
         {
         FOLDER_FONT = tree.getFont();
         JAVA_FILE_FONT = FOLDER_FONT.deriveFont(Font.BOLD);
         setBackground(null);  // These prevent the default cell renderer color being used when a tree is sized larger than the tree nodes.
         setBackgroundNonSelectionColor(null); // Without these lines, transparency of tree nodes is impossible.
         }

      public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
         {
         Component component = null;
         // Here only files are leaves (FileNode.isLeaf), so file nodes render bold and directories
         // plain.
         setFont(leaf ? JAVA_FILE_FONT : FOLDER_FONT);
         component = super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

         return (component);
         }

      }

   /**
   A tree node used by the these JTrees.


   Life cycle management class for the individual nodes that make up the tree.  Caches directory contents and composes a displayable node string, among other tasks.

   */
   protected static class FileNode extends DefaultMutableTreeNode
      {
      /**
       * NODE_FILE and IS_DIRECTORY_FILE are fixed at construction. populated only ever goes from
       * false to true.
       */
      protected final File NODE_FILE;

      protected final boolean IS_DIRECTORY_FILE;

      protected boolean populated = false;

      protected FileNode(File file, Object string, boolean isDirectory)
         {
         super(string);
         NODE_FILE = file;
         IS_DIRECTORY_FILE = isDirectory;
         }

      /**
       * Children are read lazily, on the first enumeration. After that the cached list is
       * returned, and later file-system changes are never shown.
       */
      public Enumeration children()
         {

         // If necessary, populate the list of children.
         if (populated == false)
            populateChildList();

         return (super.children());
         }

      public boolean getAllowsChildren()
         {
         // A directory allows children until it has been read. After that it allows them only if
         // at least one entry was added, so an empty directory stops allowing children.
         return (IS_DIRECTORY_FILE && (populated == false || getChildCount() > 0));
         }

      public boolean isLeaf()
         {
         // Directories are never leaves, even when empty, so they keep an expand handle.
         return (IS_DIRECTORY_FILE == false);
         }

      protected boolean populateChildList()
         {
         String[] list = null;
         File file = null;
         FileNode child = null;
         boolean hasNewEntries = false;

         if (populated == true)
            return (false);

         // If list() returns null, for example on an I/O error, the loop below throws and the
         // catch leaves the node empty. The node is still marked populated, so it is never
         // retried.
         list = NODE_FILE.list();
         try
            {
            // First pass adds .java files and second pass adds directories, so files list above
            // folders. Within each pass the order is whatever list() returns.
            for (int i = 0; i < list.length; ++i)
               {
               file = new File(NODE_FILE, list[i]);
               // The suffix test is case-sensitive: "A.JAVA" is skipped. Non-directory entries
               // without the suffix are dropped.
               if (file.isDirectory() == false && list[i].endsWith(".java") == true)
                  {
                  child = new FileNode(file, file.getName(), false);
                  add(child);
                  hasNewEntries = true;
                  }
               }

            for (int i = 0; i < list.length; ++i)
               {
               file = new File(NODE_FILE, list[i]);
               if (file.isDirectory() == true)
                  {
                  child = new FileNode(file, file.getName(), true);
                  add(child);
                  hasNewEntries = true;
                  }
               }

            }
         catch (Throwable exception)
            {
            }

         populated = true;

         // True only if this call added at least one child. A repeat call returns false at once.
         return (hasNewEntries);
         }

      }

   protected static class NodeEventHandler implements TreeExpansionListener
      {
      public void treeCollapsed(TreeExpansionEvent event)
         {
         }

      public void treeExpanded(TreeExpansionEvent event)
         {
         FileNode node = null;
         TreePath path = null;

         path = event.getPath();
         // Expansion assumes every node is a FileNode and the model a DefaultTreeModel. A tree
         // built from any other TreeModel fails with ClassCastException here.
         node = (FileNode)path.getLastPathComponent();

         // Returns false when children() already filled the node, so nodeStructureChanged fires
         // only when this call actually added entries.
         if (node.populateChildList() == true)
            ((DefaultTreeModel)((JTree)event.getSource()).getModel()).nodeStructureChanged(node);
         }
      }

   /**
   An icon for java file nodes.
   */
   private static final Icon JAVA_FILE_ICON = new ImageIcon("javaCup.gif");

   /**
   Constructs a JavaFileTree within the specified directory using a default tree icon for rendering trees nodes.
   @param   directoryPath - Directory to a display in a traversable tree-like directory structure.
   @throws   FileNotFoundException - If the specified directory does not exist.
   @throws   IOException - if specified directory is not actually a directory.
   */
   public JavaFileTree(String directoryPath) throws IOException
      {
      // createModel validates the path first, so no tree is built for a missing path or a plain
      // file.
      super(createModel(directoryPath));
      initialize();
      }

   /**
   Constructs a JavaFileTree that displays the specified tree model.
   @param   treeModel - the model to display.
   */
   public JavaFileTree(TreeModel treeModel)
      {
      super(treeModel);
      initialize();
      }

   private static DefaultTreeModel createModel(String directoryPath) throws IOException
      {
      FileNode rootNode = null;
      File directory = null;

      directory = new File(directoryPath);
      if (directory.exists() == false)
         throw new FileNotFoundException(new StringBuffer("Directory ").append(directory).append(" does not exist.").toString());

      if (directory.isDirectory() == false)
         throw new IOException(new StringBuffer("Directory ").append(directory).append(" is not a directory.").toString());

      // The root shows its canonical path, and getCanonicalPath may itself throw IOException. The
      // root is read eagerly so its first level appears without an expansion event.
      rootNode = new FileNode(directory, directory.getCanonicalPath(), true);
      rootNode.populateChildList();
      return (new DefaultTreeModel(rootNode));
      }

   private void initialize()
      {
      int rowHeight = 0;
      int iconHeight = 0;
      DefaultTreeCellRenderer renderer = null;

      // The row height is read before the font changes below.
      rowHeight = getRowHeight();
      setBackground(new Color(222, 255, 222));
      setBorder(BorderFactory.createLineBorder(Color.ORANGE, 5));
      setFont(new Font("Sans Serif", Font.PLAIN, 12));

      // The renderer is built after setFont, so its fonts derive from the 12-point plain font:
      // plain for folders, bold for files.
      renderer = new FileNodeRenderer(this);
      setCellRenderer(renderer);
      if (JAVA_FILE_ICON != null)
         {
         // "javaCup.gif" is resolved against the working directory.
         renderer.setLeafIcon(JAVA_FILE_ICON);

         // Try to assure that there is sufficient space around the icons.
         iconHeight = JAVA_FILE_ICON.getIconHeight();
         // Leaves 2 pixels of room around the icon. For example, a 16-pixel icon against a
         // 16-pixel row raises the row to 18. The height is only ever raised here.
         if (iconHeight + 2 > rowHeight)
            setRowHeight(iconHeight + 2);
         }

      addTreeExpansionListener(new NodeEventHandler());
      }

   }
