package jpdf.gui.controller;

import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Chromaticity;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jpdf.attribute.RequestColorChromaticity;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.PrintServiceSelectionObserver;
import jpdf.manage.ResourceAdministrator;

/**
 * A GUI component to specify a monochrome (black and white) or color
 * appearance. A request for color output is kept in the attribute set
 * with the non-standard attribute jpdf.attribute.RequestColorChromaticity.
 */
public class ChromaticitySpecificationPanel
    extends AbstractRadioButtonPanel
    implements PrintServiceSelectionObserver
{

    /**
     * Shared by every panel. When true, the monochrome button stays enabled and MONOCHROME is
     * stored even if the selected service does not report support for it.
     */
    private static boolean monochromeEnabledForAll = false;

    /**
     * Keeps the user's wish for color while the current service cannot print color. It is written
     * to the attribute set as RequestColorChromaticity.
     */
    private boolean colorRequested = false;

    /**
     * Stays false until the first call of selectedPrintService, so the first call neither restores
     * nor records a color request.
     */
    private boolean printServiceSelected = false;

    /**
     * Creates a new default panel for specifying monochrome (black and white)
     * or color appearance.
     */
    public ChromaticitySpecificationPanel()
    {
	this( (Locale) null, "Color Appearance" );
    }

    /**
     * Creates a new panel for specifying monochrome (black and white) or
     * color appearance with locale-specific values.
     */
    public ChromaticitySpecificationPanel( Locale locale )
    {
	this( 	locale,
		ResourceAdministrator.getLocalizedString(
		"chromaticity.title" ) );
    }

    /**
     * Creates a new panel for specifying monochrome (black and white) or
     * color appearance with the specified title.
     */
    public ChromaticitySpecificationPanel( String title )
    {
	this( (Locale) null, title );
    }

    /**
     * Creates a new panel for specifying monochrome (black and white) or
     * color appearance with the specified title and locale-specific values.
     */
    public ChromaticitySpecificationPanel( Locale locale, String title )
    {
	super( title );

	JPanel contentPanel = createChromaticityPanel( locale );
	initializeBorderLayoutContents( contentPanel, title );
    }

    /**
     * Enables monochrome for all print services. When enabled, monochrome
     * is offered and accepted even if the selected print service does not
     * report support for it.
     */
    public static void enableMonochromeForAll( boolean monochromeEnabledForAll )
    {
	ChromaticitySpecificationPanel.monochromeEnabledForAll =
	    monochromeEnabledForAll;
    }

    /**
     * Initializes the GUI components using the specified PrintInfoHolder.
     */
    public void initializePrintOptions( PrintInfoHolder infoHolder )
    {
	PrintRequestAttributeSet attributeSet = infoHolder.getAttributeSet();

	// first get the chromaticity setting
	Chromaticity cs = null;
	// The class object is loaded on first use and cached in a static field.
	cs = (Chromaticity) attributeSet.get(
	    (chromaticityClass == null)
	    ? (chromaticityClass = loadClass("javax.print.attribute.standard.Chromaticity"))
	    : chromaticityClass);

	// With no chromaticity in the attribute set, the service default is used, so a print service
	// must already be selected here.
	if( cs == null )
	{
	    PrintService selectedPrintService =
			infoHolder.getSelectedPrintService();
	    cs = (Chromaticity)
		selectedPrintService.getDefaultAttributeValue(
		(	(chromaticityClass == null)
			? (chromaticityClass = loadClass("javax.print.attribute.standard.Chromaticity"))
			: chromaticityClass ) );
	}


	int selectedButtonIndex = -1;

	if( cs != null )
	{
	    // Button 0 is monochrome and button 1 is color; any value other than COLOR selects
	    // monochrome.
	    selectedButtonIndex =
		( cs == Chromaticity.COLOR ) ? 1 : 0;
	    JRadioButton[] buttons = getButtonList();
	    buttons[ selectedButtonIndex ].setSelected( true );
	}

	// finally, check to see whether the RequestColorChromaticity
	// attribute is contained within the attribute set
	boolean colorRequested =
	    RequestColorChromaticity.isColorChromaticityRequested( attributeSet );
	setColorRequested( colorRequested );

	infoHolder.getPrintServiceSetter().addSelectionObserver( this );
    }

    public static boolean isMonochromeEnabledForAll()
    {
	return monochromeEnabledForAll;
    }

    /**
     * Changes the GUI components according to chromaticity specifications
     * of a different print service.
     */
    public void selectedPrintService( PrintInfoHolder infoHolder )
    {
	Chromaticity[] chromaticitySettings = null;
	JRadioButton[] buttons = null;

	buttons = getButtonList();
	PrintService selectedPrintService = infoHolder.getSelectedPrintService();
	DocFlavor docFlavor = infoHolder.getDocFlavor();
	// These are read before every button is disabled below, so a change in color availability can
	// be detected afterwards.
	boolean colorButtonWasEnabled = buttons[1].isEnabled();
	boolean colorWasSelected = buttons[1].isSelected();

	// Start with both buttons disabled and enable only the values the service reports. If it
	// reports none, both stay disabled unless monochrome is enabled for all.
	for( int i = 0; i < buttons.length; i++ )
	{
	    buttons[i].setEnabled(false);
	}

	if( isMonochromeEnabledForAll() )
	{
	    buttons[0].setEnabled( true );
	}

	// get the attribute values and check if they can be supported for
	// the document
	chromaticitySettings = (Chromaticity[])
	    selectedPrintService.getSupportedAttributeValues(
		( (chromaticityClass == null)
		    ? (chromaticityClass = loadClass("javax.print.attribute.standard.Chromaticity"))
		    : chromaticityClass ), docFlavor, null );

	if( chromaticitySettings != null )
	{
	    // enable the button of each supported value
	    for( int i = 0; i < chromaticitySettings.length; i++ )
	    {
		int index = ( chromaticitySettings[i] == Chromaticity.COLOR )
					    ? 1 : 0;
		buttons[index].setEnabled( true );
	    }
	}

	int selectedButtonIndex = getSelectedButtonIndex();

	// The selection moves only if the other button is enabled; otherwise the disabled button stays
	// selected.
	if( selectedButtonIndex >= 0 && !buttons[selectedButtonIndex].isEnabled() )
	{
	    // select the other button if it is enabled
	    selectedButtonIndex = (selectedButtonIndex == 0) ? 1 : 0;
	    if( buttons[selectedButtonIndex].isEnabled() )
	    {
		buttons[selectedButtonIndex].setSelected( true );
	    }
	}

	// Skipped on the first call, because there is no previous service to compare with.
	if( isPrintServiceSelected() )
	{
	    // if color becomes available, restore a requested color selection;
	    // if color becomes unavailable, remember whether it was selected.
	    boolean colorButtonIsEnabled = buttons[1].isEnabled();

	    if( !colorButtonWasEnabled && colorButtonIsEnabled )
	    {
		if( isColorRequested() )
		{
		    // we want to select the color button
		    buttons[1].setSelected( true );
		}
	    }
	    else if( colorButtonWasEnabled && !colorButtonIsEnabled )
	    {
		// The selection may already have moved to monochrome above, so colorWasSelected records
		// the state from before the change. This lets a later color-capable service restore it.
		setColorRequested( colorWasSelected );
	    }
	}

	markPrintServiceSelected();
    }

    /**
     * Updates the attributes in the PrintRequestAttributeSet according
     * to the user's new selections.
     */
    public boolean updatePrintOptions( PrintInfoHolder infoHolder )
    {
	PrintRequestAttributeSet attributeSet = infoHolder.getAttributeSet();
	PrintService selectedPrintService = infoHolder.getSelectedPrintService();

	// If the selected monochrome or color option differs from the one
	// in the attribute set, add it when it is supported.

	Chromaticity chromaticity = null;

	// -1 (nothing selected) is not 1, so it maps to MONOCHROME.
	int index = getSelectedButtonIndex();
	chromaticity = ( index == 1 ) ? Chromaticity.COLOR :
			Chromaticity.MONOCHROME;

	Chromaticity existingChromaticitySetting = (Chromaticity)
	    attributeSet.get( ( chromaticityClass == null)
		? (chromaticityClass = loadClass("javax.print.attribute.standard.Chromaticity"))
		: chromaticityClass );

	// Compares by reference; the standard Chromaticity values are shared constants.
	if( existingChromaticitySetting != chromaticity )
	{
	    // first check to see if it can be supported
	    if( chromaticity == Chromaticity.MONOCHROME && isMonochromeEnabledForAll()
		|| selectedPrintService.isAttributeValueSupported(
		    chromaticity, infoHolder.getDocFlavor(), attributeSet ) )
	    {
		attributeSet.add( chromaticity );
	    }
	}

	// next, store or remove the color request attribute

	boolean rccRequested = isColorRequested();

	if( rccRequested )
	{
	    // Adding replaces any value already stored for this category.
	    attributeSet.add( RequestColorChromaticity.TRUE );
	}
	else
	{
	    attributeSet.remove( (requestColorChromaticityClass == null)
		? (requestColorChromaticityClass = loadClass("jpdf.attribute.RequestColorChromaticity"))
		: requestColorChromaticityClass );
	}

	return true;
    }

    private JPanel createChromaticityPanel( Locale locale )
    {
	JRadioButton[] buttons = createChromaticityButtons( locale );
	return createVerticalRadioButtonsPanel( buttons, 3 );
    }

    private JRadioButton[] createChromaticityButtons( Locale locale )
    {
	// The order is fixed: index 0 is monochrome and index 1 is color. Every index lookup in this
	// class depends on it.
	JRadioButton[] buttons = new JRadioButton[2];

	ButtonGroup buttonGroup = getButtonGroup();

	String buttonName =  null;
	if( locale == null )
	{
	    // assume English Locale
	    buttonName = "Monochrome";
	    buttons[0] = new JRadioButton( buttonName );

	    buttonName = "Color";
	    buttons[1] = new JRadioButton( buttonName );
	}
	else
	{
	    buttonName = ResourceAdministrator.getLocalizedString(
		"chromaticity.monochrome" );
	    buttons[0] = new JRadioButton( buttonName );

	    buttonName = ResourceAdministrator.getLocalizedString(
		"chromaticity.color" );
	    buttons[1] = new JRadioButton( buttonName );
	}

	for( int i = 0; i < buttons.length; i++ )
	{
	    // The shared group makes the two buttons mutually exclusive.
	    buttonGroup.add( buttons[i] );
	}

	return buttons;
    }


    private boolean isColorRequested()
    {
	return colorRequested;
    }

    private boolean isPrintServiceSelected()
    {
	return printServiceSelected;
    }

    private void setColorRequested( boolean requested )
    {
	colorRequested = requested;
    }


    private void markPrintServiceSelected()
    {
	printServiceSelected = true;
    }

    /**
     * Cached Chromaticity class object.
     */
    static Class chromaticityClass = null;

    /**
     * Cached RequestColorChromaticity class object.
     */
    static Class requestColorChromaticityClass = null;


    /**
     *    Loads the class with the given name.
     *
     *    @param className    the fully qualified name of the class to load
     *    @return Class    the loaded class object; a NoClassDefFoundError
     *                     is thrown if it is not found
     */
    static Class loadClass( String className )
    {
	try {
	    return Class.forName( className );
	}
	catch ( ClassNotFoundException cnfe )
	{
	    // The checked exception is wrapped in an Error, so the lookup can be used inside
	    // expressions without a try block.
	    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( cnfe );
	}
    }
}
