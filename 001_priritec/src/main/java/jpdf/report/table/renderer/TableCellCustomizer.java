package jpdf.report.table.renderer;

import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * Restyles single cells of a report table (font, colors) as they are
 * rendered, for example to highlight rows or values.
 */
public interface TableCellCustomizer {

  /**
   * Customizes the component that renders one cell.
   *
   * @param table the table.
   * @param row the row of the cell.
   * @param column the (view) column of the cell.
   * @param cellComponent the component that renders the cell.
   */
  public void customizeTableCell(JTable table, int row, int column, JComponent cellComponent);
}
