package jpdf.wrap;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A table model that shows only the selected rows of a table, in the order of
 * the table's view. The model, selection model and row sorter of the table are
 * taken when the wrapper is created, so the wrapper can then be set as the
 * table's model; a change of the selection or of the data is passed on as a
 * data change.
 */

public class SelectedRowTableModelWrapper extends AbstractTableModel
       implements ListSelectionListener, TableModelListener
  {
   /**
    * The wrapped model.
    */

   protected final TableModel TARGET_TABLE_MODEL;

   private final ListSelectionModel selectionModel;
   private final RowSorter rowSorter;

   /**
    * Model indexes of the selected rows; null until computed.
    */

   private int[] selectedModelRows = null;

   /**
    * SelectedRowTableModelWrapper constructor.
    * @param table The table whose selected rows are shown.
    */

   public SelectedRowTableModelWrapper(JTable table)
     {
      TARGET_TABLE_MODEL = table.getModel();
      selectionModel = table.getSelectionModel();
      rowSorter = table.getRowSorter();
      selectionModel.addListSelectionListener(this);
      TARGET_TABLE_MODEL.addTableModelListener(this);
     }

   /**
    * Returns the index in the wrapped model of the row with the given index in this model.
    */

   public int convertRowIndexToTarget(int rowIndex)
     {
      return (getSelectedModelRows()[rowIndex]);
     }

   public Class getColumnClass(int columnIndex)                { return (TARGET_TABLE_MODEL.getColumnClass(columnIndex)); }
   public int getColumnCount()                                 { return (TARGET_TABLE_MODEL.getColumnCount()); }
   public String getColumnName(int columnIndex)                { return (TARGET_TABLE_MODEL.getColumnName(columnIndex)); }
   public int getRowCount()                                    { return (getSelectedModelRows().length); }
   public Object getValueAt(int rowIndex, int columnIndex)     { return (TARGET_TABLE_MODEL.getValueAt(convertRowIndexToTarget(rowIndex), columnIndex)); }
   public boolean isCellEditable(int rowIndex, int columnIndex) { return (TARGET_TABLE_MODEL.isCellEditable(convertRowIndexToTarget(rowIndex), columnIndex)); }
   public void setValueAt(Object value, int rowIndex, int columnIndex) { TARGET_TABLE_MODEL.setValueAt(value, convertRowIndexToTarget(rowIndex), columnIndex); }

   /**
    * A change of the wrapped model's data.
    */

   public void tableChanged(TableModelEvent e)
     {
      selectedModelRows = null;
      if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
        {
         fireTableStructureChanged();
        }
      else
        {
         fireTableDataChanged();
        }
     }

   /**
    * A change of the table's selection.
    */

   public void valueChanged(ListSelectionEvent e)
     {
      if (!e.getValueIsAdjusting())
        {
         selectedModelRows = null;
         fireTableDataChanged();
        }
     }

   private int[] getSelectedModelRows()
     {
      if (selectedModelRows == null)
        {
         int min = selectionModel.getMinSelectionIndex();
         int max = selectionModel.getMaxSelectionIndex();
         int[] rows = new int[(min < 0) ? 0 : (max - min + 1)];
         int count = 0;
         int viewRowCount = (rowSorter == null) ? TARGET_TABLE_MODEL.getRowCount() : rowSorter.getViewRowCount();
         for (int i = min; (min >= 0) && (i <= max) && (i < viewRowCount); i++)
           {
            if (selectionModel.isSelectedIndex(i))
              {
               rows[count++] = (rowSorter == null) ? i : rowSorter.convertRowIndexToModel(i);
              }
           }
         selectedModelRows = new int[count];
         System.arraycopy(rows, 0, selectedModelRows, 0, count);
        }
      return (selectedModelRows);
     }

  }
