package jpdf.gui.dialog;

import java.awt.Component;
import java.awt.Font;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.attribute.AttributeSet;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.JWindow;
import javax.swing.text.JTextComponent;

import jpdf.attribute.ScaleFactorMax;
import jpdf.attribute.ScaleFactorMin;
import jpdf.gui.container.AbstractContentContainerPanel;
import jpdf.gui.container.ContentContainerPanel;
import jpdf.gui.container.ContentFontContainerPanel;
import jpdf.gui.container.ContentSizingContainerPanel;
import jpdf.gui.container.ContentTableContainerPanel;
import jpdf.gui.container.ContentTextContainerPanel;
import jpdf.gui.container.ContentTreeContainerPanel;
import jpdf.printer.AbstractComponentListPrinter;
import jpdf.printer.AbstractComponentPrinter;
import jpdf.printer.AbstractTextComponentPrinter;
import jpdf.printer.CloneableGenericComponentPrinter;
import jpdf.printer.TableComponentPrinter;
import jpdf.printer.TextPrinter;
import jpdf.printer.TreeComponentPrinter;

/**
 * Static factory that picks the options panel for a printable and holds one scale-factor range
 * shared by every panel it builds. Changing the range affects only panels created afterwards,
 * because each panel receives the two floats by value.
 */
public class ContentDialogAdministrator {

	/*==========================================================================
	| STATIC VARIABLES
	\*=========================================================================*/

	private static float minScaleFactor;

	private static float maxScaleFactor;


	/*--------------------------------------------------------------------------
	| CLASS CONSTRUCTOR
	\*-------------------------------------------------------------------------*/
	
	// Create the class static variables.
	static {
		// The default range runs from one fifth to four times the normal scale.
		minScaleFactor = .2f;
		maxScaleFactor = 4f;
		}


	/*==========================================================================
	| STATIC METHODS
	\*=========================================================================*/
	
	/*--------------------------------------------------------------------------
	| CONTENT PANEL FACTORY METHODS
	\*-------------------------------------------------------------------------*/

	public static AbstractContentContainerPanel createBasicPrintableOptionsContainer (Locale locale, boolean isPagable, Printable printable, boolean isOwnTab) {
		
		// Create and return the requested content container.
		return ContentContainerPanel.createInstanceForBasicPrintable (printable,
				locale, getMinScaleFactor (), getMaxScaleFactor (), isPagable, isOwnTab);

		}  // *** end of main "createBasicPrintableOptionsContainer" method ***



	/**
	 * With no printable, the component panel is built with no target and always uses the static
	 * scale range, never a sizing panel.
	 */
	public static AbstractContentContainerPanel createComponentOptionsContainer (Locale locale, boolean isPagable, boolean isOwnTab) {
		
		// Create and return the requested content container.
		return ContentContainerPanel.createInstanceForComponentPrintable (null,
				locale, getMinScaleFactor (), getMaxScaleFactor (), isPagable, isOwnTab);
		
		}  // *** end of main "createComponentOptionsContainer" method ***



	/**
	 * A printable that asks for sizing gets the sizing panel, which is not given the scale range.
	 * Every other printable gets the general panel with the static range.
	 */
	public static AbstractContentContainerPanel createComponentOptionsContainer (Locale locale, boolean isPagable, Printable printable, boolean isOwnTab) {
		
		// See if sizing controls are to be included for the printable provided.
		if (isToIncludeSizingControls (printable)) {
			
			// Create and return the requested content container.
			return ContentSizingContainerPanel.createInstanceForComponentPrintable
					(printable, locale, isPagable, isOwnTab);
			}
		
		
		// Create and return the requested content container.
		return ContentContainerPanel.createInstanceForComponentPrintable
				(printable, locale, getMinScaleFactor (), getMaxScaleFactor (), isPagable, isOwnTab);

		}  // *** end of main "createComponentOptionsContainer" method ***



	public static AbstractContentContainerPanel createFontOptionsContainer (Locale locale, boolean isPagable, Font font, boolean isOwnTab) {
		
		// Create and return the requested content container.
		return ContentFontContainerPanel.createInstance (locale, font, isPagable, isOwnTab);

		}  // *** end of main "createFontOptionsContainer" method ***



