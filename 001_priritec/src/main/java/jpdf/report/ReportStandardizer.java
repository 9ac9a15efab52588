package jpdf.report;

import java.awt.Color;
import java.awt.Font;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.UIManager;

import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.BackgroundColorOnPage;
import jpdf.attribute.ColumnHeaders;
import jpdf.attribute.ContentHeadersOnEveryPage;
import jpdf.attribute.FitToPagesSelected;
import jpdf.attribute.HeaderFooterDateFormat;
import jpdf.attribute.HeaderFooterTimeFormat;
import jpdf.attribute.OffsetTop;
import jpdf.attribute.PageContentFrame;
import jpdf.attribute.RowHeaders;
import jpdf.attribute.ScaleFactor;
import jpdf.attribute.ScaleFactorMax;
import jpdf.attribute.SizeToFitPageWidth;
import jpdf.attribute.TableGridHorizontal;
import jpdf.attribute.TableGridVertical;
import jpdf.attribute.UseBackgroundColor;
import jpdf.report.decoration.TitleOptions;
import jpdf.report.table.GlobalTableCustomizer;
import jpdf.utility.PrintUtility;

/**
 * This is a JPDF convenience class that can be used to "standardize" the 
 * construction of the report.  It does this by ensuring that a uniform set of 
 * attributes is used to attribute the jobs.
 */

public class ReportStandardizer {
    public static final Font DEFAULT_SECTION_TITLE_FONT = new Font ("Sans Serif", Font.BOLD, 16);
    public static final Font DEFAULT_SUBSECTION_TITLE_FONT = new Font ("Sans Serif", Font.BOLD, 12);
    
    /**
     * These four TitleOptions are shared static instances. The getters hand out the same objects,
     * and setAllTitleBackgroundColors / setAllTitleForegroundColors mutate them, so a change
     * affects every caller using them.
     */
    private static final TitleOptions sectionHeaderTitleOptions = new TitleOptions (DEFAULT_SECTION_TITLE_FONT, 10, 5);
    private static final TitleOptions sectionFooterTitleOptions = new TitleOptions (DEFAULT_SECTION_TITLE_FONT, 5, 5);
    private static final TitleOptions subsectionHeaderTitleOptions = new TitleOptions (DEFAULT_SUBSECTION_TITLE_FONT, 5, 5);
    private static final TitleOptions subsectionFooterTitleOptions = new TitleOptions (DEFAULT_SUBSECTION_TITLE_FONT, 1, 1);
    
    /**
     * This is mutable global state. Its identity matters to setDefaultSectionContentFont, which
     * decides whether the table font follows it by comparing references.
     */
    private static Font defaultSectionContentFont = new Font ("Sans Serif", Font.PLAIN, 10);
    
    private static GlobalTableCustomizer globalTableCustomizer = new GlobalTableCustomizer();
    
    /**
     * Attribute the attribute set for a form.
     * 
     * @param attributeSet The attribute set to adorn.
     * @param jobName The name of the report.
     * @param pageOptions The page options for this form.
     */
    
    public static void addFormAttributes (PrintRequestAttributeSet attributeSet, String jobName, PageOptionsInches pageOptions) {
        PrintUtility.updateAttributeSet (
            pageOptions.landscapePage,
            pageOptions.topMarginInInches,
            pageOptions.leftMarginInInches,
            pageOptions.bottomMarginInInches,
            pageOptions.rightMarginInInches,
            attributeSet, false);
        
        // Optional top offset
        if (pageOptions.topOffsetInInches > 0) {
            // The inches overloads pass true as the second OffsetTop argument and the millimeter
            // overloads pass false. Keep that pairing if the unit handling changes.
            attributeSet.add (new OffsetTop (pageOptions.topOffsetInInches, true));
        } else {
            // A zero or negative offset removes any OffsetTop already in the set, so an offset
            // from an earlier call on a reused set is not kept. The Class object is looked up once
            // and cached in offsetTopClass. A lookup failure surfaces as NoClassDefFoundError.
            attributeSet.remove (offsetTopClass == null? (offsetTopClass = classForName ("jpdf.attribute.OffsetTop")): offsetTopClass);
        }        

        addFormDefaults (attributeSet, jobName);
    }
    
