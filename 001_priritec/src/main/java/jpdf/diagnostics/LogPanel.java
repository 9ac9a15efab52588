/*
 * Builds a Swing panel with a control toolbar over a scrolling text log, and formats print-service
 * diagnostics as text for that log. The static build...String methods query a PrintService
 * (printer list, supported attribute categories, doc flavors, media sizes) and return multi-line
 * text, catching failures per item so one bad entry does not end the report. Instance display...
 * methods pass that text to displayOperationMessage, which frames it with separator lines and
 * appends it to logArea; log... methods do the same only while the logging flag is set. The
 * toolbar's menu actions, checkbox, spinner and color popups call back into these same methods.
 * The panel can also print its own log with a fixed set of print attributes.
 */
package jpdf.diagnostics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.RootPaneContainer;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jpdf.attribute.PageFootNotes;
import jpdf.attribute.ScaleFactor;
import jpdf.attribute.UseBackgroundColor;
import jpdf.attribute.WrapToFitPage;
import jpdf.manage.PrintManager;
import jpdf.manage.PrintServiceRegistry;
import jpdf.manage.ResourceAdministrator;
import jpdf.printer.AbstractComponentPrinter;
import jpdf.printer.PrinterFactory;
import jpdf.utility.PrintUtility;

import priritec.gui.component.popup.ColorPopup;
import priritec.gui.component.popup.ColorPopupFactory;
import priritec.gui.component.popupmenu.PopupMenuButton;
import priritec.gui.component.spinner.PaintSpinner;
import priritec.gui.component.text.SelectionColorCaret;
import priritec.gui.component.toolbar.ToolbarButton;
import priritec.gui.component.toolbar.ToolbarPanel;
import priritec.gui.layout.RowLayout;
import priritec.gui.manage.MessageDialogs;
import priritec.gui.plaf.LookAndFeelPainter;
import priritec.system.manage.ErrorHandler;
import priritec.system.manage.IconRetriever;
import priritec.system.utility.StringUtility;
import priritec.system.utility.SystemUtility;

/**
 * This is a panel to allow the user to view a text log. There are a number of
 * static convenience methods: e.g., 'createContainingLogDialog' returns a
 * JDialog with the given configuration.
 * 
 * For controlling and logging print functionality, there are a number of
 * methods and actions that support logging the selected print attributes, the
 * printer list, printer attributes and supported attributes etc.. The log may
 * be printed.
 * 
 * There are also methods to support error dialogs and logging.
 */
public class LogPanel extends JPanel implements ErrorHandler {

    /**
     * Border and text color of the status labels, and the background of the highlighted variant.
     */
    private static final Color errorColor = new Color(188, 44, 44);
    /**
     * Shared heading used by both the default-attributes button and the Selected Print Attributes
     * menu action.
     */
    public static final String LOG_ATTRIBUTES_LABEL =
            " Selected Print Attributes (JPDF attributes begin with '@'.):";

    /**
     * Filled lazily through classForName on first use and reused afterwards. They are compared by
     * identity against attribute categories returned by a service.
     */
    static Class cachedMediaClass;
    static Class cachedMediaPrintableAreaClass;
    private static final Color highlightColor = Color.YELLOW;
    /**
     * Set once in the static block below, so every status label uses the same bold face.
     */
    private static final Font labelFont;

    static {
        // The look-and-feel label font is derived to bold only when it is not bold already. A font
        // that is already bold is reused as is.
        Font font = LookAndFeelPainter.getInstance().getLabelFont();
        if (!font.isBold()) {
            font = font.deriveFont(Font.BOLD);
        }
        labelFont = font;
    }

    public static String buildPrinterListString() {
        // Looks up every registered service with no flavor or attribute filter and formats all of
        // them.
        return LogPanel.buildPrinterListString(PrintServiceRegistry.lookupPrintServices(null, null));
    }

    public static String
    buildPrinterListString( PrintService[] services ) {
        final String newLine = System.getProperty("line.separator");
        final PrintService defaultService = PrintManager.getDefaultPrintService();
        // The initial capacity is only a size hint of about 50 characters per service. With zero
        // services the buffer starts empty and the method returns an empty string.
        StringBuffer strBuffer = new StringBuffer(services.length * 50);
        String ss;

        int k = 0;
        ss = null;
        // Sorts the caller's array in place, so the caller sees the services in the new order
        // after this returns.
        Arrays.sort(services, StringUtility.caseInsensitiveComparator());

        while (k < services.length) {

            // Each service has its own try, so a service that throws gets an ERROR block with a
            // stack trace of up to 10 frames, and the loop goes on to the next one.
            try {
                ss = newLine + "  " + services[k].toString() + newLine +
                        "  Class: " + services[k].getClass().getName();
                strBuffer.append(ss);

                if (services[k] instanceof MultiDocPrintService) {
                    strBuffer.append(" [MultiDoc] ");
                }
                // The default service is matched by name rather than by identity. Two null names
                // also count as a match. The default service is fetched once, before the loop.
                final String defaultName = defaultService.getName();
                final String serviceName = services[k].getName();
                if (defaultName == null ? serviceName == null : defaultName.equals(serviceName)) {
                    strBuffer.append(" [Default] ");
                }

                strBuffer.append(newLine +
                        "  ------------------------------------------");

                final PrintServiceAttributeSet attribSet = services[k].getAttributes();
                // The false flag is passed through to PrintDebugger; its effect is decided there.
                final String attribStr = PrintDebugger.buildPrintAttributeSetMessage(
                        attribSet, false);
                strBuffer.append(attribStr + newLine);

            } catch (Throwable ex) {
                strBuffer.append(
                        newLine + newLine + "**** ERROR: " +
                        SystemUtility.formatStackTrace(ex, 10, true));
            }
            ++k;
        }
        return strBuffer.toString();
    }

