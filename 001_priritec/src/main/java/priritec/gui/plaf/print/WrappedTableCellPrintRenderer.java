package priritec.gui.plaf.print;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.View;

import jpdf.printer.swing.PrintCellRenderer;

/**
 * Table cell renderer for printing: it asks the wrapped renderer of the
 * table for its cell and copies the visible properties of the returned
 * label onto this print label. A cell that is not a label is returned
 * unchanged.
 */
public class WrappedTableCellPrintRenderer extends PrintCellRenderer implements
		TableCellRenderer {

	private final TableCellRenderer delegate;

	/**
	 * To render tables, pass in the <code>TableCellRenderer</code> of the
	 * table being printed.
	 * 
	 * @param delegate
	 *            the table cell renderer of the table to print
	 */
	public WrappedTableCellPrintRenderer(TableCellRenderer delegate) {
		this.delegate = delegate;
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		int width = 0;
		int height = 0;
		View html = null;

		Component component = delegate.getTableCellRendererComponent(table,
				value, isSelected, hasFocus, row, column);
		if (!(component instanceof JLabel)) {
			return component;
		}
		JLabel cellLabel = (JLabel) component;

		setForeground(cellLabel.getForeground());
		setBackground(cellLabel.getBackground());
		setOpaque(cellLabel.isOpaque());
		setBorder(cellLabel.getBorder());
		setEnabled(cellLabel.isEnabled());
		setDisabledIcon(cellLabel.getDisabledIcon());
		setIcon(cellLabel.getIcon());
		setComponentOrientation(cellLabel.getComponentOrientation());
		setHorizontalAlignment(cellLabel.getHorizontalAlignment());
		setVerticalAlignment(cellLabel.getVerticalAlignment());
		setIconTextGap(cellLabel.getIconTextGap());
		setFont(cellLabel.getFont());
		setText(cellLabel.getText());

		if (cellLabel.isPreferredSizeSet()) {
			setPreferredSize(cellLabel.getPreferredSize()); // copy set size
		} else {
			setPreferredSize(null);
		}

		width = cellLabel.getWidth();
		height = cellLabel.getHeight();
		setSize(width, height);
		html = (View) getClientProperty(BasicHTML.propertyKey);
		if (html != null) {
			html.setSize(width, height);
		}

		return this;
	}

}
