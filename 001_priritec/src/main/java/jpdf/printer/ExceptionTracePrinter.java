package jpdf.printer;

import java.net.URL;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.JEditorPane;

import jpdf.attribute.PageHeadNotes;
import jpdf.diagnostics.JpdfException;
import jpdf.manage.PrintManager;
import jpdf.utility.PrintUtility;

import priritec.gui.component.html.SynchronousHtmlPane;
import priritec.system.manage.BasicLocalizationManager;
import priritec.system.manage.BasicResourceManager;

/**
 * Renders an exception stack trace and - if appropriate - information on
 * "chained" exceptions.
 * 
 */
public class ExceptionTracePrinter extends EditorPanePrinter {

	private static final PrintRequestAttributeSet defaultAttributes = createDefaultAttributes();

	private final Throwable exception;

	/**
	 * Creates an ExceptionTracePrinter for the given Throwable, using the
	 * configured default print attributes.
	 * 
	 * @param exceptionToPrint The Throwable instance to render
	 * @param printJobName The job name associated with the print job
	 */
	public ExceptionTracePrinter(Throwable exceptionToPrint, String printJobName) {

		this(exceptionToPrint, printJobName, defaultAttributes);

	}

	/**
	 * Creates an ExceptionTracePrinter for the given Throwable, using the
	 * specified print attributes.
	 * 
	 * @param exceptionToPrint The Throwable instance to render
	 * @param printJobName The job name associated with the print job
	 * @param printAttributeSet The print attributes applicable to the print rendering
	 */
	public ExceptionTracePrinter(Throwable exceptionToPrint,
			String printJobName, PrintRequestAttributeSet printAttributeSet) {

		super(buildTraceHtml(exceptionToPrint), printJobName, false, true);

		this.exception = exceptionToPrint;

		printAttributeSet.add(new JobName(printJobName, null));

		setAttributeSet(printAttributeSet);

	}

	/**
	 * Adds the specified print attributes to the set of attributes used for
	 * print rendering.<br>
	 * 
	 * @param printAttributeSet The set of print attributes to add to the existing set
	 */
	public static void addPrintAttributes(
			PrintRequestAttributeSet printAttributeSet) {

		defaultAttributes.addAll(printAttributeSet);

	}

	/**
	 * Constructs an ExceptionTracePrinter instance for the given Throwable and
	 * prints it using the configured default print attributes.<br>
	 * <br>
	 * The specified job name is associated with the print job.
	 * 
	 * @param exceptionToPrint The Throwable instance to render
	 * @param printJobName The job name associated with the print job
	 */
	public static void printTrace(Throwable exceptionToPrint, String printJobName) 
	{
		
		PrintManager.printPrintable(new ExceptionTracePrinter(exceptionToPrint,
				printJobName), defaultAttributes);

	}

	/**
	 * Sets the default set of print attributes applicable to print rendering. Any
	 * previously configured set of print attributes will be cleared.<br>
	 * <br>
	 * These default attributes are used in calls to the printTrace method.
	 * 
	 * @param printAttributeSet The print attributes to set
	 */
	public static void setPrintAttributeSet(
			PrintRequestAttributeSet printAttributeSet) {

		defaultAttributes.clear();
		defaultAttributes.addAll(printAttributeSet);

	}

	private static JEditorPane buildTraceHtml(Throwable exceptionToPrint) {

		StringBuffer buffer = new StringBuffer(512);
		Throwable cause = null;
		String causedByString = null;
		URL exceptionImageUrl = null;

		exceptionImageUrl = BasicResourceManager
				.getResourceURL("error.gif");

		buffer
				.append("<HTML><TABLE BGCOLOR='#EDEFDF' BORDER='1' WIDTH='100%'>")
				// image section
				.append("<TR><TD WIDTH='60'><CENTER><H1>")
				.append("<IMG SRC='" + exceptionImageUrl + "'>")
				.append("</H1></CENTER></TD>")
				// summary info
				.append("<TD>")
				.append("<FONT face='sansserif'>")
				.append("Type: " + exceptionToPrint.getClass().getName())
				.append("<BR>").append("<B>")
				.append(escapeHtml(exceptionToPrint.getMessage())).append("</B>")
				.append("</FONT>").append("</TD>").append("</TR></TABLE>")
				// exception stack trace
				.append("<FONT size='-2'><TT>")
				.append("<P><B>")
				.append(escapeHtml(exceptionToPrint))
				.append("</B>")
				.append(
						JpdfException.getExceptionTraceHtml(exceptionToPrint,
								99));

		// append info on chained exceptions
		causedByString = BasicLocalizationManager.getLocalizedString(
				"causedBy", "Caused By");

		cause = exceptionToPrint.getCause();
		while (cause != null) {
			buffer.append("<P><B>").append(causedByString).append(": ").append(
					escapeHtml(cause)).append("</B>").append(
					JpdfException.getExceptionTraceHtml(cause, 99));

			cause = cause.getCause();
		}

		buffer.append("</FONT></TT><BR></HTML>");

		// create HTML Pane
		return new SynchronousHtmlPane(buffer.toString());

	}

	// keeps exception text from being interpreted as markup
	private static String escapeHtml(Object value) {

		String text = String.valueOf(value);
		StringBuffer escaped = new StringBuffer(text.length());

		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			switch (ch) {
			case '<':
				escaped.append("&lt;");
				break;
			case '>':
				escaped.append("&gt;");
				break;
			case '&':
				escaped.append("&amp;");
				break;
			case '"':
				escaped.append("&quot;");
				break;
			case '\'':
				escaped.append("&#39;");
				break;
			default:
				escaped.append(ch);
			}
		}

		return escaped.toString();

	}

	private static PrintRequestAttributeSet createDefaultAttributes() 
	{
		PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();

		PrintUtility.updateAttributeSet(true, 0.5f, 0.33f,
				0.33f, 0.33f, attributes, false);

		attributes.add(new PageHeadNotes("[-T-]", "", "[-d-] [-t-]"));

		return attributes;

	}

}
