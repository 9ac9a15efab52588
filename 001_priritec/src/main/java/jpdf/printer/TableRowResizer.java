package jpdf.printer;

import javax.swing.JTable;

/**
 * Implemented by tables whose row heights depend on the column widths: the
 * TableComponentPrinter calls it after it has resized the columns.
 */
public interface TableRowResizer
{

   /**
    * Recomputes the row heights of the table.
    *
    * @param table  The table whose rows are resized.
    * @return true if the rows were resized.
    */
   public boolean resizeRows(JTable table);

}
