package jpdf.gui;

import java.awt.Component;

/**
 * Thrown when a print options control holds input that cannot be applied.
 */
public class InputDataException
extends Exception
{
	private final Component inputComponent;

	/**
	 * @param message the explanation shown to the user.
	 * @param inputComponent the component holding the invalid input, or null.
	 */
	public InputDataException(String message, Component inputComponent)
	{
		super(message);
		this.inputComponent = inputComponent;
	}

	/** @return the component holding the invalid input, or null. */
	public Component getInputComponent()
	{
		return this.inputComponent;
	}
}
