package jpdf.report.decoration;

import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * A builder of the decoration components (titles, statistics, totals) that
 * a report places above or below the content of a section or table.
 */
public interface ReportDecorationBuilder
{
  /**
   * Builds the decoration component.
   * @param reportComponentList the report components built so far
   * @param parent the component the decoration belongs to (may be null)
   * @return the decoration component
   */
  public JComponent buildDecorationComponent(ArrayList reportComponentList, JComponent parent);
}
