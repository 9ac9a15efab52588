package jpdf.report.form;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.util.ArrayList;

import javax.swing.JComponent;

import jpdf.report.form.painter.DrawPainter;
import jpdf.report.form.painter.Painter;

/**
*  This class implements a customized JPanel for assisting with the layout of components
*  as a table. Mostly the table panel overrides the add methods of JPanel so that components
*  can be easily added to a coordinate in a table grid. Additionally, the table panel provides
*  methods for drawing the table's grid lines as well as drawing strokes around different table
*  ranges.
*/
public class TablePanel extends FixedFormPanel {
  // Grid Painters for implementing the different table grid line styles.
  private final ArrayList gridPainters;
  private final ArrayList outlinePainters;

  // Row Heights and Column Widths for page table's ranges.
  private final int[] columnWidths;
  private final int[] rowHeights;
  private final int totalWidth;
  private final int totalHeight;

  // Default Color and Stroke for the grid lines and outline drawings.
  private Stroke gridLineStroke;
  private Color gridLineColor;

  private boolean gridDirty;

  /**
   * The arrays are kept, not copied, and the totals are computed from them only once, here. Their
   * contents must therefore not change after construction, or cell bounds and totals will
   * disagree. A new table starts with a single grid painter covering every cell.
   */
  public TablePanel(int[] columnWidths, int[] rowHeights) {
    // Save the table's dimensions.
    this.gridPainters = new ArrayList(5);
    this.outlinePainters = new ArrayList(5);
    this.columnWidths = columnWidths;
    this.rowHeights = rowHeights;
    this.totalWidth = computeTotal(this.columnWidths);
    this.totalHeight = computeTotal(this.rowHeights);

    // Setup the table grid lines/color.
    this.gridLineStroke = new BasicStroke(1.0f);
    this.gridLineColor = Color.BLACK;
    this.gridDirty = false;

    // Insert a default grid for the table's grid lines.
    this.gridPainters.add(new RangeGridPainter(0, 0, this.columnWidths.length - 1,
      this.rowHeights.length - 1));
  }

  /**
  * This method adds a grid to draw for a specified range of columns {0 - n} and rows {0 - n}.
  * Whenever, some grid ranges have been added, the default grid for the table ranges will be
  * reset to not paint anything. The added grids instead will be painted in place of the
  * default grid. Note, that table grids and outlines are never derived directly from the
  * components placed in the table. A component may span multiple cells and events the cell
  * range have nothing in them. Conversely, there table panel makes no effort to prevent
  * components from being placed in the exact same location as an outline or table grid. This
  * effect is desired in some special cases to "black box" predefined components such as barcodes.
  *
  * @param toColumnIndex  The column range ending column index {0 - n}.
  * @param bottomRowIndex  The row range  ending row index {0 - n}.
  */
  public void addGridRange(int toColumnIndex, int bottomRowIndex) {
    // The range always starts at column 0 and row 0.
    addGridRange(0, 0, toColumnIndex, bottomRowIndex);
  }

  /**
  * This method adds a grid to draw for a specified range of columns [0 - n] and rows [0 - n].
  * Whenever, some grid ranges have been added, the default grid for the table ranges will be
  * reset to not paint anything. The added grids instead will be painted in place of the
  * default grid. Additionally, the specified painted grid will be drawn with the settings
  * specified for this table panel. Also, inner and outer grid lines are always painted.
  *
  * @param fromColumnIndex  The column range starting column index [0 - n].
  * @param fromRowIndex  The row range starting row index [0 - n].
  * @param toColumnIndex  The column range ending column index [0 - n].
  * @param toRowIndex  The row range  ending row index [0 - n].
  */
  public void addGridRange(int fromColumnIndex, int fromRowIndex, int toColumnIndex,
      int toRowIndex) {
    // Make sure the range specified is valid.
    validateRange(fromColumnIndex, fromRowIndex, toColumnIndex, toRowIndex);

    // Otherwise, add the painter.
    addGridPainter(new RangeGridPainter(fromColumnIndex, fromRowIndex, toColumnIndex,
      toRowIndex));
  }

  /**
  * This method adds a grid to draw for a specified range of columns [0 - n] and rows [0 - n].
  * Whenever, some grid ranges have been added, the default grid for the table ranges will be
  * reset to not paint anything. The added grids instead will be painted in place of the
  * default grid. Additionally, the specified painted grid will be drawn with the settings
  * specified by the supplied color and stroke object. Also, inner and outer grid lines are
  * always painted.
  *
  * @param fromColumnIndex  The column range starting column index [0 - n].
  * @param fromRowIndex  The row range starting row index [0 - n].
  * @param toColumnIndex  The column range ending column index [0 - n].
  * @param toRowIndex  The row range  ending row index [0 - n].
  * @param gridColor  The color to use when painting the range grid lines.
  * @param gridStroke  The stroke to use when painting the range grid lines.
  */
  public void addGridRange(int fromColumnIndex, int fromRowIndex, int toColumnIndex,
      int toRowIndex, Color gridColor, Stroke gridStroke) {
    // Make sure the range specified is valid.
    validateRange(fromColumnIndex, fromRowIndex, toColumnIndex, toRowIndex);

    // Otherwise, add the painter.
    addGridPainter(new RangeGridPainter(gridColor, gridStroke, fromColumnIndex, fromRowIndex,
      toColumnIndex, toRowIndex));
  }

