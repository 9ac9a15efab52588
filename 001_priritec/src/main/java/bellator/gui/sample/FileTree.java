/*
 * JTree that shows a directory hierarchy restricted to .java files and subdirectories, loading
 * each directory's listing lazily. createModel checks the path and loads the root eagerly. A
 * deeper node lists its directory the first time children() is called or the node is expanded.
 * When an expansion adds nodes, the listener tells the model that the node's structure changed.
 * The renderer draws files in bold and gives them the java cup icon when that resource is found.
 */
package bellator.gui.sample;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.border.LineBorder;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import priritec.system.manage.BasicResourceManager;

import bellator.TestConfigurable;

/**
 * A JTree subclass that provides an easy to use file list.
 */
public class FileTree extends JTree 
                      implements TestConfigurable {
 
    /* =========== Static Constants ============ */
    private static final Icon javaCupIcon
            = BasicResourceManager.getIconResource( "javaCup.gif" );
                                
    /* =========== Static Classes ============ */
    /**
     * Node to represent a file or directory.
     */
    protected static class FileNode extends DefaultMutableTreeNode {
        /**
         * file and directory are fixed at construction; only loaded changes, and only from false
         * to true.
         */
        protected final File file;
        protected final boolean directory;
        /**
         * Becomes true after the first listing attempt, even a failed one, so a directory is never
         * listed twice.
         */
        protected boolean loaded = false;

        /**
         * userObj is the displayed label: the bare name for children and the canonical path for
         * the root.
         */
        protected FileNode( File file, Object userObj, boolean directory ) {
            super( userObj );
            this.file = file;
            this.directory = directory;
        }
        
        /**
         * Any traversal of the children, including one by the tree UI, triggers the one-time load
         * first.
         */
        public Enumeration children() {
            if ( !loaded ) 
                loadChildren();
            return super.children();
        }
        
        public boolean getAllowsChildren() {
            // Files never allow children. A directory allows them while unloaded, but once loaded
            // it allows them only if at least one entry was added, so an empty or unreadable
            // directory stops offering children.
            return directory && (!loaded || getChildCount() > 0);
        }

        public boolean isLeaf() {
            // Leaf status depends only on the directory flag, so an empty directory is still not a
            // leaf. The renderer therefore receives leaf=true only for files.
            return !directory;
        } 

        /**
         * Returns true only when this call added at least one node; any later call returns false,
         * even if children exist. Files are added first and subdirectories second, each group in
         * the order file.list() returns.
         */
        protected boolean loadChildren() {
            boolean hasChildren = false;
            String[] fileArr = null;
            if ( !loaded ) {
                // list directory contents
                fileArr = file.list();
                // File.list() returns null for an unreadable directory. The loop below then
                // throws, and the catch leaves the node empty but marked loaded.
                try {
                    // add all java files
                    for( int i = 0; i < fileArr.length; i++ ) {                    
                       File tmpFile = new File( file, fileArr[i] );
                       // Only plain files whose names end in ".java", matched case-sensitively,
                       // are added in this first pass.
                       if( !tmpFile.isDirectory() && fileArr[i].endsWith( ".java" ))
                       {
                          // Hidden entries are skipped in both passes.
                          if ( !tmpFile.isHidden() ) {
                              add( new FileNode
                                            ( tmpFile, tmpFile.getName(), false ) );
                              hasChildren = true;
                          }
                       }
                    }
                    
                    // add sub directories
                    for( int i = 0; i < fileArr.length; i++ ) {                    
                       // This second pass over the same names adds directories, so in each node
                       // all files come before all subdirectories.
                       File tmpFile = new File( file, fileArr[i] );
                       if( tmpFile.isDirectory() )
                       {
                          if ( !tmpFile.isHidden() ) {
                               add( new FileNode
                                        ( tmpFile, tmpFile.getName(), true ) );
                               hasChildren = true;
                          }
                       }
                    }
                } catch( Throwable ex ) { // errors while listing are ignored
                }
                // This is placed after the try, so it also runs when listing failed part way,
                // keeping whatever nodes were added up to that point.
                loaded = true;
            }
            return hasChildren;
        }
    }
    
    /**
     * Renderer for file tree.
     */
    protected static class FileNodeRenderer 
                   extends DefaultTreeCellRenderer {
        
        /**
         * Both fonts are taken once from the tree's font at construction, so a later setFont on
         * the tree does not change them.
         */
        private Font plainFont;
        private Font boldFont;
                                
        protected FileNodeRenderer( JTree tree ) {
            plainFont = tree.getFont();
            boldFont = plainFont.deriveFont( Font.BOLD );
            // disable native background colors
            setBackground( null );
            // With null background colors, unselected cells are not filled and the tree's own
            // background shows through.
            setBackgroundNonSelectionColor( null );
        }

        /**
         * Picks bold for leaves, which are files, and plain for directories. The font is set
         * before calling super, so the returned label is configured with it.
         */
        public Component getTreeCellRendererComponent
                 ( JTree tree, Object value, boolean sel, boolean expanded, 
                   boolean leaf, int row, boolean focus ) {

            Font font = null;

            // set fonts based on type 
            font = leaf ? boldFont : plainFont;

            // set font and update panel
            setFont( font );
            return super.getTreeCellRendererComponent
                     ( tree, value, sel, expanded, leaf, row, focus );
        }

    }
                 
    /**
     * Expand/Collapse/Selection event handler.
     */
    protected static class NodeEventHandler
                   implements TreeExpansionListener {
        /**
         * Loads a node's children when the node is expanded.
         */
        public void treeExpanded( TreeExpansionEvent ev ) {
            FileNode node = null;
            JTree tree = null;

            // ensure that child nodes are loaded
            node = (FileNode)ev.getPath().getLastPathComponent();
            // This is true only on the first load that added nodes, so later expansions send no
            // model event. The root was already loaded by createModel, so its expansion never
            // sends one. The casts require FileNode nodes and a DefaultTreeModel.
            if ( node.loadChildren() ) {
                 tree = (JTree)ev.getSource();
                 ((DefaultTreeModel)tree.getModel()).nodeStructureChanged( node );
            }
        }
        /**
         * Collapsing does nothing; loaded children stay attached.
         */
        public void treeCollapsed( TreeExpansionEvent ev ) {}
    }

    /* =========== Constructors ============ */
    /**
     * Constructs a file tree based on a particular directory.
     */
    public FileTree( String dir ) throws IOException {
        // createModel runs as the argument to super, so a missing path or a non-directory path
        // makes this constructor throw before initTree runs.
        super( createModel( dir ));
        initTree();
    }

    /**
     * Constructs a file tree with the given model.
     */
    public FileTree( TreeModel model ) {
        // Any model is accepted, but expanding a node that is not a FileNode, or using a model
        // that is not a DefaultTreeModel, makes NodeEventHandler's casts throw.
        super( model );
        initTree();
    }
        
    /* =========== TestConfigurable Interface ============ */
    public void configureForTest() {
        // Row numbers count the rows visible at that moment. Row 4 is read after row 2 has
        // expanded, and the selected rows depend on what the directory contains.
        int[] selectRows = { 5, 8, 11 };
        expandRow( 2 );
        expandRow( 4 );
        setSelectionRows( selectRows );
    }
    
    /* =========== Private Methods ============ */
    private static DefaultTreeModel createModel( String dir )
                               throws IOException {
        // The checks run in order: a missing path gives FileNotFoundException, and an existing
        // non-directory gives a plain IOException.
        FileNode firstNode = null;                    
        File file = new File( dir );
        if ( !file.exists() ) {
            throw new FileNotFoundException( "Directory " + file + " does not exist." );
        } else if ( !file.isDirectory() ) {
            throw new IOException( "Directory " + file + " is not a directory." );
        }
        // getCanonicalPath can also throw IOException, which propagates to the constructor.
        firstNode = new FileNode( file, file.getCanonicalPath(), true );
        // The root is listed at once, so the first level is present when the tree is first shown.
        firstNode.loadChildren();
        return new DefaultTreeModel( firstNode );
    }

    private void initTree() {
        // initialize
        int rowHeight = 0;
        int iconHeight = 0;

        // The default row height is read before the font change below. It is used only as the
        // minimum compared against the icon.
        rowHeight = getRowHeight();

        // set font
        setFont( new Font( "Sans Serif", Font.PLAIN, 12 ));
        // set border
        setBorder( new LineBorder( Color.ORANGE, 5, true ));

        // set renderer
        DefaultTreeCellRenderer renderer = new FileNodeRenderer( this );
        // The renderer is created after setFont, so its plain and bold fonts are derived from Sans
        // Serif 12.
        setCellRenderer( renderer );
        // set icons
        if ( null != javaCupIcon ) {
            // Only the leaf icon is replaced; directories keep the renderer's default icons.
            renderer.setLeafIcon( javaCupIcon );
            // adjust row height
            iconHeight = javaCupIcon.getIconHeight();
            // Rows only grow, never shrink. For example, a 20-pixel icon with a row height of 16
            // gives rows of 22.
            if( iconHeight + 2 > rowHeight )
                setRowHeight( iconHeight+2 );
        }

        // add event handler
        addTreeExpansionListener( new NodeEventHandler() );
        
    }
    
}
