/*
 * Lays out the fixed-size first page of the energy report: an introductory HTML paragraph above a
 * panel that sets a wrapped summary text beside Table 1 of revenue and net income figures. The
 * constructor calls buildContent, which stacks these two parts at absolute rectangles 545 points
 * wide. createSummaryPanel puts the text in the west and the table from createTable in the center,
 * giving the text whatever width the table leaves. createTable places every value by column and
 * row index, reading amounts from EnergyData and formatting them with shared US number formats, so
 * its row indices must stay in step with the rowHeights array.
 */
package bellator.gui.report.energy;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.SwingConstants;

import jpdf.report.form.FixedFormPanel;
import jpdf.report.form.FormPanel;
import jpdf.report.form.TablePanel;
import jpdf.report.form.label.FormLabel;
import jpdf.report.form.text.HtmlFormEditorPane;

public class EnergySummaryPanel extends FixedFormPanel {

    /**
     * Formats whole amounts with US grouping, so 18246 becomes 18,246.
     */
    public static final NumberFormat AMOUNT_FORMAT = NumberFormat.getIntegerInstance(Locale.US);
    /**
     * The percent format multiplies by 100, and the static block fixes it to one decimal, so
     * 0.1895 prints as 19.0%. Both formatters are static and shared by every panel instance.
     */
    public static final NumberFormat PERCENT_FORMAT = NumberFormat.getPercentInstance(Locale.US);
    static {
        PERCENT_FORMAT.setMinimumFractionDigits(1);
        PERCENT_FORMAT.setMaximumFractionDigits(1);
    }
    public static final BasicStroke LINE_STROKE_1 = EnergyReport.thinStroke;
    public static final BasicStroke LINE_STROKE_2 = EnergyReport.thickStroke;
    public static final Font DEFAULT_FONT = EnergyReport.defaultFont;
    public static final Font TABLE_FONT = EnergyReport.tableFont;
    public static final Font TABLE_FONT_BOLD = EnergyReport.tableFontBold;

    /**
     * Width of the page content, used for the intro text, the summary panel and the final
     * preferred size.
     */
    public static final int FORM_WIDTH = 545;
    public static final int TABLE_ROW_HEIGHT = 13;

    public EnergySummaryPanel(EnergyData data) {
        buildContent(data);
    }

