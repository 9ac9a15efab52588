package jpdf.report.decoration;

import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * Builds report titles that show a fixed (but changeable) title text.
 */
public class BasicReportTitleBuilder extends AbstractReportTitleBuilder
{
  private String titleText;

  /**
   * @param isHeaderBuilder true if the title is placed above its content
   * @param titleText the title text
   * @param titleOptions the appearance of the title
   */
  public BasicReportTitleBuilder(boolean isHeaderBuilder, String titleText, TitleOptions titleOptions)
  {
    super(isHeaderBuilder, titleOptions);
    this.titleText = titleText;
  }

  public JComponent buildDecorationComponent(ArrayList reportComponentList, JComponent parent)
  {
    return buildTitlePanel(getTitleText(), parent);
  }

  public String getTitleText()
  { return titleText;
  }

  public void setTitleText(String titleText)
  { this.titleText = titleText;
  }
}
