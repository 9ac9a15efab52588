/*
 * Lays out a 540 by 700 form on a TopLevelFormPanel with a full width named field, a row of two
 * labels, a three column table, two check box options and a right aligned number, checks the
 * bounds each part gets, then prints it through ReportFactory and ReportFactoryTest.printPages,
 * expecting one page at a scale of 1.
 */
package jpdf.report.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.junit.Test;

import jpdf.report.ComponentSectionOptions;
import jpdf.report.ReportFactory;
import jpdf.report.ReportFactoryTest;
import jpdf.report.ReportPrinter;
import jpdf.report.ReportStandardizer;
import jpdf.report.form.icon.CheckBoxOffIcon;
import jpdf.report.form.icon.CheckBoxOnXIcon;
import jpdf.report.form.label.FormLabel;

/**
 * Lays out a printed form on a TopLevelFormPanel and checks where its fields
 * go and how it prints.
 */
public class FormPanelTest {

  @Test
  public void formPanelPlacesItsFieldsRowsTablesAndCheckBoxes() throws Exception {
    TopLevelFormPanel form = new TopLevelFormPanel(540, 700, 25);

    NamedFormFieldPanel library = new NamedFormFieldPanel(new FormLabel("Library:"),
        new FormLabel("Boston Public Library"), null, null, NamedFormFieldPanel.NAME_LEFT);
    form.addFullWidthRow(library, 40);

    // The gap between children is 5: city is 415 wide at x 0, so zip starts at 415 + 5 = 420 and,
    // 120 wide, ends at the form's 540.
    RowPanel row = new RowPanel(form.FORM_ROW_HEIGHT, 5);
    FormLabel city = new FormLabel("Boston");
    FormLabel zip = new FormLabel("02116");
    // FORM_WIDTH is 540 here, so city gets 540 - 125 = 415.
    row.addToRow(city, form.FORM_WIDTH - 125);
    row.addToRow(zip, 120);
    form.addFullWidthRow(row, 75);

    // Column widths 60, 0 and 80 with two rows 20 high; the 0 column takes whatever width is left.
    TablePanel items = form.buildTablePanel(new int[] {60, 0, 80}, new int[] {20, 20}, form.FORM_WIDTH);
    FormLabel description = new FormLabel("Pipette tips");
    items.addInCell(description, 1, 1);
    form.addFullWidth(items, 110, 40);

    Icon on = new CheckBoxOnXIcon(10, Color.BLACK);
    Icon off = new CheckBoxOffIcon(10);
    SelectionIconPanel payment = new SelectionIconPanel(new String[] {"Paypal", "Check"},
        new boolean[] {false, true}, on, off, null);
    form.add(payment, new Rectangle(0, 160, 200, 40));

    FormLabel number = new FormLabel("FM-1539");
    // Aligned right on y 0, so its x is the form width less its preferred width.
    form.addAlignedComponent(number, 0, SwingConstants.RIGHT);

    assertEquals(new Dimension(542, 701), form.getPreferredSize());
    assertEquals(new Rectangle(0, 40, 540, 25), library.getBounds());
    assertEquals(new Rectangle(0, 75, 540, 25), row.getBounds());
    assertEquals(540 - number.getPreferredSize().width, number.getX());

    // The row's children get their bounds only when the row lays itself out.
    row.doLayout();
    assertEquals(new Rectangle(0, 0, 415, 25), city.getBounds());
    assertEquals(new Rectangle(420, 0, 120, 25), zip.getBounds());

    // the free column takes what the others leave, inside the 1 point outline of the table
    assertEquals(new Rectangle(61, 21, 540 - 60 - 80 - 1, 20), description.getBounds());

    // Sized to its preferred size and laid out so its labels have positions to compare.
    payment.setSize(payment.getPreferredSize());
    payment.doLayout();
    // false and true pick the off and on icons in option order, and both labels share one x.
    assertSame(off, ((JLabel) payment.getComponent(0)).getIcon());
    assertSame(on, ((JLabel) payment.getComponent(1)).getIcon());
    assertEquals("Check", ((JLabel) payment.getComponent(1)).getText());
    assertEquals(payment.getComponent(0).getX(), payment.getComponent(1).getX());

    PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
    ReportStandardizer.addFormAttributes(attributes, "Form",
        new ReportStandardizer.PageOptionsInches(false, 0.4F, 0.4F, 0.4F, 0.4F));
    ReportPrinter printer = ReportFactory.createReportPrinter("Form", new ComponentSectionOptions(attributes, form));
    assertEquals(1, ReportFactoryTest.printPages(printer));
    // A scale of 1 means the form printed at full size rather than shrunk to fit.
    assertEquals(1F, printer.getComponentPrinter(0).getScaleFactor(), 0F);
  }
}
