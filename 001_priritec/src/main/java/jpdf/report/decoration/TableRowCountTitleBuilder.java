package jpdf.report.decoration;

import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Builds a title below a table that tells how many rows the table has,
 * for example "Library Count: 57".
 */
public class TableRowCountTitleBuilder extends AbstractReportTitleBuilder
{
  private final boolean wordsAtColumnEdge;
  private final String prefix;

  /**
   * @param wordsAtColumnEdge if true, the count is aligned with the right edge
   *        of the table; otherwise the title options tell the alignment
   * @param prefix the text before the row count
   * @param titleOptions the appearance of the title
   */
  public TableRowCountTitleBuilder(boolean wordsAtColumnEdge, String prefix, TitleOptions titleOptions)
  {
    super(false, titleOptions);
    this.wordsAtColumnEdge = wordsAtColumnEdge;
    this.prefix = prefix;
  }

  public JComponent buildDecorationComponent(ArrayList reportComponentList, JComponent parent)
  {
    int rowCount = (parent instanceof JTable) ? ((JTable) parent).getRowCount() : 0;
    JComponent panel = buildTitlePanel((prefix == null ? "" : prefix) + rowCount, parent);

    if (wordsAtColumnEdge)
    {
      ((JLabel) panel.getComponent(0)).setHorizontalAlignment(SwingConstants.RIGHT);
    }
    return panel;
  }
}
