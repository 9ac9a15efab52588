/*
 * Builds a fixed-layout chemical pickup request form by placing each component at an absolute
 * rectangle, stacking sections from top to bottom. The constructor loads the request details for
 * the given form number. It then adds a header with that number, the request rows, a framed
 * instruction note, a category table with preset counts, a shaded processing row and a footer
 * label. A running offset, named x but used as the vertical coordinate, grows by each section's
 * height plus a gap. Changing the height of one section therefore moves every section below it.
 */
package bellator.gui.report.form;

import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.border.CompoundBorder;

import jpdf.report.form.RowPanel;
import jpdf.report.form.TablePanel;
import jpdf.report.form.label.FormLabel;
import jpdf.report.form.text.HtmlFormEditorPane;

import bellator.gui.report.data.ShipmentDetails;
import bellator.gui.report.data.PickupRequestLoader;

/**
 * Provides pickup request form.
 */
public class PickupRequestForm extends StandardFormPanel {

    /**
     * Constructor.
     */
    public PickupRequestForm( String formNumber ) {
        // All layout happens here, so the panel is complete once the constructor returns.
        buildPickupForm( formNumber );
    }

    /**
     * Returns the instruction text in an HTML pane with a compound border: a 3-pixel line in
     * IMPORTANT_DATA_COLOR on the outside and OFFSET_BORDER inside it.
     */
    private HtmlFormEditorPane buildContainerNote() {
        final String NOTE =
        "<HTML>" +
        "<B>This form is for containers less than 100ml or 100g in size.</B>" +
        "<OL style='MARGIN-LEFT: 8px; PADDING-LEFT: 5px; MARGIN-TOP: 0px; '>" +
        "<LI>Separate the containers into the categories listed below.  Place each chemical into the highest category into which it fits.  " +
        "(Consult the MSDS if unsure of category.) </LI>" +
        "<LI>Write that number of small containers in each grouping in the appropriate column.</LI>" +
        "<LI>Use small boxes or bags to consolidate each group, and write the total number of boxes/bags in the appropriate column.</LI>" +
        "</OL>" +
        "</HTML>";
            
        // create border
        CompoundBorder innerBorder = null;                 
        // The line border is passed first, so it becomes the outer frame and the offset padding
        // sits between the frame and the text.
        innerBorder = BorderFactory.createCompoundBorder
                ( BorderFactory.createLineBorder( IMPORTANT_DATA_COLOR, 3), OFFSET_BORDER );
 
        // create component
        return new HtmlFormEditorPane( NOTE, FIELD_VALUE_FONT, innerBorder );
                
    }
    
    
    /**
     * Lays out a table of five columns and eleven rows. Row 0 holds the headers and rows 1 to 10
     * hold one category each, filled from three parallel arrays of ten entries.
     */
    private TablePanel buildCategoryTable() {

        // create comonent
        int[] colWidthWeights = { 32, 112, 0,  45, 45 };
        // There is one height weight per row, headers included. The largest weight, 121 at row 3,
        // goes to the organic peroxide row, which has the longest description (description index 2
        // lands in row 2+1).
        int[] colHeightWeights 
                = { 33, 14, 44, 121, 14, 14, 33, 14, 38, 22,22};
        // Each code belongs to the category and description at the same index. Adding or removing
        // a category means changing all three arrays and colHeightWeights together.
        String[] gapStr = { "95100", "95101", "95102", "95103", "95104",
                               "95107", "95108", "95109", "95112", "95113" };
        // Entries wrapped in HTML use BR tags so that long names break across lines inside their
        // cell.
        String[] categoryStr = { "PCB's (all isomers)", "Potentially explosive",
               "<HTML>Organic Peroxides<BR>(NOTE: Hydrogen Peroxide<BR>is " +
                           "not an organic peroxide.)</HTML>", "Air Reactive",
                           "Water Reactive",
               "<HTML>Compounds with Ag, As, <BR>" +
                           "Ba, Cd, Cr, Pb or Se", "Flamable Liquids",
                           "Amines", "<HTML>Other organic or<BR>" +
                           "organometallic compounds</HTML>", 
                           "<HTML>Other inorganic<BR>compounds</HTML>"
                         };
        // Each description is rendered by an HtmlFormEditorPane, so the P, SUP and SUB tags in
        // this text are laid out as markup rather than shown as literal text.
        String[] descriptionStr = { 
              "Any compound containing any isomer of PCB (polychloronated " +
              "biphenyls).",              
              "These are compounds that may explode upon shock, heat, or " +
              "friction. Many chemicals that have the following in the " +
              "name are potentially explosive: picric acid, picryl, picrate, " +
              "dinitro, trinitro, diazo, nitroso, and dynomite.  Check the " +
              "MSDS of the chemical to verify if it is explosive.",                    
              "These are compounds that are either organic peroxides (and " +
              "hydroperoxides) or form peroxides over time upon exposure to " +
              "air.<P style='MARGIN-TOP: 3px; MARGIN-BOTTOM: 0px; '>Organic " +
              "peroxides are organic compounds (those containing carbon) " +
              "with two oxygens linked together (chemical notation: " +
              "R-O-O-R' where R and R' are organic groups -- commonly " +
              "alkyl groups -- and O is oxygen). Common examples are " +
              "benzol peroxide, peracetic acid, cumenene hydroperoxide, and " +
              "methyl " +
              "ethyl ketone peroxide.<P style='MARGIN-TOP: 3px; " +
              "MARGIN-BOTTOM: 0px; '>Ethers are the most common " +
              "peroxide-compounds. (Chemical notation for ethers: " +
              "R-O-R' where R and R' are alkyl or aryl groups, and O is " +
              "oxygen.)  Common peroxide forming ethers are " +
              "diethyl (also known as ethyl ether), isopropyl ether, " +
              "tetrahydrofuran, and " +
              "1,4-dioxane.",              
              "These compounds ignite or give off toxic gasses when " +
              "exposed to air.",    
              "These compounds ignite or give off toxic gasses when " +
              "exposed to water.",  
              "Includes any compound with Silver (Ag), Arsenic (As), " +
              "Barium (Ba), " +
              "Cadmium (Cd) Chromium (Cr), Lead (Pb), or Selenium (Se) " +
              "in the formula.  Examples: Potasium dichromate, " +
              "Silver nitrate, and Disodium arsenate.",
              "Liquid compounds which are flammable (flashpoint less " +
              "than 140<SUP>o</SUP> F).",
              "Any organic compound derived from ammonia (NH<SUB>3</SUB>) " +
              "where one or more " +
              "of the hydrogens (H) have been replaced with an alkyl group.  " +
              "Typically 'amine' or 'amino' is in the name.",
              "Any other organic compound (i.e. other compounds " +
              "containing carbon).",
              "Any other inorganic compound (i.e. other compounds NOT " +
              "containing carbon)."
        };
        // These five header strings fill row 0, one for each column weight above.
        TablePanel categoryTable = buildFormTableTable
                ( colWidthWeights, colHeightWeights, 
                           new String[] 
                    { "UI#", "Category", "Description", 
                      "<HTML><CENTER>Number of<BR>Containers<BR></CENTER></HTML>",
                      "<HTML><CENTER>Number of<BR>bags or<BR>boxes</CENTER></HTML>"  } );
                                 
        // add categories
        addInTableCol( categoryTable, 0, 1, 
                       gapStr, FIELD_NAME_FONT, 0 );                      
        // The category names get OFFSET_BORDER_2 padding, while the codes in column 0 are added
        // with 0 instead.
        addInTableCol( categoryTable, 1, 1, 
                       categoryStr, FIELD_NAME_FONT, OFFSET_BORDER_2 );
                       
        // add descriptions
        for( int i = 0; i < descriptionStr.length; i++ )
            categoryTable.addInCell
                    ( new HtmlFormEditorPane
                      ( descriptionStr[i], FIELD_NAME_FONT, OFFSET_BORDER_2 ), 2, i+1 );
                          
        // add Numbers
        categoryTable.addInCell( new FieldValueLabel( "5", 0 ), 3, 1 );
        // Together with the line above, this puts 5 containers and 1 bag or box in columns 3 and 4
        // of row 1, the PCB row. The next two lines put 2 and 1 in row 5, the water reactive row.
        // These values are fixed and do not come from the loaded request.
        categoryTable.addInCell( new FieldValueLabel( "1", 0 ), 4, 1 );
        categoryTable.addInCell( new FieldValueLabel( "2", 0 ), 3, 5 );
        categoryTable.addInCell( new FieldValueLabel( "1", 0 ), 4, 5 );
            
        // return info
        return categoryTable;
        
    }


