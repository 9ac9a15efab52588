/*
 * Lays out a one-page invoice from absolutely positioned components. The top has a header with
 * logo and address, an invoice number, a title and a double divider. Below come customer and order
 * boxes side by side, an items table with a totals table under its right edge, and a payment box.
 * An office-use box and a footer with a thank-you line sit at the bottom. The constructor passes
 * 540, 710 and 25 to the superclass and then calls buildForm. buildForm calls the create* helpers
 * and places each result with an explicit Rectangle, advancing a running yLoc by hand. Invoice
 * lineItems rows are read by index: quantity, item number, description, then Float unit price and
 * Float total.
 */
package bellator.gui.report.form;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.border.AbstractBorder;

import jpdf.report.border.PrintableTitledBorder;
import jpdf.report.border.RoundedStrokeBorder;
import jpdf.report.form.DoubleDividerPanel;
import jpdf.report.form.FixedFormPanel;
import jpdf.report.form.TablePanel;
import jpdf.report.form.TopLevelFormPanel;
import jpdf.report.form.icon.RadioButtonOffIcon;
import jpdf.report.form.label.FormLabel;
import jpdf.report.form.label.HtmlFormLabel;

import priritec.system.utility.StringUtility;

import bellator.DemoApplication;
import bellator.gui.report.AbstractReportDemo;
import bellator.gui.report.ReportBase;
import bellator.gui.report.data.CustomerAddress;
import bellator.gui.report.data.Invoice;

