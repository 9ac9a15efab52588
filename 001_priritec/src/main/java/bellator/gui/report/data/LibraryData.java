/*
 * Provides fixed contact data for three demo libraries, turning a list index into a filled
 * WorkOrderData.
 */
package bellator.gui.report.data;

/**
 * For demo purposes.
 */
public class LibraryData {
	// -- fields
	private static String[] libraryNames = {
		"Boston Public Library",
		"Chelsea Public Library",
		"Robbins Library"

	};

	/**
	 * Return the names of all libraries in this demo.
	 */
	public static String[] getLibraryNames() {
		// Returns the stored array, not a copy. getLibrary reads names from the same array, so
		// writes to it change the names it returns.
		return libraryNames;
	}
	public static WorkOrderData getLibrary(int empNumber) {
		WorkOrderData library = new WorkOrderData();
		// 0 and 1 choose their own entries. Any other value, including negatives or numbers past
		// 2, gets the third entry, the only one with an institution.
		if (empNumber == 0) {
			library.libraryName = libraryNames[empNumber];
			library.institution = null;
			// The chained assignment gives contactName and attention the same value.
			library.contactName = library.attention = "Herbert Buford";
			library.street = "700 Boylston Street";
			library.city = "Boston";
			library.zip = "02116-0286";
			library.phone = "617-234-8776";
			library.extension = "713";
		} else if (empNumber == 1) {
			library.libraryName = libraryNames[empNumber];
			library.institution = null;
			library.contactName = "Robert Redford";
			library.attention = "Mary Pickford";
			library.street = "569 Broadway";
			library.city = "Chelsea";
			library.zip = "02150-2991";
			library.phone = "617-321-7722";
			library.extension = null;
		} else {
			library.libraryName = libraryNames[2];
			library.institution = "Central Massachussets College";
			library.contactName = library.attention = "Billy Topford";
			library.street = "960 Massachusetts Ave.";
			library.city = "Lunenburg";
			library.zip = "01462-1321";
			library.phone = "518-928-0011";
			library.extension = null;
		}

		return library;

	}
}
