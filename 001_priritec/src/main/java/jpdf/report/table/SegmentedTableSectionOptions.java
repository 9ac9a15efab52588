package jpdf.report.table;

import java.util.ArrayList;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.Size2DSyntax;
import javax.swing.JComponent;

import jpdf.attribute.OffsetLeft;
import jpdf.report.ReportStandardizer;
import jpdf.report.decoration.ReportDecorationBuilder;
import jpdf.report.decoration.TitleOptions;
import jpdf.report.table.data.TableData;

/**
 * Table section whose rows are grouped into nested segment levels, level 1 being the outermost.
 * Every per-level array is indexed by level minus one, so valid levels run from 1 to
 * SEGMENTATION_COLUMNS.
 */
public class SegmentedTableSectionOptions extends TableSectionOptions
{
    // -------------------------------------------------------------------------
    // Public Constants
    // -------------------------------------------------------------------------
    /** The number of Columns used to segment the Table */
    public final int SEGMENTATION_COLUMNS;


    // -------------------------------------------------------------------------
    // Private Variables
    // -------------------------------------------------------------------------
    /** A cache of attribute sets, used for indented segments (may be null) */
    private final PrintRequestAttributeSet[][] segmentAttributeSetCache;
    
    /** A shared set of Segment Level objects */
    private final Integer[] segmentLevels;
    
    /** The force new page height (segment level N at index N-1, null is ignore) */
    private final Integer[] segmentStartNewPageHeights;
    
    /** The Segment Headers */
    private final ReportDecorationBuilder[] segmentHeaderBuilders;

    /** The Segment Footers (level 1 is the table's footer) */
    private final ReportDecorationBuilder[] segmentFooterBuilders;
    
    /** The Segment Indent in inches */
    private float segmentIndentRatio = 0.25f;


    // -------------------------------------------------------------------------
    // Public Constructors - these just pass the buck to a constructor with all params
    // -------------------------------------------------------------------------
    /**
     * Creates Segmented Table options with the specified table data and the number
     * of Segmentation Columns.
     *  
     * @param attributes The Print Attributes for this section
     * @param data The Table Data for this report table 
     * @param newSegmentationColumns The number of Segmentation Columns for this report table
     */
    public SegmentedTableSectionOptions(
            final PrintRequestAttributeSet attributes,
            final TableData data,
            final int newSegmentationColumns)
    {
        // Same as the full constructor with no decoration above the table.
        this(attributes, data, null, newSegmentationColumns);
    }


