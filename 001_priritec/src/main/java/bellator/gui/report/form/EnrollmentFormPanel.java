/*
 * Lays out a fixed-position 401(k) enrollment form for one account, filled from the sample
 * employee and enrollment records looked up by the account number. buildForm places each block at
 * an absolute Rectangle and keeps a running y offset that grows by each block's height plus
 * spacing, so resizing one block shifts everything below it. Two helpers build the beneficiary and
 * fund allocation tables, each with a 12-pixel header row, 15-pixel body rows and a shaded,
 * outlined footnote row. Smaller helpers build the checkbox groups for relationship and marital
 * status.
 */
package bellator.gui.report.form;

import java.awt.FlowLayout;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jpdf.report.form.FormPanel;
import jpdf.report.form.RowPanel;
import jpdf.report.form.SelectionIconPanel;
import jpdf.report.form.TablePanel;
import jpdf.report.form.label.FormLabel;
import jpdf.report.form.text.FormTextArea;
import jpdf.report.form.text.HtmlFormEditorPane;

import bellator.gui.report.data.Dependent;
import bellator.gui.report.data.EmployeeRecord;
import bellator.gui.report.data.EnrollmentRecord;
import bellator.gui.report.data.SampleData;

public class EnrollmentFormPanel extends StandardFormPanel {

   /**
    * Labels for the relationship checkboxes: index 0 goes with the primary flag, and index 1 with
    * the free-text relationship shown after it.
    */
   private String[] relationLabels = new String[] {"Spouse", "Other:"};

   public EnrollmentFormPanel(int accountNum) {
      // The whole layout is built here, once; the records used to fill it stay local to buildForm.
      buildForm(accountNum);
   }

   private TablePanel buildAllocationTable(EnrollmentRecord enrollment) {
      final JLabel footnote;
      TablePanel table;
      final int fundFieldWidth;
      final int gap = 0;
      final int[] colWidths;
      final int[] rowHeights;

      // Twelve rows: a header row 0, ten fund rows and the footnote row 11.
      rowHeights = createColumnWidths(12);

      // The two fund-name columns share what is left after the two 70-pixel percentage columns and
      // 4 pixels; with a FORM_WIDTH of 560, for example, each gets (560 - 144) / 2 = 208.
      fundFieldWidth = (FORM_WIDTH - (140 + 4)) / 2;
      colWidths = new int [] {fundFieldWidth, 70, gap, 70};
      table = buildFormTableTable(colWidths, rowHeights, new String[] {"Fund Name", "% Allocation*", "Fund Name", "% Allocation*"});

      final String[] fundNames = SampleData.getFundNames();

      addInTableCol(table, 0, 1, fundNames, FIELD_NAME_FONT, OFFSET_BORDER_2, 0, 9);
      addInTableCol(table, 2, 1, fundNames, FIELD_NAME_FONT, OFFSET_BORDER_2, 10);

      String text = null;

      // Add in table left hand side column.
      // -----------------------------------
      for (int i = 0; i < 9; ++i) {
         // Left allocations map index i to row i + 1 of column 1, so index 0 lands in row 1; a
         // zero or negative allocation leaves the cell blank.
         if (enrollment.fundAllocations[i] > 0) {
            text = Integer.toString(enrollment.fundAllocations[i]) + '%';
            table.addInCell(new FieldValueLabel(text, SwingConstants.CENTER), 1, i + 1);
         }
      }

      // Add in table right hand side column.
      // ------------------------------------
      for (int i = 10; i < enrollment.fundAllocations.length; ++i) {
         // Right allocations start at index 10 and map to row i - 9 of column 3, so index 10 also
         // lands in row 1, beside the left column's first entry.
         if (enrollment.fundAllocations[i] > 0) {
            text = Integer.toString(enrollment.fundAllocations[i]) + '%';
            table.addInCell(new FieldValueLabel(text, SwingConstants.CENTER), 3, i - 9);
         }
      }

      // Add grids between columns
      // -------------------------
      table.addGridRange(colWidths.length - 1, 10);
      // Row 11, the last row, is shaded, outlined and holds the footnote.
      table.setBackgroundColorRow(SHADED_FIELD_COLOR, 11);
      table.addOutlineRow(11);

      footnote = new FieldNameLabel("<HTML>* The <I>% Allocation</I> columns must contain whole numbers, and must total to 100%.</HTML>");
      footnote.setBorder(OFFSET_BORDER);
      table.addInRow(footnote, 11);

      return table;
   }

