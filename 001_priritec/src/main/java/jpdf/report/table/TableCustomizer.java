package jpdf.report.table;

import javax.swing.JTable;

/**
 * Customizes a report table (fonts, colors, renderers, row heights) when the
 * table is configured for printing.
 *
 * @see TableSectionOptions#setTableCustomizer(TableCustomizer)
 */
public interface TableCustomizer {

  /**
   * Customizes the table.
   *
   * @param table the table to customize.
   */
  public void customizeTable(JTable table);
}
