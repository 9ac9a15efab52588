package jpdf.report.text;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.util.ArrayList;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JTextPane;
import javax.swing.text.StyledDocument;

import jpdf.report.AbstractSectionOptions;
import jpdf.report.ReportStandardizer;
import jpdf.report.decoration.ReportDecorationBuilder;

import priritec.system.utility.FileUtility;

/** 
 * The StyledTextSectionOptions defines a report section displayed in a text 
 * pane, either from plain text or from a {@link StyledDocument StyledDocument}.
 * @see ReportStandardizer
 * @see AbstractSectionOptions
 */
public class StyledTextSectionOptions extends AbstractSectionOptions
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
	 * The styled document to be displayed in this section (<code>null</code> 
	 * if the section was built from text).
	 */
	private final StyledDocument styledDocument;

	//*************************************************************************
	//***    Private Constant Variables
	//*************************************************************************

	/** 
	 * The text to be displayed in this section (<code>null</code> if the 
	 * section was built from a styled document).
	 */
	private final String text;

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
	public StyledTextSectionOptions( PrintRequestAttributeSet attributes, 
		String componentName, File sectionFile ) throws Exception
	{
		// The whole file is read into one string, so a file-built section always takes the
		// plain-text path and never uses a styled document.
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
	public StyledTextSectionOptions( PrintRequestAttributeSet attributes, 
		String componentName, String text )
	{
		// The superclass must be set up before the final fields are assigned.
		super(attributes, componentName);
		this.text = text;
		// Each constructor fills one content field and nulls the other; the text pane prefers the
		// text whenever it is non-null.
		styledDocument = null;
	}
	/**
	 * Constructor to build the section with the specified 
	 * <code>componentName</code> from the specified 
	 * {@link StyledDocument StyledDocument}.
	 * @param attributes The print request attributes.
	 * @param componentName The content component's name to use.
	 * @param styledDocument The StyledDocument to be displayed in the section.
	 */
	public StyledTextSectionOptions( PrintRequestAttributeSet attributes, 
		String componentName, StyledDocument styledDocument )
	{
		super(attributes, componentName);
		// The document is kept by reference and later handed to the pane, so edits to it show up
		// in any pane built afterwards.
		this.styledDocument = styledDocument;
		text = null;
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
	public StyledTextSectionOptions( PrintRequestAttributeSet attributes, 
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
	public StyledTextSectionOptions( PrintRequestAttributeSet attributes, 
		ReportDecorationBuilder headerBuilder, ReportDecorationBuilder footerBuilder, 
		String text )
	{
		super(attributes, headerBuilder, footerBuilder);
		this.text = text;
		// Only the text path is filled here, as in the component-name text constructor.
		styledDocument = null;
	}

	/**
	 * Constructor to build the section with the specified header and footer 
	 * builders from the specified {@link StyledDocument StyledDocument}.
	 * @param attributes The print request attributes.
	 * @param headerBuilder The report header decoration builder.
	 * @param footerBuilder The report footer decoration builder.
	 * @param styledDocument The StyledDocument to be displayed in the section.
	 */
	public StyledTextSectionOptions( PrintRequestAttributeSet attributes, 
		ReportDecorationBuilder headerBuilder, ReportDecorationBuilder footerBuilder, 
		StyledDocument styledDocument )
	{
		super(attributes, headerBuilder, footerBuilder);
		this.styledDocument = styledDocument;
		// Only the document path is filled here, as in the component-name document constructor.
		text = null;
	}

	//************************************************************************
	//***    Builder Methods
	//************************************************************************

	/**
	 * Adds the section text pane built from the defined section information 
	 * to the specified <code>childList</code> list.
	 * @param childList The list of components to which the section component 
	 * 		   is added.
	 * @return The result of adding the section text pane to the list.
	 */
	public int addSectionComponents( ArrayList childList )
	{
		// A new pane is built on each call, so font and color changes made after this call do not
		// reach a pane already added.
		return addSectionComponents( childList, buildSectionTextPane() );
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
	 * Changes the font to use to paint the section text.
	 * @param fontToUse The font used to paint the section text.
	 */
	public void setSectionFont ( Font fontToUse )
	{
		// Applied to the whole pane when it is built, after its content is set.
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

	//************************************************************************
	//***    Overridable Methods
	//************************************************************************
	
	/**
	 * Builds the text pane that displays the section content.
	 * @return The text pane built from the defined section information.
	 */
	protected ReportTextPane buildSectionTextPane()
	{
		// The pane reads every option in its constructor; subclasses can override this method to
		// supply another pane.
		return new ReportTextPane(this); 
	}

	//*************************************************************************
	//***  Package-Private Static Methods
	//*************************************************************************

	static String textOf( StyledTextSectionOptions options )
	{
		// Lets the nested pane read the private final text; null when the section was built from a
		// document.
		return options.text;
	}


	static StyledDocument documentOf( StyledTextSectionOptions options )
	{
		// Null when the section was built from text.
		return options.styledDocument;
	}


	//**************************************************************************
	//***    Nested Classes
	//**************************************************************************

	/** Class used to build the content's text pane. */
	protected static class ReportTextPane extends JTextPane
	{
		/**
		 * Create a text pane that displays the section's text or styled 
		 * document.
		 * @param dataModel Data Model of this class.
		 */
		public ReportTextPane( StyledTextSectionOptions dataModel )
		{
			// Create a text pane.
			super();
			
			// Use the text if present, otherwise the styled document
			if ( StyledTextSectionOptions.textOf(dataModel) != null )
			{
				// Text is set before the font and color, and those are then applied to the whole
				// pane.
				setText( StyledTextSectionOptions.textOf(dataModel) );
			}
			else
			{
				// Reached only when the text is null; the pane and these options then share the
				// same document.
				setStyledDocument( StyledTextSectionOptions.documentOf(dataModel) );
			}
			
			// Change the text pane's font
			setFont( dataModel.getSectionFont() );

			// Change the section text's color
			setForeground( dataModel.getSectionTextColor() );

			// Do not draw the background
			setOpaque( false );
		
			// Fill in which component this is
			setName(dataModel.computeContentComponentName(this));
		}
	}	

}
