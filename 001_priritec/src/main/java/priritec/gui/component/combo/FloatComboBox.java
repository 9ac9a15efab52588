/*
 * An editable combo box of float values whose list keeps only values inside a min-max range and
 * whose typed entry goes through a NumericComboEditor. With integralOnly, the list shows values
 * rounded to whole numbers. Values enter the model as Float items and are read back from the
 * editor item or the selection. An optional arrow spinner, built once by createSpinnerPanel and
 * placed beside the combo, adds or subtracts its step on each press.
 */
package priritec.gui.component.combo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import priritec.gui.component.spinner.ArrowOnlySpinner;
import priritec.gui.plaf.PlafWindows;
import priritec.gui.utility.KeyBindingUtility;
import priritec.system.constant.PlatformConstants;

public class FloatComboBox extends PopupComboBox
{
	/**
	 * Shows any Number item as its value rounded to the nearest integer, so 2.5f shows "3" and
	 * 7.4f shows "7"; any other item keeps the default text.
	 */
	private static class RoundingCellRenderer extends DefaultListCellRenderer
	{
		private RoundingCellRenderer()
		{
			super();
		}


		public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus )
		{
			float ww = 0.0f;

			super.getListCellRendererComponent(list, value, index, isSelected, 
							   cellHasFocus);
			if (value instanceof Number){
				ww = ((Number) value).floatValue();
				this.setText(Integer.toString(Math.round(ww)));
			}
			return this;
		}
	}


	/**
	 * Its integer value only tells up from down; each change becomes a float step applied to the
	 * owning combo.
	 */
	private class IncrementSpinner extends ArrowOnlySpinner implements ChangeListener
	{
		private final FloatComboBox owner;
		private float step;
		private int lastValue;


		private IncrementSpinner(float step)
		{
			super(false);
			owner = FloatComboBox.this;
			setStep(step);
			lastValue = ((Integer) this.getValue()).intValue();
			this.addChangeListener(this);
		}


		public void stateChanged(ChangeEvent e)
		{
			float d, c;
			int v;

			d = this.getStep();
			v = ((Integer) this.getValue()).intValue();
			// the direction of the arrow decides the sign of the step
			c = (v > lastValue) ? d : -d;
			// With step 0.5, a value going from 3 to 4 adds 0.5 and going from 4 to 3 adds -0.5;
			// focus then returns to the combo so typing continues there.
			owner.increment(c);
			lastValue = v;
			owner.requestFocus();
		}


		protected float getStep()
		{
			return this.step;
		}


		protected void setStep(float step)
		{
			this.step = step;
		}
	}


	/**
	 * Centers one component with a 6-pixel left inset and reports 8 pixels less width than its
	 * content, so content 120 wide plus the inset gives 126, reported as 118.
	 */
	private static class ClipPanel extends JPanel {
	        private final int gap = 8;

		private ClipPanel(JComponent comp) {
		    super(new FlowLayout(FlowLayout.CENTER, 0, 0));
		    this.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 0));
		    this.setOpaque(false);
		    this.add(comp);
		}


		public Dimension getPreferredSize() {
		    Dimension size = super.getPreferredSize();

		    size.width -= gap;

		    return size;
		}
	}


	private IncrementSpinner incrementSpinner = null;


	public FloatComboBox( float[] values, float min, float max, String message, boolean integralOnly )
	{
		this(
			filterRange(values, min, max),
			(integralOnly) ? (new RoundingCellRenderer()) : null,
			new NumericComboEditor(
				columnWidth(max, integralOnly),
				min,
				max,
				message,
				integralOnly
			)
		);
	}


	protected FloatComboBox( float[] values, ListCellRenderer renderer, NumericComboEditor editor )
	{
		super();
		initialize(values, renderer, editor);
	}


	/**
	 * A second call throws IllegalArgumentException, because createSpinner refuses to build a
	 * second spinner. The combo takes the spinner's preferred height so the two line up. Off Mac
	 * OS X, the combo gets a 1-pixel empty border when isJava16 and isWindowsXP hold; otherwise
	 * the combo's border moves to the surrounding panel. On Mac OS X the combo is wrapped in a
	 * ClipPanel instead.
	 */
	public JPanel createSpinnerPanel(float delta) {
	    JPanel result = null;

	    IncrementSpinner spinner = createSpinner(delta);
	    Dimension comboSize = getPreferredSize();
	    Dimension spinSize = spinner.getPreferredSize();
	
	    result = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
	    comboSize.height = spinSize.height;
	    setPreferredSize(comboSize);

	    if (!PlatformConstants.isMacOsX) {
		if (PlatformConstants.isJava16 && PlafWindows.isWindowsXP()) {
		    setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		} else {
		    result.setBorder(getBorder());
		    setBorder(null);
		}
	    }

	    if (PlatformConstants.isMacOsX) {
		result.add(new ClipPanel(this));
	    } else {
		result.add(this);
	    }
	    result.add(spinner);

	    if (isOpaque()) {
		    Color background = getBackground();

		    result.setOpaque(true);
		    spinner.setOpaque(true);
		    result.setBackground(background);
		    spinner.setBackground(background);
	    } else {
		    result.setOpaque(false);
		    spinner.setOpaque(false);
	    }

	    return result;
	}


	public void configureEditor()
	{
		JComponent editor = (JComponent) this.getEditor().getEditorComponent();

		KeyBindingUtility.disableComboBoxKeys(this);
		KeyBindingUtility.disableKey(editor, KeyEvent.VK_HOME);
		KeyBindingUtility.disableKey(editor, KeyEvent.VK_END);
	}	


	public float getMinValue()
	{
		return ((NumericComboEditor) this.getEditor()).getMinValue();
	}


	public float getMaxValue()
	{
		return ((NumericComboEditor) this.getEditor()).getMaxValue();
	}


	/**
	 * Float.MIN_VALUE is the smallest positive float, not the most negative, so an empty editor
	 * reads as a value just above zero.
	 */
	public float getCurrentValue()
	{
		return this.valueOr(Float.MIN_VALUE);
	}


	public float valueOr(float backup)
	{
		float value;
		Object item = this.getEditor().getItem();

		value = (item == null) ? backup : ((Float) item).floatValue();

		return value;
	}


	/**
	 * With an empty editor this starts from Float.MIN_VALUE, so a step of 1 selects about 1.0.
	 */
	public void increment(float increment)
	{
		this.setValue(this.getCurrentValue() + increment);
	}


	public boolean hasSelection() {
	    return this.getModel().getSelectedItem() != null;
	}


	public float getValue2()
	{
		Object item = this.getSelectedItem();

		return (item instanceof Number) ? ((Number) item).floatValue() : this.getCurrentValue();
	}


	public void setValueIndex(int index)
	{
		this.setSelectedIndex(index);
	}


	/**
	 * Keeps values with min <= v <= max in their order, and returns the input array itself when
	 * nothing is dropped. For example, {1, 5, 10} with range 2 to 8 counts two exclusions and
	 * yields {5}. Throws when min >= max.
	 */
	public static float[] filterRange( float[] values, float min, float max )
	{
		float[] result = null;
		int excluded = 0;
		int index = 0;

		if (min >= max)	throw new IllegalArgumentException("Invalid  range: " + min + " - " + max);

		for (int i = 0; i < values.length; i++) if (values[i] < min || values[i] > max) excluded++;
		if (excluded ==  0) {
			result = values;
		} else {
			result = new float[values.length - excluded];
			for (int i = 0; i < values.length; i++) {
				if (values[i] < min || values[i] > max) {
					continue;
				} else {
					result[index] = values[i];
					index++;
				}
			}
		}

		return result;
	}


	public void setEnabled(boolean enabled)
	{
		IncrementSpinner spinner = this.getSpinner();

		super.setEnabled(enabled);
		if (spinner != null) spinner.setEnabled(enabled);
	}


	public void setEditorText(String title)
	{
		((NumericComboEditor) this.getEditor()).setErrorTitle(title);
	}


	public void setEditorFormat(String msg)
	{
		((NumericComboEditor) this.getEditor()).setRangeMessage(msg);
	}


	public void setValue(float value)
	{
		this.setSelectedItem(new Float(value));
	}


	/**
	 * Replaces the model with Float copies of values. With storeValue, the editor value is read
	 * first, using NaN to mark an empty editor, and set again after the model swap.
	 */
	public void setValues( float[] values, boolean storeValue )
	{
		Float[] items = new Float[values.length];
		float value = 0.0f;

		if (storeValue) value = this.valueOr(Float.NaN);
		for (int i = 0; i < values.length; i++) items[i] = new Float(values[i]);
		this.setModel(new DefaultComboBoxModel<>(items));
		if (storeValue && !Float.isNaN(value)) this.setValue(value);
	}


	/**
	 * Reads the value before the editor range changes, then moves it to the nearer bound if it
	 * falls outside. With range 1 to 10, a value of 12 selects 10, and an empty editor
	 * (Float.MIN_VALUE) selects 1.
	 */
	public void setRange( float min, float max )
	{
		float current = this.getCurrentValue();

		((NumericComboEditor) this.getEditor()).setRange(min, max);
		if (current < min) {
			this.setValue(min);
		} else if (current > max) {
			this.setValue(max);
		}
	}


	public void clear() {
	    this.getModel().setSelectedItem(null);
	    ((NumericComboEditor) this.getEditor()).clearValue();
	}


	protected void updateSpinner(float delta)
	{
		IncrementSpinner spinner = this.getSpinner();

		if (spinner != null) spinner.setStep(delta);
	}


	/**
	 * Uses the digits of max plus one when integral, or the length of Float.toString(max) plus one
	 * otherwise, never below 4. So max 100 gives 4 when integral and 6 ("100.0") otherwise.
	 */
	private static int columnWidth(float max, boolean integralOnly)
	{
		int width = 0;

		if (integralOnly)
		{
			width =  (Integer.toString((int) max)).length() + 1;
		}
		else
		{
			width =  (Float.toString(max)).length() + 1;
		}
		if (width < 4) width = 4;

		return width;
	}


	private IncrementSpinner createSpinner(float delta) {
	    IncrementSpinner spinner = null;

	    if (incrementSpinner != null) throw new IllegalArgumentException("The Increment Spinner already exists.  It cannot be created again.");
	    spinner = new IncrementSpinner(delta);
	    this.incrementSpinner = spinner;

	    return spinner;
	}


	private IncrementSpinner getSpinner()
	{
		return this.incrementSpinner;
	}


	/**
	 * The editor is set before setEditable(true) so it is the one used for typing; values load
	 * without keeping any earlier value.
	 */
	private void initialize( float[] values, ListCellRenderer renderer, ComboBoxEditor editor )
	{
		if (renderer != null) this.setRenderer(renderer);
		if (editor != null) this.setEditor(editor);
		this.setEditable(true);
		this.setValues(values, false);
	}
}
