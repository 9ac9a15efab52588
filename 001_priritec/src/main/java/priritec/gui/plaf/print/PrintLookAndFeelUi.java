/*
 * Adapts tables, row number tables, trees, check boxes and combo boxes for printing under the Aqua
 * look and feel by swapping in renderers and icons that paint on their own. installPrintRenderers
 * finds Aqua header renderers by class name and replaces them with PrintTableHeaderRenderer. That
 * renderer copies a label's visible properties once and then draws its own gray header background.
 * configureTree lets the superclass set up the tree first, then wraps UI-resource expand and
 * collapse icons as buffered image icons. Check boxes without an icon get the UI and icon held in
 * the static fields, so every check box this class adapts uses the same pair.
 */
package priritec.gui.plaf.print;

import apple.laf.AquaCheckBoxUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jpdf.printer.swing.PrintCellRenderer;
import jpdf.printer.swing.SwingPropertyCopier;

import priritec.gui.component.table.RowNumberTable;
import priritec.gui.component.table.TableCellRendererWrapper;
import priritec.gui.plaf.PlafAqua;

import sun.java2d.SunGraphics2D;

/**
 * Implements the UI for printing when the MAC Aqua look and feel is used.
 */
public class PrintLookAndFeelUi extends DefaultPrintUI {

	/**
	 * One instance serves every check box that printCheckBox adapts.
	 */
	private static final PlafCheckBoxUI checkBoxUi = new PlafCheckBoxUI();

	/**
	 * One icon covers both the normal and the selected state, because CheckboxIcon reads the
	 * selection from the check box's model each time it paints.
	 */
	private static final Icon checkboxIcon = new CheckboxIcon();

	/**
	 * Only renderers whose class name contains JTableHeader$UIResource are replaced, and other
	 * custom renderers are left as they are. The table's default header renderer is handled first.
	 * Each column's header renderer is then handled when it is a TableCellRendererWrapper around
	 * such a renderer.
	 */
	public void installPrintRenderers(JTable table) {
		JTableHeader header;
		TableCellRenderer renderer;
		TableCellRenderer headerRenderer;

		TableColumnModel columnModel = table.getColumnModel();
		header = table.getTableHeader();
		renderer = null;
		headerRenderer = null;

		int columnCount = columnModel.getColumnCount();

		if (header != null) {
			// A result of indexOf greater than zero means the text occurs after the first
			// character, which is true of a fully qualified nested class name.
			if (header.getDefaultRenderer().getClass().getName().indexOf(
					"JTableHeader$UIResource") > 0) {
				header.setDefaultRenderer(new PrintTableHeaderRenderer(table,
						header));
			}
		}

		for (int i = 0; i < columnCount; i++) {
			TableColumn tableColumn = columnModel.getColumn(i);

			headerRenderer = tableColumn.getHeaderRenderer();
			if (headerRenderer instanceof TableCellRendererWrapper) {
				TableCellRendererWrapper wrapper = (TableCellRendererWrapper) headerRenderer;

				if (wrapper.getTargetRenderer().getClass().getName().indexOf(
						"JTableHeader$UIResource") > 0) {
					// The wrapper itself, not its target, is handed to the new renderer, which
					// primes it with a placeholder cell and copies the label properties from it.
					tableColumn.setHeaderRenderer(new PrintTableHeaderRenderer(
							table, headerRenderer));
				}
			}
		}

	}

	/**
	 * Gives column 0 of destTable the printed header look, based on that column's current cell
	 * renderer. The source table is not read.
	 */
	public void configureRowNumberTable(JTable source, RowNumberTable destTable) {
		TableCellRenderer renderer;

		TableColumn tableColumn = destTable
				.getColumnModel().getColumn(0);

		renderer = tableColumn.getCellRenderer();
		tableColumn.setCellRenderer(new PrintTableHeaderRenderer(destTable,
				renderer));
	}

	/**
	 * The source UI is read before super.configureTree and the destination UI after it, so icons
	 * are taken from the UI the tree had and set on the UI it has afterwards.
	 */
	public void configureTree(JTree tree) {
		BasicTreeUI sourceUI = (BasicTreeUI) tree.getUI();
		Icon icon = null;

		super.configureTree(tree);

		BasicTreeUI destUI = (BasicTreeUI) tree.getUI();
		icon = sourceUI.getExpandedIcon();
		// Only icons whose class name ends in IconUIResource are replaced, so icons set directly
		// on the tree are kept.
		if (icon != null
				&& icon.getClass().getName().endsWith("IconUIResource")) {
			destUI
					.setExpandedIcon(new AbstractPrintUI.IconBufferedImageIcon(
							icon, 2, 0));
		}

		icon = sourceUI.getCollapsedIcon();
		if (icon != null
				&& icon.getClass().getName().endsWith("IconUIResource")) {
			destUI
					.setCollapsedIcon(new AbstractPrintUI.IconBufferedImageIcon(
							icon, 2, 0));
		}
	}

	/**
	 * A check box that already has an icon is printed unchanged. Otherwise it gets the shared UI
	 * and one icon for both states. printG2d is not used.
	 */
	protected JCheckBox printCheckBox(JCheckBox checkbox, Graphics2D printG2d) {
		if (checkbox.getIcon() == null) {
			checkbox.setUI(checkBoxUi);
			checkbox.setIcon(checkboxIcon);
			checkbox.setSelectedIcon(checkboxIcon);
		}
		return checkbox;
	}

