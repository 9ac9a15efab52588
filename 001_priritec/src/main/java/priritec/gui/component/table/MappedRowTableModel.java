package priritec.gui.component.table;

import javax.swing.table.TableModel;

/**
 * A table model whose displayed rows are mapped onto the rows of underlying data
 * (e.g. after sorting or filtering), so that a row number column can show the
 * number of the original row.
 */
public interface MappedRowTableModel extends TableModel {
  /**
   * @param row int the row index as displayed by this model
   * @return int the index of the underlying data row shown in that row
   */
  int getMappedRowIndex(int row);
}
