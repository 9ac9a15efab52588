package bellator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;

import javax.print.PrintService;
import javax.print.attribute.AttributeSet;
import javax.swing.JFrame;
import javax.swing.UIManager;

import jpdf.diagnostics.DiagnosticsManager;
import jpdf.diagnostics.JpdfDiagnosticsException;
import jpdf.diagnostics.JpdfException;
import jpdf.diagnostics.LogPanel;
import jpdf.diagnostics.MinimumMarginFixer;
import jpdf.gui.controller.AbstractPrintServiceSelectorPanel;
import jpdf.gui.preview.AbstractViewDialog;
import jpdf.manage.GhostscriptPrintingOptions;
import jpdf.manage.PrintCustomizationFacade;
import jpdf.manage.PrintManager;
import jpdf.manage.PrintServiceRegistry;
import jpdf.utility.FindReplaceFileProcessor;
import jpdf.wrap.AliasPrintServiceWrapper;

import priritec.gui.manage.MessageDialogs;
import priritec.gui.plaf.LookAndFeelPainter;
import priritec.system.constant.PlatformConstants;
import priritec.system.manage.BasicApplicationManager;
import priritec.system.manage.BasicLocalizationManager;
import priritec.system.manage.BasicResourceManager;
import renvoro.system.utility.ElapsedTimeFormat;

import bellator.gui.DemoDriverFrame;
import bellator.gui.about.HeraldWindow;
import bellator.gui.control.PageableChoice;
import bellator.gui.control.PrintableChoice;

/**
 *  DemoApplication provides the Main class for the JPDF Demo Application, plus utility methods 
 *  for the JPDF Demo.
 */ 
public class DemoApplication {

  // the public URL prefix for Demo Resources
  public final static String resourceUrlPrefix = getResourceBase("bellator/resources/Intro_Welcome.html");

  // the flag to indicate whether the Demo was initialized in Test Mode
  private static boolean inTestMode = false;
  
  // the flag to indicate generally whether to submit print jobs from the Demo Dialogs
  private static boolean toPrintFromDialogs = true;
  
  // the flag to indicate whether to display the print completion dialog or not
  private static boolean toDisplayPrintCompletionDialog = false;
  
  // the flag to indicate whether the Demo was fully initialized
  private static boolean fullyInitialized = false;
  
  // the flag to indicate whether to display the JPDF Log
  private static boolean toDisplayLogPanel = false;
  
  // the flag to indicate whether to confirm High Resolution Print Jobs
  private static boolean toConfirmLargePrintJobs = true;
  
  // an exception variable that can be set and accessed by any Demo class function
  private static Exception demoException = null;


  /**
   * Adds a user-defined Pageable to the Demo as a print option.
   *
   * @param name the name of the Pageable to add as a print option; this name is
   *   incorporated into the user interface
   * @param pageable the Pageable to add
   */
  public static void addDemoPageable(String name, Pageable pageable) {
    
    if (!PageableChoice.addPageable(name, pageable)) {
      // The suffix is added unless the name already contains "pageable" in any case. For example,
      // "Invoice" is shown as "Invoice Pageable".
      if (name.toLowerCase().indexOf("pageable") < 0)
        name += " Pageable";
      MessageDialogs.showWarningMessage("The " + name + " cannot be added to " +
        "the Demo because the " + "List of Demo Pageable is full.");
    }
    
  } // END: addDemoPageable


  /**
   * Adds a user-defined Printable to the Demo as a print option.
   *
   * @param name the name of the Printable to add as a print option; this name is
   *   incorporated into the user interface
   * @param printable the Printable to add
   */
  public static void addDemoPrintable(String name, Printable printable) {
    
    if (!PrintableChoice.addPrintable(name, printable)) {
      // The suffix is added unless the name already contains "printable" in any case. For example,
      // "Label" is shown as "Label Printable".
      if (name.toLowerCase().indexOf("printable") < 0)
        name += " Printable";
      MessageDialogs.showWarningMessage("The " + name + " cannot be added to " +
        "the Demo because the " + "List of Demo Printables is full.");
    }
    
  } // END: addDemoPrintable


  /**
   * Adds a Locale to the list of languages for Dialog text translation.
   *
   * @param language the name of the language to add to the list; this name is
   *   inserted into the Demo user interface.
   * @param dialogLocale the Locale to assign to this language.
   */
  public static void addDialogLanguage(String language, Locale dialogLocale) {
    
    DemoDriverFrame demoFrame = DemoDriverFrame.getInstance();
    // Uses the existing frame instance, so the Demo window must be created first.
    demoFrame.DIALOG_OPTIONS_PANEL.addLanguage(language, dialogLocale);
    
  } // END: addDialogLanguage


  /**
   * Creates a window for the Demo Application, with the specified setup.
   * 
   * @param terminateOnClose a value of true indicates that the Demo should
   *   terminate (shut down the JVM) when the window is closed; a value of
   *   false indicates that the window should not shut down the JVM when closed.
   * @param maximize whether the window should be maximized or not
   * @param persistLastState whether the window state should be preserved for
   *   the next run of the Demo
   * @return the Demo Application window
   * @see DemoDriverFrame
   */
  public static DemoDriverFrame createWindow(boolean terminateOnClose, boolean maximize,
                                             boolean persistLastState) {
    
    DemoDriverFrame demoDriver = null;
    // Persistence settings are changed only when requested. Otherwise the values from any earlier
    // call are kept.
    if (persistLastState) {
      DemoDriverFrame.setToPersistState(true);
      // Window state is kept, but the printer and print attributes are not persisted through this
      // method.
      DemoDriverFrame.setToPersistPrinterAndAttributes(false);
    }
    
    demoDriver = DemoDriverFrame.getInstance(false, maximize, DemoDriverFrame.DEFAULT_SIZE);
    // Without this call, closing the window leaves the JVM running.
    if (terminateOnClose)
      demoDriver.configureToTerminateOnClose();
    return demoDriver;
    
  } // END: createWindow


