package jpdf.manage;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import priritec.gui.dialog.ProgressDialog;
import priritec.gui.utility.ComponentUtility;
import priritec.system.manage.BasicLocalizationManager;
import priritec.system.manage.IconRetriever;

/**
 * The Printing Status Dialog
 * displayed during printing.
 *
 * @see PrintManager
 */
public class PrintJobStatusDialog
	extends ProgressDialog
{
// static fields
////////////////

	private static JFrame parentFrame = null;


	/**
	 * The default vertical screen offset
	 * of the Print Job Status dialog.
	 */
	private static int defaultVerticalScreenOffset =
		(0 - 40);




// non-static fields
////////////////////

	/**
	 * The thread containing the state
	 * associated with this particular
	 * print job status dialog.
	 *
	 * @see #getThread()
	 */
	private AbstractPrintJobThread thread =
		null;



// constructors
///////////////

	/**
	 * Constructor.
	 *
	 * @see
	 * 	ProgressDialog#ProgressDialog
	 *
	 * @see
	 *	#PrintJobStatusDialog(AbstractPrintJobThread, boolean, boolean, boolean, int)
	 *
	 * @param thread
	 */
	public PrintJobStatusDialog(AbstractPrintJobThread thread)
	{
		// Defaults: not modal, shown on top, with the abort button, and the current default
		// offset.
		this(
			thread,
			false,
			true,
			true,
			getDefaultVerticalScreenOffset()
			);
	}



	/**
	 * Constructor.
	 *
	 * @see
	 * 	ProgressDialog#ProgressDialog
	 *
	 * @see
	 *	#PrintJobStatusDialog(AbstractPrintJobThread, boolean, boolean, boolean, int)
	 *
	 * @param thread
	 * @param modal
	 * @param showOnTop
	 * @param withAbortPanel
	 */
	public PrintJobStatusDialog(
		AbstractPrintJobThread thread,
		boolean modal,
		boolean showOnTop,
		boolean withAbortPanel
		)
	{
		this(
			thread,
			modal,
			showOnTop,
			withAbortPanel,
			getDefaultVerticalScreenOffset()
			);
	}



	/**
	 * Constructor.
	 *
	 * @param thread
	 * 	the print job thread of this dialog
	 *
	 * @param modal
	 *
	 * @param showOnTop
	 *
	 * @param withAbortPanel
	 * 	 <code>true</code>
	 * 	for the print job status
	 * 	dialog to provide a button
	 * 	for the user to cancel the
	 * 	printing.
	 *
	 * @param verticalOffset
	 * 	the vertical screen offset
	 * 	of this dialog.
	 *
	 * @see
	 * 	ProgressDialog#ProgressDialog
	 */
	public PrintJobStatusDialog(
		AbstractPrintJobThread thread,
		boolean modal,
		boolean showOnTop,
		boolean withAbortPanel,
		int verticalOffset
		)
	{
		// The thread is dereferenced for its job name while the super call's arguments are built,
		// so a null thread fails before the dialog exists. The parent is whatever static frame is
		// set at this moment, and is null if none was ever set.
		super(
			getParentFrame(),
			PrintJobMessenger.getPrintingMsg(),
			280,
			verticalOffset,
			IconRetriever.getPrinterSmallIcon(),
			modal,
			createMessagePanel(thread.defaultJobName),
			(withAbortPanel ? createAbortPanel() : null),
			false,
			showOnTop
			);


		// Set after the super call, so nothing run by the ProgressDialog constructor can reach the
		// thread through getThread().
		this.thread = thread;
	}





////////////////////////// static non-mutator methods /////////////////////
////////////////////////////
	/**
	 * @return
	 * 	{@link jpdf.manage.PrintJobStatusDialog#defaultVerticalScreenOffset}
	 */
	public static int getDefaultVerticalScreenOffset()
	{
		return defaultVerticalScreenOffset;
	}





	/**
	 * @return
	 * 	{@link jpdf.manage.PrintJobStatusDialog#parentFrame}
	 */
	public static JFrame getParentFrame()
	{
		return parentFrame;
	}




////////////////////////// static mutator methods /////////////////////
////////////////////////////
	/**
	 * @param defaultVerticalScreenOffset
	 *
	 * @see
	 * 	jpdf.manage.PrintJobStatusDialog#defaultVerticalScreenOffset
	 */
	public static void setDefaultVerticalScreenOffset(
		int defaultVerticalScreenOffset
		)
	{
		// Read only when a dialog is constructed, so dialogs already shown keep their offset.
		PrintJobStatusDialog.defaultVerticalScreenOffset =
				defaultVerticalScreenOffset;
	}





	/**
	 * @param frame
	 *
	 * @see
	 * 	jpdf.manage.PrintJobStatusDialog#parentFrame
	 */
	public static void setParentFrame(JFrame frame)
	{
		// Likewise, only dialogs created afterwards use this frame as their parent.
		PrintJobStatusDialog.parentFrame = frame;
	}





	///////////////////////////////// static helper methods //////////////////
	////////////////////////////////
	/**
	 * Creates the abort panel where the button
	 * and associated listeners are added.
	 *
	 * @return
	 * 	The completely initialized abort
	 * 	panel to be added to the dialog.
	 */
	private static JPanel createAbortPanel()
	{
		JButton cancelButton = null;
		JPanel abortPanel = null;

		String cancelText = null;




		// Look up the localized button text;
		// fall back to English if that fails.
		//
		try
		{
			cancelText = BasicLocalizationManager
									.getLocalizedString("printJob.abort");
		}
		catch (Throwable t)
		{
			// If localization fails, this English text keeps the button labelled.
			cancelText = "Abort Print Job";
		}


		abortPanel = new JPanel();

		cancelButton =
			new JButton(
				cancelText,
				IconRetriever.getRemoveButtonIcon()
				);

		// The panel is built in a static method before the dialog exists, so the listener holds no
		// dialog or thread. It finds both from the clicked button at click time.
		cancelButton.addActionListener(
			new CancelButtonEventListener()
			);

		abortPanel.add(cancelButton);


		return abortPanel;
	}




	/**
	 * Creates the panel showing the
	 * print job title.
	 */
	private static JPanel createMessagePanel(
		String defaultJobName
		)
	{
		// The title is centered with no gaps around it.
		JPanel messagePanel =
			new JPanel(new FlowLayout(
						FlowLayout.CENTER,
						0,
						0
						));


		messagePanel.add(
			new JLabel(defaultJobName)
			);


		return messagePanel;
	}





////////////////////////// non-mutator methods //////////////////////
//////////////////////////

	private AbstractPrintJobThread getThread()
	{
		return thread;
	}



///////////////////////// inner classes ///////////////////
/////////////////////////
	/**
	 * The cancel button action listener
	 * used to cancel the print job.
	 */
	private static class CancelButtonEventListener
		implements ActionListener
	{
		/**
		 * Finds the status dialog containing the
		 * clicked button, cancels its print job
		 * and removes the dialog.
		 *
		 * @see PrintJobStatusDialog#getThread()
		 *
		 */
		public void actionPerformed(ActionEvent ae)
		{
			PrintJobStatusDialog percentageDialog = null;

			JButton clickedCancelButton = (JButton)ae.getSource();


			percentageDialog =
				(PrintJobStatusDialog)
					ComponentUtility.findAncestorOfExactType(
							clickedCancelButton,
							PrintJobStatusDialog.class
							);


			// A button that is not inside a PrintJobStatusDialog is ignored.
			if (percentageDialog != null)
			{
				// The job is cancelled before its dialog is removed.
				getDialogThread(percentageDialog)
					.cancelJob();

				percentageDialog.remove();
			}
		}

	} // CancelButtonEventListener



	/**
	 * Returns the print job thread
	 * of the given dialog.
	 */
	static AbstractPrintJobThread getDialogThread(
			PrintJobStatusDialog dialog
			)
	{
		return dialog.getThread();
	}


} // PrintJobStatusDialog
