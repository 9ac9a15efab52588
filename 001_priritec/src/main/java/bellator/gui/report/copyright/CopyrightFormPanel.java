package bellator.gui.report.copyright;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jpdf.report.form.FormPanel;
import jpdf.report.form.NamedFormFieldPanel;
import jpdf.report.form.SelectionIconPanel;
import jpdf.report.form.TablePanel;
import jpdf.report.form.VerticalTextPanel;
import jpdf.report.form.label.FormLabel;
import jpdf.report.form.label.HtmlFormLabel;
import jpdf.report.form.painter.ImagePainter;
import jpdf.report.form.text.FormTextArea;
import jpdf.report.form.text.HtmlFormEditorPane;

import priritec.gui.layout.ColLayout;
import priritec.gui.layout.SimpleOverlayLayout;

import bellator.DemoApplication;

//**********************************************************************************************************************
/**
 * CopyrightFormPanel composes the sample US Copyright Form (Short Form TX) from the components
 * of CopyrightFormComponents and the values of a CopyrightFormData.
 */
public class CopyrightFormPanel extends CopyrightFormComponents {
   
    /**
     * Name-label width for the Date and Nation fields, so both values begin at the same x.
     */
    public static final int FIELD_WIDTH = 40;

    //step panel annotated with the html page copyright/Form_step_<page>.html
	private static class FormStepPanel extends AnnotatedStepPanel {
		
		private FormStepPanel(int page) { 
			super("copyright/Form_step_" + page + ".html", page, OFFSET_ALL_BORDER); 
		}
		
	}

    //layout the PDF visual form
    public CopyrightFormPanel(CopyrightFormData data) {
        layoutForm(data);
    }