    /**
     * Builds a String containing all the attributes and attribute categories
     * supported by a PrintService.
     * 
     * @param service
     * @param includeServiceName
     * return String
     */
    public static String
    buildPrinterSupportedAttributesString( PrintService service,
                                           boolean      includeServiceName ) {
        final String newLine =
                System.getProperty("line.separator");
        // Raw Comparator, used below to sort Class objects in place.
        final Comparator comparator =
                StringUtility.caseInsensitiveComparator();
        StringBuffer strBuffer =
                new StringBuffer(512);
        Class[] attribCategories = null;
        int k = 0;
        String ss = null;
        Object attribValues;

        // With includeServiceName set, the service's toString heads the text. The display methods
        // always pass true.
        if (includeServiceName) {
            strBuffer.append(service.toString());
        }
        strBuffer.append(
                newLine + newLine +
                "    Supported Attributes [default value]" + newLine +
                "    ----------------------------------------");

        // If the category list cannot be read, the header and the error are returned straight
        // away, because the loop below needs that array.
        try {
            attribCategories = service.getSupportedAttributeCategories();
            Arrays.sort(attribCategories, comparator);

        } catch (Throwable ex) {
            strBuffer.append(
                    newLine + newLine + "**** ERROR: " +
                    SystemUtility.formatStackTrace(ex, 10, true));

            return strBuffer.toString();
        }

        // Each category adds a line "name [default]". Categories other than Media and
        // MediaPrintableArea then add " supported: v1 v2 ..." when the service returns an array of
        // values.
        while (k < attribCategories.length) {

            try {
                final Class attribCategory = attribCategories[k];
                ss = attribCategory.getName();
                strBuffer.append(newLine + "    " + ss + " [");

                Object defaultValue = service.getDefaultAttributeValue(attribCategory);

                // A printable-area default is written in the units chosen by ResourceAdministrator
                // rather than through its plain toString. Every other default is added with string
                // concatenation, so a null default prints as "null".
                if (attribCategory == (cachedMediaPrintableAreaClass == null ? (cachedMediaPrintableAreaClass = classForName("javax.print.attribute.standard.MediaPrintableArea")) : cachedMediaPrintableAreaClass)) {
                    ss = ((MediaPrintableArea) defaultValue).toString(
                            ResourceAdministrator.
                            getMediaSizeUnits(),
                            ResourceAdministrator.
                            getMediaSizeUnitsString());
                    strBuffer.append(ss + "]");
                } else {
                    strBuffer.append(defaultValue + "]");
                }

                // Media and MediaPrintableArea values are not listed here. Media sizes are
                // reported by buildPrinterSupportedMediaString instead.
                if ((attribCategory != (cachedMediaClass == null ? (cachedMediaClass = classForName("javax.print.attribute.standard.Media")) : cachedMediaClass)) && (attribCategory != (cachedMediaPrintableAreaClass == null ? (cachedMediaPrintableAreaClass = classForName("javax.print.attribute.standard.MediaPrintableArea")) : cachedMediaPrintableAreaClass))) {
                    attribValues = service.getSupportedAttributeValues(
                            attribCategory, null, null);

                    // A non-array result, such as a single object or a null caught below, adds
                    // nothing beyond the default value.
                    if (attribValues.getClass().isArray()) {
                        final Object[] attribValuesArray = (Object[]) attribValues;
                        strBuffer.append(" supported: ");

                        for (int j = 0; j < attribValuesArray.length; j++) {
                            strBuffer.append(attribValuesArray[j] + " ");
                        }
                    }
                }

            } catch (Throwable ex) {
                strBuffer.append(
                        newLine + newLine + "**** ERROR: " +
                        SystemUtility.formatStackTrace(ex, 10, true));
            }
            ++k;
        }
        return strBuffer.toString();
    }

    /**
     * Builds a String containing all the DocFlavors supported by a
     * PrintService.
     * 
     * @param service
     * @param includeServiceName
     * return String
     */
    public static String
    buildPrinterSupportedDocFlavorsString( PrintService service,
                                           boolean      includeServiceName ) {
        final String newLine = System.getProperty("line.separator");
        final Comparator comparator = StringUtility.caseInsensitiveComparator();
        StringBuffer strBuffer = new StringBuffer(512);
        DocFlavor[] docFlavors = null;
        String ss = null;
        int k = 0;

        if (includeServiceName) {
            strBuffer.append(service.toString());
        }
        strBuffer.append(newLine + newLine + "    Supported Doc Flavors" +
                newLine + "    ----------------------------------------");

        // As with attributes, failing to read the flavor list returns only the header plus the
        // error.
        try {
            docFlavors = service.getSupportedDocFlavors();
            // Sorts the array returned by the service in place before printing one flavor per
            // line.
            Arrays.sort(docFlavors, comparator);

        } catch (Throwable ex) {
            strBuffer.append(
                    newLine + newLine + "**** ERROR: " +
                    SystemUtility.formatStackTrace(ex, 10, true));
            return strBuffer.toString();
        }

        while (k < docFlavors.length) {

            try {
                strBuffer.append(newLine + "    " + docFlavors[k]);

            } catch (Throwable ex) {
                strBuffer.append(
                        newLine + newLine + "**** ERROR: " +
                        SystemUtility.formatStackTrace(ex, 10, true));
            }
            ++k;
        }
        return strBuffer.toString();
    }

