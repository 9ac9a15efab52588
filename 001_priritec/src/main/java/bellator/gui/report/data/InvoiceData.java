package bellator.gui.report.data;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * For demo purposes: the customers, catalog, invoices, new product sales and
 * sales representative results of Acme Lab Supplies.  Every amount is
 * computed from quantities and unit prices in cents, so line amounts, totals
 * and rates agree.  An Invoice is one record of this data.
 */
public class InvoiceData {

	// id, first, middle, last, company, email, phone, address 1, address 2, city, state, zip, customer since (yyyymm)
	private static final String[][] CUSTOMERS = {
		{"C-1001", "Alice", "M.", "Brennan", "Brennan Analytical", "abrennan@brennanlab.example", "617-555-0101", "14 Harbor Street", "", "Boston", "MA", "02110", "200311"},
		{"C-1002", "Carlos", "J.", "Duarte", "Northfield Clinic", "cduarte@northfield.example", "413-555-0177", "220 Elm Avenue", "Suite 4", "Northampton", "MA", "01060", "200402"},
		{"C-1003", "Grace", "L.", "Okafor", "Okafor Biotech", "gokafor@okaforbio.example", "508-555-0123", "9 Technology Drive", "", "Worcester", "MA", "01605", "200409"},
		{"C-1004", "Henry", "T.", "Lindqvist", "Cape Marine Institute", "hlindqvist@capemarine.example", "508-555-0145", "77 Shore Road", "", "Falmouth", "MA", "02540", "200501"},
		{"C-1005", "Irene", "K.", "Matsuda", "Pioneer Valley College", "imatsuda@pvc.example", "413-555-0190", "1 College Green", "Science Hall", "Amherst", "MA", "01002", "200503"},
		{"C-1006", "James", "R.", "Novak", "Novak Water Testing", "jnovak@novakwater.example", "978-555-0112", "305 Mill Street", "", "Lowell", "MA", "01852", "200507"},
		{"C-1007", "Karen", "S.", "Osei", "Beacon Hill Pharmacy", "kosei@beaconrx.example", "617-555-0168", "41 Charles Street", "", "Boston", "MA", "02114", "200512"},
		{"C-1008", "Luis", "A.", "Pereira", "Pereira Food Labs", "lpereira@pfl.example", "508-555-0133", "18 Union Street", "Unit 2", "New Bedford", "MA", "02740", "200604"},
		{"C-1009", "Maria", "E.", "Quinlan", "Berkshire Health", "mquinlan@berkshirehealth.example", "413-555-0156", "725 North Street", "", "Pittsfield", "MA", "01201", "200606"},
		{"C-1010", "Nathan", "P.", "Rossi", "Merrimack Polymers", "nrossi@merrimackpoly.example", "978-555-0181", "60 Canal Street", "", "Lawrence", "MA", "01840", "200609"},
		{"C-1011", "Olivia", "D.", "Sandoval", "Charles River Academy", "osandoval@cra.example", "617-555-0129", "500 Commonwealth Ave", "", "Newton", "MA", "02459", "200701"},
		{"C-1012", "Peter", "W.", "Takahashi", "Quinsig Environmental", "ptakahashi@quinsig.example", "508-555-0164", "12 Lake Avenue", "", "Shrewsbury", "MA", "01545", "200703"},
		{"C-1013", "Rachel", "N.", "Underwood", "Salem Forensics", "runderwood@salemforensics.example", "978-555-0138", "3 Essex Street", "Floor 2", "Salem", "MA", "01970", "200705"},
		{"C-1014", "Samuel", "G.", "Varga", "Varga Dental Group", "svarga@vargadental.example", "781-555-0172", "88 Main Street", "", "Waltham", "MA", "02451", "200710"},
		{"C-1015", "Teresa", "F.", "Whitman", "Plymouth Hospital", "twhitman@plymouthhosp.example", "508-555-0119", "275 Sandwich Street", "", "Plymouth", "MA", "02360", "200802"},
		{"C-1016", "Victor", "H.", "Xu", "Xu Materials Research", "vxu@xumaterials.example", "781-555-0150", "40 Middlesex Turnpike", "", "Burlington", "MA", "01803", "200806"},
		{"C-1017", "Wendy", "C.", "Young", "Framingham State Lab", "wyoung@fsl.example", "508-555-0196", "100 State Street", "", "Framingham", "MA", "01701", "200903"},
	};