	/**
	 * The branch order matters. JTable, JTree and JTextComponent are all JComponents, so the
	 * generic Swing test must stay after them or it would take those cases too. The TextPrinter
	 * test is reached only when no Swing component was found. A null printable gives a null
	 * component and ends in the basic container with a null printable.
	 */
	public static AbstractContentContainerPanel createOptionsContainer
			(Locale locale, AttributeSet attributes, Printable printable, boolean isPagable, boolean isOwnTab) {
		
		AbstractContentContainerPanel contentContainer = null;
		Printable contentPrinter = printable;
		JTable table = null;
		JTree tree = null;
		JTextComponent textComponent = null;
		
		// Get the minimum scale factor for this particular combination of 
		// attributes.
		float minScaleFactor = getMinScaleFactor (attributes);
				
		// Get the maximum scale factor for this particular combination of 
		// attributes.
		float maxScaleFactor = getMaxScaleFactor (attributes);
		
		// Find the first encountered Component directly associated with the 
		// Printable provided.
		Component component = findComponent (printable);
		
		
		// Create the contents container based on the (first) component class.
		if (component instanceof JTable) {
			// A printable that already is the matching specialised printer is handed over itself
			// rather than its target component.
			if (contentPrinter instanceof TableComponentPrinter) {
				contentContainer = ContentTableContainerPanel.createInstance ((TableComponentPrinter)contentPrinter, locale,
						minScaleFactor, maxScaleFactor, isPagable, isOwnTab);
				}
			else {
				// The cast holds because of the instanceof test above. This covers a bare JTable
				// and any other printer whose target is a table.
				contentContainer = ContentTableContainerPanel.createInstance ((JTable)component, locale,
						minScaleFactor, maxScaleFactor, isPagable, isOwnTab);
				}
			}
		else if (component instanceof JTree) {
			// Same split as for tables: a TreeComponentPrinter is passed as is, anything else by
			// its JTree.
			if (contentPrinter instanceof TreeComponentPrinter) {
				contentContainer = ContentTreeContainerPanel.createInstance ((TreeComponentPrinter)contentPrinter, locale,
						minScaleFactor, maxScaleFactor, isPagable, isOwnTab);
				}
			else {
				contentContainer = ContentTreeContainerPanel.createInstance ((JTree)component, locale,
						minScaleFactor, maxScaleFactor, isPagable, isOwnTab);
				}
			}
		else if (component instanceof JTextComponent) {
			// Same split for text: an AbstractTextComponentPrinter is passed as is, anything else
			// by its JTextComponent.
			if (contentPrinter instanceof AbstractTextComponentPrinter) {
				contentContainer = ContentTextContainerPanel.createInstance ((AbstractTextComponentPrinter)contentPrinter, locale,
						minScaleFactor, maxScaleFactor, isPagable, isOwnTab);
				}
			else {
				contentContainer = ContentTextContainerPanel.createInstance ((JTextComponent)component, locale,
						minScaleFactor, maxScaleFactor, isPagable, isOwnTab);
				}
			}
		
		// See if the component found is some other Swing component or window.
		else if ((component instanceof JComponent) || (component instanceof JDialog) || 
				(component instanceof JFrame)  || (component instanceof JWindow)) {

			// This takes any remaining Swing component or Swing top-level window. A plain AWT
			// Component matches none of these tests and falls through to the printable checks
			// below.
			contentContainer = createComponentOptionsContainer (locale, isPagable, printable, isOwnTab);
			}
			
		// See if the printable is for text.
		else if (printable instanceof TextPrinter) {
			
			// Create the text (font) options panel.
			contentContainer = createFontOptionsContainer (locale, isPagable, 
					((TextPrinter)printable).getDefaultFont (), isOwnTab);
			}
			
		// See if the printable is one for which no specific content handling is 
		// required.
		else {
			
			// Create the basic contents container.
			contentContainer = createBasicPrintableOptionsContainer (locale, isPagable, printable, isOwnTab);
			}
		
		
		// Return the content panel created.
		return contentContainer;

		}  // *** end of main "createOptionsContainer" method ***



	/**
	 * The null cast picks the JTable overload of createInstance. A bare null would be ambiguous
	 * against the printer overload, so the cast must stay.
	 */
	public static AbstractContentContainerPanel createTableOptionsContainer (Locale locale, boolean isPagable, boolean isOwnTab) {

		// Create and return the requested content container.
		return ContentTableContainerPanel.createInstance ((JTable)null, locale,
				getMinScaleFactor (), getMaxScaleFactor (), isPagable, isOwnTab);

		}  // *** end of main "createTableOptionsContainer" method ***



	/**
	 * The cast to JTextComponent selects the component overload, the same as for tables.
	 */
	public static AbstractContentContainerPanel createTextOptionsContainer (Locale locale, boolean isPagable, boolean isOwnTab) {
		
		// Create and return the requested content container.
		return ContentTextContainerPanel.createInstance ((JTextComponent)null, locale,
				getMinScaleFactor (), getMaxScaleFactor (), isPagable, isOwnTab);

		}  // *** end of main "createTextOptionsContainer" method ***