    /**
     * Row layout: 0 title, 1 column headings, 2 Revenue band, 3 to 5 revenue per category, 6
     * revenue total, 7 Income band, 8 to 10 income per category, 11 income total, 12 footer.
     * Column layout: 0 labels, then Q305, Q306, percent change, 2005, 2006, percent change.
     */
    private TablePanel createTable(EnergyData data) {
        Insets cellInsets = new Insets(2,2,2,2);
        Insets cellInsets2 = new Insets(2,0,0,0);
        Insets rowInsets = null;
        Insets rowInsets2 = null;
        float rowScale = 0;
        float insetScale = 0;
        // The 125-point label column plus six 35-point value columns make 335 points.
        int[] colWidths = {125, 35, 35, 35, 35, 35, 35};
        int[] rowHeights = { // Total 232 points
            25, 23, 15, TABLE_ROW_HEIGHT, TABLE_ROW_HEIGHT, TABLE_ROW_HEIGHT, TABLE_ROW_HEIGHT,
             15, TABLE_ROW_HEIGHT, TABLE_ROW_HEIGHT, TABLE_ROW_HEIGHT, TABLE_ROW_HEIGHT,
             50};
        int lastRow = rowHeights.length-1;
        int lastCol = colWidths.length-1;
        int x = 0;

        TablePanel table = new TablePanel(colWidths, rowHeights);
        // Backgrounds go on rows 0, 1, 2 and 7: the title, the column headings, and the Revenue
        // and Income band rows.
        table.setBackgroundColorRow(EnergyReport.lightBlueColor, x);
        table.setBackgroundColorRow(EnergyReport.mediumBlueColor, x+1);
        table.setBackgroundColorRow(EnergyReport.darkBlueColor, x+2);
        table.setBackgroundColorRow(EnergyReport.darkBlueColor, x+7);
        table.setGridLineColor(EnergyReport.gridColor);
        table.addGridRange(x, 2, lastCol, lastRow-1);
        // The thick black lines use LINE_STROKE_2 and are drawn at the column-heading rows and at
        // the footer row. The outline around the table uses the thin stroke.
        table.addGridRangeHorizontal(x, x+1, lastCol, x+2, Color.BLACK, LINE_STROKE_2);
        table.addGridRangeHorizontal(x, lastRow, lastCol, lastRow, Color.BLACK, LINE_STROKE_2);
        table.addGridRangeVertical(1, x+1, lastCol, x+1, Color.BLACK, LINE_STROKE_2); // divide large columns
        table.addOutlineTable(Color.BLACK, LINE_STROKE_1);

        HtmlFormEditorPane subTable;
        final String heading = "<TABLE><TR valign='top'><TD width='40'><B>Table 1.</B></TD>" +
        "<TD><B>Revenue and Net Income Summaries for Independent Energy Companies.</B> (Million Dollars)</TD></TR></TABLE>";
        // The title is one HTML pane spanning row 0. Its inner table keeps "Table 1." in a
        // 40-point column beside the wrapped title.
        subTable = new HtmlFormEditorPane(heading, TABLE_FONT);
        table.addInRow(subTable, x);
        // One-word headings start with a BR so they line up with the two-line Percent Change
        // headings. All headings get top-only insets.
        table.addInCell(createCenteredLabel("<BR>Companies"), 0, 1, cellInsets2);
        table.addInCell(createCenteredLabel("<BR>Q305"), 1, 1, cellInsets2);
        table.addInCell(createCenteredLabel("<BR>Q306"), 2, 1, cellInsets2);
        table.addInCell(createCenteredLabel("Percent<BR>Change"), 3, 1, cellInsets2);
        table.addInCell(createCenteredLabel("<BR>2005"), 4, 1, cellInsets2);
        table.addInCell(createCenteredLabel("<BR>2006"), 5, 1, cellInsets2);
        table.addInCell(createCenteredLabel("Percent<BR>Change"), 6, 1, cellInsets2);
        table.addInCell(new FormLabel("Revenue", TABLE_FONT_BOLD), 0, 2, cellInsets);
        // Both total labels show the company count summed over the categories, which is 42 with
        // the current data.
        String txt = "Total Revenue (" + data.countCompanies() + ")";
        table.addInCell(new FormLabel(txt, TABLE_FONT_BOLD), 0, 6, cellInsets);
        table.addInCell(new FormLabel("Income", TABLE_FONT_BOLD), 0, 7, cellInsets);
        txt = "Total Income (" + data.countCompanies() + ")";
        table.addInCell(new FormLabel(txt, TABLE_FONT_BOLD), 0, 11, cellInsets);

        int row = 0;
        // Each category fills two rows: revenue at 3 + i and income five rows lower at 8 + i, so
        // category 0 lands on rows 3 and 8. This mapping holds for three categories; a fourth
        // would land on rows 6 and 11, where the totals go.
        for (int i=0; i<data.categories.length; i++) {
            row = 3 + i;
            txt = data.categories[i].formatLabel();
            // Only the first revenue label carries the superscript a that the footer explains. It
            // is wrapped in HTML with a leading non-breaking space and added without cellInsets.
            if (i == 0) {
                txt = "<HTML>&nbsp;" + txt + "<SUP>a</SUP></HTML>";
                table.addInCell(new FormLabel(txt, TABLE_FONT), 0, row);
            } else
                table.addInCell(new FormLabel(txt, TABLE_FONT), 0, row, cellInsets);
            addRow(table, row, cellInsets, data.categories[i].revenue.q305, data.categories[i].revenue.q306,
                data.categories[i].revenue.year2005, data.categories[i].revenue.year2006);

            row += 5;
            txt = data.categories[i].formatLabel();
            table.addInCell(new FormLabel(txt, TABLE_FONT), 0, row, cellInsets);
            addRow(table, row, cellInsets, data.categories[i].income.q305, data.categories[i].income.q306,
                data.categories[i].income.year2005, data.categories[i].income.year2006);
        }
        
        // Totals come from the EnergyData sums, and their percent changes are computed from the
        // summed values, not by averaging the category percents. Revenue Q305 of 28178 and Q306 of
        // 36971 give 8793 / 28178, shown as 31.2%.
        addTotalRow(table, 6, cellInsets, data.sumRevenueQ305(), data.sumRevenueQ306(), data.sumRevenue2005(), data.sumRevenue2006());
        addTotalRow(table, 11, cellInsets, data.sumIncomeQ305(), data.sumIncomeQ306(), data.sumIncome2005(), data.sumIncome2006());

        final String footer = "<SUP>a</SUP>The number of companies reporting revenue and net income is in parentheses."
            + "<BR><TABLE cellpadding='0' cellspacing='0'><TR valign='top'><TD align='right' width='40'><B>Notes: </B></TD>"
            + "<TD>The net income data have been adjusted to exclude the effects of unusual items such as accounting changes.</TD></TR>"
            + "<TR valign='top'><TD align='right'><B>Sources: </B></TD>"
            + "<TD>Compiled from companies' quarterly reports to stockholders.</TD></TR></TABLE>";
        subTable = new HtmlFormEditorPane(footer, TABLE_FONT);
        // The footer fills the 50-point last row with the standard cell insets.
        table.addInRow(subTable, lastRow, cellInsets);

        return table;
    }

