/*
 * Builds a fixed-layout facilities and maintenance work order as absolutely positioned panels. The
 * constructor calls buildForm, which loads shipment details for the given number, places the
 * header and number box, and then stacks the sections from top to bottom. A running y value holds
 * the top of the next section, so sections must be added in order. createDescriptionPanel and
 * createTradePanel supply two of those sections, and the shading and the bottom label are added
 * last because they depend on y values from the sections above them.
 */
package bellator.gui.report.form;

import java.awt.BorderLayout;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jpdf.report.form.FormGridLayout;
import jpdf.report.form.FormPanel;
import jpdf.report.form.RowPanel;
import jpdf.report.form.label.FormLabel;

import bellator.DemoApplication;
import bellator.gui.report.data.ShipmentDetails;
import bellator.gui.report.data.PickupRequestLoader;

/**
 * Creates the facilities/maintenance work order form.
 */
public class WorkOrderFormPanel extends StandardFormPanel {

  /**
   * Creates a work order form for the given work order number.
   * 
   * @param workOrderNumber work order number of work order.
   */
  public WorkOrderFormPanel(final String workOrderNumber) {
    // The whole layout is built once here, and the given number is used both as the displayed
    // number and as the key for loading request data.
    this.buildForm(workOrderNumber);
  }

  /**
   * Creates a panel which contains the description of the work to be done.
   * 
   * @return FormPanel
   */
  private FormPanel createDescriptionPanel() {
    StandardFormPanel.TextAreaFieldPanel panel;
    JComponent c;
    final String descText;

    // The description is fixed text and is not taken from the loaded report.
    descText = "We would like to have a Staging Area next to the Loading "
      + "Dock in Warehouse C (see diagram).  An area of approximately 10' "
      + "x 15' would be sufficient for this purpose.  The space we have in "
      + "mind is currently occupied by excess, high-density storage shelving."
      + "  This needs to be removed.";

    panel = new StandardFormPanel.TextAreaFieldPanel("12. Complete Description of the Required Work", descText);
    c = panel.getFieldValueComponent();
    final JLabel label = new JLabel(new ImageIcon(DemoApplication.getResourceUrl("acme/WorkOrder.png")));
    label.setVerticalAlignment(SwingConstants.TOP);

    // The diagram goes in the EAST region of the value component, to the right of the description
    // text, and is top-aligned by the previous line.
    c.add(label, BorderLayout.EAST);

    return panel;
  }

  /**
   * Creates a panel containing square-boxed trade options.
   * 
   * @return FormPanel
   */
  private FormPanel createTradePanel() {
    final String fields[];
    StandardFormPanel.FieldPanel p;
    FormPanel form;

    // Two entries use HTML with a line break, so they render as two centred lines. The trailing
    // empty string adds a blank last cell, for 13 entries in all.
    final String[] TRADE_FIELDS = {"Paint", "Lock", "Electric", "Plumbing",
        "<HTML><CENTER>Support<BR>Team</CENTER></HTML>", "<HTML><CENTER>Chill<BR>Plant</CENTER></HTML>", "HV",
        "PM", "NM", "Grounds", "IR", "PG", "",};
    fields = TRADE_FIELDS;

    // Creates a single grid row with one column per entry.
    form = new FormPanel(new FormGridLayout(1, fields.length, -2, 0));

    for (int index = 0; index < fields.length; index++) {
      p = new StandardFormPanel.FieldPanel(fields[index], 0);
      form.add(p);
    }

    return form;
  }

