/*
 * Adjusts tables and trees for printing under the Metal look and feel. installPrintRenderers lets
 * the superclass install its renderers, then makes a table header taller if its preferred size was
 * not set explicitly. Unless the Ocean theme is active, configureTree swaps the Metal expand and
 * collapse icons for drawn TreeNodeControlIcon painters. For a DefaultTreeCellRenderer it also
 * installs a wrapper that replaces Metal leaf and folder icons with drawn ones. The Metal icon
 * classes are looked up by name on first use and cached in static fields shared by all calls.
 */
package priritec.gui.plaf.print;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.table.JTableHeader;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import jpdf.wrap.ReplaceIconsTreeCellRendererWrapper;

import priritec.gui.plaf.PlafSteel;

/**
 * Implements the UI for printing when the Metal look and feel is used.
 */
public class PrintTreeTableUi extends DefaultPrintUI {

	/**
	 * Stays null until configureTree first needs it. The comparisons use ==, so only this exact
	 * class matches, not a subclass.
	 */
	static Class treeControlIconClass;

	static Class treeLeafIconClass;

	static Class treeFolderIconClass;

	public void installPrintRenderers(JTable table) {
		JTableHeader header = table.getTableHeader();

		super.installPrintRenderers(table);

		// A header size that was set explicitly is left alone. Otherwise one pixel is added, and a
		// second if the height is still below 17, so 15 becomes 17, 16 becomes 17 and 17 becomes
		// 18.
		if (header != null && !header.isPreferredSizeSet()) {
			Dimension d = header.getPreferredSize();
			d.height += 1;
			if (d.height < 17) {
				d.height += 1;
			}
			header.setPreferredSize(d);
		}
	}

	public void configureTree(JTree tree) {
		TreeCellRenderer renderer = tree.getCellRenderer();
		BasicTreeUI ui = (BasicTreeUI) tree.getUI();
		TreeNodeExpandedIcon expandedIcon = null;
		TreeNodeCollapsedIcon collapsedIcon = null;
		TreeFolderIcon folderClosed = null;
		TreeFolderIcon folderOpen = null;
		TreeLeafIcon leafIcon = null;
		Icon icon = null;
		boolean substituteIcons = false;

		// Under Ocean no icon is replaced, including the renderer's leaf and folder icons.
		if (PlafSteel.isOceanTheme()) {
			return; // don't mess with icons
		}

		icon = ui.getExpandedIcon();
		// The class is resolved once and stored. A missing class surfaces as NoClassDefFoundError
		// from classForName.
		if (icon != null
				&& icon.getClass() == (treeControlIconClass == null ? (treeControlIconClass = classForName("javax.swing.plaf.metal.MetalIconFactory$TreeControlIcon"))
						: treeControlIconClass)) {
			expandedIcon = new TreeNodeExpandedIcon();
			ui.setExpandedIcon(expandedIcon);
		}

		icon = ui.getCollapsedIcon();
		if (icon != null
				&& icon.getClass() == (treeControlIconClass == null ? (treeControlIconClass = classForName("javax.swing.plaf.metal.MetalIconFactory$TreeControlIcon"))
						: treeControlIconClass)) {
			collapsedIcon = new TreeNodeCollapsedIcon();
			ui.setCollapsedIcon(collapsedIcon);
		}

		if (renderer instanceof DefaultTreeCellRenderer) {
			DefaultTreeCellRenderer defaultRenderer = (DefaultTreeCellRenderer) renderer;
			// One folder icon object serves for both open and closed folders, so printed folders
			// look the same in either state.
			TreeFolderIcon folderIcon = new TreeFolderIcon();

			icon = defaultRenderer.getLeafIcon();
			if (icon != null
					&& icon.getClass() == (treeLeafIconClass == null ? (treeLeafIconClass = classForName("javax.swing.plaf.metal.MetalIconFactory$TreeLeafIcon"))
							: treeLeafIconClass)) {
				leafIcon = new TreeLeafIcon();
				substituteIcons = true;
			}
			icon = defaultRenderer.getOpenIcon();
			if (icon != null
					&& icon.getClass() == (treeFolderIconClass == null ? (treeFolderIconClass = classForName("javax.swing.plaf.metal.MetalIconFactory$TreeFolderIcon"))
							: treeFolderIconClass)) {
				folderOpen = folderIcon;
				substituteIcons = true;
			}
			icon = defaultRenderer.getClosedIcon();
			if (icon != null
					&& icon.getClass() == (treeFolderIconClass == null ? (treeFolderIconClass = classForName("javax.swing.plaf.metal.MetalIconFactory$TreeFolderIcon"))
							: treeFolderIconClass)) {
				folderClosed = folderIcon;
				substituteIcons = true;
			}
			// The wrapper is installed only if at least one icon matched. Icons that did not match
			// are passed as null.
			if (substituteIcons) {
				tree
						.setCellRenderer(new ReplaceIconsTreeCellRendererWrapper(
								defaultRenderer, leafIcon, folderOpen,
								folderClosed));
			}
		}
	}

	/**
	 * Paints an 18 by 18 tree handle: a shaded 7 pixel circle at (4,5) with a 2 by 2 black center.
	 * A two pixel wide black line leads right from it when collapsed and down when expanded.
	 */
	private static class TreeNodeControlIcon implements Icon {

