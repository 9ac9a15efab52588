package jpdf.manage;

import javax.print.Doc;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.SimpleDoc;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Destination;
import javax.print.event.PrintJobEvent;
import javax.print.event.PrintJobListener;
import javax.swing.RepaintManager;

import jpdf.ability.Selector;
import jpdf.attribute.FileDestinationType;
import priritec.system.utility.SystemUtility;

/**
 * The shared static state and package private
 * static methods used by the various classes
 * responsible for submitting printing jobs.
 *
 * @see PrintManager
 * @see AbstractPrintJobThread
 */
public abstract class PrintJobAdministrator
{
	// static fields
	private static boolean toSubmitTestJob = false;



	private static boolean
		printJobCancellationSupported = true;



	// DeadlockDetectionSettings instance.
	private static final DeadlockDetectionSettings
		deadlockSettings = new DeadlockDetectionSettings();



	/**
	 * The default error message displayed when
	 * a job fails to complete.
	 */
	private static String defaultErrorMessage =
		"The '[-N-]' Print Job failed.  Please try again.  Contact " +
		"Technical Support if the problem persists.";



// constructor:  private - can't instantiate PrintJobAdministrator
//////////////

	private PrintJobAdministrator() {}



////////////////// static public non-mutator methods /////////////////
///////////////////


	/**
	 * Retrieves the print job title assigned
	 * to the current print job.
	 *
	 * @return  {@link
	 * 	AbstractPrintJobThread#defaultJobName}
	 * 	assigned to the current print job,
	 * 	or <code>null</code> if there is no current
	 * 	print job thread;
	 */
	public static String getPrintJobTitle()
	{
		// Job data lives on the thread itself, so this lookup works only when called from within a
		// print job thread. Any other thread gets null.
		Thread thread = Thread.currentThread();

		String jobName = null;

		if (thread instanceof AbstractPrintJobThread)
		{
			jobName = ((AbstractPrintJobThread)thread).defaultJobName;
		}


		return jobName;
	}




	/**
	 * @return
	 * 	{@link #printJobCancellationSupported}
	 */
	public static boolean isPrintJobCancellationSupported()
	{
		return printJobCancellationSupported;
	}


	/**
	 * @return  {@link #toSubmitTestJob}
	 */
	public static boolean isToSubmitTestJob()
	{
		return toSubmitTestJob;
	}



/////////////////// static mutator methods /////////////////////////
///////////////////

	/**
	 * @param printJobCancellationSupported
	 * 	{@link #printJobCancellationSupported}
	 */
	public static void setPrintJobCancellationSupported(
		boolean printJobCancellationSupported
		)
	{
		PrintJobAdministrator.printJobCancellationSupported =
				printJobCancellationSupported;
	}




	/**
	 * @param toSubmitTestJob  {@link #toSubmitTestJob}
	 */
	public static void setToSubmitTestJob(boolean toSubmitTestJob)
	{
		PrintJobAdministrator.toSubmitTestJob = toSubmitTestJob;
	}



	/**
	 * Looks up the status dialog of the current
	 * print job thread, if any.
	 *
	 * @param statusMessage  the status message (not used)
	 *
	 * @see AbstractPrintJobThread#getStatusDialog()
	 */
	public static void updatePrintJobStatus(String statusMessage)
	{
		Thread t = Thread.currentThread();

		if (t instanceof AbstractPrintJobThread)
		{
			((AbstractPrintJobThread)t).getStatusDialog();
		}
	}



	/**
	 * Cancels the print job of the current
	 * thread, if it is a print job thread.
	 */
	static void cancelCurrentJob()
	{
		// Acts only on the calling thread. From the event thread or any other non-job thread this
		// does nothing.
		Thread t = Thread.currentThread();

		if (t instanceof AbstractPrintJobThread)
		{
			((AbstractPrintJobThread)t).cancelJob();
		}
	}



	/**
	 * Closes the status dialog of the current
	 * thread, if it is a print job thread.
	 */
	static void closeCurrentStatusDialog()
	{
		Thread t = Thread.currentThread();

		if (t instanceof AbstractPrintJobThread)
		{
			((AbstractPrintJobThread)t).closeStatusDialog();
		}
	}