	//**********************************************************************************************************************
        /*THE METHODS BELOW BUILD THE PARTS OF THE FORM*/
	private FormPanel buildAddressPanel(CopyrightFormData data) {
		
            // Step 8 and its bold caption go on the west, and the three framed address fields fill
            // the center.
            FormPanel outerP = new FormPanel(new BorderLayout(7, 7));
            FormPanel leftP = new FormPanel(new BorderLayout());
            // The negative vertical gap makes neighbouring rows overlap by 2 pixels, so adjacent
            // framed fields touch instead of leaving space between their frames.
            FormPanel addrP = new FormPanel(new GridLayout(3, 1, -2, -2));
            	
            AddressFieldPanel afp;
            
            // With the sample data this gives "Boston, MA  01867", with two spaces before the zip
            // code.
            String cityStateZip = data.city + ", " +  data.state + "  " +  data.zipCode;
            
            leftP.add(new StepPanel(8), BorderLayout.NORTH);
            leftP.add(new HtmlFormEditorPane("<B>Your Copyright<BR>Certificate will<BR>be mailed to<BR>this address: </B>", DEFAULT_FONT), BorderLayout.CENTER);
            
            afp = new AddressFieldPanel("Name", data.applicantName);
            addrP.add(afp);
            
            afp = new AddressFieldPanel("Number/Street/Apt", data.street);
            addrP.add(afp);
            
            afp = new AddressFieldPanel("City/State/Zip", cityStateZip);
            addrP.add(afp);
            
            outerP.add(leftP, BorderLayout.WEST);
            outerP.add(addrP, BorderLayout.CENTER);
            
            return outerP;  
	}
	//**********************************************************************************************************************
	private TablePanel buildMainTable(CopyrightFormData data) {
		FormPanel p0, p1;
		FormPanel address;
		
		CopyrightFormComponents.FieldValueLabel tmpLab;
		SelectionIconPanel workL;
		String signatureUrl = "copyright/signature.jpg";

		SelectionIconPanel sp;
		FieldValueLabel val;

		Insets inset = new	Insets(2, 4, 2, 0);
		Insets inset2 = new	Insets(4, 4, 2, 0);
		Insets inset3 =	new Insets(2, 0, 0, 0);
        
        //main-level table
		int[] xs = new int[] {170, 0};
		// Seven rows, one per numbered step, with heights in pixels from the top; column 0 is the
		// 170-pixel step column.
		int[] ys = new int[] {65, 80, 30, 45, 55, 60, 70};
		
		int i;
		TablePanel tp = buildTablePanel(xs, ys, FORM_WIDTH);
		// Shaded vertical divider between the step column and the value column, and thick black
		// horizontal rules between the rows.
		tp.addGridRangeVertical(1, 0, 1, ys.length - 1, SHADED_COLOR, LINE_STROKE);
		tp.addGridRangeHorizontal(0, 0, xs.length - 1, ys.length, Color.BLACK, LINE_STROKE_2);
		
		// Rows 0 to numTabs-1 get plain steps 1 to 6; the last row is filled separately below so
		// it can carry the OPTIONAL strip.
		int numTabs = ys.length - 1;
		for (i = 0; i < numTabs; ++i)
        	tp.addInCell(new FormStepPanel(i + 1), 0, i);
		
		//the last step is marked as optional
		VerticalTextPanel vtPanel = new VerticalTextPanel("OPTIONAL", LARGE_INSTRUCTIONS_FONT, Color.WHITE, 
			false, OFFSET_ALL_BORDER, SHADED_COLOR);
		// Step 7 in the last row; the vertical strip goes to the EAST of the step panel's
		// BorderLayout, beside its annotation in CENTER.
		p0 = new FormStepPanel(numTabs + 1);
		p0.add(vtPanel, BorderLayout.EAST);
		tp.addInCell(p0, 0, numTabs);
		
		tmpLab = new CopyrightFormComponents.FieldValueLabel(data.title);
		tp.addInCell(tmpLab, 1, 0, inset);
		
		// Row 1 puts the four address lines above the phone, fax and email fields, since
		// buildContactPanel places its first argument to the north.
		address = buildAddressValuesPanel(data);
		address = buildContactPanel(address,
                data.phone,
                data.fax,
                data.email
		);
		tp.addInCell(address, 1, 1, inset);
		
		val = new CopyrightFormComponents.FieldValueLabel(data.yearOfCreation);
		tp.addInCell(val, 1, 2, inset);
		
		address = buildDateNationPanel(data);
		tp.addInCell(address, 1, 3, inset3);
                
                workL = buildWorkTypePanel(data);
		tp.addInCell(workL, 1, 4, inset2);

		p0 = buildCertificationPanel();
		tp.addInCell(p0, 1, 5, inset);
		// The signature is a background painter, not a child: it is placed 15 pixels right of and
		// 30 below the top-left of the certification cell and drawn at half scale, so it follows
		// that cell if row heights change.
		Rectangle bounds = tp.getBoundsCell(1, 5);
		URL signatureURL = DemoApplication.getResourceUrl(signatureUrl);
		ImageIcon imageIcon = new ImageIcon(signatureURL);
		ImagePainter imagePainter = new ImagePainter(imageIcon, bounds.x + 15, bounds.y + 30);
		imagePainter.setScaleFactor(0.5f);
		tp.addBackgroundPainter(imagePainter);
		
		// Row 6 always shows this box as checked and its contact fields as empty, whatever the
		// data holds.
		sp = new SelectionIconPanel("Check here if same as #2 above.", 
				ON_CHECKBOX_ICON, DEFAULT_FONT);     
		p1 = buildContactPanel(sp,
                EMPTY_STRING,
                EMPTY_STRING,
                EMPTY_STRING
                );
		tp.addInCell(p1, 1, 6, inset2);
        
		return tp;
	}
	//**********************************************************************************************************************
	private FormPanel buildAddressValuesPanel(CopyrightFormData data) {
        	FieldValueLabel val;
        	// One column with the name, street, city line and country in that order; the city line
        	// has the same format as in buildAddressPanel.
        	FormPanel cP = new FormPanel(new ColLayout(1));
        	String cityStatePhone = data.city + ", " + data.state + "  " + data.zipCode;
                
        	val = new FieldValueLabel(data.applicantName);
        	cP.add(val);
                
        	val = new FieldValueLabel(data.street);
        	cP.add(val);
                
        	val = new FieldValueLabel(cityStatePhone);
        	cP.add(val);
        
        	val = new FieldValueLabel(data.country);
        	cP.add(val);	
        	
        	return cP;
	}
	//**********************************************************************************************************************	
	private SelectionIconPanel buildWorkTypePanel(CopyrightFormData data) {
	    String[] workTypeNames;
	    SelectionIconPanel spWorkType;
	    // Names and flags are parallel arrays: the name at index i is checked when
	    // workTypePostives[i] is true, so both must keep the same length and order.
	    workTypeNames = new	String[] {"Text (includes fiction, nonfiction, poetry, computer programs, etc.)", "Illustrations",
	                "Photographs", "Compilation of terms or data"};
	    boolean[] workTypePostives = new boolean[] {data.textChecked, data.illustrationsChecked, data.photographsChecked, data.compilationChecked};
	    spWorkType = new SelectionIconPanel(workTypeNames, workTypePostives, ON_CHECKBOX_ICON, OFF_CHECKBOX_ICON, DEFAULT_FONT);
	    
	    return spWorkType;
	}
	//**********************************************************************************************************************
	private FormPanel buildDepositAccountPanel() {
        FormPanel accountPanel, accountPanel2, accountPanel3;
        //bottom panel - account
        NamedFormFieldPanel fP;
		accountPanel = new FormPanel(new BorderLayout(7, 7));
        accountPanel2 = new FormPanel(new BorderLayout(7, 7));
        // The header goes to the north and two fields to the center; both fields get EMPTY_STRING
        // values, so they print blank.
        accountPanel3 =	new FormPanel(new ColLayout(1, 2));
      
		accountPanel2.add(new StepPanel(9), BorderLayout.WEST);
		accountPanel2.add(new HtmlFormEditorPane("<B>Complete this space only if you currently hold a Deposit Account in the Copyright Office.</B>", DEFAULT_FONT), BorderLayout.CENTER);
        fP = new FieldPanel("Deposit Account#: ");
        accountPanel3.add(fP);
        fP = new FieldPanel("Name: ");
        accountPanel3.add(fP);
        accountPanel.add(accountPanel2, BorderLayout.NORTH);
        accountPanel.add(accountPanel3,	BorderLayout.CENTER);
        
        return accountPanel;
    }	
	//**********************************************************************************************************************		
	private TablePanel buildRegistrationTable(CopyrightFormData data) {
		//right panel
		TablePanel rightP;

		// Two 95-pixel columns and five rows; the vertical divider is drawn only in row 3, the one
		// row split into two cells, while the other rows are added with addInRow.
		int[] xs = new int[] {95, 95},
			ys = new int[] {30, 30, 25, 25, 25};				
		int rows = ys.length,
			cols = xs.length;
		
		rightP = new TablePanel(xs, ys);
		rightP.setGridLineStroke(LINE_STROKE_2);
		rightP.addGridRangeVertical(1, 3, 1, 3);
		rightP.addGridRangeHorizontal(0, 0, cols - 1, rows - 1);
		rightP.addInRow(new RegNumberFieldPanel("REGISTRATION NUMBER", data.registrationNumber), 0);
      	rightP.addInRow(new RegNumberFieldPanel("Effective Date of Registration", data.registrationDate), 1);
      	rightP.addInRow(new CopyrightFormComponents.OfficeFieldPanel("Application Received", data.applicationReceivedDate), 2);
      	rightP.addInRow(new CopyrightFormComponents.OfficeFieldPanel("Fee Received", data.feeReceivedDate), 4);
                
        //deposit row - split into two cells
		CopyrightFormComponents.OfficeFieldPanel t = new CopyrightFormComponents.OfficeFieldPanel("Deposit Received", data.depositReceivedDate);
		// Left half of row 3: the deposit date with a "One" label added; the right half below is a
		// blank field with "Two".
		t.add(new CopyrightFormComponents.OfficeFieldNameLabel("One  "), BorderLayout.WEST);
		rightP.addInCell(t, 0, 3);
		
		t = new OfficeFieldPanel(" ", " ");
		// The cast relies on OfficeFieldPanel's value component being a JLabel, otherwise it
		// throws ClassCastException.
		JLabel val = (JLabel) t.getFieldValueComponent();
		val.setVerticalAlignment(SwingConstants.CENTER);
		t.add(new OfficeFieldNameLabel(" Two  "), BorderLayout.WEST);
		rightP.addInCell(t, 1, 3);

		return rightP;
	}
	