    /**
     * Attribute the attribute set for a form.
     * 
     * @param attributeSet The attribute set to adorn.
     * @param jobName The name of the report.
     * @param pageOptions The page options for this form.
     */
    
    public static void addFormAttributes (PrintRequestAttributeSet attributeSet, String jobName, PageOptionsMillimeters pageOptions) {
        PrintUtility.updateAttributeSet (
            pageOptions.landscapePage,
            pageOptions.topMarginInMillimeters,
            pageOptions.leftMarginInMillimeters,
            pageOptions.bottomMarginInMillimeters,
            pageOptions.rightMarginInMillimeters,
            attributeSet, false);
        
        // Optional top offset
        if (pageOptions.topOffsetInMillimeters > 0) {
            attributeSet.add (new OffsetTop (pageOptions.topOffsetInMillimeters, false));
        } else {
            attributeSet.remove (offsetTopClass == null? (offsetTopClass = classForName ("jpdf.attribute.OffsetTop")): offsetTopClass);
        }        

        addFormDefaults (attributeSet, jobName);
    }
    
    /**
     * Attribute the attribute set for a report.
     * 
     * @param attributeSet The attribute set to adorn.
     * @param jobName The name of the report.
     * @param pageOptions The page options for this report.
     */
    
    public static void addReportAttributes (PrintRequestAttributeSet attributeSet, String jobName, PageOptionsInches pageOptions) {
        PrintUtility.updateAttributeSet (
            pageOptions.landscapePage,
            pageOptions.topMarginInInches,
            pageOptions.leftMarginInInches,
            pageOptions.bottomMarginInInches,
            pageOptions.rightMarginInInches,
            attributeSet, false);
        
        // Optional top offset
        if (pageOptions.topOffsetInInches > 0) {
            attributeSet.add (new OffsetTop (pageOptions.topOffsetInInches, true));
        } else {
            attributeSet.remove (offsetTopClass == null? (offsetTopClass = classForName ("jpdf.attribute.OffsetTop")): offsetTopClass);
        }
        
        addReportDefaults (
            attributeSet, 
            jobName, 
            pageOptions.centerAlignedContent, 
            pageOptions.pageContentFrame);
    }
    
    /**
     * Attribute the attribute set for a report.
     * 
     * @param attributeSet The attribute set to adorn.
     * @param jobName The name of the report.
     * @param pageOptions The page options for this report.
     */
    
    public static void addReportAttributes (PrintRequestAttributeSet attributeSet, String jobName, PageOptionsMillimeters pageOptions) {
        PrintUtility.updateAttributeSet (
            pageOptions.landscapePage,
            pageOptions.topMarginInMillimeters,
            pageOptions.leftMarginInMillimeters,
            pageOptions.bottomMarginInMillimeters,
            pageOptions.rightMarginInMillimeters,
            attributeSet, false);
        
        // Optional top offset
        if (pageOptions.topOffsetInMillimeters > 0) {
            attributeSet.add (new OffsetTop (pageOptions.topOffsetInMillimeters, false));
        } else {
            attributeSet.remove (offsetTopClass == null? (offsetTopClass = classForName ("jpdf.attribute.OffsetTop")): offsetTopClass);
        }
        
        addReportDefaults (
            attributeSet, 
            jobName, 
            pageOptions.centerAlignedContent, 
            pageOptions.pageContentFrame);
    }

    public static void addReportTableAttributes (PrintRequestAttributeSet attributeSet, TableOptions tableOptions) {
        // Content headers are turned on every time, whatever the table options say.
        attributeSet.add (ContentHeadersOnEveryPage.TRUE);  

        // Labels
        attributeSet.add (
            tableOptions.colHeaders? 
            ColumnHeaders.TRUE: ColumnHeaders.FALSE);
        attributeSet.add (
            tableOptions.rowNumbers? 
            RowHeaders.TRUE: RowHeaders.FALSE);

        // Grid 
        attributeSet.add (
            tableOptions.horizontalGridLines?
            TableGridHorizontal.TRUE: TableGridHorizontal.FALSE);
        attributeSet.add (
            tableOptions.verticalGridLines?
            TableGridVertical.TRUE: TableGridVertical.FALSE);

        attributeSet.add (
            tableOptions.sizeToFitPageWidth?
            SizeToFitPageWidth.TRUE: SizeToFitPageWidth.FALSE);
    }
    
