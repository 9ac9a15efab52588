package priritec.gui.component.html;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import priritec.gui.component.toolbar.ToolbarButton;
import priritec.gui.dialog.BaseDialog;
import priritec.gui.layout.RowLayout;
import priritec.system.manage.BasicLocalizationManager;
import priritec.system.manage.BasicResourceManager;
import priritec.system.manage.IconRetriever;

/**
*
*	A scalable HTML Viewer Dialog.  
*	<br>
*	<br>It is capable of loading an HTML file from a file location 
*	or a URL.  It can load and display files and links one at 
*	a time as well as navigate through the resulting history list 
*	of HTML documents accessed.
*/

public class HtmlViewerDialog extends BaseDialog 
		implements HtmlPane.PageLoadObserver {


	// protected member variables

	/**
	 * The HTML pane displayed in this viewer.
	 */
	protected final HtmlPane	HTML_VIEWER;


	// private member variables

	private final BiggerFontButton		biggerFontButton;
	private final SmallerFontButton		smallerFontButton;
	private final NextButton			nextButton;
	private final PrevButton			prevButton;
	/**
	 * Back and forward list of pages reached through loadUrl. The Previous and Next buttons step
	 * through it.
	 */
	private final UrlHistory			history				= new UrlHistory();



	// default visual member variables

	private final static Dimension	defaultSize				= new Dimension(800, 450);
	/**
	 * Shared by all viewers and read on every load, so a change applies at once.
	 */
	private static boolean			navigationAudible		= true;
	/**
	 * Read only while a toolbar is built, so a change affects only dialogs created afterwards.
	 */
	private static boolean			includeRefreshButton	= false;
	/**
	 * The font size the next viewer opens with. remove() stores the closing viewer's size here.
	 */
	private static int				baseFontSize			= 4;


	// constructors

	/**
	*	Creates a new instance with the specified window title, and ready to use.
	*
	*	@param	dialog				The parent dialog to be associated with this window object.
	*	@param	windowTitle			The title to be associated with this window.
	*/
	public HtmlViewerDialog(Dialog dialog, String windowTitle)	{

		this(dialog, windowTitle, defaultSize, null, null, false);
	}

	/**
	*	Creates a new instance with the specified window title, and seed page (directory/file path).
	*	<br>
	*	<br>After any exceptions are handled, this window is then made visible.
	*
	*	@param	dialog				The parent dialog to be associated with this window object.
	*	@param	windowTitle			The title to be associated with this window.
	*	@param	urlOrRelativePath	The path of the HTML file to be displayed, resolved against "file://localhost".
	*/
	public HtmlViewerDialog(Dialog dialog, String windowTitle, String urlOrRelativePath)	{

		this(dialog, windowTitle, defaultSize, null, urlOrRelativePath, true);
	}

	/**
	*	Creates a new instance with the specified window title, and seed page (directory/file path).
	*
	*	@param	dialog				The parent dialog to be associated with this window object.
	*	@param	windowTitle			The title to be associated with this window.
	*	@param	urlOrRelativePath	The path of the HTML file to be displayed, resolved against "file://localhost".
	*	@param	isVisible			If <code>true</code>, make this viewer dialog visible; 
	*								otherwise, call {@link #setVisible(boolean)} directly.
	*
	*	@see	#setVisible(boolean)
	*/
	public HtmlViewerDialog(Dialog dialog, String windowTitle, String urlOrRelativePath, boolean isVisible)	{

		this(dialog, windowTitle, defaultSize, null, urlOrRelativePath, isVisible);
	}

	/**
	*	Creates a new instance with the specified window title and locale-specific text, and seed page (directory/file path).
	*
	*	@param	dialog				The parent dialog to be associated with this window object.
	*	@param	windowTitle			The title to be associated with this window.
	*	@param	userSize			The <code>Dimension</code> defining the initial size of this window;
	*								if <code>null</code>, the default window size will be used.
	*	@param	userLocale			If <code>null</code>, the internal buttons use built-in English text;
	*								otherwise, they use localized text.
	*	@param	urlOrRelativePath	The path of the HTML file to be displayed, resolved against "file://localhost";
	*								if <code>null</code>, no page is loaded.
	*	@param	visible				If <code>true</code>, this window is made visible, so ready to use; 
	*								otherwise, setVisible(true) must be explicitly called.
	*
	*	@see	#setVisible(boolean)
	*/
	public HtmlViewerDialog(Dialog dialog, String windowTitle, Dimension userSize, Locale userLocale, String urlOrRelativePath, boolean visible)	{

		// A null size falls back to the shared default size, which remove() overwrites with the
		// last closed viewer's size.
		super(	dialog, 
				windowTitle, 
				(userSize == null ? defaultSize : userSize), 
				false, 
				2	);

		// setup the main viewing pane
		HTML_VIEWER = new HtmlPane(true, this, getBaseFontSize());
		// The pane above is enabled and reports to this dialog. Its loadedHtmlPage restores the
		// cursor after each page load.
		HTML_VIEWER.setMargin(new Insets(0, 0, 0, 0));
		// Followed links go through loadUrl, so they enter the history.
		HTML_VIEWER.addHyperlinkListener(new LinkListener());

		if (userLocale == null) {

			biggerFontButton	= new BiggerFontButton();
			smallerFontButton	= new SmallerFontButton();
			nextButton			= new NextButton();
			prevButton			= new PrevButton();
		}
		else	{

			biggerFontButton	= new BiggerFontButton(userLocale);
			smallerFontButton	= new SmallerFontButton(userLocale);
			nextButton			= new NextButton(userLocale);
			prevButton			= new PrevButton(userLocale);
		}

		// Must follow the button creation above, because createToolBar adds those four buttons.
		buildLayout(userLocale);

		// seed the viewer with the supplied page
		if (urlOrRelativePath != null)
			loadFile(urlOrRelativePath);

		// The seed page is loaded before the dialog is shown, so a load error is already in the
		// pane when it opens.
		if (visible)
			setVisible(true);
	}

	/**
	*	Creates a new instance with the specified window title, and ready to use.
	*
	*	@param	frame				The parent frame to be associated with this window object.
	*	@param	windowTitle			The title to be associated with this window.
	*/
	public HtmlViewerDialog(Frame frame, String windowTitle)	{

		this(frame, windowTitle, defaultSize, null, null, false);
	}

	/**
	*	Creates a new instance with the specified window title, and seed page (directory/file path).
	*	<br>
	*	<br>After any exceptions are handled, this window is then made visible.
	*
	*	@param	frame				The parent frame to be associated with this window object.
	*	@param	windowTitle			The title to be associated with this window.
	*	@param	urlOrRelativePath	The path of the HTML file to be displayed, resolved against "file://localhost".
	*/
	public HtmlViewerDialog(Frame frame, String windowTitle, String urlOrRelativePath)	{

		this(frame, windowTitle, defaultSize, null, urlOrRelativePath, true);
	}

	/**
	*	Creates a new instance with the specified window title, and seed page (directory/file path).
	*
	*	@param	frame				The parent frame to be associated with this window object.
	*	@param	windowTitle			The title to be associated with this window.
	*	@param	urlOrRelativePath	The path of the HTML file to be displayed, resolved against "file://localhost".
	*	@param	isVisible			If <code>true</code>, make this viewer dialog visible; 
	*								otherwise, call {@link #setVisible(boolean)} directly.
	*
	*	@see	#setVisible(boolean)
	*/
	public HtmlViewerDialog(Frame frame, String windowTitle, String urlOrRelativePath, boolean isVisible)	{

		this(frame, windowTitle, defaultSize, null, urlOrRelativePath, isVisible);
	}

	/**
	*	Creates a new instance with the specified window title and locale-specific text, 
	*	and seed page (directory/file path).
	*
	*	@param	frame				The parent frame to be associated with this window object.
	*	@param	windowTitle			The title to be associated with this window.
	*	@param	userSize			The <code>Dimension</code> defining the initial size of this window;
	*								if <code>null</code>, the default window size will be used.
	*	@param	userLocale			If <code>null</code>, the internal buttons use built-in English text;
	*								otherwise, they use localized text.
	*	@param	urlOrRelativePath	The path of the HTML file to be displayed, resolved against "file://localhost";
	*								if <code>null</code>, no page is loaded.
	*	@param	visible				If <code>true</code>, this window is made visible, so ready to use; 
	*								otherwise, setVisible(true) must be explicitly called.
	*
	*	@see	#setVisible(boolean)
	*/
	public HtmlViewerDialog(Frame frame, String windowTitle, Dimension userSize, Locale userLocale, String urlOrRelativePath, boolean visible)	{

		// Same setup as the Dialog-owned constructor. Keep the two in step.
		super(	frame, 
				windowTitle,
				(userSize == null ? defaultSize : userSize),
				false,
				2	);

		// setup the main viewing pane
		HTML_VIEWER = new HtmlPane(true, this, getBaseFontSize());
		HTML_VIEWER.setMargin(new Insets(0, 0, 0, 0));
		HTML_VIEWER.addHyperlinkListener(new LinkListener());

		if (userLocale == null) {

			biggerFontButton	= new BiggerFontButton();
			smallerFontButton	= new SmallerFontButton();
			nextButton			= new NextButton();
			prevButton			= new PrevButton();
		}
		else	{

			biggerFontButton	= new BiggerFontButton(userLocale);
			smallerFontButton	= new SmallerFontButton(userLocale);
			nextButton			= new NextButton(userLocale);
			prevButton			= new PrevButton(userLocale);
		}

		// Must follow the button creation above, because createToolBar adds those four buttons.
		buildLayout(userLocale);

		// seed the viewer with the supplied page
		if (urlOrRelativePath != null)
			loadFile(urlOrRelativePath);

		if (visible)
			setVisible(true);
	}


	// public member methods

	/**
	*	Adds the supplied specified component to the end of the tool bar.
	*
	*	@param	component		The <code>JComponent</code> to be added to the toolbar of this window.
	*/
	public void addToolBarComponent(JComponent component)	{

		// getToolBarPanel relies on add order, so reordering either add breaks its casts. Child 0
		// of the content pane is the content panel from buildLayout, and that panel's child 0 is
		// the toolbar, added first in createContentPanel.
		JPanel	toolBar	= getToolBarPanel();

		if (toolBar != null)
			toolBar.add(component);
	}

	/**
	*	Returns whether or not this viewer dialog makes the navigation sound when loading pages or not.
	*	<br>
	*	<br>All instances of this viewer dialog point to this static state (whether audible or not).
	*
	*	@return		Returns <code>true</code> if made audible; otherwise, <code>false</code>.
	*/
	public static boolean isHtmlNavigationAudible()	{

		return navigationAudible;
	}

	/**
	*	Returns whether or not this viewer dialog displays a "Refresh" button in its tool bar or not.
	*	<br>
	*	<br>All instances of this viewer dialog point to this static state (whether to include the button or not).
	*
	*	@return		Returns <code>true</code> if button is installed; otherwise, <code>false</code>.
	*/
	public static boolean isToIncludeRefreshButton()	{

		return includeRefreshButton;
	}

	// restores the normal cursor once a page has been loaded
	public void loadedHtmlPage(URL urlPage) {

		// Called through HtmlPane's page listener once setPage finishes. This ends the wait cursor
		// set by the toolbar buttons.
		setDefaultCursor();
	}

	/**
	*	Loads and displays a specific page to the HTML Viewer Dialog from the file specified.
	*
	*	@param	relPathFileHTML		The path of the file to be displayed in the viewer dialog.
	*/
	public void loadFile(String relPathFileHTML)	{

		String			urlString;

		if (relPathFileHTML.charAt(0) == '/')
			urlString = "file://localhost" + relPathFileHTML;
		else	urlString = "file://localhost/" + relPathFileHTML;

		try {

			URL	urlPage;

			urlPage = new URL(urlString);
			loadUrl(urlPage, true);
		}
		catch (MalformedURLException errorURL)	{

			setDefaultCursor();
			// The reported exception carries the assembled URL text instead of the original
			// message.
			handleException(new Exception("Invalid HTML File URL: " + urlString));
		}
	}


	/**
	*	Loads and displays a specific page to the HTML Viewer Dialog from the URL provided.
	*
	*	@param	urlPage		The URL location to be displayed in this viewer dialog.
	*/
	public void loadUrl(URL urlPage)	{

		loadUrl(urlPage, true);
	}

	/**
	* Stores the window size and font size in the static defaults before closing,
	* so the next viewer opens with them.
	*/

	public void remove()	{

		// persist the window size for the next instance
		defaultSize.width	= getWidth();
		// defaultSize is one shared static object. Changing it in place makes later viewers, and
		// any constructor given a null size, open at this size.
		defaultSize.height	= getHeight();

		// sync. pane's fontSize to that used in static reference
		setBaseFontSize(HTML_VIEWER.getFontSize());

		// continue normal operation for this call
		super.remove();
	}


	/**
	*	Sets whether to have a navigation sound heard when a page loads or not.
	*	<br>
	*	<br>All instances of this viewer dialog point to this static state (whether audible or not).
	*
	*	@param	isAudible		If <code>true</code>, makes the click sound be heard when navigating 
	*							through the HTML pages; otherwise, the navigation is silent.
	*/
	public static void setHtmlNavigationAudible(boolean isAudible)	{

		navigationAudible = isAudible;
	}

	/**
	*	Indicates whether or not to include a refresh button in this viewer dialog's toolbar.
	*	<br>
	*	<br><b>NOTE: </b>The default value is <code>false</code> so not to display a refresh button.
	*	<br>All instances of this viewer dialog point to this static state (whether to include the button or not).
	*
	*	@param	doInclude		If <code>true</code>, inserts a "Refresh" button into the default toolbar; 
	*							otherwise, does nothing.
	*/
	public static void setToIncludeRefreshButton(boolean doInclude)	{

		includeRefreshButton = doInclude;
	}

	// protected member methods

	protected String buildHtmlExceptionTrace(Throwable errorAny)	{


	StackTraceElement[]	errorTraceStack	= errorAny.getStackTrace();
	// The capacity assumes about 50 characters per stack frame. It only presizes the buffer.
	StringBuffer		htmlTrace		= new StringBuffer(errorTraceStack.length * 50);

		for (int iTrace = 0; iTrace < errorTraceStack.length; iTrace++)
			htmlTrace.append("<BR>&nbsp;&nbsp;" + errorTraceStack[iTrace].toString());

		return htmlTrace.toString();
	}

	protected void displayErrorMessage(String errorMessageHTML)	{

		Toolkit.getDefaultToolkit().beep();

		String	errorHTML	=	"<HTML><HEAD><TITLE> HTML Display Error </TITLE></HEAD>" +
								"<BODY BGCOLOR=\"#dfdfdf\">" +
								"<FONT FACE=\"Arial\" COLOR=\"#ff0000\" SIZE=\"+0\"><B>" + errorMessageHTML + "</B>" +
								"</FONT>" +
								"</BODY>" +
								"</HTML>";

		// The error page replaces the current document. The history is left unchanged.
		HTML_VIEWER.displayHtml(errorHTML);
	}

	protected void handleException(Throwable errorAny)	{

		displayErrorMessage("Error: " + errorAny.toString());
	}

	protected void handleException(FileNotFoundException errorFileNotFound, String filePath)	{

		displayErrorMessage("<BR>This HTML File does not exist: " +
						"&nbsp;<FONT FACE=\"Monospaced\" SIZE=\"+0\" COLOR=\"#000000\">" + filePath + "</FONT>");
	}


	protected void handleException(Throwable errorAny, URL urlPage)	{

		// urlPage is concatenated, so a null URL prints as "null".
		String			errorMessageHTML	= "URL: " + urlPage + "<BR>Error: " + errorAny.toString();

		// the stack trace is only shown when there is no page URL
		if (urlPage == null)
			errorMessageHTML += "<BR><FONT SIZE=\"-1\">" + buildHtmlExceptionTrace(errorAny) + "</FONT>";

		displayErrorMessage(errorMessageHTML);
	}

	protected void loadUrl(URL urlPage, boolean includeInHistory)	{

		// The click plays before the load is attempted.
		if (isHtmlNavigationAudible())
			BasicResourceManager.click();

		try {

			HTML_VIEWER.loadPage(urlPage);
		}
		catch (FileNotFoundException error)	{

			setDefaultCursor();
			// A missing file is reported by the file part of its URL only.
			handleException(error, urlPage.getFile());
		}
		catch (IOException error)	{

			setDefaultCursor();
			handleException(error, urlPage);
		}

		// Runs after both the success and the failure path. A new entry makes anything ahead of
		// the current one unreachable, so Next is disabled.
		if (includeInHistory)	{

			history.addUrl(urlPage);

			prevButton.setEnabled(history.hasPrevious());
			nextButton.setEnabled(false);
		}
	}


	// private member methods

	private JPanel createContentPanel(Locale userLocale)	{

		JPanel contentPanel	= new JPanel(new BorderLayout(2, 2));

		contentPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		contentPanel.add(createToolBar(userLocale), BorderLayout.NORTH);
		contentPanel.add(HTML_VIEWER.createScrollPanel(), BorderLayout.CENTER);

		return contentPanel;
	}

	private JPanel createToolBar(Locale userLocale)	{

		JPanel toolBar = new JPanel(new RowLayout(2, 3));

		toolBar.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		toolBar.add(prevButton);
		toolBar.add(nextButton);

		// The Refresh button is not kept in a field. It sits between the navigation buttons and
		// the font buttons.
		if (isToIncludeRefreshButton())
			toolBar.add((userLocale == null ? new RefreshButton() : new RefreshButton(userLocale)));

		toolBar.add(smallerFontButton);
		toolBar.add(biggerFontButton);

		return toolBar;
	}

	private static int getBaseFontSize()	{

		return baseFontSize;
	}

	/**
	*	Retrieves the viewer dialog's toolbar panel.
	*
	*	@return		The viewer dialog's use-specific toolbar panel.
	*/
	private JPanel getToolBarPanel()	{

		return (JPanel)((JPanel)getContentPane().getComponent(0)).getComponent(0);
	}

	private void buildLayout(Locale userLocale)	{

		setResizable(true);

		getContentPane().add(createContentPanel(userLocale), BorderLayout.CENTER);
	}

	private static void setBaseFontSize(int newBaseFontSize)	{

		baseFontSize = newBaseFontSize;
	}


	// nest private classes

	// follows any hyperlink triggered in the viewer
	private class LinkListener extends LinkHighlighter	{

		protected void openLink(URL urlLink)	{

			loadUrl(urlLink);
		}
	}

	// reloads the current page being viewed
	private class RefreshButton extends ToolbarButton	{

		public RefreshButton()	{

			super(IconRetriever.getRefreshIcon(), "Refresh");
		}

		public RefreshButton(Locale userLocale)	{

			super(IconRetriever.getRefreshIcon(), BasicLocalizationManager.getLocalizedString("refresh"));
		}

		public void actionPerformed(ActionEvent e)	{

			// The wait cursor ends in loadedHtmlPage when a page reloads. For plain text no page
			// event arrives, so it is cleared below.
			setWaitCursor();

			try {

				HTML_VIEWER.reload();
			}
			catch (IOException error)	{

				setDefaultCursor();
				handleException(error);
			}

			// A page-less document fires no page event, so the cursor is restored here.
			if (HTML_VIEWER.getPage() == null)
				setDefaultCursor();
		}
	}

	private class BiggerFontButton extends ToolbarButton	{

		public BiggerFontButton()	{

			super(IconRetriever.getFontBiggerIcon(), "Bigger Font");
		}

		public BiggerFontButton(Locale userLocale)	{

			super(IconRetriever.getFontBiggerIcon(), BasicLocalizationManager.getLocalizedString("biggerFont"));
		}

		public void actionPerformed(ActionEvent e)	{

			setWaitCursor();

			try {

				boolean isFontBiggerPossible = HTML_VIEWER.growFont();

				// The button disables itself once the size reaches 7.
				this.setEnabled(isFontBiggerPossible);
			}
			catch (IOException error)	{

				setDefaultCursor();
				handleException(error);
			}

			// Growing leaves room to shrink, so the other button is re-enabled. This also runs
			// after growFont threw.
			smallerFontButton.setEnabled(true);

			if (HTML_VIEWER.getPage() == null)
				setDefaultCursor();
		}
	}

	private class SmallerFontButton extends ToolbarButton	{

		public SmallerFontButton()	{

			super(IconRetriever.getFontSmallerIcon(), "Smaller Font");
		}

		public SmallerFontButton(Locale userLocale)	{

			super(IconRetriever.getFontSmallerIcon(), BasicLocalizationManager.getLocalizedString("smallerFont"));
		}

		public void actionPerformed(ActionEvent e)	{

			setWaitCursor();

			try {

				boolean isFontSmallerPossible = HTML_VIEWER.shrinkFont();

				// The button disables itself once the size reaches 1.
				this.setEnabled(isFontSmallerPossible);
			}
			catch (IOException error)	{

				setDefaultCursor();
				handleException(error);
			}

			// Shrinking leaves room to grow, so the other button is re-enabled. This also runs
			// after shrinkFont threw.
			biggerFontButton.setEnabled(true);

			if (HTML_VIEWER.getPage() == null)
				setDefaultCursor();
		}
	}

	private class PrevButton extends ToolbarButton	{

		public PrevButton()	{

			super(IconRetriever.getArrowLeftIcon(), "Previous");
			setEnabled(false);
		}

		public PrevButton(Locale userLocale)	{

			super(IconRetriever.getArrowLeftIcon(), BasicLocalizationManager.getLocalizedString("page.previous"));
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e)	{

			URL	urlPage;

			// The history moves first. loadUrl is then told not to add, so stepping back creates
			// no entry.
			urlPage = history.previousUrl(true);

			if (urlPage != null)	{

				loadUrl(urlPage, false);

				prevButton.setEnabled(history.hasPrevious());
				// Next is enabled because we just stepped back from a later entry.
				nextButton.setEnabled(true);
			}
		}
	}

	private class NextButton extends ToolbarButton	{

		public NextButton()	{

			super(IconRetriever.getArrowRightIcon(), "Next");
			setEnabled(false);
		}

		public NextButton(Locale userLocale)	{

			super(IconRetriever.getArrowRightIcon(), BasicLocalizationManager.getLocalizedString("page.next"));
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e)	{

			URL	urlPage;

			// The history moves first. loadUrl is then told not to add, so stepping forward
			// creates no entry.
			urlPage = history.nextUrl(true);

			if (urlPage != null)	{

				loadUrl(urlPage, false);

				// Previous is enabled because we just stepped forward from an earlier entry.
				prevButton.setEnabled(true);
				nextButton.setEnabled(history.hasNext());
			}
		}
	}
}
