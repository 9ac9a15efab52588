package jpdf.report.decoration;

import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * A builder of StatisticsTable decorations that sum up (or otherwise
 * compute statistics on) the columns of a data table.
 */
public abstract class AbstractStatisticsTableBuilder extends AbstractReportDecorationBuilder
{
  /** Creates a builder of footers, placed below their tables. */
  public AbstractStatisticsTableBuilder()
  {
    this(false);
  }

  /** @param isHeaderBuilder true if the statistics are placed above their tables */
  public AbstractStatisticsTableBuilder(boolean isHeaderBuilder)
  {
    super(isHeaderBuilder);
  }

  /**
   * Builds an empty statistics table for the data table, with the columns of
   * the data table.
   */
  protected StatisticsTable buildStatisticsTable(JTable table, int numRows)
  {
    return configure(new StatisticsTable(HEADER_BUILDER, table, numRows));
  }

  /**
   * Builds an empty statistics table for the data table.
   * @param table the data table
   * @param numRows the number of rows of the statistics table
   * @param columnWidths the widths of the statistics columns; a width of zero
   *        or less (except the first) takes the width of the matching last
   *        column of the data table, and the first column takes the rest
   */
  protected StatisticsTable buildStatisticsTable(JTable table, int numRows, int[] columnWidths)
  {
    return configure(new StatisticsTable(HEADER_BUILDER, table, numRows, columnWidths));
  }

  private StatisticsTable configure(StatisticsTable statisticsTable)
  {
    statisticsTable.setPrintGapBelow(getBottomMargin());
    statisticsTable.setGapPainter(getBottomMarginPainter());
    if (getBackgroundColor() != null)
    {
      statisticsTable.setBackground(getBackgroundColor());
    }
    return statisticsTable;
  }

  /**
   * Builds a line of title text above or below statistics or a table, as
   * wide as the component it belongs to.
   */
  public static class TitleBuilder extends AbstractStatisticsTableBuilder
  {
    private final String titleText;
    private final TitleOptions titleOptions;

    /**
     * @param isHeaderBuilder true if the title is placed above its content
     * @param titleText the title text
     * @param titleOptions the appearance of the title
     * @param bottomMargin the gap below the title
     */
    public TitleBuilder(boolean isHeaderBuilder, String titleText, TitleOptions titleOptions, int bottomMargin)
    {
      super(isHeaderBuilder);
      this.titleText = titleText;
      this.titleOptions = titleOptions;
      setBottomMargin(bottomMargin);
    }

    public JComponent buildDecorationComponent(ArrayList reportComponentList, JComponent parent)
    {
      return new AbstractReportTitleBuilder.TitlePanel(titleText, titleOptions, HEADER_BUILDER,
          getBottomMargin(), getBottomMarginPainter(), parent);
    }
  }
}
