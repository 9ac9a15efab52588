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
}
