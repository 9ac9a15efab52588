/*
 * A read-only JTable whose rows and column names come from MassLibDatabase, drawn in a 12-point
 * sans-serif font on a light blue background. Each column gets a fixed preferred width, and
 * auto-resize is off so those widths are kept.
 */
import java.awt.Color;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
The Massachusetts Libraries table to preview and print.
*/
public class MassLibTable extends JTable
   {

   public MassLibTable()
      {
      // The database supplies both the cell data and the headers; the two configure calls then
      // adjust this populated table.
      super(MassLibDatabase.getTableData(), MassLibDatabase.getColumnNames());
      configureTable();
      configureColumns();
      }

   /**
    * Returning false for every cell keeps the whole table read-only.
    */
   public boolean isCellEditable(int row, int column)
      {
      return (false);
      }

   private void configureColumns()
      {
      String[] columnNames = MassLibDatabase.getColumnNames();
      // Columns are looked up by header name, so at least eight names are needed; JTable.getColumn
      // throws IllegalArgumentException for a name it cannot find.
      TableColumn column = getColumn(columnNames[0]);
      column.setPreferredWidth(85);
      column = getColumn(columnNames[1]);
      column.setPreferredWidth(155);
      column = getColumn(columnNames[2]);
      column.setPreferredWidth(200);
      column = getColumn(columnNames[3]);
      column.setPreferredWidth(155);
      column = getColumn(columnNames[4]);
      column.setPreferredWidth(95);
      column = getColumn(columnNames[5]);
      column.setPreferredWidth(90);
      column = getColumn(columnNames[6]);
      column.setPreferredWidth(45);
      column = getColumn(columnNames[7]);
      column.setPreferredWidth(90);
      }

   private void configureTable()
      {
      JTableHeader header = this.getTableHeader();
      Font font = new Font("Sans Serif", Font.PLAIN, 12);
      this.setFont(font);
      this.setBackground(new Color(222, 242, 255));
      // With auto-resize off, the widths are not shrunk to fit: 85+155+200+155+95+90+45+90 gives a
      // table 915 pixels wide.
      this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      header.setFont(font);
      }

   }
