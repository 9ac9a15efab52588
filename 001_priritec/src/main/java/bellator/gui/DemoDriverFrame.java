/*
 * Builds and runs the single main window of a printing demo: the constructor loads optionally
 * persisted settings into a StateHolder, builds a menu row and a tabbed pane of option, sample and
 * log panels, sets framework-wide print preferences, then applies the loaded settings. The frame
 * registers itself with the print framework as a job, job-status and print-info observer. Those
 * callbacks arrive at submittedPrintJob, statussedPrintJob, finishedPrintJob and
 * defaultedPrintService, which write to the optional log panel, update the printer label and may
 * show a completion dialog. A static instance field is shared by the getInstance factories and by
 * static helpers such as logMessage and eraseLog. When the close listener is installed, closing
 * gathers the live settings into a new StateHolder, serializes it to the state file and exits the
 * application.
 */
package bellator.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.IllegalComponentStateException;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URI;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.print.PrintService;
import javax.print.attribute.Attribute;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jpdf.diagnostics.LogPanel;
import jpdf.gui.GuiCustomizationFacade;
import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.gui.dialog.PrintDialogPreferences;
import jpdf.gui.dialog.SelectPrintServiceDialog;
import jpdf.gui.dialog.factory.AbstractSetupPrintDialogFactory;
import jpdf.gui.dialog.factory.SetupContentPrintDialogFactory;
import jpdf.gui.preview2.PageLayout;
import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.manage.PrintCustomizationFacade;
import jpdf.manage.PrintInfoStateObserver;
import jpdf.manage.PrintJobAdministrator;
import jpdf.manage.PrintJobMessenger;
import jpdf.manage.PrintJobObserver;
import jpdf.manage.PrintJobStatusObserver;
import jpdf.manage.PrintManager;
import jpdf.manage.PrintServiceRegistry;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printer.GenericComponentPrinter;
import jpdf.wrap.PageLabelPrintableWrapper;
import jpdf.wrap.PageStatusPrintableWrapper;

import priritec.gui.ability.WaitCursorable;
import priritec.gui.component.popup.SelectionPopup;
import priritec.gui.manage.BasicOptionPaneManager;
import priritec.gui.manage.MessageDialogs;
import priritec.gui.plaf.LookAndFeelPainter;
import priritec.gui.utility.WindowUtility;
import priritec.system.constant.PlatformConstants;
import priritec.system.log.DebugMessageConstructor;
import priritec.system.manage.BasicApplicationManager;
import priritec.system.manage.BasicLocalizationManager;
import priritec.system.manage.BasicResourceManager;

import bellator.DemoApplication;
import bellator.attribute.CustomAttributes;
import bellator.attribute.CustomCategories;
import bellator.gui.about.HeraldWindow;
import bellator.gui.control.HeadFootNotesPanel;
import bellator.gui.info.InfoPanel2;
import bellator.gui.info.PreviewDialogSupport;
import bellator.gui.info.InfoTabsPanel;
import bellator.gui.info.SampleDisplayPanel;
import bellator.gui.info.SampleFormsPanel;
import bellator.gui.info.SampleReportsPanel;

import renvoro.gui.component.link.Link;
import renvoro.gui.component.link.LinkLabel;

/**
 * Acts as a lazily created singleton. The static helpers all reach the frame through getInstance,
 * so calling any of them before a configured getInstance overload builds a frame with default
 * settings.
 */
