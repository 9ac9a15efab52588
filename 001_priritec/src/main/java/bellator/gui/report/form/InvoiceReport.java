/*
 * Builds a one-section printable invoice report by looking up the sample invoice with the fixed
 * identifier AC-123-9999 and laying it out as an invoice form component, using the inherited print
 * attributes and the title passed to the superclass.
 */
package bellator.gui.report.form;

import jpdf.report.AbstractSectionOptions;
import jpdf.report.ComponentSectionOptions;
import jpdf.report.ReportFactory;
import jpdf.report.ReportPrinter;

import bellator.gui.report.data.InvoiceData;

public class InvoiceReport extends PrintFormReport {

   public InvoiceReport() {
      super("Invoice Form");
   }

   public ReportPrinter createPrinter() {
      final InvoiceForm component;
      final AbstractSectionOptions[] sectionOptions;

      component = new InvoiceForm(InvoiceData.getInvoice("AC-123-9999"));
      sectionOptions = new AbstractSectionOptions[] {
         new ComponentSectionOptions(attributes, component)
      };

      return ReportFactory.createReportPrinter(reportTitle, sectionOptions, 0);
   }
}
