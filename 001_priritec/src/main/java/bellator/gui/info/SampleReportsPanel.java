/*
 * Shows a row with a label, a combo box of report choices and a preview button above a scrolling,
 * read-only HTML page loaded from the "Sample_Reports.html" resource. Each combo entry is a
 * ReportSelection: its toString is the text shown in the list, and createReport builds a new
 * report object. The preview button takes the selected entry, builds its report and calls
 * showPreview. The energy report entry is added only in test mode.
 */
package bellator.gui.info;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URL;

import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

import priritec.gui.component.toolbar.ToolbarButton;
import priritec.system.manage.IconRetriever;

import bellator.DemoApplication;
import bellator.gui.report.AbstractReportDemo;
import bellator.gui.report.CustomerOrderReport;
import bellator.gui.report.EmployeeDetailsReport;
import bellator.gui.report.IncomeStatementReport;
import bellator.gui.report.MailingLabelsReport;
import bellator.gui.report.MassLibReport;
import bellator.gui.report.NewProductSalesReport;
import bellator.gui.report.QuarterlySalesReport;
import bellator.gui.report.energy.EnergyReport;

/**
 * Panel that allows the user to select and review one of the sample
 * PDF reports.
 */
public class SampleReportsPanel extends JPanel
{
  /**
   * Null until createReportSelector runs during buildLayout; the preview button reads it through
   * getSelectorOf.
   */
  private JComboBox reportSelector = null;

  public SampleReportsPanel()
  {
    buildLayout();
  } // SampleReportsPanel()

  private JScrollPane createSampleReportsPane()
  {
    JScrollPane sp = null;
    final URL testUrl = DemoApplication.getResourceUrl ("Sample_Reports.html");
    JEditorPane editorPane = null;

    try
    {
      editorPane = new JEditorPane ();
      editorPane.setEditable (false);
      // setPage loads the resource URL. If it throws IOException, the error is printed and
      // exitDemo is called.
      editorPane.setPage (testUrl);
      sp = new JScrollPane (editorPane);
    } // try
    catch (IOException e)
    {
      System.out.println ("\n**** ERROR: " + e);
      DemoApplication.exitDemo();
    } // catch

    // Increase the scrollbar speed.
    final JScrollBar vsb = sp.getVerticalScrollBar();
    // Setting the increment explicitly overrides the value the scroll bar would otherwise ask the
    // editor pane for on each arrow or wheel step.
    vsb.setUnitIncrement (4);

    return sp;
  } // createSampleReportsPane()

  private JComboBox createReportSelector()
  {
    final boolean isTesting = DemoApplication.isInTestMode();

    reportSelector = new JComboBox<>();
    // Fifteen rows is enough for all seven, or eight in test mode, entries to show without a
    // scroll bar.
    reportSelector.setMaximumRowCount (15);
    reportSelector.setOpaque (false);

    // The first item added to the empty model becomes the selection, so the preview button always
    // finds a selected entry.
    reportSelector.addItem (new ConsolidatedIncomeStatementSelection());
    reportSelector.addItem (new CustomerOrderDetailsSelection());
    reportSelector.addItem (new EmployeeDetailsSelection());
    reportSelector.addItem (new MailingLabelsSelection());
    reportSelector.addItem (new NewProductSalesSelection());
    reportSelector.addItem (new QuarterlyEmployeeSalesSelection());
    reportSelector.addItem (new MassPublicLibrariesSelection());

    // In test mode an eighth entry is appended at the end of the list.
    if (isTesting)
    {
      reportSelector.addItem (new QuarterlyEnergySelection());
    } // if

    return reportSelector;
  } // createReportSelector()

  private RowPanel createSelectorPanel()
  {
    final RowPanel panel = new RowPanel (false);

    // createReportSelector is called here, which assigns the reportSelector field as it builds the
    // combo box.
    panel.add (new JLabel ("Report:"));
    panel.add (createReportSelector());
    panel.add (new PreviewButton());
    return panel;
  } // createSelectorPanel()