public class DemoDriverFrame      extends JFrame
                                  implements PrintJobObserver,
                                             PrintJobStatusObserver,
                                             PrintInfoStateObserver, 
                                             WaitCursorable {

	    /**
	     * Frame size buildLayout uses when no dimension is supplied.
	     */
	    public static final Dimension DEFAULT_SIZE = new Dimension(800, 600);
	    
	    /**
	     * Formats the time-of-day stamp that opens each entry written by submittedPrintJob and
	     * finishedPrintJob.
	     */
	    private static final DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM);
	    /**
	     * A relative name, so the state file is read and written in the process working directory.
	     * The isJava14 platform uses a different file name from all others.
	     */
	    private static final String stateFileName = PlatformConstants.isJava14
	                                                ? "bellator4.state" : "bellator.state"; 

	    /**
	     * Set at the very start of the constructor, before any layout is built. A getInstance call
	     * reached during construction therefore returns this partly built frame instead of
	     * starting another.
	     */
	    private static DemoDriverFrame instance = null;
	    /**
	     * Read by the constructor (through loadState and restoreState) and by closeDemo. Set both
	     * through the static setters before the first getInstance call, or start-up ignores them.
	     */
	    private static boolean persistState = false;
	    private static boolean persistPrinterAndAttributes = false;


	    // -- Instance Level Variables
	    private final LogPanel                       logPanel;
	    /**
	     * Built in the constructor from the loaded StateHolder before buildLayout runs.
	     * createPanelGroup places this same panel in the options tab, and restoreState and
	     * saveState read and write its locale and dialog settings.
	     */
	    public final DialogOptionsPanel DIALOG_OPTIONS_PANEL;
	    /**
	     * A field initializer, so it runs before the constructor body. The panel therefore exists
	     * before createTabbedPane adds it and before restoreState applies the saved popup color.
	     */
	    protected final SampleDisplayPanel SAMPLE_COMPONENT_PANEL = new SampleDisplayPanel();

	    /**
	     * Null whenever the log panel is disabled. setToSubmitTestJob tests logPanel rather than
	     * this label, relying on the constructor setting both together.
	     */
	    private final JLabel testJobLabel;
	    /**
	     * Created by a field initializer, so it exists before the constructor's closing
	     * defaultedPrintService call sets its text. On Mac OS X buildLayout never adds it to the
	     * window, but it is still updated.
	     */
	    private final JLabel printerLabel = createPrinterLabel();
	    

	    /**
	     * Assigned by createTabbedPane. getJpdfInfoPanel and getSampleDialogPanel fetch tabs by
	     * fixed index, so the order of the add calls there must stay in step with those indexes.
	     */
	    private JTabbedPane tabbedPane = null;

	    // Cached look and feel painter classes, resolved by name
	    static Class plafWindowsClassCache;
	    static Class motifPainterClassCache;

	    static {

			// Runs once when the class loads, before any frame exists, and sets the link and tab
			// fonts globally for every component created later. The fonts derive from the current
			// look and feel's label font, so they follow whichever look and feel is installed at
			// that moment.
			Font defFont = UIManager.getFont("Label.font");

			Font mainDisplayTabFont = null;

			// getSize2D keeps fractional sizes. For example, a 12pt label font gives 14pt plain
			// link text and a 15pt bold tab font on other platforms, while on Mac OS X links keep
			// the 12pt font and tabs get 14pt bold.
			float fontSize = defFont.getSize2D();

	    	if (PlatformConstants.isMacOsX) {
				LinkLabel.setDefaultFont(defFont);
				Link.setDefaultGap(3);
				
				mainDisplayTabFont = defFont.deriveFont(Font.BOLD, fontSize+2);
				DemoTabStyle.setTabFont(mainDisplayTabFont);
			} else {
				Font iconLabelFont = defFont.deriveFont(Font.PLAIN, fontSize + 2);
				LinkLabel.setDefaultFont(iconLabelFont);
				Link.setDefaultGap(4);

				mainDisplayTabFont = iconLabelFont.deriveFont(Font.BOLD, fontSize+3);
				DemoTabStyle.setTabFont(mainDisplayTabFont);
			}
	    }	   
	    // =======================  Private Methods  ===========================

		private DemoDriverFrame() {
			// Defaults for getInstance() when no configured factory ran first: no herald window,
			// not maximized, no system info label, and DEFAULT_SIZE.
			this(false, false, false, null);
		}

		private DemoDriverFrame(
            boolean showHeraldWindow,
            boolean maximized,
            boolean configureToPrintSystemInfoLabel,
            Dimension dimension)
        {
            super("Java Print Dialog Framework Demo");
            DemoDriverFrame.instance = this;

            // When the frame first opens, WindowOpenListener looks for a HeraldWindow among the
            // frame's owned windows and schedules its removal.
            if (showHeraldWindow) {
                new HeraldWindow(this);
            }

            SelectionPopup.setEnterKeyEnabled(true);

            // Hookup Logging Capture
            if (DemoApplication.isToDisplayLogPanel()) {
                // The status label must exist before createLogPanel runs, because that method adds
                // it as a control of the log panel.
                testJobLabel = LogPanel.createStatusLabel(" Test Print Job ", true);
                logPanel = createLogPanel();
            } else {
                testJobLabel = null;
                logPanel = null;
            }

            // The state file is read only when persistence is on. Otherwise a StateHolder holding
            // its field defaults drives the same restore path, so restoreState runs in every case.
            StateHolder stateHolder = isToPersistState()
                                      ? loadState() : new StateHolder();

            this.DIALOG_OPTIONS_PANEL =
                new DialogOptionsPanel(false, stateHolder);


            // The environment check runs before custom attributes are installed and before any
            // layout or print configuration is done.
            if (!BasicApplicationManager.isInitialized()) {
                String msg = "The application environment has not been "
                             + "initilized.\n"
                             + "You must invoke DemoDriverFrame.initilizeEnvironment()"
                             + " before constructing the Demo Driver Frame.";

                throw new IllegalComponentStateException(msg);
            }
            // Attributes and categories are registered before restoreState hands saved attributes
            // to CustomAttributes.restore and the print manager.
            CustomAttributes.install();
            CustomCategories.register();

            // Layout comes before restoreState, so the options panel, sample panel and link
            // settings that restoreState updates are already in place.
            buildLayout(stateHolder, maximized, dimension);                       

            // Registers this frame as print-job observer and status-dialog parent, then sets
            // framework-wide dialog preferences; the system info label is added only when
            // requested.
            configurePrintFramework(configureToPrintSystemInfoLabel);

            restoreState(stateHolder);

            // Runs after restoreState, which may just have loaded saved header and footer
            // attribute groups into HeadFootNotesPanel.
            HeadFootNotesPanel.applyTextPaneSetting();

            // Errors are routed to the log panel only after the frame is fully built.
            if (this.logPanel != null) {

                BasicApplicationManager.setErrorHandler(this.logPanel);
                this.logPanel.setToDisplayAllErrors(true);

            }

            // Preload the media of the default PrintService so that its
            // dialogs are displayed quicker.
            PrintService testPrinter = PrintManager.getDefaultPrintService();
            PrintManager.preloadPrintServiceMediaOnThread(testPrinter);


            // Registers the frame as print-info observer, then calls defaultedPrintService
            // directly. The printer label then shows the current default, which restoreState may
            // have changed, without waiting for a callback.
            PrintCustomizationFacade.setPrintInfoStateObserver(this);
            defaultedPrintService(PrintManager.getDefaultPrintService());

        }
        
        
        /**
         * Builds one line of platform details in the form "OS: name / L&F: name / Java: version /
         * ... / Date: date". It then registers an encloser so pages printed through the print
         * manager carry that line.
         */
        public static void configureToPrintSystemInfoLabel() {
	        /*
	         * Label printed on each page:
	         * 
	         * OS: ... / L&F: ... / Java: ... / JPDF: ... / Date: ...
	         */
	        Font labelFont = new Font("arial", Font.PLAIN, 10);

	        LookAndFeelPainter lookAndFeel = LookAndFeelPainter.getInstance();
	        // The date is captured once, when this method runs, not each time a page prints.
	        StringBuffer buffer = new StringBuffer();
	        buffer.append("OS: ");
	        buffer.append(System.getProperty("os.name"));
	        buffer.append(" / ");
	        buffer.append("L&F: ");
	        buffer.append(lookAndFeel.getLookAndFeelName());
	        buffer.append(" / ");
	        buffer.append("Java: ");
	        buffer.append(System.getProperty("java.version"));
	        buffer.append(" / ");
	        buffer.append("JPDF: ");
	        buffer.append("2.1.0");
	        buffer.append(" / ");
	        buffer.append("Date: ");
	        buffer.append(BasicLocalizationManager.formatAsDate(new Date()));
	        
	        PageLabelPrintableWrapper.Encloser pageLabeler =
	            new PageLabelPrintableWrapper.Encloser(
	                    buffer.toString(), labelFont, 20, -20, Color.WHITE,
	                    Color.BLACK
	                );

	        PrintManager.addPrintableEncloser(pageLabeler);
	    }    

		/**
		 * Must be called explicitly. Without it, the HIDE_ON_CLOSE operation set in buildLayout
		 * only hides the window, and closing neither saves state nor exits the application.
		 */
		public void configureToTerminateOnClose() {
			this.addWindowListener(new WindowCloseListener());
		}

        /**
         * Called by the print framework as PrintInfoStateObserver and once directly by the
         * constructor. Names longer than 30 characters are cut: a 40-character name shows its
         * first 27 characters plus "...", 30 in all.
         */
        public void defaultedPrintService(PrintService printer) {
            String printerName = printer.getName();
            int maxDisplayLength = 30;

            if (printerName.length() > maxDisplayLength) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(printerName.substring(0, maxDisplayLength - 3));
                buffer.append("...");

                printerName = buffer.toString();
            }

            this.printerLabel.setText(printerName);
        }

        /**
         * Convenience form that allows printing and setup, supplies setup dialogs from a new
         * SetupContentPrintDialogFactory, and does not save print defaults.
         */
        public void displayPrintablePreviewDialog(
                FullyNavigableAttributeSetPrintable printable,
                PrintService printer)
        {
            this.displayPrintablePreviewDialog(printable, printer, true, true,
                                                new SetupContentPrintDialogFactory()
                                              ,
                                               false
                                               );
        }


        /**
         * The wait cursor is shown while the preview dialog is built and shown, and the default
         * cursor is restored after PreviewDialogSupport.showPreviewDialog returns.
         */
        public void displayPrintablePreviewDialog(
                FullyNavigableAttributeSetPrintable printable,
                PrintService printer, boolean toAllowPrint, boolean toAllowSetup,
                AbstractSetupPrintDialogFactory dialogFactory, boolean toSaveDefaults)
        {
            PrintRequestAttributeSet attrSet = printable.getAttributeSet();
            PreviewPrintableDialog printDialog = null;

            setWaitCursor();

            // The job name goes into the printable's attribute set before the dialog is
            // constructed, so the dialog sees it from the start.
            PreviewDialogSupport.applyJobName(attrSet, printable);

            printDialog =
                new PreviewPrintableDialog(
                        this, printable, printer, toAllowPrint, toAllowSetup)
                ;

            printDialog.setSavingPrintDefaults(toSaveDefaults);

            printDialog.setDialogFactory(dialogFactory);

            PreviewDialogSupport.showPreviewDialog(this, printDialog);

            setDefaultCursor();

        }

        /**
         * Goes through getInstance, so calling this before the frame exists constructs one with
         * default settings. Does nothing when the log panel is disabled.
         */
        public static void eraseLog() {
            DemoDriverFrame demoDriver = getInstance();
			LogPanel LP = demoDriver.logPanel;
            if (LP != null) {
            	LP.eraseLog();
            }
        }

		/**
		 * Print-framework callback at the end of a job. The log entry holds a timestamp, the job
		 * type and the job name, then a line of '=' characters that closes the block opened by
		 * submittedPrintJob's separator.
		 */
		public void finishedPrintJob(PrintService printer, URI destination,
		        String jobName, boolean successfulJob, String jobTypeName)
		{
		    String msg = null;
		    StringBuffer buffer = null;
		
		    if (this.logPanel != null) {
		        buffer = new StringBuffer();
		        buffer.append(" ");
		        buffer.append(timeFormat.format(new Date()));
		        buffer.append(">> ");
		        buffer.append(jobTypeName);
		        buffer.append(": ");
		        buffer.append(jobName);
		        buffer.append("\n===========================");
		
		        msg = buffer.toString();
		        this.logPanel.logMessage(msg);
		    }
		
		    // The framework's status dialog is closed first, so it and the completion dialog are
		    // not shown together.
		    if (DemoApplication.isToDisplayPrintCompletionDialog()) {
		
		        // Remove the status dialog
		        PrintManager.closeStatusDialog();

		        // Use the active Window as the parent of the print completion dialog.
                // Otherwise, use the Demo Driver Frame as the parent.
		        Window statusParent = KeyboardFocusManager
                                            .getCurrentKeyboardFocusManager()
                                            .getActiveWindow();

		        // Falls back to this frame when no application window is active, or when the
		        // active one is no longer showing, for example after the dialog that started the
		        // job has closed.
		        if (statusParent == null || !statusParent.isShowing()) {
		            statusParent = this;
		        }
		
		
		        buffer = new StringBuffer();
		        buffer.append(jobTypeName);
		        buffer.append(": ");
		        buffer.append(jobName);
		        buffer.append("\n\n");

		        buffer.append(PrintJobMessenger.getPrinterMsg());
		        buffer.append(printer.getName());
		        
		        // The destination section is appended only when a destination URI exists, set off
		        // by a blank line.
		        buffer.append(formatDestination("\n\n", destination));
		
		
		        // A failed job is shown as a warning instead of an information message.
		        int jobMgrMsgType = successfulJob
		                            ? JOptionPane.INFORMATION_MESSAGE
		                            : JOptionPane.WARNING_MESSAGE;
		        
		        msg = buffer.toString();
		        BasicOptionPaneManager.displayMessageDialog(
		                statusParent, jobTypeName, msg, jobMgrMsgType, true
		            );
		    }
		}

        /**
         * Lists only the bindings in the root pane's WHEN_ANCESTOR_OF_FOCUSED_COMPONENT input map;
         * other input maps and child components are not included. Constructs the frame with
         * defaults if none exists yet.
         */
        public static String getHelpInfoDefinedKeystrokes() {
            DemoDriverFrame demoDriver = getInstance();
            InputMap dialogPanel =
                demoDriver.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                ;
            String title = 
                "\nDefined Keystrokes (Key Combination -> Resulting Action)\n----------------------------------------------------------";

            return DebugMessageConstructor.buildInputMapMessage(
                        dialogPanel, false, title
                    );
        }
        
        /**
         * Returns the existing frame, or builds one with all defaults. The overloads that take
         * arguments apply them only when they create the frame; once an instance exists, those
         * arguments are ignored.
         */
        public static DemoDriverFrame getInstance() {
        	
            DemoDriverFrame driverFrame = DemoDriverFrame.instance;

            if (driverFrame == null) {
                driverFrame = new DemoDriverFrame();
            }

            return driverFrame;
        }

		/**
		 * Always passes false for the system info label. Use the CommandLineParamInfo overload to
		 * request it.
		 */
		public static DemoDriverFrame getInstance(
                boolean showHeraldWindow,
                boolean maximized,
                Dimension dimension)
        {
		    DemoDriverFrame driverFrame = DemoDriverFrame.instance;
		    
		    if (driverFrame == null) {
				driverFrame = new DemoDriverFrame(
					showHeraldWindow, maximized, false, dimension
				);
		    }
		
		    return driverFrame;
		}

		/**
		 * Takes the maximized flag, the system info label choice and the window size from the
		 * parsed command line. A null windowSize falls back to DEFAULT_SIZE in buildLayout.
		 */
		public static DemoDriverFrame getInstance(boolean showHeraldWindow,
		        DemoApplication.CommandLineParamInfo comLineInfo)
		{
			DemoDriverFrame driverFrame = DemoDriverFrame.instance;
			
			if (driverFrame == null) {
				driverFrame = new DemoDriverFrame(
						showHeraldWindow, comLineInfo.windowMax,
						comLineInfo.printSystemInfoLabel, comLineInfo.windowSize
					);
			}
			
			return driverFrame;
		}

        /**
         * Tab 0 holds the information panel, the first tab createTabbedPane adds.
         */
        public InfoPanel2 getJpdfInfoPanel() {
            JTabbedPane tabbedPane =
                this.getTabbedPane();

            return (InfoPanel2) tabbedPane.getComponentAt(0);
        }

        public LogPanel getLogPanel() {
            return this.logPanel;
        }

        /**
         * Index 4 is the "Sample: Dialog" tab, added fifth by createTabbedPane after the
         * information, Swing, report and form tabs.
         */
        public InfoTabsPanel getSampleDialogPanel() {
            JTabbedPane tabbedPane =
                this.getTabbedPane();

            return (InfoTabsPanel) tabbedPane.getComponentAt(4);
        }
        
        public SampleDisplayPanel getSampleComponentPanel() {
        	return this.SAMPLE_COMPONENT_PANEL;
        }

        public static boolean isToPersistPrinterAndAttributes() {
            return DemoDriverFrame.persistPrinterAndAttributes;
        }

        public static boolean isToPersistState() {
            return DemoDriverFrame.persistState;
        }

        /**
         * Does nothing when logging is disabled. Like the other static helpers, it may construct
         * the frame.
         */
        public static void logMessage(String msg) {
            DemoDriverFrame demoDriver = getInstance();
            LogPanel loggingPanel = demoDriver.logPanel;

            if (loggingPanel != null) {
                loggingPanel.logMessage(msg);
            }
        }

        /**
         * Reverses setWaitCursor in the opposite order: it sets the cursor first, then hides the
         * glass pane.
         */
        public void setDefaultCursor() {
	        Cursor cursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
	
	        setCursor(cursor);
	        this.getGlassPane().setVisible(false);
	    }
        
		public static void setToPersistPrinterAndAttributes(boolean safeState) {
		    DemoDriverFrame.persistPrinterAndAttributes = safeState;
		}
		
		public static void setToPersistState(boolean safeState) {
		    DemoDriverFrame.persistState = safeState;
		}
		
        /**
         * Only updates the display: it shows or hides the log panel's test-job label and logs the
         * choice. The setting itself is held elsewhere, for example by DemoApplication in
         * restoreState. Does nothing when logging is off.
         */
        public void setToSubmitTestJob(boolean toSubmitTestJobs) {

            if (this.logPanel != null) {

                this.testJobLabel.setVisible(toSubmitTestJobs);

                String name
                    = toSubmitTestJobs ? "Yes (no printing from Demo nor JPDF dialogs)." : "No.";

                StringBuffer buffer = new StringBuffer();
                buffer.append("\n Use Test Print Jobs: ");
                buffer.append(name);

                this.logPanel.logMessage(buffer.toString());
            }
        }

	    /**
	     * A visible glass pane lies over all content, so the frame's wait cursor shows in place of
	     * any cursor set by the components beneath it.
	     */
	    public void setWaitCursor() {
	    
	        this.getGlassPane().setVisible(true);
		
		    Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
		    setCursor(cursor);
		}        

        /**
         * Callback for each job status change. The leading indentation nests these lines under the
         * job's start entry in the log.
         */
        public void statussedPrintJob(String jobName, String statusName) {

            if (this.logPanel != null) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("           >>");
                buffer.append(jobName);
                buffer.append(" -- Print Job Status: ");
                buffer.append(statusName);

                this.logPanel.logMessage(buffer.toString());
            }
        }

        /**
         * Logs the job start when logging is on, then in every case makes the job's printer the
         * framework default. saveState later records that printer's name when printer persistence
         * is on.
         */
        public void submittedPrintJob(PrintService printer, URI destination,
                                      String jobName, boolean isTest)
        {
            StringBuffer buffer = null;
            String msg  = null;
            // These locals shadow fields of the same names. Here testJobLabel is a text suffix,
            // not the JLabel field.
            String  testJobLabel = "";
            LogPanel  logPanel      = this.logPanel;

            if (logPanel != null) {

                if (isTest) {
                    testJobLabel = "\n >>THIS IS A TEST -- nothing will be printed.";
                }

                buffer = new StringBuffer();
                buffer.append("===========================\n ");
                buffer.append(timeFormat.format(new Date()));

                buffer.append(">> ");
                buffer.append(PrintJobMessenger.getStartingJobMsg());
                buffer.append(": ");
                buffer.append(jobName);
                buffer.append(".  ");

                buffer.append(PrintJobMessenger.getPrinterMsg());
                buffer.append(printer.getName());
                buffer.append(".");
                buffer.append(formatDestination("  ", destination));

                buffer.append(testJobLabel);

                msg = buffer.toString();
                logPanel.logMessage(msg);
            }

            PrintManager.setDefaultPrintService(printer);
        }

        /**
         * Link notification is a static setting of the Link class, shared by every link in the
         * application.
         */
        protected boolean isUsingAudibleLinks() {
		    return Link.isNotifyOnSelect();
		}

		protected void setLinksAudible(boolean isToNotify) {
		    Link.setNotifyOnSelect(isToNotify);
		}


	    
