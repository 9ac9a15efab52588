/*
 * Shows a fixed, read-only table of states with their statehood dates and capitals, as a Swing
 * JTable subclass. Each constructor first builds the superclass, either from the static name and
 * data arrays or from a caller's model. It then applies table-wide styling, then column widths.
 * When the table is placed in a scroll pane, the overridden scroll-pane hook adds a row-number
 * header and an icon in the upper-left corner.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import priritec.gui.component.table.RowNumberTable;

public class UsStatesTable extends JTable {
    /*
     * Constants
     */
    private static final Icon US_FLAG_ICON = new ImageIcon("USFlag.gif");

    /*
     * Constructor
     */
    public UsStatesTable() {
        // call superclass constructor
        super(createTableData(), createColumnNames());

        // configure table
        configureTable();

        // configure columns
        configureColumns();
    }

    /*
     * Constructor with table model
     */
    public UsStatesTable(TableModel tableModel) {
        // call superclass constructor
        super(tableModel);

        // configure table
        configureTable();

        // configure columns
        configureColumns();
    }

    /*
     * isCellEditable
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Returns false for every cell, whatever the model reports, so no editor ever starts and
        // the data stays as supplied.
        return (false);
    }

    /*
     * configureEnclosingScrollPane
     */
    @Override
    protected void configureEnclosingScrollPane() {
        // local variables
        Object scrollPane = (Object) null;
        // JTable calls this hook when the table is added to a container hierarchy, so the parent
        // is known by now; a table placed directly in a plain panel gets no row header.
        Container parentContainer = getParent();
        Object tableHeader = (Object) null;
        RowNumberTable rowNumberTable = (RowNumberTable) null;

        // call superclass method
        super.configureEnclosingScrollPane();

        // set row header
        if (parentContainer instanceof JViewport) {
            // A viewport alone is not enough: only a JScrollPane above it has a row header and
            // corners to set.
            scrollPane = parentContainer.getParent();

            if (scrollPane instanceof JScrollPane) {
                // A new RowNumberTable tied to this table is built on each call. The row header
                // viewport is then sized to that component's preferred size, so the numbers column
                // is neither collapsed nor stretched. The "UPPER_LEFT_CORNER" key matches the
                // ScrollPaneConstants value for that corner.
                rowNumberTable = new RowNumberTable(this, true);

                ((JScrollPane) scrollPane).setRowHeaderView(rowNumberTable);
                ((JScrollPane) scrollPane).getRowHeader().setPreferredSize(rowNumberTable.getPreferredSize());
                ((JScrollPane) scrollPane).setCorner("UPPER_LEFT_CORNER", new JLabel(US_FLAG_ICON));
            }
        }
    }

    /*
     * configureColumns
     */
    private void configureColumns() {
        // getColumn looks up by identifier, which defaults to the header text. If a model passed
        // to the second constructor lacks any of these three names, JTable throws
        // IllegalArgumentException and construction fails.
        TableColumn nameTableColumn = getColumn("Name");
        TableColumn statehoodDateTableColumn = getColumn("Statehood Date");
        TableColumn capitalTableColumn = getColumn("Capital");

        // With auto-resize off, these widths hold: three columns at 110 pixels give a
        // 330-pixel-wide table, and a narrower viewport scrolls horizontally.
        nameTableColumn.setPreferredWidth(110);
        statehoodDateTableColumn.setPreferredWidth(110);
        capitalTableColumn.setPreferredWidth(110);
    }

    /*
     * configureTable
     */
    private void configureTable() {
        JTableHeader tableHeader = getTableHeader();
        // One font object serves both the cells and the header, so both render in the same
        // 12-point plain face.
        Font font = new Font("Sans Serif", Font.PLAIN, 12);

        setFont(font);
        setBackground(new Color(244, 244, 155));
        // This must stay off for the preferred widths set in configureColumns to take effect;
        // otherwise the columns are stretched to fill the viewport.
        setAutoResizeMode(AUTO_RESIZE_OFF);
        tableHeader.setFont(font);
        tableHeader.setForeground(Color.BLUE);
    }

    /*
     * createColumnNames
     */
    private static String[] createColumnNames() {
        // Static because it runs as an argument to the superclass constructor, before the instance
        // exists. The order here sets the column order that every data row must follow.
        return (new String[]
                { "Name", "Statehood Date", "Capital" });
    }

    /*
     * createTableData
     */
    private static Object[][] createTableData() {
        // Fifty rows, each in Name, Statehood Date, Capital order. The dates are plain strings
        // rather than date objects, so they display exactly as written.
        return (new Object[][]
                {
                    { "Alabama", "Dec. 14, 1819", "Montgomery" },
                    { "Alaska", "Jan. 3, 1959", "Juneau" },
                    { "Arizona", "Feb. 14, 1912", "Phoenix" },
                    { "Arkansas", "June 15, 1836", "Little Rock" },
                    { "California", "Sept. 9, 1850", "Sacramento" },
                    { "Colorado", "Aug. 1, 1876", "Denver" },
                    { "Connecticut", "Jan. 9, 1788", "Hartford" },
                    { "Delaware", "Dec. 7, 1787", "Dover" },
                    { "Florida", "March 3, 1845", "Tallahassee" },
                    { "Georgia", "Jan. 2, 1788", "Atlanta" },
                    { "Hawaii", "Aug. 21, 1959", "Honolulu" },
                    { "Idaho", "July 3, 1890", "Boise" },
                    { "Illinois", "Dec. 3, 1818", "Springfield" },
                    { "Indiana", "Dec. 11, 1816", "Indianapolis" },
                    { "Iowa", "Dec. 28, 1846", "Des Moines" },
                    { "Kansas", "Jan. 29, 1861", "Topeka" },
                    { "Kentucky", "June 1, 1792", "Frankfort" },
                    { "Louisiana", "April 30, 1812", "Baton Rouge" },
                    { "Maine", "March 15, 1820", "Augusta" },
                    { "Maryland", "April 28, 1788", "Annapolis" },
                    { "Massachusetts", "Feb. 6, 1788", "Boston" },
                    { "Michigan", "Jan. 26, 1837", "Lansing" },
                    { "Minnesota", "May 11, 1858", "Saint Paul" },
                    { "Mississippi", "Dec. 10, 1817", "Jackson" },
                    { "Missouri", "Aug. 10, 1821", "Jefferson City" },
                    { "Montana", "Nov. 8, 1889", "Helena" },
                    { "Nebraska", "March 1, 1867", "Lincoln" },
                    { "Nevada", "Oct. 31, 1864", "Carson City" },
                    { "New Hampshire", "June 21, 1788", "Concord" },
                    { "New Jersey", "Dec. 18, 1787", "Trenton" },
                    { "New Mexico", "Jan. 6, 1912", "Santa Fe" },
                    { "New York", "July 26, 1788", "Albany" },
                    { "North Carolina", "Nov. 21, 1789", "Raleigh" },
                    { "North Dakota", "Nov. 2, 1889", "Bismarck" },
                    { "Ohio", "March 1, 1803", "Columbus" },
                    { "Oklahoma", "Nov. 16, 1907", "Oklahoma City" },
                    { "Oregon", "Feb. 14, 1859", "Salem" },
                    { "Pennsylvania", "Dec. 12, 1787", "Harrisburg" },
                    { "Rhode Island", "May 29, 1790", "Providence" },
                    { "South Carolina", "May 23, 1788", "Columbia" },
                    { "South Dakota", "Nov. 2, 1889", "Pierre" },
                    { "Tennessee", "June 1, 1796", "Nashville" },
                    { "Texas", "Dec. 29, 1845", "Austin" },
                    { "Utah", "Jan. 4, 1896", "Salt Lake City" },
                    { "Vermont", "March 4, 1791", "Montpelier" },
                    { "Virginia", "June 25, 1788", "Richmond" },
                    { "Washington", "Nov. 11, 1889", "Olympia" },
                    { "West Virginia", "June 20, 1863", "Charleston" },
                    { "Wisconsin", "May 29, 1848", "Madison" },
                    { "Wyoming", "July 10, 1890", "Cheyenne" },
                });
    }
}
/*
 * Class::UsStatesTable
 */
