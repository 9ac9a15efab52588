package jpdf.report.text;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.font.GlyphVector;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.text.Segment;
import javax.swing.text.StyleConstants;
import javax.swing.text.TabExpander;

import jpdf.printer.text.JustifyTextUtility;
import jpdf.printer.text.PrintTextUtility;
import jpdf.printer.text.WrapTextUtility;

import priritec.system.utility.FileUtility;
import priritec.system.utility.StringUtility;

/**
 * A <code>WrappedTextLinePanel</code> object displays text from an array of 
 * Strings, wrapping each line to fit within the panel's available width (at 
 * least 180).  The lines are rewrapped each time the available width changes.
 */
class WrappedTextLinePanel extends TextLinesPanel
{
	//*************************************************************************
	//***   Instance Fields
	//*************************************************************************

	/** The list of wrapped line information holders to display. */
	private final ArrayList lines2; 

	/**
	 * The text panel's wrap width (negative until the panel is laid out). 
	 */
	private int wrapWidth = -1;

	/**
	 * The alignment for the text (default value is set to 
	 * <code>StyleConstants.ALIGN_LEFT</code> (0)).
	 */
	private int textAlignment = StyleConstants.ALIGN_LEFT;
	
	//*************************************************************************
	//***   Constructors
	//*************************************************************************

	public WrappedTextLinePanel( 
		File textFile, Font usedFont, int lineHeight, int bottomAdjustment ) throws IOException
	{
		// The file is read into lines first, so all three constructors end in the array form.
		this( FileUtility.readLinesFromReader(new FileReader(textFile)), 
			usedFont, lineHeight, bottomAdjustment );
	}
	public WrappedTextLinePanel( 
		String textContent, Font usedFont, int lineHeight, int bottomAdjustment )
	{
		// The text is split into lines first, so this form also ends in the array constructor.
		this( StringUtility.splitLines(textContent), usedFont, lineHeight,
			bottomAdjustment );
	}
	public WrappedTextLinePanel( 
		final String [] textContent, Font usedFont, int lineHeight, int bottomAdjustment)
	{
		// The raw lines stay with the parent; the wrapped list stays empty until the first
		// doLayout.
		super(textContent, usedFont, lineHeight, bottomAdjustment);
		
		//********************************************************************* 
		// Allocate memory for storing the list of wrapped lines (will be 
		// refitted to the width when the panel is laid out)
		//********************************************************************* 
		
		final int totalLineCount = textContent.length;
		// The raw line count is only a starting capacity; the list grows when lines wrap.
		lines2 = new ArrayList(totalLineCount);
	}

	//*************************************************************************
	//***   Accessor Methods
	//*************************************************************************

	/*
	 * (non-Javadoc)
	 * @see java.awt.Container#doLayout()
	 */
	public void doLayout()
	{
		//***    Retrieve component bounds information

		// Retrieve the components available width on the screen
		Insets insets = getInsets();
		final int localWidth = getWidth();
		// Insets are excluded, so borders never count toward the wrap width.
		final int availableWidth = (localWidth - (insets.left + insets.right));

		//***************************************************************** 
		// Check if the component's width is not equal to the wrap width
		//***************************************************************** 
		
		// Retrieve the text panel's wrap width
		final int localWrapWidth = getWrapWidth(); 

		// If the available width is less than the minimum text width, change it
		final int localAvailableWidth;
		// The wrap width never drops below 180; for example, a panel 100 wide with 10 + 10 insets
		// still wraps at 180, so its text can run past the visible width. Because wrapWidth starts
		// at -1, the first layout always rewraps.
		if (availableWidth < 180)
		{
			localAvailableWidth = 180;
		}
		else
		{
			localAvailableWidth = availableWidth;
		}

		// Check if the wrap width changed 
		if (localWrapWidth != localAvailableWidth)
		{
			//***    Change wrap width
			
			// Change the text panel's wrap width to the specified value
			setWrapWidth(localAvailableWidth);

			//***    Refit the text panel's wrapped lines to reflect the new width
			
			// Rebuild the text panel text lines list
			rewrapLines(localAvailableWidth);
		}
	}

	/**
	 * Before the first layout, the parent's width is used; after it, the wrap width (at least 180)
	 * is returned, not the widest wrapped line.
	 */
	public int getRequiredTextWidth()
	{
		// Retrieve the wrap width
		final int localWrapWidth = getWrapWidth();
	
		// Check if the wrap width has been set
		if (localWrapWidth < 0)
		{
			// No wrap width has been set so use the parent's required width 
			// instead
			return super.getRequiredTextWidth();
		}
		else
		{
			// Return the wrap width
			return localWrapWidth;
		}
	}

	/**
	 * Counts wrapped lines, so it returns 0 before the first doLayout even when raw lines exist.
	 */
	public int getLineCount()
	{
		return lines2.size();
	}