// ========================  Private Methods  ============================
	    
	    private String formatDestination(String prefix, URI destination) {
	        String msg = "";
	
	        if (destination != null) {
	
	            if (destination.getScheme().equalsIgnoreCase("file")) {
	                msg = prefix + PrintJobMessenger.getDestinationMsg()
	                      + new File(destination);
	            } else {
	                msg = prefix + PrintJobMessenger.getDestinationMsg()
	                      + destination;
	            }
	
	        }
	
	        return msg;
	    }

	    /**
	     * Checks the running VM's version string. A version containing "beta" in any case gets a
	     * warning that recommends recVer. Otherwise, a version starting with VER gets an
	     * informational alert. For example, "1.7.0-b12" contains no "beta", so it gets the second
	     * message.
	     */
	    private static void showVmWarnings() {
	        String sprVer = System.getProperty("java.vm.version");
	
	        String recVer = "1.5.0";
	        String VER = "1.7";
	        String msg = null;
	
	        if (sprVer.toLowerCase().indexOf("beta") >= 0) {
	
	            msg = "You are using a beta version of the Java VM ("
	                  + sprVer + ").  "
	                  + "It is recommended that you evaluate the JPDF using an officially "
	                  + "released Java VM (preferrably version " + recVer + ").";
	
	            MessageDialogs.showWarning(msg, true);
	
	        } else if (sprVer.startsWith(VER)) {
	
	            String title = "JPDF Version Alert";
	
	            msg = "You are using version " + VER + " of the Java VM.  The JPDF "
	                  + "version you are evaluating was developed prior to the "
	                  + "availability of Java VM version " + VER + ".  We plan to release an updated "
	                  + "version of the JPDF shortly after Java VM version "
	                  + VER + " becomes available -- you may want to check our website "
	                  + "for a more recent version.";
	
	            MessageDialogs.showMessageDialog(title, msg, true, true, true);
	        }
	    }

		/**
		 * The tab order fixes the indexes used by getJpdfInfoPanel (0) and getSampleDialogPanel
		 * (4). The log tab is appended last and only when logging is on, so it never shifts them.
		 */
		private JTabbedPane createTabbedPane(StateHolder stateHolder) {

			OptionsPanel dialogOptionsPanel =
			    createPanelGroup(stateHolder);

			boolean toTestMode = DemoApplication.isInTestMode();

			
			this.tabbedPane = new JTabbedPane();
			this.tabbedPane.add(
				"JPDF Information",
				new InfoPanel2(dialogOptionsPanel)
			);
			
			this.tabbedPane.add("Sample: Swing", SAMPLE_COMPONENT_PANEL);
			this.tabbedPane.add("Sample: Report", new SampleReportsPanel());
			this.tabbedPane.add("Sample: Form", new SampleFormsPanel());
			this.tabbedPane.add("Sample: Dialog", new InfoTabsPanel(toTestMode));
			if (this.logPanel != null) {
				this.tabbedPane.add("Log", this.logPanel);
			}
			
			// Adding the first tab changes the selection, so registering the listener afterwards
			// avoids a focus request while the frame is still being built.
			this.tabbedPane.addChangeListener(new TabSelectionChangeListener());

			return this.tabbedPane;
		}

		 /**
		  * Needs testJobLabel to be set already; the constructor assigns it just before calling
		  * this.
		  */
		 private LogPanel createLogPanel() {
	        LogPanel logPanel = new LogPanel();

	        logPanel.addLogOperationMenuSeparator();
	        logPanel.addControl(this.testJobLabel);

	        return logPanel;
	    }

		/**
		 * The options group holds the dialog and demo option panels, plus a TestPanel as a third
		 * entry in test mode.
		 */
		private OptionsPanel createPanelGroup(StateHolder stateHolder) {
			JPanel[] panelArray = null;
	
			DemoOptionsPanel demoOptionsPanel =
			    new DemoOptionsPanel(this, stateHolder, false);
			
			boolean toTestMode = DemoApplication.isInTestMode();

			if (toTestMode) {
				panelArray
					= new JPanel[] {
							DIALOG_OPTIONS_PANEL, demoOptionsPanel, new TestPanel(false)
						};
				} else {
					panelArray =
						new JPanel[] {
							DIALOG_OPTIONS_PANEL, demoOptionsPanel
						};
				}

			return new OptionsPanel(panelArray);
		}

	    /**
	     * Static so that the printerLabel field initializer can call it before the constructor
	     * runs. It forces the look and feel's label font to bold and draws a 1-pixel dark gray
	     * line with 5-pixel left and right padding inside it.
	     */
	    private static JLabel createPrinterLabel() {

	        JLabel label = new JLabel("Selected Printer");
	        LookAndFeelPainter labDef = LookAndFeelPainter.getInstance();
	        Font   labelFont = labDef.getLabelFont();

	        Border rightPad = BorderFactory.createEmptyBorder(0, 5, 0, 5);
	        Border drkBlueLine = null;
	        Border labelBorder = null;
	        
	        drkBlueLine = BorderFactory.createLineBorder(Color.DARK_GRAY, 1);
	        labelBorder = BorderFactory.createCompoundBorder(drkBlueLine, rightPad);

	        if (!labelFont.isBold()) {
	            labelFont = labelFont.deriveFont(Font.BOLD);
	        }

	        label.setFont(labelFont);
	        label.setForeground(new Color(0, 0, 128));
	        
	        label.setBorder(labelBorder);

	        // JLabel is non-opaque by default, so the background color is painted only after this
	        // call.
	        label.setOpaque(true);
	        label.setBackground(new Color(204, 212, 226));

	        return label;
	    }

	    /**
	     * These are mostly static settings of the print framework, so they affect every dialog in
	     * the process, not just this frame.
	     */
	    private void configurePrintFramework(boolean configureToPrintSystemInfoLabel) {
		    LookAndFeelPainter labDef = LookAndFeelPainter.getInstance();
		    Class lafClass = labDef.getClass();
		    Class LC = null;
		
		    PrintCustomizationFacade.setStatusDialogParentFrame(this);
		    PrintCustomizationFacade.addPrintJobObserver(this);
		    PrintCustomizationFacade.addPrintJobStatusObserver(this);
		
		    // Cause pages to keep track of when they are printed
		    PageStatusPrintableWrapper.Encloser printStatusEnclosure =
		        new PageStatusPrintableWrapper.Encloser();
		
		    PrintManager.addPrintableEncloser(printStatusEnclosure);
		
		
		    if (configureToPrintSystemInfoLabel) {
		        configureToPrintSystemInfoLabel();
		    }

		    GuiCustomizationFacade.setDialogToAllowReverseOrientations(true);
		    GuiCustomizationFacade.setToUseReverseForLandscape(false);

		
		    String urlLoc = DemoApplication.resourceUrlPrefix + "help/";
		
		    GuiCustomizationFacade.setDialogHelpUrlPrefix(urlLoc);

		    PreviewPrintableDialog.setInitialZoomFitPage();
		    PreviewPrintableDialog.setInitialPageLayout(PageLayout.SINGLE_COL);
		    PreviewPrintableDialog.setToUsePreviousSizeLocation(true);

		    PrintDialogPreferences.setToIncludeBannerPageController(false);

		    // Sizes the printer icon grid by the longest printer name. Over 45 characters gives
		    // one column in the preferences and in the selection dialog. From 31 to 45, the
		    // selection dialog gets two columns. At 30 or fewer, the defaults stay. For example, a
		    // 38-character name takes the middle branch.
		    int maxDisplayLen = PrintServiceRegistry.getLongestPrintServiceName()
		                                            .length()
		                        ;
		
		    if (maxDisplayLen > 45) {
		        PrintDialogPreferences.setSmallIconPrintServiceCount(1);
		        PrintDialogPreferences.setSmallIconColCount(1);

		        SelectPrintServiceDialog.setDefaultSmallIconColCount(1);
		        SelectPrintServiceDialog.setDefaultSmallIconRowCount(5);

		    } else if (maxDisplayLen > 30) {
		        PrintDialogPreferences.setSmallIconPrintServiceCount(1);
		        
		        SelectPrintServiceDialog.setDefaultSmallIconColCount(2);
		        SelectPrintServiceDialog.setDefaultSmallIconRowCount(5);
		    }

			GenericComponentPrinter.setToUseNativeWindowDecorations(true);

		    // The painter classes are resolved by name on first use and cached in the static
		    // fields. The test matches the Windows painter on Windows other than XP, or the Motif
		    // painter off the isJava14 platform; the assignment to LC serves only the lookup.
		    if (
		            (PlatformConstants.isWindows && !PlatformConstants.isWindowsXp &&
		             lafClass == (LC = plafWindowsClassCache == null ?
		                                  (plafWindowsClassCache = class$("priritec.gui.plaf.PlafWindows")) :
		                                  plafWindowsClassCache
		                                )) 
		            ||
		            (!PlatformConstants.isJava14 && 
		             lafClass == (LC = motifPainterClassCache == null ?
		                                  (motifPainterClassCache = class$("priritec.gui.plaf.MotifPainter")) :
		                                  motifPainterClassCache
		                                ))) {
		        // Widen the attribute lists
		        labDef.getPrintConfigurator().setScale(8);
		        // The console line is only a trace, printed in test mode.
		        if (DemoApplication.isInTestMode()) {
		            System.out.println("  >>> PrintSwingUtility.setListWidthIncrement(8)");
		        }
		    }
		}		

	    private JTabbedPane getTabbedPane() {
	        return this.tabbedPane;
	    }
	    
	    /**
	     * On Mac OS X the menu bar becomes the frame's own menu bar and the printer label is not
	     * shown. On other platforms the menu and the printer label share a panel at the top of the
	     * content pane.
	     */
	    private void buildLayout(StateHolder stateHolder, boolean maximized, Dimension dimension) {
		        Container contentPane = getContentPane();
		
		        // Get properties of Demo Driver Frame ready
		        contentPane.setLayout(new BorderLayout(5, 8));
		
		        setSize(dimension==null
				    ? DEFAULT_SIZE
				    : dimension);
		        WindowUtility.setNewWindowLocation(this);
		        // Hiding instead of disposing keeps the frame alive unless
		        // configureToTerminateOnClose adds the exit listener.
		        this.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		
		        this.setIconImage(BasicResourceManager.getApplicationIconImage());
		    
				if (PlatformConstants.isMacOsX) {
					this.setJMenuBar(new DemoMenuBar());
				} else {
		            JPanel menuPanel = new JPanel(new BorderLayout());
		            menuPanel.add(new DemoMenuBar(), BorderLayout.CENTER);
		            menuPanel.add(this.printerLabel, BorderLayout.EAST);

					contentPane.add(menuPanel, BorderLayout.NORTH);
		        }
		
		        contentPane.add(createTabbedPane(stateHolder), BorderLayout.CENTER);
		        // Maximizing waits for the first windowOpened event, when the listener applies it.
		        this.addWindowListener(new WindowOpenListener(maximized));
		    }

	    /**
	     * Never returns null. A missing file, a serialVersionUID mismatch (InvalidClassException)
	     * or any other failure yields a fresh StateHolder with default values. Failures are
	     * reported on standard output, with a full stack trace in test mode.
	     */
	    private StateHolder loadState() {
	        StateHolder stateHolder = null;
	        ObjectInputStream inStream = null;
	
	        try {
	
	            inStream = new ObjectInputStream(new FileInputStream(stateFileName));
	            stateHolder = (StateHolder)inStream.readObject();
	            inStream.close();
	
	        } catch (FileNotFoundException ex) {
	
	            stateHolder = new StateHolder();
	
	        } catch (InvalidClassException ex) {
	
	            stateHolder = new StateHolder();
	           
				System.out.println("\n*** Error attempting to restore the Demo State. ");
				if (DemoApplication.isInTestMode()) {
		            ex.printStackTrace(System.out);
	
				} else {
					System.out.println("    InvalidClassException ["
					                   + ex.classname + "]: " + ex.getMessage()
					                  );
	                System.out.println("    The Demo State class definition has changed.");
	                System.out.println("    The default Demo State will be used.\n");
				}
	
	        } catch (Exception ex) {
	
	            stateHolder = new StateHolder();
	            
				System.out.println("\n*** Error attempting to restore the Demo State.");
				if (DemoApplication.isInTestMode()) {
		            ex.printStackTrace(System.out);
	
				} else {
					System.out.println("    " + ex);
	                System.out.println("    The default Demo State will be used.\n");
				}
	        }
	
	        return stateHolder;
	    }

	    /**
	     * Printer, attributes and header/footer groups are applied only when printer persistence
	     * is on. All other settings are applied even from a fresh StateHolder, so its field
	     * defaults become the start-up settings.
	     */
	    private void restoreState(StateHolder stateHolder) {
		
		    // Restore Previous Printers -- if Allowed
		        if (isToPersistPrinterAndAttributes()) {
		
		            if (stateHolder.printAttributes != null) {
		
		                CustomAttributes.restore(stateHolder.printAttributes);
		
		                PrintManager.loadDefaultPrintAttributes(
									stateHolder.printAttributes, true
								);
		            }
		
		            if (stateHolder.printerName != null) {
		
		                PrintService printer =
		                    PrintServiceRegistry.lookupPrintService(stateHolder.printerName);
		
		                // A saved printer name that no longer resolves to a print service is
		                // skipped, and the current default stays.
		                if (printer != null) {
		                    PrintManager.setDefaultPrintService(printer);
		                }
		            }
		
		            if (stateHolder.attributeGroups != null) {
		
		                HeadFootNotesPanel.setAttributes(stateHolder.attributeGroups);
		            }
		        }
		


			if (stateHolder.locale != null) {
			    DIALOG_OPTIONS_PANEL.setSelectedLocale(stateHolder.locale);
			}

			if (stateHolder.dialogSettings != null) {
			    DIALOG_OPTIONS_PANEL.setDialogSettings(stateHolder.dialogSettings);
			}

			setLinksAudible(stateHolder.audibleLinks);

			PrintCustomizationFacade.setStatusDisplayedByDefault(
										stateHolder.statusDisplayed
									);

			DemoApplication.setToDisplayPrintCompletionDialog(
				stateHolder.printCompletionDialog
			);

			DemoApplication.setToPrintFromDialogs(stateHolder.printFromDialogs);
			DemoApplication.setToSubmitTestJob(stateHolder.submitTestJob);
			DemoApplication.setToConfirmLargePrintJobs(stateHolder.confirmLargePrintJobs);

			AbstractPrintDialog.setToDisplayHelpButton(stateHolder.helpButton);
			PreviewPrintableDialog.setPageNavigationAudible(stateHolder.pageNavigationAudible);
			
			if (stateHolder.sampleColor != null) {
				SAMPLE_COMPONENT_PANEL.setPopupColor(stateHolder.sampleColor);
			}

	    }

	    /**
	     * Builds a new StateHolder from the live settings instead of updating the loaded one.
	     * Printer and attributes stay null unless printer persistence is on, and restoreState
	     * skips them on the next start. Any failure is reported only on standard output.
	     */
	    private void saveState() {
	        ObjectOutputStream oos = null;
	        StateHolder stateHolder = new StateHolder();
	
	        try {

				// Save Printer and Attribues
				if (isToPersistPrinterAndAttributes()) {

					stateHolder.printAttributes = PrintManager.getDefaultPrintAttributes();
					stateHolder.printerName = PrintManager
												.getDefaultPrintService()
												.getName();
				}
			
			    stateHolder.locale = this.DIALOG_OPTIONS_PANEL.getSelectedLocale();
				stateHolder.dialogSettings = this.DIALOG_OPTIONS_PANEL.getDialogSettings();
			    stateHolder.audibleLinks = isUsingAudibleLinks();

				stateHolder.statusDisplayed =
					PrintCustomizationFacade.isStatusDisplayedByDefault();
	
				stateHolder.printCompletionDialog =
					DemoApplication.isToDisplayPrintCompletionDialog();
	            stateHolder.helpButton = AbstractPrintDialog.isToDisplayHelpButton();
                stateHolder.confirmLargePrintJobs =
                    DemoApplication.isToConfirmLargePrintJobs();

				stateHolder.printFromDialogs = DemoApplication.isToPrintFromDialogs();
				stateHolder.submitTestJob = PrintJobAdministrator.isToSubmitTestJob();
		
                stateHolder.attributeGroups = HeadFootNotesPanel.getAttributeTable();

				stateHolder.sampleColor = SAMPLE_COMPONENT_PANEL.getPopupColor();
				stateHolder.pageNavigationAudible
					= PreviewPrintableDialog.isPageNavigationAudible();
			
				oos = new ObjectOutputStream(new FileOutputStream(stateFileName));
				oos.writeObject(stateHolder);
				oos.close();

			} catch (Exception ex) {

				System.out.println("\n*** Error attempting to save the Demo State.");
				System.out.println("    " + ex + "\n");
			}
	    }

	    // Resolves a class by its name.
	    static Class class$(String className) {
	        try {
	            return Class.forName(className);
	        } catch (ClassNotFoundException ex) {
	            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
	        }
	    }



	    // ===========================  Inner Classes  ================================

	    /**
	     * Gives the focus to the component of the newly selected tab.
	     */
	    private static class TabSelectionChangeListener
	            implements ChangeListener
	    {
	        public void stateChanged(ChangeEvent cce) {
	            Object sourceObj = cce.getSource();
	            JTabbedPane tabbedPane = (JTabbedPane)sourceObj;
	            Component frontComp = tabbedPane.getSelectedComponent();

	            frontComp.requestFocus();
	        }
	    }

	    /**
	     * Does the one-time start-up work that needs a showing frame. It removes itself on the
	     * first windowOpened, so the work is done once.
	     */
	    private static class WindowOpenListener
	            extends WindowAdapter
	    {
	    	private final boolean maximized;
	    	
	    	private WindowOpenListener(boolean maximize)
	    	{
	    		maximized=maximize;
	    	}
	    	
	        @Override
	    	public void windowOpened(WindowEvent we) {

	            // The event source is the frame buildLayout added this listener to.
	            DemoDriverFrame driverFrame = (DemoDriverFrame)we.getSource();
	            HeraldWindow heraldWindow = findHeraldWindow(driverFrame);

				driverFrame.removeWindowListener(this);

	            if (maximized) {
	                driverFrame.setExtendedState(Frame.MAXIMIZED_BOTH);
	            }

	            // The tab panels finish setting up their display only after the frame has opened.
	            driverFrame.getJpdfInfoPanel().initializeDisplay();
	            driverFrame.getSampleDialogPanel().prepareDisplay();
	            driverFrame.getSampleComponentPanel().resetSampleList();

	            // Remove the herald window after a delay
	            if (heraldWindow != null) {
	                DemoApplication.removeWindow(heraldWindow, 3);
	            }
	            
	            if (!DemoApplication.isInTestMode()) {
	                showVmWarnings();
	            }

	            driverFrame.toFront();

	            if (PlatformConstants.isMacOsX) {
	                String msg = 
	                    "The JPDF has not been validated to work under Mac OS X.\n"
	                    + "Certain operations may not work properly.  Operations which\n"
	                    + "are know not to work have been disabled.";

	                // The warning is shown 3 seconds after the frame opens, on the event dispatch
	                // thread, by way of DelayedAwtRunThread. DisplayWarningThread serves only as
	                // the Runnable and is never started as a thread itself.
	                Thread displayWaring = new DisplayWarningThread(driverFrame, "Mac OS X Warning", msg);
	                
	                new DelayedAwtRunThread(displayWaring, 3);
	            }
	        }

	        /**
	         * Returns the first owned HeraldWindow, or null when none was created.
	         */
	        private HeraldWindow findHeraldWindow(DemoDriverFrame simpleDriver) {
	            HeraldWindow heraldWindow = null;
	            Window[]     winList      = simpleDriver.getOwnedWindows();

	            // Find HeraldWindow Reference
	            for (int index = 0; index < winList.length; index++) {

	                if (winList[index] instanceof HeraldWindow) {
	                    heraldWindow = (HeraldWindow)winList[index];
	                    break;
	                }
	            }

	            return heraldWindow;
	        }
	    }

	    /**
	     * An inner class, so closeDemo can call the frame's private saveState. Both windowClosing
	     * and windowClosed lead to closeDemo.
	     */
	    private class WindowCloseListener
	            extends WindowAdapter
	    {
	    	private final DemoDriverFrame frame =DemoDriverFrame.this;
	    	
	    	@Override
	        public void windowClosing(WindowEvent we) {
	            this.closeDemo();
	        }

	    	@Override
	        public void windowClosed(WindowEvent we) {
	            this.closeDemo();
	        }

	        private void closeDemo() {

	            if (isToPersistState()) {
	                frame.saveState();
	            }
	            
	            DemoApplication.exitDemo();
	        }
	    }

	    /**
	     * Serialized as a whole to the state file. The initializers here hold only in a freshly
	     * constructed holder: fields missing from an older file with the same serialVersionUID
	     * come back as false or null, because deserialization does not run field initializers. A
	     * changed serialVersionUID makes loadState fall back to defaults.
	     */
	    public static class StateHolder
	            implements Serializable
	    {

	        private static final long serialVersionUID = 120L;

	        /**
	         * printAttributes and printerName stay null unless saveState ran with printer
	         * persistence on.
	         */
	        public PrintRequestAttributeSet printAttributes = null;
	        public String                   printerName     = null;
	        public Attribute[][]            attributeGroups = null;
	        public Color                    sampleColor     = null;
	        public Locale                   locale          = null;
	        public String                   dialogSettings  = null;
	        public boolean                  audibleLinks    = true;

			public boolean statusDisplayed       = false;
			public boolean printCompletionDialog = false;
			/**
			 * Takes the framework's help-button setting as it stands when the holder is
			 * constructed.
			 */
			public boolean helpButton            = AbstractPrintDialog.isToDisplayHelpButton();

			public boolean printFromDialogs      = true;
			public boolean submitTestJob         = false;
	        public boolean pageNavigationAudible = true;
            public boolean confirmLargePrintJobs = true;
	        
	    }
	    
	    /**
	     * Starts itself from its constructor, so creating one is enough. It sleeps at minimum
	     * priority off the event thread, then queues the task on the event dispatch thread. An
	     * interrupt ends the wait early, and the task still runs.
	     */
	    private static class DelayedAwtRunThread
		    	extends Thread
	    {
		    private DelayedAwtRunThread(Runnable task, int delaySeconds) {
		    	
		    	this.task = task;
		    	// For example, a delay of 3 seconds gives 3000 milliseconds.
		    	this.delayMillis = delaySeconds * 1000;
		    	
				setPriority(Thread.MIN_PRIORITY);
		        // The fields are assigned before start(), so the new thread sees them when run
		        // begins.
		        start();
		    }
		
		    public void run() {
		
		        try {
		            sleep(this.delayMillis);
		        } catch (InterruptedException e) {
		            ;
		        }
		        
		        SwingUtilities.invokeLater(this.task);
		    }
	    	
		    private final Runnable task;
		    private final int      delayMillis;
	   }

	    /**
	     * Run as a Runnable on the event dispatch thread, where the dialog is shown. It beeps,
	     * then blocks that thread in a modal warning until the user dismisses it.
	     */
	    private static class DisplayWarningThread
	    		extends Thread 
	    {
	    	private DisplayWarningThread(DemoDriverFrame frame,
	    								 String title,
	    								 String message)
	    	{
	    		this.frame = frame;
	    		this.title = title;
	    		this.message = message;
	    	}
	    	
	        @Override
	    	public void run() {
	        	BasicResourceManager.beep();
		        JOptionPane.showMessageDialog(
		                this.frame, this.message, this.title,
		                JOptionPane.WARNING_MESSAGE
		            );
	        }
	        
		    private final DemoDriverFrame frame;
		    private final String title;
		    private final String message;
	    }
}
