package priritec.help;

import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import priritec.gui.component.button.EllipticalIconButton;
import priritec.system.manage.IconRetriever;
import priritec.system.utility.ImageFilters;

/**
 * <p>A help button using the Macintosh style help icon. The button may be placed on a 
 * window where only one active button is desired, or may be placed on separate Dialog boxes 
 * in which more than one button may be active at a time. Even in the first case,
 * more than one button may be active at a time when a Dialog has appeared over 
 * the window with such a button.</p>
 * 
 * <p>If more than one button is active, then all will be somewhat grey except the button 
 * whose Dialog or Frame was last activated. The decision for which button is active,
 * and which is not, is made based on the most recent 
 * {@link java.awt.event.WindowFocusListener#windowGainedFocus windowGainedFocus} event received by each button.</p>
 * 
 * <p>On initialization, the button will be bright until users focus on another window.</p>
 *
 */
public abstract class FocusAwareHelpButton extends EllipticalIconButton implements ActionListener, WindowFocusListener
{
	/**
	 * The default icon is only handed to the superclass; focus changes switch between the focused
	 * and washed-out icons below.
	 */
	static final ImageIcon defaultIcon   = IconRetriever.getHelpTopicIcon_Mac(true);
	static final ImageIcon focusedIcon   = IconRetriever.getHelpTopicIcon_Mac(false);
	/**
	 * The washed-out icon is filtered from the focused icon, so both have the same image and size;
	 * all three are built once, when the class loads.
	 */
	static final ImageIcon unfocusedIcon = ImageFilters.applyFilter(focusedIcon, new ImageFilters.WashoutColorFilter());
	
	/**
	 * Creates a button without a label, and which opens the help
	 * information provided when pressed.
	 * 
	 * @param tooltip the tooltip for the button (may be <code>null</code>)
	 */
    public FocusAwareHelpButton(String tooltip)
    {
	    // Starts with the focused icon, so a new button stays bright until its window first loses
	    // focus.
	    super(focusedIcon, defaultIcon);
	    configure(tooltip);
    }

    /**
     * @see java.awt.Component#addNotify
     */
    public void addNotify()
    {
		// The listener can only be attached once the button sits in a window, which is why this
		// happens here and not in the constructor; a button outside any window never changes its
		// icon.
		super.addNotify();
		final Window parentWindow = SwingUtilities.getWindowAncestor(this);
		if (parentWindow != null)
		    parentWindow.addWindowFocusListener(this);
    }

    /**
     * Causes this button to be rendered in normal colors when its parent
     * window is selected.
     */
    public void windowGainedFocus(WindowEvent e)
    {
    	setIcon(focusedIcon);
    }

    /**
     * Causes this button to be rendered in muted (washed out) 
     * colors when its parent window loses the focus.
     */
    public void windowLostFocus(WindowEvent e)
    {
    	// Each button listens only to its own window, so buttons in different windows change shade
    	// independently.
    	setIcon(unfocusedIcon);
    }

	private void configure(String tooltip)
	{
		if (tooltip != null)
			setToolTipText(tooltip);
		// Not focusable, so clicking the button leaves keyboard focus where it was.
		setFocusable(false);
		// this class must handle action performed
		addActionListener(this);
	}

}