    /**
     * Creates Segmented Table options with the specified table data and the number
     * of Segmentation Columns.
     *  
     * @param attributes The Print Attributes for this section
     * @param data The Table Data for this report table 
     * @param decorationBuilder The decoration above the Table, may be null.
     * @param newSegmentationColumns The number of Segmentation Columns for this report table
     */
    public SegmentedTableSectionOptions(
            final PrintRequestAttributeSet attributes,
            final TableData data,
            final ReportDecorationBuilder decorationBuilder,
            final int newSegmentationColumns)
    {   // Call the parent class with the standard options
        super(attributes, data, decorationBuilder);
        
        // Validate the Segmentation Columns (int primitive so don't check nulls) 
        if (newSegmentationColumns < 1)
        {
            throw new IllegalArgumentException("The number of Segmentation Columns " +
                    "must be greater than zero.");
        }
        // At least one column must stay outside the segmentation. For example, a 4-column table
        // accepts 1 to 3 segmentation columns.
        if (newSegmentationColumns >= data.getColumnCount())
        {
            throw new IllegalArgumentException("The number of Segmentation Columns " +
                    "must be less than the number of columns in the table");
        }
        
        // Setup the segment variables
        SEGMENTATION_COLUMNS = newSegmentationColumns;
        // One Integer per level, holding the level number. Components of a level are tagged with
        // this shared object instead of a new one each time.
        segmentLevels = new Integer[SEGMENTATION_COLUMNS];
        for (int i = 0; i < SEGMENTATION_COLUMNS; i++)
        {
            segmentLevels[i] = new Integer(i + 1);
        }
        // All start-new-page heights start as null, which means no page break is forced for any
        // level.
        segmentStartNewPageHeights = new Integer[SEGMENTATION_COLUMNS];
        segmentHeaderBuilders = new ReportDecorationBuilder[SEGMENTATION_COLUMNS];
        segmentFooterBuilders = new ReportDecorationBuilder[SEGMENTATION_COLUMNS];
        // The level 1 header is also the table header. The parent's setter is called directly
        // because slot 0 is already filled here.
        segmentHeaderBuilders[0] = createSegmentHeaderBuilder(newSegmentationColumns, 1);
        super.setTableHeaderBuilder(segmentHeaderBuilders[0]);
        // The level 1 footer is whatever table footer the parent already holds, and may be null.
        segmentFooterBuilders[0] = getTableFooterBuilder();
        for (int i = 1; i < newSegmentationColumns; i++)
        {
            segmentHeaderBuilders[i] = createSegmentHeaderBuilder(newSegmentationColumns, i + 1);
            // Deeper levels start with the same footer builder object as level 1. A later
            // setTableFooterBuilder replaces only slot 0, so deeper levels keep this initial
            // footer.
            segmentFooterBuilders[i] = segmentFooterBuilders[0];
        }
        
        // Setup the Attribute Set Cache
        if (newSegmentationColumns > 1)
        {
            segmentAttributeSetCache = new PrintRequestAttributeSet[SEGMENTATION_COLUMNS][2];
        }
        else
        {
            segmentAttributeSetCache = null;
        }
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
        SegmentedReportTable segmentedReportTable = null;
        JComponent newComp = null;
        // Recorded so the section header can be inserted ahead of everything this call adds, and
        // so the count of added components can be returned.
        final int startSize = components.size();
        
        // add the main segmented table
        segmentedReportTable = new SegmentedReportTable(this);
        // The table components go in first. The section header is built afterwards, sees the list
        // with the table already in it, and is then inserted at startSize so it comes first.
        segmentedReportTable.addSegmentedTableComponents(this, components, SEGMENTATION_COLUMNS);
        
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
        
        // return
        return components.size() - startSize;
    }
    

    /**
     * Returns the Table Segment Footer Builder for the specified segment level.
     * May return null, if no footer for this segment.
     * 
     * @param segmentLevel The level for the segment (1 is outer).
     */
    public ReportDecorationBuilder getSegmentFooterBuilder(final int segmentLevel)
    {
        // Levels are 1-based. Level 0, or a level above SEGMENTATION_COLUMNS, throws
        // ArrayIndexOutOfBoundsException.
        return segmentFooterBuilders[segmentLevel - 1];
    }


    /**
     * Returns the Table Segment Header Builder for the specified segment level.
     * May return null if there is no header for this segment.
     * 
     * @param segmentLevel The level for the segment (1 is outer).
     */
    public ReportDecorationBuilder getSegmentHeaderBuilder(final int segmentLevel)
    {
        return segmentHeaderBuilders[segmentLevel - 1];
    }


    /**
     * @return Returns the segment indent in points (1/72 inch).
     */
    public int getSegmentIndent()
    {
        // The indent is stored in inches and converted to whole points, truncating any fraction.
        // The default of 0.25 inch gives 18 points.
        return (int) (segmentIndentRatio * 72.0f);
    }


    /**
     * Returns the Segment Start New Page height for the specified level.
     * If null, the height will not be forced.
     * 
     * @param segmentLevel The level for the segment header (1 is outer)
     */
    public Integer getSegmentStartNewPageHeight(final int segmentLevel)
    {
        return segmentStartNewPageHeights[segmentLevel - 1];
    }


