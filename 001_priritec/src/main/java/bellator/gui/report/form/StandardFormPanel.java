/*
 * Supplies the shared fonts, colours, borders and sizes for printable forms, plus helpers that
 * place components on a top-level form panel at absolute Rectangle bounds. Subclasses add a
 * header, stack rows of field panels downward by threading a running y offset through addFormRows,
 * and add section titles and tables. Most field types below pair a small name label with a value
 * component inside the common line-plus-offset border. Because the gap constant is negative,
 * neighbouring rows overlap slightly so that their lines coincide.
 */
package bellator.gui.report.form;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

import jpdf.report.border.StrokeBorder;
import jpdf.report.form.FormPanel;
import jpdf.report.form.NamedFormFieldPanel;
import jpdf.report.form.RowPanel;
import jpdf.report.form.SelectionIconPanel;
import jpdf.report.form.TablePanel;
import jpdf.report.form.TopLevelFormPanel;
import jpdf.report.form.icon.CheckBoxOffIcon;
import jpdf.report.form.icon.CheckBoxOnXIcon;
import jpdf.report.form.label.FormLabel;
import jpdf.report.form.label.HtmlFormLabel;
import jpdf.report.form.text.FormTextArea;

import bellator.gui.report.ReportBase;
import bellator.gui.report.data.ShipmentDetails;

public class StandardFormPanel extends TopLevelFormPanel {
    // Commonly needed objects
    public static final BasicStroke LINE_STROKE = new BasicStroke(0.6f);
    /**
     * These three empty borders keep 2 px left and right and differ only in their top inset: 0, 2
     * or 3 px.
     */
    public static final Border OFFSET_BORDER = BorderFactory.createEmptyBorder(0, 2, 0, 2);
    public static final Border OFFSET_BORDER_2 = BorderFactory.createEmptyBorder(2, 2, 0, 2);
    public static final Border OFFSET_BORDER_3 = BorderFactory.createEmptyBorder(3, 2, 0, 2);
    public static final Border LINE_BORDER = new StrokeBorder(LINE_STROKE);
    /**
     * This is the same object as OFFSET_BORDER, so field values get 2 px side padding and no line.
     */
    public static final Border FIELD_VALUE_BORDER = OFFSET_BORDER;
    /**
     * The compound border draws the thin line on the outside and the padding inside it;
     * FIELD_BORDER_2 adds 2 px of top padding.
     */
    public static final AbstractBorder FIELD_BORDER =
            BorderFactory.createCompoundBorder(LINE_BORDER, OFFSET_BORDER);
    public static final AbstractBorder FIELD_BORDER_2 =
            BorderFactory.createCompoundBorder(LINE_BORDER, OFFSET_BORDER_2);

    /**
     * Sizes rise from field names (8) through instructions (9) and values (11) to bold section
     * headers (12).
     */
    public static final Font FIELD_NAME_FONT = new Font("Sans Serif", Font.PLAIN, 8);
    public static final Font INSTRUCTIONS_FONT = new Font("Sans Serif", Font.PLAIN, 9);
    public static final Font FIELD_VALUE_FONT = new Font("Sans Serif", Font.PLAIN, 11);
    public static final Font SECTION_HEADER_FONT = new Font("Sans Serif", Font.BOLD, 12);

    /**
     * Field values and the X of a checked box share this blue, so entered data stands apart from
     * the printed labels.
     */
    public static final Color FIELD_VALUE_COLOR = Color.BLUE;
    public static final Color SHADED_FIELD_COLOR = new Color(222, 222, 222);
    public static final Color IMPORTANT_DATA_COLOR = new Color(222, 0, 0);
    public static final Icon OFF_CHECKBOX_ICON = new CheckBoxOffIcon(8);
    public static final Icon ON_CHECKBOX_ICON = new CheckBoxOnXIcon(8, FIELD_VALUE_COLOR);

    public static final String EMPTY_STRING = "";

    /**
     * ROW_FIELD_GAP is negative: rows advance by ROW_HEIGHT - 2 = 26 px, and the header starts 2
     * px above y = 0.
     */
    public static final int SECTION_HEADER_HEIGHT = 18;
    public static final int ROW_HEIGHT = 28;
    public static final int ROW_FIELD_GAP = -2;

    /**
     * Set per instance from the constructor's titleHeight and used as the height of the header
     * area.
     */
    public final int HEADER_HEIGHT;

    /**
     * Defaults are a 540 by 720 form with a 55 px title area.
     */
    public StandardFormPanel() {
        this(540, 720, 55);
    }

