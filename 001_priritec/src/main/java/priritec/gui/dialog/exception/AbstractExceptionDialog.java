package priritec.gui.dialog.exception;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Date;

import javax.print.PrintService;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import jpdf.manage.PrintManager;
import jpdf.printer.ExceptionTracePrinter;

import priritec.gui.ability.WaitCursorable;
import priritec.gui.component.EmptyBorders;
import priritec.gui.component.button.ButtonPanel;
import priritec.gui.constant.FontConstants;
import priritec.gui.dialog.BaseDialog;
import priritec.gui.manage.MessageDialogs;
import priritec.gui.utility.ComponentUtility;
import priritec.gui.utility.WindowUtility;
import priritec.system.manage.ApplicationException;
import priritec.system.manage.BasicApplicationManager;
import priritec.system.manage.BasicLocalizationManager;
import priritec.system.manage.Diagnostic;
import priritec.system.utility.StringUtility;
import priritec.system.utility.SystemUtility;

//###################################################################
//#                                                                 #
//#                   AbstractExceptionDialog                       #
//#                                                                 #
//###################################################################

/**
 * Abstract super class for specialized dialog boxes which are 
 * intended to display information about exceptions.
 */
abstract public class AbstractExceptionDialog extends BaseDialog {

	/**
	 * Shared by all exception dialogs. It is read each time a report is built, so a change affects
	 * reports built after it.
	 */
	private static String errorInformationPrefix = null;



	/** Text label displayed on the prompt button which prints the error information. */
	protected final String PRINT;

	/** Text label displayed on the prompt button which copies the error information to the clipboard. */
	protected final String COPY;

	/** Text label displayed on the prompt button which aborts. */
	protected final String ABORT;

	/** Text label for a button to close the dialog. */
	protected final String CLOSE;


	private final String printTooltip;
	private final String copyTooltip;
	private final String abortTooltip;
	private final String closeTooltip;
	private final String causedByLabel;
	private final String causalChainLabel;

	private final Throwable displayThrowable;

	private JTextArea traceTextArea = null;		// Area which displays the trace information for the exception.
	private JLabel statusLabel = null;			// Status information displayed at the bottom of the error dialog.


	//###################################################################
	//#                                                                 #
	//#                          Inner Classes                          #
	//#                                                                 #
	//###################################################################


	private class ExceptionSelectionListener implements ActionListener {
		private final AbstractExceptionDialog dialog;

		private ExceptionSelectionListener() {
			super();
			dialog = AbstractExceptionDialog.this;
		}

		public void actionPerformed(ActionEvent e) {
			// The combo box holds only the throwables of the causal chain. The selected one is
			// shown alone, without its causes.
			Throwable thrown = (Throwable)(((JComboBox)(e.getSource())).getSelectedItem());
			dialog.writeExceptionTrace(thrown);
		}
	}



	private class CloseButton extends JButton implements ActionListener {
		private final AbstractExceptionDialog dialog;

		private CloseButton() {
			super("<HTML><CENTER>" + AbstractExceptionDialog.this.CLOSE + "</CENTER></HTML>");
			this.dialog = AbstractExceptionDialog.this;
			this.setToolTipText(AbstractExceptionDialog.this.closeTooltip);
			this.addActionListener(this);
		}


		public void actionPerformed(ActionEvent e) {
			dialog.remove();
		}
	}



	private class AbortButton extends JButton implements ActionListener {
		private final AbstractExceptionDialog dialog;

		private AbortButton() {
			super("<HTML><CENTER>" + AbstractExceptionDialog.this.ABORT + "</CENTER></HTML>");
			dialog = AbstractExceptionDialog.this;
			this.setToolTipText(AbstractExceptionDialog.this.abortTooltip);
			this.addActionListener(this);
		}


		public void actionPerformed(ActionEvent e) {
			// The dialog is removed before the abort is requested, and the displayed throwable is
			// passed on with it.
			dialog.remove();
			BasicApplicationManager.abort(
					"AbstractExceptionDialog", 
					dialog.displayThrowable,
					"User Requested Abort",
					true);
		}
	}



	private class PrintErrorButton extends JButton implements ActionListener {
		private final AbstractExceptionDialog dialog;

