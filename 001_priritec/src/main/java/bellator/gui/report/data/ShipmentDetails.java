/*
 * Plain mutable holder for a shipping request: recipient and postal/contact details, notes,
 * requester and department, alternate contact, building and room, and needed-by date. Every field
 * is a string that defaults to null.
 */
package bellator.gui.report.data;

public class ShipmentDetails {
	public String title = null;
	public String lastName = null;
	public String city = null;
	public String state = null;
	public String postalCode = null;
	public String country = null;
	public String phone = null;
	public String email = null;
	public String company = null;
	public String address = null;
	public String notes = null;
	public String requestingDepartment = null;
	public String requestorName = null;
	public String requestorEmail = null;
	public String requestorPhone = null;
	/**
	 * Dates are kept as free text, with no format enforced.
	 */
	public String requestDate = null;
	public String mailCode = null;
	public String alternateContact = null;
	public String alternatePhone = null;
	public String building = null;
	public String roomNumber = null;
	public String dateNeeded = null;
}
