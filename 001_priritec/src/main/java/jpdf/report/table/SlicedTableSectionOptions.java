package jpdf.report.table;

import java.util.ArrayList;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;

import jpdf.report.ReportStandardizer;
import jpdf.report.decoration.BasicReportTitleBuilder;
import jpdf.report.decoration.ReportDecorationBuilder;
import jpdf.report.decoration.TitleOptions;
import jpdf.report.table.data.TableData;

/**
 * Table section that prints its data as a series of slices, each with an optional header, the
 * table, and an optional footer. Slice boundaries, levels and header texts come from TABLE_SLICER.
 */
public class SlicedTableSectionOptions extends TableSectionOptions
{
    // -------------------------------------------------------------------------
    // Public Constants
    // -------------------------------------------------------------------------
    public final TableSlicer TABLE_SLICER;


    // -------------------------------------------------------------------------
    // Private Variables
    // -------------------------------------------------------------------------
    /** The force new page height (slice level N at index N-1, null is ignore) */
    private final Integer[] sliceStartNewPageHeights;
    
    
    // -------------------------------------------------------------------------
    // Public Constructors
    // -------------------------------------------------------------------------
    /**
     * Creates Sliced Table options with a Default Table Slicer that uses the 
     * specified number of additional slice levels.
     *  
     * @param attributes The print attributes used to create this report title 
     * @param tableSliceData The Table Data for this report table 
     * @param sliceLevelCount The number of additional Slice Level Divisions
     */
    public SlicedTableSectionOptions(
            final PrintRequestAttributeSet attributes,
            final TableData tableSliceData,
            final int sliceLevelCount)
    {
        // Wraps the data in a DefaultTableSlicer with the given number of levels.
        this(attributes, tableSliceData, null, new DefaultTableSlicer(tableSliceData, sliceLevelCount));
    }


    /**
     * Creates Sliced Table options with a Default Table Slicer that uses the 
     * specified number of additional slice levels.
     *  
     * @param attributes The print attributes used to create this report title 
     * @param tableSliceData The Table Data for this report table 
     * @param decorationBuilder The decoration above the Table, may be null.
     * @param sliceLevelCount The number of additional Slice Level Divisions
     */
    public SlicedTableSectionOptions(
            final PrintRequestAttributeSet attributes,
            final TableData tableSliceData,
            final ReportDecorationBuilder decorationBuilder,
            final int sliceLevelCount)
    {
        this(attributes, tableSliceData, decorationBuilder, 
                new DefaultTableSlicer(tableSliceData, sliceLevelCount));
    }


    
    
    /**
     * Creates Sliced Table options with the specified slicer.
     *  
     * @param attributes The print attributes used to create this report title
     * @param tableSliceData The Table Data to slice while printing
     * @param newSlicer The Table Slicer for this report table 
     */
    public SlicedTableSectionOptions(
            final PrintRequestAttributeSet attributes,
            final TableData tableSliceData,
            final TableSlicer newSlicer)
    {
        this(attributes, tableSliceData, null, newSlicer);
    }



    /**
     * Creates Sliced Table options with the specified slicer.
     *  
     * @param attributes The print attributes used to create this report title
     * @param tableSliceData The Table Data to slice while printing
     * @param decorationBuilder The decoration above the Table, may be null.
     * @param newSlicer The Table Slicer for this report table 
     */
    public SlicedTableSectionOptions(
            final PrintRequestAttributeSet attributes,
            final TableData tableSliceData,
            final ReportDecorationBuilder decorationBuilder,
            final TableSlicer newSlicer)
    {   
        super(attributes, tableSliceData, decorationBuilder);

        // Set the slicer and then create the slice header
        TABLE_SLICER = newSlicer;
        // One entry per slicer level. Null means no forced new page for that level.
        sliceStartNewPageHeights = new Integer[newSlicer.getLevelCount()];
        // The default header must be a BasicReportTitleBuilder because addTableComponents casts it
        // and sets its text for each slice.
        TitleOptions headerOptions = ReportStandardizer.getSubsectionHeaderTitleOptions();
        BasicReportTitleBuilder headerBuilder = 
                new BasicReportTitleBuilder(true, "Slice Header", headerOptions);
        // Goes through the overriding setter, so the type check applies here too.
        setTableHeaderBuilder(headerBuilder);
    }


    // -------------------------------------------------------------------------
    // Public Methods
    // -------------------------------------------------------------------------
    /**
     * {@inheritDoc}
     */
    public int addSectionComponents(final ArrayList components)
    {   
        ReportDecorationBuilder decorationBuilder = null;
        SlicedReportTable slicedReportTable = null;
        JComponent newComp = null;
        final int startSize = components.size();
        
        // add the main sliced table
        slicedReportTable = new SlicedReportTable(this);
        // Slices are added first. The section header is built afterwards and then inserted at
        // startSize so it comes first.
        slicedReportTable.addSlicedTableComponents(this, components);
        
        // add the title, as per table
        decorationBuilder = getSectionHeaderBuilder();
        if (decorationBuilder != null)
        {
            newComp = decorationBuilder.buildDecorationComponent(components, null);
            components.add(startSize, newComp);
        }
        
        // add the footer, as per table
        decorationBuilder = getSectionFooterBuilder();
        if (decorationBuilder != null)
        {
            newComp = decorationBuilder.buildDecorationComponent(components, null);
            components.add(newComp);
        }
        
        // Tell the Table Slicer that the data is about to be printed
        TABLE_SLICER.prepareDataForPrinting();
        
        // return
        return components.size() - startSize;
    }