    /**
     * Wraps the text in HTML CENTER so each line of a multi-line heading is centered, and also
     * centers the label within its cell.
     */
    private FormLabel createCenteredLabel(String txt) {
        txt = "<HTML><CENTER>" + txt + "</CENTER></HTML>";
        return new FormLabel(txt, TABLE_FONT_BOLD, SwingConstants.CENTER);
    }

    /**
     * Builds a right-aligned label in the regular table font, used for category values.
     */
    private FormLabel toNonBreakingSpaces(String txt) {
        return new FormLabel(txt, TABLE_FONT, SwingConstants.RIGHT);
    }

    /**
     * Right-aligned bold label, used for the total rows.
     */
    private FormLabel createLabel(String txt) {
        return new FormLabel(txt, TABLE_FONT_BOLD, SwingConstants.RIGHT);
    }

    /**
     * Fills columns 1 to 6 of a total row with bold labels. Despite the parameter names, the
     * income totals also pass through here.
     */
    private void addTotalRow(TablePanel table, int row, Insets cellInsets,
        int revQ305, int revQ306, int rev2005, int rev2006) {
        table.addInCell(createLabel(formatAmount(revQ305)), 1, row, cellInsets);
        table.addInCell(createLabel(formatAmount(revQ306)), 2, row, cellInsets);
        table.addInCell(createLabel(formatPercent(EnergyData.percentChange(revQ305, revQ306))), 3, row, cellInsets);

        table.addInCell(createLabel(formatAmount(rev2005)), 4, row, cellInsets);
        table.addInCell(createLabel(formatAmount(rev2006)), 5, row, cellInsets);
        table.addInCell(createLabel(formatPercent(EnergyData.percentChange(rev2005, rev2006))), 6, row, cellInsets);
    }

