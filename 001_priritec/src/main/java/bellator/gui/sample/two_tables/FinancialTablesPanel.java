/*
 * Lays out two financial tables on one panel, each under a bold title, and also builds a
 * multi-page printer for them. On screen the cash-flow table takes the north slot and the
 * federal-debt table fills the centre. buildPrinter puts together a fresh list of four components:
 * a title, a clone of the cash-flow table, a second title, and a clone of the debt table. Each
 * component is paired with a print attribute set. A single static attribute set, built once when
 * the class loads, carries the shared job name, page header, footnotes and layout flags, and every
 * printer built here starts from it.
 */
package bellator.gui.sample.two_tables;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;

import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.BackgroundColorOnPage;
import jpdf.attribute.ContentHeadersOnEveryPage;
import jpdf.attribute.FitToPagesSelected;
import jpdf.attribute.HighlightSelections;
import jpdf.attribute.OffsetTop;
import jpdf.attribute.PageContentFrame;
import jpdf.attribute.PageFootNotes;
import jpdf.attribute.PageFrame;
import jpdf.attribute.PageHeadFirst2Last;
import jpdf.attribute.PageHeadHtml;
import jpdf.attribute.PageHeaderAttribute;
import jpdf.attribute.RowHeaders;
import jpdf.attribute.SizeToFitPageWidth;
import jpdf.attribute.UseBackgroundColor;
import jpdf.manage.PrintManager;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printer.ComponentListPrinter;
import jpdf.printer.TableComponentPrinter;

import bellator.DemoApplication;
import bellator.attribute.PrintAttributeFactory;
import bellator.gui.sample.PrinterProvider;

