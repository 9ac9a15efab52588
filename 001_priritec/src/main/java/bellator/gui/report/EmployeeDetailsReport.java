/*
 * Builds a portrait report of sample employee records, one HTML section per employee, each
 * rendered from the record's own toHtml. createPrinter assembles the sections and report options
 * into a ReportPrinter, while configureAttributes sets page margins and the shared page head.
 */
package bellator.gui.report;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.PageHeadHtml;
import jpdf.report.AbstractSectionOptions;
import jpdf.report.ReportFactory;
import jpdf.report.ReportOptions;
import jpdf.report.ReportPrinter;
import jpdf.report.text.HtmlSectionOptions;

import bellator.gui.report.data.EmployeeRecord;
import bellator.gui.report.data.SampleData;

public class EmployeeDetailsReport extends ReportBase {
  public EmployeeDetailsReport() {
    super("Employee Details");
  }

  public ReportPrinter createPrinter() {
    ReportPrinter printer = null;
    EmployeeRecord[] records = null;
    ReportOptions reportOptions = null;
    AbstractSectionOptions[] sections = null;


    records = SampleData.getEmployees();
    
    // Each section is built with the report's attribute set and one record, in the order
    // SampleData returns them.
    sections = buildSections(this.attributes, records);

    reportOptions = new ReportOptions(this.reportTitle, false);

    printer = ReportFactory.createReportPrinter(reportOptions, sections, 0);

    return (printer);
  }

  protected void configureAttributes(PrintRequestAttributeSet attributes) {
    PageHeadHtml pageHead = null;

    // Not landscape, with 0.4 inch margins; addPageAttributes then forces the top margin to 0.3
    // inches.
    addPageAttributes(attributes, this.reportTitle, false, 0.4f);

    pageHead = buildPageHead(this.reportTitle, null);
    attributes.add(pageHead);
  }

  private AbstractSectionOptions[] buildSections(PrintRequestAttributeSet attributes,
                                                 EmployeeRecord[] records) {
    HtmlSectionOptions[] result = null;


    // An empty record array yields an empty section array.
    result = new HtmlSectionOptions[records.length];
    for (int i=0; i<result.length; i++) {
      result[i] = new HtmlSectionOptions(attributes,
                                         records[i].toHtml());

       
      result[i].setSectionStartNewPageHeight(-91);
    }


    return (result);
  }

}
