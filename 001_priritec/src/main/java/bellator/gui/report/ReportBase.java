/*
 * Shared base for the demo reports, adding page setup, a title banner in HTML and a page head
 * built from it. A static initializer chooses the font family once, before buildTitleHtml can use
 * it; buildPageHead embeds buildTitleHtml output next to the report title, optional subtitle and a
 * page-number block. Report subclasses in this package call buildPageHead from
 * configureAttributes.
 */
package bellator.gui.report;

import java.awt.Font;
import java.net.URL;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.PageHeadHtml;
import jpdf.report.ReportStandardizer;

import priritec.system.constant.PlatformConstants;

import bellator.DemoApplication;

public abstract class ReportBase extends AbstractReportDemo {

    private static final String titleFontFamily;

    public ReportBase(String title) {
        super(title);
    }

    public ReportBase(String title, boolean paras) {
        super(title, paras);
    }

    public static String buildTitleHtml(String titleSize, boolean twoLines) {
        String s = "Acme&nbsp;Lab";
        if (twoLines) {
            s = s + "<BR>";
        } else {
            s = s + "&nbsp;";
        }

        String text = s + "Supplies";

        // A size with neither px nor pt goes into the FONT size attribute, as in size='5'; a value
        // like 24pt goes into a CSS FONT-SIZE style instead.
        if (titleSize.indexOf("px") < 0 && titleSize.indexOf("pt") < 0) {
            return "<B><FONT size='" + titleSize +
                    "' face='" + titleFontFamily +
                    "' color='#AA0000'>" + text + "</FONT></B>";
        }

        return "<B><FONT face='" + titleFontFamily + "' color='#AA0000' style='FONT-SIZE: " + titleSize + "; '>" + text + "</FONT></B>";
    }

    // Use the first installed preferred font, else fall back to Serif.
    static {
        String fontNames[] = { "Poor Richard" };
        Font ft = null;
        String family;
        family = null;
        for (int i = 0; i < fontNames.length; i++) {
            ft = new Font(fontNames[i], Font.PLAIN, 12);
            // AWT gives a Font whose name is not installed a fallback family, so a family matching
            // the requested name means the font is present.
            if (ft.getFamily(Locale.US).equalsIgnoreCase(fontNames[i])) {
                family = fontNames[i];
                break;
            }
        }

        if (family == null) {
            family = "Serif";
        }

        titleFontFamily = family;
    }

    protected void addPageAttributes(PrintRequestAttributeSet attributes, String title, boolean isLandScape, float marginsIn) {
        ReportStandardizer.PageOptionsInches options = null;
        options = new ReportStandardizer.PageOptionsInches(isLandScape,
                marginsIn);
        // The top margin is set to 0.3 inches whatever marginsIn is, after the options object is
        // built from it.
        options.topMarginInInches = 0.3F;
        ReportStandardizer.addReportAttributes(attributes,
                title, options);
    }

    protected static PageHeadHtml buildPageHead(String title,
                                                String subtitle) {
        PageHeadHtml result = null;
        StringBuffer buf = null;
        String html = null;
        URL acmeLogoUrl = DemoApplication.getResourceUrl("acme/Acme_logo.jpeg");

        buf = new StringBuffer();
        buf.append("<TABLE cellpadding='0' cellspacing='0' width='100%' style='margin-top: 0px;'>");
        // Three-row block of placeholder tokens, passed unchanged inside the HTML to PageHeadHtml,
        // with the third row reading Page [-p-] of [-n-].
        buf.append(
                "<TR><TD> " +
                "<FONT style='FONT-FAMILY: Sans Serif; FONT-SIZE: 18pt; '>[-d-]</FONT>" +
                "</TD> " +
                "</TR>\n" +
                "<TR><TD> " +
                "<FONT style='FONT-FAMILY: Sans Serif; FONT-SIZE: 18pt; '>[-t-]</FONT>" +
                "</TD> " +
                "</TR>\n" +
                "<TR><TD> " +
                "<FONT style='FONT-FAMILY: Sans Serif; FONT-SIZE: 18pt; '>" +
                "Page [-p-]&nbsp;of&nbsp;[-n-]" +
                "</FONT>" +
                "</TD> " +
                "</TR>\n"
        );
        buf.append("</TABLE>\n");
        String sign = buf.toString();

        buf = new StringBuffer();
        buf.append("<HTML style=''><BODY>");
        buf.append("<TABLE cellpadding='0' cellspacing='0' width='100%' style='margin-top: 0px;'>");
        buf.append("<TR valign='top'>");
        // Left cell, 160 wide: logo image above the two-line title at 24pt, centred.
        buf.append("<TD width='").append(160).append("' align='left'>");
        buf.append("<CENTER>");
        buf.append("<FONT size='").append(2).append("px'>");
        buf.append("<IMG SRC='").append(acmeLogoUrl).append("'><BR>");
        buf.append("</FONT>");
        buf.append(ReportBase.buildTitleHtml("24pt", true));
        buf.append("</CENTER>");
        buf.append("</TD>\n");
        buf.append("<TD width='").append(2).append("'> ");
        buf.append("&nbsp;");
        buf.append("</TD>\n");
        // With PlatformConstants.isJava14 the title cell gets an explicit 70% width; otherwise its
        // width is left to the layout.
        if (PlatformConstants.isJava14) {
            buf.append("<TD width='70%' valign='bottom'> ");
        } else {
            buf.append("<TD valign='bottom'> ");
        }
        buf.append("<FONT style='FONT-FAMILY: Sans Serif; FONT-SIZE: 44pt; '>").append(title).append("</FONT>");
        // A null subtitle adds nothing; otherwise it follows on a new line at 30pt under the 44pt
        // title.
        buf.append((subtitle == null)
                ? ""
                : "<BR><FONT style='FONT-FAMILY: Sans Serif; FONT-SIZE: 30pt; '>" + subtitle + "</FONT>");
        buf.append("</TD>\n");

        // Right cell, 115 wide, holds the placeholder block built above.
        buf.append("<TD width='115' valign='middle'> ").append(sign)
                .append("</TD>\n");

        buf.append("</TR>");
        buf.append("</TABLE> ");
        buf.append("</BODY>");
        buf.append("</HTML>");

        html = buf.toString();

        result = new PageHeadHtml(html, 0.5F);

        return (result);
    }

}