		private PrintErrorButton() {
			super("<HTML><CENTER>" + AbstractExceptionDialog.this.PRINT + "</CENTER></HTML>");
			dialog = AbstractExceptionDialog.this;		// For access to getDisplayThrowable() method.
			this.setToolTipText(AbstractExceptionDialog.this.printTooltip);
			this.addActionListener(this);
		}


		public void actionPerformed(ActionEvent e) {
			PrintService service = null;

			// The wait cursor is set on this button only, not on the whole dialog.
			this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			ExceptionTracePrinter.printTrace(dialog.getDisplayThrowable(), dialog.getTitle());
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			String msg = BasicLocalizationManager.getLocalizedString("exDialog.printError.msg");
			// The status line names the default print service as the target of the printout.
			service = PrintManager.getDefaultPrintService();
			dialog.setStatusText(msg + " " + service.getName());
		}
	}



	private class CopyErrorButton extends JButton implements ActionListener {
		private final AbstractExceptionDialog dialog;

		private CopyErrorButton() {
			super("<HTML><CENTER>" + AbstractExceptionDialog.this.COPY + "</CENTER></HTML>");
			this.dialog = AbstractExceptionDialog.this;
			this.setToolTipText(AbstractExceptionDialog.this.copyTooltip);
			this.addActionListener(this);
		}


		public void actionPerformed(ActionEvent aei) {
			boolean copied;
			String msg = null;

			copied = copyToClipboard(dialog.buildFullReport());
			if (copied)
				msg = BasicLocalizationManager.getLocalizedString("exDialog.copyError.msgOk");
			else
				msg = BasicLocalizationManager.getLocalizedString("exDialog.copyError.msgFail");
			dialog.setStatusText(msg);
		}


		private boolean copyToClipboard(String s) {
			boolean copied = false;
			Clipboard cb = null;

			try {
				// Any failure, including a HeadlessException where no clipboard exists, ends up as
				// false and a failure message in the status line.
				cb = Toolkit.getDefaultToolkit().getSystemClipboard();
				StringSelection ss = new StringSelection(s);
				cb.setContents(ss, null);
				copied = true;
			} catch (Throwable t) {
			}
			return copied;
		}
	}



	//###################################################################
	//#                                                                 #
	//#                         Constructors                            #
	//#                                                                 #
	//###################################################################


	/**
	 * Constructs a dialog to display the specified exception.
	 * @param aRoot The root {@code Frame} for the dialog box.
	 * @param aThrown The exception for which information is 
	 * to be displayed in the dialog box.
	 */
	public AbstractExceptionDialog(Frame aRoot, Throwable aThrown) {
		this(aRoot, aThrown, getDialogTitle(aThrown));
	}



	/**
	 * Construct a dialog to display the specified exception.
	 * @param aRoot The root {@code Frame} for the dialog box.
	 * @param aThrown The exception for which information is 
	 * to be displayed in the dialog box.
	 * @param aTitle The title for the dialog box.
	 */
	public AbstractExceptionDialog(Frame aRoot, Throwable aThrown, String aTitle) {
		// Every localized text goes into a local first because a final field assigned in the try
		// block could not be assigned again in the catch block. If any single lookup throws, all
		// ten texts fall back to English, not just the one that failed.
		super(aRoot, aTitle, null, true, 2);

		displayThrowable = aThrown;

		String printText;
		String printTip;
		String copyText;
		String copyTip;
		String abortText;
		String abortTip;
		String closeText;
		String closeTip;
		String causedByText;
		String causalChainText;

		// Fall back to the built-in English texts if localization fails.
		try {
			printText = BasicLocalizationManager.getLocalizedString("exDialog.printError");
			printTip = BasicLocalizationManager.getLocalizedString("exDialog.printError.tooltip");
			copyText = BasicLocalizationManager.getLocalizedString("exDialog.copyError");
			copyTip = BasicLocalizationManager.getLocalizedString("exDialog.copyError.tooltip");
			abortText = BasicLocalizationManager.getLocalizedString("exDialog.abort");
			abortTip = BasicLocalizationManager.getLocalizedString("exDialog.abort.tooltip");
			closeText = BasicLocalizationManager.getLocalizedString("exDialog.close");
			closeTip = BasicLocalizationManager.getLocalizedString("exDialog.close.tooltip");
			causedByText = BasicLocalizationManager.getLocalizedString("causedBy").toUpperCase();
			causalChainText = BasicLocalizationManager.getLocalizedString("exDialog.msg.causalChain");
		} catch (Throwable t) {
			printText = "Print Error";
			printTip = "Prints the error information to the default printer.";
			copyText = "Copy Error";
			copyTip = "Copies the error information to the clipboard.";
			abortText = "Abort";
			abortTip = "Aborts the application.";
			closeText = "Close";
			closeTip = "Closes this dialog.";
			causedByText = "CAUSED BY";
			causalChainText = "Causal Chain";
		}

		PRINT = printText;
		printTooltip = printTip;
		COPY = copyText;
		copyTooltip = copyTip;
		ABORT = abortText;
		abortTooltip = abortTip;
		CLOSE = closeText;
		closeTooltip = closeTip;
		causedByLabel = causedByText;
		causalChainLabel = causalChainText;
	}


