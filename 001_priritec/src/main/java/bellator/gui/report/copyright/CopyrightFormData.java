package bellator.gui.report.copyright;

//**********************************************************************************************************************
/**
 * CopyrightFormData holds the sample values that CopyrightFormPanel shows in the US Copyright Form.
 */
public class CopyrightFormData {

    /**
     * title of the work
     */
    public String title = "Cold War. A tale of love gone tragically awry.";
    /**
     * applicantName is the name shown in the address fields
     */
    public String applicantName = "Alex Sample";
    /**
     * street of the mailing address
     */
    public String street = "100 Sample Street";
    /**
     * city of the mailing address
     */
    public String city = "Boston";
    /**
     * state of the mailing address
     */
    public String state = "MA";
    /**
     * zip code of the mailing address
     */
    public String zipCode = "01867";
    /**
     * country of the mailing address
     */
    public String country = "US";
    /**
     * phone value of the contact
     */
    public String phone = "212-555-0100";
    /**
     * fax value of the contact
     */
    public String fax = "";
    /**
     * email value of the contact
     */
    public String email = "alex.sample@mail.example";
    /**
     * year in which the work was created
     */
    public String yearOfCreation = "2007";
    /**
     * date shown next to the nation
     */
    public String creationDate = "March 13, 2008";
    /**
     * nation shown next to the date
     */
    public String nation = "US";
    /**
     * whether the "Text" work type is checked
     */
    public boolean textChecked = true;
    /**
     * whether the "Illustrations" work type is checked
     */
    public boolean illustrationsChecked = true;
    /**
     * whether the "Photographs" work type is checked
     */
    public boolean photographsChecked = false;
    /**
     * whether the "Compilation of terms or data" work type is checked
     */
    public boolean compilationChecked = false;
	/**
	 * registrationNumber shown in the office use table
	 */
	public String registrationNumber = "FIC-2008-38777";
    /**
     * effective date of registration
     */
    public String registrationDate = "Aug 15, 2008";
	/**
	 * date the application was received
	 */
	public String applicationReceivedDate = "Jun 3, 2008";
	/**
	 * date the deposit was received
	 */
	public String depositReceivedDate = "Jun 13, 2008";
	/**
	 * depositAccountNumber of the applicant
	 */
	public String depositAccountNumber = "";
	/**
	 * date the fee was received
	 */
	public String feeReceivedDate = "Jun 3, 2008";
    /**
     * whether the correspondence box is checked
     */
    public boolean correspondenceChecked = false;
    /**
     * examiner shown in the "Examined By" field
     */
    public String examiner = "JQExaminer";
	
}
//**********************************************************************************************************************