    /**
     * Uses the same column layout as addTotalRow, but in the regular font. Each percent cell is
     * computed from the two amounts placed just to its left.
     */
    private void addRow(TablePanel table, int row, Insets cellInsets,
        int revQ305, int revQ306, int rev2005, int rev2006) {
        table.addInCell(toNonBreakingSpaces(formatAmount(revQ305)), 1, row, cellInsets);
        table.addInCell(toNonBreakingSpaces(formatAmount(revQ306)), 2, row, cellInsets);
        table.addInCell(toNonBreakingSpaces(formatPercent(EnergyData.percentChange(revQ305, revQ306))), 3, row, cellInsets);

        table.addInCell(toNonBreakingSpaces(formatAmount(rev2005)), 4, row, cellInsets);
        table.addInCell(toNonBreakingSpaces(formatAmount(rev2006)), 5, row, cellInsets);
        table.addInCell(toNonBreakingSpaces(formatPercent(EnergyData.percentChange(rev2005, rev2006))), 6, row, cellInsets);
    }

    /**
     * The text width is what remains of FORM_WIDTH after the table and an 8-point gap. If the
     * table needs the 335 points of its columns, the text gets 545 - 343 = 202. The BorderLayout's
     * horizontal gap is gap - 2, which is 6 points.
     */
    private FormPanel createSummaryPanel(EnergyData data) {
        int gap = 8;
        Insets insets = null;
        TablePanel table = createTable(data);
        FormPanel panel = new FormPanel(new BorderLayout(gap-2,0));
        HtmlFormEditorPane editor;
        int width = FORM_WIDTH - (table.getTotalRequiredWidth() + gap);
        int height = 0;
        String txt = "The information is compiled from companies' quarterly reports and press releases. "
        + "Earnings for the 42 independent energy companies included in this report grew 70 percent in the "
        + "third quarter of 2006 (Q306) over earnings in the third quarter of 2005 (Q305) (see Table 1). "
        + "Both independent oil and natural gas producers and oil field service companies posted "
        + "significant increases in earnings over the year-ago quarter, while refiner/marketers had "
        + "modest growth in earnings. Year-to-date growth for both revenue and earnings mirrored "
        + "the growth in third quarter totals, for all three types of independent energy companies.";
        editor = new HtmlFormEditorPane(txt, DEFAULT_FONT);
        // sizeToWidth runs before setPreferredSize because it returns the height the text needs at
        // that width.
        height = editor.sizeToWidth(width);
        editor.setPreferredSize(new Dimension(width, height));
        panel.add(editor, BorderLayout.WEST);
        panel.add(table, BorderLayout.CENTER);
        return panel;
    }

    private static String formatAmount(int amt) {
        return AMOUNT_FORMAT.format(amt);
    }

    private static String formatPercent(float amt) {
        return PERCENT_FORMAT.format(amt);
    }

    /**
     * Places components at absolute rectangles: the intro at the top, then the summary panel below
     * it.
     */
    private void buildContent(EnergyData data) {
        String txt;
        FormPanel subPanel;
        HtmlFormEditorPane editor;
        Dimension pk;
        Insets insets = null;
        Rectangle rect = null;
        int x = 0;
        int y = 0;
        int width = FORM_WIDTH;
        int height = 0;
        txt = EnergyReport.boldHeading("Financial News for Independent Energy Companies");
        txt += "The \"Financial News for Independent Energy Companies\" is issued several "
        + "weeks after the close of each quarter to report recent trends in the financial "
        + "performance of independent energy companies, which are typically smaller than "
        + "the majors and do not have integrated production/refining operations.";
        editor = new HtmlFormEditorPane(txt, DEFAULT_FONT);
        // The intro's height comes from wrapping it to the full width. y then moves past it, plus
        // an 8-point gap.
        height = editor.sizeToWidth(width);
        rect = new Rectangle(x, y, width, height);
        add(editor, rect);
        y += height + 8;

        subPanel = createSummaryPanel(data);
        // The summary panel is given 5 points beyond its preferred height.
        height = subPanel.getPreferredSize().height+5;
        rect = new Rectangle(x, y, width, height);
        add(subPanel, rect);

        // The preferred width is forced to FORM_WIDTH, while the height is kept from the panel's
        // own preferred size.
        pk = getPreferredSize();
        pk.width = FORM_WIDTH;
        setPreferredSize(pk);
    }

}
