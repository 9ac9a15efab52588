package priritec.help;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import priritec.gui.constant.DimensionConstants;
import priritec.system.manage.IconRetriever;

/**
 * <p>A button that, when pressed, opens a dialog box displaying help
 * information.</p>
 * 
 * <p>A "focus aware" alternative is {@link FocusAwareHelpButton}.</p>
 * 
 * <p>For convenience, a preferred size large enough to 
 * display the default icon is always returned.</p>
 * 
 * @see HelpTopicButton
 * @see FocusAwareHelpButton
 *
 */
public class HelpButton extends JButton implements ActionListener
{
    private static final Icon helpIcon = IconRetriever.getHelpTopicIcon();
    /**
     * This size is fixed and does not depend on the icon or tooltip; with a padding of 6 in both
     * directions, for example, it is 24 by 25.
     */
    private static final Dimension preferredSize =
        new Dimension(18 + DimensionConstants.horizontalPadding, 
                      19 + DimensionConstants.verticalPadding);
	private final HelpViewer helpViewer;
    
	/**
     * Constructor for an icon-only button for requesting the help dialog 
     * to be displayed.
     * 
     * @param pageName  the simple name of a page containing help information
     *                  (must be non-blank)
     */
    public HelpButton(String pageName)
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
    public HelpButton(String pageName, Locale locale, String title, String tooltip)
    {
		// Each button owns its own viewer, so repeated presses reuse a single help dialog per
		// button.
		this(new HelpViewer(pageName, locale, title), tooltip);
    }

	/**
	 * Constructor.
	 * 
	 * @param helpViewer the help viewer to use
	 * @param tooltip    the tooltip for the button (may be <code>null</code>)
	 */
	protected HelpButton(HelpViewer helpViewer, String tooltip)
	{
	    super(helpIcon); 
	    this.helpViewer = helpViewer;
	    configure(tooltip);
	}

    /**
     * Handles button presses.
     * 
     * @param e the event being processed
     */
    public void actionPerformed(ActionEvent e)
    {
        // show help dialog
        Window parentWindow = SwingUtilities.windowForComponent(HelpButton.this);
        // The owner is looked up at press time. If the button is not inside a Dialog or Frame, the
        // first press throws IllegalArgumentException from createDialog.
        helpViewer.showHelp(parentWindow);
    }
    
    /**
     * @see javax.swing.JComponent#getPreferredSize
     */
    public Dimension getPreferredSize()
    {
        return preferredSize;
    }

	private void configure(String tooltip)
	{
		// A null tooltip is replaced by the default title, so this button always has a tooltip.
		if (tooltip == null)
			 tooltip = HelpViewer.getDefaultTitle();
		setToolTipText(tooltip);
		// Not focusable, so pressing the button does not take keyboard focus from other
		// components.
		setFocusable(false);
		// this class must handle action performed
		addActionListener(this);
	}

}