    /**
     * Builds a String containing the sizes supported by a PrintService.
     * 
     * @param service
     * @param includeServiceName
     * return String
     */
    public static String buildPrinterSupportedMediaString(PrintService service,
            boolean includeServiceName) {

        final String newLine =
                System.getProperty("line.separator");
        // One attribute set is reused for every media entry. Adding a MediaSizeName replaces the
        // one from the previous pass, because a set holds one value per category, so each
        // printable-area query sees only the current size.
        final AttributeSet attributeSet =
                new HashPrintRequestAttributeSet();
        final StringBuffer strBuffer =
                new StringBuffer(512);
        // Uses the default locale, so the decimal separator in the margins follows it.
        final NumberFormat formatter =
                NumberFormat.getInstance();
        Media[] mediaList = null;
        MediaPrintableArea mediaPrintableArea = null;
        MediaSizeName mediaSizeName = null;
        String ss = null;
        int k = 0;

        if (includeServiceName) {
            strBuffer.append(service.toString());
        }
        strBuffer.append(newLine + newLine + "    Supported Media" +
                newLine + "    ----------------------------------------");

        try {
            // Querying the Media category can return trays and names as well as sizes, so the
            // entries are checked one by one below.
            mediaList = (Media[]) service.getSupportedAttributeValues(
                    (cachedMediaClass == null ? (cachedMediaClass = classForName("javax.print.attribute.standard.Media")) : cachedMediaClass), null, null);

            Arrays.sort(mediaList, StringUtility.classStringComparator());
            // Inches keep up to 3 decimals and other units keep 1. For example 0.1234 in prints as
            // "0.123", and 12.75 mm prints as "12.8".
            formatter.setMaximumFractionDigits(
                    ResourceAdministrator.isUsingInches() ? 3 : 1);

        } catch (Throwable ex) {
            strBuffer.append(
                    newLine + newLine + "**** ERROR: " +
                    SystemUtility.formatStackTrace(ex, 10, true));
            return strBuffer.toString();
        }

        while (k < mediaList.length) {

            try {
                strBuffer.append(newLine + "    " +
                        mediaList[k].getClass().getName() + " : ");

                // Only MediaSizeName entries get a readable size name and a minimum-margin line.
                // Any other Media is printed with toString.
                if (mediaList[k] instanceof MediaSizeName) {
                    mediaSizeName = (MediaSizeName) mediaList[k];
                    strBuffer.append(ResourceAdministrator.getMediaSizeName(
                            mediaSizeName, true, false));

                    attributeSet.add(mediaSizeName);
                    mediaPrintableArea = PrintUtility.getSupportedPrintableArea(
                            service, attributeSet, null);

                    // When no printable area is returned for a size, the margin line is left out
                    // and the entry shows just its name.
                    if (mediaPrintableArea != null) {
                        ss = ResourceAdministrator.getMarginsString(
                                mediaSizeName, mediaPrintableArea, formatter);

                        strBuffer.append(
                                newLine + "      Mimimum Margins: " + ss);
                    }

                } else {
                    strBuffer.append(mediaList[k].toString());
                }

            } catch (Throwable ex) {
                strBuffer.append(
                        newLine + newLine + "**** ERROR: " +
                        SystemUtility.formatStackTrace(ex, 10, true));
            }
            ++k;
        }
        return strBuffer.toString();
    }

    /** 
     * Creates a log dialog.
     * 
     * @param parent
     * @param title
     * @param x
     * @param y
     * @param width
     * @param height
     * return JDialog
     */
    public static
    JDialog createContainingLogDialog(  JFrame  parent,
                                        String  title,
                                        int     x,
                                        int     y,
                                        int     width,
                                        int     height ) {

        // The new panel belongs only to the returned dialog, which is non-modal and not yet
        // visible. The caller must show it.
        return (new LogPanel()).createLogDialog(parent, title, x, y, width, height);
    }

    /** 
     * Creates a log frame.
     * 
     * @param title
     * @param x
     * @param y
     * @param width
     * @param height
     * return JFrame
     */
    public static
    JFrame createContainingLogFrame( String  title,
                                     int     x,
                                     int     y,
                                     int     width,
                                     int     height ) {

        // Like the dialog factory, returns a frame that is not yet shown, holding a fresh
        // LogPanel.
        return (new LogPanel()).createLogFrame(title, x, y, width, height);
    }

    /** 
     * Creates an error status label.
     * 
     * @param message
     * return JLabel
     */
    public static JLabel createStatusLabel( String message ) {
        return LogPanel.createStatusLabel(message, false);
    }