    /** 
     * Sets this column to be the only column able to be resized.
     * 
     * @param column The model index of the column, resizable.
     */
    public void setColumnResizeable(final int column)
    {
       // The resizable range leaves out one column plus the segmentation columns. For example, 6
       // columns with 2 segmentation columns gives 3.
       setSingleResizeableColumn(column, TABLE_DATA.getColumnCount() - 1 - SEGMENTATION_COLUMNS); 
    }
    

    /** 
     * Sets the Column Resize Weights. The length of the array must be the
     * number of table columns less one and less the segmentation columns.
     * 
     * @param weights A weight for each resizable column. 
     * @throws IllegalArgumentException If the weight array is wrong size 
     */
    public void setColumnResizeWeights(final float[] weights)
    {
        // The expected length matches the range used by setColumnResizeable. For example, 6
        // columns with 2 segmentation columns needs an array of 3 weights.
        final int correctCount = TABLE_DATA.getColumnCount() - 1 - SEGMENTATION_COLUMNS;
        if (weights.length != correctCount)
        {
            String message = 
                "The number of Resize Weights (" + weights.length + 
                ") must be the same as the number of table columns (" + correctCount + ").";
            throw new IllegalArgumentException(message);
        }
        // Set the values
        applyColumnResizeWeights(weights);
    }
    
    
    /**
     * Sets the Table Segment Footer Builder for the specified segment level.
     * May be null, to not supply a footer for the segment.
     * 
     * @param segmentLevel The level for the segment (1 is outer).
     * @param newFooterBuilder The Segment Footer (null is no footer).
     */
    public void setSegmentFooterBuilder(
            final int segmentLevel, 
            final ReportDecorationBuilder newFooterBuilder)
    {
        // Level 1 goes through setTableFooterBuilder so the parent's table footer and slot 0 stay
        // the same object.
        if (segmentLevel == 1)
        {
            setTableFooterBuilder(newFooterBuilder);
        }
        else
        {
            segmentFooterBuilders[segmentLevel - 1] = newFooterBuilder;
        }
    }


    /**
     * Sets the Table Segment Header Builder for the specified segment level.
     * May be null, to not supply a header for the segment.
     * 
     * @param sliceLevel The level for the segment (1 is outer).
     * @param newSegmentBuilder The Segment Header (null is no header).
     */
    public void setSegmentHeaderBuilder(
            final int sliceLevel, 
            final ReportDecorationBuilder newSegmentBuilder)
    {
        // Level 1 goes through setTableHeaderBuilder so the parent's table header and slot 0 stay
        // the same object.
        if (sliceLevel == 1)
        {
            setTableHeaderBuilder(newSegmentBuilder);
        }
        else
        {
            segmentHeaderBuilders[sliceLevel - 1] = newSegmentBuilder;
        }
    }


    /**
     * @param newIndent The indent for segments in points, 0 is no indent
     */
    public void setSegmentIndent(final int newIndent)
    {
        // Zero or negative indents become 0. getPrintAttributeSet then hands every level the
        // parent's attribute set.
        if (newIndent <= 0)
        {
            segmentIndentRatio = 0;
        }
        else
        {
            // Points are stored as inches. For example, 36 points becomes 0.5.
            segmentIndentRatio =  (float) newIndent / 72.0f;
        }
    }


    /**
     * Sets the Segment Start New Page height for the specified level.
     * If set, this height tells the report that if there is less than the
     * set amount of desired space availabe, a new-page is forced.
     * 
     * @param segmentLevel The level for the segment header (1 is outer)
     * @param height The forced newpage height for the segment, smaller is forced
     */
    public void setSegmentStartNewPageHeight(final int segmentLevel, final int height)
    {
        // No range check is made: the level must be between 1 and SEGMENTATION_COLUMNS.
        segmentStartNewPageHeights[segmentLevel - 1] = new Integer(height);
    }