	/**
	 * Determines if the current print job has
	 * been cancelled.  The return value of this
	 * method is only relevant for the currently
	 * executing print job.
	 *
	 * @see
	 * 	AbstractPrintJobThread#isPrintJobCancelled()
	 */
	static boolean isCurrentJobCancelled()
	{
		// From a thread that is not a print job thread this always returns false.
		Thread t = Thread.currentThread();

		boolean currentJobCancelled = false;

		if (t instanceof AbstractPrintJobThread)
		{
			currentJobCancelled =
				((AbstractPrintJobThread)t).isPrintJobCancelled();
		}

		return currentJobCancelled;
	}




/**
 * Used to (re)configure the current settings
 * for deadlock detection used by subsequent
 * submitted print jobs.
 *
 * @param selector
 * 	the selector for determining if
 * 	deadlock detection should be used for a
 * 	specific print job - <code>null</code>
 * 	if deadlock detection should not be
 * 	attempted.
 *
 * @param enabled
 * 	passed to the deadlock detector.
 *
 * @param notifyOnDeadlock
 * 	passed to the deadlock detector.
 *
 * @param abortOnDeadlock
 * 	passed to the deadlock detector.
 *
 * @param message
 * 	the deadlock error message - if
 * 	<code>null</code>, the default error
 * 	message is used.
 */
	static void configureDeadlockDetection(
		Selector selector,
		boolean enabled,
		boolean notifyOnDeadlock,
		boolean abortOnDeadlock,
		String message
		)
	{
		// Shared by every PrintJobThread created afterwards. Each one reads these values when
		// constructed, so jobs already running keep the old settings.
		DeadlockDetectionSettings
			.setSelector(deadlockSettings, selector);

		DeadlockDetectionSettings
			.setEnabled(deadlockSettings, enabled);


		DeadlockDetectionSettings
			.setNotifyOnDeadlock(deadlockSettings, notifyOnDeadlock);

		DeadlockDetectionSettings
			.setAbortOnDeadlock(deadlockSettings, abortOnDeadlock);


		// A null message falls back to the default text, so the stored message is never null after
		// this call.
		if (message == null)
		{
			message = defaultErrorMessage;
		}


		DeadlockDetectionSettings
			.setMessage(deadlockSettings, message);
	}




/**
 * Submits a print job by starting the print
 * job thread matching the destination of
 * the job.
 *
 * @param jobName
 * 	the print job title
 *
 * @param printable
 * 	the object being printed
 *
 * @param selectedPrintService
 * 	the print service to print with
 *
 * @param attributes
 * 	the print request attributes
 *
 * @param doc
 * 	the document to print
 *
 * @param printJobOptions
 * 	the options of the print job
 */
	static void submitPrintJob(
		String jobName,
		Object printable,
		PrintService selectedPrintService,
		PrintRequestAttributeSet attributes,
		Doc doc,
		PrintManager.PrintJobOptions printJobOptions
		)
	{
		// In test mode every job goes to the test thread, whatever its destination.
		if (isToSubmitTestJob())
		{
			// NOTE:  used to test the UI independent from the system
			//        printing subsystem.
			//
			submitTestJob(
						jobName, printable, selectedPrintService, attributes,
						doc, printJobOptions
						);
		}
		else
		{
			FileDestinationType dest = null;


			boolean imagePrintJob = false;


			// Without a Destination attribute, dest stays null and the job goes to the printer
			// thread, even if a FileDestinationType is set.
			if (attributes.get(Destination.class) != null)
			{
				// a destination is set, so the job may go to a file
				//
				dest =
					(FileDestinationType)attributes.get(FileDestinationType.class);

				// Checked before the PDF and TIFF tests, so a type the image thread handles never
				// reaches those branches.
				imagePrintJob = ImagePrintJobThread.isHandled(dest);
			}


			if (imagePrintJob)
			{
				new ImagePrintJobThread(
						jobName, printable,
						selectedPrintService, attributes,
						doc, printJobOptions
						);
			}
			else if (dest == FileDestinationType.PDF_FILE)
			{
				new PdfPrintJobThread(
						jobName, printable, selectedPrintService,
						attributes, doc, printJobOptions
						);
			}
			else if (dest == FileDestinationType.TIFF_FILE)
			{
				new TiffPrintJobThread(
						jobName, printable, selectedPrintService,
						attributes, doc, printJobOptions
						);
			}
			else
			{
				// This constructor starts its own thread; no reference is kept here.
				new PrintJobThread(
						jobName, printable, selectedPrintService,
						attributes, doc, printJobOptions
						);
			}

		} // if print test
	} // submitPrintJob




