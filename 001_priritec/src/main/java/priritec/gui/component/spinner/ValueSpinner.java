package priritec.gui.component.spinner;

import java.awt.Color;
import java.awt.Font;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.LookAndFeel;
import javax.swing.SpinnerModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Improvements of default Spinner.<BR>
 * Cross Platform.
 * @see PaintSpinner
 */
public class ValueSpinner extends JSpinner {
    /**
     * Text field that gives error feedback when its text cannot be committed.
     */
    public static class BeepField extends JFormattedTextField {
        /**
         * Takes over the state of the editor's own field, but the alignment is always right,
         * whatever the source used.
         */
        public BeepField(JFormattedTextField field) {
            setValue(field.getValue());
            setEditable(field.isEditable());
            setFormatterFactory(field.getFormatterFactory());
            setHorizontalAlignment(SwingConstants.RIGHT);
            setColumns(field.getColumns());

            Font font = field.getFont();
            // deriveFont returns a new plain Font, so the copied font is not swapped out when the
            // look and feel changes.
            setFont(font.deriveFont(font.getStyle()));
        }

        /**
         * This method play the "beep system sound".
         * @exception ParseException Field text cannot be changed to correct format.
         */
        public void commitEdit() throws ParseException {
            try {
                super.commitEdit();
            } catch (ParseException ex) {
                LookAndFeel laf = UIManager.getLookAndFeel();
                // Beeps and then rethrows, so callers still see the failed commit.
                laf.provideErrorFeedback(this);
                throw ex;
            }
        }
    }

    /**
     * Read once, when the class loads. The UIManager key must therefore be set before any
     * ValueSpinner class is loaded.
     */
    protected static final boolean disabledTransparent = Boolean.TRUE.equals(UIManager.get("ValueSpinner.disabledTransparent"));

    /**
     * Constructor.
     * @param model Spinner model used by this spinner.
     */
    public ValueSpinner(SpinnerModel model) {
        super(model);

        initialize();
    }

    /**
     * Returns the text field of this spinner's editor.
     * @return JFormattedTextField that appears at the spinner's editor.
     */
    public JFormattedTextField getTextField2() {
        DefaultEditor editor = (DefaultEditor) getEditor();

        return editor.getTextField();
    }

    /**
     * Returns text representation of the current spinner value.
     * @return Formatted text of {@link javax.swing.SpinnerModel#getValue() current spinner value},
     * an empty string if the current value cannot be formatted with the format used by this spinner.
     */
    public String getFormattedText() {
        JFormattedTextField.AbstractFormatter formatter = getTextField2().getFormatter();
        Object object = null;
        String value;

        // Any failure, including a missing formatter, yields an empty string instead of an
        // exception.
        try {
            value = formatter.valueToString(getValue());
        } catch (Exception e) {
            value = "";
        }

        return value;
    }

    /**
     * Requires the focus on TextField of this ValueSpinner.
     */
    public void requestFocus() {
        // Focus requests on the spinner are redirected to its text field.
        getTextField2().requestFocus();
    }

    public void setEnabled(boolean enabled) {
        JFormattedTextField textField = getTextField2();

        // Disabled text is set to black before the state change. The field's opacity then follows
        // the enabled state, so a disabled field shows its parent's background.
        if (disabledTransparent && !enabled) {
            textField.setDisabledTextColor(Color.BLACK);
        }

        super.setEnabled(enabled);

        if (disabledTransparent) {
            textField.setOpaque(enabled);
        }
    }

    /**
     * Prepares this spinner.
     */
    private void initialize() {
        JFormattedTextField textField = getTextField2();

        // Runs during construction, so a subclass's setEnabled override runs before that
        // subclass's fields are initialized.
        setEnabled(true);

        if (disabledTransparent) {
            textField.setDisabledTextColor(Color.BLACK);
        }
    }
}