    /**
     * Returns the Slice Start New Page height for the specified level.
     * If null, the height will not be forced.
     * 
     * @param sliceLevel The level for the slice header (1 is outer)
     */
    public Integer getSliceStartNewPageHeight(final int sliceLevel)
    {
        // Levels are 1-based. Level 0, or a level above the slicer's level count, throws
        // ArrayIndexOutOfBoundsException.
        return sliceStartNewPageHeights[sliceLevel-1];
    }


    /**
     * Sets the Slice Start New Page height for the specified level.
     * If set, this height tells the report that if there is less than the
     * set amount of desired space availabe, a new-page is forced.
     * 
     * @param sliceLevel The level for the slice header (1 is outer)
     * @param height The forced new page height for the slice, smaller is forced
     */
    public void setSliceStartNewPageHeight(final int sliceLevel, final int height)
    {
        sliceStartNewPageHeights[sliceLevel-1] = new Integer(height);
    }
    
    
    /**
     * {@inheritDoc}
     * 
     * @param newTableHeader The Table Header, must be a BasicReportTitleBuilder
     * @throws IllegalArgumentException If the header is not a BasicReportTitleBuilder
     */
    public void setTableHeaderBuilder(final ReportDecorationBuilder newTableHeader)
    {
        // Null also fails this check, so a sliced table can never be left without a header
        // builder.
        if (newTableHeader instanceof BasicReportTitleBuilder)
        {
            super.setTableHeaderBuilder(newTableHeader);
        }
        else
        {
            String message = "The Sliced Table Header Builder must be an " +
                    "instance of jpdf.report.decoration.BasicReportTitleBuilder";
            throw new IllegalArgumentException(message);
        }
    }


    // -------------------------------------------------------------------------
    // Methods ReportTable Calls Children
    // -------------------------------------------------------------------------
    /**
     * The method is Package private so that ReportTable and similar components
     * can access thru package to this method.
     * <p>
     * Adds the specified table and other decoration components to the list,
     * taking into account the table's slice data and what level it represents.
     * The number of components added is returned as an integer.
     * 
     * @param components The List of components to add my decorations to 
     * @param table The ReportTable to add either a Header, or Footer, or both,
     *              based on slice information contained in this table.
     * @return The number of components added as an integer
     */
    int addTableComponents(final ArrayList components, final ReportTable table)
    {   
        ReportDecorationBuilder footerBuilder = null;
        // Only SlicedReportTable instances are accepted. Any other table type throws
        // ClassCastException.
        SlicedReportTable slicedTable = (SlicedReportTable) table;
        JComponent comp = null;
        Integer forceNewPageHeight = null;
        final int startSize = components.size();
        String continue1 = null;

        // Get the slice level of this table
        final int sliceLevel = slicedTable.getSliceLevel();
        
        // Add the header, if there is slice data associated with this table
        final String sliceText = TABLE_SLICER.computeSliceHeaderText(slicedTable);
        // A null text from the slicer means this slice gets no header.
        if (sliceText != null)
        {   
            // A single builder is shared by all slices. Its text is replaced right before each
            // build, so the two steps must stay together.
            BasicReportTitleBuilder titleBuilder = (BasicReportTitleBuilder) getTableHeaderBuilder();
            titleBuilder.setTitleText(sliceText);
            comp = titleBuilder.buildDecorationComponent(components, table);
            // Add the header
            components.add(comp);
        }
        // The slice level must be from 1 to the slicer's level count. The whole-table instance, at
        // level 0, would fail here.
        forceNewPageHeight = getSliceStartNewPageHeight(sliceLevel);
        if (forceNewPageHeight != null)
        {
            // The height goes on the header when one was built, so the break comes before the
            // header. Otherwise it goes on the table.
            if (comp != null)
            {
                comp.putClientProperty("JPDF_SNPH", forceNewPageHeight);
            }
            else
            {
                table.putClientProperty("JPDF_SNPH", forceNewPageHeight);
            }
        }
        
        // Put the slice name on the header, or on the table if no header exists
        continue1 = slicedTable.getSliceStartDivisionName();
        // The division name follows the same rule: it goes on the header if there is one,
        // otherwise on the table.
        if (continue1 != null)
        {
            if (comp != null)
            {
                comp.putClientProperty("JPDF_ContinuationString", continue1);
            }
            else
            {
                slicedTable.putClientProperty("JPDF_ContinuationString", continue1);
            }
        }
        // Next, add the actual table
        components.add(table);
        
        // Add the footer, if any
        footerBuilder = getTableFooterBuilder();
        // The same footer builder is used for every slice, and a null builder means no footer.
        if (footerBuilder != null)
        {
            comp = footerBuilder.buildDecorationComponent(components, table);
            components.add(comp);
        }
        // Return the number of components added
        return components.size() - startSize;
    }
}
