package priritec.gui.dialog.exception;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import priritec.system.manage.BasicLocalizationManager;

/**
 * Dialog for an uncaught exception. Unlike ExceptionDialog, the trace is always visible and is
 * written including the cause.
 */
public class UncaughtExceptionDialog extends AbstractExceptionDialog
{
    /**
     * @param owner for this dialog
     * @param throwable that was not caught
     */
    public UncaughtExceptionDialog(Frame owner, Throwable throwable)
    {
        // Defaults to treating the exception as fatal.
        this(owner, throwable, true);
    }

    /**
     * @param owner for this dialog
     * @param throwable that was not caught
     * @param isFatalError true if this exception could halt the program
     */
    public UncaughtExceptionDialog(Frame owner, Throwable throwable, boolean isFatalError)
    {
        // The title is localized, falling back to "Uncaught Exception" when no localized string is
        // found.
        super(owner, throwable, BasicLocalizationManager.getLocalizedString(
                "exDialog.title.uncaughtEx", "Uncaught Exception"));

        // add details about this exception to the dialog
        initContent(throwable, isFatalError);
        // The trace panel is always visible, so pack sizes the dialog to include it.
        writeExceptionTraceWithCause(throwable);
        pack();

        // show dialog
        showDialog(owner);
    }

    /**
     * Creates error icon that will be displayed in the error dialog
     */
    private JLabel createErrorIconLabel()
    {
        // use the look and feel's error icon
        return buildIconLabel(UIManager.getIcon("OptionPane.errorIcon"), 15);
    }

    /**
     * Creates exception info row that will be displayed in the error dialog
     * @param throwable that was not caught
     */
    private Box createErrorRow(Throwable throwable)
    {
        // create box holding exception icon and information
        Box exceptionRow = Box.createHorizontalBox();
        // UIManager returns null for the icon if the look and feel defines no
        // "OptionPane.errorIcon".
        exceptionRow.add(createErrorIconLabel());
        exceptionRow.add(Box.createHorizontalStrut(5));
        // Shows the exception's fully qualified class name along with the built message.
        exceptionRow.add(createExceptionInfoPanel(
            throwable.getClass().getName(), buildExceptionMessage(throwable)));
        exceptionRow.add(Box.createHorizontalStrut(5));
        return exceptionRow;
    }
    
    /**
     * Creates the trace panel
     */
    private JPanel createTracePanel()
    {
        // There is no exception selection panel and no visibility toggle here, unlike
        // ExceptionDialog.
        JPanel tracePanel = new JPanel(new BorderLayout(5, 5));
        tracePanel.add(new JScrollPane(getTraceTextArea()), BorderLayout.CENTER);
        return tracePanel;
    }
    
    /**
     * Creates footer panel that will be added to the exception dialog
     * @param isFatalError true if the exception could halt the program
     * @return a footer panel for the dialog
     */
    private JPanel createFooterPanel(boolean isFatalError)
    {
        JPanel footRow = new JPanel(new BorderLayout());
        footRow.add(createStatusLabel(), BorderLayout.CENTER);
        footRow.add(createButtonPanel(isFatalError), BorderLayout.SOUTH);
        return footRow;
    }
    
    /**
     * Initialize the content of the exception dialog.
     * @param throwable that was not caught
     * @param isFatalError true if this exception could halt the program
     */
    private void initContent(Throwable throwable, boolean isFatalError)
    {
        Container contentPane = this.getContentPane();
        this.setResizable(true);
        contentPane.add(createErrorRow(throwable), BorderLayout.NORTH);
        // The centre slot receives any extra space when the dialog is resized.
        contentPane.add(createTracePanel(), BorderLayout.CENTER);
        // The buttons sit at the bottom with no view trace toggle, since the trace is always
        // shown.
        contentPane.add(createFooterPanel(isFatalError), BorderLayout.SOUTH);
    }
}
