package jpdf.manage;

import java.awt.EventQueue;

import javax.swing.SwingUtilities;

import jpdf.printer.AbstractPrinter;

import priritec.gui.manage.MessageDialogs;
import priritec.system.utility.SystemUtility;

/**
 * A print job deadlock thread detector.
 */
class PrintDeadlockDetector extends Thread {
	/**
	 * The AWT Event dispatch thread.
	 */
	private final Thread awtThread;
	/**
	 * The current print job thread.
	 */
	private final PrintJobAdministrator.PrintJobThread jobThread;
	/**
	 * The deadlock message.
	 */
	private final String deadlockMessage;
	/**
	 * Displays a dialog if deadlock is detected?
	 */
	private final boolean showDialogOnDeadlock;
	/**
	 * Resubmit the print job if a deadlock is detected?
	 */
	private final boolean resubmitOnDeadlock;
	/**
	 * Output verbose information connecting the processing flow?
	 */
	private final boolean verbose;
	/**
	 * Construct an instance of the PrintDeadlockDetector.
	 * @param printJob the print job to wait for.
	 */
	public PrintDeadlockDetector(
			final PrintJobAdministrator.PrintJobThread printJob, 
			final boolean showDialogOnDeadlock,
			final boolean resubmitOnDeadlock,
			final boolean verbose,
			final String deadlockMessage) {
		super("Print Job Deadlock Detection Thread");
		
        // The calling thread is recorded as the AWT thread to watch, so construction must happen
        // on the event dispatch thread.
        if (!EventQueue.isDispatchThread()) {
        	final String errMsg = 
        		"The current thread is not the AWT Event Dispatch Thread: "+
        		Thread.currentThread();
            throw new IllegalArgumentException(errMsg);
        }
        String message = deadlockMessage;
        // A null message is replaced only when a dialog will be shown.
        if (showDialogOnDeadlock && message == null) {
        	message="Print Job thread deadlock detected.";
        }
        this.awtThread = Thread.currentThread();
        this.jobThread = printJob;
        this.deadlockMessage = message;
        this.showDialogOnDeadlock = showDialogOnDeadlock;
        this.resubmitOnDeadlock = resubmitOnDeadlock;
        this.verbose = verbose;
		// If the job has still not started after this pause, run finds it not alive and exits at
		// once.
		if (! printJob.isAlive()) {
			// give the thread a chance to start up
			SystemUtility.sleepMillis(100);
		}
		this.start();
	}

	public void run() {
		PrintJobAdministrator.PrintJobThread printJob = this.jobThread;
        Thread.State awtState = null;
        Thread.State jobState = null;
        boolean isDeadlock = false;
        int i = 0;
        int resubmitCount = 0;
        final int resubmitLimit = (this.resubmitOnDeadlock ? 1 : 0);
        if (verbose) {
        	System.out.println("\n[PrintDeadlockDetectionThread] - start.");
        }
        // loop until the print job has exited
        while (printJob.isAlive()) {
        	// Check if deadlock has occured
	        awtState = this.awtThread.getState();
	        jobState = printJob.getState();
	        // This is treated as deadlock: the event thread is BLOCKED while the job is BLOCKED or
	        // WAITING.
	        isDeadlock = 
	        		awtState == Thread.State.BLOCKED &&
	        		(jobState == Thread.State.BLOCKED || jobState == Thread.State.WAITING);
	        if (isDeadlock) {
	        	if (verbose) {
	        		System.out.println("[PrintDeadlockDetectionThread] - DEADLOCK detected."+
	        			"\n    theAwtThreadState: "+awtState+
	        			"\n    thePrintThreadState: "+jobState+
	        			"\n    Is Alive: "+printJob.isAlive());
	        	}
	        	// attempt to cancel the print job
       			printJob.cancelJob();
	        	// stop the print job
       			printJob.stop();
	        	if (verbose) {
	        		System.out.println("[PrintDeadlockDetectionThread] - Print Job Stopped.");
	        	}
	        	// With resubmission enabled the limit is 1, so one restart is tried. A second
	        	// deadlock, or the first when resubmission is off, ends detection and optionally
	        	// shows the dialog.
	        	if (resubmitCount >= resubmitLimit) {
	        		if (this.showDialogOnDeadlock) {
	        			showDeadlockDialog();
	        		}
	        		break;
	        	}
	        	// give other processes a chance
       			SystemUtility.sleepMillis(2000);
	        	if (verbose) {
	        		System.out.println("[PrintDeadlockDetectionThread] - Resubmitting Print Job.");
	        	}
	        	// start a new thread from the restartable print job
       			printJob = new PrintJobAdministrator.PrintJobThread(printJob);
       			resubmitCount++;
       			i = 0; // restart the timeout counter
	        	if (verbose) {
	        		System.out.println("[PrintDeadlockDetectionThread] - New Print Job submitted."+
	            			"\n    Is Alive: "+printJob.isAlive());
	        	}
	        }
	        SystemUtility.sleepMillis(200);
	        // 250 checks at 200 ms each stop watching after about 50 seconds. The job itself keeps
	        // running.
	        if (++i > 250) {
	        	// timeout.
	        	break;
	        }
        }
        if (verbose) {
        	System.out.println("[PrintDeadlockDetectionThread] - exit.  Detection loop count: "+i);
        }
	}

	/**
	 * Shows the deadlock message on the event dispatch thread.
	 */
	private void showDeadlockDialog() {
        final Runnable runner = new Runnable() {
        	public void run() {
        		// The name comes from the first job thread, not from a resubmitted one.
        		final String name = PrintDeadlockDetector.this.jobThread.getJobName();
        		final String title=PrintJobMessenger.getFailedJobMsg();
        		final String message= AbstractPrinter.replaceNameMarker(PrintDeadlockDetector.this.deadlockMessage, name);
        		MessageDialogs.showWrappedMessage(title, message, true);
        	}
        };
        // This runs on the detector thread, so the dialog is handed to the event dispatch thread.
        SwingUtilities.invokeLater(runner);
	}
}