	//###################################################################
	//#                                                                 #
	//#                          Public Methods                         #
	//#                                                                 #
	//###################################################################



	/**
	 * Appends the specified string to the trace information 
	 * shown in the dialog.
	 * @param s The additional information.
	 */
	public void appendTraceString(String s) {
		this.getTraceTextArea().append(s + '\n');
	}



	/**
	 * Builds a dialog icon representing the specified throwable.
	 * @param aThrowable The throwable to represent.
	 * @return The icon representing the throwable.
	 */
	public static Icon buildThrowableIcon(Throwable aThrowable) {
		Icon icon = null;
		String iconID;
		// The warning icon is used only for a Diagnostic marked as a warning. Every other
		// throwable gets the error icon. UIManager returns null when the look and feel has no icon
		// under the key.
		if (aThrowable instanceof Diagnostic)
			if (((Diagnostic)aThrowable).isWarning())
				iconID = "OptionPane.warningIcon";
			else
				iconID = "OptionPane.errorIcon";
		else
			iconID = "OptionPane.errorIcon";

		icon = UIManager.getIcon(iconID);
		return icon;
	}



	public static String getErrorInformationPrefix() {
		return errorInformationPrefix;
	}



	/**
	 * Sets the dialog boundaries to match the size of the content.
	 */
	public void pack() {
		Dimension usableSize = null;
		boolean wasShowing = this.isVisible();

		Dimension actualScreen = ComponentUtility.getScreenSize2();
		// The dialog may take at most 85% of the screen in each direction.
		int maxWidth = (int)((double)(actualScreen.width) * 0.85);
		int maxHeight = (int)((double)(actualScreen.height) * 0.85);
		int originalWidth = 0;		// Value of w when size set is modified.
		int originalHeight = 0;		// Value of h when size is modified.
		int w = 0;
		int h = 0;

		// The dialog is hidden while it is resized and placed, then shown again only if it was
		// showing before.
		if (wasShowing) this.setVisible(false);
		super.pack();
		Dimension proposed = this.getSize();

		w = proposed.width; h = proposed.height;
		if (w > maxWidth) {
			originalWidth = maxWidth;
			w = maxWidth;
		}
		if (h > maxHeight) {
			originalHeight = maxHeight;
			h = maxHeight;
		}

		// When the width is clamped, 20 pixels are added to the height, and when the height is
		// clamped, 20 are added to the width. The result can therefore pass the 85% cap by 20. On
		// a 1920x1080 screen the caps are 1632x918, so a proposed 2000x600 becomes 1632x620.
		if ((originalWidth != 0) || (originalHeight != 0)) {
			if (originalWidth != 0) h = h + 20;
			if (originalHeight != 0) w = w + 20;
			usableSize = new Dimension(w, h);
			this.setSize(usableSize.width, usableSize.height);
		}
		WindowUtility.setNewWindowLocation(this);

		if (wasShowing) this.setVisible(true);
	}



	/**
	 * Sets a prefix string which will appear at the top of the error information.
	 * If no prefix is desired, set the prefix to {@code null}. 
	 * @param text The prefix text (or {@code null}).
	 */
	public static void setErrorInformationPrefix(String text) {
		errorInformationPrefix = text;
	}





	//###################################################################
	//#                                                                 #
	//#                        Protected Methods                        #
	//#                                                                 #
	//###################################################################


