package jpdf.report.decoration;

import jpdf.printer.GapPainter;

/**
 * A component of a report that decorates a section or table: a header above
 * it or a footer below it.
 */
public interface ReportDecoration
{
  /** @return true if this decoration is placed above its content. */
  public boolean isHeader();

  /** @return true if this decoration is placed below its content. */
  public boolean isFooter();

  /** @return the painter of the gap beneath this decoration, or null. */
  public GapPainter getGapPainter();
}