    /**
     * Places every section. Each step either adds a height and gap to x or takes the next free
     * offset returned by addFormRows.
     */
    private void buildPickupForm( String formNumber ) {

        // initialize           
        int width = FORM_WIDTH - 4;
        // x is the vertical position where the next section goes. It is passed as the y of every
        // Rectangle below.
        int x = 0;               
        
        // extract data
        ShipmentDetails requestInfo 
                = PickupRequestLoader.loadRequestDetails( formNumber );
              
        // add header
        addFormHeader( "Chemical Pickup Request" );
        // The number box is 100 wide and right-aligned: its left edge is FORM_WIDTH-100-2, at y
        // 15, and it is 28 high.
        int headerWidth = 100;
        add( new FormNumberFieldPanel
                ( "Pickup Request Number", formNumber ), 
                new Rectangle(FORM_WIDTH-headerWidth-2, 15, headerWidth,28) );
        // Sections start below the header area.
        x += HEADER_HEIGHT;    


        // add details table                    
        addFormSectionTitle( "Pickup Request", x, width );
        // 17 pixels are reserved for the section title before the rows begin.
        x += 17;
        // addFormRows returns the offset just past the rows it placed, which replaces x instead of
        // being added to it.
        x = addFormRows
              ( buildFacilityRequestInfoRows( requestInfo ), x );
        x += 15;

        // add note
        int y = 100; 
        // The note gets a fixed height of 100. Here y holds a height, not a coordinate, and the
        // same variable is reused for the title height later.
        add( buildContainerNote(), 
                            new Rectangle( 0, x, FORM_WIDTH-1, y ) );
        x += y+15;              
        
        // build category table
        TablePanel categoryTable = buildCategoryTable();
        // The table reports its own size, so the rectangle is sized from that, one pixel larger in
        // each direction.
        int tableHeight = categoryTable.getTotalRequiredHeight();
        add( categoryTable, new Rectangle( 0, x,
                                categoryTable.getTotalRequiredWidth()+1,
                                tableHeight+1 )); 
        // Moves past the table plus a 15-pixel gap.
        x+=tableHeight+15;
    
        // add processing title    
        y = 18;
        // The title is 18 high but x advances by only 16, so the processing row starts 2 pixels
        // into the title area.
        addFormSectionTitle( "Pickup Processing (F&M use only.)", x, width );
        x += y-2;        

        // add processing columns      
        int shadeY = x-1; 
        // Row of two labelled date fields, 180 wide each, followed by a filler.
        RowPanel processingRow = new RowPanel( 28, -2 );
        processingRow.addToRow
                      ( new FieldPanel( "Date Received" ), 180 );      
        processingRow.addToRow
                      ( new FieldPanel( "Date Picked-up" ), 180 );      
        // The filler is FORM_WIDTH minus the row's current width, so the three cells together
        // reach the form width.
        processingRow.addToRow
                      ( new EmptyFieldPanel(), FORM_WIDTH-processingRow.getRowWidth() );      
        add( processingRow, new Rectangle( 0, x, FORM_WIDTH+2, 30 ) );
        // The height expression also advances x by 28 for the footer. For x = 500: shadeY is 499,
        // the fill starts at y 501, x becomes 528, and the height is 528-499-3 = 26, which shades
        // just inside the processing row.
        addBackgroundFillRect( SHADED_FIELD_COLOR, 1, shadeY+2, 
                               FORM_WIDTH-4, (x += 28)-shadeY-3 );
              
        // add footer
        add( new FormLabel( "(06/2007)", FIELD_NAME_FONT ),
             new Rectangle( 2, x, 50, 20 ) ); 

    }   
 
}
