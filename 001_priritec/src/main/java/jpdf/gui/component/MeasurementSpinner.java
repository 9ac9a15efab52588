package jpdf.gui.component;

import javax.swing.JFormattedTextField;
import javax.swing.SpinnerNumberModel;

import priritec.gui.component.spinner.BeepSpinnerModel;
import priritec.gui.component.spinner.DeltaSpinner;
import priritec.gui.component.spinner.ValueSpinner;

/**
 * A spinner for a length measured in inches (float values) or millimeters (int values),
 * with a minimum that can change, e.g. to the minimum margin of a printer.
 */
public class MeasurementSpinner
extends ValueSpinner
{
	private final boolean integral;

	/**
	 * Creates a spinner of whole values (millimeters).
	 */
	public MeasurementSpinner(int currentValue, int minimum, int maximum, int increment)
	{
		super(new BeepSpinnerModel(currentValue, minimum, maximum, increment));
		this.integral = true;
		setEditor(new DeltaSpinner.NumberBeepEditor(this));
	}

	/**
	 * Creates a spinner of fractional values (inches).
	 */
	public MeasurementSpinner(float currentValue, float minimum, float maximum, float increment)
	{
		super(new BeepSpinnerModel(currentValue, minimum, maximum, increment));
		this.integral = false;
		setEditor(new DeltaSpinner.NumberBeepEditor(this));
	}

	/** @return the value as a float. */
	public float getFloatValue()
	{
		return ((Number)getValue()).floatValue();
	}

	/** @return the smallest allowed value. */
	public float getMinimum()
	{
		return ((Number)getNumberModel().getMinimum()).floatValue();
	}

	/** @return the step of the arrow buttons. */
	public float getStepSize()
	{
		return getNumberModel().getStepSize().floatValue();
	}

	/** @return the text field of the spinner's editor. */
	public JFormattedTextField getTextField()
	{
		return getTextField2();
	}

	/** @return the value as the editor formats it. */
	public String getValueText()
	{
		return getFormattedText();
	}

	/**
	 * Sets the smallest allowed value; whole-value spinners round it up.
	 */
	public void setMinimum(float minimum)
	{
		if (this.integral)
		{
			getNumberModel().setMinimum(Integer.valueOf((int)Math.ceil(minimum - 0.001f)));
		}
		else
		{
			getNumberModel().setMinimum(Float.valueOf(minimum));
		}
	}

	/**
	 * Sets the value, converted to the number type of this spinner.
	 */
	public void setValue(Object newValue)
	{
		Object value = newValue;
		if (newValue instanceof Number)
		{
			if (this.integral)
			{
				value = Integer.valueOf(Math.round(((Number)newValue).floatValue()));
			}
			else
			{
				value = Float.valueOf(((Number)newValue).floatValue());
			}
		}
		super.setValue(value);
	}

	/** Sets the value to the minimum. */
	public void setValueToMinimum()
	{
		setValue(getNumberModel().getMinimum());
	}

	private SpinnerNumberModel getNumberModel()
	{
		return (SpinnerNumberModel)getModel();
	}
}