    public StandardFormPanel(int width, int height, int titleHeight) {
        // ROW_HEIGHT is also handed to the superclass, and the title height is kept for header
        // placement.
        super(width, height, ROW_HEIGHT);
        this.HEADER_HEIGHT = titleHeight;
    }

    /**
     * The header spans FORM_WIDTH at y = ROW_FIELD_GAP (-2), so it sits 2 px above the top edge.
     */
    protected void addFormHeader(String text) {
        add(buildFormHeader(text), new Rectangle(0, ROW_FIELD_GAP, FORM_WIDTH, HEADER_HEIGHT));
    }

    /**
     * The boolean is forwarded as buildFormHeader's third argument, which adds a horizontal rule
     * under the text.
     */
    protected void addFormHeader(String text, int headerTextSize, boolean fullPage) {
        add(buildFormHeader(text, headerTextSize, fullPage),
                new Rectangle(0, ROW_FIELD_GAP, FORM_WIDTH, HEADER_HEIGHT));
    }

    /**
     * Each row gets bounds 2 px wider and 2 px taller than nominal, while dY advances by only 26,
     * so neighbours overlap by 4 px. For example, starting at dY 100, three rows go at 100, 126
     * and 152, and 178 is returned for the next element.
     */
    protected int addFormRows(RowPanel[] rows, int dY) {
        for (int row = 0; row < rows.length; row++) {
            add(rows[row], new Rectangle(0, dY, FORM_WIDTH + 2, ROW_HEIGHT + 2));
            dY += ROW_HEIGHT + ROW_FIELD_GAP;
        }
        return dY;
    }

    /**
     * The black filled rectangle is added before the label on the same bounds, so the white text
     * prints on a solid bar starting at x = 1.
     */
    protected void addFormSectionTitle(String title, int dY, int width) {
        FormLabel fieldLabel;

        Rectangle bounds = new Rectangle(1, dY, width, SECTION_HEADER_HEIGHT);
        addBackgroundFilledDraw(Color.BLACK, Color.BLACK, LINE_STROKE, bounds);

        fieldLabel = new FormLabel(title, OFFSET_BORDER, SECTION_HEADER_FONT);
        fieldLabel.setForeground(Color.WHITE);
        add(fieldLabel, bounds);
    }

    /**
     * fields[row] goes into row startRow + row of the given column, as borderless labels using the
     * given alignment.
     */
    protected void addInTableCol(TablePanel table, int col, int startRow,
                                 String[] fields, Font font, int align) {
        int dummy;

        //noinspection UnusedAssignment
        dummy = 0;
        for (int row = 0; row < fields.length; row++) {
            table.addInCell(new FormLabel(fields[row], font, align), col, row + startRow);
        }
    }

    /**
     * Covers the whole array, from index 0 to the last element.
     */
    protected void addInTableCol(TablePanel table, int col, int startRow,
                                 String[] fields, Font font, Border border) {
        addInTableCol(table, col, startRow, fields, font, border, 0, fields.length - 1);
    }

    /**
     * Covers fields from startIndex to the end of the array.
     */
    protected void addInTableCol(TablePanel table, int col, int startRow,
                                 String[] fields, Font font, Border border, int startIndex) {
        addInTableCol(table, col, startRow, fields, font, border, startIndex, fields.length - 1);
    }

    /**
     * The index range is inclusive on both ends. With startIndex 2, endIndex 4 and startRow 1,
     * fields[2], fields[3] and fields[4] land in rows 1 to 3. An endIndex below startIndex adds
     * nothing, and an endIndex past the array's end throws ArrayIndexOutOfBoundsException.
     */
    protected void addInTableCol(TablePanel table, int col, int startRow,
                                 String[] fields, Font font, Border border,
                                 int startIndex, int endIndex) {
        int dummy;

        //noinspection UnusedAssignment
        dummy = 0;
        int row = startRow;
        for (int i = startIndex; i <= endIndex; i++) {
            table.addInCell(new FormLabel(fields[i], border, font), col, row);
            row++;
        }
    }

    /**
     * The named value takes rowWidth - 80 and the date a fixed 80. Both field panels receive a
     * null value border, while the row itself carries FIELD_BORDER.
     */
    protected RowPanel buildDatedFieldPanel(String fieldName, String fieldValue,
                                            String date, int rowWidth) {
        RowPanel buildingLoc;
        Border dummyBorder;

        //noinspection UnusedAssignment
        dummyBorder = null;

        buildingLoc = new RowPanel(ROW_HEIGHT, ROW_FIELD_GAP);
        buildingLoc.setBorder(FIELD_BORDER);
        buildingLoc.addToRow(new FieldPanel(fieldName, fieldValue, dummyBorder), rowWidth - 80);
        buildingLoc.addToRow(new FieldPanel("Date", date, dummyBorder), 80);

        return buildingLoc;
    }