  /**
   * Displays the JPDF Herald Window.
   *
   * @return the displayed Herald Window
   */
  public static HeraldWindow displayHeraldWindow() {
    
    return new HeraldWindow();
    
  } // END: displayHeraldWindow


  /**
   * Displays the JPDF Herald Window, assigning ownership on behalf of the
   * specified parent.
   *
   * @param parent the parent Frame
   * @return the displayed Herald Window
   */
  public static HeraldWindow displayHeraldWindow(JFrame parent) {
    
    return new HeraldWindow(parent);
    
  } // END: displayHeraldWindow


  /**
   * Displays the JPDF Herald Window for the indicated number of seconds, and
   * then removes it (disposes of it).
   *
   * @param parent the parent Frame
   * @param delaySeconds the number of seconds the herald is to be displayed
   */
  public static void displayHeraldWindow(JFrame parent, int delaySeconds) {
    
    HeraldWindow heraldWindow = new HeraldWindow(parent);
    // Disposal happens on a background thread, so this method returns at once.
    removeWindow(heraldWindow, delaySeconds);
    
  } // END: displayHeraldWindow


  /**
   * Exposes the Demo GUI, making it visible to the user.
   */
  public static void displayWindow() {
    
    final DemoDriverFrame demoDriver = DemoDriverFrame.getInstance();
    demoDriver.setVisible(true);
    
  } // END: displayWindow


  /**
   * Exits the Demo.  This method is exactly equivalent to BasicApplicationManager.exit(0).
   */
  public static void exitDemo() {
    
    BasicApplicationManager.exit(0);
    
  } // END: exitDemo


  /**
   * Returns the Demo Exception.
   *
   * @see #setDemoException
   */
  public static Exception getDemoException() {
    
    return demoException;
    
  } // END: getDemoException


  /**
   * Returns the help information on Command Line Parameters.
   *
   * @return the formatted help information on Command Line Parameters
   */
  public static String getHelpInfoCommandLineParameters() {
    
    StringBuffer buffer = new StringBuffer();
    buffer.append("Command Line Parameters\n");
    buffer.append("------------------------------------------------------\n");
    
    buffer.append( " Diagnostics <option>         - run diagnostics at startup -- can be 'yes', 'no', 'once'.\n");
    buffer.append( " WindowMax                    - the Demo Window is initially maximized.\n");
    buffer.append( " WindowSize <width>:<height>  - the initial Demo Window size.\n");
    buffer.append( " LookAndFeel <plafClass>      - the Look And Feel class -- can be 'metal', 'native' \n" +
                   "                                 (default), or a fully qualified class name.\n");
    buffer.append( " ?                            - displays this message.");
    
    return buffer.toString();
    
  } // END: getHelpInfoCommandLineParameters


  /**
   * Returns a URL to the specified Demo Resource, formed by appending the
   * resourceName to the resourceUrlPrefix.
   * <p>
   * Return null in the event of an exception.
   */
  public static URL getResourceUrl(String resourceName) {
    
    try {
      // The prefix already ends with '/', so resourceName should be relative with no leading
      // slash. For example, "Intro_Welcome.html" yields "<prefix>Intro_Welcome.html".
      return new URL(resourceUrlPrefix + resourceName);
    }
    catch (Exception e) {
      handleException(e);
    }
    // Reached only after a malformed URL has been handled, so callers must allow for null.
    return null;
    
  } // END: getResourceUrl


  /**
   * Handles the specified Exception, either in the JPDF Library or the JPDF
   * Demo.
   *
   * @param e the Throwable to handle -- typically an exception, but can be an error
   */
  public static void handleException(Throwable e) {
    
    // Logged to the Demo first, then handed to the application manager for handling.
    DemoDriverFrame.logMessage("\n **Error: " + e);
    BasicApplicationManager.handleError(e);
    
  } // END: handleException


  /**
   * Initializes the Demo Application environment.
   *
   * @param nativeLookAndFeel to use the native Look And Feel of the platform or
   *   not; if not, the "Metal" Look And Feel is used
   * @param toRunDiagnostics whether to run a diagnostic run at start up or not
   * @param toShowUncaughtExceptionsToUser whether uncaught exceptions are
   *   shown to the user or not
   * @return true if initialization completed OK; false if a critical error caused
   *   the Demo to be unable to run
   */
  public static boolean initializeEnvironment(boolean nativeLookAndFeel,
                                              boolean toRunDiagnostics,
                                              boolean toShowUncaughtExceptionsToUser) {
    
    // This overload never requests Quick Diagnostics and maps the boolean onto the reserved
    // "native" and "metal" names.
    return initializeEnvironment(nativeLookAndFeel ? "native" : "metal",
                                 toRunDiagnostics, false, toShowUncaughtExceptionsToUser);
    
  } // END: initializeEnvironment


