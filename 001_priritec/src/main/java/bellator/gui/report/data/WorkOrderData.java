package bellator.gui.report.data;

/**
 * For demo purposes: the contact and address details of one library taking
 * part in a work order (see LibraryData).
 */
public class WorkOrderData {
	public String libraryName = null;
	public String institution = null;
	public String contactName = null;
	public String attention = null;
	public String street = null;
	public String city = null;
	public String zip = null;
	public String phone = null;
	public String extension = null;
}
