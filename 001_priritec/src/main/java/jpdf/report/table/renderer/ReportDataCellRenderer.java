package jpdf.report.table.renderer;

import javax.swing.SwingConstants;

/**
 * A report cell renderer for data cells in rows that may be higher than
 * one line: the text is placed at the top of the cell.
 */
public class ReportDataCellRenderer extends BasicReportCellRenderer {

  /**
   * Creates a renderer that aligns its text with the top of the cell.
   */
  public ReportDataCellRenderer() {
    super();
    setVerticalAlignment(SwingConstants.TOP);
  }
}
