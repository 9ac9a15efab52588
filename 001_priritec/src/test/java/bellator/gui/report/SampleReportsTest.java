/*
 * Builds each sample report and form class, asks it for a ReportPrinter, and counts the pages that
 * ReportFactoryTest.printPages renders. Reports only need at least one page, while each form must
 * give an exact sheet count at a scale of exactly 1. Both tests run their whole body as one
 * Callable handed to onEdt. The forms test pairs its arrays by index, and it reaches the
 * participation form as forms[5].
 */
package bellator.gui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static jpdf.gui.DialogTestSupport.onEdt;

import java.util.concurrent.Callable;

import org.junit.Test;

import bellator.gui.report.copyright.ShortFormTxReport;
import bellator.gui.report.data.LibraryData;
import bellator.gui.report.energy.EnergyReport;
import bellator.gui.report.form.ChemicalPickupReport;
import bellator.gui.report.form.EnrollmentReport;
import bellator.gui.report.form.InvoiceReport;
import bellator.gui.report.form.ParticipationFormPanel;
import bellator.gui.report.form.WorkOrderForm;
import jpdf.report.ReportFactoryTest;
import jpdf.report.ReportPrinter;

/**
 * Builds the Demo's sample reports and forms through their own classes, as
 * the "Sample: Report" and "Sample: Form" tabs do, and prints their pages onto
 * images, on the event thread as the tabs do.
 */
public class SampleReportsTest {

  @Test
  public void sampleReportsBuildAndPrintOntoImages() throws Exception {
    onEdt(new Callable<Void>() {
      public Void call() throws Exception {
        // The order here does not matter, because each report is checked on its own and the title
        // in the message names the one that printed nothing.
        AbstractReportDemo[] reports = {
          new IncomeStatementReport(), new CustomerOrderReport(), new EmployeeDetailsReport(),
          new MailingLabelsReport(), new NewProductSalesReport(), new QuarterlySalesReport(),
          new MassLibReport(), new EnergyReport()};

        for (int i = 0; i < reports.length; i++) {
          ReportPrinter printer = reports[i].createPrinter();
          int pages = ReportFactoryTest.printPages(printer);
          assertTrue(reports[i].reportTitle + ": " + pages + " pages", pages > 0);
        }
        return null;
      }
    });
  }

  @Test
  public void sampleFormsPrintOnePagePerFormSheet() throws Exception {
    onEdt(new Callable<Void>() {
      public Void call() throws Exception {
        AbstractReportDemo[] forms = {
          new ChemicalPickupReport(), new EnrollmentReport(), new InvoiceReport(),
          new WorkOrderForm(), new ShortFormTxReport(), new ParticipationFormPanel()};
        // These are the expected page counts, matched to forms by index: EnrollmentReport and
        // ShortFormTxReport print 2 pages and the other four print 1, so reordering one array
        // without the other breaks the check.
        int[] sheets = {1, 2, 1, 1, 2, 1};

        for (int i = 0; i < forms.length; i++) {
          ReportPrinter printer = forms[i].createPrinter();
          assertEquals(forms[i].reportTitle, sheets[i], ReportFactoryTest.printPages(printer));
          // The first component printer must keep a scale factor of exactly 1 (tolerance 0), so a
          // form that is shrunk or enlarged to fit fails here.
          assertEquals(forms[i].reportTitle, 1F, printer.getComponentPrinter(0).getScaleFactor(), 0F);
        }

        // "print all" fills the one form with each library in turn, page by page
        ReportPrinter all = ((ParticipationFormPanel) forms[5]).getAllPrinter();
        // The cast above depends on index 5 holding the ParticipationFormPanel, and this assertion
        // expects exactly one page per name that LibraryData.getLibraryNames() returns.
        assertEquals(LibraryData.getLibraryNames().length, ReportFactoryTest.printPages(all));
        return null;
      }
    });
  }
}