    public static Font getDefaultSectionContentFont () {
        return defaultSectionContentFont;
    }
    
    /**
     * A shortcut method to get the global table customizer.
     * 
     * @return The global table customizer.
     */
    
    public static GlobalTableCustomizer getGlobalTableCustomizer () {
        return globalTableCustomizer;
    }
    
    public static TitleOptions getSectionFooterTitleOptions () {
        return sectionFooterTitleOptions;
    }
    
    public static TitleOptions getSectionHeaderTitleOptions () {
        return sectionHeaderTitleOptions;
    }
    
    public static TitleOptions getSubsectionFooterTitleOptions () {
        return subsectionFooterTitleOptions;
    }
    
    public static TitleOptions getSubsectionHeaderTitleOptions () {
        return subsectionHeaderTitleOptions;
    }
    
    public static Color getStandardTableHeaderBackgroundColor () {
        // UIManager returns null when the current look and feel has no "TableHeader.background"
        // entry.
        return UIManager.getColor ("TableHeader.background");
    }
    
    public static void setAllTitleBackgroundColors (Color color) {
        sectionHeaderTitleOptions.setBackgroundColor (color);
        sectionFooterTitleOptions.setBackgroundColor (color);
        subsectionHeaderTitleOptions.setBackgroundColor (color);
        subsectionFooterTitleOptions.setBackgroundColor (color);
    }
    
    public static void setAllTitleForegroundColors (Color color) {
        sectionHeaderTitleOptions.setForegroundColor (color);
        sectionFooterTitleOptions.setForegroundColor (color);
        subsectionHeaderTitleOptions.setForegroundColor (color);
        subsectionFooterTitleOptions.setForegroundColor (color);
    }
    
    /**
     * Sets the default section content font.  If the font for the table has not 
     * changed, yet, then also updates the font for the table to agree with the
     * section content font.
     * 
     * @param font The font to set.
     */
    
    public static void setDefaultSectionContentFont (Font font) {
        GlobalTableCustomizer tableCustomizer = getGlobalTableCustomizer ();
        Font tableFont = tableCustomizer.getTableFont();

        // Change the table font if it has not yet been changed from
        // default.
        if (tableFont == defaultSectionContentFont) {
            tableCustomizer.setTableFont (font);
        }

        // This must come after the comparison above. Assigning first would make the check compare
        // against the new font.
        defaultSectionContentFont = font;
    }
    
    /**
     * Sets the global table customizer.
     * 
     * @param globalTableCustomizer The global table customizer to set.
     */
    
    public static void setGlobalTableCustomizer (GlobalTableCustomizer globalTableCustomizer) {
        // Replacing the customizer also changes which table font setDefaultSectionContentFont
        // compares against and may update.
        ReportStandardizer.globalTableCustomizer = globalTableCustomizer;
    }
    
    ///////////////////////// PRIVATE /////////////////////////////////////////
    
    private static void addJobAttributes (PrintRequestAttributeSet attributeSet, String jobName) {
        // A null locale makes JobName use the default locale.
        attributeSet.add (new JobName (jobName, null));
        // Every form and report job gets these same background and header/footer format settings.
        // Later adds of the same category replace them in the set.
        attributeSet.add (UseBackgroundColor.TRUE);
        attributeSet.add (BackgroundColorOnPage.FALSE);  
        attributeSet.add (HeaderFooterDateFormat.MEDIUM);
        attributeSet.add (HeaderFooterTimeFormat.SHORT);
    }

    private static void addFormDefaults (PrintRequestAttributeSet attributeSet, String jobName) {
        addJobAttributes (attributeSet, jobName);
        
        // Forms are always left aligned at a fixed scale of 1.0 with fit-to-pages off. Reports
        // instead fit to pages with a ScaleFactorMax of 1.0.
        attributeSet.add (new AlignmentFactorHorizontal (0.0F));
        attributeSet.add (FitToPagesSelected.FALSE);
        attributeSet.add (new ScaleFactor (1.0F));
    }

