/*
 * Holds one employee's details as public mutable fields and renders them as an HTML card. toHtml
 * builds a shaded name bar and resolves a photo resource from the employee ID. It then fills a
 * photo-plus-details table using one of two layouts chosen by a platform flag, and wraps that
 * table in a single bordered cell before closing the document.
 */
package bellator.gui.report.data;

import java.awt.FontMetrics;
import java.awt.font.FontRenderContext;
import java.net.URL;

import priritec.system.constant.PlatformConstants;

import bellator.DemoApplication;

public class EmployeeRecord {
	public String employeeId = null;
	public String name = null;
	public String position = null;
	public String phone = null;
	public String email = null;
	public String street = null;
	public String street2 = null;
	public String city = null;
	public String state = null;
	public String zip = null;
	public String birthDate = null;
	public String hireDate = null;
	public String ssn = null;
	public boolean isActive = true;

	public String toHtml() {
		URL imageUrl;
		FontMetrics fm = null;
		FontRenderContext frc = null;

		// The header opens HTML and BODY without closing them. The closing tags are appended to
		// contentHTML, so the header is only valid as that prefix.
		String employeeHeader =
			"<HTML BGCOLOR='#F0F0DD'>"+
			"<BODY>"+
				"<DIV style='BACKGROUND-COLOR: #A5C0C0; " +
							"PADDING: 3px; " +
							"FONT-SIZE: 14; " +
							"FONT-FAMILY: sans-serif,arial,georgia; " +
							"FONT-WEIGHT: bold';>" + name + "</DIV>";

		// HTML content to be used in the typical header for an online person ID.

		imageUrl = DemoApplication.getResourceUrl("acme/Acme_emp_" + employeeId + ".jpg");
		String employeeHTML;
		// When isJava14 is set, the detailed layout with percentage column widths is used.
		// Otherwise the compact one drops the percentages and widens the label column from 65 to
		// 75. The photo URL comes from employeeId: ID 0001 gives a resource name ending in
		// _emp_0001.jpg.
		if(PlatformConstants.isJava14)
			employeeHTML = toHtmlDetailed(imageUrl);
		else
			employeeHTML = toHtmlCompact(imageUrl);

		// Wrap table around employee html so they can share a border.
		employeeHTML =
			"<TABLE width='100%' " +
				"BORDER='2' " +
				"VALIGN='top' " +
				"align='left' " +
				"CELLPADDING='0' " +
				"CELLSPACING='0'>" +
				"<TR>" +
					"<TD>" + employeeHTML + "</TD>" +
				"</TR>"+
			"</TABLE>";
		// The card is the name bar followed by the bordered one-cell table, so the photo and
		// details share a single frame.
		String contentHTML =
			employeeHeader +
			employeeHTML +
		"</BODY>"+
		"</HTML>";
		return contentHTML;
	}
	private String toHtmlDetailed(URL imageUrl) {
		FontMetrics fm = null;
		FontRenderContext frc = null;

		// The rows run ID, position, e-mail, address, phone. The address shows street, then
		// street2 on its own line only when street2 is non-null, then city, state and zip.
		String employeeInfo =
			"<TABLE width='100%' BORDER='0' VALIGN='top' align='left' CELLPADDING='1' CELLSPACING='1'>" +
				"<TR align='left'>" +
					"<TD ALIGN='right' WIDTH='65'><B>Employee&nbsp;ID:&nbsp;</B></TD>" +
					"<TD WIDTH='75%'>" + employeeId + "</TD>" +
				"</TR>" +
				"<TR>" +
					"<TD ALIGN='right'><B>Position:&nbsp;</B></TD>" +
					"<TD>" + position + "</TD>" +
				"</TR>" +
				"<TR>" +
					"<TD ALIGN='right'><B>E-Mail:&nbsp;</B></TD>" +
					"<TD>" + email + "</TD>" +
				"</TR>" +
				"<TR>" +
					"<TD ALIGN='right'><B>Address:&nbsp;</B></TD>" +
					"<TD>" + street + "<BR>" + (street2 == null ? "" : street2 + "<BR>") +
						city + ", " + state + " " + zip +
					"</TD>" +
				"</TR>" +
				"<TR>" +
					"<TD ALIGN='right'><B>Phone:&nbsp;</B></TD>" +
					"<TD>" + phone + "</TD>" +
				"</TR>" +
			"</TABLE>";

		// The left cell, 100 wide, holds the photo drawn at 80 by 96. The right cell holds the
		// details table.
		String employeeHTML =
			"<TABLE WIDTH='100%' BORDER='0' VALIGN='top' align='left' CELLPADDING='5' CELLSPACING='0'>" +
				"<TR>" +
					"<TD WIDTH='100'>" +
						"<IMG SRC='" + imageUrl + "' ALIGN='left' HEIGHT='96' WIDTH='80'>" +
					"</TD>" +
					"<TD width='80%'> " + employeeInfo + "</TD>" +
				"</TR>" +
			"</TABLE>";
		return employeeHTML;
	}
	/**
	 * Same rows, order and photo cell as toHtmlDetailed, differing only in column widths. A row
	 * added to one layout must be added to the other.
	 */
	private String toHtmlCompact(URL imageUrl) {
		FontMetrics fm = null;
		FontRenderContext frc = null;
		String employeeInfo =
			"<TABLE width='100%' BORDER='0' VALIGN='top' align='left' CELLPADDING='1' CELLSPACING='1'>" +
				"<TR align='left'>" +
					"<TD ALIGN='right' WIDTH='75'><B>Employee&nbsp;ID:&nbsp;</B></TD>" +
					"<TD>" + employeeId + "</TD>" +
				"</TR>" +
				"<TR>" +
					"<TD ALIGN='right'><B>Position:&nbsp;</B></TD>" +
					"<TD>" + position + "</TD>" +
				"</TR>" +
				"<TR>" +
					"<TD ALIGN='right'><B>E-Mail:&nbsp;</B></TD>" +
					"<TD>" + email + "</TD>" +
				"</TR>" +
						"<TR>" +
					"<TD ALIGN='right'><B>Address:&nbsp;</B></TD>" +
						"<TD>" + street + "<BR>" + (street2 == null ? "" : street2 + "<BR>") +
							city + ", " + state + " " + zip +
						"</TD>" +
				"</TR>" +
				"<TR>" +
					"<TD ALIGN='right'><B>Phone:&nbsp;</B></TD>" +
					"<TD>" + phone + "</TD>" +
				"</TR>" +
			"</TABLE>";

		String employeeHTML =
			"<TABLE WIDTH='100%' BORDER='0' VALIGN='top' align='left' CELLPADDING='5' CELLSPACING='0'>" +
				"<TR>" +
					"<TD WIDTH='100'>" +
						"<IMG SRC='" + imageUrl + "' ALIGN='left' HEIGHT='96' WIDTH='80'>" +
					"</TD>" +
					"<TD> " + employeeInfo + "</TD>" +
				"</TR>" +
			"</TABLE>";
		return employeeHTML;
	}
}