		private final boolean collapsed;

		protected TreeNodeControlIcon(boolean collapsed) {
			this.collapsed = collapsed;
		}

		public void paintIcon(Component comp, Graphics g, int x, int y) {
			// Translating lets paintControl use fixed coordinates, and the reverse translate
			// restores the graphics for the caller.
			g.translate(x, y);
			paintControl(g, collapsed);
			g.translate(-x, -y);
		}

		public int getIconWidth() {
			return 18;
		}

		public int getIconHeight() {
			return 18;
		}

		private void paintControl(Graphics g, boolean collapsed) {
			g.setColor(PlafSteel.primaryShadow);
			g.fillOval(4, 5, 7, 7);

			g.setColor(PlafSteel.primaryInfo);
			g.drawOval(4, 5, 7, 7);

			g.setColor(PlafSteel.primaryDarkShadow);
			g.drawArc(5, 6, 5, 5, 80, 110);

			g.setColor(PlafSteel.primaryHighlight);
			g.drawArc(5, 6, 5, 5, 260, 90);

			g.setColor(PlafSteel.primaryControl);
			g.drawOval(6, 7, 3, 3);

			g.setColor(Color.BLACK);

			g.drawLine(7, 8, 8, 8);
			g.drawLine(7, 9, 8, 9);

			if (collapsed) {
				g.drawLine(11, 8, 15, 8);
				g.drawLine(11, 9, 15, 9);
			} else {
				g.drawLine(7, 12, 7, 16);
				g.drawLine(8, 12, 8, 16);
			}

		}

	}

	private static class TreeNodeExpandedIcon extends TreeNodeControlIcon {

		public TreeNodeExpandedIcon() {
			super(false);
		}

	}

	private static class TreeNodeCollapsedIcon extends TreeNodeControlIcon {

		public TreeNodeCollapsedIcon() {
			super(true);
		}

	}

	/**
	 * Paints a folder 16 pixels wide, shifted one pixel above the given y. It draws rows 3 to 15
	 * before the shift, within the reported height of 18.
	 */
	private static class TreeFolderIcon implements Icon {

		public void paintIcon(Component comp, Graphics g, int x, int y) {
			y -= 1;
			g.translate(x, y);
			paintFolder(g);
			g.translate(-x, -y);
		}

		public int getIconWidth() {
			return 16;
		}

		public int getIconHeight() {
			return 18;
		}

		private void paintFolder(Graphics g) {
			g.setColor(PlafSteel.primaryDarkShadow);
			g.drawLine(10, 3, 15, 3);
			g.drawLine(9, 4, 15, 4);

			g.setColor(PlafSteel.primaryShadow);
			g.drawLine(9, 5, 15, 5);

			g.setColor(PlafSteel.primaryControl);
			g.fillRect(2, 7, 13, 8);

			g.setColor(PlafSteel.primaryInfo);
			g.drawLine(0, 5, 0, 15);
			g.drawLine(0, 5, 9, 5);
			g.drawLine(9, 6, 15, 6);
			g.drawLine(15, 4, 15, 15);
			g.drawLine(0, 15, 15, 15);

			g.setColor(PlafSteel.primaryHighlight);
			g.drawLine(1, 6, 1, 14);
			g.drawLine(1, 6, 8, 6);
			g.drawLine(9, 7, 14, 7);
		}

	}

	/**
	 * Paints a page with a stepped upper right corner, shifted two pixels down. It draws rows 0 to
	 * 15, within the reported height of 20.
	 */
	private static class TreeLeafIcon implements Icon {

		public void paintIcon(Component comp, Graphics g, int x, int y) {
			y += 2;
			g.translate(x, y);
			paintLeaf(g);
			g.translate(-x, -y);
		}

		public int getIconWidth() {
			return 16;
		}

		public int getIconHeight() {
			return 20;
		}

		private void paintLeaf(Graphics g) {
			// fill the page
			g.setColor(Color.WHITE);
			g.fillRect(4, 2, 9, 12);

			// draw outline
			g.setColor(PlafSteel.primaryInfo);
			g.drawLine(2, 0, 2, 15);
			g.drawLine(2, 0, 11, 0);
			g.drawLine(2, 15, 14, 15);
			g.drawLine(14, 6, 14, 15);
			g.drawLine(11, 0, 9, 3);
			g.drawLine(9, 3, 14, 6);

			// draw corner steps
			g.setColor(PlafSteel.primaryInfo);
			g.drawLine(12, 0, 12, 1);
			g.drawLine(13, 2, 13, 3);
			g.drawLine(14, 4, 14, 5);

			// draw inner edges
			g.setColor(PlafSteel.primaryControl);
			g.drawLine(3, 1, 3, 14);
			g.drawLine(3, 1, 9, 1);
			g.drawLine(3, 14, 13, 14);
			g.drawLine(13, 6, 13, 14);
			g.drawLine(8, 3, 13, 6);
		}

	}

	/**
	 * Turns a missing class into an unchecked NoClassDefFoundError with the original exception as
	 * its cause, so the inline lookups in configureTree need no try block.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}

}
