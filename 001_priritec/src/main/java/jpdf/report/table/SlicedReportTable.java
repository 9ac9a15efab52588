package jpdf.report.table;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jpdf.report.table.data.TableData;

/**
 * Report table showing a contiguous row range of the section's table data. The whole-table
 * instance is only used to measure column widths and to drive the creation of the slices.
 */
public class SlicedReportTable extends ReportTable
{
    // -------------------------------------------------------------------------
    // Private Classes
    // -------------------------------------------------------------------------
    /**
     * The table model for this report table.
     */
    private static class DataModel extends AbstractTableModel
    {
        // ---------------------------------------------------------------------
        // Private Variables
        // ---------------------------------------------------------------------
        /** The table data, used for the model */
        private final TableData tableData;
        
        /** The table first row */
        private int firstRowIndex = 0;
        
        /** The table last row */
        private int lastRowIndex = -1;
        
        
        // ---------------------------------------------------------------------
        // Constructors
        // ---------------------------------------------------------------------
        /**
         * Creates a model for the entire table.
         */
        private DataModel(final SlicedTableSectionOptions options)
        {
            tableData = options.TABLE_DATA;
            // Set the first and last row indices
            this.firstRowIndex = 0;
            // For empty data lastRowIndex is -1, which gives a row count of 0.
            this.lastRowIndex = tableData.getRowCount() - 1;
        }
        
        
        /**
         * Creates a model for the slice that starts at the specified row.
         */
        private DataModel(
                final SlicedTableSectionOptions options,
                final int startRowIndex)
        {
            tableData = options.TABLE_DATA;
            // Set the first and last row indices
            this.firstRowIndex = startRowIndex;
            // The slicer decides where this slice ends, and the returned index is inclusive.
            this.lastRowIndex = options.TABLE_SLICER.findSliceEndIndex(startRowIndex);
        }
        
        
        // ---------------------------------------------------------------------
        // TableModel Implementation
        // ---------------------------------------------------------------------
        public int getRowCount()
        {
            // Inclusive bounds: rows 5 to 9 give a count of 5.
            return lastRowIndex - firstRowIndex + 1;
        }
        
        
        public int getColumnCount()
        {
            return tableData.getColumnCount();
        }
        
        
        public String getColumnName(final int column)
        {
            return tableData.getColumnName(column);
        }
        
        
        public Object getValueAt(final int row, final int column)
        {
            return tableData.getValueAt(firstRowIndex + row, column);
        }


        static int getFirstRowIndex(final DataModel model)
        {
            return model.firstRowIndex;
        }


        static int getLastRowIndex(final DataModel model)
        {
            return model.lastRowIndex;
        }
    }
    
    
    // -------------------------------------------------------------------------
    // Private Variables
    // -------------------------------------------------------------------------
    /** The Slice Level of this report table */
    private final int sliceLevel;
    private final String sliceStartDivisionName;


    // -------------------------------------------------------------------------
    // Public Constructors
    // -------------------------------------------------------------------------
    /**
     * For use by the Sliced Table Section.
     */
    public SlicedReportTable(final SlicedTableSectionOptions options)
    {   // Pass the buck to the parent class
        super(new DataModel(options));
        // Level 0 and no division name mark the whole-table instance.
        sliceLevel = 0;
        sliceStartDivisionName = null;
        // Use the parent to configure the max and min widths
        options.configureTable(this, true, false, 0, 0);
    }


    // -------------------------------------------------------------------------
    // Private Constructors
    // -------------------------------------------------------------------------
    private SlicedReportTable(
            final SlicedTableSectionOptions options, 
            final int startRowIndex)
    {   // Pass the buck to the parent class
        super(new DataModel(options, startRowIndex));
        // The slicer reads this table's row range, which super has just set up through the model.
        sliceLevel = options.TABLE_SLICER.computeSliceLevel(this);
        sliceStartDivisionName = options.TABLE_SLICER.computeSliceStartDivisionName(this);

        // Set the name of this table, using the result of the start row
        this.setName(options.TABLE_SLICER.computeSliceContentName(this));
        
        // Use the parent to configure the max and min widths
        options.configureTable(this, false, options.isRowHeightToFit(), 0, 0);
    }


    // -------------------------------------------------------------------------
    // Public Methods
    // -------------------------------------------------------------------------
    /**
     * The model index of the first row in this slice.
     * 
     * @return The first row index as an integer
     */
    public int getSliceFirstRowIndex()
    {
        // The cast holds because both constructors install a DataModel.
        return DataModel.getFirstRowIndex((DataModel) getModel());
    }


    /**
     * The model index of the last row in this slice.
     * 
     * @return The last row index as an integer
     */
    public int getSliceLastRowIndex()
    {
        return DataModel.getLastRowIndex((DataModel) getModel());
    }
    
    
    // -------------------------------------------------------------------------
    // Public/Default Methods ReportTable Calls Children
    // -------------------------------------------------------------------------
    /**
     * @return Returns the level of this slice (including multi-level slices).
     */
    public int getSliceLevel()
    {
        return sliceLevel;
    }


    /**
     * For use by the Sliced Table Section.
     * <p>
     * Adds the Sliced Reported Table components to the specified array list,
     * using the slicing properties in the specified section.
     * 
     * @param options The options that specify how to add the component
     * @param components The list of components where the components go
     */
    protected void addSlicedTableComponents(
            final SlicedTableSectionOptions options,
            final ArrayList components)
    {   
        int[] widths = null;
        SlicedReportTable newSlicedTable = null;
        final int lastRowIndex = getRowCount() - 1;
        
        // Get the column widths
        widths = getColumnWidths();
        
        // Loop thru the slices, adding each one
        for (int i = 0; i <= lastRowIndex;)
        {   
            newSlicedTable = new SlicedReportTable(options, i);
            // Widths are applied before the slice is added to the list.
            newSlicedTable.applyColumnWidths(widths);
            options.addTableComponents(components, newSlicedTable);
            
            i = newSlicedTable.getSliceLastRowIndex() + 1;
        }
    }


    /**
     * Returns the name of the division at which this slice starts (may be null).
     */
    String getSliceStartDivisionName()
    {
        return sliceStartDivisionName;
    }
    
    
    
    // -------------------------------------------------------------------------
    // Private Methods
    // -------------------------------------------------------------------------
    private int[] getColumnWidths()
    {   
        TableColumnModel colModel = getColumnModel();
        int[] widths = new int[getColumnCount()];
        
        // Save off the column widths to be reset
        for (int i = 0; i < widths.length; i++)
        {
            widths[i] = colModel.getColumn(i).getWidth();
        }
        // Return the column widths
        return widths;
    }


    /**
     * The widths array must have at least getColumnCount() entries.
     */
    private void applyColumnWidths(final int[] widths)
    {   
        TableColumnModel colModel = getColumnModel();
        TableColumn col = null;
        final int colCount = getColumnCount();
                
        // Set the widths into the column
        for (int i = 0; i < colCount; i++)
        {
            col = colModel.getColumn(i);
            // Setting both the preferred and the current width keeps a later layout from resizing
            // the column away from the shared width.
            col.setPreferredWidth(widths[i]);
            col.setWidth(widths[i]);
        }
    }
}