    /**
     * Creates an error status label.
     * 
     * @param message
     * @param isHighlighted
     * return JLabel
     */
    public static
    JLabel createStatusLabel( String  message,
                              boolean isHighlighted ) {
        final JLabel label = new JLabel(message);
        final Border errBorder = BorderFactory.createLineBorder(errorColor);

        // Highlighted labels draw highlightColor text on an opaque errorColor background. Plain
        // labels keep a transparent background and use errorColor text. Both get the bold font, an
        // errorColor line border and centered text.
        if (isHighlighted) {
            label.setBackground(errorColor);
            label.setForeground(highlightColor);
            label.setOpaque(true);
        } else {
            label.setForeground(errorColor);
        }
        label.setFont(labelFont);
        label.setBorder(errBorder);
        label.setHorizontalAlignment(SwingConstants.CENTER);

        return label;
    }

    /**
     * The only text area holding log text. Every display and log method appends to it.
     */
    private final LogTextArea logArea = new LogTextArea();
    private final PrintLogButton printLogButton = new PrintLogButton();
    /**
     * These controls stay null until addControls creates them. Each setter checks for null, so
     * subclasses that leave a control out still work.
     */
    private ColorPopup backgroundColorPopup = null;
    private ColorPopup foregroundColorPopup = null;
    private PopupMenuButton logOperationMenu = null;
    private JSpinner fontSizeSpinner = null;
    private JCheckBox loggingCheckBox = null;
    /**
     * Starts true to match the logging checkbox, which is created selected. Only log... methods
     * check it; display... methods always append.
     */
    private boolean logging = true;
    private boolean toDisplayAllErrors = false;

    /**
     * Constructor for LogPanel.
     */
    public LogPanel() {
        super();
        // Builds the toolbar and the scroll pane. addControls is called from here, so an
        // overriding subclass runs before its own fields are initialized.
        initLayout();
    }

    public void
    addControl( JComponent control ) {
        // Index 0 is the control panel because initLayout adds it before the scroll pane. Changing
        // that order would break this cast.
        final JPanel controlPanel =
                (JPanel) getComponent(0); // [0] is control panel

        controlPanel.add(control);
    }

    /**
     * Adds a Log operation Action.
     * 
     * @param action
     */
    public void
    addLogOperationMenuItem( Action action ) {
        // The menu exists only if addLogOperationMenuButton ran. Otherwise the action is dropped
        // without error.
        final PopupMenuButton menu = getLogOperationMenu();

        if (menu != null) {
            menu.addAction(action);
        }
    }

    /**
     * Adds a Log operation menu item.
     * 
     * @param menuItem
     */
    public void
    addLogOperationMenuItem( JMenuItem menuItem ) {
        final PopupMenuButton menu = getLogOperationMenu();

        if (menu != null) {
            menu.addItem(menuItem);
        }
    }

    /**
     * Adds a Log operation menu separator.
     */
    public void
    addLogOperationMenuSeparator() {
        final PopupMenuButton menu = getLogOperationMenu();

        if (menu != null) {
            menu.addSeparator();
        }
    }

    /** 
     * Creates a log dialog
     * 
     * @param parent
     * @param title
     * @param x
     * @param y
     * @param width
     * @param height
     * return JDialog
     */
    public JDialog
    createLogDialog( JFrame  parent,
                     String  title,
                     int     x,
                     int     y,
                     int     width,
                     int     height ) {

        // The third argument makes the dialog non-modal, so the application stays usable while the
        // log is open.
        final JDialog logFrame = new JDialog(parent, title, false);

        // A Swing component has one parent, so adding this panel to a second window takes it out
        // of the first one.
        logFrame.getContentPane().add(this);
        logFrame.setLocation(x, y);
        logFrame.setSize(width, height);

        return logFrame;
    }

    /** 
     * Creates a log frame.
     * 
     * @param title
     * @param x
     * @param y
     * @param width
     * @param height
     * return JFrame
     */
    public JFrame
    createLogFrame( String title,
                    int    x,
                    int    y,
                    int    width,
                    int    height ) {

        final JFrame logFrame = new JFrame(title);

        logFrame.getContentPane().add(this);
        logFrame.setLocation(x, y);
        logFrame.setSize(width, height);
        return logFrame;
    }

    /**
     * Displays an attribute set message
     * 
     * @param operation
     * @param attribSet
     */
    public void
    displayAttributeSet( String        operation,
                         AttributeSet  attribSet ) {
        // Unlike logAttributeSet, this appends even when logging is off.
        final String attribStr =
                PrintDebugger.buildPrintAttributeSetMessage(attribSet, false);

        displayOperationMessage(operation, attribStr, false);
    }

    /**
     * Displays an error message
     * 
     * @param title
     * @param message
     */
    public void
    displayErrorMessage( String title,
                         String message ) {
        // The message dialog is shown first. The text is added to the log only after that call
        // returns.
        MessageDialogs.showMessage(title, message);

        logArea.append(new StringBuffer().
                append("\n*** ERROR: ").
                append(title).
                append("\n------------------------------------------------\n").
                append(message).
                append("\n").
                toString());
    }

    /**
     * Displays an exception.
     * 
     * @param thr
     * @param operation
     */
    public void
    displayException( Throwable thr,
                      String    operation ) {
        // Writes the exception's toString, then one line per stack frame with no depth limit. The
        // build...String methods, by contrast, keep 10 frames.
        final StackTraceElement[] elements = thr.getStackTrace();

        logArea.append(new StringBuffer().
                append("\n*** ").
                append(operation).append(": ").
                append(thr).
                append("\n------------------------------------------------\n").
                toString());

        // Each frame is a separate append. Each append scrolls the view, so a long trace ends with
        // its last frame in view.
        for (int k = 0; k < elements.length; ++k) {
            logArea.append(new StringBuffer().
                    append(elements[k].toString()).
                    append('\n').
                    toString());
        }
    }