	/**
	 * Line numbers refer to wrapped lines; a number outside 0 to getLineCount() - 1 throws from
	 * the list.
	 */
	public String getLineString( int lineNumber )
	{
		return lineSegment(lineNumber).toString();
	}

	public int getTextAlignment()
	{
		return textAlignment;
	}

	public void setTextAlignment( int alignment )
	{
		// Accepts the same four StyleConstants values as the section options; unlike there, it
		// does not depend on wrapping.
		if ( ((alignment != StyleConstants.ALIGN_CENTER) && (alignment != StyleConstants.ALIGN_JUSTIFIED)) &&
				 ((alignment != StyleConstants.ALIGN_LEFT) && (alignment != StyleConstants.ALIGN_RIGHT)) )
		{
			// Since the specified alignment is invalid throw an exception
			String exceptionMessage = 
				"Invalid Alignment value (" + alignment + ").  Must be equal to one of " +
				"the constants defined in javax.swing.text.StyleConstants.";
			// Thrown before the field changes, so the previous alignment stays.
			throw new IllegalArgumentException(exceptionMessage);
		}
		
		// Change the text panel's alignment to the specified value
		this.textAlignment = alignment;
	}
	
	//*************************************************************************
	//***   Overridable Methods
	//*************************************************************************

	/*
	 * (non-Javadoc)
	 * @see jpdf.report.text.TextLinesPanel#paintText(Graphics2D, int, int)
	 */
	protected void paintText( final Graphics2D g, final int startingLineNum, 
		final int endingLineNum )
	{
		//***    Retrieve misc. information
		
		// Retrieve the text panel's font size
		final int textSize = TEXT_FONT.getSize();
	
		// Retrieve the text panel's line height
		final int lineHeight = getLineHeight();
	
		// Retrieve panel's tab expander
		final TabExpander tabExpander = getTabExpander();

		// Holder of the line currently being drawn
		WrapTextUtility.LogicalLineInfoHolder lineData = null; 

		//***    Retrieve component bounds information

		final FontMetrics fontMetrics = g.getFontMetrics(TEXT_FONT);
		Insets insets = getInsets();
		int textAlignment = getTextAlignment();
		// The ascent turns the top inset into the first line's baseline.
		final int ascent = fontMetrics.getAscent();

		// Compute the left most location of where the top line is to be displayed
		final int leftX = insets.left;
		
		// Compute the baseline of the top line
		final int topY = insets.top + ascent; 

		//***    Compute text layout specific information

		final int localWrapWidth = getWrapWidth();
		
		// Baseline of the line being drawn (advanced by the line height per line)
		int lineDrawY = (topY + (startingLineNum * lineHeight));
		// Every branch reads lines startingLineNum through endingLineNum inclusive, so
		// endingLineNum must be below getLineCount(). The baseline starts at startingLineNum line
		// heights below topY; for example, top inset 5, ascent 12, height 16 and start 3 give 5 +
		// 12 + 48 = 65.
		if (textAlignment == StyleConstants.ALIGN_LEFT)
		{
			for ( int i=startingLineNum ; i<=endingLineNum ; i++ )
			{
				// Retrieve the next line to draw
				lineData = (WrapTextUtility.LogicalLineInfoHolder) lines2.get(i);

				// Check if the line contains text
				if (lineData.lineWidth > 0)
				{
					// Build the line's glyph vector (contains all line glyphs)
					final GlyphVector glyphVector = PrintTextUtility.createGlyphVector(
						TEXT_FONT, lineData.logicalLineSegment, tabExpander); 
					
					// Draw the glyph vector
					PrintTextUtility.drawGlyphVector(glyphVector, leftX, lineDrawY, g);
				}
				// The baseline advances even for lines with no width, so blank lines keep their
				// vertical space.
				lineDrawY += lineHeight;
			}
		}
		else if (textAlignment == StyleConstants.ALIGN_CENTER)
		{
			for ( int i = startingLineNum ; i<=endingLineNum ; i++ )
			{
				// Retrieve the next line to draw
				lineData = (WrapTextUtility.LogicalLineInfoHolder) lines2.get(i);

				// Check if the line contains text
				if (lineData.lineWidth > 0)
				{
					// Build the line's glyph vector (contains all line glyphs)
					final GlyphVector glyphVector = PrintTextUtility.createGlyphVector(
						TEXT_FONT, lineData.logicalLineSegment, tabExpander); 
					
					// Draw the glyph vector
					int centeredLeftX = centerOffset(i, leftX, lineData.lineWidth, 
						localWrapWidth);
					// centerOffset keeps lines as wide as the wrap width, or wider, at leftX.
					PrintTextUtility.drawGlyphVector(glyphVector, centeredLeftX, 
						lineDrawY, g);
				}
				lineDrawY += lineHeight;
			}
		}
		else if (textAlignment == StyleConstants.ALIGN_RIGHT)
		{
			// Compute the left X offset of the current line to draw (used to 
			// align the end of all text lines by padding the beginning with 
			// white space)
			for ( int i = startingLineNum ; i<=endingLineNum ; i++ )
			{
				// Retrieve the next line to draw
				lineData = (WrapTextUtility.LogicalLineInfoHolder) lines2.get(i);

				// Check if the line contains text
				if (lineData.lineWidth > 0)
				{
					// Build the line's glyph vector (contains all line glyphs)
					final GlyphVector glyphVector = PrintTextUtility.createGlyphVector(
						TEXT_FONT, lineData.logicalLineSegment, tabExpander); 
					
					// Draw the glyph vector
					int rightX = rightOffset(i, leftX, lineData.lineWidth, localWrapWidth);
					// Lines as wide as the wrap width, or wider, start at leftX, the same as LEFT.
					PrintTextUtility.drawGlyphVector(glyphVector, rightX, lineDrawY, g);
				}
				lineDrawY += lineHeight;
			}
		}
		else
		{
			// After the three checks above, only ALIGN_JUSTIFIED remains among the accepted
			// values.
			for ( int i = startingLineNum ; i<=endingLineNum ; i++ )
			{
				// Retrieve the next line to draw
				lineData = (WrapTextUtility.LogicalLineInfoHolder) lines2.get(i);

				// Check if the line contains text
				if (lineData.lineWidth > 0)
				{
					// Build the line's glyph vector (contains all line glyphs)
					final GlyphVector glyphVector = PrintTextUtility.createGlyphVector(
						TEXT_FONT, lineData.logicalLineSegment, tabExpander); 

					// Justify the line unless it is the last logical line; only 
					// lines with more than 10 characters are justified

					if (!lineData.lastLogicalLine && (lineData.logicalLineSegment.count > 10))
					{
						// Left and right justify this glyph vector so it fills the 
						// wrap width
						JustifyTextUtility.justifyGlyphVector(
							lineData.logicalLineSegment, glyphVector, localWrapWidth, textSize);
					}

					// Draw the glyph vector
					PrintTextUtility.drawGlyphVector(glyphVector, leftX, lineDrawY, g);
				}
				// The baseline advances by the same line height whether or not the line was
				// justified.
				lineDrawY += lineHeight;
			}
		}
	}