    /**
     * Builds three rows holding the numbered request fields 1 to 11 from ssValues, which must be
     * non-null because its fields are read directly.
     */
    protected RowPanel[] buildFacilityRequestInfoRows(ShipmentDetails ssValues) {
        Border dummyBorder;
        RowPanel[] rows;
        FieldPanel field;

        //noinspection UnusedAssignment
        dummyBorder = null;

        rows = new RowPanel[3];
        rows[0] = new RowPanel(ROW_HEIGHT, ROW_FIELD_GAP);

        field = new FieldPanel("1. Requesting Department", ssValues.requestingDepartment);
        rows[0].addToRow(field, 310);
        field = new FieldPanel("2. Name of Requestor", ssValues.requestorName);
        rows[0].addToRow(field, 150);
        field = new FieldPanel("3. Date", ssValues.requestDate);
        // The last field of each row gets FORM_WIDTH minus whatever getRowWidth reports after the
        // earlier fields, so it stretches to the form edge.
        rows[0].addToRow(field, FORM_WIDTH - rows[0].getRowWidth());

        rows[1] = new RowPanel(ROW_HEIGHT, ROW_FIELD_GAP);
        field = new FieldPanel("4. Requestor Email Address", ssValues.requestorEmail);
        rows[1].addToRow(field, 162);
        field = new FieldPanel("5. Mail Code", ssValues.mailCode);
        rows[1].addToRow(field, 76);
        field = new FieldPanel("6. Phone Number", ssValues.requestorPhone);
        rows[1].addToRow(field, 76);
        field = new FieldPanel("7. Alternate Contact", ssValues.alternateContact);
        rows[1].addToRow(field, 150);
        field = new FieldPanel("8. Phone Number", ssValues.alternatePhone);
        rows[1].addToRow(field, FORM_WIDTH - rows[1].getRowWidth());

        rows[2] = new RowPanel(ROW_HEIGHT, ROW_FIELD_GAP);
        field = new FieldPanel("9. Location of Work (Building)", ssValues.building);
        rows[2].addToRow(field, 162);
        field = new FieldPanel("10. Room Number", ssValues.roomNumber);
        rows[2].addToRow(field, 150);
        field = new FieldPanel("11. Date Needed", ssValues.dateNeeded);
        rows[2].addToRow(field, FORM_WIDTH - rows[2].getRowWidth());

        return rows;
    }

    /**
     * Uses 18 px text and no rule.
     */
    protected HtmlFormLabel buildFormHeader(String text) {
        return buildFormHeader(text, 18, false);
    }

    /**
     * The ReportBase title markup comes first, then a line break and the bold text at
     * headerTextSize px. When the flag is true, a centred rule FORM_WIDTH px wide is appended. The
     * text is concatenated as-is, so any markup in it takes effect.
     */
    protected HtmlFormLabel buildFormHeader(String text, int headerTextSize, boolean underlined) {
        String str;
        String dummyString;

        //noinspection UnusedAssignment
        dummyString = null;
        //noinspection UnusedAssignment
        dummyString = null;

        str = ReportBase.buildTitleHtml("+1", false)
                + "<BR><B><FONT face='Sans Serif' style='font-size: "
                + headerTextSize + "px;'>" + text + "</FONT></B>"
                + (underlined ? ("<HR align='center' noshade size='2' width='"
                + FORM_WIDTH + "px'>") : "");
        return new HtmlFormLabel(str);
    }