	/**
	 * The cast to JTree selects the component overload, the same as for tables.
	 */
	public static AbstractContentContainerPanel createTreeOptionsContainer (Locale locale, boolean isPagable, boolean isOwnTab) {
		
		// Create and return the requested content container.
		return ContentTreeContainerPanel.createInstance ((JTree)null, locale,
				getMinScaleFactor (), getMaxScaleFactor (), isPagable, isOwnTab);

		}  // *** end of main "createTreeOptionsContainer" method ***


	/*--------------------------------------------------------------------------
	| GETTERS
	\*-------------------------------------------------------------------------*/
	
	public static float getMaxScaleFactor () {
		return maxScaleFactor;
		}
	
	/**
	 * A null attribute set returns the static maximum unchanged. Otherwise the ScaleFactorMax
	 * lookup decides the value and receives the static maximum as its second argument.
	 */
	public static float getMaxScaleFactor (AttributeSet attributes) {

		// Initialize helper variables.
		float maxScaleFactor = getMaxScaleFactor ();
		
		
		// See if the attribute set was provided.
		if (attributes != null) {
			
			// Override the default max scale factor with the one specified in 
			// the attributes provided.
			maxScaleFactor = ScaleFactorMax.getScaleFactorMax (attributes, maxScaleFactor);
			}
		
		
		// Return the max scale factor determined.
		return maxScaleFactor;
		
		}  // *** end of main "getMaxScaleFactor" method ***


	public static float getMinScaleFactor () {
		return minScaleFactor;
		}
	
	/**
	 * The same rule applies to the minimum: null attributes return the static value, and otherwise
	 * ScaleFactorMin decides.
	 */
	public static float getMinScaleFactor (AttributeSet attributes) {
		
		// Initialize helper variables.
		float minScaleFactor = getMinScaleFactor ();
		
		
		// See if the attribute set was provided.
		if (attributes != null) {
			
			// Override the default min scale factor with the one specified in 
			// the attributes provided.
			minScaleFactor = ScaleFactorMin.getScaleFactorMin (attributes, minScaleFactor);
			}
		
		
		// Return the min scale factor determined.
		return minScaleFactor;

		}  // *** end of main "getMinScaleFactor" method ***



	/**
	 * Only a CloneableGenericComponentPrinter can ask for sizing controls. Null or any other
	 * printable gives false.
	 */
	public static boolean isToIncludeSizingControls (Printable printable) {

		// Initialize helper variables.
		boolean isToIncludeSizingControls = false;
		
		
		// Determine the marker flag for this object based on the type 
		// determined.
		if (printable instanceof CloneableGenericComponentPrinter) {
			isToIncludeSizingControls = ((CloneableGenericComponentPrinter)printable).isSizingPreferred ();
			}
		
		
		// Return the flag marker just determined.
		return isToIncludeSizingControls;
		
		}  // *** end of main "isToIncludeSizingControls" method ***



	/*--------------------------------------------------------------------------
	| SETTERS
	\*-------------------------------------------------------------------------*/

	public static void setMaxScaleFactor (float maxScaleFactor) {
		// No check against the current minimum is made here.
		ContentDialogAdministrator.maxScaleFactor = maxScaleFactor;
		}
	
	/**
	 * No check against the current maximum is made here.
	 */
	public static void setMinScaleFactor (float minScaleFactor) {
		ContentDialogAdministrator.minScaleFactor = minScaleFactor;
		}
	
	
	/*--------------------------------------------------------------------------
	| MISCELLANEOUS METHODS
	\*-------------------------------------------------------------------------*/
	
	private static Component findComponent (Printable printable) {
		
		// Null is returned for a null printable, for any other printable type, and whenever the
		// printer reports no component. Callers rely on instanceof tests, which are false for
		// null.
		Component component = null;
		
		
		// See if the printable is itself a Component.
		if ((printable instanceof JComponent) || (printable instanceof JDialog) || 
				(printable instanceof JFrame)  || (printable instanceof JWindow)) {
			
			// Only Swing components and Swing top-level windows count as their own component. A
			// plain AWT component is not matched.
			component = (Component)printable;
			}
		
		// See if the printable is one of the common ones with the component 
		// defined as a data member.
		else if (printable instanceof AbstractComponentPrinter) {
			component = ((AbstractComponentPrinter)printable).getTargetComponent ();
			}
		else if (printable instanceof AbstractComponentListPrinter) {
			// For a list printer only the primary component decides the panel type.
			component = ((AbstractComponentListPrinter)printable).getPrimaryComponent ();
			}
		
		
		// Return the found component.
		return component;

		}  // *** end of main "findComponent" method ***


	} // *** end of "ContentDialogAdministrator" class ***