	//*************************************************************************
	//***   Private Methods
	//*************************************************************************

	private int centerOffset( int lineNum, int leftX, int width, int wrapWidth)
	{
		// Compute the left X offset of the current line to draw (used to center 
		// the line by padding the beginning with white space)
		int xOffset = leftX;
		if (width < wrapWidth)
		{
			int diffX = wrapWidth - width;
			// Half the spare width is added and truncated; for example, a wrap width of 200 and a
			// line of 149 give leftX + 25.
			xOffset = (int)(xOffset + diffX/2.f);
		}
		// A line as wide as the wrap width, or wider, is left at leftX rather than shifted left.
		return xOffset;
	}

	private int rightOffset( int lineNum, int leftX, int width, int wrapWidth)
	{
		// Compute the left X offset of the current line to draw (used to align 
		// the line's end by padding the beginning with white space)
		int xOffset = leftX;
		if (width < wrapWidth)
		{
			// All spare width goes before the line; for example, a wrap width of 200 and a line of
			// 150 give leftX + 50.
			xOffset += (wrapWidth - width);
		}
		return xOffset;
	}

	/**
	 * Re-fits the text panel's text lines to the specified new width.
	 * @param newAvailableWidth The new text panel width to wrap the text lines 
	 *        to.
	 */
	private void rewrapLines( final int newAvailableWidth )
	{
		//***    Retrieve misc. information
		
		// Retrieve the required text panel tab expander 
		final TabExpander tabExpander = getTabExpander();

		//***    Build wrapped lines using specified available width
		
		// Retrieve the number of unwrapped text lines
		final int totalLineCount = super.getLineCount();
		
		// Reset the existing line stores (clear data before refilling it)
		lines2.clear();
			
		// Rebuild the the text line list
		for ( int i=0 ; i<totalLineCount ; i++ )
		{
			// ******************************************************************* 
			// Break the line into logical lines that fit within the available 
			// width and add them to the wrapped line list
			//*******************************************************************

			WrapTextUtility.breakString(TEXT_FONT, 
				getLineChars(i), tabExpander, newAvailableWidth, lines2); 
		}
	}

	private Segment lineSegment( int lineNumber )
	{
		WrapTextUtility.LogicalLineInfoHolder holder = 
			(WrapTextUtility.LogicalLineInfoHolder) lines2.get(lineNumber);
		// The segment is returned as held, so anyone given it shares the wrapped line's data.
		return holder.logicalLineSegment;
	}

	private int getWrapWidth()
	{
		return wrapWidth;
	}

	private void setWrapWidth( int wrapWidth )
	{
		// Changed only from doLayout, always together with a rewrap, so the wrapped lines always
		// match this width.
		this.wrapWidth = wrapWidth;
	}

}
