/*
 * Builds a Swing table of yearly cash-flow figures, 21 rows for 1940 to 1960, each with a year and
 * three receipts, outlays and surplus-or-deficit triples, shown under a two-level grouped header.
 * Both constructors fill the model through the superclass and then run the same two setup steps.
 * configureColumns sets widths and renderers on the column model. configureTable then builds the
 * grouped header over that same column model, installs it, and sizes the scroll viewport to fit
 * every row. Both steps read the column model that the superclass constructor created, so they can
 * only run after the super call.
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

public class CashFlowTable extends SampleTable {

    /**
     * Default demo table: the static builders supply the row data and the header labels, which
     * line up as ten values per row against ten column names.
     */
    public CashFlowTable() {
        super(buildData(), buildColumnNames());
        configureColumns();
        configureTable();
    }

    /**
     * Wraps a caller-supplied model. The model must have at least ten columns, because
     * buildGroupedHeader fetches columns 1 through 9 by index.
     */
    public CashFlowTable(final TableModel model) {
        super(model);
        configureColumns();
        configureTable();
    }

    /**
     * Column 0, the year, is narrower and centred; every other column is right-aligned. Needs at
     * least one column, since column 0 is fetched unconditionally.
     */
    private void configureColumns() {
        final TableColumnModel columnModel = getColumnModel();
        TableColumn col;
        TableCellRenderer renderer = null;

        final int colCount = getColumnCount();

        col = columnModel.getColumn(0);
        col.setPreferredWidth(50);
        col.setCellRenderer(new AlignedRenderer(SwingConstants.CENTER));

        // A single renderer instance is shared by all the numeric columns, so any state it holds
        // is shared as well. With ten columns the loop covers indexes 1 to 9: nine columns at 65
        // pixels each plus 50 for the year gives a preferred total of 635.
        renderer = new RightAlignedCellRenderer();
        for (int col2 = 1; col2 < colCount; col2++) {
            col = columnModel.getColumn(col2);
            col.setPreferredWidth(65);
            col.setCellRenderer(renderer);
        }
    }

    /**
     * Installs the grouped header, then sets fonts, colours, selection behaviour and viewport
     * size. The viewport height is computed from the row count at this moment, so rows added later
     * do not enlarge it.
     */
    private void configureTable() {
        final GroupableTableHeader header = buildGroupedHeader();
        final TableCellRenderer headRenderer = header.getDefaultRenderer();

        header.setForeground(Color.BLUE);

        // Bottom alignment only takes effect when the header's default renderer is a JLabel. It
        // keeps the one-line titles level with the two-line "Surplus or Deficit" titles, which is
        // also why the one-line names start with a BR.
        if (headRenderer instanceof JLabel) {
            ((JLabel) headRenderer).setVerticalAlignment(SwingConstants.BOTTOM);
        }

        setTableHeader(header);

        setFont(FontConstants.monospacedPlain);

        // Row selection is on by default in JTable, so enabling column selection as well lets the
        // user select single cells.
        setColumnSelectionAllowed(true);

        setForeground(Color.BLACK);
        setSelectionBackground(Color.YELLOW);
        setSelectionForeground(Color.BLACK);

        // make the viewport tall enough to show every row
        final Dimension dim = getPreferredScrollableViewportSize();
        // The width is kept from the current preferred size and only the height changes. With 21
        // rows and JTable's default 16-pixel row height, for example, the height becomes 336.
        dim.height = getRowHeight() * getRowCount();
        setPreferredScrollableViewportSize(dim);
    }

    /**
     * Labels are HTML so they can break across lines inside the header. The Receipts, Outlays and
     * Surplus-or-Deficit trio appears three times, once under each group that buildGroupedHeader
     * defines.
     */
    private static String[] buildColumnNames() {
        return new String[]{
                    "<HTML><CENTER><BR>Year</CENTER></HTML>",
                    "<HTML><CENTER><BR>Receipts</CENTER></HTML>",
                    "<HTML><CENTER><BR>Outlays</CENTER></HTML>",
                    "<HTML><CENTER>Surplus or<BR>Deficit</CENTER></HTML>",
                    "<HTML><CENTER><BR>Receipts</CENTER></HTML>",
                    "<HTML><CENTER><BR>Outlays</CENTER></HTML>",
                    "<HTML><CENTER>Surplus or<BR>Deficit</CENTER></HTML>",
                    "<HTML><CENTER><BR>Receipts</CENTER></HTML>",
                    "<HTML><CENTER><BR>Outlays</CENTER></HTML>",
                    "<HTML><CENTER>Surplus or<BR>Deficit</CENTER></HTML>"
                };
    }

    /**
     * Splits columns 1 to 9 into three consecutive groups of three: Total, On-Budget and
     * Off-Budget. Column 0 is left ungrouped. The groups hold the very TableColumn objects of this
     * table's column model, so the header stays tied to that model.
     */
    private GroupableTableHeader buildGroupedHeader() {
        ColumnGroup g;
        final TableColumnModel columnModel = getColumnModel();
        final GroupableTableHeader header = new GroupableTableHeader(columnModel);

        g = new ColumnGroup("<HTML><B>Total</B></HTML>");
        g.add(columnModel.getColumn(1));
        g.add(columnModel.getColumn(2));
        g.add(columnModel.getColumn(3));
        header.addGroup(g);

        g = new ColumnGroup("<HTML><B>On-Budget</B></HTML>");
        g.add(columnModel.getColumn(4));
        g.add(columnModel.getColumn(5));
        g.add(columnModel.getColumn(6));
        header.addGroup(g);

        g = new ColumnGroup("<HTML><B>Off-Budget</B></HTML>");
        g.add(columnModel.getColumn(7));
        g.add(columnModel.getColumn(8));
        g.add(columnModel.getColumn(9));
        header.addGroup(g);

        return header;
    }

    /**
     * Each row is year, then receipts, outlays and balance for Total, then On-Budget, then
     * Off-Budget, all in millions. In the 1940 row, 6548 minus 9468 gives the total balance of
     * -2920. On-budget 5998 minus 9482 gives -3484, and off-budget 550 minus -14 gives 564. Total
     * receipts of 6548 equal 5998 plus 550.
     */
    private static Object[][] buildData() {
        return new Object[][]{
                    {
                        new Integer(1940), new Integer(6548),
                        new Integer(9468), new Integer(-2920),
                        new Integer(5998), new Integer(9482),
                        new Integer(-3484), new Integer(550),
                        new Integer(-14), new Integer(564)
                    },
                    {
                        new Integer(1941), new Integer(8712),
                        new Integer(13653), new Integer(-4941),
                        new Integer(8024), new Integer(13618),
                        new Integer(-5594), new Integer(688),
                        new Integer(35), new Integer(653)
                    },
                    {
                        new Integer(1942), new Integer(14634),
                        new Integer(35137), new Integer(-20503),
                        new Integer(13738), new Integer(35071),
                        new Integer(-21333), new Integer(896),
                        new Integer(66), new Integer(830)
                    },
                    {
                        new Integer(1943), new Integer(24001),
                        new Integer(78555), new Integer(-54554),
                        new Integer(22871), new Integer(78466),
                        new Integer(-55595), new Integer(1130),
                        new Integer(89), new Integer(1041)
                    },
                    {
                        new Integer(1944), new Integer(43747),
                        new Integer(91304), new Integer(-47557),
                        new Integer(42455), new Integer(91190),
                        new Integer(-48735), new Integer(1292),
                        new Integer(114), new Integer(1178)
                    },
                    {
                        new Integer(1945), new Integer(45159),
                        new Integer(92712), new Integer(-47553),
                        new Integer(43849), new Integer(92569),
                        new Integer(-48720), new Integer(1310),
                        new Integer(143), new Integer(1167)
                    },
                    {
                        new Integer(1946), new Integer(39296),
                        new Integer(55232), new Integer(-15936),
                        new Integer(38057), new Integer(55022),
                        new Integer(-16964), new Integer(1238),
                        new Integer(210), new Integer(1028)
                    },
                    {
                        new Integer(1947), new Integer(38514),
                        new Integer(34496), new Integer(4018),
                        new Integer(37055), new Integer(34193),
                        new Integer(2861), new Integer(1459),
                        new Integer(303), new Integer(1157)
                    },
                    {
                        new Integer(1948), new Integer(41560),
                        new Integer(29764), new Integer(11796),
                        new Integer(39944), new Integer(29396),
                        new Integer(10548), new Integer(1616),
                        new Integer(368), new Integer(1248)
                    },
                    {
                        new Integer(1949), new Integer(39415),
                        new Integer(38835), new Integer(580),
                        new Integer(37724), new Integer(38408),
                        new Integer(-684), new Integer(1690),
                        new Integer(427), new Integer(1263)
                    },
                    {
                        new Integer(1950), new Integer(39443),
                        new Integer(42562), new Integer(-3119),
                        new Integer(37336), new Integer(42038),
                        new Integer(-4702), new Integer(2106),
                        new Integer(524), new Integer(1583)
                    },
                    {
                        new Integer(1951), new Integer(51616),
                        new Integer(45514), new Integer(6102),
                        new Integer(48496), new Integer(44237),
                        new Integer(4259), new Integer(3120),
                        new Integer(1277), new Integer(1843)
                    },
                    {
                        new Integer(1952), new Integer(66167),
                        new Integer(67686), new Integer(-1519),
                        new Integer(62573), new Integer(65956),
                        new Integer(-3383), new Integer(3594),
                        new Integer(1730), new Integer(1864)
                    },
                    {
                        new Integer(1953), new Integer(69608),
                        new Integer(76101), new Integer(-6493),
                        new Integer(65511), new Integer(73771),
                        new Integer(-8259), new Integer(4097),
                        new Integer(2330), new Integer(1766)
                    },
                    {
                        new Integer(1954), new Integer(69701),
                        new Integer(70855), new Integer(-1154),
                        new Integer(65112), new Integer(67943),
                        new Integer(-2831), new Integer(4589),
                        new Integer(2912), new Integer(1677)
                    },
                    {
                        new Integer(1955), new Integer(65451),
                        new Integer(68444), new Integer(-2993),
                        new Integer(60370), new Integer(64461),
                        new Integer(-4091), new Integer(5081),
                        new Integer(3983), new Integer(1098)
                    },
                    {
                        new Integer(1956), new Integer(74587),
                        new Integer(70640), new Integer(3947),
                        new Integer(68162), new Integer(65668),
                        new Integer(2494), new Integer(6425),
                        new Integer(4972), new Integer(1452)
                    },
                    {
                        new Integer(1957), new Integer(79990),
                        new Integer(76578), new Integer(3412),
                        new Integer(73201), new Integer(70562),
                        new Integer(2639), new Integer(6789),
                        new Integer(6016), new Integer(773)
                    },
                    {
                        new Integer(1958), new Integer(79636),
                        new Integer(82405), new Integer(-2769),
                        new Integer(71587), new Integer(74902),
                        new Integer(-3315), new Integer(8049),
                        new Integer(7503), new Integer(546)
                    },
                    {
                        new Integer(1959), new Integer(79249),
                        new Integer(92098), new Integer(-12849),
                        new Integer(70953), new Integer(83102),
                        new Integer(-12149), new Integer(8296),
                        new Integer(8996), new Integer(-700)
                    },
                    {
                        new Integer(1960), new Integer(92492),
                        new Integer(92191), new Integer(301),
                        new Integer(81851), new Integer(81341),
                        new Integer(510), new Integer(10641),
                        new Integer(10850), new Integer(-209)
                    }
                };
    }
}
