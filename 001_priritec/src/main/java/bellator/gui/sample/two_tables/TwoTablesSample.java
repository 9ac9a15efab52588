/*
 * Builds a read-only sample table of eleven columns: a year, five debt figures in millions of
 * dollars, then the same five figures as percentages of GDP. Both constructors hand the data to
 * SampleTable first, then call configureColumns and configureTable in that order; configureTable
 * in turn builds a two-level group header through createHeader. Column widths, renderers and
 * header groups are all looked up by fixed index in the column model, so any model given to the
 * second constructor must supply at least eleven columns laid out the same way.
 */
package bellator.gui.sample.two_tables;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import priritec.gui.constant.FontConstants;
import bellator.gui.group_header.ColumnGroup;
import bellator.gui.group_header.GroupableTableHeader;
import bellator.gui.sample.SampleTable;

/**
 * Table of federal debt figures that uses group headers to display "In
 * Millions of Dollars" and "As Percentages of GDP."
 *
 * @see SampleTable
 */
public class TwoTablesSample extends SampleTable {

    /**
     * Create the table.
     */
    public TwoTablesSample() {
        // Labels and rows both come from static methods, since no instance exists before super
        // returns; each of the 37 rows carries exactly as many values as there are labels (11).
        super(createRowData(), getColumnLabels());
        configureColumns();
        configureTable();
    }

    /**
     * Create the table.
     */
    public TwoTablesSample(TableModel tableModel) {
        // The model is used as given; configureColumns and createHeader still address columns 0 to
        // 10, so a model with fewer columns makes getColumn fail during construction.
        super(tableModel);
        configureColumns();
        configureTable();
    }

    /**
     * Sets column widths and renderers.
     */
    private void configureColumns() {

        // The column count is read from the table rather than fixed, so extra columns past the
        // eleventh still get the right-aligned renderer; with one column the loop below does
        // nothing.
        TableColumnModel colModel = getColumnModel();
        TableColumn tableColumn = null;

        TableCellRenderer colRenderer = null;

        // first "Year" column is special and has different attributes
        int colCount = getColumnCount();

        // Column 0 holds the year, an Integer such as 1940, so it is narrower (50 against 65) and
        // centred rather than right-aligned like the amounts.
        tableColumn = colModel.getColumn(0);
        tableColumn.setPreferredWidth(50);
        tableColumn.setCellRenderer(new AlignedRenderer(SwingConstants.CENTER));

        // all other columns are to be right aligned
        colRenderer = new RightAlignedCellRenderer();

        // Starts at 1 because column 0 was set above; every later column shares the one renderer
        // instance created just before the loop.
        for (int i = 1; i < colCount; i++) {
            tableColumn = colModel.getColumn(i);
            tableColumn.setPreferredWidth(65);
            tableColumn.setCellRenderer(colRenderer);
        }
    }

    /**
     * Configure table.
     */
    private void configureTable() {
        // The header is built from the table's current column model, so columns must already exist
        // here; the groups reference those exact TableColumn objects.
        GroupableTableHeader header = createHeader();
        TableCellRenderer renderer = header.getDefaultRenderer();
        Dimension scrollableDim = null;

        // sets header text color to blue
        header.setForeground(Color.BLUE);

        // changes text alignment in headers
        if (renderer instanceof JLabel) {
            ((JLabel) renderer).setVerticalAlignment(SwingConstants.BOTTOM);
        }

        // sets table header object on table
        setTableHeader(header);

        // set font for table cell
        setFont(FontConstants.defaultFont);

        // Row selection is left at its default, so allowing column selection as well lets the user
        // select single cells or blocks instead of whole rows.
        setColumnSelectionAllowed(true);

        setForeground(Color.BLACK);
        setSelectionBackground(Color.YELLOW);
        setSelectionForeground(Color.BLACK);

        // fill preferred scrollable size to show all rows
        scrollableDim = getPreferredScrollableViewportSize();
        // Only the height is replaced; the width from the default viewport size is kept. For
        // example, 37 rows at a row height of 16 give 592, enough to show every row without
        // scrolling.
        scrollableDim.height = getRowHeight() * getRowCount();
        setPreferredScrollableViewportSize(scrollableDim);
    }