   private TablePanel buildBeneficiaryTable(EnrollmentRecord enrollment) {
      final int[] colWidths;
      final int[] rowHeights;
      final String[] colHeaders;
      TablePanel table;

      colWidths = new int[] {0, 80, 150, 80, 60};
      // Six rows: a header, dependent rows 1 to 4 and a footnote row 5, raised to 35 pixels.
      rowHeights = createColumnWidths(6);
      rowHeights[5] = 35;
      colHeaders = new String[] {"Name", "Date or Birth", "<HTML>Relationship to You<SUP>1</SUP></HTML>", "SSN", "<HTML>% of Benefits<SUP>2</SUP></HTML>"};

      table = buildFormTableTable(colWidths, rowHeights, colHeaders);

      // Dependent i goes in row i + 1, so dependents have only rows 1 to 4; a fifth one would land
      // in the footnote row.
      for (int i = 0; i < enrollment.dependents.length; ++i) {
         final int row = i + 1;

         // Add the data fields.
         // --------------------
         table.addInCell(new FieldValueLabel(enrollment.dependents[i].name), 0, row);
         table.addInCell(new FieldValueLabel(enrollment.dependents[i].birthDate), 1, row);
         table.addInCell(buildSpouseOptionPanel(enrollment.dependents[i]), 2, row);
         table.addInCell(new FieldValueLabel(enrollment.dependents[i].ssn), 3, row);

         // The share is shown as a whole number with a percent sign, so 50 becomes "50%".
         final StringBuffer buffer = new StringBuffer(Integer.toString(enrollment.dependents[i].percent));
         buffer.append('%');

         table.addInCell(new FieldValueLabel(buffer.toString(), SwingConstants.CENTER), 4, row);
      }

      // Add spouse check boxes to the remaining blank rows.
      // ---------------------------------------------------
      for (int i = enrollment.dependents.length + 1; i < colHeaders.length; ++i) {
         final SelectionIconPanel panel;

         panel = new SelectionIconPanel(relationLabels, OFF_CHECKBOX_ICON, FIELD_NAME_FONT, SwingConstants.RIGHT);
         // These panels get the same border as a primary dependent's checkbox panel.
         panel.setBorder(OFFSET_BORDER_3);
         table.addInCell(panel, 2, i);
      }

      table.addGridRange(colWidths.length - 1, 4);
      table.setBackgroundColorRow(SHADED_FIELD_COLOR, 5);
      table.addOutlineRow(5);

      // The numbered list items correspond to the superscripts 1 and 2 in the relationship and
      // percent column headers.
      final String footnote = "<HTML><OL style='MARGIN-LEFT: 8px; PADDING-LEFT: 5px; MARGIN-TOP: 0px; '>"
                            + "<LI>If you are married and you wish to name a beneficiary other than your spouse, you must complete the "
                            + "<I>Election to Waive Pre-Retirement Survivor Annuity Form</I> obtaining your spouce's written consent.  "
                            + "The form must be witnessed by a Notary Public.</LI>"
                            + "<LI>The <I>% of Benefits</I> column must contain whole numbers, and must total to 100%.</LI>"
                            + "</OL></HTML>";

      table.addInRow(new HtmlFormEditorPane(footnote, FIELD_NAME_FONT, OFFSET_BORDER), 5);

      return table;
   }