	//**********************************************************************************************************************	


    private TablePanel buildCorrespondenceTable(CopyrightFormData data) {
			// One 77-pixel column and two 25-pixel rows, separated by a thick horizontal rule.
			int[] xs = new int[] {77},
				ys = new int[] {25, 25};

			int rows = ys.length,
				cols = xs.length;
				
			TablePanel panel = new TablePanel(xs, ys);
			panel.setGridLineStroke(LINE_STROKE_2);
			panel.addGridRangeHorizontal(0, 1, cols - 1, rows - 1);

			// Icon-only label: the ON icon when correspondenceChecked is set, the OFF icon
			// otherwise.
			FormLabel correspondence = new FormLabel(data.correspondenceChecked ? ON_CHECKBOX_ICON : OFF_CHECKBOX_ICON);
			correspondence.setBorder(OFFSET_ALL_BORDER);
			
			panel.addInRow(new OfficeComponentFieldPanel("Correspondence", correspondence), 0);

			panel.addInRow(new OfficeFieldPanel("Examined By", data.examiner), 1);

			return panel;
		}

    //**********************************************************************************************************************		
	private FormPanel buildContactPanel(FormPanel topP, String phone, String fax, String email) {
		// The 2x2 grid fills row by row: phone and fax on the first row, email on the second, with
		// the fourth cell left empty.
		FormPanel botP = new FormPanel(new GridLayout(2, 2));
        FormPanel contactP = new FormPanel(new BorderLayout());
        String pv = phone;
        
		// Phone and Email get a fixed 40-pixel name width; Fax uses the constructor without a
		// width and keeps its natural name width.
		int width = 40;

        String fv = fax;
        String ev = email;
        FieldPanel phoneL = new FieldPanel("Phone: ", pv, width);
		botP.add(phoneL);
		FieldPanel faxL = new FieldPanel("Fax: ", fv);
		botP.add(faxL);
		FieldPanel emailL = new FieldPanel("Email: ", ev, width);
		botP.add(emailL);
		contactP.add(botP, BorderLayout.SOUTH);
       
        // topP is optional; when it is null, only the contact grid at the south is shown.
        if (topP != null) {
        	contactP.add(topP, BorderLayout.NORTH);
        }
        
		return contactP;
	}
	//**********************************************************************************************************************	
	private FormPanel buildDateNationPanel(CopyrightFormData data){
	    FormPanel dateNationPanel = new FormPanel(new ColLayout(1));
    	FieldPanel val;

		val = new FieldPanel("Date: ", data.creationDate, FIELD_WIDTH);
		dateNationPanel.add(val);

		val = new FieldPanel("Nation: ", data.nation, FIELD_WIDTH);
		dateNationPanel.add(val);
	    
		return dateNationPanel;
	}
	//**********************************************************************************************************************	
    private FormPanel buildCertificationPanel() {
        FormPanel certificationPanel;
        HtmlFormLabel certL;
        String[] nSels = new String[] {"Author", "Authorized Agent"};
        // Author is always checked and Authorized Agent never, independent of the data.
        boolean[] bSels = new boolean[] {true, false};
        SelectionIconPanel selP;
        
        certificationPanel = new FormPanel(new SimpleOverlayLayout());
		certL = new HtmlFormLabel("<I>I certify that the statements made by me in this application are correct to the best of my knowledge.*</I> Check one:", DEFAULT_FONT);
		selP = new SelectionIconPanel(nSels, bSels, ON_CHECKBOX_ICON, OFF_CHECKBOX_ICON, DEFAULT_FONT, 5);
        // The 20-pixel top and 120-pixel left padding offset the checkboxes inside their own
        // bounds, which lets them share the panel with the certification sentence.
        selP.setBorder(BorderFactory.createEmptyBorder(20, 120, 0, 0));
		certificationPanel.add(certL);
        certificationPanel.add(selP);
		return certificationPanel;

    }	
	//**********************************************************************************************************************
        
