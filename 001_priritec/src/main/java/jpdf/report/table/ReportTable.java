package jpdf.report.table;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import jpdf.ability.CloneableViewTable;
import jpdf.ability.PrintGapGettable;
import jpdf.printer.TableComponentPrinter;
import jpdf.report.table.renderer.BasicReportCellRenderer;
import jpdf.report.table.renderer.TableCellCustomizer;

/**
 * The table of a report table section. Its columns can be sized to fit
 * their contents and its rows to fit their (wrapped) cells, and a
 * TableCellCustomizer can restyle single cells.
 */
public class ReportTable extends JTable implements PrintGapGettable, CloneableViewTable {

  /** The width added to each fitted column. */
  private static final int FIT_WIDTH_SLACK = 2;

  private TableCellCustomizer cellCustomizer = null;
  private int printGapBelow = 0;

  /**
   * Creates a report table of the given model.
   *
   * @param model the table model.
   */
  public ReportTable(TableModel model) {
    super(model);
    setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    setDefaultRenderer(Object.class, new BasicReportCellRenderer());
    BasicReportCellRenderer numberRenderer = new BasicReportCellRenderer();
    numberRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
    setDefaultRenderer(Number.class, numberRenderer);
  }

  /**
   * Creates a report table of the section's data, configured by the section options.
   *
   * @param options the table section options.
   */
  public ReportTable(TableSectionOptions options) {
    this(options.TABLE_DATA);
    options.customizeReportTable(this);
  }

  /**
   * Creates an empty report table with the given number of rows and columns.
   *
   * @param numRows the number of rows.
   * @param numColumns the number of columns.
   */
  public ReportTable(int numRows, int numColumns) {
    this(new DefaultTableModel(numRows, numColumns));
  }

  /**
   * Returns a copy of this table for printing: it shows the same model with the same columns,
   * renderers, cell customizer, fonts, colors, grid and row heights.
   *
   * @return the copy.
   */
  public JTable cloneView() {
    ReportTable clone = new ReportTable(getModel());

    clone.setAutoCreateColumnsFromModel(false);
    clone.setColumnModel(TableComponentPrinter.cloneTableColumnModel(this));
    clone.setDefaultRenderer(Object.class, getDefaultRenderer(Object.class));
    clone.setDefaultRenderer(Number.class, getDefaultRenderer(Number.class));
    clone.setCellCustomizer(getCellCustomizer());
    clone.setPrintGapBelow(getPrintGapBelow());
    clone.setName(getName());
    clone.setFont(getFont());
    clone.setForeground(getForeground());
    clone.setBackground(getBackground());
    clone.setGridColor(getGridColor());
    clone.setShowHorizontalLines(getShowHorizontalLines());
    clone.setShowVerticalLines(getShowVerticalLines());
    clone.setIntercellSpacing(getIntercellSpacing());
    clone.setRowHeight(getRowHeight());
    for (int row = 0; row < getRowCount(); row++) {
      if (getRowHeight(row) != getRowHeight()) {
        clone.setRowHeight(row, getRowHeight(row));
      }
    }

    JTableHeader header = getTableHeader();
    JTableHeader cloneHeader = clone.getTableHeader();
    if ((header != null) && (cloneHeader != null)) {
      cloneHeader.setDefaultRenderer(header.getDefaultRenderer());
      cloneHeader.setFont(header.getFont());
      cloneHeader.setForeground(header.getForeground());
      cloneHeader.setBackground(header.getBackground());
    } else if (header == null) {
      clone.setTableHeader(null);
    }
    return clone;
  }

  /**
   * Returns the cell customizer, or <code>null</code>.
   *
   * @return the cell customizer.
   */
  public TableCellCustomizer getCellCustomizer() {
    return cellCustomizer;
  }

  public int getPrintGapBelow() {
    return printGapBelow;
  }

  /**
   * Prepares the renderer of a cell and lets the cell customizer restyle it. (Renderers of the
   * BasicReportCellRenderer family call the customizer themselves.)
   */
  public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
    Component component = super.prepareRenderer(renderer, row, column);

    if ((cellCustomizer != null) && (component instanceof JComponent)
        && !(component instanceof BasicReportCellRenderer)) {
      cellCustomizer.customizeTableCell(this, row, column, (JComponent) component);
    }
    return component;
  }

  /**
   * Sets the customizer applied to each rendered cell.
   *
   * @param cellCustomizer the cell customizer, or <code>null</code>.
   */
  public void setCellCustomizer(TableCellCustomizer cellCustomizer) {
    this.cellCustomizer = cellCustomizer;
  }

  /**
   * Sets each column to the width of its widest cell (header included), but not wider than the
   * maximum width given for the column.
   *
   * @param maxColumnWidths the maximum width of each column, or <code>null</code> for no limits.
   */
  public void setColumnWidthsToFit(int[] maxColumnWidths) {
    final int columnCount = getColumnCount();
    final int rowCount = getRowCount();
    final int spacing = getIntercellSpacing().width;
    JTableHeader header = getTableHeader();

    for (int column = 0; column < columnCount; column++) {
      TableColumn tableColumn = getColumnModel().getColumn(column);
      int width = 0;

      TableCellRenderer headerRenderer = tableColumn.getHeaderRenderer();
      if ((headerRenderer == null) && (header != null)) {
        headerRenderer = header.getDefaultRenderer();
      }
      if (headerRenderer != null) {
        Component component = headerRenderer.getTableCellRendererComponent(this,
            tableColumn.getHeaderValue(), false, false, -1, column);
        width = component.getPreferredSize().width;
      }

      for (int row = 0; row < rowCount; row++) {
        Component component = prepareRenderer(getCellRenderer(row, column), row, column);
        width = Math.max(width, component.getPreferredSize().width);
      }
      // a little slack for the differences between screen and print font metrics
      width += spacing + FIT_WIDTH_SLACK;

      if ((maxColumnWidths != null) && (column < maxColumnWidths.length)
          && (maxColumnWidths[column] > 0)) {
        width = Math.min(width, maxColumnWidths[column]);
      }
      tableColumn.setPreferredWidth(width);
      tableColumn.setWidth(width);
    }
  }

  /**
   * Sets the gap below this table when it is printed.
   *
   * @param gap the gap in points.
   */
  public void setPrintGapBelow(int gap) {
    printGapBelow = gap;
  }

  /**
   * Expands the height of each row (where necessary) so that the row shows the whole contents of
   * its cells, with wrapped cells laid out at the width of their column.
   */
  public void setRowHeightsToFit() {
    final int columnCount = getColumnCount();
    final int rowCount = getRowCount();
    final int margin = getRowMargin();

    for (int row = 0; row < rowCount; row++) {
      int height = getRowHeight(row);

      for (int column = 0; column < columnCount; column++) {
        Component component = prepareRenderer(getCellRenderer(row, column), row, column);
        int width = getColumnModel().getColumn(column).getWidth();
        component.setSize(width, 10000);
        Dimension size = component.getPreferredSize();
        height = Math.max(height, size.height + margin);
      }
      if (height != getRowHeight(row)) {
        setRowHeight(row, height);
      }
    }
  }
}
