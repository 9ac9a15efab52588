package priritec.gui.component.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * This component show the <code>"row number"</code> column into this parameter
 * <code>JTable</code>. I.e. this table presents only the row numbers.
 */
public class RowNumberTable extends JTable {
  /**
   * Single column of 1-based row numbers for the source table's rows. Example: offset 10, row 0
   * shows 11. For a MappedRowTableModel the row is mapped first.
   */
  protected static class DataModel extends AbstractTableModel {
    private final JTable table;
    private final TableModel model;
    private final boolean mapped;

    private int offset = 0;

    private DataModel(JTable table) {
      this.table = table;
      this.model = table.getModel();
      // The source model and its mapped kind are fixed here, at construction.
      this.mapped = model instanceof MappedRowTableModel;
    }

    public int getColumnCount() {
      return 1;
    }

    public int getRowCount() {
      // Follows the source table's current row count, so both tables have the same number of rows.
      return this.table.getRowCount();
    }

    public Object getValueAt(int row, int column) {
      if (mapped) {
        row = ((MappedRowTableModel)this.model).getMappedRowIndex(row);
      }

      return new Integer(row + offset + 1);
    }

    private int getOffset() {
      return offset;
    }

    private void setOffset(int wert) {
      this.offset = wert;
    }
  }

  public static class CellRenderer extends DefaultTableCellRenderer {
    /**
     * Construktor.
     * @param table JTable
     * @param headerStyle boolean
     */
    public CellRenderer(JTable table, boolean headerStyle) {
      configureHeaderStyle(table, headerStyle);
    }

    /**
     * @param table JTable
     * @param value Object
     * @param isSelected boolean
     * @param hasFocus boolean
     * @param row int
     * @param column int
     * @return Component
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) {
      // value is never null, because the data model always returns an Integer.
      setText(value.toString());

      return this;
    }

    private void configureHeaderStyle(JTable table, boolean headerStyle) {
      Color c = null;
      Object border = null;
      Object font = null;

      setOpaque(true);
      setHorizontalAlignment(SwingConstants.CENTER);

      // Header style copies the source header's colors. Otherwise the UIManager header defaults
      // are used, falling back to the source header when no background default exists.
      if (headerStyle) {
        JTableHeader header = table.getTableHeader();

        setForeground(header.getForeground());
        setBackground(header.getBackground());
        setBorder(header.getBorder());
        setFont(header.getFont());
      } else {
        c = (Color)UIManager.get("TableHeader.background");

        if (c != null) {
          setBackground(c);
          setBorder((Border)UIManager.get("TableHeader.cellBorder"));
          setFont((Font)UIManager.get("TableHeader.font"));
        } else {
          JTableHeader header = table.getTableHeader();

          setBackground(header.getBackground());
          setBorder(header.getBorder());
          setFont(header.getFont());
        }
      }
    }
  }

  /**
   * Constructor.
   * The <code>"header style"</code> is <code>false</code> and
   * the settings of the <code>JTable</code> use (copy).
   * @param table Shown table.
   */
  public RowNumberTable(JTable table) {
    this(table, false);
  }

  /**
   * Constructor with <code>"header style"</code>.
   * The settings of the <code>JTable</code> use (copy).
   * @param table Shown table.
   * @param rowHeaderStyle Used style of the header:
   * <code>true</code> - header style,<BR>
   * <code>false</code> - close to <code>"row"</code> style.
   */
  public RowNumberTable(JTable table, boolean rowHeaderStyle) {
    super(new DataModel(table));

    configure(table, rowHeaderStyle);
  }

  /**
   * Getter for the table's "number offset" (between real row number and showen row number)
   * (the <I>default = 0</I>).
   * @return Int value of the table's "number offset" (between real row number and showen row number).
   * @see #setRowNumberOffset(int, int)
   */
  public int getRowNumberOffset() {
    return ((DataModel)this.getModel()).getOffset();
  }

  /**
   * This table is only for <I>row numbers</I> from <I>other</I> table,
   * so its cells are never editable.
   * @param row1 Row of the cell.
   * @param row2 Column of the cell.
   * @return <I>Always</I> returns: <code>false</code>
   */
  public boolean isCellEditable(int row1, int row2) {
    return false;
  }

  /**
   * Setter "cell border". The default settings is:
   * <PRE>UIManager.getBorder("TableHeader.cellBorder")</PRE>
   * @param border New value for <code>JLabel's border</code>.
   */
  public void setCellBorder(Border border) {
    // Only the renderer of column 0 is changed, and only when it is a CellRenderer set up by this
    // class.
    TableCellRenderer renderer = this.getCellRenderer(0, 0);

    if (renderer instanceof CellRenderer) {
      ((JLabel)renderer).setBorder(border);
    }
  }