  /**
   * Initializes the Demo Application environment.
   *
   * @param lookAndFeel use the identified Look And Feel, from among the following
   *  reserved Look And Feel values:
   * <ul>
   * <li>native</li>
   * <li>metal</li>
   * <li>[fully qualified classname]</li>
   * </ul>
   *
   * @param toRunDiagnostics whether to run a diagnostic run at start up or not
   * @param toRunQuickDiagnostics indicates to run Quick Diagnostics
   * @param toShowUncaughtExceptionsToUser whether uncaught exceptions are
   *   shown to the user or not
   * @return true if no critical error occurred during diagnostics
   */
  public static boolean initializeEnvironment(String lookAndFeel, boolean toRunDiagnostics,
                                              boolean toRunQuickDiagnostics,
                                              boolean toShowUncaughtExceptionsToUser) {
    
    PrintManager.EnvironmentOptions environmentOptions = new PrintManager.EnvironmentOptions();
    boolean isOK = true;
    
    JpdfDiagnosticsException diagnosticsException = null;
    
    applyLookAndFeel(lookAndFeel);
    
    // initialize the JPDF environment
    try {
      environmentOptions.herald = "Java Print Dialog Framework Demo" +
                                  " [2.1.0]";
      environmentOptions.logFileName = "JPDFDemo";
      environmentOptions.toHandleUncaughtExceptions = true;
      environmentOptions.toLogUncaughtExceptions = true;
      environmentOptions.toShowUncaughtExceptionsToUser = true;
      environmentOptions.toRunDiagnostics = toRunDiagnostics;
      environmentOptions.toRunQuickDiagnostics = toRunQuickDiagnostics;
      // The caller's choice replaces the value assigned a few lines above, so this is the one
      // passed to PrintManager.
      environmentOptions.toShowUncaughtExceptionsToUser = toShowUncaughtExceptionsToUser;
      PrintManager.initializeEnvironment(environmentOptions);
    }
    catch (JpdfDiagnosticsException jde) {
      diagnosticsException = jde;
      // Diagnostics problems fail initialization only when a critical error was reported. Warnings
      // alone leave isOK true.
      isOK = diagnosticsException.getFirstCriticalError() == null;
    }
    catch (JpdfException je) {
      System.out.println("\n>>> JPDF Initialization Error caught by Demo.");
      if (je.isWarning())
        MessageDialogs.showWarningMessage(je.getDetailedExplanation());
      else
        BasicApplicationManager.abortStart("JPDF", je);
    }
    
    // create or delete the diagnostics flag file according to whether diagnostics
    //   were just run
    if (toRunDiagnostics) {
      // The flag file records a diagnostics run with no critical error. The "once" option looks
      // for it, so later runs skip diagnostics. Deleting it after a failure makes the next "once"
      // run try again.
      if (isOK)
        createFlagFile("diagnosticsFlag.dat", "Diagnostics Flag File");
      else
        deleteFile("diagnosticsFlag.dat");
    }
    
    // recreate the Demo Exception
    setDemoException(new DemoException());
    
    return isOK;
    
  } // END: initializeEnvironment


  /**
   * Indicates whether the Demo environment has been fully initialized.
   *
   * @return true if the environment has been fully initialized
   */
  public static boolean isFullyInitialized() {
    
    return fullyInitialized;
    
  } // END: isFullyInitialized


  /**
   * Indicates whether the Demo is being run in test mode.
   *
   * @return true if the Demo is being run in test mode
   */
  public static boolean isInTestMode() {
    
    return inTestMode;
    
  } // END: isInTestMode


  /**
   * Indicates whether the preference to confirm High Resolution print jobs is
   * set.
   *
   * @return true if large print jobs are to be confirmed
   */
  public static boolean isToConfirmLargePrintJobs() {
    
    return toConfirmLargePrintJobs;
    
  } // END: isToConfirmLargePrintJobs


  /**
   * Indicates whether to display the JPDF Log or not.
   *
   * @return true if the JPDF Log is to be displayed
   */
  public static boolean isToDisplayLogPanel() {
    
    return toDisplayLogPanel;
    
  } // END: isToDisplayLogPanel()


  /**
   * Indicates whether the Print Completion Dialog is to be launched within
   * a Demo print job submission task.
   *
   * @return true if the Demo is to display the Print Completion Dialog
   */
  public static boolean isToDisplayPrintCompletionDialog() {
    
    return toDisplayPrintCompletionDialog;
    
  } // END: isToDisplayPrintCompletionDialog


  /**
   * Indicates whether the Demo is to submit print jobs from the Demo Dialogs.
   *
   * @return true if the Demo is to submit print jobs from the Demo Dialogs
   */
  public static boolean isToPrintFromDialogs() {
    
    return toPrintFromDialogs;
    
  } // END: isToPrintFromDialogs


  /**
   * Logs information in the specified AttributeSet to the Demo Log Panel, if
   * the Demo Environment has been fully initialized and a Log Panel exists.
   *
   * @param attributeSet the AttributeSet to log
   */
  public static void logAttributeSet(AttributeSet attributeSet) {
    
    LogPanel logPanel = null;
    
    // Nothing is logged before full initialization or when the frame has no log panel.
    if (isFullyInitialized()) {
      DemoDriverFrame demoPanel = DemoDriverFrame.getInstance();
      logPanel = demoPanel.getLogPanel();
      if (logPanel != null)
        logPanel.logAttributeSet("Java Print Dialog Framework Demo", attributeSet);
    }
    
  } // END: logAttributeSet


  /**
   * Logs the specified message to the Demo, conditioned on whether the Demo
   * Environment has been fully initialized. If not, uses System.out.println
   * to Java Out to log the information.
   * <p>
   * Note: this method is distinct from DemoDriverFrame logMessage in that wrapping
   * with isFullyInitialized() ensures that the message is displayed even
   * before the Demo environment is initialized.
   *
   * @param message the message to log
   */
  public static void logMessage(String message) {
    
    // Before full initialization, messages go to standard output with a "LOG: " prefix.
    if (isFullyInitialized()) {
      DemoDriverFrame.logMessage(message);
    }
    else {
      System.out.println("LOG: " + message);
    }
    
  } // END: logMessage


  /**
   * Logs the specified message and associated trace information to the Demo
   * up to the specified depth.
   *
   * @param message the message to log
   * @param depth the number of stack trace frames to log
   */
  public static void logTrace(String message, int depth) {
    
    LogPanel logPanel = null;
    StackTraceElement stackTrace[] = null;
    
    if (isFullyInitialized()) {
      DemoDriverFrame demoPanel = DemoDriverFrame.getInstance();
      logPanel = demoPanel.getLogPanel();
      if (logPanel == null)
        return;
      logPanel.logMessage(message);

      stackTrace = new Exception().getStackTrace();
      // Takes the smaller of depth and the stack length. The loop starts at 1 to skip this
      // method's own frame, so at most depth - 1 caller frames are written. For example, depth 5
      // writes frames 1 to 4, and depth 1 or less writes none.
      int frames = (stackTrace.length > depth) ? depth : stackTrace.length;
      for (int i = 1; i < frames; i++) {
        logPanel.logMessage("  >" + stackTrace[i].toString());
      }
    }
    else {
      System.out.println("LOG: " + message);
      stackTrace = new Exception().getStackTrace();
      // Same bound as above: depth - 1 caller frames at most, written to standard output before
      // the log panel exists.
      int frames = (stackTrace.length > depth) ? depth : stackTrace.length;
      for (int i = 1; i < frames; i++) {
        System.out.println("  >" + stackTrace[i].toString());
      }
    }
    
  } // END: logTrace


