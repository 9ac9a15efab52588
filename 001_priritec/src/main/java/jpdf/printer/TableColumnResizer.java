package jpdf.printer;

import javax.swing.JTable;

/**
 * Resizes the columns of a printed table so that the table gets a required
 * width (used when a table is sized to fit the page width).
 */
public interface TableColumnResizer
{

   /**
    * Resizes the columns of the table so that their widths add up to the
    * required width.
    *
    * @param table          The table to resize.
    * @param requiredWidth  The width the table must get.
    * @return true if a column width was changed.
    */
   public boolean sizeColumnsToFitWidth(JTable table, int requiredWidth);

}