	/**
	 * @see #submitPrintJob(String, Object, PrintService, PrintRequestAttributeSet, Doc, PrintManager.PrintJobOptions)
	 */
	static void submitTestJob(
		String jobName,
		Object printable,
		PrintService selectedPrintService,
		PrintRequestAttributeSet attributes,
		Doc doc,
		PrintManager.PrintJobOptions printJobOptions
		)
	{
		new TestPrintJobThread(
				jobName, printable, selectedPrintService,
				attributes, doc, printJobOptions
				);
	}




	/**
	 * @return  {@link #deadlockSettings}
	 */
	static DeadlockDetectionSettings getDeadlockSettings()
	{
		return deadlockSettings;
	}




	/**
	 * @return  {@link #defaultErrorMessage}
	 */
	static String getDefaultErrorMessage()
	{
		return defaultErrorMessage;
	}




/////////////// inner classes /////////////////
///////////////

	/**
	 * Deadlock Detection Settings
	 *
	 * @see
	 * 	PrintJobAdministrator#configureDeadlockDetection(Selector, boolean, boolean, boolean, String)
	 */
	private static class DeadlockDetectionSettings
	{
		private Selector selector = null;

		private String
			message = getDefaultErrorMessage();


		/**
		 * Detection starts enabled, but with a null selector no job is selected until
		 * configureDeadlockDetection sets one. Notify and abort are off by default.
		 */
		private boolean enabled = true;

		private boolean notifyOnDeadlock = false,
		                abortOnDeadlock  = false;


	// non-mutator methods
	//////////////////////

		/**
		 * @return
		 * 	the selector deciding which print
		 * 	jobs use deadlock detection.
		 *
		 * @see
		 * PrintJobAdministrator#configureDeadlockDetection(
		 *		Selector, boolean, boolean, boolean,
		 *		String
		 *		)
		 *
		 */
		static Selector getSelector(
			DeadlockDetectionSettings deadlockDetectionSettings
			)
		{
			return deadlockDetectionSettings.selector;
		}



		/**
		 * @param dss
		 * @return  {@link #enabled}
		 */
		static boolean isEnabled(DeadlockDetectionSettings dss)
		{
			return dss.enabled;
		}


		/**
		 * @param dss
		 * @return  {@link #notifyOnDeadlock}
		 */
		static boolean isNotifyOnDeadlock(DeadlockDetectionSettings dss)
		{
			return dss.notifyOnDeadlock;
		}


		/**
		 * @param dss
		 * @return  {@link #abortOnDeadlock}
		 */
		static boolean isAbortOnDeadlock(DeadlockDetectionSettings dss)
		{
			return dss.abortOnDeadlock;
		}


		/**
		 * @param dss
		 * @return  {@link #message}
		 */
		static String getMessage(DeadlockDetectionSettings dss)
		{
			return dss.message;
		}




	// mutator methods
	//////////////////

		/**
		 * @param dss
		 * @param enabled  {@link #enabled}
		 * @return  enabled
		 */
		static boolean setEnabled(
			DeadlockDetectionSettings dss,
			boolean enabled
			)
		{
			return dss.enabled = enabled;
		}


		/**
		 * @param dds
		 * @param notifyOnDeadlock  {@link #notifyOnDeadlock}
		 * @return  notifyOnDeadlock
		 */
		static boolean setNotifyOnDeadlock(
			DeadlockDetectionSettings dds,
			boolean notifyOnDeadlock
			)
		{
			return
				dds.notifyOnDeadlock = notifyOnDeadlock;
		}


		/**
		 * @param dss
		 * @param abortOnDeadlock  {@link #abortOnDeadlock}
		 * @return  abortOnDeadlock
		 */
		static boolean setAbortOnDeadlock(
			DeadlockDetectionSettings dss,
			boolean abortOnDeadlock
			)
		{
			return dss.abortOnDeadlock = abortOnDeadlock;
		}


		/**
		 * @param dss
		 * @param message  {@link #message}
		 * @return  message
		 */
		static String setMessage(
			DeadlockDetectionSettings dss,
			String message
			)
		{
			return dss.message = message;
		}




