/*
 * Shows a sample editable Swing table of people whose Favorite Color column is edited through a
 * combo box of eight fixed ColorSelection values, and each cell is painted in its value's own
 * colours. The static ColorSelection constants are shared: the same instances fill the row data
 * and the combo, so an edited cell always holds one of them. The constructor looks up columns by
 * header name to attach the editor, the renderers and the widths, so those names must match
 * columnNames. The model is backed directly by the rowData array, and edits are written straight
 * into it.
 */
package bellator.gui.sample;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class FavoriteColorTable extends SampleTable
{
    // ************ inner classes using in ComboBox:
    public static class ColorSelection
    {
        /**
         * Used as the cell and combo text through toString.
         */
        public final String name;
        public final Color  background, foreground;
        public ColorSelection(final String name, final Color background)
        {
            this.name       = name;
            this.background = background;
            // The foreground is the RGB complement of the background, so the name stays readable;
            // e.g. Color.RED (255,0,0) gives (0,255,255), and Color.BLACK gives white.
            this.foreground = new Color((255 - this.background.getRed()), (255 - this.background.getGreen()), (255 - this.background.getBlue()));
        }
        public String toString(){ return name; }
    }
    /**
     * Paints a ColorSelection cell in bold in its own colours; the value is cast without a check,
     * so it must be a ColorSelection.
     */
    public static class FavoriteColorCellRenderer extends DefaultTableCellRenderer
    {
        /**
         * Derived once per renderer from the font the renderer starts with.
         */
        private final Font boldFont = getFont().deriveFont(Font.BOLD);
        @Override
        public Component getTableCellRendererComponent(final JTable t, final Object value, final boolean isSel, final boolean hasFoc, final int row, final int column)
        {
            final ColorSelection sel = (ColorSelection)value;
            JLabel               l   = null;
            // The superclass sets the text through toString and applies the selection colours
            // first; the lines below replace those colours.
            l = (JLabel)super.getTableCellRendererComponent(t, value, isSel, hasFoc, row, column);
            // Selected rows keep the table's selection colours, so the selection stays visible.
            if(!isSel)
            {
                l.setBackground(sel.background);
                l.setForeground(sel.foreground);
                l.setFont(boldFont);
            }
            return l;
        }
    }

    /**
     * Rows and the combo refer to these same instances; the combo editor shows the cell's current
     * choice by matching these objects, because ColorSelection does not override equals.
     */
    private static final ColorSelection _redSelection    = new ColorSelection("Red",    Color.RED);
    private static final ColorSelection _orangeSelection = new ColorSelection("Orange", Color.ORANGE);
    private static final ColorSelection _yellowSelection = new ColorSelection("Yellow", Color.YELLOW);
    private static final ColorSelection _greenSelection  = new ColorSelection("Green",  Color.GREEN);
    private static final ColorSelection _blueSelection   = new ColorSelection("Blue",   Color.BLUE);
    private static final ColorSelection _indigoSelection = new ColorSelection("Indigo", new Color(120,   0, 120));
    private static final ColorSelection _violetSelection = new ColorSelection("Violet", new Color(155, 155, 255));
    private static final ColorSelection _blackSelection  = new ColorSelection("Black",  Color.BLACK);

    public FavoriteColorTable()
    {
        // createTableModel is static because an instance method cannot be called before the
        // superclass constructor, which needs the model.
        super(createTableModel());

        // set properties
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Adds four pixels to the row height; e.g. the usual 16 becomes 20, which leaves room
        // around the bold coloured text.
        setRowHeight(getRowHeight() + 4);

        // add combobox editor
           final JComboBox<ColorSelection> combo = new JComboBox<ColorSelection>();
           // The order of the addItem calls is the order of the combo list.
           combo.addItem(_redSelection);
           combo.addItem(_orangeSelection);
           combo.addItem(_yellowSelection);
           combo.addItem(_greenSelection);
           combo.addItem(_blueSelection);
           combo.addItem(_indigoSelection);
           combo.addItem(_violetSelection);
           combo.addItem(_blackSelection);

            // getColumn matches the header names from columnNames and throws
            // IllegalArgumentException for an unknown name. With auto-resize off, the preferred
            // widths set here become the actual widths.
            TableColumn col = getColumn("Favorite Color");
                // When editing ends, the chosen ColorSelection is stored back through the model's
                // setValueAt.
                col.setCellEditor(new DefaultCellEditor(combo));
                FavoriteColorCellRenderer r = new FavoriteColorCellRenderer();
                    // The tooltip is set on the shared renderer component, so it shows over every
                    // cell of this column.
                    r.setToolTipText("Click for combo box");
                col.setCellRenderer(r);
                col.setPreferredWidth(110);

            // This column keeps JTable's default Boolean check-box renderer and editor, because
            // getColumnClass reports Boolean for it.
            col = getColumn("Vegetarian");
                col.setPreferredWidth(100);

            col = getColumn("Favorite Number");
                // Numbers above 30 are drawn in black and the rest in red; e.g. 99 is black, 30
                // and 21 are red, and a non-number counts as 0 and is red.
                col.setCellRenderer(new RightAlignedCellRenderer()
                {
                    public Component getTableCellRendererComponent(final JTable t, Object value, final boolean isSel, final boolean hasFoc, final int row, final int column)
                    {
                        JLabel l = (JLabel)super.getTableCellRendererComponent(t, value, isSel, hasFoc, row, column);
                        if(!isSel)
                        {
                            int n = ((value instanceof Number) ? ((Number)value).intValue() : 0);
                            l.setForeground((n>30) ? Color.BLACK : Color.RED);
                        }
                        return l;
                    }
                });
                col.setPreferredWidth(110);
    }

    // ************ helping methods for creating the TableModel
    private static String[] columnNames()
    {
        // This order fixes the column index of each value in rowData, and the constructor relies
        // on these exact names.
        return(new String[]{ "First Name", "Last Name", "Favorite Color", "Favorite Number", "Vegetarian" });
    }
    private static Object[][] rowData()
    {
        // Each column must hold values of one class in every row, because getColumnClass looks
        // only at row 0.
        return(new Object[][]
            {
                {"Leon",    "Alder",     _redSelection,    new Integer(  2), Boolean.TRUE },
                {"Ivo",     "Birch",     _blueSelection,   new Integer( 99), Boolean.TRUE },
                {"Noel",    "Cedar",     _greenSelection,  new Integer(838), Boolean.TRUE },
                {"Rolf",    "Dunmore",   _orangeSelection, new Integer(  8), Boolean.TRUE },
                {"Ines",    "Fairfield", _yellowSelection, new Integer(  3), Boolean.FALSE},
                {"Cyril",   "Glenholm",  _greenSelection,  new Integer(  0), Boolean.FALSE},
                {"Silas",   "Greaves",   _redSelection,    new Integer( 21), Boolean.FALSE},
                {"Emil",    "Kestrel",   _redSelection,    new Integer(  1), Boolean.FALSE},
                {"Otto",    "Kirkby",    _yellowSelection, new Integer( 14), Boolean.FALSE},
                {"Hugo",    "Kendal",    _indigoSelection, new Integer( 12), Boolean.FALSE},
                {"Basil",   "Marsh",     _indigoSelection, new Integer(  3), Boolean.FALSE},
                {"Otto",    "Mallory",   _greenSelection,  new Integer( 88), Boolean.FALSE},
                {"Felix",   "Munro",     _orangeSelection, new Integer(  5), Boolean.TRUE },
                {"Jonas",   "Linwood",   _blueSelection,   new Integer(  2), Boolean.FALSE},
                {"Axel",    "Pemberton", _blueSelection,   new Integer( 22), Boolean.FALSE},
                {"Gideon",  "Ravel",     _orangeSelection, new Integer(  0), Boolean.FALSE},
                {"Milo",    "Rowntree",  _violetSelection, new Integer( 77), Boolean.FALSE},
                {"Anton",   "Sorrel",    _redSelection,    new Integer(  4), Boolean.FALSE},
                {"Casper",  "Wexley",    _orangeSelection, new Integer(  4), Boolean.FALSE},
                {"Nora",    "Whitcombe", _blueSelection,   new Integer(  8), Boolean.FALSE},
                {"Lucien",  "Westbrook", _blackSelection,  new Integer( 44), Boolean.FALSE}
            });
    }
    private static TableModel createTableModel()
    {
        final Object[][] data = rowData();
        final String[]   cols = columnNames();
        return(new AbstractTableModel()
        {
            public           int    getColumnCount()                           { return(cols.length);        }
            public           int    getRowCount()                              { return(data.length);        }
            public           Object getValueAt            (int r, int c)      { return(data[r][c]);         }
            public           String getColumnName         (int c)             { return(cols[c]);            }
            // The column class is taken from the row-0 value, e.g. Integer for Favorite Number,
            // and it picks JTable's default renderer and editor; this needs at least one row.
            public           Class  getColumnClass        (final int c)       { return(getValueAt(0, c).getClass()); }
            // Columns without an editor of their own get JTable's default editor for their class.
            public           boolean isCellEditable       (final int r, final int c){ return(true);          }
            // Edits are stored in place in the array that rowData returned, which is the model's
            // only copy.
            public           void   setValueAt            (final Object value, final int r, final int c){ data[r][c] = value; }
        });
    }
}