    /**
     * Sets this Segmented Table's footer decoration, which is also the
     * footer of the first segment level.
     * 
     * @param newTableFooter The Table Footer (may be null)
     */
    public void setTableFooterBuilder(final ReportDecorationBuilder newTableFooter)
    {
        // Keeps the parent's footer and the level 1 footer in step.
        super.setTableFooterBuilder(newTableFooter);
        segmentFooterBuilders[0] = newTableFooter;
    }


    /**
     * Sets this Segmented Table's header decoration, which is also the
     * header of the first segment level.
     * 
     * @param newTableHeader The Table Header (may be null)
     */
    public void setTableHeaderBuilder(final ReportDecorationBuilder newTableHeader)
    {
        // Keeps the parent's header and the level 1 header in step.
        super.setTableHeaderBuilder(newTableHeader);
        segmentHeaderBuilders[0] = newTableHeader;
    }


    // -------------------------------------------------------------------------
    // Methods ReportTable Calls Children
    // -------------------------------------------------------------------------
    /**
     * This method is provided for the use of the Report Table.
     * 
     * @param components The List of components where the Segment Footer goes
     * @param segmentedTable The Segmented Report Table associated with the footer
     *        component
     */
    protected void addSegmentFooterComponent(final ArrayList components, 
            final SegmentedReportTable segmentedTable)
    {
        ReportDecorationBuilder footerBuilder = getTableFooterBuilder();
        JComponent newComp = null;
        
        // Get the footer builder for this table's segment level
        final int tableLevel = segmentedTable.getSegmentationLevel();
        // A null builder for this level means no footer component is added.
        footerBuilder = getSegmentFooterBuilder(tableLevel);
        if (footerBuilder == null)
        {
            return;
        }
        // Add the footer component
        newComp = footerBuilder.buildDecorationComponent(components, segmentedTable);
        components.add(newComp);
        // The level tag lets getPrintAttributeSet find the indent for this component.
        newComp.putClientProperty("JPDF_SegLevel", segmentLevels[tableLevel - 1]);
    }