  /**
   * Logs the specified message and associated trace information to the Demo
   * Log Panel, up to and including the deepest stack frame that contains the
   * specified searchString.  Nothing is logged if the Demo Environment has
   * not been fully initialized.
   *
   * @param message the message to log
   * @param searchString the String at which the log is to be terminated
   */
  public static void logTrace(String message, String searchString) {
    
    LogPanel logPanel = null;
    
    if (isFullyInitialized()) {
      DemoDriverFrame demoPanel = DemoDriverFrame.getInstance();
      logPanel = demoPanel.getLogPanel();
      // With no log panel, nothing is logged, not even the message.
      if (logPanel == null)
        return;
      logPanel.logMessage(message);

      new Exception().getStackTrace();
      
      // search the frames from the bottom of the stack
      // (frame 0 is this method, so start with 1)
      int firstFramePosition = 1;
      int lastFramePosition = 0;
      StackTraceElement[] frames = new Exception().getStackTrace();
      // Walks from the outermost caller toward this method, so the first match found is the
      // outermost frame containing searchString. Frame 0 is this method and is never checked.
      for (int i = frames.length - 1; i >= firstFramePosition; i--) {
        if (frames[i].toString().indexOf(searchString) >= 0) {
          // Adds one so the loop below includes the matching frame itself. With no match it stays
          // 0, and only the message is logged.
          lastFramePosition = i + 1;
          break;
        }
      }
      // For example, a match at index 4 logs frames 1 through 4.
      for (int i = firstFramePosition; i < lastFramePosition; i++) {
        logPanel.logMessage("  >" + frames[i].toString());
      }
    }
    
  } // END: logTrace


  /**
   * Demo entry point.
   *
   * @param args processed by the Demo system
   * @see #getHelpInfoCommandLineParameters
   */
  public static void main(String[] args) {
      
    String language = null;
    String locale = null;
    long startTime = System.currentTimeMillis();
    
    // Mac OS X customizations
    if (PlatformConstants.isMacOsX) {
      // These properties are set before the first window is created just below.
      System.setProperty("apple.laf.useScreenMenuBar", "true");
      System.setProperty("com.apple.mrj.application.apple.menu.about.name", "JPDF Demo");
      new MacEventHandler();
    }
    
    // display the startup window
    HeraldWindow startWindow = new HeraldWindow();
    
    // parse any command line parameteters
    CommandLineParamInfo commandLineParamInfo = parseCommandLine(args);
    if (commandLineParamInfo.verbose)
      System.out.println("\nA: " + ElapsedTimeFormat.formatTimeSince(startTime));
    
    if (commandLineParamInfo.testing)
      setInTestMode(true);

    // initialize the environment
    boolean ok = initializeEnvironment(commandLineParamInfo.lookAndFeel,
                                       commandLineParamInfo.runDiagnostics,
                                       commandLineParamInfo.runDiagnosticsOnce,
                                       commandLineParamInfo.showUncaughtExceptions);
    // Exit status 99 means initialization reported a critical diagnostics error.
    if (!ok)
      System.exit(99);

    // prepare printing to PDF
    if (commandLineParamInfo.allowPrintToPdf != null) {
      try {
        // Only the default printer name asks for the Ghostscript printer to be created. Any name
        // given with ghostscriptPrinter is passed on with creation turned off.
        boolean toCreateGhostscriptPrinter = commandLineParamInfo.ghostscriptPrinter.equals(
            "Ghostscript PDF");
        GhostscriptPrintingOptions gsOptions = null;
        String pathToGs = commandLineParamInfo.allowPrintToPdf;
        gsOptions = new GhostscriptPrintingOptions(pathToGs,
                                                   commandLineParamInfo.ghostscriptPrinter,
                                                   toCreateGhostscriptPrinter);
        gsOptions.tiffFileType = GhostscriptPrintingOptions.TiffFileType.TIFF_24NC;
        gsOptions.tiffImageResolutionDpi = 150;
        // Ghostscript commands are echoed only when the "testing" parameter was given.
        gsOptions.toEchoGhostscriptCommands = commandLineParamInfo.testing;
        // This file processor is installed only on Linux under Java 1.6.
        if (PlatformConstants.isLinux) {
          if (PlatformConstants.isJava16) {
            gsOptions.postscriptFileProcessor = new FindReplaceFileProcessor("/DeferredMediaSelection true");
          }
        }
        PrintCustomizationFacade.prepareForGhostscriptPrinting(gsOptions);
      }
      catch (Throwable t) {
        // Any failure while preparing PDF printing stops the Demo with status 99.
        t.printStackTrace();
        System.exit(99);
      }
    }
    
    // set custom preview display size, if specified
    if (commandLineParamInfo.previewSize != null)
      AbstractViewDialog.setDefaultDisplaySize(commandLineParamInfo.previewSize);
    
    // create any testing alias print services
    if (commandLineParamInfo.testingAliasPrinters)
      registerAliasPrinters();
    
    // create the main window
    boolean quickInit = (System.currentTimeMillis() - startTime) < 4000L;
    DemoDriverFrame demoDriver;
    try {
      // State persistence is always on when started from main. Printer and attribute persistence
      // follows the persistPrintingOptions parameter.
      DemoDriverFrame.setToPersistState(true);
      DemoDriverFrame.setToPersistPrinterAndAttributes(commandLineParamInfo.persistPrintingOptions);
      demoDriver = DemoDriverFrame.getInstance(quickInit, commandLineParamInfo);
      demoDriver.configureToTerminateOnClose();
      demoDriver.setVisible(true);
    }
    catch (Throwable t) {
      // The start window is disposed before aborting so it does not stay on screen.
      startWindow.dispose();
      BasicApplicationManager.abortStart("JPDFDemo", t);
    }
    startWindow.dispose();
    
    // if language was specified, add it to Demo
    language = commandLineParamInfo.language;
    locale = commandLineParamInfo.locale;
    // A language is added only when both name and locale were given. The locale string is used as
    // the language code of the new Locale.
    if (language != null && locale != null)
      addDialogLanguage(language, new Locale(locale));
    
    // Must come after the frame exists. From here on, logMessage and the log helpers write to the
    // Demo log panel instead of standard output.
    setFullyInitialized();
    
    // write some diagnostic information, if specified
    if (commandLineParamInfo.verbose) {
      System.out.println("C: " + ElapsedTimeFormat.formatTimeSince(startTime));
      System.out.println("   >Diagnostics Run: " + commandLineParamInfo.runDiagnostics);
      System.out.println("   >Demo Resource URL Prefix: " + resourceUrlPrefix);
      System.out.println("   >Resource URL Prefix: " + BasicResourceManager.RESOURCE_URL_PREFIX);
      System.out.println("   >Localization URL Prefix: " + BasicLocalizationManager.RESOURCE_URL_PREFIX);
    }
    
  } // END: main


