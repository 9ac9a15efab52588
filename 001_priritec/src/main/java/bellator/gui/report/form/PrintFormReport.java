/*
 * Builds print attributes for form-style reports, choosing top and bottom margins by paper size
 * before handing them to ReportStandardizer with the report title. The Media attribute class is
 * found by name on first use and kept in a static cache for later calls.
 */
package bellator.gui.report.form;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSizeName;

import jpdf.report.ReportStandardizer;
import bellator.gui.report.AbstractReportDemo;

public abstract class PrintFormReport extends AbstractReportDemo {

    public PrintFormReport(String reportName) {
        super(reportName);
    }

    protected boolean includeDecorations() {
        return false;
    }

    protected boolean includesPrintLayoutTab() {
        return false;
    }

    protected void configureAttributes(PrintRequestAttributeSet set) {
        float topMargin, bottomMargin;
        ReportStandardizer.PageOptionsInches pageOptions;
        boolean a4Paper;
        Class mediaClass;

        // The lookup runs only while the cache is null; every later call reuses the stored class.
        mediaClass = mediaClassCache == null
                ? (mediaClassCache = classForName("javax.print.attribute.standard.Media"))
                : mediaClassCache;

        // The Media value is compared to ISO_A4 by identity, so a missing Media entry (null)
        // counts as non-A4.
        a4Paper = set.get(mediaClass) == MediaSizeName.ISO_A4;

        // A4 gives 0.5 inch top and 0.3 inch bottom; anything else gives 0.4 top and 0.5 bottom.
        if (a4Paper) {
            topMargin = 0.5f;
            bottomMargin = 0.3f;
        } else {
            topMargin = 0.4f;
            bottomMargin = 0.5f;
        }

        pageOptions = new ReportStandardizer.PageOptionsInches(
                false, topMargin, bottomMargin, 0.4f, 0.3f);


        ReportStandardizer.addFormAttributes(set, reportTitle, pageOptions);

    } // configureAttributes

    /**
     * Media class, looked up by name once and cached.
     */
    static Class mediaClassCache;

    /**
     * A ClassNotFoundException is rethrown as an unchecked NoClassDefFoundError that carries it as
     * its cause, so callers need no checked handler.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            NoClassDefFoundError ncdfe = new NoClassDefFoundError();

            ncdfe.initCause(cnfe);

            throw ncdfe;
        }
    }
} // PrintFormReport