    /**
     * Builds a table whose row 0 holds the column names, bottom-aligned and centred on a shaded
     * background.
     */
    protected TablePanel buildFormTableTable(int[] columnWidthArr, int[] highlightRowArr,
                                             String[] columnNameArr) {
        Font font;
        JLabel fieldLabel;
        TablePanel table;

        //noinspection UnusedAssignment
        font = null;
        //noinspection UnusedAssignment
        font = null;

        // The first column with a width of 0 takes the remaining width
        for (int col = 0; col < columnWidthArr.length; col++) {
            // Only the first zero-width column is resized, to FORM_WIDTH minus
            // TablePanel.computeTotal of the array, minus 4. Any later zeros stay 0. The caller's
            // array is changed in place.
            if (columnWidthArr[col] == 0) {
                columnWidthArr[col] =
                        FORM_WIDTH - TablePanel.computeTotal(columnWidthArr) - 4;
                break;
            }
        }

        table = new TablePanel(columnWidthArr, highlightRowArr);
        table.setGridLineStroke(LINE_STROKE);

        for (int col = 0; col < columnNameArr.length; col++) {
            fieldLabel = new FormLabel(columnNameArr[col], FIELD_NAME_FONT, JLabel.CENTER);
            fieldLabel.setVerticalAlignment(JLabel.BOTTOM);
            table.addInCell(fieldLabel, col, 0);
        }

        table.setBackgroundColorRow(SHADED_FIELD_COLOR, 0);

        return table;
    }

    /**
     * Lays the labels over two rows with (n + 1) / 2 columns, so 5 labels give 3 columns, and all
     * boxes start unchecked.
     */
    protected static SelectionIconPanel buildTwoRowCheckPanel(String[] fields) {
        SelectionIconPanel checkBoxes;
        int numRows, numCols;

        //noinspection UnusedAssignment
        numRows = 2;
        //noinspection UnusedAssignment
        numCols = (fields.length + 1) / 2;

        checkBoxes = new SelectionIconPanel(fields, OFF_CHECKBOX_ICON,
                FIELD_NAME_FONT, 2, numCols);

        checkBoxes.setBorder(StandardFormPanel.FIELD_BORDER_2);
        return checkBoxes;
    }

    /**
     * Same layout as the other overload, but also passes the checked flags and both icons to
     * SelectionIconPanel.
     */
    protected static SelectionIconPanel buildTwoRowCheckPanel(String[] fields,
                                                              boolean[] checked) {
        SelectionIconPanel checkBoxes;
        int numRows, numCols;

        //noinspection UnusedAssignment
        numRows = 2;
        //noinspection UnusedAssignment
        numCols = (fields.length + 1) / 2;

        checkBoxes = new SelectionIconPanel(fields, checked, ON_CHECKBOX_ICON,
                OFF_CHECKBOX_ICON, FIELD_NAME_FONT, 2, numCols);

        checkBoxes.setBorder(StandardFormPanel.FIELD_BORDER_2);
        return checkBoxes;
    }

    /**
     * A plain JLabel in the 8 pt name font, left-aligned unless another alignment is given.
     */
    public static class FieldNameLabel extends JLabel {
        public FieldNameLabel(String fieldName) {
            this(fieldName, LEFT);
        }

        public FieldNameLabel(String fieldName, int align) {
            super(fieldName, align);
            setFont(StandardFormPanel.FIELD_NAME_FONT);
        }
    } // FieldNameLabel

    /**
     * Blue 11 pt text with side padding, aligned to the top so the value sits directly under its
     * field name.
     */
    public static class FieldValueLabel extends JLabel {
        public FieldValueLabel(String fieldValue) {
            this(fieldValue, LEFT);
        }

        public FieldValueLabel(String fieldValue, int align) {
            super(fieldValue, align);
            setFont(StandardFormPanel.FIELD_VALUE_FONT);
            setBorder(StandardFormPanel.FIELD_VALUE_BORDER);
            setForeground(StandardFormPanel.FIELD_VALUE_COLOR);
            setVerticalAlignment(TOP);
        }
    } // FieldValueLabel

    /**
     * The constructors vary the name and value alignment and the border. The two that take only a
     * name build a field with no value label.
     */
    public static class FieldPanel extends NamedFormFieldPanel {
        public FieldPanel(String fieldName) {
            super(new FieldNameLabel(fieldName), FIELD_BORDER);
        }

        public FieldPanel(String fieldName, int alignment) {
            super(new FieldNameLabel(fieldName, alignment), FIELD_BORDER);
        }

        public FieldPanel(String fieldName, String fieldValue) {
            super(new FieldNameLabel(fieldName), new FieldValueLabel(fieldValue),
                    FIELD_BORDER, null);
        }

        /**
         * fieldValueBorder takes the argument position that the other constructors fill with
         * FIELD_BORDER.
         */
        public FieldPanel(String fieldName, String fieldValue, Border fieldValueBorder) {
            super(new FieldNameLabel(fieldName), new FieldValueLabel(fieldValue),
                    fieldValueBorder, null);
        }

        public FieldPanel(String fieldName, String fieldValue, int alignment) {
            super(new FieldNameLabel(fieldName, alignment),
                    new FieldValueLabel(fieldValue, alignment),
                    FIELD_BORDER, null);
        }

