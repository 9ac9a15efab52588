package jpdf.report.decoration;

import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Builds a totals row below each table, holding the totals of the last
 * columns of the table, and keeps running totals over all the tables it
 * was built for.
 */
public class LastColumnsTotalsBuilder extends AbstractStatisticsTableBuilder
{
  private final String totalLabel;
  private final TableCellRenderer labelRenderer;
  private final TableCellRenderer totalRenderer;
  private final int numColumns;
  private final int rowHeight;
  private final float[] runningTotals;
  private JTable lastTable = null;

  /**
   * @param isHeaderBuilder true if the totals are placed above their tables
   * @param totalLabel the label in front of the totals
   * @param labelRenderer the renderer of the label cell
   * @param totalRenderer the renderer of the total cells
   * @param numColumns the number of last columns that are totalled
   * @param rowHeight the height of the totals row
   */
  public LastColumnsTotalsBuilder(boolean isHeaderBuilder, String totalLabel,
                                  TableCellRenderer labelRenderer, TableCellRenderer totalRenderer,
                                  int numColumns, int rowHeight)
  {
    super(isHeaderBuilder);
    this.totalLabel = totalLabel;
    this.labelRenderer = labelRenderer;
    this.totalRenderer = totalRenderer;
    this.numColumns = numColumns;
    this.rowHeight = rowHeight;
    // Starts at zero for each total and accumulates over every table built for.
    this.runningTotals = new float[numColumns];
  }

  public JComponent buildDecorationComponent(ArrayList reportComponentList, JComponent parent)
  {
    // parent must be a JTable.
    JTable table = (JTable) parent;
    float[] totals = new float[numColumns];
    // Totals the last numColumns columns; with 6 columns and numColumns 2 these are columns 4 and
    // 5.
    int firstColumn = table.getColumnCount() - numColumns;

    for (int i = 0; i < numColumns; i++)
    {
      Float total = StatisticsTable.computeColumnTotal(table, firstColumn + i);
      // A column without a total counts as 0.
      totals[i] = (total == null) ? 0f : total.floatValue();
      // Every call adds to the running totals, so building a decoration twice for the same table
      // counts that table twice.
      runningTotals[i] += totals[i];
    }
    // The last table serves as the layout template for the running totals table.
    lastTable = table;

    return buildTotalsTable(table, totalLabel, labelRenderer, totalRenderer, rowHeight, totals);
  }

  /**
   * Builds a table of the totals of all the tables built so far.
   * @param label the label in front of the totals
   * @param labelRenderer the renderer of the label cell
   * @param totalRenderer the renderer of the total cells
   * @param height the height of the row
   * @return the totals table
   */
  public StatisticsTable buildRunningTotalsTable(String label, TableCellRenderer labelRenderer,
                                                 TableCellRenderer totalRenderer, int height)
  {
    // Running totals need a template table, so at least one table must have been totalled first.
    if (lastTable == null)
    {
      throw new IllegalStateException("No table has been totalled yet.");
    }
    return buildTotalsTable(lastTable, label, labelRenderer, totalRenderer, height,
                            runningTotals.clone());
  }

  private StatisticsTable buildTotalsTable(JTable table, String label, TableCellRenderer labelRenderer,
                                           TableCellRenderer totalRenderer, int height, float[] totals)
  {
    // One column for the label plus one for each total.
    int[] columnWidths = new int[numColumns + 1];
    StatisticsTable statisticsTable = buildStatisticsTable(table, 1, columnWidths);

    statisticsTable.setRowHeight(height);
    // A null renderer keeps the default renderer of the column.
    if (labelRenderer != null)
    {
      statisticsTable.getColumnModel().getColumn(0).setCellRenderer(labelRenderer);
    }
    statisticsTable.setCellValue(0, 0, label);
    for (int i = 0; i < numColumns; i++)
    {
      if (totalRenderer != null)
      {
        statisticsTable.getColumnModel().getColumn(i + 1).setCellRenderer(totalRenderer);
      }
      statisticsTable.setCellValue(0, i + 1, totals[i]);
    }
    return statisticsTable;
  }
}
