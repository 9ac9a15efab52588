/*
 * Shows the library sample data in a read-only table with one font, a light blue background and
 * preferred column widths that follow the font width scale.
 */
package bellator.gui.sample;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import priritec.gui.utility.FontScale;

public class LibraryTable extends JTable {
	
	public LibraryTable() {
		super(LibrarySampleData.getLibraryData(), LibrarySampleData.getColumnNames());		
		styleTable();
		setColumnWidths();	
	}
		
	public LibraryTable(TableModel tableModel) {
		super(tableModel);
		styleTable();
		setColumnWidths();
	}
	
	public boolean isCellEditable(int row, int col) { return false; }
	
	private void setColumnWidths() {
		
		// The scale is clamped to the range 1.0–1.2, so a column never drops below its base width.
		// For example, a scale of 1.5 becomes 1.2 and gives the Library column 175 × 1.2 = 210
		// pixels.
		float scaler = FontScale.widthScale;
		if (scaler < 1.0f) { scaler = 1.0f; }
		else if (scaler > 1.2f) { scaler = 1.2f; }  			

		// getColumn throws IllegalArgumentException when no column has the given name, so a model
		// passed to the second constructor needs all eight of these names.
		getColumn("Region").setPreferredWidth((int)(85 * scaler));
		getColumn("Municipality/Organization").setPreferredWidth((int)(155 * scaler));
		getColumn("Library").setPreferredWidth((int)(175 * scaler));
		getColumn("Address 1").setPreferredWidth((int)(135 * scaler));
		getColumn("Address 2").setPreferredWidth((int)(75 * scaler));
		getColumn("City").setPreferredWidth((int)(90 * scaler));
		getColumn("State").setPreferredWidth((int)(40 * scaler));
		getColumn("Zip").setPreferredWidth((int)(75 * scaler));
	}
	
	private void styleTable() { 		
		JTableHeader tableHeader = getTableHeader();
		Font font = new Font("Sans Serif", Font.PLAIN, 12);
		
		setFont(font);
		setBackground(new Color(222, 242, 255));	
		setForeground(Color.BLACK);
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tableHeader.setFont(font);
	}
}
