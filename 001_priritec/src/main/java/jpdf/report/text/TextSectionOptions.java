package jpdf.report.text;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.util.ArrayList;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JTextArea;

import jpdf.report.AbstractSectionOptions;
import jpdf.report.ReportStandardizer;
import jpdf.report.decoration.ReportDecorationBuilder;

import priritec.system.utility.FileUtility;

/** 
 * The TextSectionOptions defines a report section displayed in a text area 
 * (from a File or String) with an option to use word wrapping.
 * @see ReportStandardizer
 * @see AbstractSectionOptions
 */
public class TextSectionOptions extends AbstractSectionOptions
{
	//*************************************************************************
	//***    Fields
	//*************************************************************************

	/** 
	 * The font used to paint the report section text (default value is 
	 * <code>ReportStandardizer.getDefaultSectionContentFont()</code>).
	 */
	private Font sectionFont = ReportStandardizer.getDefaultSectionContentFont();

	/** 
	 * The color used to paint the report section text (default value is set 
	 * to <code>Color.BLACK</code>).
	 */
	private Color sectionTextColor = Color.BLACK;
	
	/**
	 * The flag which indicates whether the specified text should be wrapped  
	 * (default value is set to <code>true</code>).
	 */
	private boolean wrapText = true;

	//*************************************************************************
	//***    Public Constant Variables
	//*************************************************************************

	/** The text to be displayed in this section. */
	public final String SECTION_TEXT;

	//*************************************************************************
	//***    Constructors
	//*************************************************************************
	
	/**
	 * Constructor to build the section with the specified 
	 * <code>componentName</code> from the content of the specified file.
	 * @param attributes The print request attributes.
	 * @param componentName The content component's name to use.
	 * @param sectionFile The file with the content for the section.
	 * @throws Exception if the section file cannot be read.
	 */
	public TextSectionOptions( PrintRequestAttributeSet attributes, 
		String componentName, File sectionFile ) throws Exception
	{
		// The whole file is read into one string and then takes the same path as the text
		// constructor.
		this( attributes, componentName, 
			FileUtility.readFileToString(sectionFile.getPath()) );
	}

	/**
	 * Constructor to build the section with the specified 
	 * <code>componentName</code> from the specified text.
	 * @param attributes The print request attributes.
	 * @param componentName The content component's name to use.
	 * @param text The text to display in the section.
	 */
	public TextSectionOptions( PrintRequestAttributeSet attributes, 
		String componentName, String text )
	{
		// The superclass must be set up before the final text can be assigned.
		super(attributes, componentName);
		SECTION_TEXT = text;
	}
	/**
	 * Constructor to build the section with the specified header and footer 
	 * builders from the content of the specified file.
	 * @param attributes The print request attributes.
	 * @param headerBuilder The report header decoration builder.
	 * @param footerBuilder The report footer decoration builder.
	 * @param sectionFile The file with the content for the section.
	 * @throws Exception if the section file cannot be read.
	 */
	public TextSectionOptions( PrintRequestAttributeSet attributes, 
		ReportDecorationBuilder headerBuilder, ReportDecorationBuilder footerBuilder, 
		File sectionFile ) throws Exception
	{
		// Same single-string read as the component-name file constructor.
		this( attributes, headerBuilder, footerBuilder, 
			FileUtility.readFileToString(sectionFile.getPath()));
	}

	/**
	 * Constructor to build the section with the specified header and footer 
	 * builders from the specified text.
	 * @param attributes The print request attributes.
	 * @param headerBuilder The report header decoration builder.
	 * @param footerBuilder The report footer decoration builder.
	 * @param text The section text to be used.
	 */
	public TextSectionOptions( PrintRequestAttributeSet attributes, 
		ReportDecorationBuilder headerBuilder, ReportDecorationBuilder footerBuilder, 
		String text )
	{
		super(attributes, headerBuilder, footerBuilder);
		// Stored as given for the text area to read when it is built.
		SECTION_TEXT = text;
	}

	//************************************************************************
	//***    Builder Methods
	//************************************************************************

	/**
	 * Adds the section text area built from the defined section information 
	 * to the specified <code>childList</code> list.
	 * @param childList The list of components to which the section component 
	 * 		   is added.
	 * @return The result of adding the section text area to the list.
	 */
	public int addSectionComponents( ArrayList childList )
	{
		// A new area is built on each call, so wrap, font and color changes made afterwards do not
		// reach an area already added.
		return addSectionComponents( childList, buildSectionTextArea() );
	}

	//*************************************************************************
	//***    Accessor Methods
	//*************************************************************************

	/** 
	 * Retrieves the font used to paint the report's section text.
	 * @return The font used to paint the report's section text.
	 */
	public Font getSectionFont () 
	{
		return sectionFont;
	}

	/** 
	 * Retrieves the color used to paint the report's section text.
	 * @return The color used to paint the section text.
	 */
	public Color getSectionTextColor () 
	{
		return sectionTextColor;
	}

	/**
	 * Retrieves the flag which indicates whether the specified text is to be 
	 * wrapped.
	 * @return <code>true</code> if the text should be wrapped and 
	 * 		   <code>false</code> otherwise.
	 */
	public boolean isToWrapText()
	{
		return this.wrapText;
	}

	/** 
	 * Changes the font to use to paint the section text.
	 * @param fontToUse The font used to paint the section text.
	 */
	public void setSectionFont ( Font fontToUse )
	{
		sectionFont = fontToUse;
	}

	/** 
	 * Changes the color to use to paint the section text.  The default color 
	 * is <code>Color.BLACK</code>.
	 * @param textColor The color used to paint the section text.
	 */
	public void setSectionTextColor ( Color textColor )
	{
		sectionTextColor = textColor;
	}

	/**
	 * Changes the flag which indicates whether the specified text is to be 
	 * wrapped.
	 * @param wrap <code>true</code> if the text should be wrapped and 
	 * 		   <code>false</code> otherwise.
	 */
	public void setToWrapText( boolean wrap )
	{
		// Unlike the plain-text options, there is no alignment rule here, so either value is
		// accepted at any time.
		this.wrapText = wrap;
	}

	//************************************************************************
	//***    Overridable Methods
	//************************************************************************
	
	/**
	 * Builds the text area that displays the section text.
	 * @return The text area built from the defined section information.
	 */
	protected ReportTextArea buildSectionTextArea()
	{
		// When wrapping is off, the area sets the JPDF_NoFitWidthScale client property instead of
		// line wrap; when it is on, the area wraps on word boundaries.
		return new ReportTextArea(this); 
	}

	//**************************************************************************
	//***    Nested Classes
	//**************************************************************************

	/** Class used to build the content's text area. */
	protected static class ReportTextArea extends JTextArea
	{
		/**
		 * Create a text area that displays the section text.
		 * @param dataModel Data Model of this class.
		 */
		public ReportTextArea( TextSectionOptions dataModel )
		{
			// Create a text area from the data model values
			super(dataModel.SECTION_TEXT);
			
			// Check if the text area is to be wrapped
			if (dataModel.isToWrapText())
			{
				// Enable word wrapping for the created text area
				setLineWrap(true);

				// Wrap on word boundaries instead of character boundaries
				setWrapStyleWord(true);
			}
			else
			{
				// Mark the text area so it is not scaled to fit the width
				putClientProperty("JPDF_NoFitWidthScale", Boolean.TRUE);
			}
			
			// Change the text area's font
			setFont( dataModel.getSectionFont() );

			// Change the section text's color
			setForeground( dataModel.getSectionTextColor() );

			// Fill in which component this is
			setName(dataModel.computeContentComponentName(this));
		}
	}	

}