	/**
	 * Combo boxes are printed as they are, with no substitution.
	 */
	protected JComboBox printComboBox(JComboBox combobox, Graphics2D printG2d) {
		return combobox;
	}

	/**
	 * An icon that is also its own 15 by 16 RGB image. Each paint clears the image to white, has
	 * the check box's UI draw the native box into it, then copies the image to the target graphics
	 * at x, y.
	 */
	private static class CheckboxIcon extends BufferedImage implements Icon {

		public CheckboxIcon() {
			super(15, 16, TYPE_INT_RGB);
		}

		public void paintIcon(Component comp, Graphics g, int x, int y) {
			// A new graphics on the image is created for each paint and disposed after the copy.
			Graphics2D g2 = (Graphics2D) getGraphics();
			JCheckBox checkbox = (JCheckBox) comp;
			ButtonModel model = checkbox.getModel();
			// The cast holds for check boxes using PlafCheckBoxUI, which printCheckBox installs
			// together with this icon.
			AquaCheckBoxUI ui = (AquaCheckBoxUI) checkbox.getUI();

			g2.setColor(Color.WHITE);
			g2.fillRect(0, 0, 15, 16);
			boolean enabled = checkbox.isEnabled();
			// The model supplies the selection state, and the rectangle covers the whole image.
			ui.drawNativeIcon(
					((SunGraphics2D) ((java.awt.Graphics) (g2))),
					new Rectangle(0, 0, 15, 16), model, enabled, false, !enabled, false);

			g.drawImage(this, x, y, null);
			g2.dispose();
		}

		public int getIconWidth() {
			return 15;
		}

		public int getIconHeight() {
			return 16;
		}

	}

	/**
	 * Draws the native check box into a white buffer the size of the bounds, at origin zero, then
	 * copies the buffer onto the given graphics at bounds.x, bounds.y.
	 */
	private static class PlafCheckBoxUI extends AquaCheckBoxUI {

		public void drawNativeIcon(SunGraphics2D g2, Rectangle bounds,
				javax.swing.ButtonModel model, boolean paintFrame,
				boolean paintFocus, boolean armed, boolean paintDefaultBG) {

			BufferedImage buf = new BufferedImage(bounds.width, bounds.height,
					BufferedImage.TYPE_INT_RGB);
			Graphics2D g = (Graphics2D) buf.getGraphics();
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, bounds.width, bounds.height);

			// The inner rectangle keeps only the size because the buffer's own origin is zero.
			// Offset bounds would place the drawing partly outside the buffer.
			Rectangle bnds2 = new Rectangle();
			bnds2.width = bounds.width;
			bnds2.height = bounds.height;

			super.drawNativeIcon((SunGraphics2D) g, bnds2, model, paintFrame,
					paintFocus, armed, paintDefaultBG);

			g.setColor(Color.RED);
			g2.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
			g2.drawImage(buf, bounds.x, bounds.y, null);

			g.dispose();
		}

	}

	/**
	 * Prints a table header the Aqua look and feel way.
	 */
	private static class PrintTableHeaderRenderer extends PrintCellRenderer
			implements TableCellRenderer {

		/**
		 * Takes its look from the header's default renderer, and the cast requires that renderer
		 * to be a DefaultTableCellRenderer.
		 */
		protected PrintTableHeaderRenderer(JTable table, JTableHeader header) {
			this(table, (DefaultTableCellRenderer) header.getDefaultRenderer());
		}

		/**
		 * Calls the source renderer once with a three-space value at row 0, column 0 so that it
		 * configures its label, then copies that label's visible properties. The source renderer
		 * must be a JLabel. The component is left non-opaque because paintHeaderBackground paints
		 * the background.
		 */
		protected PrintTableHeaderRenderer(JTable table,
				TableCellRenderer renderer) {

			renderer.getTableCellRendererComponent(table, "   ", false,
					false, 0, 0);
			SwingPropertyCopier.copyLabelVisibleProperties((JLabel) renderer,
					this);
			setOpaque(false);
			setBorder(BorderFactory.createLineBorder(PlafAqua.mediumGray));
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {

			// Only the text changes per cell. Selection, focus and position are ignored, so every
			// header cell shares the copied look.
			setText(value == null ? "" : value.toString());
			return this;
		}

		public void paintComponent(Graphics g) {
			// The background is painted first so that the text and border painted by super land on
			// top of it.
			paintHeaderBackground(g);
			super.paintComponent(g);
		}

		private void paintHeaderBackground(Graphics g) {
			final Dimension size = getSize();

			// background
			g.setColor(PlafAqua.lightGray);
			// The fill starts at y = 2, leaving the top two rows unpainted. The height is not
			// reduced, so the fill runs past the bottom edge and is clipped there.
			g.fillRect(0, 2, size.width, size.height);

			// dark band near the top
			g.setColor(PlafAqua.darkGray);
			g.fillRect(0, 3, size.width, 2);
			// dark left edge
			g.fillRect(0, 1, 1, size.height);
			// The left edge is two pixels wide, and its second column starts one row lower.
			g.fillRect(1, 2, 1, size.height);
		}

	}

}