public class InvoiceForm extends TopLevelFormPanel
	{
	/**
	 * A thin stroke shared by the grid lines of both tables.
	 */
	private final static Stroke gridStroke = new BasicStroke(0.6f);
	private final static Color grayColor = new Color(222,222,222);
	private final static Color navyColor = new Color(0, 0, 128);	// darkBlue
	private final static Color lightCyanColor = new Color(195, 255, 255);
	private final static Font defaultFont = new Font("Sans Serif", Font.PLAIN, 11);
	private final static Font boldFont = defaultFont.deriveFont(Font.BOLD);
	private final static Font titleFont = defaultFont.deriveFont(Font.BOLD, 13.0f);
	private final static Font smallFont = defaultFont.deriveFont(10.0f);
	/**
	 * Plain black box with a 3-unit left inset, used for the office-use label.
	 */
	private final static AbstractBorder boxBorder = BorderFactory.createCompoundBorder(
		BorderFactory.createLineBorder(Color.BLACK), BorderFactory.createEmptyBorder(0,3,0,0));
	/**
	 * Rounded border with the same left inset; createTitledBorder wraps it, so every titled
	 * section has the same frame.
	 */
	private final static AbstractBorder roundedBorder = BorderFactory.createCompoundBorder(
		new RoundedStrokeBorder(20), BorderFactory.createEmptyBorder(0,3,0,0));
		
	/**
	 * Runs once when the class loads and changes FormLabel's default font for any label created
	 * afterwards, not only the labels on this form.
	 */
	static
		{
		FormLabel.setDefaultFont(defaultFont);
		}
		
	/**
	 * The whole layout is built here and the invoice is not stored, so changes made to the invoice
	 * later do not appear on the form.
	 */
	public InvoiceForm(Invoice invoice)
		{
		super(540, 710, 25);
		
		buildForm(invoice);
		}
		
	
	/**
	 * Renders the customer as an HTML table of bold right-aligned captions beside values, inside a
	 * titled rounded border. company is trimmed, so a null company throws NullPointerException.
	 * The other fields are joined by string concatenation, so a null one shows as the text null.
	 */
	private HtmlFormLabel createCustomerLabel(final CustomerAddress customer)
		{
		String company = null, customerName = null, s = null;
		
		company = customer.company.trim();
		
		// Name and company share one cell and are passed through toNonBreakingSpaces together.
		customerName = AbstractReportDemo.toNonBreakingSpaces(customer.fullName() + "&nbsp;&nbsp;&nbsp;" + 
					"<B>Company:&nbsp;</B>" + company);
		s = "<TABLE cellpadding='0' cellspacing='0'><TR><TD align='right'><B>Name:&nbsp;</B></TD><TD valign='top'>" +
					customerName  + "</TD>" +
					"</TR>" +
					"<TR>" +
					"<TD align='right'><B>Address: </B></TD>" +
					"<TD valign='top'>" + customer.addressLine1 + " " + customer.addressLine2 + "&nbsp;&nbsp;&nbsp;</TD>" +
					"</TR>" +
					"<TR>" +
					"<TD align='right'><B>City: </B></TD>" +
					"<TD valign='top'>" +
					customer.city + "&nbsp;&nbsp;&nbsp;" +
					"<B>State: </B>" + customer.state + "&nbsp;&nbsp;&nbsp;" +
					"<B>ZIP:   </B>" + customer.zip +
					"</TD>" +
					"</TR>" +
					"<TR>" +
					"<TD align='right'><B>Phone: </B></TD>" +
					"<TD>" + customer.phone + "</TD>" +
					"</TR>" +
					"</TABLE>";

		return new HtmlFormLabel(s, createTitledBorder("Customer"));
		}
		
	
	/**
	 * Joins the shared title HTML with a 20pt address block and shows the logo as the label's
	 * icon. The HTML uses large point sizes while the label gets a 0.5 scale factor.
	 */
	private HtmlFormLabel createHeaderLabel()
		{
		String s = ReportBase.buildTitleHtml("36pt", false) + "<BR>";
		HtmlFormLabel label = null;
		
		s = s + "<FONT style='FONT-SIZE: 20pt; '>" +
			"100 Sample Street, Springfield, 00000<BR>" +
			"Phone: 555-0100</FONT>";
		
		label = new HtmlFormLabel(s);
		label.setIcon(new ImageIcon(DemoApplication.getResourceUrl("acme/Acme_logo.jpeg")));
		label.setFont(smallFont);
		label.setScaleFactor(0.5f);
		return label;
		}
		
	
	private HtmlFormLabel createOrderInfoLabel(final Invoice invoice)
		{
		// Medium US date style, fixed to Locale.US whatever the default locale is.
		DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US);
		String date = null, s = null;
		
		date = dateFormat.format(invoice.orderDate);
		
		// The Rep and FOB rows are given only a non-breaking space, so they print empty.
		s = "<TABLE cellpadding='0' cellspacing='0'><TR><TD align='right'><B>Date: </B>   </TD><TD>" + date + "</TD></TR>" +
					"<TR><TD align='right'><B>Order No: </B></TD><TD>" + invoice.orderNumber + "</TD></TR>" +
					"<TR><TD align='right'><B>Rep: </B></TD><TD>&nbsp;</TD></TR>" +
					"<TR><TD align='right'><B>FOB: </B></TD><TD>&nbsp;</TD></TR>" +
					"</TABLE>";
		return new HtmlFormLabel(s, createTitledBorder("Order"));
		}
		

	/**
	 * Builds a two-row grid. Row 0 holds four bold centered headings, and row 1 holds a single
	 * HTML label containing an inner table with one row per line item. The item area has a fixed
	 * height of 300 whatever the item count. Unit price and total must be Float objects, or the
	 * casts throw ClassCastException.
	 */
	private TablePanel createItemsTable(final Invoice invoice)
		{
		NumberFormat currencyFormat = AbstractReportDemo.currencyFormat;
		StringBuffer sb = new StringBuffer(512);
		StringBuffer sb2 = new StringBuffer(128);
		TablePanel table = null;
		String colHeadings[] = {"Qty", "Description (Item No.)", "Unit Price", "TOTAL"};
		String desc = null, unitPrice = null, total = null;
		final int initialItemDescriptionWidth = 340;
		final int[] userColWidths = {42, initialItemDescriptionWidth, 72, 72};
		// The inner HTML cells reuse userColWidths so their columns line up with the grid columns.
		final int[] userRowHeights = {18, 300};

		table = new TablePanel(userColWidths, userRowHeights);
		table.setGridLineStroke(gridStroke);
		
		// Add Column Header Info
		for (int i = 0; i < colHeadings.length; i++)
			table.addInCell(new FormLabel(colHeadings[i], boldFont, SwingConstants.CENTER), i, 0);
			
		// Build Item Qty, Desc, Cost Table
		sb.append("<TABLE cellpadding='0' cellspacing='0'>");
		for (int i = 0; i < invoice.lineItems.length; i++)
			{
			// Build Description field
			sb2.setLength(0);
			sb2.append(invoice.lineItems[i][2]);
			StringUtility.replaceAll2(sb2, "\n", "<BR>");
			
			// Example: description "Widget\nLarge" with item number 42 becomes
			// "Widget<BR>Large<TT> (42)</TT>".
			desc = sb2.toString() + "<TT> (" + invoice.lineItems[i][1] + ")</TT>";
			unitPrice = currencyFormat.format(((Float)invoice.lineItems[i][3]).floatValue());
			total = currencyFormat.format(((Float)invoice.lineItems[i][4]).floatValue());

			sb.append(
				"<TR valign='top'>" +
				"<TD align='center' width='" + userColWidths[0] + "'>" + invoice.lineItems[i][0] + "</TD>" +
				"<TD align='left'   width='" + userColWidths[1] + "' style='PADDING-LEFT: 4px; PADDING-BOTTOM: 4px;'>" + desc + "</TD>" +
				"<TD align='right'  width='" + userColWidths[2] + "'>" + unitPrice + "&nbsp;</TD>" +
				"<TD align='right'  width='" + userColWidths[3] + "'>" + total + "&nbsp</TD>" +
				"</TR>");
			}
		sb.append("</TABLE>");
		table.addInRow(new HtmlFormLabel(sb.toString()), 1);
		
		// Stylize Table
		table.setBackgroundColorRow(grayColor, 0);
		// Only the TOTAL cell of the item row is shaded; as with addInCell above, the column index
		// comes before the row index.
		table.setBackgroundColorCell(lightCyanColor, 3, 1);
		return table;
		}
		

	/**
	 * Builds five caption/amount rows. costs[0] sums the line-item totals (column 4), shipping is
	 * fixed at 50.00 and state tax is 5% of the subtotal. Other taxes are zero, and costs[4] adds
	 * the first four values. Example: line totals 100 and 50 give subtotal 150, tax 7.50 and total
	 * 207.50. The sums are kept in float.
	 */
	private TablePanel createTotalsTable(final Invoice invoice)
		{
		NumberFormat currencyFormat = AbstractReportDemo.currencyFormat;
		TablePanel table = null;
		String totalsLabels[] = {"SubTotal: ", 
								 "Shipping & Handling: ", 
								 "State Taxes: ",
								 "Other Taxes: ",
								 "TOTAL: " };
		String s = null;
		float[] costs = new float[5];
		final int[] userColWidths = {130, 72};
		final int[] userRowHeights = {18, 18, 18, 18, 18};

		table = new TablePanel(userColWidths, userRowHeights);
		table.setGridLineStroke(gridStroke);
		
		// Compute Various Values
		for (int i = 0; i < invoice.lineItems.length; i++)
			{
			float f = ((Float)invoice.lineItems[i][4]).floatValue();
			costs[0] += f;
			}
		costs[1] = 50.00f;				// Shipping
		costs[2] = costs[0] * 0.05f;	// State Taxes
		costs[3] = 0.0f;				// Other Taxes
		for (int i = 0; i < 4; i++) costs[4] += costs[i];
		
		// Build Subtotals and Grand Total Table
		for (int i = 0; i < totalsLabels.length; i++)
			{
			table.addInCell(new FormLabel(totalsLabels[i], boldFont, SwingConstants.RIGHT), 0, i);
			// Amounts of zero or less are not printed, so Other Taxes always shows an empty cell.
			// An invoice with no line items would show only shipping 50.00 and total 50.00.
			if (costs[i] > 0.0f)
				{
				s = currencyFormat.format(costs[i]) + " ";
				table.addInCell(new FormLabel(s, SwingConstants.RIGHT), 1, i);
				}
			}
			
		// Stylize Table
		table.setBackgroundColorCol(lightCyanColor, 1);
		table.addGridRange(1, 0, 1, 4);
		return table;
		}
		
	
	/**
	 * Stacks six rows, each 16 high, starting at y=18. The first three are payment methods with
	 * radio-off icons, indented by 20. The last three are bold captions 70 wide at the left edge,
	 * with no field beside them. The last row ends at 18 + 6 × 16 = 114, inside the 125 height
	 * buildForm gives the panel.
	 */
	private FixedFormPanel createPaymentPanel()
		{
		FixedFormPanel panel = new FixedFormPanel(createTitledBorder("Payment Details"));
		Rectangle r = null;
		final int leftMargin = 0;
		int yLoc = 0;
		final int variableItemHeight = 16;
		RadioButtonOffIcon icon = new RadioButtonOffIcon(); 
		
		final int checkBoxX = 20;
		final int checkBoxWidth = 111;
				
		// Add Payment Type CheckBoxes
		yLoc = 18;
		r = new Rectangle(checkBoxX, yLoc, checkBoxWidth, variableItemHeight);
		panel.add(new FormLabel("Paypal", icon), r);
		
		yLoc += variableItemHeight;
		r = new Rectangle(checkBoxX, yLoc, checkBoxWidth, variableItemHeight);
		panel.add(new FormLabel("Check", icon), r);
		
		yLoc += variableItemHeight;
		r = new Rectangle(checkBoxX, yLoc, checkBoxWidth, variableItemHeight);
		panel.add(new FormLabel("Credit Card", icon), r);
		
		yLoc += variableItemHeight;
		r = new Rectangle(leftMargin, yLoc, 70, variableItemHeight);
		panel.add(new FormLabel("Name: ", boldFont, SwingConstants.RIGHT), r);
		
		yLoc += variableItemHeight;
		r = new Rectangle(leftMargin, yLoc, 70, variableItemHeight);
		panel.add(new FormLabel("CC#: ", boldFont, SwingConstants.RIGHT), r);
		
		yLoc += variableItemHeight;
		r = new Rectangle(leftMargin, yLoc, 70, variableItemHeight);
		panel.add(new FormLabel("Expires: ", boldFont, SwingConstants.RIGHT), r);
		
		return panel;
		}
		
	
	/**
	 * Returns a new divider on every call because a Swing component can have only one parent, and
	 * the form places one at the top and one in the footer.
	 */
	private static DoubleDividerPanel createDividerPanel()
		{
		DoubleDividerPanel divider = new DoubleDividerPanel(2f, 4f, 4, 8);

		divider.setFirstLineColor(navyColor);
		divider.setSecondLineColor(Color.BLUE);
		
		return divider;
		}
		
		
	/**
	 * Puts the title in bold 13pt navy on the shared rounded border.
	 */
	private static AbstractBorder createTitledBorder(String title)
		{
		return new PrintableTitledBorder(title, roundedBorder, titleFont, navyColor);
		}
		
	
	/**
	 * Coordinates are form units with the origin at the top left. Top-section rows are placed by
	 * advancing yLoc. The office-use box and footer are anchored to FORM_HEIGHT instead, so they
	 * stay at the bottom whatever the table sizes.
	 */
	private void buildForm(final Invoice invoice)
		{
		DoubleDividerPanel divider = null;
		HtmlFormLabel label = null;
		Rectangle r = null;
		FormLabel line = null;
		TablePanel itemsTable = null;
		TablePanel totalsTable = null;
		final int widthSensitivityLeftColumn = 170;
		final int widthSensitivityRightColumn = widthSensitivityLeftColumn - 10;
		final int yDivider = 10;
		final int xLocRightHeader = FORM_WIDTH - 300;
		final int widthRightHeader = 290;
		final int heightRightHeader = 70;
		int yLoc = 1;
		final int headerHeight = 55;
		final int centerHeight = 85;
		final int rowSeparator = 15;
		
		// Add Main Header Info
		addFullWidth(createHeaderLabel(), yLoc, headerHeight);
		// Resets to 5 because the invoice number overlays the right side of the header rather than
		// following below it.
		yLoc = 5;
		
		// Add Invoice Number
		line = new HtmlFormLabel("<B>Invoice No:&nbsp;<TT><FONT color='red'>12345</FONT></TT></B>", 
			SwingConstants.RIGHT);
		add(line, new Rectangle(xLocRightHeader, yLoc, widthRightHeader, heightRightHeader));

		// Add "INVOICE" Title
		yLoc = 45;
		line = new HtmlFormLabel("<FONT size='+1' style='BACKGROUND-COLOR: #FFFFFF;'>" +
			"<I>&nbsp;INVOICE&nbsp;</I></FONT>");
		add(line, new Rectangle(FORM_WIDTH - 150, yLoc, 280, 50));
		// With the values above, the divider goes at y 55.
		yLoc += yDivider;

		// Add Double Divider
		divider = createDividerPanel();
		add(divider, new Rectangle(0, yLoc, FORM_WIDTH, 15));
		// Moves past the 15-high divider plus 5 more, so the customer row starts at y 75.
		yLoc += yDivider + 10;
		
		// Add Customer Details Section
		label = createCustomerLabel(invoice.customer);
		add(label, new Rectangle(0, yLoc, FORM_WIDTH - widthSensitivityLeftColumn, centerHeight));
		
		// Add Order Details Info
		line = createOrderInfoLabel(invoice);
		// The order box starts 10 right of where the customer box ends and is 10 narrower (160),
		// so it ends exactly at FORM_WIDTH.
		add(line, new Rectangle(FORM_WIDTH - widthSensitivityLeftColumn + 10, yLoc,
			widthSensitivityRightColumn, centerHeight));
		
		// 85 of box height plus 15 of spacing moves the items table to y 175.
		yLoc += centerHeight + rowSeparator;

		
		// Add Items Table
		itemsTable = createItemsTable(invoice);
		r = new Rectangle(6, yLoc, itemsTable.getTotalRequiredWidth() + 1, itemsTable.getTotalRequiredHeight() + 1);
		add(itemsTable, r);
				
		// Add Totals Table
		yLoc = yLoc + (itemsTable.getTotalRequiredHeight() - 1);
		totalsTable = createTotalsTable(invoice);
		// x is chosen so both tables share the same right edge: the items table's right edge minus
		// the totals table's width.
		r = new Rectangle(r.x + r.width - (totalsTable.getTotalRequiredWidth() + 1), yLoc, totalsTable.getTotalRequiredWidth() + 1,
			totalsTable.getTotalRequiredHeight() + 1);
		add(totalsTable, r);
		
		// The payment box starts 15 below the top of the totals table. It sits to the left of the
		// totals table, which hangs off the right edge of the items table.
		yLoc += yDivider + 5;
		
		
		// Add Payment Details Panel
		add(createPaymentPanel(), new Rectangle(0, yLoc, 280, 125));
				
		// Add Office Use Panel
		final int xWidth = 200;
		final int xHeight = 50;
		final int xLoc = FORM_WIDTH - xWidth - 8;
		final int zHeight = 30;
		
		// Anchored to the bottom: the box starts 85 above FORM_HEIGHT and, at 50 high, ends 35
		// above it, with an 8-unit right margin.
		yLoc = FORM_HEIGHT - xHeight - 35;
		add(new FormLabel("Office Use Only", boxBorder, grayColor, smallFont), new Rectangle(xLoc, yLoc, xWidth, xHeight));
				
		// Add Footer with Double Divider
		yLoc = FORM_HEIGHT - zHeight;
		divider = createDividerPanel();
		addFullWidth(divider, yLoc, 15);
		
		// Add "Thank You on Next Line"
		yLoc += yDivider + 2;
		String s = "<FONT color='blue'><B><I>Thank you for your purchase!</I></B></FONT>";
		line = new HtmlFormLabel(s, SwingConstants.CENTER);
		addFullWidth(line, yLoc, 25);
		}
		
		
	}
