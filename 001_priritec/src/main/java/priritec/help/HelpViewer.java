package priritec.help;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Locale;

import priritec.system.manage.BasicApplicationManager;
import priritec.system.manage.BasicResourceManager;

/**
 * <p>A class for loading and displaying a help page.</p>
 */
public class HelpViewer
{
    /**
     * This is the default button tooltip, not the dialog title; a null dialog title becomes "Help
     * Information" instead.
     */
    private static String defaultTitle = "Display Help Information";
    /**
     * Shared by every viewer. A change made through setUrlPrefix applies to every later showHelp,
     * including in viewers that already exist.
     */
    private static String urlPrefix = BasicResourceManager.RESOURCE_URL_PREFIX;
    
    private final String pageName;
    private final Locale locale;
    private final String title;
    private HelpDialog dialog = null;
    
    /**
     * Constructor for requesting the help dialog to be displayed in an
     * associated resource.
     * 
     * @param pageName the simple name of a page in the associated resource 
     *                 (must be non-blank)
     * @param locale   a valid locale for the help dialog (may be <code>null</code>)
     * @param title    a valid title for the help dialog window (may be <code>null</code>)
     */
    public HelpViewer(String pageName, Locale locale, String title)
    {
 		// The file name is fixed at construction. For example, "intro" with a French locale gives
 		// "intro_fr.html", and with English or a null locale gives "intro.html".
 		if (locale == null)
			this.pageName = pageName + ".html";
        else
        	this.pageName = pageName + getLocaleSuffix(locale) + ".html";
 		
        this.locale = locale;
        if (title == null)
            this.title = "Help Information";
        else
            this.title = title;
    }

    /**
     * Accessor for the default title (used as the default button tooltip).
     * @return the title
     */
    public static String getDefaultTitle()
    {
        return defaultTitle;
    }
    
    /**
     * Accessor for the prefix of the help file URL.
     * 
     * @return the path prefix
     */
    public static String getUrlPrefix()
    {
        return urlPrefix;
    }

    /**
	 * Mutator for the prefix of the help file URL.
	 * 
	 * @param urlPrefix the path prefix to use
	 */
	public static void setUrlPrefix(String urlPrefix)
	{
	    HelpViewer.urlPrefix = urlPrefix;
	}

	/**
     * Displays a help page from the associated resource.
     * 
     * @param parentWindow the parent of the window in which to display the help page
     */
    public void showHelp(Window parentWindow)
    {
    	// get the URL of the help page
    	String urlPrefix = getUrlPrefix();
        URL url = null;
        try
        {
        	// Without a prefix, the page name on its own must form a complete URL.
        	if (urlPrefix != null)
        		url = new URL(urlPrefix + pageName);
        	else
                url = new URL(pageName);
        }
        catch (Exception e)
        {
            // The error is reported and not rethrown; the dialog step below still runs, with url
            // left null.
            BasicApplicationManager.handleError(e);
        }

        // either create and show a new dialog box or use the existing dialog box
        HelpDialog oldDialog = getDialog();
        // At most one dialog per viewer. The reference is cleared when the user closes the dialog,
        // so the next call builds a new one.
        if (oldDialog == null)
        {
        	// The parent window only matters when a dialog is created; later calls reuse the first
        	// owner.
        	HelpDialog newDialog = createDialog(parentWindow, locale, title, url, true);
        	newDialog.addWindowListener(new HelpCloseWindowListener());
        	setDialog(newDialog);
        }
        else
        {
            oldDialog.loadUrl(url);
            oldDialog.toFront();
        }
    }
    
    /**
     * Hook for subclasses to create the dialog.
     * 
     * @param parentWindow the parent of the dialog being created (must be 
     *                     a <code>Dialog</code> or <code>Frame</code>)
     * @param locale       the locale for the dialog
     * @param title        the title to display for the dialog
     * @param url          the URL of the help page to display in the dialog
     * @param show         whether to show the dialog after creating it
     * @return the dialog
     * @throws IllegalArgumentException if the parent window is neither a 
     *                                  {@code Dialog} nor a {@code Frame}
     */
    protected HelpDialog createDialog(Window parentWindow, Locale locale, 
                                      String title, URL url, boolean show)
    {
        // A null parent is neither a Dialog nor a Frame, so it also throws.
        HelpDialog dialog = null;
        if (parentWindow instanceof Dialog)
            dialog = new HelpDialog((Dialog) parentWindow, title, null, locale, null, false);
        else if (parentWindow instanceof Frame)
            dialog = new HelpDialog((Frame) parentWindow, title, null, locale, null, false);
        else
            throw new IllegalArgumentException("The Help Dialog Owner window must be a Dialog or Frame.\n" +
                                               "Invalid Parent Window: " + parentWindow);
        
		dialog.loadUrl(url);
		if (show)
			dialog.setVisible(true);
		return dialog;
    }
    
    /**
     * Only the language is used; country and variant are ignored. So en_GB and en_US give no
     * suffix, and de_CH gives "_de".
     */
    private static String getLocaleSuffix(Locale locale)
    {
        String localeSuffix;
        String language = locale.getLanguage();

        // the suffix for English (or an empty language) is the empty string
        if (language.length() <= 0 || language.equals(Locale.ENGLISH.getLanguage()))
            localeSuffix = "";
        else
            localeSuffix = "_" + language;
        
        return localeSuffix;
    }

    private HelpDialog getDialog() {
		return dialog;
	}

	private void setDialog(HelpDialog dialog) {
		this.dialog = dialog;
	}

    /**
     * Clearing on windowClosing means the next showHelp creates a new dialog instead of reusing
     * the one being closed.
     */
    private class HelpCloseWindowListener extends WindowAdapter
    {
        public void windowClosing(WindowEvent e)
        {
            setDialog(null);
        }
    }
    
}