		/**
		 * @param dss
		 *
		 * @param selector
		 * 	the selector deciding which print
		 * 	jobs use deadlock detection.
		 *
		 * @see PrintJobAdministrator#configureDeadlockDetection
		 */
		static Selector setSelector(
			DeadlockDetectionSettings dss,
			Selector selector
			)
		{
			return dss.selector = selector;
		}


	} // DeadlockDetectionSettings




	/**
	 * A Thread implementation used instead of
	 * real printing when
	 * {@link PrintJobAdministrator#isToSubmitTestJob()}
	 * is <code>true</code>, allowing the job
	 * processing and user interface to be tested.
	 *
	 * @see AbstractPrintJobThread
	 */
	private static class TestPrintJobThread
		extends AbstractPrintJobThread
	{
	// constructor
	//////////////

		/**
		 * Constructor.
		 * <p>
		 * Sets the internal variable of the
		 * superclass, and starts itself.
		 *
		 * @see AbstractPrintJobThread#AbstractPrintJobThread
		 */
		public TestPrintJobThread(
			String jobName,
			Object printable,
			PrintService selectedPrintService,
			PrintRequestAttributeSet attributes,
			Doc doc,
			PrintManager.PrintJobOptions printJobOptions
			)
		{
			super(
				jobName, printable, selectedPrintService,
				attributes, doc, printJobOptions
				);

			start();
		}




	////////// Thread abstract method implementations /////////
	//////////

		/**
		 * Simulates printing a few pages, updating
		 * the status dialog, and checks for
		 * cancellation between pages.
		 */
		public void run()
		{
			final String printingPageMsg =
				PrintJobMessenger.getPrintingPageMsg();

			// The 3 pages each wait 3 seconds after a 3-second start wait, so an uncancelled test
			// job takes about 12 seconds.
			final int
				numTestPages = 3,
				testPageDelay = 3;

			boolean jobCancelled = false;


			informObserversJobSubmitted(true);

			showStatusDialog();

			notifyStatus(PrintJobMessenger.getStartingJobMsg());
			SystemUtility.sleepSeconds(testPageDelay);

			for (int i = 0; i < numTestPages; i++)
			{
				// Cancellation is checked only before each page. A cancel during the last wait is
				// not seen, and the job is reported as completed.
				if (isPrintJobCancelled())
				{
					jobCancelled = true;
					break;
				}
				else
				{
					// The page numbers shown run from 1 to 3.
					notifyStatus(printingPageMsg + (i + 1));
				}

				SystemUtility.sleepSeconds(testPageDelay);
			}


			// The dialog is closed before the observers hear the outcome.
			closeStatusDialog();

			informObserversJobFinished(
					!jobCancelled,
					(jobCancelled ? PrintJobMessenger.getCanceledJobMsg() : PrintJobMessenger.getCompletedJobMsg())
					);
		}

	} // TestPrintJobThread