  /**
  * This method adds a horizontal grid line pattern to draw for a specified range of columns [0 - n] and rows [0 - n].
  * In this method, only the horizontal lines of the grid are painted. Inner and outer grid lines are painted.
  *
  * @param fromColumnIndex  The column range starting column index [0 - n].
  * @param fromRowIndex  The row range starting row index [0 - n].
  * @param toColumnIndex  The column range ending column index [0 - n].
  * @param toRowIndex  The row range  ending row index [0 - n].
  */
  public void addGridRangeHorizontal(int fromColumnIndex, int fromRowIndex, int toColumnIndex,
      int toRowIndex) {
    boolean edgePaint = false;

    // Paint the edge.
    if (toRowIndex >= this.rowHeights.length) {
      toRowIndex = this.rowHeights.length-1;
      edgePaint = true;
    }

    // Make sure the range specified is valid.
    validateRange(fromColumnIndex, fromRowIndex, toColumnIndex, toRowIndex);

    // Otherwise, add the painter.
    addGridPainter(new HorizontalRangeGridPainter(fromColumnIndex, fromRowIndex, toColumnIndex,
      toRowIndex, edgePaint));
  }

  /**
  * This method adds a horizontal grid to draw for a specified range of columns [0 - n] and rows [0 - n].
  * In this method, only the horizontal lines of the grid are painted. Additionally, the specified
  * painted grid will be drawn with the settings
  * specified by the supplied color and stroke object. Inner and outer grid lines are painted.
  *
  * @param fromColumnIndex  The column range starting column index [0 - n].
  * @param fromRowIndex  The row range starting row index [0 - n].
  * @param toColumnIndex  The column range ending column index [0 - n].
  * @param toRowIndex  The row range  ending row index [0 - n].
  * @param gridColor  The color to use when painting the range grid lines.
  * @param gridStroke  The stroke to use when painting the range grid lines.
  */
  public void addGridRangeHorizontal(int fromColumnIndex, int fromRowIndex, int toColumnIndex,
      int toRowIndex, Color gridColor, Stroke gridStroke) {
    boolean edgePaint = false;

    // Paint the edge.
    if (toRowIndex >= this.rowHeights.length) {
      toRowIndex = this.rowHeights.length - 1;
      edgePaint = true;
    }

    // Make sure the range specified is valid.
    validateRange(fromColumnIndex, fromRowIndex, toColumnIndex, toRowIndex);

    // Otherwise, add the painter.
    addGridPainter(new HorizontalRangeGridPainter(gridColor, gridStroke, fromColumnIndex,
      fromRowIndex, toColumnIndex, toRowIndex, edgePaint));
  }

  /**
  * This method adds a vertical grid line pattern to draw for a specified range of columns [0 - n] and rows [0 - n].
  * In this method, only the vertical lines of the grid are painted. inner and outer grid lines are painted.
  *
  * @param fromColumnIndex  The column range starting column index [0 - n].
  * @param fromRowIndex  The row range starting row index [0 - n].
  * @param toColumnIndex  The column range ending column index [0 - n].
  * @param toRowIndex  The row range  ending row index [0 - n].
  */
  public void addGridRangeVertical(int fromColumnIndex, int fromRowIndex, int toColumnIndex,
      int toRowIndex) {
    boolean edgePaint = false;

    // Paint the edge.
    if (toColumnIndex >= this.columnWidths.length) {
      toColumnIndex = this.columnWidths.length-1;
      edgePaint = true;
    }

    // Make sure the range specified is valid.
    validateRange(fromColumnIndex, fromRowIndex, toColumnIndex, toRowIndex);

    // Otherwise, add the painter.
    addGridPainter(new VerticalRangeGridPainter(fromColumnIndex, fromRowIndex, toColumnIndex,
      toRowIndex, edgePaint));
  }


  /**
  * This method adds a vertical grid to draw for a specified range of columns [0 - n] and rows [0 - n].
  * In this method, only the vertical lines of the grid are painted. Additionally, the specified
  * painted grid will be drawn with the settings
  * specified by the supplied color and stroke object. Inner and outer grid lines are painted.
  *
  * @param fromColumnIndex  The column range starting column index [0 - n].
  * @param fromRowIndex  The row range starting row index [0 - n].
  * @param toColumnIndex  The column range ending column index [0 - n].
  * @param toRowIndex  The row range  ending row index [0 - n].
  * @param gridColor  The color to use when painting the range grid lines.
  * @param gridStroke  The stroke to use when painting the range grid lines.
  */
  public void addGridRangeVertical(int fromColumnIndex, int fromRowIndex, int toColumnIndex,
      int toRowIndex, Color gridColor, Stroke gridStroke) {
    boolean edgePaint = false;

    // Paint the edge.
    if (toColumnIndex >= this.columnWidths.length) {
      toColumnIndex = this.columnWidths.length - 1;
      edgePaint = true;
    }

    // Make sure the range specified is valid.
    validateRange(fromColumnIndex, fromRowIndex, toColumnIndex, toRowIndex);

    // Otherwise, add the painter.
    addGridPainter(new VerticalRangeGridPainter(gridColor, gridStroke, fromColumnIndex,
      fromRowIndex, toColumnIndex, toRowIndex, edgePaint));
  }

  /**
  * This method adds a component to the table such that it is constrained spatially to the
  * specified cell.
  *
  * @param component  The component to add to the table (not NULL).
  * @param columnIndex  The compoennt's cell column index {0 - n}.
  * @param rowIndex  The component's cell row index {0 - n}.
  */
  public void addInCell(JComponent component, int columnIndex, int rowIndex) {
    add(component, getBoundsCell(columnIndex, rowIndex));
  }

  /**
  * This method adds a component to the table such that it is constrained spatially to the
  * specified cell with added insets for the cell.
  *
  * @param component  The component to add to the table (not NULL).
  * @param columnIndex  The compoennt's cell column index {0 - n}.
  * @param rowIndex  The component's cell row index {0 - n}.
  * @param cellInsets  The desired cell insets (not NULL).
  */
  public void addInCell(JComponent component, int columnIndex, int rowIndex, Insets cellInsets) {
    addInCell(component, columnIndex, rowIndex, cellInsets.top, cellInsets.left,
      cellInsets.bottom, cellInsets.right);
  }