	// item number, description, unit price in cents
	private static final Object[][] CATALOG = {
		{"BK-250", "Borosilicate beaker, 250 ml (case of 12)", new Integer(3895)},
		{"PT-1000", "Pipette tips, 1000 \u00b5l, sterile (rack of 96)", new Integer(1250)},
		{"GL-NM", "Nitrile gloves, medium (box of 100)", new Integer(1475)},
		{"CF-15", "Centrifuge tubes, 15 ml (bag of 500)", new Integer(8900)},
		{"PH-7", "pH buffer solution 7.00, 500 ml", new Integer(1820)},
		{"MS-4", "Magnetic stirrer with hot plate", new Integer(32950)},
		{"SL-75", "Microscope slides, 75 x 25 mm (gross)", new Integer(2160)},
		{"FH-FL", "Fume hood filter, activated carbon", new Integer(14500)},
	};

	// order number, customer index, order date (yyyymmdd), then pairs of quantity and catalog index
	private static final Object[][] INVOICES = {
		{"AC-123-4401", new Integer(0), "20090504", new int[] {2, 0, 5, 1, 10, 2}},
		{"AC-123-4412", new Integer(3), "20090511", new int[] {1, 5, 3, 4}},
		{"AC-123-4425", new Integer(8), "20090518", new int[] {4, 3, 6, 6, 2, 7}},
		{"AC-123-4437", new Integer(12), "20090527", new int[] {12, 2, 3, 0}},
		{"AC-123-9999", new Integer(6), "20090612", new int[] {3, 1, 1, 5, 8, 2, 2, 4}},
	};

	// product number, description (HTML), unit price in cents, units sold, days available
	private static final Object[][] NEW_PRODUCTS = {
		{"NP-101", "<HTML><B>Digital thermometer</B>, -50 to 300 &deg;C</HTML>", new Integer(4995), new Integer(212), new Integer(190)},
		{"NP-102", "<HTML><B>Cryogenic vial rack</B>, 81 places</HTML>", new Integer(2450), new Integer(35), new Integer(160)},
		{"NP-103", "<HTML><B>Bench top pH meter</B> with probe</HTML>", new Integer(38900), new Integer(41), new Integer(120)},
		{"NP-104", "<HTML><B>Safety goggles</B>, anti-fog (pack of 10)</HTML>", new Integer(3600), new Integer(18), new Integer(95)},
		{"NP-105", "<HTML><B>Micro-centrifuge</B>, 12 places</HTML>", new Integer(124900), new Integer(9), new Integer(60)},
		{"NP-106", "<HTML><B>Wash bottle</B>, 500 ml (pack of 6)</HTML>", new Integer(1895), new Integer(14), new Integer(45)},
		{"NP-107", "<HTML><B>Vortex mixer</B>, variable speed</HTML>", new Integer(21500), new Integer(6), new Integer(21)},
	};

	// sales representative, then monthly sales in whole dollars for January to December 2008
	private static final Object[][] SALES_2008 = {
		{"Miller, Wolfgang", new int[] {48200, 51750, 55300, 50100, 49800, 53600, 47400, 45900, 56200, 58800, 61300, 66500}},
		{"Mott, Albert J.", new int[] {39600, 41200, 43900, 42500, 40800, 44700, 38900, 37300, 45100, 47600, 49900, 53200}},
		{"Reyes, Sandra K.", new int[] {35100, 36800, 40200, 38700, 37900, 41300, 36200, 35400, 42800, 44100, 46700, 50900}},
		{"Tanaka, Ellen", new int[] {30400, 32900, 34600, 33800, 32100, 35900, 31500, 30200, 36400, 38300, 40600, 43800}},
	};

	private static final String[] MONTH_NAMES = {
		"January", "February", "March", "April", "May", "June",
		"July", "August", "September", "October", "November", "December"
	};

	private static final int COMMISSION_PERCENT = 6;

	private InvoiceData() {
	}

	/**
	 * Returns the column names of the new product sales.
	 */
	public static String[] getColumnNames() {
		return new String[] {
			"Product No.", "Description", "Unit Price", "Units Sold",
			"Total Sales", "Days Available", "Sales per Day"
		};
	}

	/**
	 * Returns the addresses of the first customers that were customers in the
	 * given month.
	 *
	 * @param count the most addresses to return
	 * @param month the month, 1 to 12
	 * @param year the year
	 * @return the addresses, at most count
	 */
	public static CustomerAddress[] getCustomerAddresses(int count, int month, int year) {
		List<CustomerAddress> result = new ArrayList<CustomerAddress>();
		int period = year * 100 + month;
		for (int i = 0; i < CUSTOMERS.length && result.size() < count; i++) {
			if (Integer.parseInt(CUSTOMERS[i][12]) <= period)
				result.add(createCustomer(i));
		}
		return result.toArray(new CustomerAddress[result.size()]);
	}

	/**
	 * Returns the invoice of the given order number.
	 *
	 * @param orderNumber the order number
	 * @return the invoice
	 * @throws IllegalArgumentException if no invoice has that number
	 */
	public static Invoice getInvoice(String orderNumber) {
		for (int i = 0; i < INVOICES.length; i++) {
			if (INVOICES[i][0].equals(orderNumber))
				return createInvoice(i);
		}
		throw new IllegalArgumentException("Unknown order number: " + orderNumber);
	}

