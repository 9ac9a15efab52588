package bellator.gui.report.form;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.Border;

import jpdf.report.border.SideStrokeBorder;
import jpdf.report.form.NamedFormFieldPanel;
import jpdf.report.form.RowPanel;
import jpdf.report.form.TopLevelFormPanel;
import jpdf.report.form.text.HtmlFormEditorPane;

import bellator.DemoApplication;
import bellator.gui.report.data.WorkOrderData;

/**
 * Creates a Massachusetts library form.
 */
public class MassLibraryFormPanel extends TopLevelFormPanel {

  /**
   * Internal border style.
   */
  public static final Border FIELD_NAME_BORDER = BorderFactory.createEmptyBorder(0, 0, 2, 2);
  /**
   * Internal border style.
   */
  public static final Border FIELD_VALUE_BORDER = new SideStrokeBorder(0.6f);
  /**
   * Field name font.
   */
  public static final Font FIELD_NAME_FONT = new Font("Sans Serif", Font.PLAIN, 11);
  /**
   * Field value font.
   */
  public static final Font FIELD_VALUE_FONT = new Font("Courier", Font.PLAIN, 11);
  /**
   * Field value color.
   */
  public static final Color FIELD_VALUE_COLOR = Color.blue;
  /**
   * Final width of the table in pixels.
   */
  public static final int FULL_WIDTH = 535;
  /**
   * Final height of the panel in pixels.
   */
  public static final int FULL_HEIGHT = 720;
  /**
   * Default height of a row in the table in pixels.
   */
  public static final int ROW_HEIGHT = 25;
  /**
   * Field name width in pixels.
   */
  public static final int FIELD_NAME_WIDTH = 150;
  /**
   * Field name height in pixels.
   */
  public static final int FIELD_NAME_HEIGHT = 23;
  /**
   * Empty string.
   */
  public static final String EMPTY_STRING = "";
  /**
   * Library name field label.
   */
  public static final String LIBRARY_NAME_FIELD = "Library Legal Name: ";

  /**
   * Institution name field label.
   */
  public static final String INSTITUTION_NAME_FIELD = "Institution Name: ";

  /**
   * Materials contact name field label.
   */
  public static final String MATERIALS_CONTACT_NAME_FIELD = "Materials Contact Person: ";

  /**
   * Supplies contact name field label.
   */
  public static final String SUPPLIES_CONTACT_NAME_FIELD = "Supplies Contact Person: ";

  /**
   * Address field label.
   */
  public static final String ADDRESS_FIELD = "Address: ";

  /**
   * City field label.
   */
  public static final String CITY_FIELD = "Town/City: ";

  /**
   * Zip code field label.
   */
  public static final String ZIP_FIELD = "ZIP: ";

  /**
   * Phone number field label.
   */
  public static final String PHONE_FIELD = "Telephone: ";

  /**
   * Phone extension field label.
   */
  public static final String PHONE_EXT_FIELD = "Ext.: ";

  /**
   * {@link HashMap} used to map field labels to their field panels.
   */
  private final HashMap fieldPanels = new HashMap();

  /**
   * Basic constructor.
   */
  public MassLibraryFormPanel() {
    // The base constructor receives the page size and row height first. layoutFields then places
    // fields using FORM_WIDTH and FORM_ROW_HEIGHT, which this class does not declare.
    super(FULL_WIDTH, FULL_HEIGHT, ROW_HEIGHT);
    layoutFields();
  }

  /**
   * Populates the values in the form from the given data.
   * 
   * @param formValues The data object containing all the values to set
   *            into the form's fields.
   */
  public void setFormValues(final WorkOrderData formValues) {
    // Each label used here must match a key registered in layoutFields, or setFieldValue fails. A
    // null formValues throws on the first field read. Null field values are shown as blank.
    setFieldValue(LIBRARY_NAME_FIELD, formValues.libraryName);
    setFieldValue(INSTITUTION_NAME_FIELD, formValues.institution);
    setFieldValue(MATERIALS_CONTACT_NAME_FIELD, formValues.contactName);
    // The Supplies Contact row is filled from the attention value.
    setFieldValue(SUPPLIES_CONTACT_NAME_FIELD, formValues.attention);
    setFieldValue(ADDRESS_FIELD, formValues.street);
    setFieldValue(CITY_FIELD, formValues.city);
    setFieldValue(ZIP_FIELD, formValues.zip);
    setFieldValue(PHONE_FIELD, formValues.phone);
    setFieldValue(PHONE_EXT_FIELD, formValues.extension);
  }