  /**
  * This method adds a component to the table such that it is constrained spatially to the
  * specified cell with added insets for the cell.
  *
  * @param component  The component to add to the table (not NULL).
  * @param columnIndex  The compoennt's cell column index {0 - n}.
  * @param rowIndex  The component's cell row index {0 - n}.
  * @param topInset  The cell's internal top inset in pixels.
  * @param leftInset  The cell's internal left inset in pixels.
  * @param bottomInset  The cell's internal bottom inset in pixels.
  * @param rightInset  The cell's internal right inset in pixels.
  */
  public void addInCell(JComponent component, int columnIndex, int rowIndex, int topInset,
      int leftInset, int bottomInset, int rightInset) {
    // Attempt to place the component with insets for the cell.
    Rectangle cellBounds = getBoundsCell(columnIndex, rowIndex);
    // Insets shrink the cell from each side and are not clamped. Example: a 50-pixel cell with
    // left 4 and right 4 gives x + 4 and width 42. Insets wider than the cell produce a negative
    // width.
    cellBounds.x += leftInset;
    cellBounds.y += topInset;
    cellBounds.width -= leftInset + rightInset;
    cellBounds.height -= topInset + bottomInset;
    add(component, cellBounds);
  }

  /**
  * This method adds a component to the table such that it fills out the specified column.
  *
  * @param component  The component to add to the table (not NULL).
  * @param columnIndex  The compoennt's column index {0 - n}.
  */
  public void addInCol(JComponent component, int columnIndex) {
    add(component, getBoundsCol(columnIndex));
  }

  /**
  * This method adds a component to the table such that it fills out the specified column
  * with internal cell insets.
  *
  * @param component  The component to add to the table (not NULL).
  * @param columnIndex  The compoennt's column index {0 - n}.
  * @param cellInsets  The desired insets for the cell (not NULL).
  */
  public void addInCol(JComponent component, int columnIndex, Insets cellInsets) {
    addInCol(component, columnIndex, cellInsets.top, cellInsets.left, cellInsets.bottom,
      cellInsets.right);
  }

  /**
  * This method adds a component to the table such that it fills out the specified column
  * with internal cell insets.
  *
  * @param component  The component to add to the table (not NULL).
  * @param columnIndex  The compoennt's column index {0 - n}.
  * @param topInset  The cell's internal top inset in pixels.
  * @param leftInset  The cell's internal left inset in pixels.
  * @param bottomInset  The cell's internal bottom inset in pixels.
  * @param rightInset  The cell's internal right inset in pixels.
  */
  public void addInCol(JComponent component, int columnIndex, int topInset,
      int leftInset, int bottomInset, int rightInset) {
    // Attempt to place the component with insets for the cell.
    Rectangle cellBounds = getBoundsCol(columnIndex);
    // Same inset arithmetic as addInCell, applied to the full-height column.
    cellBounds.x += leftInset;
    cellBounds.y += topInset;
    cellBounds.width -= leftInset + rightInset;
    cellBounds.height -= topInset + bottomInset;
    add(component, cellBounds);
  }

  /**
  * This method adds a component to the table such that it is constrained spatially to the
  * specified table range.
  *
  * @param component  The component to add to the table (not NULL).
  * @param fromColumnIndex  The compoennt's range starting column index {0 - n}.
  * @param fromRowIndex  The component's range starting row index {0 - n}.
  * @param toColumnIndex  The compoennt's range ending column index {0 - n} (inclusive).
  * @param toRowIndex  The component's range ending row index {0 - n} (inclusive).
  */
  public void addInRange(JComponent component, int fromColumnIndex, int fromRowIndex,
      int toColumnIndex, int toRowIndex) {
    add(component, getBoundsRange(fromColumnIndex, fromRowIndex, toColumnIndex, toRowIndex));
  }

  /**
  * This method adds a component to the table such that it is constrained spatially to the
  * specified table range with added insets for the range border.
  *
  * @param component  The component to add to the table (not NULL).
  * @param fromColumnIndex  The compoennt's range starting column index {0 - n}.
  * @param fromRowIndex  The component's range starting row index {0 - n}.
  * @param toColumnIndex  The compoennt's range ending column index {0 - n} (inclusive).
  * @param toRowIndex  The component's range ending row index {0 - n} (inclusive).
  * @param rangeInsets  The desired range insets (not NULL).
  */
  public void addInRange(JComponent component, int fromColumnIndex, int fromRowIndex,
      int toColumnIndex, int toRowIndex, Insets rangeInsets) {
    addInRange(component, fromColumnIndex, fromRowIndex, toColumnIndex, toRowIndex,
      rangeInsets.top, rangeInsets.left, rangeInsets.bottom, rangeInsets.right);
  }

  /**
  * This method adds a component to the table such that it is constrained spatially to the
  * specified table range with added insets for the range border.
  *
  * @param component  The component to add to the table (not NULL).
  * @param fromColumnIndex  The compoennt's range starting column index {0 - n}.
  * @param fromRowIndex  The component's range starting row index {0 - n}.
  * @param toColumnIndex  The compoennt's range ending column index {0 - n} (inclusive).
  * @param toRowIndex  The component's range ending row index {0 - n} (inclusive).
  * @param topInset  The range's internal top inset in pixels.
  * @param leftInset  The range's internal left inset in pixels.
  * @param bottomInset  The range's internal bottom inset in pixels.
  * @param rightInset  The range's internal right inset in pixels.
  */
  public void addInRange(JComponent component, int fromColumnIndex, int fromRowIndex,
      int toColumnIndex, int toRowIndex, int topInset, int leftInset, int bottomInset,
      int rightInset) {
    // Compute the range location and shift it accordingly.
    Rectangle rangeBounds = getBoundsRange(fromColumnIndex, fromRowIndex, toColumnIndex,
      toRowIndex);
    // Same inset arithmetic as addInCell, applied to the whole range rectangle.
    rangeBounds.x += leftInset;
    rangeBounds.y += topInset;
    rangeBounds.width -= leftInset + rightInset;
    rangeBounds.height -= topInset + bottomInset;
    add(component, rangeBounds);
  }

