package priritec.gui.component.field;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.Document;

/**
 * A custom JTextField that automatically sets regular maximum and minimum width and height.
 */
public class TextEntryField extends JTextField
{
	/**
	 * Read once when the class loads, so later UIManager changes have no effect.
	 */
	private static final boolean disabledTransparent = Boolean.TRUE.equals(UIManager.get("TextEntryField.disabledTransparent"));

	
	/**
	 * Default constructor
	 */
	public TextEntryField()
	{
		// With equal minimum and maximum heights, the field stays 25 pixels high.
		this(new Dimension(20, 25), new Dimension(500, 25));
	}
	
	
	/**
	 * Constructor that takes two Dimension parameters to specify the minimum and maximum sizes of the TextEntryField.
	 * 
	 * @param min the minimum size
	 * @param max the maximum size
	 */
	public TextEntryField(Dimension min, Dimension max)
	{
		this.applySizes(min, max);
	}
	
	
	public TextEntryField(int columns)
	{
		this(columns, null, 25);
	}

	
    public TextEntryField(int columns, Document doc)
    {
		this(columns, doc, 25);
	}
	
	
	public TextEntryField(int columns, Document doc, int height)
	{
		super(doc, "", columns);
		this.applySizes(new Dimension(20, height), new Dimension(500, height));
	}


	public void setEnabled(boolean enabled) {
	    super.setEnabled(enabled);

	    // When the flag is set, a disabled field is not opaque, so its parent shows through.
	    if (disabledTransparent) setOpaque(enabled);
	}

	
	private void applySizes(Dimension min, Dimension max)
	{
		if (min != null) this.setMinimumSize(min);
		if (max != null) this.setMaximumSize(max);
		// Disabled text is drawn in black so it stays readable on the transparent background.
		if (disabledTransparent) setDisabledTextColor(Color.BLACK);
	}
}