	protected String buildExceptionMessage(Throwable aThrown) {
		String msg = null;
		// A Diagnostic's detailed explanation takes priority over its message. The result is never
		// null, and a missing message becomes an empty string.
		if (aThrown instanceof Diagnostic) {
			String sEx = ((Diagnostic)aThrown).getDetailedExplanation();
			if (sEx == null)
				msg = aThrown.getMessage();
			else
				msg = sEx;
		} else
			msg = aThrown.getMessage();
		if (msg == null) msg = "";
		return msg;
	}



	/**
	 * Builds a label containing the specified icon.
	 * @param anIcon An icon to display.
	 * @param aBorderWidth The border width to be used around the icon. 
	 * If no border is desired, set the width value to zero.
	 * @return A label containing the icon.
	 */
	protected JLabel buildIconLabel(Icon anIcon, int aBorderWidth) {
		JLabel label = new JLabel(anIcon);
		if (aBorderWidth > 0)
			label.setBorder(EmptyBorders.emptyBorder(aBorderWidth));
		return label;
	}



	protected JPanel createButtonPanel() {
		return createButtonPanel(true);
	}



	/**
	 * Creates a new button panel.
	 * @param showAbort A boolean flag indicating whether the dialog 
	 * should contain an abort button (if true), or not (if false).
	 * @return The panel consisting of buttons and their containers.
	 */
	protected JPanel createButtonPanel(boolean showAbort) {
		JPanel panel = null;
		JButton[] fullButtons = null;
		JButton[] buttons = null;
		int i;
		int j;
		Dimension btnSize = null;

		int w = ButtonPanel.buttonSize.width + 10;
		int h = ButtonPanel.buttonSize.height;

		int preferredWidth = 0;
		int maxButtonWidth = 0;

		panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 8, 8));

		// The array order is the left-to-right order in the centered flow layout: Copy, Print,
		// Abort if shown, then Close.
		if (showAbort) {
			fullButtons = new JButton[4];
			fullButtons[0] = new CopyErrorButton();
			fullButtons[1] = new PrintErrorButton();
			fullButtons[2] = new AbortButton();
			fullButtons[3] = new CloseButton();
		} else {
			fullButtons = new JButton[3];
			fullButtons[0] = new CopyErrorButton();
			fullButtons[1] = new PrintErrorButton();
			fullButtons[2] = new CloseButton();
		}

		for (i = 0; i < fullButtons.length; i++) {
			preferredWidth = fullButtons[i].getPreferredSize().width;
			if (preferredWidth > maxButtonWidth)
				maxButtonWidth = preferredWidth;
		}

		// Labels too wide for the standard width wrap, so the 
		// buttons are made taller instead of wider.
		if (maxButtonWidth > w) {
			h = ButtonPanel.buttonSize.height + 6 + 6;
		}

		btnSize = new Dimension(w, h);

		buttons = fullButtons;

		for (j = 0; j < buttons.length; j++) {
			buttons[j].setPreferredSize(btnSize);
			panel.add(buttons[j]);
		}
		return panel;
	}



	protected JPanel createExceptionInfoPanel(Throwable aThrown) {
		String type = ApplicationException.getThrowableType(aThrown) + " ";
		String msg = buildExceptionMessage(aThrown);
		return createExceptionInfoPanel(type, msg);
	}



	protected JPanel createExceptionInfoPanel(String exceptionType, String exceptionMessage) {
		JPanel panel = new JPanel();
		JPanel topPanel = new JPanel();
		JPanel bottomPanel = new JPanel();
		String s = null;
		JLabel lbl = null;
		Font fnt = null;
		boolean containsHTML = false;

		panel.setLayout(new BorderLayout(7, 7));
		topPanel.setLayout(new BorderLayout(7, 7));
		bottomPanel.setLayout(new BorderLayout());

		// Exception type and time in top panel.
		s = BasicLocalizationManager.getLocalizedString("type", "Type");
		s = s + ": " + exceptionType;
		lbl = new JLabel(s);
		fnt = FontConstants.systemPlain10;
		lbl.setFont(fnt);
		topPanel.add(lbl, BorderLayout.WEST);
		s = BasicLocalizationManager.getLocalizedString("time", "Time");
		DateFormat fmt = DateFormat.getTimeInstance(DateFormat.MEDIUM);
		s = s + ": " + fmt.format(new Date());
		lbl = new JLabel(s);
		lbl.setFont(fnt);
		topPanel.add(lbl, BorderLayout.EAST);

		if (exceptionMessage != null)
			containsHTML = 
					exceptionMessage.indexOf('<') >= 0 && 
					exceptionMessage.indexOf('>') >= 0;
		if (containsHTML) {
			// The extra capacity covers the 13 characters of the two HTML tags.
			StringBuffer sb = new StringBuffer(exceptionMessage.length() + 14);
			sb.append("<HTML>");
			sb.append(exceptionMessage);
			sb.append("</HTML>");
			lbl = new JLabel(sb.toString());
			bottomPanel.add(lbl, BorderLayout.WEST);
		} else {
			bottomPanel.add(createMessageArea(exceptionMessage), BorderLayout.WEST);
		}

		panel.add(topPanel, BorderLayout.NORTH);
		panel.add(bottomPanel, BorderLayout.CENTER);
		return panel;
	}



	/**
	 * @param root A throwable which may be the root of a causal chain.
	 * @return A panel for selecting causal exceptions, or one which is 
	 * not visible. The latter occurs when the exception is not the 
	 * root of a causal chain.
	 */
	protected JPanel createExceptionSelectionPanel(Throwable root) {
		JPanel panel = new JPanel();
		JComboBox combo = new JComboBox();
		int count = 0;
		int defaultIndex = 0;
		Throwable ptr = root;		// Linked list pointer
		JLabel label = null;

		// Build the linked list of the causal chain.
		// Insert each element at the top of the list so that 
		// the list is in reverse order of the chain.  This 
		// puts the innermost cause at the top of the list.
		while (ptr != null) {
			// The loop ends only when getCause returns null.
			combo.insertItemAt(ptr, 0);
			ptr = ptr.getCause();
		}

		count = combo.getItemCount();
		// A throwable with no cause gives one item, and the panel stays in the layout but hidden.
		if (count <= 1) {
			panel.setVisible(false);
		} else {
			panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
			label = new JLabel("  " + causalChainLabel + ": ");
			panel.add(label);
			panel.add(combo);
			// Items were inserted at index 0, so the root ends up last and the innermost cause
			// first. Selecting count - 1 shows the root by default. With a chain of three, the
			// root is at index 2.
			defaultIndex = count - 1;
			combo.setSelectedIndex(defaultIndex);
			// The listener is added after the default selection is set, so that setting it does
			// not call writeExceptionTrace.
			combo.addActionListener(new ExceptionSelectionListener());
		}

		return panel;
	}



	protected JLabel createStatusLabel() {
		String msg = null;
		Font f = null;

		msg = BasicLocalizationManager.getLocalizedString(
				"exDialog.msg.errorOccurred", 
				"An error has occurred.");
		// The label is kept so that setStatusText can change it. Calling this again replaces the
		// kept label.
		this.statusLabel = new JLabel(msg);
		statusLabel.setForeground(Color.blue);
		f = statusLabel.getFont();
		f = f.deriveFont(Font.BOLD);
		statusLabel.setFont(f);
		statusLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));

		return statusLabel;
	}



	/**
	 * Returns the throwable handled by the dialog.
	 * @return The displayed throwable.
	 */
	protected Throwable getDisplayThrowable() {
		return displayThrowable;
	}



	protected JLabel getStatusLabel() {
		return statusLabel;
	}



	protected JTextArea getTraceTextArea() {
		// The area is created on first use, so appendTraceString works even before any trace has
		// been written.
		if (traceTextArea == null) {
			traceTextArea = new JTextArea();
			traceTextArea.setFont(FontConstants.monospacedPlain);
			traceTextArea.setForeground(Color.black);
			traceTextArea.setBackground(new Color(244, 233, 233));
			traceTextArea.setEditable(false);
			traceTextArea.setOpaque(true);
		}
		return traceTextArea;
	}



	protected void setStatusText(String aMessage) {
		JLabel lbl = this.getStatusLabel();
		// Before createStatusLabel has run, status messages are dropped.
		if (lbl != null) lbl.setText(aMessage);
	}



	/**
	 * Writes the exception trace to the text display 
	 * of this dialog.
	 * @param thrown The throwable for which the trace 
	 * will be displayed.
	 */
	protected void writeExceptionTrace(Throwable thrown) {
		JTextArea text = null;

		text = this.getTraceTextArea();
		text.setText(SystemUtility.formatException(thrown));
		// A trace shorter than five lines still gets five rows of height. Setting zero rows lets
		// the preferred height follow the text.
		if (text.getLineCount() < 5)
			text.setRows(5);
		else
			text.setRows(0);
	}



	/**
	 * Write the exception trace including causes to the 
	 * text display of this dialog.
	 * @param root The throwable at the root of the causal 
	 * chain for which the trace will be displayed.
	 */
	protected void writeExceptionTraceWithCause(Throwable root) {
		JTextArea text = null;

		text = this.getTraceTextArea();
		// Each throwable in the chain is shown as its string form, a separator line and its
		// formatted trace. Causes are labelled with the localized caused-by text.
		text.setText(root + "\n---------------------------------------------------------------\n" + 
				SystemUtility.formatException(root));
		Throwable cause = root.getCause();
		while (cause != null) {
			text.append("\n " + causedByLabel + ": " + cause + 
					"\n---------------------------------------------------------------\n" +
					SystemUtility.formatException(cause));
			cause = cause.getCause();
		}
	}



	void showDialog(Frame aFrame) {
		// The owner's wait cursor is reset before the dialog appears. The repaint is done only on
		// the event dispatch thread.
		MessageDialogs.playAlertSound();

		// Remove the wait cursor if present.
		if (aFrame != null) {
			if (aFrame instanceof WaitCursorable) {
				WaitCursorable wc = (WaitCursorable)aFrame;
				wc.setDefaultCursor();
			}
			if (SwingUtilities.isEventDispatchThread())
				aFrame.repaint();
		}
		this.setVisible(true);
	}




	//###################################################################
	//#                                                                 #
	//#                         Private Methods                         #
	//#                                                                 #
	//###################################################################


	private String buildEnvironmentInfo() {
		StringBuffer sb = new StringBuffer(256);
		String pfx = AbstractExceptionDialog.getErrorInformationPrefix();
		// A null prefix leaves out both the prefix and its separator line.
		if (pfx != null) sb.append(pfx + "\n==============================================\n");
		sb.append("Operating System: " + System.getProperty("os.name") + " " + System.getProperty("os.version") + '\n');
		sb.append("    Java Runtime: " + System.getProperty("java.vendor") + " " + System.getProperty("java.version") + '\n');
		sb.append("            Time: " + new Date() + "\n\n");
		return sb.toString();
	}



	/**
	 * This is the text copied to the clipboard. It always covers the whole causal chain of the
	 * displayed throwable, whatever is selected in the causal chain list. Its layout repeats that
	 * of writeExceptionTraceWithCause, with the environment header in front.
	 */
	private String buildFullReport() {
		StringBuffer text = new StringBuffer(2048);
		Throwable root = this.displayThrowable;

		text.append(buildEnvironmentInfo());
		text.append(root + "\n---------------------------------------------------------------\n" +
				SystemUtility.formatException(root));

		Throwable cause = root.getCause();
		while (cause != null) {
			text.append("\n " + causedByLabel + ": " + cause + 
					"\n---------------------------------------------------------------\n" +
					SystemUtility.formatException(cause));
			cause = cause.getCause();
		}
		return text.toString();
	}



	private JTextArea createMessageArea(String s) {
		JTextArea msgArea = null;
		Font fnt = null;

		s = StringUtility.breakString(s, 120);
		msgArea = new JTextArea(s);
		fnt = FontConstants.dialogBold;
		msgArea.setFont(fnt);
		msgArea.setEditable(false);
		msgArea.setOpaque(false);
		return msgArea;
	}



	/**
	 * This is static because it runs in the this(...) call, before the instance exists.
	 */
	private static String getDialogTitle(Throwable aThrown) {
		String title = null;
		if (aThrown instanceof ApplicationException) {
			title = ((ApplicationException)aThrown).getTitle();
		} else
			title = BasicLocalizationManager.getLocalizedString(
				"exDialog.title.systemEx", "System Exception");
		return title;
	}
}