  /**
  * This method adds a component to the table such that it fills out the specified row.
  *
  * @param component  The component to add to the table (not NULL).
  * @param rowIndex  The compoennt's row index {0 - n}.
  */
  public void addInRow(JComponent component, int rowIndex) {
    add(component, getBoundsRow(rowIndex));
  }

  /**
  * This method adds a component to the table such that it fills out the specified row
  * with internal cell insets.
  *
  * @param component  The component to add to the table (not NULL).
  * @param rowIndex  The compoennt's row index {0 - n}.
  * @param cellInsets  The desired any cell insets (not NULL).
  */
  public void addInRow(JComponent component, int rowIndex, Insets cellInsets) {
    addInRow(component, rowIndex, cellInsets.top, cellInsets.left, cellInsets.bottom,
      cellInsets.right);
  }

  /**
  * This method adds a component to the table such that it fills out the specified row
  * with internal cell insets.
  *
  * @param component  The component to add to the table (not NULL).
  * @param rowIndex  The compoennt's row index {0 - n}.
  * @param topInset  The cell's internal top inset in pixels.
  * @param leftInset  The cell's internal left inset in pixels.
  * @param bottomInset  The cell's internal bottom inset in pixels.
  * @param rightInset  The cell's internal right inset in pixels.
  */
  public void addInRow(JComponent component, int rowIndex, int topInset,
      int leftInset, int bottomInset, int rightInset) {
    // Attempt to place the component with insets for the cell.
    Rectangle cellBounds = getBoundsRow(rowIndex);
    // Same inset arithmetic as addInCell, applied to the full-width row.
    cellBounds.x += leftInset;
    cellBounds.y += topInset;
    cellBounds.width -= leftInset + rightInset;
    cellBounds.height -= topInset + bottomInset;
    add(component, cellBounds);
  }

  /**
  * This method adds a painted outline to the table around the specified cell coordinates,
  * drawn with the table's grid line color and stroke.
  *
  * @param columnIndex  The column index of the cell {0 - n}.
  * @param rowIndex  The row index of the cell {0 - n}.
  */
  public void addOutlineCell(int columnIndex, int rowIndex) {
    // The table's color and stroke are read now, when the outline is added, not at paint time. A
    // later setGridLineColor or setGridLineStroke does not change this outline.
    addOutlineCell(columnIndex, rowIndex, this.getGridLineColor(), this.getGridLineStroke());
  }

  /**
  * This method adds a painted outline to the table around the specified cell coordinates.
  *
  * @param columnIndex  The column index of the cell {0 - n}.
  * @param rowIndex  The row index of the cell {0 - n}.
  * @param cellColor  The color to use in painting the cell outline (not NULL).
  * @param cellStroke  The stroke to use in painting the cell outline (not NULL).
  */
  public void addOutlineCell(int columnIndex, int rowIndex, Color cellColor, Stroke cellStroke) {
    Rectangle cellBounds = getBoundsCell(columnIndex, rowIndex);
    // The bounds are fixed here from the widths and heights at this moment.
    this.outlinePainters.add(new DrawPainter(cellColor, cellStroke, cellBounds));
  }

  /**
  * This method adds a painted outline to the table around the specified column,
  * drawn with the table's grid line color and stroke.
  *
  * @param columnIndex  The column index {0 - n}.
  */
  public void addOutlineCol(int columnIndex) {
    addOutlineCol(columnIndex, this.getGridLineColor(), this.getGridLineStroke());
  }

  /**
  * This method adds a painted outline to the table around the specified column.
  *
  * @param columnIndex  The column index {0 - n}.
  * @param cellColor  The color to use in painting the cell outline (not NULL).
  * @param cellStroke  The stroke to use in painting the cell outline (not NULL).
  */
  public void addOutlineCol(int columnIndex, Color cellColor, Stroke cellStroke) {
    Rectangle cellBounds = getBoundsCol(columnIndex);
    this.outlinePainters.add(new DrawPainter(cellColor, cellStroke, cellBounds));
  }

  /**
  * This method adds a painted outline to the table around the specified range,
  * drawn with the table's grid line color and stroke.
  *
  * @param fromColumnIndex  The range starting column index {0 - n}.
  * @param fromRowIndex  The range starting row index {0 - n}.
  * @param toColumnIndex  The range ending column index {0 - n}.
  * @param toRowIndex  The range ending row index {0 - n}.
  */
  public void addOutlineRange(int fromColumnIndex, int fromRowIndex, int toColumnIndex,
      int toRowIndex) {
    addOutlineRange(fromColumnIndex, fromRowIndex, toColumnIndex, toRowIndex, getGridLineColor(),
      getGridLineStroke());
  }

  /**
  * This method adds a painted outline to the table around the specified range.
  *
  * @param fromColumnIndex  The range starting column index {0 - n}.
  * @param fromRowIndex  The range starting row index {0 - n}.
  * @param toColumnIndex  The range ending column index {0 - n}.
  * @param toRowIndex  The range ending row index {0 - n}.
  * @param cellColor  The color to use in painting the cell outline (not NULL).
  * @param cellStroke  The stroke to use in painting the cell outline (not NULL).
  */
  public void addOutlineRange(int fromColumnIndex, int fromRowIndex, int toColumnIndex,
      int toRowIndex, Color cellColor, Stroke cellStroke) {
    Rectangle cellBounds = getBoundsRange(fromColumnIndex, fromRowIndex, toColumnIndex,
      toRowIndex);
    this.outlinePainters.add(new DrawPainter(cellColor, cellStroke, cellBounds));
  }