	/**
	 * A Thread implementation that submits the
	 * print job to the print service.
	 *
	 * @see AbstractPrintJobThread
	 */
	static class PrintJobThread
		extends AbstractPrintJobThread
	{
	// constructor
	//////////////

		/**
		 * Constructor.
		 * <p>
		 * Sets the internal variable of the
		 * superclass, starts itself, and starts
		 * deadlock detection if the configured
		 * selector selects the printable.
		 *
		 * @see AbstractPrintJobThread#AbstractPrintJobThread
		 */
		public PrintJobThread(
			String jobName,
			Object printable,
			PrintService selectedPrintService,
			PrintRequestAttributeSet attributes,
			Doc doc,
			PrintManager.PrintJobOptions printJobOptions
			)
		{
			super(
				jobName, printable, selectedPrintService,
				attributes, doc, printJobOptions
				);

			// The thread is started before the detector is created, so the detector is always
			// handed a running thread. A failure below is handled here and does not escape the
			// constructor.
			start();


			Selector selector = DeadlockDetectionSettings.getSelector(
									PrintJobAdministrator.getDeadlockSettings()
									);


			// A null selector turns detection off for every job. Otherwise detection is decided
			// per printable object.
			if ((selector != null) && (selector.isSelected(printable)))
			{
				try
				{
					// The settings are read once here. A later configureDeadlockDetection call
					// does not change a detector that already exists.
					new PrintDeadlockDetector(
							this,
							DeadlockDetectionSettings.isEnabled(getDeadlockSettings()),
							DeadlockDetectionSettings.isNotifyOnDeadlock(getDeadlockSettings()),
							DeadlockDetectionSettings.isAbortOnDeadlock(getDeadlockSettings()),
							DeadlockDetectionSettings.getMessage(getDeadlockSettings())
							);
				}
				catch (Throwable t)
				{
					handleJobException(
						t,
						"An error occured attempting to instantiate the "+
						"Print Job Deadlock Detection Thread.",
						true,
						true
						);
				}
			}
		}




	///////// re-submit constructor /////////
	///////////////////////////////////////////////

		/**
		 * Used to instantiate this Thread
		 * in the event that a deadlock is
		 * detected and the job is to be
		 * resubmitted.
		 */
		PrintJobThread(PrintJobThread thread)
		{
			// Builds the resubmitted job from the old one: same printable, service and request
			// attributes, a re-wrapped doc, and options that keep only whether the status dialog
			// was shown and its modality. Any other option of the original job is not carried
			// over. Unlike the public constructor, this one never starts a deadlock detector.
			super(
				thread.defaultJobName +" - resubmit.",
				thread.printable,
				thread.printService,
				thread.attributes,
				copyDoc(thread.doc),
				createPrintJobOptions(thread)
				);


			// Runs after the super call, so createPrintJobOptions has already read the old
			// thread's dialog state before that dialog is closed.
			thread.closeStatusDialog();


			// Adorn the thread name
			//
			setName(getName() +" - deadlock resubmit.");

			// Start itself!
			//
			start();
		}



		/**
		 * @param doc
		 * @return
		 *
		 * 	new SimpleDoc with the print data and
		 * 	flavor of the <code>doc</code> parameter,
		 * 	or <code>doc</code> itself if that fails.
		 */
		private static Doc copyDoc(Doc doc)
		{
			try
			{
				// SimpleDoc throws for a null flavor or null data, or for data that does not match
				// the flavor's representation class. Any such failure leaves the original doc in
				// use. The copy carries no doc attributes.
				doc = new SimpleDoc(
					doc.getPrintData(),
					doc.getDocFlavor(),
					null
					);
			}
			catch (Throwable t)
			{}


			return doc;
		}



		/**
		 * @param thread
		 * @return
		 * 	a new {@link PrintManager.PrintJobOptions}
		 * 	instance replicating the display of the
		 * 	status dialog associated with the
		 * 	<code>thread</code> param.
		 */
		private static PrintManager.PrintJobOptions createPrintJobOptions(
			PrintJobThread thread
			)
		{
			PrintManager.PrintJobOptions jobOptions = new PrintManager.PrintJobOptions();
			// The resubmitted job shows a dialog only if the old job had one.
			jobOptions.setStatusDialogDisplayed(thread.getStatusDialog() != null);
			jobOptions.setStatusDialogModal(thread.isStatusDialogModal());

			return jobOptions;
		}




	////////// Thread abstract method implementations /////////
	//////////

		/**
		 * Executes printing of a print job, displays
		 * associated status dialogs, and responds to
		 * any changes in the status of the job.
		 */
		public void run()
		{
			// Listens for changes in the PrintJob
			// status.
			//
			PrintJobListener jobListener = null;


			final RepaintManager localManager =
				RepaintManager.currentManager(null);


			// The starting state is saved so the finally block can put it back.
			boolean enableDoubleBuffering =
					localManager.isDoubleBufferingEnabled();


			informObserversJobSubmitted(false);

			showStatusDialog();

			notifyStatus(PrintJobMessenger.getStartingJobMsg());

			try
			{
				// Registered before print() so that events fired while print() runs are not
				// missed.
				jobListener = new PrintJobStatusListener();
				printJob.addPrintJobListener(jobListener);




				// Double buffering is a single RepaintManager setting. With it off, Swing paints
				// straight onto the printer Graphics instead of through an off-screen image. This
				// affects all Swing painting while the job prints.
				if (enableDoubleBuffering)
				{
					// Turn OFF double buffering while
					// printing.
					//
					localManager.setDoubleBufferingEnabled(false);
				}



				// Send the actual PrintJob, along
				// with the print attributes set by
				// the user, to print.
				//
				printJob.print(doc, attributes);

			}
			catch (PrintException ex)
			{
				handlePrintException(ex);
			}
			catch (Throwable t)
			{
				handleThrowable(t);
			}
			finally
			{
				// Restored only when it was on at the start, so an application that had it off is
				// not switched on.
				if (enableDoubleBuffering)
				{
					// Re-enables double buffering that
					// was turned off for printing.
					//
					localManager.setDoubleBufferingEnabled(true);
				}
			}


			// Also reached after either catch, so the dialog is closed on failure too, unless a
			// handler throws.
			closeStatusDialog();
		}





///////// event listeners /////////
///////////////////////////////////////////////////////////////////

		//////////////////////////////////////////////////////////
		/**
		 * Used to respond to changes in the status
		 * of the PrintJob assigned to this Thread.
		 *
		 * The first event signifying that the job
		 * has finished (completed, failed, cancelled
		 * or no more events) informs the observers
		 * of this Thread; later ones are ignored.
		 */
		private class PrintJobStatusListener
			implements PrintJobListener
		{
			private boolean finished = false;



	///////////////// mutator methods //////////////////////
	///////////////////////////////////////////////////////

			//////////////////////////////////////////////////////////
			/**
			 * Invoked when the print service has
			 * finished transferring the <code>Doc</code>
			 * data.
			 */
			public void printDataTransferCompleted(PrintJobEvent jobEvent)
			{
				updatePrintJobStatus(PrintJobMessenger.getDataTransferCompletedJobMsg());
			}





			//////////////////////////////////////////////////////////
			/**
			 * The job completed successfully.
			 */
			public void printJobCompleted(PrintJobEvent jobEvent)
			{
				notifyJobFinished(PrintJobMessenger.getCompletedJobMsg(), true);
			}





			//////////////////////////////////////////////////////////
			/**
			 * The print service canceled the job.
			 */
			public void printJobCanceled(PrintJobEvent jobEvent)
			{
				notifyJobFinished(PrintJobMessenger.getCanceledJobMsg(), false);
			}





			//////////////////////////////////////////////////////
			/**
			 * The job did not complete successfully.
			 */
			public void printJobFailed(PrintJobEvent jobEvent)
			{
				notifyJobFinished(PrintJobMessenger.getFailedJobMsg(), false);
			}





			//////////////////////////////////////////////////////////
			/**
			 * There are no more events for this job;
			 * treated as a successful completion.
			 */
			public void printJobNoMoreEvents(PrintJobEvent jobEvent)
			{
				// A service that cannot track the job may send only this event at the end, so it
				// counts as success.
				notifyJobFinished(PrintJobMessenger.getCompletedJobMsg(), true);
			}





			//////////////////////////////////////////////////////////
			/**
			 * The job requires attention.
			 */
			public void printJobRequiresAttention(PrintJobEvent jobEvent)
			{
				updatePrintJobStatus(PrintJobMessenger.getRequiresAttentionJobMsg());
			}




		///////////// helper methods /////////////
		/////////////////////////////////////////////////

				//////////////////////////////////////////////////////////
				/**
				 * Ensures that the job finished
				 * notification is processed only once.
				 *
				 * @param statusMessage
				 * 	the status message of the
				 * 	finished job.
				 *
				 * @param finishedSuccessfully
				 * 	the flag indicating if the print
				 * 	job was completed successfully,
				 * 	passed to
				 * 	<code>informObserversJobFinished</code>.
				 */
				private void notifyJobFinished(
					String statusMessage,
					boolean finishedSuccessfully
					)
				{
					// Finishing events can arrive in any mix, for example printJobFailed followed
					// by printJobNoMoreEvents. Only the first one reaches the observers, so that
					// job is reported as failed.
					if (isFinished())
					{
						return;
					}
					else
					{
						updatePrintJobStatus(statusMessage);

						informObserversJobFinished(
								finishedSuccessfully,
								statusMessage
								);

						// Set only after the observers were informed. If that call throws, the
						// next finishing event reports again.
						markFinished();
					}
				}



				/**
				 * @return
				 *   <code>true</code>
				 *   if this listener has already
				 *   notified the observers that
				 *   the job has finished.
				 *
				 * @see #markFinished()
				 */
				private boolean isFinished()
				{
					return finished;
				}



				private void markFinished()
				{
					finished = true;
				}

		} // PrintJobStatusListener

	} // PrintJobThread



} // PrintJobAdministrator