    /**
     * Return column labels.
     */
    private static String[] getColumnLabels() {

        // Each label is three lines of HTML. "Total" and "Other" have only one word, so two
        // leading BR tags pad them to three lines; together with the bottom alignment set in
        // configureTable, this keeps all header text on the same baseline. The last five labels
        // repeat the first five because the group header above them tells dollars from
        // percentages.
        String[] s = new String[]{

                "<HTML><CENTER>End of<BR>Fiscal<BR>Year</CENTER></HTML>",
                "<HTML><CENTER>Gross<BR>Federal<BR>Debt</CENTER></HTML>",
                "<HTML><CENTER><B>Less:</B> Held<BR>in Federal<BR>Accounts</CENTER></HTML>",
                "<HTML><CENTER><BR><BR>Total</CENTER></HTML>",
                "<HTML><CENTER>Federal<BR>Reserve<BR>System</CENTER></HTML>",
                "<HTML><CENTER><BR><BR>Other</CENTER></HTML>",
                "<HTML><CENTER>Gross<BR>Federal<BR>Debt</CENTER></HTML>",
                "<HTML><CENTER><B>Less:</B> Held<BR>in Federal<BR>Accounts</CENTER></HTML>",
                "<HTML><CENTER><BR><BR>Total</CENTER></HTML>",
                "<HTML><CENTER>Federal<BR>Reserve<BR>System</CENTER></HTML>",
                "<HTML><CENTER><BR><BR>Other</CENTER></HTML>",
        };

        return s;
    }

    /**
     * Creates and returns new header.
     */
    private GroupableTableHeader createHeader() {
        // Column 0 joins no group, so its label alone spans the full header height while the other
        // ten sit under one or two group rows.
        TableColumnModel cm = getColumnModel();
        GroupableTableHeader newHeader = new GroupableTableHeader(cm);
        ColumnGroup g_dollars = null;
        ColumnGroup g_gdp = null;

        ColumnGroup g_debt1 = null;
        ColumnGroup g_debt2 = null;

        // First column group ("In Millions of Dollars")
        g_dollars = new ColumnGroup("<HTML><B>In Millions of Dollars</B></HTML>");
        // The dollar group spans columns 1 and 2 directly plus the subgroup of columns 3 to 5,
        // giving a three-tier header: "In Millions of Dollars", then "Equals: Held by the Public"
        // over Total, Federal Reserve System and Other.
        g_debt1 = new ColumnGroup("<HTML><B>Equals: Held by the Public</B></HTML>");
        g_dollars.add(cm.getColumn(1));
        g_dollars.add(cm.getColumn(2));
        g_debt1.add(cm.getColumn(3));
        g_debt1.add(cm.getColumn(4));
        g_debt1.add(cm.getColumn(5));
        // The subgroup is added to its parent after it is filled, and only the outer group is
        // added to the header; the nested group reaches the header through its parent.
        g_dollars.add(g_debt1);
        newHeader.addGroup(g_dollars);

        // Second column group ("As Percentages of GDP")
        g_gdp = new ColumnGroup("<HTML><B>As Percentages of GDP</B></HTML>");
        // Mirrors the dollar group for columns 6 to 10. The subgroup has the same title as g_debt1
        // but must be a separate ColumnGroup, since each group holds its own set of columns.
        g_debt2 = new ColumnGroup("<HTML><B>Equals: Held by the Public</B></HTML>");
        g_gdp.add(cm.getColumn(6));
        g_gdp.add(cm.getColumn(7));
        g_debt2.add(cm.getColumn(8));
        g_debt2.add(cm.getColumn(9));
        g_debt2.add(cm.getColumn(10));
        g_gdp.add(g_debt2);
        newHeader.addGroup(g_gdp);

        return newHeader;
    }