public class FinancialTablesPanel
        extends JPanel
        implements PrinterProvider {

    /**
     * Shared by every printer this class builds. Table entries use it directly rather than copying
     * it, so changing it affects all later print jobs.
     */
    private static final PrintRequestAttributeSet printAttributes =
            createPrintAttributes();

    private final CashFlowTable cashFlowTable;
    private final TwoTablesSample federalDebtTable;

    public FinancialTablesPanel() {
        super(new BorderLayout());

        cashFlowTable = new CashFlowTable();
        federalDebtTable = new TwoTablesSample();

        layoutComponents();
    }

    /**
     * Returns null when building fails, so callers must check for it. The heading strings repeat
     * the ones in layoutComponents, so printed titles match the screen only while the two copies
     * are kept in step.
     */
    public FullyNavigableAttributeSetPrintable buildPrinter() {
        final PrintRequestAttributeSet[] settings =
                new PrintRequestAttributeSet[4];
        final JComponent[] components = new JComponent[4];

        ComponentListPrinter printer = null;

        try {
            components[0] = createTitlePanel(
                    "Table 1.1\u2014SUMMARY OF CASH FLOWS (millions): 1940\u20131960");
            components[0].setOpaque(false);

            components[1] = TableComponentPrinter.cloneTableView(cashFlowTable);

            components[2] = createTitlePanel(
                    "Table 7.1\u2014FEDERAL DEBT AT THE END OF YEAR: 1940\u20131976");
            components[2].setOpaque(false);

            components[3] = TableComponentPrinter.cloneTableView(federalDebtTable);

            // Copies the shared set before changing it, so the static set stays untouched. Adding
            // an attribute replaces any existing one of the same category, so
            // FitToPagesSelected.FALSE overrides the TRUE from the shared set.
            settings[0] = new HashPrintRequestAttributeSet(printAttributes);
            settings[0].add(FitToPagesSelected.FALSE);
            settings[0].add(SizeToFitPageWidth.TRUE);

            settings[1] = printAttributes;
            // Both title panels share one set instance, while both table clones use the shared
            // static set.
            settings[2] = settings[0];
            settings[3] = printAttributes;

            printer = new ComponentListPrinter(
                    components,
                    1,
                    "Financial Tables",
                    settings,
                    0);

            // The general value of 144 is set first, then overridden with 0 for indexes 1 and 3,
            // the two table clones. The title panels at indexes 0 and 2 keep 144.
            printer.setStartNewPageHeight(144);
            printer.setStartNewPageHeight(1, 0);
            printer.setStartNewPageHeight(3, 0);
        } catch (final Exception exc) {
            PrintManager.handleException(exc);
            printer = null;
        }
        return printer;
    }

    private static PrintRequestAttributeSet createPrintAttributes() {
        final PrintRequestAttributeSet pageSettings;
        final Font defaultFont;

        PrintRequestAttributeSet settings;
        String leftNote;
        String rightNote;
        String midNote;

        // Needs the look and feel to define "Label.font". The footnote text is derived from it at
        // 12 points.
        defaultFont = UIManager.getFont("Label.font").deriveFont(12.0f);

        settings = PrintAttributeFactory.createAttributeSet(true, 0.5f);
        // The left and right footnotes hold token patterns that the print library fills in; the
        // middle footnote stays empty.
        leftNote = "[-d-] [-t-]";
        midNote = "";
        rightNote = "Page [-p-] of [-n-]";
        settings.add(new JobName("Financial Tables", null));
        settings.add(buildPageHeader());
        settings.add(new PageFootNotes(
                leftNote, midNote, rightNote, Color.BLUE, defaultFont));
        settings.add(new AlignmentFactorHorizontal(0.5f));
        settings.add(new OffsetTop(0.1f, true));
        settings.add(PageFrame.FALSE);
        settings.add(PageContentFrame.TRUE);
        settings.add(UseBackgroundColor.TRUE);
        settings.add(BackgroundColorOnPage.FALSE);
        settings.add(ContentHeadersOnEveryPage.TRUE);
        settings.add(HighlightSelections.TRUE);
        settings.add(RowHeaders.FALSE);
        settings.add(FitToPagesSelected.TRUE);
        pageSettings = settings;
        return pageSettings;
    }

    private static String buildHeaderHtml() {
        // Black HTML body containing one 702 by 96 image, loaded through the demo application's
        // resource URL.
        final String urlStr = DemoApplication.getResourceUrl("sample/OMG-HeaderImage.jpg").toString();
        final StringBuffer buf = new StringBuffer();

        buf.append("<BODY bgcolor='#000000'> ");
        buf.append("<IMG height=96 width=702 alt='Office of Management and Budget' src='")
                 .append(urlStr)
                 .append("' border=0> ");
        buf.append("</BODY>");
        return buf.toString();
    }

    /**
     * Joins the image header and the text title into one header attribute, with the image header
     * passed first.
     */
    private static PageHeaderAttribute buildPageHeader() {
        final PageHeadFirst2Last result = new PageHeadFirst2Last(
                new PageHeadHtml(buildHeaderHtml()),
                new PageHeadHtml(buildTitleHtml()));
        return result;
    }

    private static String buildTitleHtml() {
        return
                "<BODY style='MARGIN-LEFT: 10px; '>"
                + "<FONT size='-2' color='#000099'><B>OFFICE OF</B></FONT><BR>"
                + "<FONT size='+2' color='#000099'><B>MANAGEMENT AND BUDGET</B></FONT>"
                + "</BODY>";
    }

    /**
     * Putting the table in a JScrollPane is what shows its column header. This matters for
     * CashFlowTable, whose grouped header is installed as the table header.
     */
    private JPanel createTablePanel(final JTable table, final String tableHeading) {
        final JPanel panel = new JPanel(new BorderLayout());
        JPanel titlePanel = createTitlePanel(tableHeading);

        panel.add(titlePanel, BorderLayout.NORTH);
        panel.add(new JScrollPane(table), BorderLayout.CENTER);

        return panel;
    }

    private JPanel createTitlePanel(final String tableHeading) {
        // Left-aligned with no gaps. The empty border adds 8 pixels above and 1 to the left of the
        // label.
        final JPanel titlePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        final JLabel headLabel = new JLabel(tableHeading);

        headLabel.setFont(new Font("Sans Serif", Font.BOLD, 16));
        titlePanel.add(headLabel);
        titlePanel.setBorder(BorderFactory.createEmptyBorder(8, 1, 0, 0));

        return titlePanel;
    }

    /**
     * In BorderLayout the north panel gets only its preferred height, which the cash-flow table's
     * preferred viewport sets to fit every row. The debt table in the centre takes all the space
     * left over.
     */
    private void layoutComponents() {
        add(createTablePanel(cashFlowTable, "Table 1.1\u2014SUMMARY OF CASH FLOWS (millions): 1940\u20131960"), BorderLayout.NORTH);
        add(createTablePanel(federalDebtTable, "Table 7.1\u2014FEDERAL DEBT AT THE END OF YEAR: 1940\u20131976"), BorderLayout.CENTER);
    }

}
