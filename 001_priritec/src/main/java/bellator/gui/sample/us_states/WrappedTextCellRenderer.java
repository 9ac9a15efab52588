package bellator.gui.sample.us_states;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

import jpdf.printer.TextAreaPrinter;

/**
 * This class is both a TableCellRenderer and a JTextArea, set up to wrap
 * long lines of text.
 */
public class WrappedTextCellRenderer
	extends JTextArea
	implements TableCellRenderer {
	
	private final Color selectedBackground;
	private final Color selectedForeground;

	public WrappedTextCellRenderer(final JTable table, final boolean printing) {
		// The selection colors are read once, so later changes to the table's selection colors are
		// not picked up.
		selectedBackground = table.getSelectionBackground();
		selectedForeground = table.getSelectionForeground();
		setFont(table.getFont());
		setLineWrap(true);
		setWrapStyleWord(true);
		setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 0));
		setOpaque(true);
		if (printing) {
			TextAreaPrinter.configureForPrinting(this);
			//clear any fixed preferred size
			setPreferredSize(null); 
		}
	}
	
	public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {
		//allow for some arbitrary height
		int height = 10123;
		//get the width from the table
		int width =
			table.getColumnModel().getColumn(column).getWidth() -
				1; //do not include the missing grid line in this width
		

		// The width is set before the text so the lines wrap against the column width. The large
		// height keeps the wrap from being limited vertically.
		setSize(width, height);
		// A value that is not a String throws ClassCastException.
		final String text = (String)value;
		setText(text);
		if (isSelected) {
			//when selected, use the table's selection colors
			setForeground(selectedForeground);
			setBackground(selectedBackground);
		} else {
			setForeground(table.getForeground());
			setBackground(null);
		}
			
		return this;
	}
	
	public void setBounds(int x, int y, int width, int height) {
		//when not selected, shrink the bounds by one pixel in each direction
		if (getBackground() != selectedBackground) {
			width--;
			height--;
		}
			
		super.setBounds(x, y, width, height);
	}
	
	/**
	 * The renderer is only used to paint cells, so layout and repaint requests are ignored.
	 */
	public void validate() {}
	public void invalidate() {}
	public void revalidate() {}
	public void repaint() {}
	public void repaint(Rectangle r) {}
	public void repaint(long tm, int x, int y, int width, int height) {}

}
