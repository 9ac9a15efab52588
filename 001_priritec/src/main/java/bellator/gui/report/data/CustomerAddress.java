/*
 * Holds one customer's name, contact and postal fields as public mutable strings, with an ID fixed
 * at construction, and renders them as a short HTML address.
 */
package bellator.gui.report.data;

/**
 * Just for demo purposes.
 */
public class CustomerAddress {
	public final String customerId;

	public String firstName = null;
	public String middleName = null;
	public String lastName = null;
	public String company = null;
	public String email = null;
	public String phone = null;
	public String addressLine1 = null;
	public String addressLine2 = "";
	public String city = null;
	public String state = null;
	public String zip = null;

	public CustomerAddress(String cID) {
		customerId = cID;
	}
	public String fullName() {
		return firstName + " " + middleName + " " + lastName;
	}

	public String toHtml() {
		String suiteNum = "";
		// The suite text is added after a comma only when addressLine2 is non-null and non-empty.
		// The default "" adds nothing.
		if(addressLine2 != null && !addressLine2.equals(""))
			suiteNum = ", " + addressLine2;

		return (
			"<HTML>"+
			"<B>" + fullName() + "</B><BR>" +
			company + "<BR>"+
			addressLine1 + suiteNum +
			"<BR>" + city + ", " + state + "  " + zip +
			"</HTML>");
	}
}
