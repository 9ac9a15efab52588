/*
 * Sets up the third-quarter energy report demo: the strokes, fonts and colors reused by the
 * summary table, the report sections, and the page attributes. createPrinter builds a fresh
 * EnergyData, then hands three sections to ReportFactory in display order, along with the title
 * given to the superclass: the summary panel, the price news text and the energy use report.
 * configureAttributes adds table settings and a page head built from an HTML string holding the
 * logo image and the title. boldHeading is shared by the price news section, the summary panel and
 * createDecoration, so their headings render alike.
 */
package bellator.gui.report.energy;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.net.URL;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.PageHeadHtml;
import jpdf.report.AbstractSectionOptions;
import jpdf.report.ComponentSectionOptions;
import jpdf.report.ReportFactory;
import jpdf.report.ReportPrinter;
import jpdf.report.decoration.HtmlDecorationBuilder;
import jpdf.report.text.HtmlSectionOptions;

import bellator.DemoApplication;
import bellator.gui.report.AbstractReportDemo;

public class EnergyReport extends AbstractReportDemo {

    /**
     * EnergySummaryPanel copies these strokes and fonts into its own constants. The thick stroke
     * draws the black dividing lines of its table.
     */
    public static final BasicStroke thinStroke = new BasicStroke(1f);
    public static final BasicStroke thickStroke = new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
    public static final Font defaultFont = new Font("Sans Serif", Font.PLAIN, 10);
    public static final Font tableFont = new Font("Sans Serif", Font.PLAIN, 8);
    /**
     * Bold variant of the 8-point table font, used for column headings, band labels and total
     * rows.
     */
    public static final Font tableFontBold = tableFont.deriveFont(Font.BOLD);

    /**
     * Row shades used by the summary table: light for the title row, medium for the column
     * headings, and dark for the Revenue and Income band rows.
     */
    public static final Color lightBlueColor = new Color(0xCE, 0xEF, 0xFF);
    public static final Color mediumBlueColor = new Color(0x9C, 0xCB, 0xFF);
    public static final Color darkBlueColor = new Color(0xAD, 0xC7, 0xE7);
    public static final Color gridColor = Color.LIGHT_GRAY;

    public EnergyReport() {
        super("2006 Q3 Energy Report");
    }

    /**
     * Each call creates new data and new section objects. The array order is the order the
     * sections are passed to the factory, and all three receive the same inherited attribute set.
     */
    public ReportPrinter createPrinter() {
        EnergyData data = new EnergyData();
        AbstractSectionOptions[] elements = new AbstractSectionOptions[3];
        elements[0] = new ComponentSectionOptions(attributes, new EnergySummaryPanel(data));
        elements[1] = createPriceNewsSection(attributes);
        elements[2] = new EnergyUseReport(attributes);
        return ReportFactory.createReportPrinter(
            reportTitle, elements, 0);
    }

    protected void configureAttributes(PrintRequestAttributeSet atts) {
        addTableAttributes(atts, reportTitle, false, .4f, true, true);
        // The page head is built on each call, so the logo URL is looked up again every time
        // attributes are configured.
        atts.add(createPageHead());
    }

    /**
     * The text is appended without escaping, so any markup in it is rendered as HTML. The result
     * is a DIV fragment meant to go in front of other HTML, as createPriceNewsSection and the
     * summary panel use it.
     */
    public static String boldHeading(String text) {
        StringBuffer sb = new StringBuffer();
        sb.append("<DIV style='margin-top: 5px; margin-bottom: 5px; FONT-SIZE: 12pt; '>");
        sb.append("<B>");
        sb.append(text);
        sb.append("</B>");
        sb.append("</DIV>");
        return sb.toString();
    }

    /**
     * Wraps the bold heading in a decoration builder whose default font is the report's 10-point
     * font.
     */
    public static HtmlDecorationBuilder createDecoration(String headingText) {
        HtmlDecorationBuilder dec = null;
        dec = new HtmlDecorationBuilder(true, boldHeading(headingText));
        dec.setDefaultFont(defaultFont);
        return dec;
    }

    protected boolean includeDecorations() {
        return false;
    }

    /**
     * The heading fragment is placed before the body text so both render in one HTML section. The
     * figures in this text are fixed and are not read from EnergyData.
     */
    private AbstractSectionOptions createPriceNewsSection(PrintRequestAttributeSet atts) {
        HtmlSectionOptions section;
        String heading = boldHeading("Energy Price News");
        String txt = "<B>The crude oil price of Q306 increased by more than one-tenth relative to the prices of a year ago while the price of natural gas fell more than one-fourth.</B>"
        + " The U.S. refiner average acquisition cost of imported crude oil increased 12 percent relative to a year ago, from $56.69 per barrel in Q305 to $63.68 per barrel in Q306."
        + " This was the seventeenth consecutive quarter in which crude oil prices increased relative to their year-earlier levels,"
        + " after six consecutive quarters of falling or unchanged crude oil prices (relative to a year earlier)."
        + "<P>The average U.S. natural gas wellhead price fell 26 percent between Q305 and Q306 from $7.89 per thousand cubic feet to $5.82."
        + " This price decline ended a streak of nine consecutive quarters in which natural gas prices increased or were unchanged relative to their year-earlier levels.";
        txt = heading + txt;
        section = new HtmlSectionOptions(atts, txt);
        section.setContentName("Energy Price News");
        section.setDefaultFont(defaultFont);
        return section;
    }

    /**
     * Builds an HTML block with the logo image above a 28-point bold title. The URL goes in
     * through StringBuffer.append(Object), so a null from getResourceUrl would put the text null
     * into the SRC attribute.
     */
    private PageHeadHtml createPageHead() {
        String headImg = "energy/EnergyLogo.gif";
        String headTxt = "Quarterly Energy Report, Third Quarter 2006";
        URL url = DemoApplication.getResourceUrl(headImg);
        StringBuffer sb = new StringBuffer();
        sb.append("<HTML>");
        sb.append("<IMG SRC='");
        sb.append(url);
        sb.append("'><BR>");
        sb.append("<FONT face='Sans Serif' style='FONT-SIZE: 28pt; '>");
        sb.append("<B>");
        sb.append(headTxt);
        sb.append("</B>");
        sb.append("</FONT>");
        sb.append("</HTML>");
        PageHeadHtml hd = new PageHeadHtml(sb.toString(), .5f);
        return hd;
    }

}
