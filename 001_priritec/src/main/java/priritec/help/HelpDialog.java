package priritec.help;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.util.Locale;

import priritec.gui.component.html.HtmlViewerDialog;
import priritec.gui.utility.WindowUtility;

/**
 * A dialog for showing help information.
 */
public class HelpDialog extends HtmlViewerDialog
{
    /**
     * Constructor.
     * 
     * @param owner the window that owns this dialog box
     */
    public HelpDialog(Dialog owner)
    {
        // No page, default size and locale, and the dialog is not shown until the caller makes it
        // visible.
        this(owner, "Help Information", null, null, null, false);
    }
    
    /**
     * Constructor.
     * 
     * @param owner            the window that owns this dialog box
     * @param initialPageName  the name of the page initially displayed by this 
     *                         dialog box (may be <code>null</code>)
     * @param displayImmediate {@code true} if this dialog should appear as soon as it is 
     *                         created; {@code false} otherwise
     */
    public HelpDialog(Dialog owner, String initialPageName, boolean displayImmediate)
    {
        this(owner, "Help Information", null, null, initialPageName, displayImmediate);
    }
    
    /**
     * Constructor.
     * 
     * @param owner                 the window that owns this dialog box 
     * @param title                 the title of this dialog box (may be <code>null</code>)
     * @param initialSize           the initial size of this dialog box (may be <code>null</code>)
     * @param locale                the locale of this dialog box (may be <code>null</code>)
     * @param initialPageName       the name of the page initially displayed by this 
     *                              dialog box (may be <code>null</code>)
     * @param displayImmediate      {@code true} if this dialog should appear as soon as it is 
     *                              created; {@code false} otherwise
     */
    public HelpDialog(Dialog owner, String title, Dimension initialSize, 
                      Locale locale, String initialPageName, boolean displayImmediate)
    {
        // The superclass is always told not to show the dialog, so the dialog is moved before it
        // can appear. Showing happens only after alignToOwnerBottom has run.
        super(owner, title, initialSize, locale, initialPageName, false); 
        alignToOwnerBottom(owner);
        if (displayImmediate)
            setVisible(true);
    }
    
    /**
     * Constructor.
     * 
     * @param owner the window that owns this dialog box
     */
    public HelpDialog(Frame owner)
    {
        // No page, default size and locale, and the dialog is not shown until the caller makes it
        // visible.
        this(owner, "Help Information", null, null, null, false);
    }
    
    /**
     * Constructor.
     * 
     * @param owner            the window that owns this dialog box 
     * @param initialPageName  the name of the page initially displayed by this 
     *                         dialog box (may be <code>null</code>)
     * @param displayImmediate {@code true} if this dialog should appear as soon as it is 
     *                         created; {@code false} otherwise
     */
    public HelpDialog(Frame owner, String initialPageName, boolean displayImmediate)
    {
        this(owner, "Help Information", null, null, initialPageName, displayImmediate);
    }
    
    /**
     * Constructor.
     * 
     * @param owner                 the window that owns this dialog box
     * @param title                 the title of this dialog box (may be <code>null</code>)
     * @param initialSize           the initial size of this dialog box (may be <code>null</code>)
     * @param locale                the locale of this dialog box (may be <code>null</code>)
     * @param initialPageName       the name of the page initially displayed by this 
     *                              dialog box (may be <code>null</code>)
     * @param displayImmediate      {@code true} if this dialog should appear as soon as it is 
     *                              created; {@code false} otherwise
     */
    public HelpDialog(Frame owner, String title, Dimension initialSize, 
                       Locale locale, String initialPageName, boolean displayImmediate)
    {
        // As with the Dialog owner, the dialog is placed before it is shown; the owner must be
        // non-null.
        super(owner, title, initialSize, locale, initialPageName, false); 
        alignToOwnerBottom(owner);
        
        if (displayImmediate)
            setVisible(true);
    }
    
	/**
	 * Keeps the x position set by the superclass and puts the dialog's top 40 pixels above the
	 * owner's bottom edge. An owner at y 100 with height 500, for example, gives a top of 560. The
	 * dialog is then pulled back onto the screen if this pushes it off.
	 */
	private void alignToOwnerBottom(Window owner)
	{
        Point loc = getLocation();
        loc.y = owner.getY() + owner.getHeight() - 40;
        setLocation(loc);
        WindowUtility.moveWindowOntoScreen(this);
	}

}