  /**
   * @return an HTML form editor pane which uses the styles in the relevant HTML
   *         file.
   */
  private HtmlFormEditorPane createFormEditor() {
    return HtmlFormEditorPane.createInstance(DemoApplication
        .getResourceUrl("massachusetts/MassLibForm.html"), FIELD_NAME_FONT);
  }

  /**
   * Creates a new field panel, sets it in the map, and returns it.
   * 
   * @param label Field name text
   * @return FieldPanel
   */
  private FieldPanel createFieldPanel(final String label) {
    final FieldPanel panel = new FieldPanel(label);
    // Panels are keyed by their label text. If a label is registered twice, the map keeps only the
    // later panel, and only that panel is filled by setFieldValue.
    fieldPanels.put(label, panel);
    return panel;
  }

  /**
   * Creates a new field panel, with a given width, sets it in the map, and
   * returns it.
   * 
   * @param label Field name text.
   * @param width Field name width.
   * @return FieldPanel
   */
  private FieldPanel createFieldPanel(final String label, final int width) {
    final FieldPanel panel = new FieldPanel(label, width);
    fieldPanels.put(label, panel);
    return panel;
  }

  /**
   * Creates and assembles all the individual fields into the form.
   */
  private void layoutFields() {
    JComponent c, c2;
    RowPanel row;

    // Keeps track of the y position of the next row
    int y = 0;

    // Set up the form editor
    c = createFormEditor();
    // The HTML editor takes the top 435 px. The first field row starts at y = 445, leaving a 10 px
    // gap.
    addFullWidth(c, y, 435);

    // Move below the form editor
    y += 435 + 10;

    // Library Legal Name field
    c = createFieldPanel(LIBRARY_NAME_FIELD);
    addFullWidthRow(c, y);

    // Institution Name field
    y += FORM_ROW_HEIGHT + 10;
    // Each row moves down by FORM_ROW_HEIGHT + 10, giving a 10 px gap between rows.
    c = createFieldPanel(INSTITUTION_NAME_FIELD);
    addFullWidthRow(c, y);

    // Materials Contact Person field
    y += FORM_ROW_HEIGHT + 10;
    c = createFieldPanel(MATERIALS_CONTACT_NAME_FIELD);
    addFullWidthRow(c, y);

    // Supplies Contact Person field
    y += FORM_ROW_HEIGHT + 10;
    c = createFieldPanel(SUPPLIES_CONTACT_NAME_FIELD);
    addFullWidthRow(c, y);

    // Street Address Field
    y += FORM_ROW_HEIGHT + 10;
    c = createFieldPanel(ADDRESS_FIELD);
    addFullWidthRow(c, y);

    // City, zip
    y += FORM_ROW_HEIGHT + 10;
    row = new RowPanel(FORM_ROW_HEIGHT, 5);
    c2 = createFieldPanel(CITY_FIELD);
    // City gets FORM_WIDTH - 120 and ZIP the last 120 px. ZIP's name label is narrowed to 35 px,
    // so most of its cell goes to the value.
    row.addToRow(c2, FORM_WIDTH - 120);
    c2 = createFieldPanel(ZIP_FIELD, 35);
    row.addToRow(c2, 120);
    addFullWidthRow(row, y);

    // Telephone, extension
    y += FORM_ROW_HEIGHT + 10;
    row = new RowPanel(FORM_ROW_HEIGHT, 5);
    c2 = createFieldPanel(PHONE_FIELD);
    row.addToRow(c2, FORM_WIDTH - 120);
    c2 = createFieldPanel(PHONE_EXT_FIELD, 35);
    row.addToRow(c2, 120);
    addFullWidthRow(row, y);
  }

  /**
   * Sets the value of a labelled field panel.
   * 
   * @param labelText Label of field name to set value in.
   * @param value Value to set.
   */
  private void setFieldValue(final String labelText, final String value) {
    // A label that was never registered gives a null panel, and FieldPanel.setValue then throws a
    // NullPointerException. A null value becomes an empty string, so the field shows blank.
    final FieldPanel panel = (FieldPanel) fieldPanels.get(labelText);
    FieldPanel.setValue(panel, value == null ? EMPTY_STRING : value);
  }

  /**
   * @return Field name size.
   */
  private static Dimension getFieldNameSize() {
    // FIELD_NAME_SIZE is declared below this method. That is harmless because static
    // initialisation finishes before any instance is built.
    return FIELD_NAME_SIZE;
  }

