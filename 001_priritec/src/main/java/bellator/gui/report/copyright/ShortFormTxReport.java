package bellator.gui.report.copyright;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSizeName;

import jpdf.report.AbstractSectionOptions;
import jpdf.report.ComponentSectionOptions;
import jpdf.report.ReportFactory;
import jpdf.report.ReportPrinter;
import jpdf.report.ReportStandardizer;

import bellator.gui.report.form.PrintFormReport;

public class ShortFormTxReport extends PrintFormReport {

	public ShortFormTxReport() {
		super("Short Form TX");
	}

	public ReportPrinter createPrinter() {
		// Pages are defined by specifying sections composed of components.

		// -- Copyright Form Registration page:
		AbstractSectionOptions sectionOptions1;
		{
			// Our copyright form is composed of a data model class that specifies all the fields in the
			// form, and a component (composite) that actually displays the form.
			CopyrightFormData model = new CopyrightFormData();
			sectionOptions1 = new ComponentSectionOptions(
				attributes,
				new CopyrightFormPanel(model));
		}

		// -- Instructions page:
		AbstractSectionOptions sectionOptions2;
		{
			sectionOptions2 = new ComponentSectionOptions(
				attributes,
				new CopyrightInstructionsPanel());
		}

		// Our report will consist of two pages: a form created above and the instructions.
		AbstractSectionOptions[] sections = {sectionOptions1, sectionOptions2};
		// Pages print in the order of the sections array.
		return ReportFactory.createReportPrinter(reportTitle, sections, 0);
	}

	/**
	 * Adjusts the page margins depending on the paper size.
	 */
	protected void configureAttributes(PrintRequestAttributeSet attrs) {
		// Only ISO A4 counts as A4. A missing or different media size takes the other margins.
		boolean isA4 = (MediaSizeName)attrs.get(getMediaClass()) == MediaSizeName.ISO_A4;

		// A4 gets 0.5 in horizontal and 0.3 in vertical margins. Other sizes get 0.3 in and 0.4
		// in.
		float horizMargin = isA4 ? 0.5f : 0.3f;
		float vertMargin = isA4 ? 0.3f : 0.4f;

		ReportStandardizer.PageOptionsInches pageOptions = new ReportStandardizer.PageOptionsInches(
				false,
				horizMargin,
				vertMargin,
				0.25f,
				0.3f);
		ReportStandardizer.addFormAttributes(attrs, reportTitle, pageOptions);
	}

	static Class mediaClassCache;
	/**
	 * Loads the Media class on first use and caches it. Concurrent first calls may each load it,
	 * but they get the same class.
	 */
	static Class getMediaClass() {
		return mediaClassCache == null ?
			(mediaClassCache = classForName("javax.print.attribute.standard.Media")) :
			mediaClassCache;
	}
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException e) {
			// Rethrows a missing class as an Error, with the lookup failure as its cause, so
			// callers need no checked handling.
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}
	}
}