        public FieldPanel(String fieldName, String fieldValue, int nameAlignment,
                          int valueAlignment) {
            super(new FieldNameLabel(fieldName, nameAlignment),
                    new FieldValueLabel(fieldValue, valueAlignment),
                    FIELD_BORDER, null);
        }
    } // FieldPanel

    /**
     * Pairs a centred name with a centred value shown bold, monospaced and dark red through HTML
     * markup.
     */
    public static class FormNumberFieldPanel extends NamedFormFieldPanel {
        public FormNumberFieldPanel(String fieldName, String fieldValue) {
            super(new FieldNameLabel(fieldName, JLabel.CENTER),
                    buildNumberLabel(fieldValue), FIELD_BORDER, null);
        }

        private static JLabel buildNumberLabel(String value) {
            JLabel numberLabel;

            // The value is inserted into the HTML without escaping, so any markup inside it is
            // rendered.
            numberLabel = new JLabel("<HTML><B><TT><FONT color='#AA0000'>" + value
                    + "</FONT></TT></B></HTML>");
            numberLabel.setBorder(FIELD_VALUE_BORDER);
            numberLabel.setHorizontalAlignment(JLabel.CENTER);

            return numberLabel;
        }
    } // FormNumberFieldPanel


    /**
     * The value is a FormTextArea placed in the CENTER of a BorderLayout panel, so it fills
     * whatever space the field gives it.
     */
    public static class TextAreaFieldPanel extends NamedFormFieldPanel {
        public TextAreaFieldPanel(String fieldName, String fieldValue) {
            super(new FieldNameLabel(fieldName), buildTextAreaPanel(fieldValue),
                    FIELD_BORDER, null);
        }

        private static FormPanel buildTextAreaPanel(String text) {
            FormTextArea textArea;
            Border dummyBorder;
            FormPanel panel;

            //noinspection UnusedAssignment
            dummyBorder = null;

            panel = new FormPanel(new BorderLayout(2, 2), OFFSET_BORDER);

            //noinspection UnusedAssignment
            dummyBorder = null;
            textArea = new FormTextArea(text, FIELD_VALUE_FONT, OFFSET_BORDER, FIELD_VALUE_COLOR);
            panel.add(textArea, BorderLayout.CENTER);

            return panel;
        }
    } // TextAreaFieldPanel

    /**
     * Uses a SelectionIconPanel with the literal 4 as its layout argument and 2 px top padding.
     * The second constructor also passes the checked flags together with both icons.
     */
    public static class CheckBoxesFieldPanel extends NamedFormFieldPanel {
        public CheckBoxesFieldPanel(String fieldName, String[] checkBoxLabels) {
            super(new FieldNameLabel(fieldName), buildCheckBoxes(checkBoxLabels),
                    FIELD_BORDER, null);
        }

        public CheckBoxesFieldPanel(String fieldName, String[] checkBoxLabels,
                                    boolean[] checked) {
            super(new FieldNameLabel(fieldName),
                    buildCheckBoxesWithState(checkBoxLabels, checked),
                    FIELD_BORDER, null);
        }

        private static SelectionIconPanel buildCheckBoxes(String[] labels) {
            SelectionIconPanel checkBoxes;
            int dummyInt;

            //noinspection UnusedAssignment
            dummyInt = labels.length;

            checkBoxes = new SelectionIconPanel(labels, OFF_CHECKBOX_ICON,
                    FIELD_NAME_FONT, 4);

            checkBoxes.setBorder(StandardFormPanel.OFFSET_BORDER_2);
            return checkBoxes;
        }

        private static SelectionIconPanel buildCheckBoxesWithState(String[] labels,
                                                                   boolean[] checked) {
            SelectionIconPanel checkBoxes;
            int dummyInt;

            //noinspection UnusedAssignment
            dummyInt = labels.length;

            checkBoxes = new SelectionIconPanel(labels, checked,
                    ON_CHECKBOX_ICON, OFF_CHECKBOX_ICON, FIELD_NAME_FONT, 4);
            checkBoxes.setBorder(StandardFormPanel.OFFSET_BORDER_2);
            return checkBoxes;
        }
    } // CheckBoxesFieldPanel

    /**
     * A bordered box with no contents, for form cells left blank.
     */
    public static class EmptyFieldPanel extends FormPanel {
        public EmptyFieldPanel() {
            super(new FlowLayout(), FIELD_BORDER);
        }
    } // EmptyFieldPanel

} // StandardFormPanel