    /**
     * Displays a message
     * 
     * @param message
     */
    public void
    displayMessage( String message ) {
        logArea.append(new StringBuffer().append(message).append("\n").toString());
    }

    /**
     * Displays an operation message
     * 
     * @param operation
     * @param message
     * @param isTab
     */
    public void
    displayOperationMessage( String  operation,
                             String  message,
                             boolean isTab ) {
        String prefix;
        // A null operation gives no heading line, which the selected-printer actions depend on.
        // For example, operation "Op", message "a\nb" and isTab true give "Op\n\ta\n\tb" between
        // two rows of '=' characters.
        if (operation == null) {
            prefix = "";
        } else {
            prefix = new StringBuffer().append(operation).append(isTab ? "\n\t" : "\n").toString();
        }
        if (isTab) {
            // Indents every line after the first. The first line's tab comes from the prefix, so
            // with a null operation the first line is not indented. The message must not be null
            // here.
            message = message.replaceAll("\n", "\n\t");
        }
        logArea.append(new StringBuffer().
                append("\n==============================================\n").
                append(prefix).append(message).
                append("\n==============================================\n").
                toString());
    }

    /**
     * Displays a printer list message
     * 
     * @param operation
     * @param services
     */
    public void
    displayPrinterList( String          operation,
                        PrintService[]  services ) {
        final String printerList =
                LogPanel.buildPrinterListString(services);

        displayOperationMessage(operation, printerList, false);
    }

    /**
     * Displays a list of a printer's supported attributes.
     * 
     * @param operation
     * @param service
     */
    public void
    displayPrinterSupportedAttributes( String        operation,
                                       PrintService  service ) {
        final String supportedAttribs =
                LogPanel.buildPrinterSupportedAttributesString(service, true);
        displayOperationMessage(operation, supportedAttribs, false);
    }

    /**
     * Displays a list of a printer's supported DocFlavors.
     * 
     * @param operation
     * @param service
     */
    public void
    displayPrinterSupportedDocFlavors( String       operation,
                                       PrintService service ) {
        final String supportedDocFlavors =
                LogPanel.buildPrinterSupportedDocFlavorsString(service, true);
        displayOperationMessage(operation, supportedDocFlavors, false);
    }


    /**
     * Displays a list of a printer's supported media size attributes.
     * 
     * @param operation
     * @param service
     */
    public void
    displayPrinterSupportedMedia( String       operation,
                                  PrintService service ) {
        final String mediaSizeNames =
                LogPanel.buildPrinterSupportedMediaString(service, true);
        displayOperationMessage(operation, mediaSizeNames, false);
    }

    /**
     * Erases the log.
     */
    public void eraseLog() {
        // Clears the whole log, including the "Start Log" line the text area begins with.
        logArea.setText("");
    }

    public Color getLogBackgroundColor() {
        return logArea.getBackground();
    }

    /**
     * Returns the log font.
     * 
     * @return Font
     */
    public Font getLogFont() {
        return logArea.getFont();
    }

    public Color getLogForegroundColor() {
        return logArea.getForeground();
    }

    /**
     * Handles an error.
     * 
     * @param thr
     * @param ignore
     */
    public void
    handleError( Throwable thr,
                 boolean   ignore ) {
        // A dialog and a log entry are made when the ignore argument is true or display of all
        // errors is turned on. Otherwise the error is dropped without any output.
        if (ignore || isToDisplayAllErrors()) {
            MessageDialogs.showExceptionDialog(thr);
            displayException(thr, "ERROR");
        }
    }

    /**
     * Handles an uncaught error.
     * 
     * @param thr
     */
    public void
    handleUncaughtError( Throwable thr ) {
        // Uncaught errors are always shown and logged, whatever the two flags are.
        MessageDialogs.showErrorDialog(thr);
        displayException(thr, "UNCAUGHT ERROR");
    }

    /**
     * Returns true if logging.
     * 
     * @return boolean
     */
    public boolean isLogging() {
        return logging;
    }

    /**
     * Returns whether all errors are displayed.
     */
    public boolean isToDisplayAllErrors() {
        return toDisplayAllErrors;
    }

    /**
     * Logs an attribute set message
     * 
     * @param operation
     * @param attribSet
     */
    public void
    logAttributeSet( String        operation,
                     AttributeSet  attribSet ) {
        final String attribStr;
        // The attribute text is built only while logging is on, so nothing is formatted when
        // logging is off.
        if (isLogging()) {
            attribStr = PrintDebugger.buildPrintAttributeSetMessage(attribSet, false);
            displayOperationMessage(operation, attribStr, false);
        }
    }

    /**
     * Logs a dialog display message
     * 
     * @param dialogTitle
     */
    public void
    logDialogDisplay( String dialogTitle ) {
        final String topLine =
                "\n\n -------------------------------------------------------\n Display: ";

        // Goes through logMessage, so dialog displays are recorded only while logging is on.
        logMessage(new StringBuffer().append(topLine).append(dialogTitle).toString());
    }

    /**
     * Logs a message
     * 
     * @param message
     */
    public void
    logMessage( String message ) {
        if (isLogging()) {
            logArea.append(new StringBuffer().append(message).append("\n").toString());
        }
    }

