/*
 * Builds a Swing tree that previews the fonts installed on the local machine. A hidden root holds
 * one folder for each font family that can draw the letter A, and each folder holds four leaves
 * showing that family at sizes 10, 18, 24 and 30. Every node keeps its own Font, and the cell
 * renderer reads that font back so each row is drawn in the font it describes. The second
 * constructor takes any model but applies the same styling.
 */
package bellator.gui.sample;

import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import bellator.TestConfigurable;

public class FontTree extends JTree implements TestConfigurable {

	protected static class FontRootNode extends DefaultMutableTreeNode {
		
		protected FontRootNode() {
			super("Font Root", true);
			addFontFolders();
		}
		
		/**
		 * Returning false keeps the root expandable even when no installed family qualifies.
		 */
		public boolean isLeaf() {
			return false;
		}
		
		private void addFontFolders() {
			GraphicsEnvironment genv = GraphicsEnvironment.getLocalGraphicsEnvironment();
			String[] fontFamilyNames = genv.getAvailableFontFamilyNames();
		
			for (int i = 0; i < fontFamilyNames.length; i++) {
				// Families are created at size 14, so each folder label appears in its own face;
				// families for which canDisplay('A') is false are skipped.
				Font font = new Font(fontFamilyNames[i], Font.PLAIN, 14);
				if (font.canDisplay('A')) {
					add(new FontFolderNode(font));
				}
			}
		}	
	
	} // End static inner class FontRootNode

	protected static class FontFolderNode extends DefaultMutableTreeNode {
		
		private final Font font;
		
		protected FontFolderNode(Font font) {
			super(font.getName(), true);
			this.font = font;
			add(new FontLeafNode(font.deriveFont(10.0f)));
			add(new FontLeafNode(font.deriveFont(18.0f)));
			add(new FontLeafNode(font.deriveFont(24.0f)));
			add(new FontLeafNode(font.deriveFont(30.0f)));
		}
		
		public boolean isLeaf() {
			return false;
		}
		
		static Font getFont(FontFolderNode fontFolderNode) { 
			return fontFolderNode.font;
		}
		
	} // End static inner class FontFolderNode

	protected static class FontLeafNode extends DefaultMutableTreeNode {
		
		private final Font font;
		
		protected FontLeafNode(Font font) {
			super("Size=" + font.getSize(), false);
			this.font = font;
		}
		
		public boolean isLeaf() {
			return true;
		}
		
		static Font getFont(FontLeafNode fontLeafNode) {
			return fontLeafNode.font;
		}
		
	} // End static inner class FontLeafNode

	protected static class FontNodeRenderer extends DefaultTreeCellRenderer {		
		
		protected FontNodeRenderer() {
			setBackground(null);
			setBackgroundNonSelectionColor(null);
		}
		
		public Component getTreeCellRendererComponent(
				JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, 
				boolean hasFocus) {
			
			Font font = null;
			
			// Leaf rows are cast straight to FontLeafNode, so every leaf in the model must be one.
			// Non-leaf nodes that are not family folders, such as the root, fall back to the
			// tree's own font.
			if (leaf) {
				font = FontLeafNode.getFont((FontLeafNode)value);
			}
			else {
				if (value instanceof FontFolderNode) {
					font = FontFolderNode.getFont((FontFolderNode)value);
				}
			}
			
			if (font == null) {
				font = tree.getFont();
			}
		
			setFont(font);
			return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row,
					hasFocus);
		}

	} // End static inner class FontNodeRenderer
	
	public FontTree() {
		super(new DefaultTreeModel(new FontRootNode()));
		initTree();
	}
	
	public FontTree(TreeModel treeModel) {
		super(treeModel);
		initTree();	
	}
	
	public void configureForTest() {
		// With the default model and at least four families, row 3 is the fourth family folder,
		// since the root is hidden. Expanding it puts its leaves at rows 4 to 7, so row 5 selects
		// its size-18 leaf.
		expandRow(3);
		setSelectionRow(5);		
	}
	
	private void initTree() {
		setFont(new Font("Sans Serif", Font.PLAIN, 12));
		setRootVisible(false);
		setCellRenderer(new FontNodeRenderer());
		setRowHeight(-99); // non-positive: each row's height comes from the renderer
		setShowsRootHandles(true);
	}

}