    /**
     * Creates and returns the data for the table.
     */
    private static Object[][] createRowData() {
        // Columns 3 and 8 are derived figures. In the 1940 row, gross debt 50696 less 7924 held in
        // federal accounts gives the Total 42772, which also equals 2458 (Federal Reserve System)
        // plus 40314 (Other); the percentages follow the same rule, 52.4 - 8.2 = 44.2 = 2.5 +
        // 41.7. Years are boxed as Integer and percentages as Float, so the two halves of each row
        // hold different value types.
        Object[][] rowData;
        rowData = new Object[][]{
                {new Integer(1940), new Integer(50696), new Integer(7924), new Integer(42772), new Integer(2458), new Integer(40314), new Float(52.4), new Float(8.2), new Float(44.2), new Float(2.5), new Float(41.7)},
                {new Integer(1941), new Integer(57531), new Integer(9308), new Integer(48223), new Integer(2180), new Integer(46043), new Float(50.5), new Float(8.2), new Float(42.3), new Float(1.9), new Float(40.4)},
                {new Integer(1942), new Integer(79200), new Integer(11447), new Integer(67753), new Integer(2640), new Integer(65113), new Float(54.9), new Float(7.9), new Float(47.0), new Float(1.8), new Float(45.2)},
                {new Integer(1943), new Integer(142648), new Integer(14882), new Integer(127766), new Integer(7149), new Integer(120617), new Float(79.2), new Float(8.3), new Float(70.9), new Float(4.0), new Float(67.0)},
                {new Integer(1944), new Integer(204079), new Integer(19283), new Integer(184796), new Integer(14899), new Integer(169897), new Float(97.6), new Float(9.2), new Float(88.4), new Float(7.1), new Float(81.3)},
                {new Integer(1945), new Integer(260123), new Integer(24941), new Integer(235182), new Integer(21792), new Integer(213390), new Float(117.5), new Float(11.3), new Float(106.3), new Float(9.8), new Float(96.4)},
                {new Integer(1946), new Integer(270991), new Integer(29130), new Integer(241861), new Integer(23783), new Integer(218078), new Float(121.7), new Float(13.1), new Float(108.6), new Float(10.7), new Float(97.9)},
                {new Integer(1947), new Integer(257149), new Integer(32810), new Integer(224339), new Integer(21872), new Integer(202467), new Float(109.6), new Float(14.0), new Float(95.6), new Float(9.3), new Float(86.3)},
                {new Integer(1948), new Integer(252031), new Integer(35761), new Integer(216270), new Integer(21366), new Integer(194904), new Float(98.3), new Float(13.9), new Float(84.3), new Float(8.3), new Float(76.0)},
                {new Integer(1949), new Integer(252610), new Integer(38288), new Integer(214322), new Integer(19343), new Integer(194979), new Float(93.0), new Float(14.1), new Float(78.9), new Float(7.1), new Float(71.8)},
                {new Integer(1950), new Integer(256853), new Integer(37830), new Integer(219023), new Integer(18331), new Integer(200692), new Float(93.9), new Float(13.8), new Float(80.1), new Float(6.7), new Float(73.4)},
                {new Integer(1951), new Integer(255288), new Integer(40962), new Integer(214326), new Integer(22982), new Integer(191344), new Float(79.5), new Float(12.8), new Float(66.8), new Float(7.2), new Float(59.6)},
                {new Integer(1952), new Integer(259097), new Integer(44339), new Integer(214758), new Integer(22906), new Integer(191852), new Float(74.3), new Float(12.7), new Float(61.6), new Float(6.6), new Float(55.0)},
                {new Integer(1953), new Integer(265963), new Integer(47580), new Integer(218383), new Integer(24746), new Integer(193637), new Float(71.2), new Float(12.7), new Float(58.5), new Float(6.6), new Float(51.9)},
                {new Integer(1954), new Integer(270812), new Integer(46313), new Integer(224499), new Integer(25037), new Integer(199462), new Float(71.6), new Float(12.3), new Float(59.4), new Float(6.6), new Float(52.8)},
                {new Integer(1955), new Integer(274366), new Integer(47751), new Integer(226616), new Integer(23607), new Integer(203009), new Float(69.4), new Float(12.1), new Float(57.3), new Float(6.0), new Float(51.4)},
                {new Integer(1956), new Integer(272693), new Integer(50537), new Integer(222156), new Integer(23758), new Integer(198398), new Float(63.8), new Float(11.8), new Float(51.9), new Float(5.6), new Float(46.4)},
                {new Integer(1957), new Integer(272252), new Integer(52931), new Integer(219320), new Integer(23035), new Integer(196285), new Float(60.4), new Float(11.7), new Float(48.7), new Float(5.1), new Float(43.6)},
                {new Integer(1958), new Integer(279666), new Integer(53329), new Integer(226336), new Integer(25438), new Integer(200898), new Float(60.7), new Float(11.6), new Float(49.1), new Float(5.5), new Float(43.6)},
                {new Integer(1959), new Integer(287465), new Integer(52764), new Integer(234701), new Integer(26044), new Integer(208657), new Float(58.4), new Float(10.7), new Float(47.7), new Float(5.3), new Float(42.4)},
                {new Integer(1960), new Integer(290525), new Integer(53686), new Integer(236840), new Integer(26523), new Integer(210317), new Float(56.0), new Float(10.3), new Float(45.6), new Float(5.1), new Float(40.5)},
                {new Integer(1961), new Integer(292648), new Integer(54291), new Integer(238357), new Integer(27253), new Integer(211104), new Float(55.0), new Float(10.2), new Float(44.8), new Float(5.1), new Float(39.7)},
                {new Integer(1962), new Integer(302928), new Integer(54918), new Integer(248010), new Integer(29663), new Integer(218347), new Float(53.3), new Float(9.7), new Float(43.6), new Float(5.2), new Float(38.4)},
                {new Integer(1963), new Integer(310324), new Integer(56345), new Integer(253978), new Integer(32027), new Integer(221951), new Float(51.7), new Float(9.4), new Float(42.4), new Float(5.3), new Float(37.0)},
                {new Integer(1964), new Integer(316059), new Integer(59210), new Integer(256849), new Integer(34794), new Integer(222055), new Float(49.3), new Float(9.2), new Float(40.1), new Float(5.4), new Float(34.6)},
                {new Integer(1965), new Integer(322318), new Integer(61540), new Integer(260778), new Integer(39100), new Integer(221678), new Float(46.9), new Float(8.9), new Float(37.9), new Float(5.7), new Float(32.2)},
                {new Integer(1966), new Integer(328498), new Integer(64784), new Integer(263714), new Integer(42169), new Integer(221545), new Float(43.6), new Float(8.6), new Float(35.0), new Float(5.6), new Float(29.4)},
                {new Integer(1967), new Integer(340445), new Integer(73819), new Integer(266626), new Integer(46719), new Integer(219907), new Float(41.8), new Float(9.1), new Float(32.8), new Float(5.7), new Float(27.0)},
                {new Integer(1968), new Integer(368685), new Integer(79140), new Integer(289545), new Integer(52230), new Integer(237315), new Float(42.5), new Float(9.1), new Float(33.3), new Float(6.0), new Float(27.3)},
                {new Integer(1969), new Integer(365769), new Integer(87661), new Integer(278108), new Integer(54095), new Integer(224013), new Float(38.5), new Float(9.2), new Float(29.3), new Float(5.7), new Float(23.6)},
                {new Integer(1970), new Integer(380921), new Integer(97723), new Integer(283198), new Integer(57714), new Integer(225484), new Float(37.6), new Float(9.6), new Float(28.0), new Float(5.7), new Float(22.3)},
                {new Integer(1971), new Integer(408176), new Integer(105140), new Integer(303037), new Integer(65518), new Integer(237519), new Float(37.7), new Float(9.7), new Float(28.0), new Float(6.1), new Float(22.0)},
                {new Integer(1972), new Integer(435936), new Integer(113559), new Integer(322377), new Integer(71426), new Integer(250951), new Float(36.9), new Float(9.6), new Float(27.3), new Float(6.0), new Float(21.2)},
                {new Integer(1973), new Integer(466291), new Integer(125381), new Integer(340910), new Integer(75181), new Integer(265729), new Float(35.6), new Float(9.6), new Float(26.1), new Float(5.7), new Float(20.3)},
                {new Integer(1974), new Integer(483893), new Integer(140194), new Integer(343699), new Integer(80648), new Integer(263051), new Float(33.6), new Float(9.7), new Float(23.8), new Float(5.6), new Float(18.2)},
                {new Integer(1975), new Integer(541925), new Integer(147225), new Integer(394700), new Integer(84993), new Integer(309707), new Float(34.7), new Float(9.4), new Float(25.3), new Float(5.4), new Float(19.9)},
                {new Integer(1976), new Integer(628970), new Integer(151566), new Integer(477404), new Integer(94714), new Integer(382690), new Float(36.2), new Float(8.7), new Float(27.5), new Float(5.5), new Float(22.0)},
        };
        return rowData;

    }
}
