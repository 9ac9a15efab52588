package priritec.gui.component.spinner;

import javax.swing.LookAndFeel;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;

/**
 * This spinner's model provides gentle information to User.
 * <I>"Dude! Hello!! I see that you want yet next value, but I'm sorry,
 * you have achieved extreme (upper/down) value...."</I><br>
 * This information produce "beep system sound".
 * @see ValueSpinner
 */
public class BeepSpinnerModel extends SpinnerNumberModel {
    /**
     * Creates a new <code>SpinnerModel</code> containing <code>int</code>s.
     * @param value Initial value used by spinner model.
     * @param min the First possible <code>int</code> value. Returned values are only in the range <code>(min, max)</code>.
     * @param max The Last possible <code>int</code> value. Returned values are only in the range <code>(min, max)</code>.
     * @param stepSize Jump size of each step. Spinner's value is growth (or decrease) by using this value.
     */
    public BeepSpinnerModel(int value, int min, int max, int stepSize) {
        // Values are boxed as Integer, so the step size is an Integer too;
        // DeltaSpinner.createDeltaPanel accepts only such models.
        super(new Integer(value), new Integer(min), new Integer(max), new Integer(stepSize));
    }

    /**
     * Creates a new <code>SpinnerModel</code> containing <code>float</code>s.
     * @param value Initial value used by spinner model.
     * @param min the First possible <code>float</code> value.
     * @param max the Last possible <code>float</code> value.
     * @param stepSize Jump size of each step. Spinner's value is growth (or decrease) by this using this value.
     */
    public BeepSpinnerModel(float value, float min, float max, float stepSize) {
        // Values are boxed as Float; a model built here cannot be used with
        // DeltaSpinner.createDeltaPanel.
        super(new Float(value), new Float(min), new Float(max), new Float(stepSize));
    }

    /**
     * Returns the next number in the sequence, if it exists, otherwise
     * the <code>{@link #getMaximum() maximum}</code>. A beep is produced
     * when the value is already at the maximum.
     * @return The next legal spinner value, or the maximum if the
     * next value would exceed it.
     * @see javax.swing.SpinnerModel#getNextValue()
     */
    public Object getNextValue() {
        // SpinnerNumberModel returns null past the maximum; here that null becomes the maximum, so
        // callers never get null. Example: value 9, max 10, step 2 gives 10 silently; at value 10
        // it gives 10 and beeps.
        Object nextValue = super.getNextValue();

        if (nextValue == null) {
            nextValue = getMaximum();

            // The beep sounds only when the value already sits at the maximum; reaching the
            // maximum from below is silent.
            if (nextValue.equals(getValue())) {
                LookAndFeel laf = UIManager.getLookAndFeel();

                // No component is passed, so the feedback is not tied to a particular field.
                laf.provideErrorFeedback(null);
            }
        }

        return nextValue;
    }

    /**
     * Returns the previous number in the sequence, if it exists,
     * otherwise the <code>{@link #getMinimum() minimum}</code>. A beep is
     * produced when the value is already at the minimum.
     * @return The previous legal spinner value, or the minimum if
     * the previous value would fall below it.
     * @see javax.swing.SpinnerModel#getPreviousValue()
     */
    public Object getPreviousValue() {
        // Same rule as getNextValue, mirrored for the minimum: null is replaced by the minimum.
        Object previousValue = super.getPreviousValue();

        if (previousValue == null) {
            previousValue = getMinimum();

            // The beep sounds only when the value already sits at the minimum.
            if (previousValue.equals(getValue())) {
                LookAndFeel laf = UIManager.getLookAndFeel();

                laf.provideErrorFeedback(null);
            }
        }

        return previousValue;
    }

    /**
     * Returns a <code>String</code> describing this spinner model.
     * This will encode the
     * <CODE>minimum</CODE>, <CODE>maximum</CODE>, <CODE>value</CODE>
     * and <CODE>stepSize</CODE> values.
     * @return A <code>String</code> describing this spinner model.
     */
    public String toString() {
        return getClass().getName() + " [min=" + getMinimum() + ", max=" + getMaximum() +
                ", cur=" + getValue() + ", step=" + getStepSize() + "]";
    }
}
