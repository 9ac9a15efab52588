/*
 * Builds the fixed HTML fragment that PrintableHtmlViewer uses as its printed page header.
 */
package bellator.gui.sample;

public class PageHeaderHtml
{
    public static String buildHeaderHtml()
    {
        final String     param0 = null,
                         param1 = null;
        final StringBuffer buff = new StringBuffer();
            // A one-row, full-width table with a large bold white title on the left and two
            // right-aligned lines holding bracketed tokens, which are emitted literally with no
            // substitution here.
            buff.append("<BODY bgcolor='#1D5296' style='padding: 3px; '>")
                .append("<TABLE BORDER='0' CELLPADDING='0' CELLSPACING='0' BGCOLOR='#1D5296' WIDTH='100%'>")
                .append("<TR>")
                .append("<TD>")
                .append("<FONT size='6' face='georgia,arial,dialog' color='#FFFFFF'><B>NASDAQ<B></FONT>")
                .append("</TD>")
                .append("<TD align='right'>")
                .append("<FONT face='georgia,arial,dialog' color='#FFFFFF'><B>")
                .append("[-d-] [-t-]").append("<BR>")
                .append("Page [-p-] of [-n-]")
                .append("<B>")
                .append("</FONT>")
                .append("</TD>")
                .append("</TR>")
                .append("</TABLE>")
                .append("</BODY>");
        return buff.toString();
    }
}
