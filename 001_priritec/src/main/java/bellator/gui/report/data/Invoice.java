/*
 * Groups an order number, date, customer address and a table of line items. It renders the invoice
 * header as HTML: one table row with three cells for order details, company/phone/email, and
 * postal address.
 */
package bellator.gui.report.data;

import java.awt.FontMetrics;
import java.awt.font.FontRenderContext;
import java.util.Date;

import jpdf.manage.ResourceAdministrator;

/**
 * Just for demo purposes.
 */
public class Invoice {
	public CustomerAddress customer = null;
	public String orderNumber = null;
	public Date orderDate = null;

	/*
	 * Each row is a line item:
	 */
	public Object[][] lineItems = null;

	/**
	 * Stores the given references as they are, with no checks. The line item rows are whatever
	 * arrays the caller built.
	 */
	public Invoice(String orderNum, CustomerAddress customerAddr, Date date, Object[][] dataTable) {
		this.orderNumber = orderNum;
		this.customer = customerAddr;
		this.orderDate = date;
		this.lineItems = dataTable;
	}

	/**
	 * Reads customer fields directly, so customer must be set before this is called.
	 */
	public String toHtml() {
		// -- HTML content to be used in the typical header for an order invoice.
		{
			FontMetrics fm = null;
			FontRenderContext frc = null;
		}
		// The value is trimmed before the check, so an address line of only spaces is left out, as
		// are null and empty ones.
		boolean includeAddress2 = customer.addressLine2 != null && !customer.addressLine2.trim().equals("");

		// Order label:
		String orderLabel =
			"<TABLE VALIGN='top'>" +
				"<TR>" +
					"<TD ALIGN='right'><B>Order No:&nbsp;</B></TD>" +
					"<TD><FONT face='courier' color='#AA0000'><B>" + orderNumber + "</B></FONT></TD>" +
				"</TR>" +
				"<TR>" +
					"<TD ALIGN='right'><B>Order&nbsp;Date:&nbsp;</B></TD>" +
					"<TD>" + ResourceAdministrator.formatAsDate(orderDate) + "</TD>" +
				"</TR>" +
				"<TR>" +
					"<TD ALIGN='right'><B>Customer:&nbsp;</B></TD>" +
					"<TD>" + customer.middleName + " " + customer.lastName + "</TD>" +
				"</TR>" +
			"</TABLE>";

		// Account info.

		String accountInfo =
			"<B>Company/Phone/Email</B><BR>" +
			customer.company + "<BR>" +
			customer.email + "<BR>" +
			customer.phone;


		// Address:
		String addressInfo =
			"<B>Address</B><BR>" +
			customer.addressLine1 + "<BR>" +
			(includeAddress2 ? customer.addressLine2 + "<BR>" : "") +
			customer.city + ", " + customer.state + " " + customer.zip;

		//-----------------------------------------

		String contentHTML = "<HTML>"+
			"<BODY>"+
				"<TABLE width='100%' VALIGN='top' CELLPADDING='0' CELLSPACING='0'>"+
					"<TR>" +
						"<TD>" + orderLabel + "</TD>" +
						"<TD>" + accountInfo + "</TD>" +
						"<TD>" + addressInfo + "</TD>" +
					"</TR>" +
				"</TABLE>"+
			"</BODY>"+
			"</HTML>";
		return contentHTML;
	}
	/**
	 * Returns the stored array itself, not a copy.
	 */
	public Object[][] getLineItems() {
		return lineItems;
	}
}
