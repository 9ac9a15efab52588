/*
 * Print report that holds a single section: a new WorkOrderFormPanel for form FM-1539, wrapped as
 * a component section and passed to ReportFactory together with the report title.
 */
package bellator.gui.report.form;

import jpdf.report.AbstractSectionOptions;
import jpdf.report.ComponentSectionOptions;
import jpdf.report.ReportFactory;
import jpdf.report.ReportPrinter;

/**
 * Provides work order form.
 */
public class WorkOrderForm extends PrintFormReport {

    /**
     * Constructor.
     */
    public WorkOrderForm() {
        super( "Work Order Form" );
    }

    
    /**
     * Builds a fresh form panel and a one-element section array on every call, so no printer
     * shares a panel with another.
     */
    public ReportPrinter createPrinter() {
        // create section
        AbstractSectionOptions[] sections = new AbstractSectionOptions[1];     
        WorkOrderFormPanel form = null;                            
        form = new WorkOrderFormPanel( "FM-1539" );
        sections[0] = new ComponentSectionOptions( attributes, form );    
        return ReportFactory.createReportPrinter
                             ( reportTitle, sections, 0 );
    }

}