  /**
   * Prints the message and stack trace information in the current thread up
   * to the specified depth.
   *
   * @param message the message to print
   * @param maxDepth the number of stack trace levels to print
   * @see #logTrace
   */
  public static void printTrace(String message, int maxDepth) {
    
    StackTraceElement stackTrace[] = null;
    
    System.out.println(message);
    
    stackTrace = new Exception().getStackTrace();
    // Frame 0 is printTrace itself and is skipped, so maxDepth 3 prints two caller frames.
    int frames = (stackTrace.length > maxDepth) ? maxDepth : stackTrace.length;
    for (int i = 1; i < frames; i++) {
      System.out.println("  >" + stackTrace[i].toString());
    }
    
  } // END: printTrace


  /**
   * Removes (disposes of) the specified window after the indicated number
   * of seconds.
   *
   * @param window the Window to remove
   * @param delaySeconds the number of seconds that must elapse before the
   *   window is removed
   */
  public static void removeWindow(final Window window, int delaySeconds) {

    RemoveWindowThread thread = new RemoveWindowThread(window, delaySeconds);
    thread.start();
    
  } // END: removeWindow


  /**
   * Sets the Demo Exception.
   *
   * @see #getDemoException
   */
  public static void setDemoException(Exception e) {
    
    DemoApplication.demoException = e;
    
  } // END: setDemoException


  /**
   * Indicates that the Demo Environment has been fully initialized.
   */
  public static void setFullyInitialized() {
    
    fullyInitialized = true;
    
  } // END: setFullyInitialized


  /**
   * Sets the Demo Application into test mode.
   *
   * @param inTestMode whether Demo is to be run in test mode
   */
  public static void setInTestMode(boolean inTestMode) {
    
    DemoApplication.inTestMode = inTestMode;
    
  } // END: setInTestMode


  /**
   * Enables or disables logging in the log panel.
   *
   * @param enable whether to enable logging or not
   */
  public static void setLogging(boolean enable) {
    
    LogPanel logPanel = null;
    
    // Before full initialization, or without a log panel, the enable request is dropped rather
    // than remembered.
    if (isFullyInitialized()) {
      DemoDriverFrame demoPanel = DemoDriverFrame.getInstance();
      logPanel = demoPanel.getLogPanel();
      if (logPanel != null)
        logPanel.setLogging(enable);
    }
    
  } // END: setLogging


  /**
   * Sets the preference to indicate whether the user is to be confirmed for
   * large print jobs.
   *
   * @param toConfirm true if large print jobs are to be confirmed; false if
   *  no confirmation is to occur
   */
  public static void setToConfirmLargePrintJobs(boolean toConfirm) {
    
    DemoApplication.toConfirmLargePrintJobs = toConfirm;
    
  } // END: setToConfirmLargePrintJobs


  /**
   * Sets whether to display the JPDF Log.
   *
   * @param toDisplay true if the JPDF Log is to be displayed
   */
  public static void setToDisplayLogPanel(boolean toDisplay) {
    
    DemoApplication.toDisplayLogPanel = toDisplay;
    
  } // END: setToDisplayLogPanel


  /**
   * Sets whether to display the print completion dialog.
   * <p>
   * Default is false.
   *
   * @param toDisplayPrintCompletionDialog a boolean indicating whether the
   *   Print Completion Dialog is to be launched with each Demo print job
   *   submission, or not.
   */
  public static void setToDisplayPrintCompletionDialog(boolean toDisplayPrintCompletionDialog) {

    DemoApplication.toDisplayPrintCompletionDialog = toDisplayPrintCompletionDialog;

  } // setToDisplayPrintCompletionDialog


  /**
   * Sets whether to submit print jobs from the Demo Dialogs.
   *
   * @param toPrintFromDialogs a boolean value indicating whether to submit print
   *   jobs from the Demo Dialogs or not
   */
  public static void setToPrintFromDialogs(boolean toPrintFromDialogs) {
    
    String message = toPrintFromDialogs ? "Yes." : "No (no printing from JPDF dialogs).";
    // Logged through the frame directly, whatever the initialization state.
    DemoDriverFrame.logMessage("\n Submit Print Jobs: " + message);
    DemoApplication.toPrintFromDialogs = toPrintFromDialogs;
    
  } // END: setToPrintFromDialogs


