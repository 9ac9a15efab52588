/*
 * A text field that accepts only the digits 0 to 9, optionally capped at a digit count. The
 * document rejects a whole insertion if any character is not a digit or if the insertion would
 * pass the cap. messageMode chooses whether a refusal beeps or opens an error dialog.
 */
package priritec.gui.component.field;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import priritec.gui.manage.MessageDialogs;
import priritec.system.manage.BasicResourceManager;

public class DigitField extends TextEntryField
{
	private static class DigitDocument extends PlainDocument
	{
		/**
		 * Digit cap; zero or negative turns the length check off.
		 */
		private int maxDigits = 0;


		protected DigitDocument(int max)
		{
			this.setMaxDigits(max);
		}


		protected int getMaxDigits()
		{
			return this.maxDigits;
		}


		protected void setMaxDigits(int max)
		{
			this.maxDigits = max;
		}
	}


	private static class BeepDigitDocument extends DigitDocument
	{
		private BeepDigitDocument(int max)
		{
			super(max);
		}


		public void insertString(int offset, String str, AttributeSet set) throws BadLocationException
		{
			char[] chars = null;
			int max = this.getMaxDigits();

			if (str == null) return;
			chars = str.toCharArray();

			for (int i = 0; i < chars.length; i++)
			{
				if (chars[i] < '0' || chars[i] > '9')
				{
					BasicResourceManager.beep();
					return;
				}
			}

			if (max > 0)
			{
				// The end position sits one past the content because the document keeps a trailing
				// newline, so this sum is the current length plus the inserted length. With cap 4
				// and "12" present, inserting "345" gives 3 + 3 - 1 = 5, which is refused.
				if (this.getEndPosition().getOffset() + chars.length - 1 > max)
				{
					BasicResourceManager.beep();
					return;
				}
			}

			super.insertString(offset, str, set);
		}
	}


	private static class ErrorDigitDocument extends DigitDocument
	{
		private ErrorDigitDocument(int max)
		{
			super(max);
		}


		/**
		 * Same checks as the beeping document, but each refusal opens a dialog saying why.
		 */
		public void insertString(int offset, String str, AttributeSet set) throws BadLocationException
		{
			char[] chars = null;
			String message = null;
			int max = this.getMaxDigits();

			if (str == null) return;
			chars = str.toCharArray();

			for (int i = 0; i < chars.length; i++)
			{
				if (chars[i] < '0' || chars[i] > '9')
				{
					MessageDialogs.showInvalidDataInput("You can only enter digits (0 - 9) into this field.");
					return;
				}
			}

			if (max > 0)
			{
				if (this.getEndPosition().getOffset() + chars.length - 1 > max)
				{
					message = "You can enter at most " + max + " digits into this field.";
					MessageDialogs.showInvalidDataInput(message);
					return;
				}
			}

			super.insertString(offset, str, set);
		}
	}


	public DigitField(int width)
	{
		this(width, false, true);
	}


	public DigitField(int width, boolean limit, boolean messageMode)
	{
		// When limit is true the width also serves as the digit cap; the field is at least 2
		// columns wide.
		super(((width < 2) ? 2 : width), createDocument(width, limit, messageMode));
	}


	public void setMaxDigits(int max)
	{
		DigitDocument doc = (DigitDocument) this.getDocument();
		String value = this.getText();

		doc.setMaxDigits(max);
		// Text longer than a new positive cap is cleared, not cut.
		if (max > 0 && value.length() > max) this.setText("");
		this.setColumns((max < 2) ? 2 : max);
	}


	public void setDigitCount(int count)
	{
		// the field holds at most count digits and is as wide as them (see setMaxDigits)
		this.setMaxDigits(count);
	}


	private static Document createDocument(int max, boolean limit, boolean messageMode)
	{
		Document doc = null;

		// Without limit the cap is -1, so only the digit check applies.
		if (!limit) max = -1;
		if (messageMode)
		{
			doc = new ErrorDigitDocument(max);
		}
		else
		{
			doc = new BeepDigitDocument(max);
		}

		return doc;
	}
}
