package priritec.gui.component.spinner;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import priritec.gui.component.field.DigitField;
import priritec.gui.plaf.PlafWindows;
import priritec.system.constant.PlatformConstants;

/**
 * Expand <code>Spinner</code> contains next structure.<BR>
 * <ul>
 * <li><code>"center"</code> - Spinner of this class.</li>
 * <li><code>"east"</code> - field, which contains the step size - the spinner
 *           increase / decrease.</li>
 * </ul>
 * @see ArrowOnlySpinner
 */
public class DeltaSpinner extends ValueSpinner {
    /**
     * Set only by createDeltaPanel and null until then. setEnabled also runs while ValueSpinner is
     * being constructed, before this field exists, so readers must check for null.
     */
    private DigitField deltaField = null;

    /**
     * Cached the first time createDeltaPanel compares the step size class.
     */
    static Class integerClass;

    /**
     * Constructor.
     * @param value Initial value used by spinner.
     * @param min the First possible <code>int</code> value. Returned values are only in the range <code>(min, max)</code>.
     * @param max the Last possible <code>int</code> value. Returned values are only in the range <code>(min, max)</code>.
     * @param stepSize Jump size of each step. Spinner's value is growth (or decrease) by using this value.
     */
    public DeltaSpinner(int value, int min, int max, int stepSize) {
        this(new BeepSpinnerModel(value, min, max, stepSize));
    }

    /**
     * Constructor.
     * @param value Initial value used by spinner.
     * @param min the First possible <code>float</code> value.
     * @param max the Last possible <code>float</code> value.
     * @param stepSize Jump size of each step. Spinner's value is growth (or decrease) by this using this value.
     */
    public DeltaSpinner(float value, float min, float max, float stepSize) {
        this(new BeepSpinnerModel(value, min, max, stepSize));
    }

    /**
     * Constructor.
     * @param model Spinner model used by this spinner.
     */
    public DeltaSpinner(BeepSpinnerModel model) {
        super(model);

        // Replaces the editor installed by JSpinner with a NumberBeepEditor, then reapplies the
        // enabled state to the new text field.
        initialize();
    }

    /**
     * This method will add this spinner (and the step size field) to the new panel.
     * @param digits Count of digits.
     * @return JPanel with this spinner.
     */
    public JPanel createDeltaPanel(int digits) {
        BeepSpinnerModel model = (BeepSpinnerModel)getModel();
        JPanel panel = new JPanel(new BorderLayout());
        Border border = null;
        Number stepSize = model.getStepSize();
        boolean uncoupleBorders = true;
        // True only on Java 1.6 with the Windows XP look. uncoupleBorders is always true here, so
        // it never changes the result.
        boolean borderDelta = uncoupleBorders && PlatformConstants.isJava16 && PlafWindows.isWindowsXP();

        // The spinner is added to the new panel, so it must not have a parent yet. The step must
        // be an Integer because the delta field shows and parses integer text.
        if (getParent() != null) {
            throw new IllegalStateException("This spinner already has a parent.  A Containing Spinner Delta Panel cannot be created.");
        } else if (stepSize.getClass() != (integerClass != null ? integerClass : (integerClass = DeltaSpinner.classForName("java.lang.Integer")))) {
            throw new IllegalStateException("This spinner does not contain Integer values.  A Containing Spinner Delta Panel cannot be created.");
        }

        // Unless the delta field keeps its own border, the spinner's border moves to the panel, so
        // the spinner and the delta field sit inside one shared border.
        if (!borderDelta) {
            panel.setBorder(getBorder());
            setBorder(null);
        }

        panel.add(this, BorderLayout.CENTER);
        // On Mac OS X the delta field always keeps its border.
        borderDelta = borderDelta || PlatformConstants.isMacOsX;
        // The Integer check above makes this cast hold.
        panel.add(createDeltaField(digits, (Integer)stepSize, borderDelta), BorderLayout.EAST);

        return panel;
    }

    /**
     * Getter for property <code>"stepSize"</code>, the jump size used by spinner.
     * Spinner's value is growth (or decrease) by this using this value.
     * @return The Jump size of spinner.
     */
    public float getStepSize2() {
        // Works for both Integer and Float models because the step is read through
        // Number.floatValue.
        return ((BeepSpinnerModel)getModel()).getStepSize().floatValue();
    }

    /**
     * Getter for property <code>"stepSize"</code>, the same as {@link #getStepSize2()}.
     * @return The Jump size of spinner.
     */
    public float getStepSize() {
        return getStepSize2();
    }

    /**
     * Getter for current value as <code>float</code>.
     * @return Current value of this spinner.
     */
    public float getFloatValue() {
        return ((Number)getValue()).floatValue();
    }

    public void setEnabled(boolean enabled) {
        DigitField deltaField = getDeltaField();

        // The delta field follows the spinner's enabled state once it exists.
        super.setEnabled(enabled);

        if (deltaField != null) {
            deltaField.setEnabled(enabled);
        }
    }

    private DigitField createDeltaField(int digits, Integer value, boolean border) {
        deltaField = new DeltaField(digits, value, border);

        return deltaField;
    }

    private DigitField getDeltaField() {
        return deltaField;
    }

    private void initialize() {
        NumberBeepEditor editor = new NumberBeepEditor(this);

        setEditor(editor);
        setEnabled(true);
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // The checked exception becomes an unchecked error with the cause kept, so callers
            // need no try block.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(ex);
        }
    }

    private class DeltaField extends DigitField {
        @SuppressWarnings("hiding")
		private final DeltaSpinner spinner;

        private DeltaField(int digits, Integer value, boolean border) {
            super(digits, true, false);

            this.spinner = DeltaSpinner.this;

            configure(value, border);
        }

        private void configure(Integer value, boolean border) {
            Insets insets = null;

            if (!border) {
                setBorder(null);
            }

            setText(value.toString());
            setHorizontalAlignment(SwingConstants.CENTER);
            // The field can take focus only after a mouse press, and it gives up focusability
            // again when focus leaves. Keyboard traversal therefore skips it.
            setFocusable(false);
            // Uses the spinner's text field font so both parts match.
            setFont(spinner.getTextField2().getFont());

            Dimension size = getPreferredSize();

            // Adds 2 pixels to the width and then clears the columns, so the stored preferred size
            // decides the width instead of the column count.
            size.width += 2;
            setPreferredSize(size);
            setColumns(0);

            // The typed step is applied to the model only when the field loses focus.
            addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent evt) {
                    ((BeepSpinnerModel)spinner.getModel()).setStepSize(new Integer(getText()));
                    DeltaField.this.setFocusable(false);
                }
            });

            addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent e) {
                    DeltaField.this.setFocusable(true);
                    DeltaField.this.requestFocus();
                }
            });
        }
    }

    /**
     * Editor whose text field is a BeepField. The field copies the default field's value,
     * formatter, editability and columns, and the editor listens to it so committed values reach
     * the spinner.
     */
    public static class NumberBeepEditor extends JSpinner.NumberEditor {
        public NumberBeepEditor(JSpinner spinner) {
            super(spinner);

            JFormattedTextField tf = getTextField();
            BeepField field = new BeepField(tf);

            field.addPropertyChangeListener(this);
            // After the swap the BeepField is the editor's only child, so getTextField returns it.
            remove(tf);
            add(field);
        }
    }
}