  /**
  * This method adds a painted outline to the table around the specified row,
  * drawn with the table's grid line color and stroke.
  *
  * @param rowIndex  The row index {0 - n}.
  */
  public void addOutlineRow(int rowIndex) {
    addOutlineRow(rowIndex, this.getGridLineColor(), this.getGridLineStroke());
  }

  /**
  * This method adds a painted outline to the table around the specified row.
  *
  * @param rowIndex  The row index {0 - n}.
  * @param cellColor  The color to use in painting the cell outline (not NULL).
  * @param cellStroke  The stroke to use in painting the cell outline (not NULL).
  */
  public void addOutlineRow(int rowIndex, Color cellColor, Stroke cellStroke) {
    Rectangle cellBounds = getBoundsRow(rowIndex);
    this.outlinePainters.add(new DrawPainter(cellColor, cellStroke, cellBounds));
  }

  /**
  * This method adds an outline around the entire table.
  *
  * @param cellColor  The color to use in painting the cell outline (not NULL).
  * @param cellStroke  The stroke to use in painting the cell outline (not NULL).
  */
  public void addOutlineTable(Color cellColor, Stroke cellStroke) {
    // The outline runs from cell (0, 0) to the last cell, around the whole table.
    addOutlineRange(0, 0, this.columnWidths.length-1, this.rowHeights.length-1,
      cellColor, cellStroke);
  }

  /**
  * This method computes the total value of an integer array.
  *
  * @param values  The array to total.
  * @return  The total of all the array elements values.
  */
  public static int computeTotal(int[] values) {
    // An empty array totals 0. The sum is plain int arithmetic and wraps on overflow.
    int total = 0;

    // Process the array.
    for (int i=0; i < values.length; i++) {
      total += values[i];
    }

    // All Done.
    return(total);
  }

  /**
  * This method retrieves a cell's bounds within this table's display area.
  *
  * @param columnIndex  The column index for the table {0 - n}.
  * @param rowIndex  The row index for the table {0 - n}.
  * @return  The bounds for the specified cell (not NULL).
  * @throws IllegalArgumentException  Thrown if either of the specified indexes is invalid
  *  based on this table's actual dimensions.
  */
  public Rectangle getBoundsCell(int columnIndex, int rowIndex) {
    // Create a rectangle covering the range.
    int x = 1;
    int y = 1;
    int width;
    int height;

    // Is this a valid range.
    validateRow(rowIndex);
    validateColumn(columnIndex);

    // Compute the base bounds for the column/rows.
    width = this.columnWidths[columnIndex];
    height = this.rowHeights[rowIndex];

    // Compute the offsets for the entire range.
    for (int i=0; i < columnIndex; i++) {
      x += this.columnWidths[i];
    }
    for (int i=0; i < rowIndex; i++) {
      y += this.rowHeights[i];
    }

    // Return the entire range bounds.
    return(new Rectangle(x, y, width, height));
  }

  /**
  * This method retrieves a column's bounds within this table.
  *
  * @param columnIndex  The column index to get bounds for {0 - n}.
  * @return  The bounds for the specified column (not NULL).
  * @throws IllegalArgumentException  Thrown if the column index is invalid based on this
  *  table's actual dimensions.
  */
  public Rectangle getBoundsCol(int columnIndex) {
    // Create a rectangle covering the range.
    int x = 1;
    int y = 1;
    int width;
    int height;

    // Do I have a valid column index.
    validateColumn(columnIndex);

    // Compute the base bounds of the column.
    width = this.columnWidths[columnIndex];
    // A column spans every row: its y is 1 and its height is the table's total height.
    height = this.totalHeight;

    // Compute the offset for the entire range.
    for (int i=0; i < columnIndex; i++) {
      x += this.columnWidths[i];
    }

    // Return the entire column bounds.
    return(new Rectangle(x, y, width, height));
  }

  /**
  * This method retrieves a rectangle covering a column/row range of this table.
  *
  * @param fromColumnIndex  The lower bounds column index {0 - n}.
  * @param fromRowIndex  The lower bounds row index {0 - n}.
  * @param toColumnIndex  The upper bounds column index {0 - n}.
  * @param toRowIndex  The upper bounds row index {0 - n}.
  * @return  The entire range bounds for the specified column and row indexes (not NULL).
  * @throws IllegalArgumentException  Thrown if either of the specified indexes is invalid
  *  based on this table's actual dimensions or if the range bounds are swapped.
  */
  public Rectangle getBoundsRange(int fromColumnIndex, int fromRowIndex, int toColumnIndex,
      int toRowIndex) {
    // Create a rectangle covering the range.
    int x = 1;
    int y = 1;
    int width;
    int height;

    // Is this a valid range.
    validateRange(fromColumnIndex, fromRowIndex, toColumnIndex, toRowIndex);

    // Compute the base bounds for the column/rows.
    width = this.columnWidths[fromColumnIndex];
    height = this.rowHeights[fromRowIndex];

    // Compute the offsets for the entire range.
    for (int i=0; i < fromColumnIndex; i++) {
      x += this.columnWidths[i];
    }
    for (int i=0; i < fromRowIndex; i++) {
      y += this.rowHeights[i];
    }

    // Compute the full range bounds.
    for (int i = fromColumnIndex+1; i <= toColumnIndex; i++) {
      width += this.columnWidths[i];
    }
    for (int i = fromRowIndex+1; i <= toRowIndex; i++) {
      height += this.rowHeights[i];
    }

    // Return the entire range bounds.
    return(new Rectangle(x, y, width, height));
  }

