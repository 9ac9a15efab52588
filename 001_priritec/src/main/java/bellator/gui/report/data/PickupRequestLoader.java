package bellator.gui.report.data;

/**
 * For demo purposes: looks up the request details of the sample facility
 * forms by their number (work order "FM-1539", chemical pickup request
 * "CP-0709").
 */
public class PickupRequestLoader {

	private PickupRequestLoader() {
	}

	/**
	 * Returns the request details of the work order of the given number.
	 *
	 * @param workOrderNumber the work order number
	 * @return the request details
	 * @throws IllegalArgumentException if no work order has that number
	 */
	public static ShipmentDetails load(String workOrderNumber) {
		if (!"FM-1539".equals(workOrderNumber))
			throw new IllegalArgumentException("Unknown work order number: " + workOrderNumber);

		ShipmentDetails details = createRequestor();
		details.building = "Science Center";
		details.roomNumber = "B-214";
		details.requestDate = "03/02/2009";
		details.dateNeeded = "03/16/2009";
		details.notes = "Replace the two fume hood exhaust fans and check the airflow alarm.";
		return details;
	}

	/**
	 * Returns the request details of the chemical pickup request of the given
	 * number.
	 *
	 * @param formNumber the pickup request number
	 * @return the request details
	 * @throws IllegalArgumentException if no pickup request has that number
	 */
	public static ShipmentDetails loadRequestDetails(String formNumber) {
		if (!"CP-0709".equals(formNumber))
			throw new IllegalArgumentException("Unknown pickup request number: " + formNumber);

		ShipmentDetails details = createRequestor();
		details.building = "Chemistry Annex";
		details.roomNumber = "112";
		details.requestDate = "07/06/2009";
		details.dateNeeded = "07/13/2009";
		details.notes = "Four sealed containers of spent solvent, labeled.";
		return details;
	}

	private static ShipmentDetails createRequestor() {
		ShipmentDetails details = new ShipmentDetails();
		details.company = "Acme Lab Supplies";
		details.requestingDepartment = "Research Laboratories";
		details.requestorName = "Karen Whitfield";
		details.title = "Lab Manager";
		details.lastName = "Whitfield";
		details.requestorEmail = "kwhitfield@acme.example";
		details.email = details.requestorEmail;
		details.requestorPhone = "617-555-0142";
		details.phone = details.requestorPhone;
		details.mailCode = "RL-22";
		details.alternateContact = "Dennis Ortega";
		details.alternatePhone = "617-555-0187";
		details.address = "1200 Commerce Drive";
		details.city = "Waltham";
		details.state = "MA";
		details.postalCode = "02451";
		details.country = "USA";
		return details;
	}
}