    public void requestFocus() {
        logArea.requestFocus();
    }

    public void setLogBackgroundColor( Color color ) {
        // When the background popup exists, the color goes to it through selectColor and is not
        // set on logArea here. Under GTK no such popup is made, so the color is set directly.
        final ColorPopup popup = getBackgroundColorPopup();
        if (popup != null) {
            popup.selectColor(color, true);
        } else {
            logArea.setBackground(color);
        }
    }

    /**
     * Sets the log font
     * 
     * @param font
     */
    public void setLogFont( Font font ) {
        final JSpinner spinner = getFontSizeSpinner();
        // The font is set before the spinner is updated. The spinner's listener then sees equal
        // sizes and does not call back in, so there is no loop.
        logArea.setFont(font);

        if (spinner != null) {
            spinner.setValue(new Integer(font.getSize()));
        }
    }

    public void setLogForegroundColor( Color color ) {
        final ColorPopup popup = getForegroundColorPopup();
        if (popup != null) {
            popup.selectColor(color, true);
        } else {
            logArea.setForeground(color);
        }
    }

    /**
     * Sets whether log events are logged.
     * 
     * @param logging
     */
    public void setLogging( boolean logging ) {
        final JCheckBox checkBox = getLoggingCheckBox();
        // The flag is stored before the checkbox is updated, so a listener fired by setSelected
        // already sees the new value.
        this.logging = logging;

        if (checkBox != null) {
            checkBox.setSelected(logging);
        }
    }

    /**
     * Sets whether all errors are displayed.
     */
    public void
    setToDisplayAllErrors( boolean toDisplay ) {
        toDisplayAllErrors = toDisplay;
    }

    protected void addBackgroundColorPopup( JPanel controlPanel ) {
        // The popup factory is given logArea, which is the component it was created for.
        backgroundColorPopup = ColorPopupFactory.createBackgroundPopup(logArea);
        controlPanel.add(backgroundColorPopup);
        backgroundColorPopup.setToolTipText("Select Log Background Color");
    }

    /**
     * Adds the controls to the control panel.
     * 
     * @param controlPanel
     */
    protected void addControls( JPanel controlPanel ) {
        // The order here is the left-to-right order of the toolbar. The default-attributes and
        // default-service buttons are not added here; subclasses can add them.
        addLogOperationMenuButton(controlPanel);
        addEraseLogButton(controlPanel);
        addLoggingCheckBox(controlPanel);
        addFontSizeSpinner(controlPanel);
        addForegroundColorPopup(controlPanel);
        // The background color popup is not shown under GTK.
        if (!LookAndFeelPainter.isGtk()) {
            addBackgroundColorPopup(controlPanel);
        }
        addPrintLogButton(controlPanel);
    }

    protected void addEraseLogButton( JPanel controlPanel ) {
        final AbstractButton button =
                new JButton("Erase", IconRetriever.getRemoveButtonIcon());

        button.addActionListener(new ActionListener() {

            public void
            actionPerformed( ActionEvent e ) {
                eraseLog();
            }
        });
        controlPanel.add(button);
    }

    protected void addFontSizeSpinner( JPanel controlPanel ) {
        final JPanel spinnerPanel = new JPanel(new RowLayout(0, 1));
        // Allows sizes 8 to 99 in steps of 1, starting at 8. The next call replaces that start
        // value with the current font size, which is 12 for the initial Monospaced font.
        final SpinnerNumberModel spinnerModel =
                new SpinnerNumberModel(8, 8, 99, 1);

        fontSizeSpinner = new PaintSpinner(spinnerModel);
        fontSizeSpinner.setValue(new Integer(getLogFont().getSize()));
        fontSizeSpinner.addChangeListener(new ChangeListener() {

            public void
            stateChanged( ChangeEvent e ) {
                final JSpinner spinner =
                        (JSpinner) e.getSource();

                // Derives the new font from the current one, keeping family and style, and changes
                // only the point size. If the size already matches, nothing is set.
                Font font = getLogFont();
                final int size = ((Integer) spinner.getValue()).intValue();

                if (font.getSize() != size) {
                    font = font.deriveFont((float) size);
                    // Goes through setLogFont, which sets the spinner back to the same value. The
                    // size check above then stops the loop.
                    setLogFont(font);
                }
            }
        });

        spinnerPanel.add(new JLabel(" Font Size:"));
        spinnerPanel.add(fontSizeSpinner);
        controlPanel.add(spinnerPanel);
    }

    protected void addForegroundColorPopup( JPanel controlPanel ) {
        foregroundColorPopup = ColorPopupFactory.createForegroundPopup(logArea);
        controlPanel.add(foregroundColorPopup);
        foregroundColorPopup.setToolTipText("Select Log Foreground Color");
    }

    protected void addLoggingCheckBox( JPanel controlPanel ) {
        loggingCheckBox = new JCheckBox("Logging", true);

        loggingCheckBox.addActionListener(new ActionListener() {

            public void
            actionPerformed( ActionEvent e ) {
                // The checkbox state is the source of truth. setLogging then sets the checkbox to
                // the value it already has.
                final JCheckBox check = (JCheckBox) e.getSource();
                setLogging(check.isSelected());
            }
        });
        controlPanel.add(loggingCheckBox);
    }