  /**
  * This method retrieves a row's bounds within this table.
  *
  * @param rowIndex  The row index to get bounds for {0 - n}.
  * @return  The bounds for the specified row (not NULL).
  * @throws IllegalArgumentException  Thrown if the index is invalid based on this
  *  table's actual dimensions.
  */
  public Rectangle getBoundsRow(int rowIndex) {
    // Create a rectangle covering the range.
    int x = 1;
    int y = 1;
    int width;
    int height;

    // Do I have a valid row index.
    validateRow(rowIndex);

    // Compute the base bounds of the row.
    width = this.totalWidth;
    height = this.rowHeights[rowIndex];

    // Compute the offset for the entire range.
    for (int i=0; i < rowIndex; i++) {
      y += this.rowHeights[i];
    }

    // Return the entire row bounds.
    return(new Rectangle(x, y, width, height));
  }

  /**
  * This method retrieves the default grid line color used for this table.
  * @return  The color used for the table grid line painting.
  */
  public Color getGridLineColor() {
    return(this.gridLineColor);
  }

  /**
  * This method retrieves the default grid line stroke used for this table.
  * @return  The stroke used for the table grid line painting.
  */
  public Stroke getGridLineStroke() {
    return(this.gridLineStroke);
  }

  /**
  * This method retrieves the total vertical pixels required for painting the entire grid
  * in this table.
  * @return   The total pixels required for painting the entire table in the y direction.
  */
  public int getTotalRequiredHeight() {
    // The total height plus one for the grid's edge is required.
    return(1 + this.totalHeight);
  }

  /**
  * This method retrieves the total horizontal pixels required for painting the entire grid
  * in this table.
  * @return   The total pixels required for painting the entire table in the x direction.
  */
  public int getTotalRequiredWidth() {
    // The total width plus one for the grid's edge is required.
    return(1 + this.totalWidth);
  }

  /**
   * Drawing after super.paint puts grid lines and outlines on top of the child components, so a
   * component placed in a cell does not cover the grid.
   */
  public void paint(Graphics g) {
    // Paint the panel first.
    super.paint(g);

    // Paint the table's grid and outlines.
    paintGridAndOutlines((Graphics2D)g);
  }

  /**
  * This method changes the background color of a specified cell.
  *
  * @param fillColor  The background fill color (not NULL).
  * @param columnIndex  The cell column index {0 - n}.
  * @param rowIndex  The cell row index {0 - n}.
  */
  public void setBackgroundColorCell(Color fillColor, int columnIndex, int rowIndex) {
    // The fill uses the same rectangle addInCell would give this cell.
    addBackgroundFill(fillColor, getBoundsCell(columnIndex, rowIndex));
  }

  /**
  * This method changes the background color of a specified column.
  *
  * @param fillColor  The background fill color (not NULL).
  * @param columnIndex  The column index {0 - n}.
  */
  public void setBackgroundColorCol(Color fillColor, int columnIndex) {
    addBackgroundFill(fillColor, getBoundsCol(columnIndex));
  }

  /**
  * This method changes the background color of a specified table range.
  *
  * @param fillColor  The background fill color (not NULL).
  * @param fromColumnIndex  The range starting column index {0 - n}.
  * @param fromRowIndex  The range starting row index {0 - n}.
  * @param toColumnIndex  The range ending column index {0 - n}.
  * @param toRowIndex  The range ending row index {0 - n}.
  */
  public void setBackgroundColorRange(Color fillColor, int fromColumnIndex,
      int fromRowIndex, int toColumnIndex, int toRowIndex) {
    addBackgroundFill(fillColor, getBoundsRange(fromColumnIndex, fromRowIndex,
        toColumnIndex, toRowIndex));
  }

  /**
  * This method changes the background color of a specified row.
  *
  * @param fillColor  The background fill color (not NULL).
  * @param rowIndex  The row index {0 - n}.
  */
  public void setBackgroundColorRow(Color fillColor, int rowIndex) {
    addBackgroundFill(fillColor, getBoundsRow(rowIndex));
  }

  /**
  * This method changes the table's grid line color for painting the grid lines.
  * @param newGridColor  The new grid line color to use (not NULL).
  */
  public void setGridLineColor(Color newGridColor) {
    this.gridLineColor = newGridColor;
  }

  /**
  * This method changes the table's grid line stroke for painting the grid lines.
  * @param newGridStroke  The new grid line stroke to use (not NULL).
  */
  public void setGridLineStroke(Stroke newGridStroke) {
    this.gridLineStroke = newGridStroke;
  }

  /**
  * This method adds the specified grid painter to this table's paint list.
  * If this is the first addition to this table's grid painters, then the table's
  * default grid painter will be removed.
  *
  * @param gridPainter  The grid painter to use.
  */
  private void addGridPainter(GridPainter gridPainter) {
    // Do I need to remove the base grid?
    if (isGridDirty() == false) this.gridPainters.clear();
    this.gridPainters.add(gridPainter);

    // Track that this grid is now dirty...
    setGridDirty(true);
  }

  private boolean isGridDirty() {
    return(this.gridDirty);
  }

  private void paintGridAndOutlines(Graphics2D g2D) {
    Stroke oldStroke = null;
    Color oldColor = null;
    int count = 0;

    // Save off the original graphics state such that we can restore it upon return.
    oldStroke = g2D.getStroke();
    oldColor = g2D.getColor();

    // Set the drawing parameters.
    g2D.setColor(this.getGridLineColor());
    g2D.setStroke(this.getGridLineStroke());

    // First paint the grid ranges for this table panel.
    count = this.gridPainters.size();
    // Painters run in insertion order, so where two ranges share a line, the later range's color
    // and stroke win.
    for (int i=0; i < count; i++) {
      ((GridPainter)this.gridPainters.get(i)).paintGrid(g2D, this);
    }

    // Next paint any outlines added to this table.
    count = this.outlinePainters.size();
    // Outlines are drawn after all grids, so an outline lies over any grid line beneath it.
    for (int i=0; i < count; i++) {
      ((Painter)this.outlinePainters.get(i)).paint(g2D);
    }

    // All Done.
    g2D.setColor(oldColor);
    g2D.setStroke(oldStroke);
  }