    private static void addReportDefaults (
        PrintRequestAttributeSet attributeSet, 
        String jobName, 
        boolean centerAlignedContent,
        boolean pageContentFrame) {
        // 0.5 centers the content horizontally and 0 aligns it left. AbstractPageOptions defaults
        // centerAlignedContent to true, so reports are centered unless a caller turns it off.
        float horizontalAlignment = centerAlignedContent? 0.5F: 0;
        addJobAttributes (attributeSet, jobName);
        attributeSet.add (pageContentFrame? PageContentFrame.TRUE: PageContentFrame.FALSE);
        attributeSet.add (new AlignmentFactorHorizontal (horizontalAlignment));
        attributeSet.add (FitToPagesSelected.TRUE);
        attributeSet.add (new ScaleFactorMax (1.0F));
    }
    
    /**
     * This stays null until the first call that removes the top offset fills it.
     */
    static Class offsetTopClass;
    
    /**
     * The checked ClassNotFoundException is turned into an unchecked NoClassDefFoundError, keeping
     * it as the cause, so callers need no throws clause.
     */
    static Class classForName (String className) {
        try {
            return Class.forName (className);
        } catch (final ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause (e);
        }
    }    
    
    private ReportStandardizer () {}
    
    /**
     * A simple data class that can be used to transport settings for a table.
     */
    
    public static class TableOptions {
        /////////////////////////////// FIELDS ////////////////////////////////
    
        public boolean colHeaders = true;
        /**
         * By default column headers are on, row numbers are off, both grids are on and tables are
         * not stretched to page width.
         */
        public boolean rowNumbers = false;
        public boolean horizontalGridLines = true;
        public boolean verticalGridLines = true;
        public boolean sizeToFitPageWidth = false;
        
        ////////////////////////////// METHODS ////////////////////////////////
        
        public TableOptions () {}

        /**
         * Returns a table options with grid lines having the specified 
         * visibility.
         * 
         * @param horizontalGridLines If true, shows horizontal grid lines.
         * @param verticalGridLines If true, shows vertical grid lines.
         */
        
        public TableOptions (boolean horizontalGridLines, boolean verticalGridLines) {
            // Only the grid flags change here. The header, row number and fit-width defaults stay
            // as declared.
            this.horizontalGridLines = horizontalGridLines;
            this.verticalGridLines = verticalGridLines;
        }

    }
    
    /**
     * A data class that can be used to shuttle page options around within an
     * application.  This is for a page attributed in inches.
     */

    public static class PageOptionsInches extends AbstractPageOptions {
        /**
         * These are per-instance final fields rather than static constants. The margin fields
         * below use them as starting values.
         */
        public final float DEFAULT_MARGIN_WIDTH_INCHES = 0.5F;
        public final float DEFAULT_TOP_OFFSET_WIDTH_INCHES = 0;

        public float topMarginInInches = DEFAULT_MARGIN_WIDTH_INCHES;
        public float leftMarginInInches = DEFAULT_MARGIN_WIDTH_INCHES;
        public float bottomMarginInInches = DEFAULT_MARGIN_WIDTH_INCHES;
        public float rightMarginInInches = DEFAULT_MARGIN_WIDTH_INCHES;

        // Optional top offset.
        public float topOffsetInInches = DEFAULT_TOP_OFFSET_WIDTH_INCHES;

        /**
         * Constructs a page options for the specified orientation.
         * 
         * @param landscapePage If true, configure the page as landscape 
         * orientation (vs. portrait orientation).
         */

        public PageOptionsInches (boolean landscapePage) {
            super (landscapePage);
        }

        /**
         * Constructs a page options for the specified orientation and
         * margin.
         * 
         * @param landscapePage If true, configure the page as landscape 
         * orientation (vs. portrait orientation).
         * @param margin The margin in inches for all four sides.
         */

        public PageOptionsInches (boolean landscapePage, float margin) {
            // A single margin is applied to all four sides, e.g. margin 0.75 gives 0.75 inches
            // top, left, bottom and right.
            this (landscapePage, margin, margin, margin, margin);
        }
        