  /**
   * Sets whether the Demo is to submit a test job.
   *
   * @param toSubmit a boolean value indicating whether a test job is to
   *   be submitted or not
   */
  public static void setToSubmitTestJob(boolean toSubmit) {
    
    // The facade and the frame are both updated so they report the same test-job setting.
    PrintCustomizationFacade.setToSubmitTestJob(toSubmit);
    DemoDriverFrame demoDriver = DemoDriverFrame.getInstance();
    demoDriver.setToSubmitTestJob(toSubmit);
    
  } // END: setToSubmitTestJob


  /**
   * Returns the URL prefix for Demo Resources.
   *
   * @param partPathName the relative path to a Demo Resource; this relative
   *   path is relative to the ClassLoader of the DemoApplication
   * @return the URL prefix for the Demo Resources; e.g. file:/mounted-drive/bellator/resources/
   */
  private static String getResourceBase(String partPathName) {
    
    ClassLoader loader = null;
    String urlString = null;
    URL url = null;
    
    loader = DemoApplication.class.getClassLoader();
    // getClassLoader() returns null for classes loaded by the bootstrap loader, so the system
    // loader is used instead.
    if (loader == null)
      loader = ClassLoader.getSystemClassLoader();
    url = loader.getResource(partPathName);
    // A missing marker resource is fatal rather than returning null, so every later getResourceUrl
    // call can rely on a non-null prefix.
    if (url == null) {
      String message = "The specified Demo Resource could not be located:\n  " +
        partPathName + "\nIt is either missing or the Class Path is not correct.";
      throw new RuntimeException(message);
    }
    urlString = url.toString();
    // Keeps everything up to and including the last slash, so the prefix always ends with '/'. For
    // example, ".../bellator/resources/Intro_Welcome.html" becomes ".../bellator/resources/".
    urlString = urlString.substring(0, urlString.lastIndexOf('/') + 1);
    return urlString;
    
  } // END: getResourceBase


  /**
   * Deletes the indicated file.
   *
   * @param path the full or partial path to the file to be deleted
   */
  private static void deleteFile(String path) {
    
    File diagnosticsFlagFile = new File(path);
    // The result is ignored, so a missing file is not an error.
    diagnosticsFlagFile.delete();

  } // END: deleteFile


  /**
   * Applies the specified Look And Feel Implementation to the Demo.
   *
   * @param lookAndFeel the Look And Feel Implementation to apply to the Demo;
   *   values are the following:
   *   native - the native Look And Feel for the platform
   *   metal - the current (default) Look And Feel is left unchanged
   *   %classname% - any valid Java Look And Feel
   */
  private static void applyLookAndFeel(String lookAndFeel) {

    // set the Look And Feel, unless metal (or none) is requested
    if (lookAndFeel != null && !lookAndFeel.equalsIgnoreCase("metal")) {
      if (lookAndFeel.equalsIgnoreCase("native"))
        lookAndFeel = UIManager.getSystemLookAndFeelClassName();
      
      // apply the Look And Feel
      try {
        UIManager.setLookAndFeel(lookAndFeel);
      }
      catch (Exception laf) {
        System.out.println("\n*** Error attempting to set Look And Feel: " + lookAndFeel);
        System.out.println("    " + laf);
      }
    }
    
    // customize the Look And Feel for the Demo
    UIManager.put("GroupableTableHeaderUI",
                  "bellator.gui.group_header.GroupableTableHeaderUI");
    LookAndFeelPainter lookAndFeelPainter = LookAndFeelPainter.getInstance();
    // Transparent disabled fields are used only outside GTK, and only when text fields have a
    // white background.
    if (!LookAndFeelPainter.isGtk()) {
      boolean toApplyTransparent = lookAndFeelPainter.getTextFieldBackground().equals(Color.WHITE);
      if (toApplyTransparent) {
        boolean vista16 =
          ((System.getProperty("os.name").indexOf(" Vista") > 0) && PlatformConstants.isJava16);
        if (!vista16) {
          UIManager.put("TextEntryField.disabledTransparent", Boolean.TRUE);
          UIManager.put("ValueSpinner.disabledTransparent", Boolean.TRUE);
          UIManager.put("AbstractComboBoxEditor.disabledForeground", Color.BLACK);
        }
      }
    }
    
  } // END: applyLookAndFeel


  /**
   * Returns a boolean indicating whether the specified File exists.
   */
  private static boolean fileExists(String path) {
    
    boolean exists = false;
    
    File file = new File(path);
    exists = file.exists();
    return exists;
    
  } // END: fileExists


  /**
   * Parses and returns a Dimension given as Width:Height.
   *
   * @param dimension the Dimension to parse
   *
   * @return the Width:Height Dimension, or null if invalid or too small
   */
  private static Dimension parseDimension(String dimension) {
    
    Dimension windowSize = null;
    int width = 0, height = 0;
    int pos = dimension.indexOf(':');
    
    if (pos > 0) {
      // Requires one or more digits on each side of a single colon. For example, "800:600" parses,
      // while "800x600", ":600" and "800:" do not.
      if (dimension.matches("\\d\\d*:\\d\\d*")) {
        width = Integer.parseInt(dimension.substring(0, pos));
        height = Integer.parseInt(dimension.substring(pos + 1));
        // sanity check the size
        if (width > 200 && height > 200)
          windowSize = new Dimension(width, height);
      }
    }
    
    return windowSize;
    
  } // END: parseDimension