  /**
  * This method records whether grid ranges have been added in place of the
  * table's default grid.
  */
  private void setGridDirty(boolean dirty) {
    this.gridDirty = dirty;
  }

  /**
  * This method validates the column index.
  * @param columnIndex The column index to validate.
  * @throws IllegalArgumentException  Thrown if either the column is invalid
  *  based on this table's actual dimensions.
  */
  private void validateColumn(int columnIndex) {
    StringBuffer buffer = null;

    // Is this a valid column.
    if (columnIndex >= this.columnWidths.length) {
      buffer = new StringBuffer();
      buffer.append("Invalid Column Index: ");
      buffer.append(columnIndex);
      buffer.append("\nMust be between 0 and ");
      buffer.append(this.columnWidths.length-1);
      buffer.append(".");
      throw new IllegalArgumentException(buffer.toString());
    }
  }

  /**
  * This method validates the table range indexes.
  *
  * @param fromColumnIndex  The range starting column index {0 - n}.
  * @param fromRowIndex  The range starting row index {0 - n}.
  * @param toColumnIndex  The range ending column index {0 - n}.
  * @param toRowIndex  The range ending row index {0 - n}.
  * @throws IllegalArgumentException  Thrown if either of the specified indexes is invalid
  *  based on this table's actual dimensions or if the range bounds are swapped.
  */
  private void validateRange(int fromColumnIndex, int fromRowIndex, int toColumnIndex,
      int toRowIndex) {
    StringBuffer buffer = null;

    // First validate the lower/upper bound indexes for columns/rows.
    validateColumn(fromColumnIndex);
    validateColumn(toColumnIndex);
    validateRow(fromRowIndex);
    validateRow(toRowIndex);

    // Check for correct column/row ranges (border values swapped incorrectly).
    if (fromColumnIndex > toColumnIndex) {
      buffer = new StringBuffer();
      buffer.append("Invalid Column Range -- FROM: ");
      buffer.append(fromColumnIndex);
      buffer.append("  TO: ");
      buffer.append(toColumnIndex);
      throw new IllegalArgumentException(buffer.toString());
    }
    if (fromRowIndex > toRowIndex) {
      buffer = new StringBuffer();
      buffer.append("Invalid Row Range -- FROM: ");
      buffer.append(fromRowIndex);
      buffer.append("  TO: ");
      buffer.append(toRowIndex);
      throw new IllegalArgumentException(buffer.toString());
    }
  }

  /**
  * This method validates the row index.
  * @param rowIndex The row index to validate.
  * @throws IllegalArgumentException  Thrown if either the row is invalid
  *  based on this table's actual dimensions.
  */
  private void validateRow(int rowIndex) {
    StringBuffer buffer = null;

    // Is this a valid row.
    if (rowIndex >= this.rowHeights.length) {
      buffer = new StringBuffer();
      buffer.append("Invalid Row Index: ");
      buffer.append(rowIndex);
      buffer.append("\nMust be between 0 and ");
      buffer.append(this.rowHeights.length-1);
      buffer.append(".");
      throw new IllegalArgumentException(buffer.toString());
    }
  }

  /**
  *  A grid painter implementing a vertical stroke painter for a range of table grid table cells.
  */
  private static class VerticalRangeGridPainter extends AbstractGridPainter {
    /**
     * Only vertical lines are drawn; edgePaint decides whether the closing right-hand line is
     * included.
     */
    private VerticalRangeGridPainter(int fromColumnIndex, int fromRowIndex, int toColumnIndex,
        int toRowIndex, boolean edgePaint) {
      // Create the abstract painter.
      super(null, null, fromColumnIndex, fromRowIndex, toColumnIndex, toRowIndex,
        false, true, edgePaint);
    }

    private VerticalRangeGridPainter(Color gridLineColor, Stroke gridLineStroke, int fromColumnIndex, int fromRowIndex,
        int toColumnIndex, int toRowIndex, boolean edgePaint) {
      // Create the abstract painter.
      super(gridLineColor, gridLineStroke, fromColumnIndex, fromRowIndex, toColumnIndex, toRowIndex,
        false, true, edgePaint);
    }
  }

  /**
  *  A grid painter implementing a horizontal stroke painter for a range of table grid table cells.
  */
  private static class HorizontalRangeGridPainter extends AbstractGridPainter {
    /**
     * Only horizontal lines are drawn; edgePaint decides whether the closing bottom line is
     * included.
     */
    private HorizontalRangeGridPainter(int fromColumnIndex, int fromRowIndex, int toColumnIndex,
        int toRowIndex, boolean edgePaint) {
      // Create the abstract painter.
      super(null, null, fromColumnIndex, fromRowIndex, toColumnIndex, toRowIndex,
        true, false, edgePaint);
    }

    private HorizontalRangeGridPainter(Color gridLineColor, Stroke gridLineStroke, int fromColumnIndex, int fromRowIndex,
        int toColumnIndex, int toRowIndex, boolean edgePaint) {
      // Create the abstract painter.
      super(gridLineColor, gridLineStroke, fromColumnIndex, fromRowIndex, toColumnIndex, toRowIndex,
        true, false, edgePaint);
    }
  }

  /**
  *  A grid painter implementing a stroke painter for a range of table grid table cells.
  */
  private static class RangeGridPainter extends AbstractGridPainter {
    /**
     * edgePaint is always true here, so full grids are closed on the right and at the bottom.
     */
    private RangeGridPainter(int fromColumnIndex, int fromRowIndex, int toColumnIndex,
        int toRowIndex) {
      // Create the abstract painter.
      super(null, null, fromColumnIndex, fromRowIndex, toColumnIndex, toRowIndex, true, true, true);
    }