    /**
     * This method is provided for the use of the Report Table.
     * 
     * @param components The List of components where the Segment Header goes
     * @param segmentedTable The Segmented Report Table associated with the header
     *        component
     */
    protected void addSegmentHeaderComponent(
            final ArrayList components, 
            final SegmentedReportTable segmentedTable)
    {   
        ReportDecorationBuilder headerBuilder = null;
        JComponent newComp = null;
        Integer forceNewPageHeight = null;
        
        // Get the Level info for the indent and header builder
        int segmentLevel = -1;
        // The header's level is taken from the table it precedes.
        segmentLevel = segmentedTable.getSegmentationLevel();
        forceNewPageHeight = getSegmentStartNewPageHeight(segmentLevel);
        headerBuilder = getSegmentHeaderBuilder(segmentLevel);
        
        // No header for this level: put the new-page height on the table itself
        if (headerBuilder == null)
        {
            if (forceNewPageHeight != null)
            {
                segmentedTable.putClientProperty("JPDF_SNPH", forceNewPageHeight);
            }
            return;
        }
        // Add the header component
        newComp = headerBuilder.buildDecorationComponent(components, segmentedTable);
        components.add(newComp);
        if (forceNewPageHeight != null)
        {
            newComp.putClientProperty("JPDF_SNPH", forceNewPageHeight);
        }
        // If more than one segment level, then tell the Segmented Report Table 
        // implementation of header component what it should say for continuation
        if (SEGMENTATION_COLUMNS > 1)
        {   // If this is the first level, there is no description, otherwise, show the description
            if (segmentLevel == 1)
            {   // Mark the first level with a placeholder continuation string
                // Level 1 gets the fixed marker "[-none-]" instead of a segment description.
                newComp.putClientProperty("JPDF_ContinuationString", 
                        "[-none-]");
            }
            else
            {
                newComp.putClientProperty("JPDF_ContinuationString", 
                        segmentedTable.describeSegment());
            }
        }
        newComp.putClientProperty("JPDF_SegLevel", segmentLevels[segmentLevel - 1]);
    }

    
    /**
     * This method is provided for the use of the Report Table.
     * <br>
     * Returns a standardized attribute set for the specified component.  The
     * component may be either a Report Table or an JPDF specified decoration
     * (header or footer) or some other Component. Components of a segment
     * level above one are offset to the left by the segment indent.
     * 
     * @param component The component for which aattributes are desired
     * @return The Attribute Set for the current component
     */
    protected PrintRequestAttributeSet getPrintAttributeSet(final JComponent component)
    {
        int segmentLevel = -1;
        
        // Find the segment level of the component
        if (component instanceof SegmentedReportTable)
        {
            segmentLevel = ((SegmentedReportTable) component).getSegmentationLevel();
        }
        else
        {
            final Object obj = component.getClientProperty("JPDF_SegLevel");
            if (obj instanceof Integer)
            {
                segmentLevel = ((Integer) obj).intValue();
            }
        }
        // Level-1 is just the parent's version
        if (segmentLevel <= 1)
        {
            return super.getPrintAttributeSet(component);
        }
        // If indent is zero, just use the parent version
        if (getSegmentIndent() == 0)
        {
            return super.getPrintAttributeSet(component);
        }
        // Otherwise, we gotta create our own version
        int decIndex = 0;
        final int levelIndex = segmentLevel - 1;
        // Decoration panels and other components are cached separately because the parent may give
        // them different base sets.
        if (isDecorationPanel(component))
        {
            decIndex = 1;
        }
        // The cache is keyed only by level and kind. The first set built for a pair is reused for
        // every later component of that pair, and it is not rebuilt if the indent changes
        // afterwards.
        PrintRequestAttributeSet attributeSet = segmentAttributeSetCache[levelIndex][decIndex];
        if (attributeSet == null)
        {
            attributeSet = createOffsetAttributeSet(component, segmentLevel);
            segmentAttributeSetCache[levelIndex][decIndex] = attributeSet;
        }
        // Return it
        return attributeSet;
    }
    
    
    // -------------------------------------------------------------------------
    // Private Methods
    // -------------------------------------------------------------------------
    private PrintRequestAttributeSet createOffsetAttributeSet(
            final JComponent component, 
            final int segmentLevel)
    {
        // Offsets are handled in inches, the same unit as segmentIndentRatio.
        final int unit = Size2DSyntax.INCH;
        float offsetLeft = 0f;

        // Get the Attribute Set associated with this table
        final PrintRequestAttributeSet parentSet = super.getPrintAttributeSet(component);

        // Copy the parent set so the offset can be added
        final PrintRequestAttributeSet reportSet = new HashPrintRequestAttributeSet(parentSet);
        
        // Get the offset for this component
        offsetLeft = OffsetLeft.getOffset(reportSet, unit, 0.0f) + 
                     (getSegmentIndentRatio() * (segmentLevel - 1)); 
        
        // Add the offset attribute
        reportSet.add(new OffsetLeft(offsetLeft, true));
        
        // Done
        return reportSet;
    }


    /**
     * With several levels, level 1 uses the section-header title style and deeper levels use the
     * subsection style. A single level always uses the subsection style.
     */
    private ReportDecorationBuilder createSegmentHeaderBuilder(
            final int newSegmentationColumns, final int level)
    {
        TitleOptions slopyOptions = null;
        
        if (newSegmentationColumns > 1)
        {
            if (level == 1)
            {
                slopyOptions = ReportStandardizer.getSectionHeaderTitleOptions();
            }
            else
            {
                slopyOptions = ReportStandardizer.getSubsectionHeaderTitleOptions();
            }
        }
        else
        {
            slopyOptions = ReportStandardizer.getSubsectionHeaderTitleOptions();
        }
        return new SegmentedReportTable.SegmentTitleBuilder(slopyOptions);
    }
    
    
    private float getSegmentIndentRatio()
    {
        return segmentIndentRatio;
    }
}