        /**
         * Constructs a page options for the specified orientation and
         * margins.
         * 
         * @param landscapePage If true, configure the page as landscape 
         * orientation (vs. portrait orientation).
         * @param topMarginInInches The top margin in inches.
         * @param leftMarginInInches The left margin in inches.
         * @param bottomMarginInInches The bottom margin in inches.
         * @param rightMarginInInches The right margin in inches.
         */

        public PageOptionsInches (
            boolean landscapePage, 
            float topMarginInInches, 
            float leftMarginInInches, 
            float bottomMarginInInches,
            float rightMarginInInches) {
            super (landscapePage);
            this.topMarginInInches = topMarginInInches;
            this.leftMarginInInches = leftMarginInInches;
            this.bottomMarginInInches = bottomMarginInInches;
            this.rightMarginInInches = rightMarginInInches;
        }

    }
    
    /**
     * A data class that can be used to shuttle page options around within an
     * application.  This is for a page attributed in millimeters.
     */

    public static class PageOptionsMillimeters extends AbstractPageOptions {
        /**
         * Each margin defaults to 15 mm. The top offset defaults to 0, which makes the
         * standardizer remove any OffsetTop.
         */
        public final int DEFAULT_MARGIN_WIDTH_MILLIMETERS = 15;
        public final int DEFAULT_TOP_OFFSET_WIDTH_MILLIMETERS = 0;

        public int topMarginInMillimeters = DEFAULT_MARGIN_WIDTH_MILLIMETERS;
        public int leftMarginInMillimeters = DEFAULT_MARGIN_WIDTH_MILLIMETERS;
        public int bottomMarginInMillimeters = DEFAULT_MARGIN_WIDTH_MILLIMETERS;
        public int rightMarginInMillimeters = DEFAULT_MARGIN_WIDTH_MILLIMETERS;

        // Optional top offset.
        public int topOffsetInMillimeters = DEFAULT_TOP_OFFSET_WIDTH_MILLIMETERS;

        /**
         * Constructs a page options for the specified orientation.
         * 
         * @param landscapePage If true, configure the page as landscape 
         * orientation (vs. portrait orientation).
         */

        public PageOptionsMillimeters (boolean landscapePage) {
            super (landscapePage);
        }

        /**
         * Constructs a page options for the specified orientation and
         * margin.
         * 
         * @param landscapePage If true, configure the page as landscape 
         * orientation (vs. portrait orientation).
         * @param margin The margin in mm for all four sides.
         */

        public PageOptionsMillimeters (boolean landscapePage, int margin) {
            this (landscapePage, margin, margin, margin, margin);
        }
        
        /**
         * Constructs a page options for the specified orientation and
         * margins.
         * 
         * @param landscapePage If true, configure the page as landscape 
         * orientation (vs. portrait orientation).
         * @param topMarginInMillimeters The top margin in mm.
         * @param leftMarginInMillimeters The left margin in mm.
         * @param bottomMarginInMillimeters The bottom margin in mm.
         * @param rightMarginInMillimeters The right margin in mm.
         */

        public PageOptionsMillimeters (
            boolean landscapePage, 
            int topMarginInMillimeters, 
            int leftMarginInMillimeters, 
            int bottomMarginInMillimeters,
            int rightMarginInMillimeters) {
            super (landscapePage);
            this.topMarginInMillimeters = topMarginInMillimeters;
            this.leftMarginInMillimeters = leftMarginInMillimeters;
            this.bottomMarginInMillimeters = bottomMarginInMillimeters;
            this.rightMarginInMillimeters = rightMarginInMillimeters;
        }

    }
    
    /**
     * Every constructor sets landscapePage, so its false initializer only matters if a subclass
     * skips the constructor. pageContentFrame defaults to off.
     */
    protected abstract static class AbstractPageOptions {
        public boolean landscapePage = false;
        public boolean centerAlignedContent = true;
        public boolean pageContentFrame = false;

        /**
         * Constructs a page options for the specified orientation.
         * 
         * @param landscapePage If true, configure the page as landscape 
         * orientation (vs. portrait orientation).
         */

        public AbstractPageOptions (boolean landscapePage) {
            this.landscapePage = landscapePage;
        }
    }
    
    
}
