/*
 * Read-only table of the sample price rows, with set widths and renderers for each column, a
 * styled header, and a title banner above the header when the table sits in a scroll pane. Both
 * constructors call configureTable and then configureColumns. configureColumns looks up columns by
 * header name, so a model missing any of StockData's seven names makes getColumn throw
 * IllegalArgumentException. Values in the Change column must be Floats for ChangeCellRenderer.
 */
package bellator.gui.sample;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import priritec.gui.constant.FontConstants;
import priritec.system.manage.BasicResourceManager;

import bellator.DemoApplication;

public class StockTable extends SampleTable {

    public StockTable () {
        // Rows and header names both come from StockData, so the names looked up later are
        // present.
        super( StockData.getSampleData(), StockData.getColumnNames() );
	configureTable();
	configureColumns();
    }

    /**
     * The model's column names must include all seven names used in configureColumns.
     */
    public StockTable( TableModel model ) {
        super( model );
	configureTable();
	configureColumns();
    }

    /**
     * Every cell is read-only, whatever the model says.
     */
    public boolean isCellEditable( int row, int column ) {
	return false;
    }
    
    
    /* =========== Overridden Methods ============ */
    protected void configureEnclosingScrollPane() {
	Container p = getParent();
	// super installs the table header as the column-header view first, so getView below returns
	// that header, which is then wrapped together with the title banner.
	super.configureEnclosingScrollPane();
	if (p instanceof JViewport) {
	    Container gp = p.getParent();
	    if (gp instanceof JScrollPane) {
		JScrollPane scrollPane = (JScrollPane)gp;
		// wrap the column header with the title panel
		JViewport viewport = scrollPane.getColumnHeader();
                viewport.setView
                       ( new ColumnHeaderPanel( viewport.getView() ));
	    }
	}
    }

    
    /* =========== Private Methods ============ */
    private void configureColumns() {
	// Define a convenient variable
	NoFocusCellRenderer noFocusRenderer;
	RightAlignedNoFocusCellRenderer rightNoFocusRenderer;

	noFocusRenderer = new NoFocusCellRenderer();
	rightNoFocusRenderer = new RightAlignedNoFocusCellRenderer();
            
    // Configure widths and renderers of the columns
    TableColumn column = null;
    // getColumn matches the column identifier, which by default is the header value, so renaming a
    // header breaks this lookup.
    column = getColumn("Date");
    column.setPreferredWidth(120);
    column.setCellRenderer(noFocusRenderer);
    column = getColumn("Open");
    column.setPreferredWidth(60);
    column.setCellRenderer(rightNoFocusRenderer);
    column = getColumn("High");
    column.setPreferredWidth(60);
    column.setCellRenderer(rightNoFocusRenderer);
    column = getColumn("Low");
    column.setPreferredWidth(60);
    column.setCellRenderer(rightNoFocusRenderer);
    column = getColumn("Close");
    column.setPreferredWidth(70);
    column.setCellRenderer(rightNoFocusRenderer);
    column = getColumn("Volume");
    column.setPreferredWidth(80);
    column.setCellRenderer(rightNoFocusRenderer);
    column = getColumn("Change");
    column.setPreferredWidth(85);
    // The preferred widths add up to 120+60+60+60+70+80+85 = 535. The Change column gets its own
    // renderer that colours negative values.
    column.setCellRenderer(new ChangeCellRenderer());
    }
    
    private void configureTable() {
	// Define a convenient variable
	JTableHeader header;

	// Configure some of JTable's paramaters
	header = getTableHeader();
    // The header uses a 16-point version of the monospaced font, while the cells use its base
    // size.
    header.setForeground(Color.BLUE);
    header.setFont(FontConstants.monospacedPlain.deriveFont(16.0f));
    setFont(FontConstants.monospacedPlain);
	// Row selection is on by default, so also allowing column selection makes the table select
	// single cells and blocks of cells.
	setColumnSelectionAllowed(true);
	setSelectionBackground(Color.YELLOW);
	setSelectionForeground(Color.BLACK);
	setForeground(Color.BLACK);
    }
    
    /* =========== Private Classes ============ */
    private static class ColumnHeaderPanel extends JPanel {
        /**
         * Loaded once, in the constructor, before the title panel is built.
         */
        private final Icon logoIcon;

        private ColumnHeaderPanel( Component component ) {
            super( new BorderLayout( 0, 0 ));
            // get resources
            logoIcon = BasicResourceManager.getIconFromUrl
                    ( DemoApplication.getResourceUrl( "sample/SUNLogo.gif" ));
            // add title and header
            add( createTitlePanel(), BorderLayout.NORTH );
            // The banner goes in NORTH and the table header in SOUTH, so the banner sits above the
            // column titles and scrolls horizontally with them.
            add( component, BorderLayout.SOUTH );
        }
        
        private JPanel createTitlePanel() {            
            JLabel title = null;
            JPanel panel = null;
            panel  = new JPanel
                    ( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
            title = new JLabel
                             ( "SUNW Trade Data", logoIcon, JLabel.LEFT );
            panel.setOpaque( true );
            panel.setBackground( new Color( 128, 128, 255 ) );
            title.setIconTextGap( 16 );
            title.setFont
                    ( title.getFont().deriveFont( Font.PLAIN, 22f ));
            // The preferred size is measured after the switch to 22 points, then widened by 40
            // pixels to leave space after the text.
            Dimension translatedSize = title.getPreferredSize();
            translatedSize.width += 40;
            title.setPreferredSize( translatedSize );
            panel.add( title );
            return panel;
        }

    }

    public static class ChangeCellRenderer 
                extends RightAlignedNoFocusCellRenderer {
        public Component getTableCellRendererComponent
            ( JTable table, Object value, boolean isSelected,
              boolean hasFocus, int row, int column ) {

            // initialize
            boolean negative = ((Float)value).floatValue() < 0;
            // The sign is read before calling super, and value must be a non-null Float. The
            // renderer label is reused for every cell, so the foreground is set on each call;
            // otherwise a red colour would carry over to later cells.
            JLabel label = (JLabel)super.getTableCellRendererComponent
                    ( table, value, isSelected, hasFocus, row, column );
            
            // set forground color
            label.setForeground( negative ? Color.RED : Color.BLACK );
           
            // return component
            return label;
        }
    }
        
}