  /**
   * Parses the Command Line and returns the result in a CommandLineParamInfo
   * object.
   *
   * @param args the command line values to parse
   *
   * @return the parsed Command Line data
   */
  private static CommandLineParamInfo parseCommandLine(String args[]) {
    
    CommandLineParamInfo commandLineParamInfo = new CommandLineParamInfo();
    
    // display help if requested
    for (int i = 0; i < args.length; i++) {
      if (args[i].equals("?")) {
        
        System.out.println("\nJava Print Dialog Framework Demo [2.1.0]");
        System.out.println(getHelpInfoCommandLineParameters());
        System.exit(0);
      }
    }
    
    // log command line parameters
    System.out.println();
    System.out.println("Java Print Dialog Framework Demo [2.1.0]");
    System.out.print("  Parameters:");
    for (int i = 0; i < args.length; i++) {
      System.out.print(" " + args[i]);
    }
    System.out.println();
    
    // parse the parameters
    for (int i = 0; i < args.length; i++) {
      
      // Window Maximized
      if (args[i].equalsIgnoreCase("windowMax"))
        commandLineParamInfo.windowMax = true;
      
      // Window Size
      else if (args[i].equalsIgnoreCase("windowSize")) {
        // Value-taking options consume the next argument. If the option is last, nothing is set
        // and no error is flagged.
        i++;
        if (i < args.length) {
          commandLineParamInfo.windowSize = parseDimension(args[i]);
          if (commandLineParamInfo.windowSize == null) {
            System.out.println("   **Invalid Window Size specification: " +
                               args[i]);
            commandLineParamInfo.hasParameterError = true;
          }
        }
      }
      
      // Look And Feel
      else if (args[i].equalsIgnoreCase("lookAndFeel") ||
               args[i].equalsIgnoreCase("laf")) {
        i++;
        if (i < args.length)
          commandLineParamInfo.lookAndFeel = args[i];
      }
      
      // Preview Size
      else if (args[i].equalsIgnoreCase("previewSize")) {
        i++;
        if (i < args.length) {
          commandLineParamInfo.previewSize = parseDimension(args[i]);
          if (commandLineParamInfo.previewSize == null) {
            System.out.println("   **Invalid Preview Size specification: " +
                               args[i]);
            commandLineParamInfo.hasParameterError = true;
          }
        }
      }
      
      // Diagnostics
      else if (args[i].equalsIgnoreCase("diagnostics")) {
        i++;
        if (i < args.length) {
          if (args[i].equalsIgnoreCase("yes"))
            commandLineParamInfo.runDiagnostics = true;
          else if (args[i].equalsIgnoreCase("once")) {
            // run the diagnostics only if the flag file of a successful run
            //   does not exist yet
            commandLineParamInfo.runDiagnosticsOnce = !fileExists("diagnosticsFlag.dat");
            // Both flags are set together, so a "once" run also counts as a normal diagnostics
            // run.
            commandLineParamInfo.runDiagnostics = commandLineParamInfo.runDiagnosticsOnce;
          }
          else
            commandLineParamInfo.runDiagnostics = false;
        }
      }
      
      // Verbose
      else if (args[i].equalsIgnoreCase("verbose"))
        commandLineParamInfo.verbose = true;
      
      // Test
      else if (args[i].equalsIgnoreCase("testing"))
        commandLineParamInfo.testing = true;
      
      // Test Alias Printers
      else if (args[i].equalsIgnoreCase("testingAliasPrinters"))
        commandLineParamInfo.testingAliasPrinters = true;
      
      // Native printer properties dialogs
      else if (args[i].equalsIgnoreCase("NativePrinterDialogs"))
        AbstractPrintServiceSelectorPanel.setToShowNativePropertiesDialog(true);
      
      // "Allow Print to PDF"
      else if (args[i].equalsIgnoreCase("allowPrintToPdf")) {
        i++;
        if (i < args.length)
          commandLineParamInfo.allowPrintToPdf = args[i];
      }
      
      // Ghostscript Printer
      else if (args[i].equalsIgnoreCase("ghostscriptPrinter")) {
        i++;
        if (i < args.length)
          commandLineParamInfo.ghostscriptPrinter = args[i];
      }
      
      // persist printing options
      else if (args[i].equalsIgnoreCase("persistPrintingOptions")) {
        commandLineParamInfo.persistPrintingOptions = true;
      }
      
      // fix minimum margins
      else if (args[i].equalsIgnoreCase("fixMinimumMargins")) {
        String printerName = null;
        String strMinimum = null;
        // fixMinimumMargins consumes two arguments, a printer name and a number. The fix runs only
        // when both are present, so printerName is never null when it is called.
        i++;
        if (i < args.length)
          printerName = args[i];
        i++;
        if (i < args.length) {
          strMinimum = args[i];
          try {
            // The margin is applied at once during parsing, before the JPDF environment is
            // initialized in main.
            MinimumMarginFixer.fixPrinterMinimumMargins(printerName,
                                                        Float.parseFloat(strMinimum));
          }
          catch (NumberFormatException nfe) {
            // A non-numeric margin is reported and flagged, and parsing continues with the next
            // argument.
            System.out.println("   **Invalid Fix Margin Minimum Numeric Value: " +
                               strMinimum);
            commandLineParamInfo.hasParameterError = true;
          }
        }
      }
      
      // Print System Information Label
      else if (args[i].equalsIgnoreCase("printSystemInfoLabel")) {
        commandLineParamInfo.printSystemInfoLabel = true;
      }
      
      // showUncaughtExceptions
      else if (args[i].equalsIgnoreCase("showUncaughtExceptions"))
        commandLineParamInfo.showUncaughtExceptions = true;
      
      // Display the Log Panel
      else if (args[i].equalsIgnoreCase("displayLogPanel")) {
        // Set directly on the application rather than recorded in CommandLineParamInfo, so it
        // takes effect even though it is not part of the parsed result.
        setToDisplayLogPanel(true);
      }

      // writeDiagnosticFile
      else if (args[i].equalsIgnoreCase("writeDiagnosticFile")) {
        // Writes the file and exits with status 0 at once. Arguments after this one are never
        // parsed, but side effects of earlier ones, such as margin fixes, have already happened.
        DiagnosticsManager.writePrintServiceDiagnosticsFile();
        System.exit(0);
      }

      else if (args[i].equalsIgnoreCase("language")) {
        // "language" consumes two arguments, a display name and a locale string. Both must be
        // present for main to add the language.
        i++;
        if (i < args.length)
          commandLineParamInfo.language = args[i];
        i++;
        if (i < args.length)
          commandLineParamInfo.locale = args[i];
      }
      
      // the parameter is not recognized
      else {
        // An unknown parameter is reported and flagged, but parsing continues with the rest.
        System.out.println("   **Unrecognized command line parameter: " + args[i]);
        commandLineParamInfo.hasParameterError = true;
      }
      
    } // END: for all command lines
    
    System.out.println();
    
    return commandLineParamInfo;
    
  } // END: parseCommandLine