  private JComboBox getReportSelector()
  {
    return reportSelector;
  } // getReportSelector()

  private void buildLayout()
  {
    setLayout (new BorderLayout());
    add (createSelectorPanel(), BorderLayout.NORTH);
    add (createSampleReportsPane(), BorderLayout.CENTER);
  } // buildLayout()


  // Inner classes ----------------------------------------------------------

  private interface ReportSelection
  {
    /**
     * Returns a new report on every call, so each preview works on its own instance.
     */
    AbstractReportDemo createReport();

  } // interface ReportSelection


  private static class ConsolidatedIncomeStatementSelection
                       implements ReportSelection
  {
    public AbstractReportDemo createReport()
    {
      return new IncomeStatementReport();
    } // createReport()

    /**
     * The combo box's default renderer shows this string as the list entry.
     */
    public String toString()
    {
      return "Acme - Consolidated Income Statement";
    } // toString()

  } // class ConsolidatedIncomeStatementSelection


  private static class CustomerOrderDetailsSelection implements ReportSelection
  {
    public AbstractReportDemo createReport()
    {
      return new CustomerOrderReport();
    } // createReport()

    public String toString()
    {
      return "Acme - Customer Order Details Report";
    } // toString()

  } // class CustomerOrderDetailsSelection


  private static class EmployeeDetailsSelection implements ReportSelection
  {
    public AbstractReportDemo createReport()
    {
      return new EmployeeDetailsReport();
    } // createReport()

    public String toString()
    {
      return "Acme - Employee Details Report";
    } // toString()

  } // class EmployeeDetailsSelection


  private static class MailingLabelsSelection implements ReportSelection
  {
    public AbstractReportDemo createReport()
    {
      return new MailingLabelsReport();
    } // createReport()

    public String toString()
    {
      return "Acme - Mailing Labels Report";
    } // toString()

  } // class MailingLabelsSelection


  private static class NewProductSalesSelection implements ReportSelection
  {
    public AbstractReportDemo createReport()
    {
      return new NewProductSalesReport();
    } // createReport()

    public String toString()
    {
      return "Acme - New Product Sales Report";
    } // toString()

  } // class NewProductSalesSelection


  private static class QuarterlyEmployeeSalesSelection implements ReportSelection
  {
    public AbstractReportDemo createReport()
    {
      return new QuarterlySalesReport();
    } // createReport()

    public String toString()
    {
      return "Acme - Quarterly Employee Sales Report";
    } // toString()

  } // class QuarterlyEmployeeSalesSelection


  private static class MassPublicLibrariesSelection implements ReportSelection
  {
    public AbstractReportDemo createReport()
    {
      return new MassLibReport();
    } // createReport()

    public String toString()
    {
      return "Massachusetts Public Libraries Report";
    } // toString()

  } // class MassPublicLibrariesSelection


  private static class QuarterlyEnergySelection implements ReportSelection
  {
    public AbstractReportDemo createReport()
    {
      return new EnergyReport();
    } // createReport()

    public String toString()
    {
      return "Quarterly Energy Report";
    } // toString()

  } // class QuarterlyEnergySelection


  private class PreviewButton extends ToolbarButton
  {
    private final SampleReportsPanel owner = SampleReportsPanel.this;

    public PreviewButton()
    {
      super (IconRetriever.getPrintPreviewIcon(), "Preview Sample Report");
    } // PreviewButton()

    public void actionPerformed (ActionEvent e)
    {
      AbstractReportDemo report = null;
      ReportSelection selection = null;

      // The cast holds because only ReportSelection objects are ever added to the combo box.
      selection = (ReportSelection) getSelectorOf (owner).getSelectedItem();
      report = selection.createReport();
      // A new report is built on every click, so repeated previews share no report state.
      report.showPreview();
    } // actionPerformed()

  } // class PreviewButton


  // Package-Friendly Class Accessors ---------------------------------------

  static JComboBox getSelectorOf (SampleReportsPanel panel)
  {
    return panel.getReportSelector();
  } // getSelectorOf()


} // class SampleReportsPanel