  /**
   * Creates all the elements and assembles them into the form.
   * 
   * @param workOrderNumber work order to build form for.
   */
  private void buildForm(final String workOrderNumber) {
    // Section shading is 4 pixels narrower than the form, and row panels are 2 pixels wider.
    final int SHADE_WIDTH = FORM_WIDTH - 4;
    final int FULL_WIDTH = FORM_WIDTH + 2;
    final RowPanel[] rows;

    JComponent p;
    RowPanel row, row2;
    FormLabel l;

    int y = 0; // Current working y position

    int w;
    int h;
    int tempy;

    // Get the shipping report data object
    final ShipmentDetails report = PickupRequestLoader.load(workOrderNumber);

    // Header
    this.addFormHeader("Facilities & Maintenance Work Order");
    w = 100;

    // Right-aligns the number box: it is 100 wide, so its x is FORM_WIDTH - 102, and it sits 15
    // pixels down with a height of 28.
    final Rectangle numBounds = new Rectangle((FORM_WIDTH - (w + 2)), 15, w, 28);
    p = new StandardFormPanel.FormNumberFieldPanel("Work Order Number", workOrderNumber);
    this.add(p, numBounds);

    // "Work Request" section title
    y += HEADER_HEIGHT;

    this.addFormSectionTitle("Work Request", y, SHADE_WIDTH);

    // Work request rows
    y += 17;

    rows = buildFacilityRequestInfoRows(report);
    // addFormRows returns the y just below the rows it placed, so the description panel starts
    // there.
    y = this.addFormRows(rows, y);
    h = 235;
    p = this.createDescriptionPanel();
    this.add(p, new Rectangle(0, y, FORM_WIDTH - 2, h));
    // Advancing by 2 less than the height makes the next panel start 2 pixels inside this one, so
    // their edges overlap.
    y += h - 2;

    h = 95;
    p = new StandardFormPanel.TextAreaFieldPanel("13. Justification (Must be completed for priority work.)", "The Staging Area would allow us to prepare large "
  + "orders for shippment prior to the arrival of the truck.  "
  + "This would speed-up shipping operations and reduce conjestion "
  + "on the Loading Dock.");
    this.add(p, new Rectangle(0, y, FORM_WIDTH - 2, h));
    y += h - 2;

    // Item 14 row (authorized by)
    row = new RowPanel(28, -2);
    row2 = buildDatedFieldPanel("14. Authorized By", "Jordan T. Ellery", "Oct 3, 2008", 232);
    row.addToRow(row2, row2.getRowWidth());
    final boolean[] boxes = {true, false};
    p = buildTwoRowCheckPanel(new String[]{"15. Estimate", "16. Final Approval"}, boxes);
    row.addToRow(p, 90);
    p = new StandardFormPanel.FieldPanel("17. Account Number or Billing Information", "Bill to Shipping Operations");
    // The billing field takes whatever width the row has left after the first two panels.
    row.addToRow(p, FORM_WIDTH - row.getRowWidth());
    this.add(row, new Rectangle(0, y, FULL_WIDTH, 30));

    y += 43;

    // Work Processing section
    this.addFormSectionTitle("Work Processing (F&M use only.)", y, SHADE_WIDTH);

    y += 17;
    // Records the top of the processing section, which later anchors the shaded background.
    tempy = y - 1;

    h = 85;
    p = new StandardFormPanel.EmptyFieldPanel();
    this.add(p, new Rectangle(0, y, FORM_WIDTH - 2, h));
    y += h - 2;

    // Processing option check boxes
    row = new RowPanel(28, -2);
    p = buildTwoRowCheckPanel(new String[]{"EHS", "FPM", "PS", "AAF"});
    row.addToRow(p, 80);
    p = buildTwoRowCheckPanel(new String[]{"Digging Permit Required", "Drafting Required"});
    row.addToRow(p, 120);
    p = buildTwoRowCheckPanel(new String[]{"In House", "Contract", "Service Agreement", "New York"});
    row.addToRow(p, 190);
    p = buildTwoRowCheckPanel(new String[]{"General Fund", "Special Repair", "Auxilliary Fund", "Minor Cap"});
    row.addToRow(p, FORM_WIDTH - row.getRowWidth());
    this.add(row, new Rectangle(0, y, FULL_WIDTH, 30));

    y += 26;

    // Cost and approval row
    row = new RowPanel(28, -2);
    row2 = buildDatedFieldPanel("Estimated Cost", "", "", 180);
    row.addToRow(row2, row2.getRowWidth());
    p = buildDatedFieldPanel("Approved By", "", "", 180);
    // The width passed is the row's current width, which at this point is the first panel's width.
    row.addToRow(p, row.getRowWidth());
    p = buildDatedFieldPanel("Final Cost", "", "", 180);
    row.addToRow(p, FORM_WIDTH - row.getRowWidth());
    this.add(row, new Rectangle(0, y, FULL_WIDTH, 30));

    y += 26;

    // Trades section
    h = 35;
    p = createTradePanel();
    this.add(p, new Rectangle(0, y, FORM_WIDTH - 2, h));

    // Add the shading
    this.addBackgroundFillRect(SHADED_FIELD_COLOR, 1, tempy + 2, FORM_WIDTH - 4, y + h - tempy - 3);

    // Add form revision label
    l = new FormLabel("(10/2005)", FIELD_NAME_FONT);
    // The revision label sits directly below the trades panel, at y + h.
    this.add(l, new Rectangle(2, y + h, 50, 20));
  }
}
