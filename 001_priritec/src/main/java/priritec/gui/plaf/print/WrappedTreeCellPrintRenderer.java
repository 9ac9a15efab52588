/*
 * A print renderer that asks a wrapped DefaultTreeCellRenderer for each cell and copies the result
 * onto itself. It takes the colors, icon, font, text and size, plus the preferred size when one
 * was set. The background follows the delegate's selection or non-selection color. A component
 * that is not a DefaultTreeCellRenderer is returned as is. Painting fills only the area right of
 * the icon with the background before the label paints.
 */
package priritec.gui.plaf.print;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;
import javax.swing.tree.DefaultTreeCellRenderer;

import jpdf.printer.swing.PrintCellRenderer;
import jpdf.printer.swing.TreeCellPrintRenderer;

public class WrappedTreeCellPrintRenderer extends PrintCellRenderer implements
		TreeCellPrintRenderer {

	private final DefaultTreeCellRenderer delegate;

	/**
	 * To render trees, pass in an <code>DefaultTreeCellRenderer</code> that
	 * points to the tree being printed.
	 * 
	 * @param delegate
	 *            the tree cell renderer that points to the tree to print
	 */
	public WrappedTreeCellPrintRenderer(DefaultTreeCellRenderer delegate) {
		this.delegate = delegate;
	}

	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();

		if (!isPreferredSizeSet()) {
			// The preferred size is four pixels wider than computed unless it was set explicitly,
			// such as one copied from the delegate.
			d.width += 4;
		}
		return d;
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {

		int width = 0;
		int height = 0;
		View html = null;

		Component component = delegate.getTreeCellRendererComponent(tree,
				value, sel, expanded, leaf, row, hasFocus);
		// A delegate that returns some other component has it passed through unchanged, with none
		// of the property copying below.
		if (!(component instanceof DefaultTreeCellRenderer)) {
			return component;
		}
		DefaultTreeCellRenderer treeLabel = (DefaultTreeCellRenderer) component;

		setForeground(treeLabel.getForeground());
		setBorder(treeLabel.getBorder());
		setEnabled(treeLabel.isEnabled());
		setDisabledIcon(treeLabel.getDisabledIcon());
		setIcon(treeLabel.getIcon());
		setComponentOrientation(treeLabel.getComponentOrientation());
		setIconTextGap(treeLabel.getIconTextGap());
		setFont(treeLabel.getFont());
		setText(treeLabel.getText());

		if (sel) {
			setBackground(treeLabel.getBackgroundSelectionColor());
		} else {
			setBackground(treeLabel.getBackgroundNonSelectionColor());
		}

		if (treeLabel.isPreferredSizeSet()) {
			setPreferredSize(treeLabel.getPreferredSize()); // copy set size
		} else {
			// Clearing the preferred size keeps a size copied for an earlier cell from carrying
			// over to this one.
			setPreferredSize(null);
		}

		width = treeLabel.getWidth();
		height = treeLabel.getHeight();
		setSize(width, height);
		// For HTML text the cached view is resized too, so its layout matches the copied width and
		// height.
		html = (View) getClientProperty(BasicHTML.propertyKey);
		if (html != null) {
			html.setSize(width, height);
		}

		return this;
	}

	/**
	 * Print parameters are ignored.
	 */
	public void setPrintParameters(int cellWidth, float zoom) {
	}

	protected void paintComponent(Graphics g) {
		Icon icon = getIcon();
		Color background = getBackground();
		int delta = 0;

		/*
		 * Paint the background of the cell to the right of the icon.
		 */
		int width = getWidth();
		if (icon != null) {
			// The minus one starts the fill one pixel inside the gap, so a 16 pixel icon with a
			// gap of 4 fills from x = 19.
			delta = icon.getIconWidth() + getIconTextGap() - 1;
		}
		g.setColor(background);
		g.fillRect(delta, 0, width - delta, getHeight());
		super.paintComponent(g);
	}

}
