/*
 * Edits the job priority in a shared print request attribute set through a numeric spinner that
 * allows 1 to 100 in steps of 1. initializePrintOptions stores the info holder, copies any
 * existing JobPriority into the spinner and registers the panel as a selection observer. Each
 * later service selection enables or disables the spinner and its label by whether that service
 * supports the JobPriority category. updatePrintOptions reads that enabled state to decide whether
 * to write the spinner value back or remove the attribute, so selectedPrintService should have run
 * before it.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobPriority;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jpdf.gui.PrintInfoHolder;
import jpdf.gui.PrintServiceSelectionObserver;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.spinner.DeltaSpinner;
import priritec.gui.layout.RowLayout;

public class JobPriorityPanel
    extends AbstractNumericSpinnerPanel
    implements	PrintServiceSelectionObserver
{

    public JobPriorityPanel( boolean frameValue, String title )
    {
	// A null locale skips the resource lookup and uses the fixed label "Priority".
	this( (Locale) null, "Priority", frameValue, title );
    }

    public JobPriorityPanel( Locale locale, boolean frameValue, String title )
    {
	this( locale, ResourceAdministrator.getLocalizedString(
		"label.priority" ), frameValue, title );
    }

    public JobPriorityPanel( String desc, boolean frameValue, String title )
    {
	this( (Locale) null, desc, frameValue, title );
    }

    public JobPriorityPanel( Locale locale, String desc, boolean frameValue, String title )
    {
	super( desc, frameValue );

	// The title is passed on as the BorderLayout constraint when the spinner row is added to this
	// panel.
	initializeLayout( desc, title );
    }

    public void initializePrintOptions( PrintInfoHolder infoHolder )
    {
	PrintRequestAttributeSet attributeSet = infoHolder.getAttributeSet();

	// store the info holder
	setPrintInfoHolder( infoHolder );


	// The class object is loaded on first use and cached in jobPriorityClass; every later lookup
	// in this class reuses the cached value.
	JobPriority jp = (JobPriority) attributeSet.get(
	    ((jobPriorityClass == null)
				? (jobPriorityClass = loadClass("javax.print.attribute.standard.JobPriority"))
				: jobPriorityClass) );

	// With no priority in the set, the spinner keeps its initial value of 1.
	if( jp != null )
	{
	    Integer jpValue = new Integer( jp.getValue() );
	    getNumericSpinner().setValue( jpValue );
	}

	infoHolder.getPrintServiceSetter().addSelectionObserver( this );
    }

    public void selectedPrintService( PrintInfoHolder holder )
    {
	PrintService service = holder.getSelectedPrintService();

	boolean printServiceSupportsJobPriority =
	    service.isAttributeCategorySupported(
		    ((jobPriorityClass == null)
			? (jobPriorityClass = loadClass("javax.print.attribute.standard.JobPriority"))
			: jobPriorityClass) );

	// The label is dimmed together with the spinner so both show the same availability.
	getNumericSpinner().setEnabled( printServiceSupportsJobPriority );
	getSpinnerLabel().setEnabled( printServiceSupportsJobPriority );
    }

    public boolean updatePrintOptions( PrintInfoHolder infoHolder )
    {
	PrintRequestAttributeSet attributeSet = infoHolder.getAttributeSet();

	DeltaSpinner spinner = getNumericSpinner();

	JobPriority jp = null;

	if( spinner.isEnabled() )
	{
	    Integer spinnerValue = (Integer) spinner.getValue();
	    int jobPriorityValue = spinnerValue.intValue();

	    jp = new JobPriority( jobPriorityValue );

	    JobPriority existingJP = (JobPriority) attributeSet.get(
			    ((jobPriorityClass == null)
				? (jobPriorityClass = loadClass("javax.print.attribute.standard.JobPriority"))
				: jobPriorityClass) );

	    // JobPriority equality compares the integer values, so an unchanged priority is not added
	    // again; a missing existing value compares unequal, so the first update with an enabled
	    // spinner always adds one.
	    if( !jp.equals( existingJP ) )
	    {
		attributeSet.add( jp );
	    }
	}
	else
	{
	    // A disabled spinner means the selected service lacks the category, so any priority
	    // already in the set is removed rather than sent.
	    attributeSet.remove( ((jobPriorityClass == null)
			? (jobPriorityClass = loadClass("javax.print.attribute.standard.JobPriority"))
			: jobPriorityClass) );
	}

	return true;
    }

    private JPanel createSpinnerPanel( String desc )
    {
	int initialValue = 1;
	int minValue = 1;
	int maxValue = 100;
	int delta = 1;

	DeltaSpinner ds = createNumericSpinner( initialValue, minValue, maxValue, delta );

	JPanel spinnerSpace = new JPanel(new RowLayout( 2, 4 ) );

	JLabel copiesLabel = createSpinnerLabel( desc, ds );

	spinnerSpace.add( copiesLabel );
	spinnerSpace.add( ds );

	return spinnerSpace;
    }

    private void initializeLayout( String desc, String frameStringKey )
    {
	setLayout( new BorderLayout( 7, 7 ) );

	JPanel spinnerSpace = createSpinnerPanel( desc );

	add( spinnerSpace, frameStringKey );
    }

    static Class jobPriorityClass = null;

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
	    // initCause returns a Throwable, hence the cast; the ClassNotFoundException stays
	    // reachable as the cause.
	    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( cnfe );
	}
    }
}
