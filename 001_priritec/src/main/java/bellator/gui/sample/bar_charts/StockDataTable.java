/*
 * Sets up a read-only table of one stock's monthly figures. After the base table is built from the
 * rows or model, styleTable sets the fonts, yellow cell selection and a viewport tall enough for
 * every row. formatColumns then assigns renderers by column position.
 */
package bellator.gui.sample.bar_charts;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import priritec.gui.constant.FontConstants;

import bellator.gui.sample.SampleTable;

/**
 * StockDataTable displays all of the monthly trading stats for a given stock.
 * The price columns use FloatFormatRenderer and the last column uses
 * IntegerFormatRenderer.
 */
public class StockDataTable extends SampleTable {
	
	public StockDataTable(Object[][] tableData) {
		super(tableData, getColumnNames());
		styleTable();
		formatColumns();
	}
		
	public StockDataTable(TableModel tableModel) {
		super(tableModel);
		styleTable();
		formatColumns();
	}
	
	public boolean isCellEditable(int row, int col) { return false; }
	
	private void formatColumns() {		   
		FloatFormatRenderer floatFormatter = new FloatFormatRenderer(2);		
		TableColumnModel colModel = getColumnModel();
		
		// The loop runs from column 1 up to, but not including, the last column, and all those
		// columns share one renderer instance. With the six names here, Open through Close get it
		// while Month keeps the default renderer.
		for (int i=1; i<getColumnCount()-1; i++) {
			colModel.getColumn(i).setCellRenderer(floatFormatter);
		}	
			
		colModel.getColumn(getColumnCount()-1).setCellRenderer(new IntegerFormatRenderer());
	}
		
	private void styleTable() {

		Dimension scrollArea = null;
		JTableHeader tableHeader = getTableHeader();
				
		tableHeader.setFont(new Font("Arial", Font.BOLD, 12));
		setFont(FontConstants.monospacedPlain);
		// Column selection together with JTable's default row selection turns on single-cell
		// selection.
		setColumnSelectionAllowed(true);
		setSelectionBackground(Color.YELLOW);
		setSelectionForeground(Color.BLACK);

		scrollArea = getPreferredScrollableViewportSize();  
		// The height is fixed from the rows present now. For example, 11 rows of 16 pixels give
		// 176, so the scroll pane shows every row, but rows added later do not resize it.
		scrollArea.height = (getRowHeight() * getRowCount());  
		setPreferredScrollableViewportSize(scrollArea);		
	}
	
	/** Returns column names */
	private static String[] getColumnNames() {
		return new String[] { "Month", "Open", "High", "Low", "Close", "Avg Vol" };		
	}
	
}
