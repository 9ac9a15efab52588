/*
 * Supplies fixed demo data for the reports: fund names, six employee records, and one enrollment
 * whose allocations line up with the fund list. getEmployee, getEmployees and getEnrollment build
 * new objects on each call. getFundNames returns the stored array itself.
 */
package bellator.gui.report.data;

/**
 * For demo purposes.
 */
public class SampleData {
	// -- fields
	private static String[] fundNames = {
		"DWS Balanced Fund",
		"DWS Commodity Securities Fund",
		"DWS Equity Partners Fund",
		"DWS Health Care Fund",
		"DWS Technology Fund",
		"Fidelity Aggressive Growth Fund",
		"Fidelity Blue Chip Growth Fund",
		"Fidelity Contrafund",
		"Fidelity Export and Multinational Fund",
		"Fidelity Value Discovery Fund",
		"Fidelity Value Fund",
		"Merril Lynch Capital Fund",
		"Merril Lynch Corporate Bond Fund Fund",
		"Merril Lynch Equity Index Trust Fund",
		"Merril Lynch Preservation Trust Fund",
		"Vanguard Asset Allocation Fund",
		"Vanguard LifeStrategy Growth Fund",
		"Vanguard STAR Fund",
		"Vanguard Wellesley Income Fund"
	};
	/**
	 * Return the names of all funds in this demo.
	 */
	public static String[] getFundNames() {
		// Returns the stored array, not a copy. Its order fixes what each index of fundAllocations
		// refers to.
		return fundNames;
	}
	/**
	 * Numbers 1 to 5 pick their own record. Any other value, including 0, 6 or a negative, falls
	 * to the final branch, the only one that sets isActive to false.
	 */
	public static EmployeeRecord getEmployee(int empNumber) {
		EmployeeRecord employee = new EmployeeRecord();
		// The ID is "000" followed by the number, so 1 gives "0001" but 12 would give "00012": IDs
		// are not fixed-width. EmployeeRecord.toHtml uses this ID to name the photo resource.
		employee.employeeId = "000" + empNumber;
		if (empNumber == 1) {
			employee.name = "Adams, Peggy J.";
			employee.position = "Vice President, Human Resources";
			employee.phone = "202-181-2772";
			employee.email = "padams@acmelabsup.com";
			employee.street = "123 Apple Orchard Way";
			employee.street2 = null;
			employee.city = "Richmond";
			employee.state = "VA";
			employee.zip = "00123";
			employee.birthDate = "Sep 4, 1956";
			employee.hireDate = "Jan 4, 1998";
			employee.ssn = "333-44-5555";
		} else if (empNumber == 2) {
			employee.name = "Dodge, David D.";
			employee.position = "Chief Executive Officer";
			employee.phone = "203-333-2171";
			employee.email = "ddodge@acmelabsup.com";
			employee.street = "100 Adameve St.";
			// Only record 2 fills street2, so only its HTML card gets an extra address line.
			employee.street2 = "Suite 1300";
			employee.city = "Alexandria";
			employee.state = "VA";
			employee.zip = "00133";
			employee.birthDate = "May 14, 1951";
			employee.hireDate = "Jan 4, 1998";
			employee.ssn = "343-88-2322";
		} else if (empNumber == 3) {
			employee.name = "Edwards, Herbert";
			employee.position = "Chief Information Officer";
			employee.phone = "202-181-2272";
			employee.email = "hedwards@acmelabsup.com";
			employee.street = "2345 Crab Apple Way";
			employee.street2 = null;
			employee.city = "Richmond";
			employee.state = "VA";
			employee.zip = "00123";
			employee.birthDate = "Jul 16, 1963";
			employee.hireDate = "Jan 11, 1998";
			employee.ssn = "532-83-4564";
		} else if (empNumber == 4) {
			employee.name = "Fellows, Elizabeth W.";
			employee.position = "Chief Financial Officer";
			employee.phone = "204-181-2239";
			employee.email = "efellows@acmelabsup.com";
			employee.street = "123 Apple Pie Boulevard";
			employee.street2 = null;
			employee.city = "Roslyn";
			employee.state = "VA";
			employee.zip = "00122";
			employee.birthDate = "Dec 22, 1956";
			employee.hireDate = "Jun 4, 1998";
			employee.ssn = "568-34-7574";
		} else if (empNumber == 5) {
			employee.name = "Miller, Wolfgang";
			employee.position = "Vice President, Sales";
			employee.phone = "203-281-2772";
			employee.email = "wmiller@acmelabsup.com";
			employee.street = "2300 Willian Tell";
			employee.street2 = null;
			employee.city = "Richmond";
			employee.state = "VA";
			employee.zip = "00123";
			employee.birthDate = "Sep 17, 1966";
			employee.hireDate = "Sep 11, 1998";
			employee.ssn = "563-71-1236";
		} else {
			employee.name = "Mott, Albert J.";
			employee.position = "Senior Sales Representative";
			employee.phone = "203-181-0072";
			employee.email = "amott@acmelabsup.com";
			employee.street = "333 Appleseed St.";
			employee.street2 = null;
			employee.city = "Richmond";
			employee.state = "VA";
			employee.zip = "00123";
			employee.birthDate = "Sep 4, 1956";
			employee.hireDate = "Jan 4, 1999";
			employee.ssn = "823-11-7861";
			employee.isActive = false;
		}

		return employee;

	}
	/**
	 * Builds a new EnrollmentRecord with form number 8, a fixed effective date, fund allocations
	 * and two dependents.
	 */
	public static EnrollmentRecord getEnrollment(int empNum) {
		EnrollmentRecord enrollment = new EnrollmentRecord();


		enrollment.formNumber = 8;
		enrollment.effectiveDate = "Jan 4, 2001";
		// Sized to the 19 fund names so that index i pairs with fundNames[i]. Unset entries stay
		// 0. Indexes 4, 7 and 13 receive 50, 25 and 25, which total 100.
		enrollment.fundAllocations = new int[fundNames.length];
		enrollment.fundAllocations[4] = 50;
		enrollment.fundAllocations[7] = 25;
		enrollment.fundAllocations[13] = 25;

		// Two dependents at 50 percent each, again totalling 100. Only the second is non-primary
		// and only it sets relationship, so the first's relationship stays null.
		enrollment.dependents = new Dependent[2];
		enrollment.dependents[0] = new Dependent();
		enrollment.dependents[0].name = "Louis Adams";
		enrollment.dependents[0].birthDate = "Sep 4, 1956";
		enrollment.dependents[0].isPrimary = true;
		enrollment.dependents[0].ssn = "839-22-6876";
		enrollment.dependents[0].percent = 50;

		enrollment.dependents[1] = new Dependent();
		enrollment.dependents[1].name = "Jimmy Adams";
		enrollment.dependents[1].birthDate = "Jul 16, 1991";
		enrollment.dependents[1].isPrimary = false;
		enrollment.dependents[1].relationship = "Son";
		enrollment.dependents[1].ssn = "211-22-7623";
		enrollment.dependents[1].percent = 50;

		return enrollment;
	}
	/**
	 * Fills slots 0 to 5 with getEmployee(1) to getEmployee(6). Number 6 reaches the final branch,
	 * so the last entry is the inactive record.
	 */
	public static EmployeeRecord[] getEmployees() {
		EmployeeRecord[] employees = new EmployeeRecord[6];
		for (int i = 0; i < employees.length; i++) {
			employees[i] = getEmployee(i + 1);
		}
		return employees;
	}
}