  /**
   * Static dimension object used to define the field name widths and heights.
   */
  private static final Dimension FIELD_NAME_SIZE = new Dimension(FIELD_NAME_WIDTH, FIELD_NAME_HEIGHT);

  /**
   * Field panel pairing a field name label with a field value label.
   */
  public static class FieldPanel extends NamedFormFieldPanel {
    /**
     * Creates an empty field panel using the given field name.
     * 
     * @param labelText Text of the field label.
     */
    public FieldPanel(final String labelText) {
      // The field starts with an empty value and the default 150 x 23 name size.
      this(labelText, EMPTY_STRING);
    }

    /**
     * Creates an empty field panel using the given field name and width.
     * 
     * @param labelText Text of the field label.
     * @param width Width of the field name in pixels.
     */
    public FieldPanel(final String labelText, final int width) {
      // Only the name width changes; the height stays at FIELD_NAME_HEIGHT.
      this(labelText, EMPTY_STRING, width);
    }

    /**
     * Creates a field panel using the given field name and field value.
     * 
     * @param labelText Text of the field label.
     * @param value Value or text to use as field value (first row).
     */
    public FieldPanel(final String labelText, final String value) {
      // The name label is passed with BorderLayout.WEST, so it sits to the left of the value
      // label.
      super(new FieldNameLabel(labelText), new FieldValueLabel(value),
          null, null, BorderLayout.WEST);

      this.alignBaselines();
    }

    /**
     * Creates a field panel using the given field name, field value, and width.
     * 
     * @param labelText Text of the field label.
     * @param value Value or text to use as field value (first row).
     * @param width Width of the field name in pixels.
     */
    public FieldPanel(final String labelText, final String value, final int width) {
      // This shares one Dimension per panel. The default constructor instead reuses the static
      // FIELD_NAME_SIZE.
      super(new FieldNameLabel(labelText, new Dimension(width, FIELD_NAME_HEIGHT)),
          new FieldValueLabel(value), null, null, BorderLayout.WEST);

      this.alignBaselines();
    }

    /**
     * Sets the value of this field.
     * 
     * @param value at top of value section.
     */
    private void setValue(final String value) {
      // This cast holds because every constructor passes a FieldValueLabel as the value component.
      final JLabel field = (JLabel) getFieldValueComponent();
      field.setText(value);
    }

    /**
     * Loads a value into the field.
     * 
     * @param panel to set value to.
     * @param value to set
     */
    static void setValue(final FieldPanel panel, final String value) {
      // Throws NullPointerException if panel is null.
      panel.setValue(value);
    }
  }

  /**
   * A simple label subclass suitable for use in field value components.
   */
  private static class FieldValueLabel extends JLabel {
    /**
     * Creates a field value label using the given string as text.
     * 
     * @param text String to use to populate the label.
     */
    public FieldValueLabel(final String text) {
      this(text, LEFT);
    }

    /**
     * Creates a field value label using the given string as text and given
     * alignment.
     * 
     * @param text String to use to populate the label.
     * @param align Alignment of the label.
     */
    public FieldValueLabel(final String text, final int align) {
      super(text, align);

      this.setFont(FIELD_VALUE_FONT);
      this.setBorder(FIELD_VALUE_BORDER);
      this.setForeground(FIELD_VALUE_COLOR);
      // The value text is anchored to the bottom of its cell.
      this.setVerticalAlignment(BOTTOM);
    }
  }

  /**
   * Another simple label subclass, suitable for use in field name components.
   */
  private static class FieldNameLabel extends JLabel {
    /**
     * Creates a field name label using the given string as text.
     * 
     * @param text String to use to populate the label.
     */
    public FieldNameLabel(final String text) {
      this(text, getFieldNameSize());
    }

    /**
     * Creates a field name label using the given string as text and given
     * size.
     * 
     * @param text String to use to populate the label.
     * @param size Size of the label.
     */
    public FieldNameLabel(final String text, final Dimension size) {
      // The name is right-aligned so it sits against the value. FIELD_NAME_BORDER adds 2 px of
      // padding below and to the right.
      super(text, RIGHT);

      this.setFont(FIELD_NAME_FONT);
      this.setBorder(FIELD_NAME_BORDER);
      // With a null size the label keeps its natural preferred size.
      if (size != null) {
        this.setPreferredSize(size);
      }
    }
  }
}