	/**
	 * Returns the column names of the invoice line items.
	 */
	public static String[] getInvoiceColumnNames() {
		return new String[] { "Qty", "Item No.", "Description", "Unit Price", "Amount" };
	}

	/**
	 * Returns the invoices of the orders placed in the given month.
	 *
	 * @param month the month, 1 to 12
	 * @param year the year
	 * @return the invoices, in order date order
	 */
	public static Invoice[] getInvoices(int month, int year) {
		List<Invoice> result = new ArrayList<Invoice>();
		String prefix = Integer.toString(year * 100 + month);
		for (int i = 0; i < INVOICES.length; i++) {
			if (((String) INVOICES[i][2]).startsWith(prefix))
				result.add(createInvoice(i));
		}
		return result.toArray(new Invoice[result.size()]);
	}

	/**
	 * Returns the sales of each representative in each month of the quarter:
	 * name, month, sales (Integer, whole dollars) and commission (Float).
	 *
	 * @param year the year (2008)
	 * @param quarter the quarter, 1 to 4
	 * @return the rows, grouped by representative
	 * @throws IllegalArgumentException if there is no data for the quarter
	 */
	public static Object[][] getQuarterlySales(int year, int quarter) {
		if (year != 2008 || quarter < 1 || quarter > 4)
			throw new IllegalArgumentException("No sales for quarter " + quarter + " of " + year);

		Object[][] rows = new Object[SALES_2008.length * 3][];
		int row = 0;
		for (int rep = 0; rep < SALES_2008.length; rep++) {
			int[] monthly = (int[]) SALES_2008[rep][1];
			for (int m = (quarter - 1) * 3; m < quarter * 3; m++) {
				long commissionCents = Math.round(monthly[m] * (double) COMMISSION_PERCENT);
				rows[row++] = new Object[] {
					SALES_2008[rep][0], MONTH_NAMES[m],
					new Integer(monthly[m]), new Float(commissionCents / 100f)
				};
			}
		}
		return rows;
	}

	/**
	 * Returns the new product sales: product number, description, unit price,
	 * units sold, total sales (price times units), days available and sales
	 * per day (total divided by days, to the cent).
	 */
	public static Object[][] getRowData() {
		Object[][] rows = new Object[NEW_PRODUCTS.length][];
		for (int i = 0; i < NEW_PRODUCTS.length; i++) {
			int price = ((Integer) NEW_PRODUCTS[i][2]).intValue();
			int units = ((Integer) NEW_PRODUCTS[i][3]).intValue();
			int days = ((Integer) NEW_PRODUCTS[i][4]).intValue();
			long total = (long) price * units;
			rows[i] = new Object[] {
				NEW_PRODUCTS[i][0], NEW_PRODUCTS[i][1],
				new Float(price / 100f), new Integer(units), new Float(total / 100f),
				new Integer(days), new Float(Math.round((double) total / days) / 100f)
			};
		}
		return rows;
	}

	/**
	 * Returns the column names of the quarterly sales.
	 */
	public static String[] getSalesColumnNames() {
		return new String[] { "Sales Representative", "Month", "Sales", "Commission" };
	}

	private static CustomerAddress createCustomer(int index) {
		String[] data = CUSTOMERS[index];
		CustomerAddress customer = new CustomerAddress(data[0]);
		customer.firstName = data[1];
		customer.middleName = data[2];
		customer.lastName = data[3];
		customer.company = data[4];
		customer.email = data[5];
		customer.phone = data[6];
		customer.addressLine1 = data[7];
		customer.addressLine2 = data[8];
		customer.city = data[9];
		customer.state = data[10];
		customer.zip = data[11];
		return customer;
	}

	private static Invoice createInvoice(int index) {
		Object[] data = INVOICES[index];
		String date = (String) data[2];
		int[] items = (int[]) data[3];
		Object[][] lineItems = new Object[items.length / 2][];

		for (int i = 0; i < lineItems.length; i++) {
			int quantity = items[2 * i];
			Object[] product = CATALOG[items[2 * i + 1]];
			int price = ((Integer) product[2]).intValue();
			lineItems[i] = new Object[] {
				new Integer(quantity), product[0], product[1],
				new Float(price / 100f), new Float(quantity * price / 100f)
			};
		}

		Date orderDate = new GregorianCalendar(Integer.parseInt(date.substring(0, 4)),
			Integer.parseInt(date.substring(4, 6)) - 1 + Calendar.JANUARY,
			Integer.parseInt(date.substring(6, 8))).getTime();
		return new Invoice((String) data[0], createCustomer(((Integer) data[1]).intValue()),
			orderDate, lineItems);
	}
}