  /**
   * Registers Alias Printers.
   */
  private static void registerAliasPrinters() {
    
    // Z Dorsal Fin
    PrintService defaultPrinter = PrintManager.getDefaultPrintService();
    AliasPrintServiceWrapper aliasService = new AliasPrintServiceWrapper("Z Dorsal Fin",
      defaultPrinter);
    aliasService.setPrinterMakeAndModel("DA 123");
    aliasService.setPrinterInfo("Prints very stealthily.");
    PrintServiceRegistry.registerService(aliasService);
    
    // Shared Network Printer
    aliasService = new AliasPrintServiceWrapper("\\\\Orchard\\10th Floor Corporate Center " +
                                                "Epson Stylus Pro 4880",
      defaultPrinter);
    // This alias reports that it is not accepting jobs.
    aliasService.setPrinterAcceptingJobs(false);
    aliasService.setPrinterInfo("Drinks ink like a boozer.");
    aliasService.setPrinterMakeAndModel("EPSON Stylus CX6400");
    aliasService.setTestServiceUIFactory();
    PrintServiceRegistry.registerService(aliasService);

    // Shared Network Printer
    aliasService = new AliasPrintServiceWrapper("\\\\Harbor\\Kyocera FS-3750 KX " +
                                                "(not color)",
      defaultPrinter);
    aliasService.setPrinterMakeAndModel("Bubiski Ultra XJ73-K.13 Plus");
    aliasService.setTestServiceUIFactory();
    PrintServiceRegistry.registerService(aliasService);

    // Shared Network Printer
    aliasService = new AliasPrintServiceWrapper("\\\\Summit\\HP LaserJet P4510",
      defaultPrinter);
    aliasService.setPrinterMakeAndModel("Bubiski Ultra XJ73-K.13");
    aliasService.setTestServiceUIFactory();
    PrintServiceRegistry.registerService(aliasService);

    // Local Printer
    aliasService = new AliasPrintServiceWrapper("HP Business Inkjet 2800",
      defaultPrinter);
    aliasService.setPrinterMakeAndModel("RA 123");
    aliasService.setPrinterInfo("Prints very slowly.");
    PrintServiceRegistry.registerService(aliasService);

    // Shared Network Printer
    aliasService = new AliasPrintServiceWrapper("\\\\Summit\\Kyocera FS-3750 KX",
      defaultPrinter);
    aliasService.setPrinterMakeAndModel("Bubiski Ultra XJ73-K.13 Plus");
    aliasService.setTestServiceUIFactory();
    PrintServiceRegistry.registerService(aliasService);
    
  } // END: registerAliasPrinters


  /**
   * Creates a flag file specified by "path" with the indicated
   * "description".
   *
   * @param path the file path
   * @param description the description to include within the Demo
   *   File Creation error message, if applicable
   */
  private static void createFlagFile(String path, String description) {
    
    try {
      File diagnosticsFlagFile = new File(path);
      // The false result for an existing file is ignored, so an existing flag file also counts as
      // success.
      diagnosticsFlagFile.createNewFile();
    }
    catch (IOException ie) {
      System.out.println("Could not create " + description + ": " + path);
      System.out.println("   ERROR: " + ie);
    }
    
  } // END: createFlagFile


  /**
   * Holds the parsed command line data.
   */
  public static class CommandLineParamInfo {
    
    /**
     * Defaults apply when a parameter is absent: the native Look And Feel, no diagnostics, and the
     * default Ghostscript printer name, which causes the printer to be created.
     */
    public Dimension windowSize = null;
    public Dimension previewSize = null;
    public String lookAndFeel = "native";
    public boolean runDiagnostics = false;
    public boolean runDiagnosticsOnce = false;
    public boolean windowMax = false;
    public boolean hasParameterError = false;
    public boolean verbose = false;
    public boolean testing = false;
    public boolean testingAliasPrinters = false;
    public boolean printSystemInfoLabel = false;
    public boolean showUncaughtExceptions = false;
    public boolean persistPrintingOptions = false;
    public String language = null;
    public String locale = null;
    public String allowPrintToPdf = null;
    public String ghostscriptPrinter = "Ghostscript PDF";
    
  } // END: CommandLineParamInfo


  /**
   * Separate thread to remove the Window after a delay.
   */
  static private class RemoveWindowThread extends Thread {

    private final Window window;
    private final int delayMillis;
    
    private RemoveWindowThread(Window window, int delaySeconds) {
      
      this.window = window;
      // Converted to milliseconds in an int. For example, 3 seconds gives 3000 ms. Values above
      // 2,147,483 seconds overflow, and a negative product makes Thread.sleep throw.
      this.delayMillis = delaySeconds * 1000;
      // Minimum priority, since this thread only waits and then disposes.
      setPriority(Thread.MIN_PRIORITY);
    }
    
    public void run() {
      
      try {
        Thread.sleep(delayMillis);
      }
      catch (InterruptedException ie) {
        // An interrupt only ends the wait early. The window is still disposed.
        ;
      }
      
      window.dispose();
    }

  } // END: RemoveWindowThread


  /**
   * Specifies an exception for the Demo, intended for testing purposes.
   */
  public static class DemoException extends Exception {
    
    public DemoException() {
      
      // The default message used for the Demo Exception created during initialization.
      super("Demo Exception - intended for JPDF demonstration purposes.");
      
    } // END: DemoException
    
    public DemoException(String message) {
      
      super(message);
      
    } // END: DemoException
  
  } // END: DemoException

} // END: DemoApplication
