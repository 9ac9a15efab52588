/*
 * Builds a one-section printable report whose only content is a pickup request form for the fixed
 * form number CP-0709, using the inherited print attributes and the title passed to the
 * superclass.
 */
package bellator.gui.report.form;

import jpdf.report.AbstractSectionOptions;
import jpdf.report.ComponentSectionOptions;
import jpdf.report.ReportFactory;
import jpdf.report.ReportPrinter;

public class ChemicalPickupReport extends PrintFormReport {

   public ChemicalPickupReport() {
      super("Chemical Pickup Request Form");
   }

   public ReportPrinter createPrinter() {
      final PickupRequestForm component;
      final AbstractSectionOptions[] sectionOptions;

      component = new PickupRequestForm("CP-0709");
      sectionOptions = new AbstractSectionOptions[] {
         new ComponentSectionOptions(attributes, component)
      };

      return ReportFactory.createReportPrinter(reportTitle, sectionOptions, 0);
   }
}
