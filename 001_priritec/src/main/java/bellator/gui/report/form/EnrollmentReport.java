/*
 * Builds a two-section printable 401K enrollment report: the filled-in enrollment form for sample
 * account 1, then the instructions panel, each wrapped as a component section with the inherited
 * print attributes.
 */
package bellator.gui.report.form;

import jpdf.report.AbstractSectionOptions;
import jpdf.report.ComponentSectionOptions;
import jpdf.report.ReportFactory;
import jpdf.report.ReportPrinter;

public class EnrollmentReport extends PrintFormReport {

   public EnrollmentReport() {
      super("401K Plan Enrollment Form");
   }

   public ReportPrinter createPrinter() {
      final AbstractSectionOptions[] sectionOptions = new AbstractSectionOptions[] {
         new ComponentSectionOptions(attributes, new EnrollmentFormPanel(1)),
         new ComponentSectionOptions(attributes, new EnrollmentInstructionsPanel())
      };

      return ReportFactory.createReportPrinter(reportTitle, sectionOptions, 0);
   }
}
