package jpdf.report.decoration;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.print.PageFormat;
import java.text.Format;

import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jpdf.ability.AttributeSetUpdateObserver;
import jpdf.ability.PrintAttributeSetGettable;
import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.ColumnHeaders;
import jpdf.attribute.FitToPagesSelected;
import jpdf.attribute.OffsetLeft;
import jpdf.attribute.OffsetRight;
import jpdf.attribute.RowHeaders;
import jpdf.attribute.ScaleFactor;
import jpdf.attribute.ScaleFactorMax;
import jpdf.attribute.ScaleFactorMin;
import jpdf.attribute.SizeToFitPageWidth;
import jpdf.attribute.TableGridHorizontal;
import jpdf.attribute.TableGridVertical;
import jpdf.printer.AbstractComponentPrinter;
import jpdf.printer.ComponentPrinterBuilder;
import jpdf.printer.GapPainter;
import jpdf.printer.TableComponentPrinter;
import jpdf.printer.swing.PrintTableUtility;
import jpdf.report.table.ReportTable;
import jpdf.report.table.renderer.FormattedCellRenderer;

/**
 * This class represents a table used to compile statistics on the columns
 * of a data table.
 */

public class StatisticsTable extends ReportTable implements
       PrintAttributeSetGettable, ComponentPrinterBuilder,
       ReportDecoration
{
  /** These attributes are used to print the table. */
  private final PrintRequestAttributeSet printAttributeSet;

  private final boolean header;
  private final JTable  table;

  /** The desired column widths for this report. */
  private final int[] columnWidths;

  /** The painter used to paint the gap directly beneath this table. */
  private GapPainter gapPainter = null;

  /** This constructor builds a new StatisticsTable which will include
   * statistics for the given table. */
  public StatisticsTable(boolean isHeader, JTable table, int numRows)
  {
    // One statistics column is created per data column. The second constructor instead takes the
    // count from the array length.
    super(numRows, table.getColumnCount());

    header = isHeader;
    this.table = table;

    // This is called from the constructor, so an override runs before a subclass's own fields are
    // initialized.
    printAttributeSet = buildPrintAttributeSet();
    columnWidths = null;

    // Copy the properties from the existing table.
    setFont(table.getFont());
    PrintTableUtility.copyColumnWidths(table, this);
  }

  /** This constructor allows you to build a StatisticsTable with
   * the desired column widths. */
  public StatisticsTable(boolean isHeader, JTable table, int numRows, int[] columnWidths)
  {
    super(numRows, columnWidths.length);

    header = isHeader;
    this.table = table;

    printAttributeSet = buildPrintAttributeSet();
    this.columnWidths = columnWidths;

    // Copy the properties from the existing table.
    setFont(table.getFont());
    applyColumnWidths(table, columnWidths);
  }

  /**
   * The table argument is ignored; the printer always prints this statistics table.
   */
  public AbstractComponentPrinter buildComponentPrinter(JComponent table, String maxPageRange)
  {
    return new StatisticsTablePrinter(this, maxPageRange);
  }

  /** This method calculates the average of the given column in the given table.
   * @return the average value of the numeric entries in the column.  If all the
   * entries are non-numbers, this method returns null. */
  public static Float computeColumnAverage(JTable table, int columnIndex)
  {
    // columnIndex is used directly as a model column index. Cells that are null or not Numbers are
    // skipped and do not count in the divisor: 2, "x", 4 gives 3.0.
    int numRecords = table.getRowCount();
    Float rc = null;

    TableModel model = table.getModel();
    Object value;
    float sum = 0;
    int numNumbers = 0;
    for (int row=0; row<numRecords; ++row)
    {
      value = model.getValueAt(row, columnIndex);
      if (value instanceof Number)
      {
        sum += ((Number)value).floatValue();
        ++numNumbers;
      }
    }

    if (numNumbers > 0)
    {
      rc = new Float(sum/numNumbers);
    }

    return rc;
  }

  /** This method calculates the maximum of the given column in the given table.
   * @return the maximum numeric value in the column.  If all the
   * entries are non-numbers, this method returns null. */
  public static Float computeColumnMaximum(JTable table, int columnIndex)
  {
    int numRecords = table.getRowCount();
    Float rc = null;

    TableModel model = table.getModel();
    Object value;
    boolean first = true;
    // The initial 0 is always replaced by the first number, so an all-negative column still gives
    // its true maximum.
    float maximum = 0;
    float f;
    for (int row=0; row<numRecords; ++row)
    {
      value = model.getValueAt(row, columnIndex);
      if (value instanceof Number)
      {
        if (first)
        {
          maximum = ((Number)value).floatValue();
          first = false;
        }
        else
        {
          f = ((Number)value).floatValue();
          if (f>maximum) maximum = f;
        }
      }
    }

    // Still being first means no Number was seen, so null is returned rather than 0.
    if (!first)
    {
      rc = new Float(maximum);
    }

    return rc;
  }

  /** This method calculates the minimum of the given column in the given table.
   * @return the minimum numeric value in the column.  If all the
   * entries are non-numbers, this method returns null. */
  public static Float computeColumnMinimum(JTable table, int columnIndex)
  {
    int numRecords = table.getRowCount();
    Float rc = null;

    TableModel model = table.getModel();
    Object value;
    boolean first = true;
    // The initial 0 is always replaced by the first number, so an all-positive column still gives
    // its true minimum.
    float minimum = 0;
    float f;
    for (int row=0; row<numRecords; ++row)
    {
      value = model.getValueAt(row, columnIndex);
      if (value instanceof Number)
      {
        if (first)
        {
          minimum = ((Number)value).floatValue();
          first = false;
        }
        else
        {
          f = ((Number)value).floatValue();
          if (f<minimum) minimum = f;
        }
      }
    }

    if (!first)
    {
      rc = new Float(minimum);
    }

    return rc;
  }

  /** This method calculates the sum of the values in the given column in the given table.
   * @return the sum of the numeric entries in the column.  If all the
   * entries are non-numbers, this method returns null. */
  public static Float computeColumnTotal(JTable table, int columnIndex)
  {
    int numRecords = table.getRowCount();
    Float rc = null;

    TableModel model = table.getModel();
    Object value;
    float sum = 0;
    int numNumbers = 0;
    for (int row=0; row<numRecords; ++row)
    {
      value = model.getValueAt(row, columnIndex);
      if (value instanceof Number)
      {
        sum += ((Number)value).floatValue();
        ++numNumbers;
      }
    }

    // This returns null rather than 0 when no Number was found. The sum is accumulated as float,
    // so large or many values lose precision.
    if (numNumbers > 0)
    {
      rc = new Float(sum);
    }

    return rc;
  }

  /** @return the handler which paints the gap beneath this ReportDecoration object. */
  public GapPainter getGapPainter()
  { return gapPainter;
  }

  /**
   * This returns the live set, so changes made by a caller affect later printing.
   */
  public PrintRequestAttributeSet getPrintAttributeSet()
  { return printAttributeSet;
  }

  /**
   * Exactly the negation of isHeader; a table is always one or the other.
   */
  public boolean isFooter()
  { return (!header);
  }

  public boolean isHeader()
  { return header;
  }

  /** Sets the value of the given cell to the given value. */
  public void setCellValue(int row, int column, int value)
  { getModel().setValueAt(new Integer(value), row, column);
  }

  /** Sets the value of the given cell to the given value. */
  public void setCellValue(int row, int column, float value)
  { getModel().setValueAt(new Float(value), row, column);
  }

  /** Sets the value of the given cell to the given value. */
  public void setCellValue(int row, int column, Object value)
  { getModel().setValueAt(value, row, column);
  }

  /** Sets the alignment of the given column.
   * @param column The column which is affected.
   * @param alignment The desired text alignment for the column.
   * This should be one of SwingConstants.LEFT, CENTER, or RIGHT. */
  public void setColumnAlignment(int column, int alignment)
  {
    // Every setColumn* method shares this one renderer per column, so settings made earlier are
    // kept.
    getOrCreateCellRenderer(column).setHorizontalAlignment(alignment);
  }

  /** Sets the background color of the cells in the given column of this table.
   * @param column The column to affect.
   * @param color The desired background color for the column. */
  public void setColumnBackgroundColor(int column, Color color)
  {
    getOrCreateCellRenderer(column).setCellBackgroundColor(color);
  }

  /** Sets the font of the cells in the given column of this table.
   * @param column The column to affect.
   * @param font The desired font for the column. */
  public void setColumnFont(int column, Font font)
  {
    getOrCreateCellRenderer(column).setCellFont(font);
  }

  /** Sets the text color of the cells in the given column of this table.
   * @param column The column to affect.
   * @param color The desired text color for the column. */
  public void setColumnForegroundColor(int column, Color color)
  {
    getOrCreateCellRenderer(column).setCellForegroundColor(color);
  }

  /** Sets the format for the given column.
   * @param column The column which is affected.
   * @param format The format which should be applied to the column when text is
   * displayed in the cells. */
  public void setColumnFormat(int column, Format format)
  {
    getOrCreateCellRenderer(column).setCellFormat(format);
  }

  /** Sets the renderer for the given column.
   * @param column The column which is affected.
   * @param renderer The desired renderer for the column. */
  public void setColumnRenderer(int column, FormattedCellRenderer renderer)
  {
    // Later setColumn* calls modify this renderer instead of creating a new one.
    getColumnModel().getColumn(column).setCellRenderer(renderer);
  }

  /** Sets the painter to paint the gap which appears directly beneath this page decoration. */
  public void setGapPainter(GapPainter gapPainter)
  { this.gapPainter = gapPainter;
  }

  /** This method builds the print attributes for a table with the
   * appropriate default values for a statistics table. */
  protected PrintRequestAttributeSet buildPrintAttributeSet()
  {
    PrintRequestAttributeSet rc = new HashPrintRequestAttributeSet();

    // Don't print grid lines or column headers.
    rc.add(TableGridHorizontal.FALSE);
    rc.add(TableGridVertical.FALSE);
    // Row headers stay on so their width can be reserved to match the data table's row header.
    rc.add(ColumnHeaders.FALSE);
    // Show row headers by default.
    rc.add(RowHeaders.TRUE);

    return rc;
  }

  protected void configureEnclosingScrollPane()
  { JPanel blockColumn=null;
    int hgap = 0;
    int vgap = 0;

    // Call this method in the super class.
    Container parent = getParent();
    // The transparent panel is installed after the super call, so it replaces any row header view
    // in the enclosing scroll pane. The printer later sets its width.
    super.configureEnclosingScrollPane();

    // Install an empty, transparent row header view in the enclosing scroll pane.

    if (parent instanceof JViewport)
    {
      Container gramps = parent.getParent();
      if (gramps instanceof JScrollPane)
      {
        // Zero gaps keep the panel's width entirely under the printer's control.
        blockColumn = new JPanel(new FlowLayout(FlowLayout.LEFT, hgap, vgap));
        blockColumn.setOpaque(false);

        ((JScrollPane)gramps).setRowHeaderView(blockColumn);
      }
    }
  }

  /** This method gets the cell renderer for the given column or constructs a new
   * renderer if one does not exist. */
  private FormattedCellRenderer getOrCreateCellRenderer(int columnIndex)
  {
    FormattedCellRenderer rc = null;

    TableColumn column = getColumnModel().getColumn(columnIndex);
    // This is null when the column uses the table default. Any other renderer type installed on
    // the column throws ClassCastException here.
    rc = (FormattedCellRenderer)column.getCellRenderer();
    if (rc == null)
    {
      rc = new FormattedCellRenderer();
      column.setCellRenderer(rc);
    }

    return rc;
  }

  /** This method applies the given column widths to the statistics table
   * while taking the table into account.
   * @param datatable The table this statistics table is associated with.
   * @param _columnWidths The desired column widths for the statistics table. */
  private void applyColumnWidths(JTable datatable, int[] _columnWidths)
  {
    int[] columnWidths = null;
    // The index of the column in the data table which corresponds to this
    // column.
    int parentColumnIndex = 0;
    // The number of data columns.
    int numParentColumns;
    TableColumnModel parentColumnModel = datatable.getColumnModel();

    int preferredStatisticsTableWidth = 0;
    int preferredDataTableWidth = datatable.getPreferredSize().width;
    numParentColumns = datatable.getColumnCount();
    // Build a properly sized clone of the columnWidths array
    // and check to see if we need to fill any cells in the array with
    // actual values.
    columnWidths = _columnWidths.clone();
    // Column 0 is skipped because its width is always derived from what remains. Any value the
    // caller gave for it is ignored.
    for (int i=1; i<columnWidths.length; ++i)
    {
      if (columnWidths[i]<=0)
      {
        // Statistics columns line up with the right-hand end of the data table. With 6 data
        // columns and 4 statistics columns, i=1 maps to data column 3 and i=3 to column 5. The
        // index is clamped to 0 when there are more statistics columns than data columns.
        parentColumnIndex = numParentColumns-(columnWidths.length-i);
        if (parentColumnIndex < 0) parentColumnIndex = 0;
        columnWidths[i] = parentColumnModel.getColumn(parentColumnIndex).getPreferredWidth();
      }
      preferredStatisticsTableWidth += columnWidths[i];
    }

    // Throw an exception if the columnWidths array does not contain
    // correct values.
    if (preferredStatisticsTableWidth>=preferredDataTableWidth)
    {
      throw new IllegalArgumentException
        ("The total width of the columns in the Statistics Table ("+
          preferredStatisticsTableWidth+
          ") must be less than the width of the Data Table ("+
          preferredDataTableWidth+").");
    }

    // Set the width for the first column, then set the column widths for the
    // statistics table.
    columnWidths[0] = preferredDataTableWidth - preferredStatisticsTableWidth;
    PrintTableUtility.setColumnWidths(this, columnWidths);
  }


  /** This class handles printing the StatisticsTable.
   * It contains special logic to handle the row headers in
   * a StatisticsTable when the table is to printed with a fit-
   * to-width setting (when the SizeToFitPageWidth setting is set to SizeToFitPageWidth.TRUE). */
  private class StatisticsTablePrinter extends TableComponentPrinter implements AttributeSetUpdateObserver
  {
    /** When this field is set to true, the component will be
     * stretched or shrunk to fit the page width. */
    private boolean sizeToFit     = false;

    private StatisticsTablePrinter(StatisticsTable toPrint, String maxPageRange)
    {
      super(toPrint, maxPageRange, false, true);
    }

       /** This method is used by the component system to inform
    * this class of the new attribute set being used to print
    * the component. */
    public void updatedAttributeSet(AttributeSet newAttributes, Object updater)
    { int width;

      AttributeSet updatedSet = getAttributeSet();
      Object value = null;

      // Scaling property settings
      value = newAttributes.get(FitToPagesSelected.class);
      // Only scaling attributes present in newAttributes overwrite the printer's set. Absent ones
      // keep their previous values, and the grid and header defaults are never touched here.
      if (value != null) updatedSet.add((Attribute)value);

      value = newAttributes.get(OffsetLeft.class);
      if (value != null) updatedSet.add((Attribute)value);

      value = newAttributes.get(OffsetRight.class);
      if (value != null) updatedSet.add((Attribute)value);

      value = newAttributes.get(ScaleFactor.class);
      if (value != null) updatedSet.add((Attribute)value);

      value = newAttributes.get(ScaleFactorMax.class);
      if (value != null) updatedSet.add((Attribute)value);

      value = newAttributes.get(ScaleFactorMin.class);
      if (value != null) updatedSet.add((Attribute)value);

      value = newAttributes.get(AlignmentFactorHorizontal.class);
      if (value != null) updatedSet.add((Attribute)value);

      value = newAttributes.get(SizeToFitPageWidth.class);
      // Any value other than SizeToFitPageWidth.TRUE, including an absent attribute, turns
      // fit-to-width off for the next prepareForPrinting.
      sizeToFit = (value == SizeToFitPageWidth.TRUE);

      // Use the data table's row header width if row headers are included.
      if (RowHeaders.isToInclude(newAttributes))
        width = getRowHeaderWidth();
      else
        width = 1;

      // Set the width of the row header view, taken from
      // the enclosing scroll pane.
      Component rowHeaderView = getRowHeaderView();
      // Without a row header view in this table's own scroll pane, the computed width is
      // discarded.
      if (rowHeaderView == null) return;
      // The row header view is sized to match the data table's row header, so statistics columns
      // start where the data columns start. It must be a JComponent, or the cast below fails.
      Dimension size = rowHeaderView.getSize();
      size.width = width;
      rowHeaderView.setSize(size);
      Dimension prefSize = rowHeaderView.getPreferredSize();
      prefSize.width = width;
      ((JComponent)rowHeaderView).setPreferredSize(prefSize);
    }

    /** This method adjusts the table prior to printing
     * based on the page format being used to print the
     * table. */
    protected void prepareForPrinting(PageFormat pageFormat, AttributeSet attr)
    { JTable dataTable;
      // TARGET_COMPONENT is the StatisticsTable given to this printer's constructor.
      StatisticsTable statisticsTable = (StatisticsTable)TARGET_COMPONENT;
      dataTable = statisticsTable.table;

      super.prepareForPrinting(pageFormat, attr);

      // Resize the table to fit to the pages if appropriate.
      if (sizeToFit)
      {
        // The outer columnWidths field is null only when the first constructor was used.
        if (columnWidths == null)
        {
          PrintTableUtility.copyColumnWidths(
            dataTable, (ReportTable)statisticsTable);
        }
        else
        {
          // Rerun on every print so that zero entries follow the data table's current column
          // widths. This can throw IllegalArgumentException at print time if the data table has
          // become too narrow.
          statisticsTable.applyColumnWidths(dataTable, columnWidths);
        }
        // Lay out again so the widths just set take effect before the page is painted.
        doLayout();
      }
    }

    /** This method finds the row header view component
     * associated with the target component for this printer,
     * if any.
     */
    private Component getRowHeaderView()
    { JScrollPane scrollPane;

      // This looks in the statistics table's own scroll pane, unlike getRowHeaderWidth, which
      // looks in the data table's.
      scrollPane = priritec.gui.utility.ComponentUtility.findViewportScrollPane(TARGET_COMPONENT);
      if (scrollPane == null)
        return null;
      if (scrollPane.getRowHeader() == null)
        return null;
      else
        return scrollPane.getRowHeader().getView();
    }

    /** This method computes the width of the data table's row header.  If there
    * is no row header, it returns zero. */
    private int getRowHeaderWidth()
    { JScrollPane scrollPane;
      Component component;
      int rc;

      scrollPane = priritec.gui.utility.ComponentUtility.findViewportScrollPane(
        ((StatisticsTable)TARGET_COMPONENT).table);
      if (scrollPane == null)
        rc = 0;
      else if (scrollPane.getRowHeader() == null)
        rc = 0;
      else
      {
        component = scrollPane.getRowHeader().getView();
        if (component == null)
        {rc = 0;}
        else
          rc = component.getWidth();
      }
      return rc;
    }
  }// end StatisticsTablePrinter class
}