	private void layoutForm(CopyrightFormData data) {
		FormPanel authP;
		HtmlFormLabel htmlL;
		
		int	x, y, addX;
		
        TablePanel tp, rightP;
        
        // All placement below uses absolute rectangles in form coordinates; y is a cursor that is
        // reset for each section, so moving one section means changing the numbers that follow it.
        FormTextArea atComments = new FormTextArea(
                    "This Sample Form demonstrates the form composition capabilities of the JPDF.  Actual copyright forms can be obtained from the Copyright Office website at www.copyright.gov.", LARGE_INSTRUCTIONS_FONT, null, SHADED_COLOR);
		this.add(atComments, new Rectangle(0, 0, 250, 240));

		
		// Small logo painted 190 pixels in from the right edge, at the top.
		this.addBackgroundPainter(new CopyrightFormComponents.LogoPainter(false, FORM_WIDTH - 190, 0));
		
		// The three header lines share a 155-wide strip at the right edge, starting at FORM_WIDTH
		// - 155; y starts at -4 and grows by 15 and then 13, giving tops at -4, 11 and 24.
		x = 155;
		y = -4;
		
		htmlL = new HtmlFormLabel("<H3 style='MARGIN-TOP: 0px; MARGIN-BOTTOM: 0px; '>Short Form TX</H3>", FIELD_NAME_FONT);
		add(htmlL, new Rectangle(FORM_WIDTH - x, y, x, 40));
		y += 15;
		
		htmlL = new HtmlFormLabel("<B>For a Nondramatic Literary Work</B>", FIELD_NAME_FONT);
		add(htmlL, new	Rectangle(FORM_WIDTH - x, y, x, 40));
		y += 13;

		htmlL = new	HtmlFormLabel("UNITED STATES COPYRIGHT OFFICE", FINE_PRINT_FONT);
		add(htmlL, new	Rectangle(FORM_WIDTH - x, y, x, 40));

		y = 95;
		// Thick shaded rule at y 95 that stops 200 pixels short of the right edge.
		addBackgroundDrawLine(SHADED_COLOR, LINE_STROKE_4, 0, y, FORM_WIDTH -	200, y);

		y = 35;

		rightP = buildRegistrationTable(data);
		// One pixel is added to each required size, and the table is placed flush with the right
		// edge at addX = FORM_WIDTH - rightW.
		int rightH = rightP.getTotalRequiredHeight() + 1;
		int rightW = rightP.getTotalRequiredWidth() + 1;
		addX = 	FORM_WIDTH - rightW;
		add(rightP, new	Rectangle(addX, y, rightW, rightH));
        
        /*CORRESPONDENCE TABLE BEGINS*/
		y = 95;
        TablePanel dump = buildCorrespondenceTable(data);
		int dumpH = dump.getTotalRequiredHeight() + 1;
		int dumpW = dump.getTotalRequiredWidth() + 1;
		// Placed 10 pixels to the left of the registration table, so it must come after addX is
		// known.
		add(dump, new Rectangle(addX - dumpW - 10, y, dumpW, dumpH));
        /*CORRESPONDENCE TABLE ENDS*/
		
		y = 180;
		FormLabel dash = new FormLabel("OFFICE USE ONLY.  DO NOT WRITE ABOVE THIS LINE.", LARGE_INSTRUCTIONS_FONT, SwingConstants.CENTER);
		// The centered banner is widened by 30 pixels and placed at y 180.
		dash.addToPreferredWidth(30);
		addAlignedComponent(dash, y, 0);
				
		y += 15;			
		// The main table starts 15 pixels below the banner, at y 195; its required height decides
		// where the bottom section goes.
		tp = buildMainTable(data);
		int pageH, PageW;
		
		pageH = tp.getTotalRequiredHeight();
		PageW = tp.getTotalRequiredWidth();
		add(tp, new Rectangle(0, y, PageW + 1, pageH + 1));

        // The bottom section starts 12 pixels below the table: the address panel is 340 wide at x
        // 0, and the deposit-account panel runs from x 350 to the right edge, leaving a 10-pixel
        // gap between them.
        y += (pageH + 12);
        x = 0;
        int width = 340;
        int height = 85;		
        final Rectangle addressBounds = new Rectangle(x, y, width, height);
        
        
        authP = buildAddressPanel(data);
		add(authP, addressBounds);
		x = 350;
		width = FORM_WIDTH - x;
		
		
		height = 85;
		final Rectangle depositAccountBoundsRct = new Rectangle(x, y, width, height);
		
		add(buildDepositAccountPanel(), depositAccountBoundsRct);
		
		// The rule is drawn 5 pixels below the 85-pixel bottom panels, and the fine print starts 3
		// pixels below it, in a full-width area 55 pixels high.
		y += (height + 5);
				
		addBackgroundDrawLine(SHADED_COLOR, LINE_STROKE_4, 0, y, FORM_WIDTH, y);
		y += 3;

		String lineDisclaimer = "*17 USC \u00a7 506(e): Any person who knowingly makes a false representation of a material fact in the application for copyright registration provided for by section 409, or in any written statement filed in connection with the application, shall be fined not more than $2,500. ";
		add(new FormTextArea(lineDisclaimer + "\n\nForm TX-Short Rev: 07/2006  Print: 07/2006\u201430,000  Printed on recycled paper",
				FINE_PRINT_FONT), new Rectangle(0, y, FORM_WIDTH, 55));
	}				
	
	
}
//**********************************************************************************************************************
