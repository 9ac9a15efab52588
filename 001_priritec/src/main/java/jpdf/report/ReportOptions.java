package jpdf.report;

/**
 * The options of a whole report: its title, whether the title is printed
 * at the top of the report, and whether a continuation text is printed at
 * the top of pages where a table or other content continues.
 */
public class ReportOptions
{
    private final String reportTitle;
    private final boolean showTitle;
    private boolean includeContinuationText = true;

    /**
     * Creates options whose title is only the document (job) name.
     * @param reportTitle the report title
     */
    public ReportOptions(String reportTitle)
    {
        this(reportTitle, false);
    }

    /**
     * @param reportTitle the report title
     * @param showTitle true to print the title at the top of the report
     */
    public ReportOptions(String reportTitle, boolean showTitle)
    {
        this.reportTitle = reportTitle;
        this.showTitle = showTitle;
    }

    public String getReportTitle()
    {
        return reportTitle;
    }

    public boolean isToIncludeContinuationText()
    {
        return includeContinuationText;
    }

    public boolean isToShowTitle()
    {
        return showTitle;
    }

    /**
     * Sets whether a "(continued)" text is printed at the top of a page
     * whose first content continues from the previous page.
     */
    public void setToIncludeContinuationText(boolean includeContinuationText)
    {
        this.includeContinuationText = includeContinuationText;
    }
}