   private FormPanel buildSpouseOptionPanel(Dependent record) {
      final SelectionIconPanel panel;
      final JLabel label;
      FormPanel wrapper = null;
      final boolean[] selections;

      selections = new boolean[2];
      // Exactly one box is checked: Spouse when the dependent is primary, otherwise Other.
      selections[0] = record.isPrimary;
      selections[1] = !selections[0];

      panel = new SelectionIconPanel(relationLabels, selections, ON_CHECKBOX_ICON, OFF_CHECKBOX_ICON, FIELD_NAME_FONT, SwingConstants.RIGHT);
      wrapper = panel;

      // For a non-primary dependent, the relationship text follows the checkboxes in a gapless
      // left-aligned flow panel, and that panel is returned instead of the checkboxes.
      if (!record.isPrimary) {
         label = new FieldValueLabel(record.relationship);
         label.setBorder(null);

         wrapper = new FormPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
         wrapper.add(panel);
         wrapper.add(label);
         panel.setBorder(OFFSET_BORDER_2);
      }
      else {
         panel.setBorder(OFFSET_BORDER_3);
      }

      return wrapper;
   }

   private CheckBoxesFieldPanel buildMaritalStatusPanel(EmployeeRecord employee) {
      final boolean[] maritalStatus;

      maritalStatus = new boolean[2];
      // employee.isActive alone picks the checked box: true checks Married and false checks
      // Single.
      maritalStatus[employee.isActive ? 1 : 0] = true;

      return new CheckBoxesFieldPanel("Marital Status", new String[] {"Single", "Married"}, maritalStatus);
   }

   /**
    * Callers here use the result as row heights: entry 0 is 12 and the rest are 15, so 6 gives
    * {12, 15, 15, 15, 15, 15}; a count of 0 throws ArrayIndexOutOfBoundsException at widths[0].
    */
   private static int[] createColumnWidths(int count) {
      final int[] widths = new int[count];

      widths[0] = 12;
      for (int i = 1; i < count; ++i)
         widths[i] = 15;

      return widths;
   }