    protected void
    addLogDefaultPrintAttributesButton( JPanel controlPanel ) {
        JButton button;

        button = new JButton("Log Default Print Attributes");
        button.addActionListener(new ActionListener() {

            public void
            actionPerformed( ActionEvent e ) {
                // Appends even when logging is off, because it uses displayAttributeSet.
                displayAttributeSet(LogPanel.LOG_ATTRIBUTES_LABEL,
                        PrintManager.getDefaultPrintAttributes());
            }
        });
        controlPanel.add(button);
    }

    /**
     * Adds a "Log Default Print Service" button to the control panel.
     * 
     * @param controlPanel
     */
    protected void
    addLogDefaultPrintServiceButton( JPanel controlPanel ) {
        JButton button;

        button = new JButton("Log Default Print Service");
        button.addActionListener(new ActionListener() {

            public void
            actionPerformed( ActionEvent e ) {
                // The default service is added with string concatenation, so if there is none the
                // line reads "null".
                final String selectedPrinter =
                        new StringBuffer().
                        append("\n Selected Print Service: ").
                        append(PrintManager.getDefaultPrintService()).
                        toString();

                displayMessage(selectedPrinter);
            }
        });
        controlPanel.add(button);
    }

    protected void addLogOperationMenuButton( JPanel controlPanel ) {

        // Each menu action goes through the matching display... method, so it appends whatever the
        // logging checkbox says.
        logOperationMenu = new PopupMenuButton("Log", true);
        controlPanel.add(logOperationMenu);

        logOperationMenu.addActionWithText(
                new PrinterListAction(), "Printer List");
        logOperationMenu.addActionWithText(
                new SelectedPrintAttributesAction(), "Selected Print Attributes");
        logOperationMenu.addActionWithText(
                new SelectedPrinterSupportedAttributesAction(),
                "Selected Printer - Supported Attributes");
        logOperationMenu.addActionWithText(
                new SelectedPrinterSupportedDocFlavorsAction(),
                "Selected Printer - Supported Doc Flavors");
        logOperationMenu.addActionWithText(
                new SelectedPrinterSupportedMediaAction(),
                "Selected Printer - Supported Media");
        logOperationMenu.addSeparator();
        // Copies only the current text selection, not the whole log.
        logOperationMenu.addActionWithText(new CopyLogAction(),
                "Copy Selection To Clipboard");
    }

    protected void addPrintLogButton( JPanel controlPanel ) {
        controlPanel.add(printLogButton);
    }

    protected JPanel createControlPanel() {
        final ToolbarPanel controlPanel;
        // Adds 4 pixels of padding at the top and 2 on the other sides of the toolbar.
        final Border border = BorderFactory.createEmptyBorder(4, 2, 2, 2);

        controlPanel = new ToolbarPanel(border, 5, 5);
        // Calls addControls, which subclasses may override to change the toolbar.
        controlPanel.setFillRows(false);
        addControls(controlPanel);

        return controlPanel;
    }

    protected void printContents() {
        final AbstractComponentPrinter printable;
        final HashPrintRequestAttributeSet printAttribs;

        // The attributes are built first, because the component printer is set up from the same
        // set that is then given to printPrintable.
        printAttribs = createPrintAttributes();
        printable = createComponentPrinter(printAttribs);
        PrintManager.printPrintable(printable, printAttribs);
    }

    private AbstractComponentPrinter
    createComponentPrinter( PrintRequestAttributeSet printAttribs ) {
        JTextArea targetComponent;
        AbstractComponentPrinter printer;

        printer = PrinterFactory.buildComponentPrinter(
                logArea, "Log Panel", printAttribs);
        // Casts to JTextArea, so the factory's target component must be a text area. Line wrap is
        // turned on for it so long log lines wrap instead of being cut off.
        targetComponent = (JTextArea) printer.getTargetComponent();
        targetComponent.setLineWrap(true);

        return printer;
    }

    private HashPrintRequestAttributeSet createPrintAttributes() {
        final HashPrintRequestAttributeSet printAttribs;

        printAttribs = new HashPrintRequestAttributeSet();
        // Passes the default service and 0.33f to MinimumMarginFixer for the margin width, then
        // fills the set through PrintUtility before the attributes specific to this library are
        // added.
        PrintUtility.updateAttributeSet(true,
                MinimumMarginFixer.getFixedMarginWidth(PrintManager.getDefaultPrintService(), 0.33f),
                printAttribs, false);
        // Prints at 0.75 scale, fitted to the page width, without the log's background color, with
        // footnote templates passed as given.
        printAttribs.add(new ScaleFactor(0.75f));
        printAttribs.add(WrapToFitPage.TRUE);
        printAttribs.add(UseBackgroundColor.FALSE);
        printAttribs.add(new PageFootNotes("JPDF Log", "[-s-]", "[-d-] [-t-]"));

        return printAttribs;
    }

    private ColorPopup getBackgroundColorPopup() {
        return backgroundColorPopup;
    }

    private JSpinner getFontSizeSpinner() {
        return fontSizeSpinner;
    }

    private ColorPopup getForegroundColorPopup() {
        return foregroundColorPopup;
    }

    private JCheckBox getLoggingCheckBox() {
        return loggingCheckBox;
    }

    private PopupMenuButton getLogOperationMenu() {
        return logOperationMenu;
    }

    private void initLayout() {

        // Control panel at the top, scrolling log in the center. addControl relies on the control
        // panel being component 0.
        setLayout(new BorderLayout());
        setOpaque(true);

        add(createControlPanel(), BorderLayout.NORTH); // contains controls
        add(new JScrollPane(logArea), BorderLayout.CENTER); // contains log area
    }