    private RangeGridPainter(Color gridLineColor, Stroke gridLineStroke, int fromColumnIndex, int fromRowIndex,
        int toColumnIndex, int toRowIndex) {
      // Create the abstract painter.
      super(gridLineColor, gridLineStroke, fromColumnIndex, fromRowIndex, toColumnIndex, toRowIndex, true, true, true);
    }
  }

  /**
  *  An abstract grid painter which draws the grid lines of a table range.
  */
  private static abstract class AbstractGridPainter implements GridPainter {
    // Table range indexes for painting grid.
    public final TableRange range;
    public final Stroke stroke;
    public final Color color;
    public final boolean drawHorizontalLines;
    public final boolean drawVerticalLines;
    public final boolean includeEdge;

    private AbstractGridPainter(Color gridLineColor, Stroke gridLineStroke, int fromColumnIndex, int fromRowIndex, int toColumnIndex,
        int toRowIndex, boolean drawHorizontalLines, boolean drawVerticalLines, boolean edgePaint) {
      // Save the painting location information.
      this.color = gridLineColor;
      this.stroke = gridLineStroke;
      this.range = new TableRange(fromColumnIndex, fromRowIndex, toColumnIndex, toRowIndex);
      this.drawHorizontalLines = drawHorizontalLines;
      this.drawVerticalLines = drawVerticalLines;
      this.includeEdge = edgePaint;
    }

    /**
     * Each painter sets color and stroke itself before drawing. A null color or stroke means the
     * table's current setting at paint time, so setGridLineColor also recolors ranges added
     * without a color of their own.
     */
    public void paintGrid(Graphics2D g2D, TablePanel tablePanel) {
      int x1 = 0;
      int x2 = 0;
      int y1 = 0;
      int y2 = 0;

      // First clamp the values for the bounding rectangle.
      x1 = 1;
      y1 = 1;
      x2 = 0;
      y2 = 0;

      // Change the color/stroke for this pain action?
      if (this.color == null) g2D.setColor(tablePanel.getGridLineColor());
      else g2D.setColor(this.color);
      if (this.stroke == null) g2D.setStroke(tablePanel.getGridLineStroke());
      else g2D.setStroke(this.stroke);

      // First compute the entire range bounds based upon the table panel dimensions.
      for (int i=0; i < TableRange.getFromColumn(this.range); i++) {
        x1 += TablePanel.columnWidthsOf(tablePanel)[i];
      }
      for (int i=0; i < TableRange.getFromRow(this.range); i++) {
        y1 += TablePanel.rowHeightsOf(tablePanel)[i];
      }
      for (int i = TableRange.getFromColumn(this.range); i <= TableRange.getToColumn(this.range); i++) {
        x2 += TablePanel.columnWidthsOf(tablePanel)[i];
      }
      for (int i = TableRange.getFromRow(this.range); i <= TableRange.getToRow(this.range); i++) {
        y2 += TablePanel.rowHeightsOf(tablePanel)[i];
      }
      x2 = x1 + x2;
      y2 = y1 + y2;

      // Draw a vertical lines?
      if (drawVerticalLines) {
        // Compute the vertical lines to paint.
        int x = 1;
        // The loop starts at column 0 only to accumulate x. Lines are drawn from fromColumn
        // onward, at the left edge of each column. With the example above, lines fall at x = 51
        // and 81, and at 121 only when includeEdge is set.
        for (int i=0; i <= TableRange.getToColumn(this.range); i++) {
          // This line should be painted?
          if (i >= TableRange.getFromColumn(this.range)) g2D.drawLine(x, y1, x, y2);

          // Update the line offset.
          x += TablePanel.columnWidthsOf(tablePanel)[i];
        }

        // Do I need to paint an edge.
        if (this.includeEdge) g2D.drawLine(x, y1, x, y2);
      }

      // Draw a horizontal lines?
      if (drawHorizontalLines) {
        // Compute the horizontal lines to paint.
        int y = 1;
        // Horizontal lines fall at the top of each row from fromRow to toRow, with the bottom line
        // added only when includeEdge is set. Each line spans x1 to x2, so it stays within the
        // range's columns.
        for (int i=0; i <= TableRange.getToRow(this.range); i++) {
          // This line should be painted?
          if (i >= TableRange.getFromRow(this.range)) g2D.drawLine(x1, y, x2, y);

          // Update the line offset.
          y += TablePanel.rowHeightsOf(tablePanel)[i];
        }

        // Should we paint the edge.
        if (this.includeEdge) g2D.drawLine(x1, y, x2, y);
      }
    }
  }

  /**
  *  A simple object class for recording the range painted by a grid painter object.
  */
  private static class TableRange {
    private final int fromColumn;
    private final int fromRow;
    private final int toColumn;
    private final int toRow;

    private TableRange(int fromColumnIndex, int fromRowIndex, int toColumnIndex, int toRowIndex) {
      this.fromColumn = fromColumnIndex;
      this.fromRow = fromRowIndex;
      this.toColumn = toColumnIndex;
      this.toRow = toRowIndex;
    }

    static int getFromColumn(TableRange range) {
      return(range.fromColumn);
    }

    static int getFromRow(TableRange range) {
      return(range.fromRow);
    }

    static int getToColumn(TableRange range) {
      return(range.toColumn);
    }

    static int getToRow(TableRange range) {
      return(range.toRow);
    }
  }

  /**
  *  An interface for painter which can draw a grid within a table's display area.
  */
  private static interface GridPainter {
    public void paintGrid(Graphics2D g2D, TablePanel tablePanel);
  }

  /**
  * the column widths used by the specified table panel.
  */
  static int[] columnWidthsOf(TablePanel tablePanel) {
    // This returns the internal array itself, shared with the table. Changing it would move
    // painted lines without updating the totals.
    return(tablePanel.columnWidths);
  }

  /**
  * the row heights used by the specified table panel.
  */
  static int[] rowHeightsOf(TablePanel tablePanel) {
    return(tablePanel.rowHeights);
  }
}