  /**
   * Setter for <code>"cell font"</code>.
   * The default settings is <code>UIManager.getFont("TableHeader.font")</code>.
   * @param newFont Font for this <I>label</I>.
   */
  public void setCellFont(Font newFont) {
    TableCellRenderer renderer = this.getCellRenderer(0, 0);

    if (renderer instanceof CellRenderer) {
      ((JLabel)renderer).setFont(newFont);
    }
  }

  /**
   * Setter for the table's "number offset" (between real row number and showen row number).
   * This method is shadow method of (more complex) {@link #setRowNumberOffset(int, int)} method.<BR>
   * Effective are next substitution:
   * <PRE>last = this.getRowCount() + newOffset;</PRE>
   * A negative <code>newOffset</code> is ignored.
   * @param newOffset The difference between real row number and showen row number on my right side.
   * @see #setRowNumberOffset(int, int)
   */
  public void setRowNumberOffset (int newOffset) {
    // Sizes the column for the highest shown number. Example: 50 rows with offset 960 gives 1010,
    // which uses the " 9999 " sample.
    this.setRowNumberOffset(newOffset, this.getRowCount() + newOffset);
  }

  /**
   * Setter for the table's "number offset" (between real row number and showen row number).<BR>
   * A negative <code>newOffset</code> is ignored.
   * @param newOffset The difference between real row number and showen row number on my right side.
   * @param value Highest shown row number, used to size the column.
   */
  public void setRowNumberOffset (int newOffset, int value) {
    DataModel model = (DataModel)this.getModel();

    // A negative offset leaves the numbers and the column width unchanged.
    if (newOffset < 0) {
      return;
    }

    model.setOffset(newOffset);

    // Skipped with no rows, because the range 0 to -1 would be invalid.
    if (model.getRowCount() > 0) {
      model.fireTableRowsUpdated(0, model.getRowCount() - 1);
    }

    updateWidth(value);
  }

  private void configure(JTable table, boolean rowHeaderStyle) {
    CellRenderer renderer = new CellRenderer(table, rowHeaderStyle);
    TableColumn column = this.getColumnModel().getColumn(0);
    int count = table.getRowCount();

    this.setRowHeight(table.getRowHeight());
    // Auto-resize is off so the single column keeps the width set by updateWidth. The table never
    // takes focus or selection because it only mirrors row numbers.
    this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    this.setCellSelectionEnabled(false);
    this.setFocusable(false);
    this.setFocusTraversalKeysEnabled(false);

    column.setCellRenderer(renderer);

    // adopt the row heights of the source table only when they differ
    if (!isUniformRowHeight(table)) {
      // Each row copies the height of the matching source row, so both tables stay aligned.
      for (int i = 0; i < count; i++) {
        this.setRowHeight(i, table.getRowHeight(i));
      }
    }

    // Uses the row count as the highest number, which holds while the offset is 0.
    updateWidth(count);
  }

  /**
   * It could be necessary to adopt also the row heights.
   * @param source of the rows.
   * @return Returns only <code>true</code>, if the rows have the same height.
   * Each row is checked only if the table hasn't many rows; otherwise the preferred height is compared.
   */
  private boolean isUniformRowHeight(JTable source) {
    boolean uniform = true;
    int rowHeight = source.getRowHeight();
    int rowCount = source.getRowCount();

    // Below 25 rows every height is checked. Otherwise only the total preferred height is
    // compared. Example: 30 rows at 16 pixels need exactly 480, so rows whose differences cancel
    // out count as uniform.
    if (rowCount < 25) {
      for (int i = 0; i < rowCount; i++) {
        if (source.getRowHeight(i) != rowHeight) {
          return false;
        }
      }
    } else {
      uniform = source.getPreferredSize().height == rowHeight * rowCount;
    }

    return uniform;
  }

  /**
   * The sample text is written into the shared renderer only to measure it, and the next render
   * overwrites it. The thresholds are strict: 99 already uses " 999 ", and 120 also uses " 999 ".
   */
  private void updateWidth(int value) {
    TableColumn column = this.getColumnModel().getColumn(0);
    JLabel model = (JLabel)column.getCellRenderer();
    int cw = 0;

    // sample text sized for the largest expected row number
    if (value < 99) {
      model.setText(" 99 ");
    } else if (value < 999) {
      model.setText(" 999 ");
    } else {
      model.setText(" 9999 ");
    }

    cw = model.getPreferredSize().width;

    if (cw == 0) {
      // With no measurable width, the fallback is 5 pixels per character. Example: " 99 " gives
      // 20.
      column.setPreferredWidth(5 * model.getText().length());
    } else {
      column.setPreferredWidth(cw);
    }

    column.setWidth(cw);

    // Resizes the table at once so its width matches the new column width.
    this.setSize(cw, this.getHeight());
  }
}