    private class CopyLogAction extends AbstractAction {

        public void
        actionPerformed( ActionEvent e ) {
            logArea.copy();
        }
    }

    private class PrintLogButton extends ToolbarButton {

        private final LogPanel logPanel;

        private PrintLogButton() {
            super(IconRetriever.getPrinterSmallIcon(), "Print Log");
            logPanel = LogPanel.this;
        }

        public void
        actionPerformed( ActionEvent e ) {
            // The log may be shown in a frame or in a dialog.
            final Window window =
                    SwingUtilities.windowForComponent(logPanel);
            // Assumes the panel sits in a window with a root pane, as the frame and dialog
            // factories provide. If there is no window this throws.
            final Component glassPane = ((RootPaneContainer) window).getGlassPane();

            // The wait cursor and glass pane are shown only for the length of the synchronous
            // printContents call. They are reset right after it returns.
            window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            glassPane.setVisible(true);
            logPanel.printContents();
            glassPane.setVisible(false);
            window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    private class PrinterListAction extends AbstractAction {

        private final LogPanel logPanel;

        /**
         * Each action keeps the outer panel so its handler can call the panel's display methods.
         */
        public PrinterListAction() {
            super();
            logPanel = LogPanel.this;
        }

        public void actionPerformed( ActionEvent e ) {
            logPanel.displayPrinterList(
                    "Printer List:",
                    PrintServiceRegistry.lookupPrintServices(null, null));
        }
    }

    private class SelectedPrinterSupportedAttributesAction extends AbstractAction {

        private final LogPanel logPanel;

        public SelectedPrinterSupportedAttributesAction() {
            super();
            logPanel = LogPanel.this;
        }

        public void actionPerformed( ActionEvent e ) {
            // A null operation means no heading line. The service's own name starts the text
            // because these calls pass includeServiceName as true.
            logPanel.displayPrinterSupportedAttributes(
                    null, PrintManager.getDefaultPrintService());
        }
    }

    private class SelectedPrinterSupportedDocFlavorsAction extends AbstractAction {

        private final LogPanel logPanel;

        public SelectedPrinterSupportedDocFlavorsAction() {
            super();
            logPanel = LogPanel.this;
        }

        public void actionPerformed( ActionEvent e ) {
            logPanel.displayPrinterSupportedDocFlavors(
                    null, PrintManager.getDefaultPrintService());
        }
    }

    private class SelectedPrinterSupportedMediaAction extends AbstractAction {

        private final LogPanel logPanel;

        public SelectedPrinterSupportedMediaAction() {
            super();
            logPanel = LogPanel.this;
        }

        public void actionPerformed( ActionEvent e ) {
            logPanel.displayPrinterSupportedMedia(
                    null, PrintManager.getDefaultPrintService());
        }
    }

    private class SelectedPrintAttributesAction extends AbstractAction {

        private final LogPanel logPanel;

        public SelectedPrintAttributesAction() {
            super();
            logPanel = LogPanel.this;
        }

        public void actionPerformed( ActionEvent e ) {
            logPanel.displayAttributeSet(
                    LogPanel.LOG_ATTRIBUTES_LABEL,
                    PrintManager.getDefaultPrintAttributes());
        }
    }

    /**
     * Starts white with black Monospaced 12-point text and a "Start Log" line stamped with the
     * creation time.
     */
    private static class LogTextArea extends JTextArea {

        {
            setBackground(Color.WHITE);
            setForeground(Color.BLACK);
            setOpaque(true);
            // The initializer's setForeground call goes through the override below, so the caret
            // also starts out black.
            setCaret(new SelectionColorCaret());
            setFont(new Font("Monospaced", Font.PLAIN, 12));

            setText(new StringBuffer().
                    append("Start Log ").
                    append(new Date()).
                    append("\n==============================================\n").
                    toString());
        }

        public void append( String str ) {
            // The length before the append marks where the new text begins. scrollToNewText uses
            // it after the append.
            final int length = getDocument().getLength();

            super.append(str);

            scrollToNewText(length);
        }

        public void setForeground( Color color ) {
            super.setForeground(color);
            // Keeps the caret the same color as the text, so it stays visible on the chosen
            // background.
            setCaretColor(color);
        }

        /**
         * Scrolls to the end of the document, then back to the start of the
         * newly appended text.
         */
        private void scrollToNewText( int length ) {
            // Scrolls to the end first, then back to where the appended text starts. A long append
            // therefore shows its first line. If it fits on screen, both its start and the end
            // stay in view.
            Rectangle rect = null;
            int index = getDocument().getLength();

            // An empty document has nothing to scroll to.
            if (index <= 0) {
                return;
            }
            try {
                rect = modelToView(index);
                if (rect != null) {
                    scrollRectToVisible(rect);
                }
                index = length;
                rect = modelToView(index);
                if (rect != null) {
                    scrollRectToVisible(rect);
                }
            } catch (Throwable thr) {
            }
        }
    }

    static Class classForName(String string) {

        try {
            return Class.forName(string);
        } catch (ClassNotFoundException noclass) {
            // A missing class is rethrown as an Error that keeps the original exception as its
            // cause, so callers do not have to catch a checked exception.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(noclass);
        }
    }
}
