package priritec.help;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.SwingUtilities;

/**
 * <p>A button that, when enabled, opens a dialog box displaying help
 * information when pressed. By default, the button does not have a label,
 * but rather has an icon (a question mark).</p>
 * 
 * <p>If more than one button is active, then all will be somewhat grey
 * except the button whose Dialog is active (or, failing that, 
 * whose Frame is active).</p>
 * 
 * @see HelpButton
 * @see FocusAwareHelpButton
 *
 */
public class HelpTopicButton extends FocusAwareHelpButton
{
	/**
	 * One viewer per button: while its dialog is open, further presses reload the page and bring
	 * the dialog to the front instead of opening another.
	 */
	private final HelpViewer helpViewer;
	
	/**
	 * Creates a button without a label, and which opens the help
	 * information provided when pressed.
	 * 
	 * @param pageName the simple name of the base help file
	 */
    public HelpTopicButton(String pageName)
    {
	    this(pageName, null, null, null);
    }

	/**
     * Constructor for requesting the help dialog to be displayed.
     * 
     * @param pageName  the simple name of a page containing help information
     *                  (must be non-blank)
     * @param locale    a valid locale for the help dialog (may be <code>null</code>)
     * @param title     the title to display for the help window (may be <code>null</code> 
     *                  for the default title)
     * @param tooltip   the tooltip for the button (may be <code>null</code>)
     */
    public HelpTopicButton(String pageName, Locale locale, String title, String tooltip)
    {
		this(new HelpViewer(pageName, locale, title), tooltip);
    }

	/**
	 * Constructor.
	 * 
	 * @param helpViewer the help viewer to use
	 * @param tooltip    the tooltip for the button (may be <code>null</code>)
	 */
	protected HelpTopicButton(HelpViewer helpViewer, String tooltip)
	{
	    // A null tooltip is replaced here, because the superclass leaves a null tooltip unset.
	    super(tooltip == null ? HelpViewer.getDefaultTitle() : tooltip); 
	    this.helpViewer = helpViewer;
	}
    
    /**
     * Handles button presses.
     * 
     * @param e the event being processed
     */
    public void actionPerformed(ActionEvent e)
    {
        // show help dialog
        Window parentWindow = SwingUtilities.windowForComponent(HelpTopicButton.this);
        // If the button is not inside a Dialog or Frame, the first press throws
        // IllegalArgumentException from createDialog.
        helpViewer.showHelp(parentWindow);
    }

}