   private void buildForm(int accountNum) {
      // Section titles are 4 pixels narrower than FORM_WIDTH and field rows are 2 pixels wider.
      final int sectionWidth = FORM_WIDTH - 4;
      final int rowWidth = FORM_WIDTH + 2;
      String text;
      RowPanel row;
      FormLabel label;
      TablePanel table;
      RowPanel container;
      int tablePanelHeight;
      int tablePanelWidth;
      int y;
      int x = 0;
      int width;
      int height;

      y = 0;
      width = 0;
      height = 0;
      x = 0;
      final EmployeeRecord employee = SampleData.getEmployee(accountNum);
      final EnrollmentRecord enrollment = SampleData.getEnrollment(accountNum);

      // -----------------------------
      // Form title
      // -----------------------------
      addFormHeader("401K Plan Employee Enrollment Form");
      // y is the running top edge: each block below is placed at it, then moves it down by the
      // block's height plus any spacing.
      y += HEADER_HEIGHT;

      width = rowWidth;
      height = 15;
      label = new FormLabel("Please read the instructions on the back before completing this form.", FIELD_NAME_FONT);
      add(label, new Rectangle(x, y, width, height));
      y += height;

      // -----------------------------
      // Section 1
      // -----------------------------
      text = "Section 1 - EMPLOYEE INFORMATION";
      addFormSectionTitle(text, y, sectionWidth);
      y += 17;

      row = new RowPanel(28, -2);
      row.addToRow(new FieldPanel("Employee Name", employee.name), 260);
      row.addToRow(new FieldPanel("Employee ID", employee.employeeId), 80);
      row.addToRow(new FieldPanel("Date of Hire", employee.hireDate), 80);
      // The last field in a row takes whatever FORM_WIDTH leaves after row.getRowWidth(), so the
      // row's fields fill the form width.
      row.addToRow(new FieldPanel("SSN", employee.ssn), FORM_WIDTH - row.getRowWidth());
      width = rowWidth;
      add(row, new Rectangle(x, y, width, 30));
      // Rows are 30 pixels tall but y advances only 26, so consecutive rows overlap by 4 pixels;
      // the last row of a section advances 43 to leave room before the next title.
      y += 26;

      // A null second street line gives just the street; otherwise the two lines are joined with a
      // comma.
      text = (employee.street2 == null) ? employee.street : employee.street + ", " + employee.street2;
      row = new RowPanel(28, -2);
      row.addToRow(new FieldPanel("Street Address", text), 416);
      row.addToRow(new FieldPanel("Home Phone", employee.phone), FORM_WIDTH - row.getRowWidth());
      width = rowWidth;
      add(row, new Rectangle(x, y, width, 30));
      y += 26;

      row = new RowPanel(28, -2);
      row.addToRow(new FieldPanel("City", employee.city), 202);
      row.addToRow(new FieldPanel("State", employee.state), 40);
      row.addToRow(new FieldPanel("ZIP", employee.zip), 100);
      row.addToRow(new FieldPanel("Date of Birth", employee.birthDate), 80);
      row.addToRow(buildMaritalStatusPanel(employee), FORM_WIDTH - row.getRowWidth());
      width = rowWidth;
      add(row, new Rectangle(x, y, width, 30));
      y += 43;

      // -----------------------------
      // Section 2 - Beneficiary Table
      // -----------------------------
      text = "Section 2 - BENEFICIARY DESIGNATION";
      addFormSectionTitle(text, y, sectionWidth);
      y += 17;

      table = buildBeneficiaryTable(enrollment);
      tablePanelWidth = table.getTotalRequiredWidth();
      tablePanelHeight = table.getTotalRequiredHeight();

      // The panel is one pixel larger than the table's required size in each direction, and the
      // next section starts 15 pixels below the table.
      width = tablePanelWidth + 1;
      height = tablePanelHeight + 1;
      add(table, new Rectangle(x, y, width, height));
      y += (tablePanelHeight + 15);

      // -----------------------------
      // Section 3 - Amount of Deferal
      // -----------------------------
      text = "Section 3 - AMOUNT OF DEFERRAL";
      addFormSectionTitle(text, y, sectionWidth);
      y += 17;

      row = new RowPanel(28, -2);
      text = "I authorize Acme Lab Supplies to defer the following percentage of my pay each pay period to be contributed to my 401(k) account.";
      row.addToRow(new FormTextArea(text, FIELD_NAME_FONT, FIELD_BORDER_2), 400);

      text = Integer.toString(enrollment.formNumber) + '%';
      row.addToRow(new FieldPanel("% Deferral", text, SwingConstants.LEFT, 0), 50);

      row.addToRow(new FieldPanel("Effective Date", enrollment.effectiveDate), FORM_WIDTH - row.getRowWidth());
      width = rowWidth;
      add(row, new Rectangle(x, y, width, 30));
      y += 43;

      // --------------------------------------
      // Section 4 - Allocation of Contributions
      // --------------------------------------
      text = "Section 4 - ALLOCATION OF CONTRIBUTIONS";
      addFormSectionTitle(text, y, sectionWidth);
      y += 17;

      table = buildAllocationTable(enrollment);
      tablePanelHeight = table.getTotalRequiredHeight();
      container = new RowPanel(tablePanelHeight + 4, 15);
      container.addToRow(table, table.getTotalRequiredWidth() + 1);

      // The allocation table sits in a row panel 4 pixels taller than the table and as wide as a
      // full field row.
      add(container, new Rectangle(x, y, rowWidth, tablePanelHeight + 4));
      y += (tablePanelHeight + 15);

      // ----------------------------------
      // Section 5 - Emplyee Authorization
      // ----------------------------------
      text = "Section 5 - EMPLOYEE AUTHORIZATION";
      addFormSectionTitle(text, y, sectionWidth);
      y += 17;

      text = "I understand that I can change this election and that I can stop my 401(k) contribution at any time by notifying the personnel office.  " +
             "I further understand that my contribution may be returned along with allocable gains/losses to meet IRS regulations.\n\n" +
             "I acknowledge that I have read and agree to the disclosure (see item 5 on the back of this form).";
      height = 48;
      add(new FormTextArea(text, FIELD_NAME_FONT, FIELD_BORDER_2), new Rectangle(x, y, FORM_WIDTH - 2, height));
      // The text area is 48 pixels tall but y advances 46, so the signature row overlaps its
      // bottom edge by 2 pixels.
      y += (height - 2);

      add(buildDatedFieldPanel("Signature", "", "", FORM_WIDTH), new Rectangle(x, y, FORM_WIDTH - 2, 30));
      y += 30;

      add(new FormLabel("(04/2005)", FIELD_NAME_FONT), new Rectangle(2, y, 50, 20));
   }


}
