package priritec.gui.dialog.exception;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;

import priritec.system.manage.BasicLocalizationManager;

/**
 * Dialog displaying an exception.
 */
public class ExceptionDialog extends AbstractExceptionDialog
{
    // trace panel shown or hidden by the view trace button
    private JPanel tracePanel = null;
    
    /**
     * @param owner for this dialog
     * @param throwable the exception to display
     */
    public ExceptionDialog(Frame owner, Throwable throwable)
    {
        // Defaults to treating the exception as fatal.
        this(owner, throwable, true);
    }

    /**
     * @param owner for this dialog
     * @param throwable the exception to display
     * @param isFatalError true if this exception could halt the program
     */
    public ExceptionDialog(Frame owner, Throwable throwable, boolean isFatalError)
    {
        // Uses the title supplied by the parent class.
        super(owner, throwable);

        // add details about this exception to the dialog
        initContent(throwable, isFatalError);
        // The panels, including the trace text area, exist before the trace is written.
        writeExceptionTrace(throwable);
        // Packing happens while the trace panel is hidden, so the first size fits only the header.
        // Showing comes after packing.
        pack();

        // show dialog
        showDialog(owner);
    }

    /**
     * Creates button panel that will be added to the exception dialog
     * @param isFatalError true if the exception could halt the program
     * @return a button panel for the dialog
     */
    private Box createButtonRow(boolean isFatalError)
    {
        // create box holding buttons
        Box buttonRow = Box.createHorizontalBox();
        buttonRow.add(createButtonPanel(isFatalError));
        buttonRow.add(Box.createHorizontalStrut(5));

        // add view trace button to the button panel
        buttonRow.add(createViewTraceButton());
        buttonRow.add(Box.createHorizontalStrut(5));
        // The glue keeps the buttons at the left of the row.
        buttonRow.add(Box.createGlue());

        return buttonRow;
    }

    /**
     * Creates header panel that will be added to the exception dialog
     * @param throwable the exception to display
     * @param isFatalError true if this exception could halt the program
     * @return a header panel for the dialog
     */
    private JPanel createHeaderPanel(Throwable throwable, boolean isFatalError)
    {
        // Despite the variable names, this panel goes to the top of the content pane. The
        // exception info is in the centre, with the status label and buttons below it.
        JPanel footPanel = new JPanel();
        JPanel footRow = new JPanel(new BorderLayout());

        // place the status label above the button row, below the exception information
        footRow.add(createStatusLabel(), BorderLayout.CENTER);
        footRow.add(createButtonRow(isFatalError), BorderLayout.SOUTH);
        footPanel.setLayout(new BorderLayout(5, 5));
        footPanel.add(createInfoRow(throwable), BorderLayout.CENTER);
        footPanel.add(footRow, BorderLayout.SOUTH);
        return footPanel;
    }
    
    /**
     * Creates exception icon that will be displayed in the error dialog
     * @param throwable the exception to display
     */
    private JLabel createExceptionIconLabel(Throwable throwable)
    {
        // create throwable icon label
        return buildIconLabel(buildThrowableIcon(throwable), 8);
    }

    /**
     * Creates exception info row that will be displayed in the error dialog
     * @param throwable the exception to display
     */
    private Box createInfoRow(Throwable throwable)
    {
        // create box holding exception icon and information
        Box exceptionRow = Box.createHorizontalBox();
        exceptionRow.add(createExceptionIconLabel(throwable));
        exceptionRow.add(Box.createHorizontalStrut(5));
        exceptionRow.add(createExceptionInfoPanel(throwable));
        exceptionRow.add(Box.createHorizontalStrut(5));
        return exceptionRow;
    }
    
    /**
     * Creates the trace panel, initially hidden
     * @param throwable the exception to display
     */
    private JPanel createTracePanel(Throwable throwable)
    {
        // Kept in a field so the toggle listener can show and hide it. It is built in initContent,
        // before the dialog is shown.
        tracePanel = new JPanel();
        tracePanel.setLayout(new BorderLayout(5, 5));
        tracePanel.add(createExceptionSelectionPanel(throwable), BorderLayout.NORTH);
        tracePanel.add(new JScrollPane(getTraceTextArea()), BorderLayout.CENTER);
        // Hidden components are left out of pack, so the trace adds no size until it is toggled
        // on.
        tracePanel.setVisible(false);
        return tracePanel;
    }
    
    /** 
     *  Creates the toggle button to view the trace
     */
    private JToggleButton createViewTraceButton()
    {
        final JPanel sPanel = null;
        final JPanel dPanel = null;
        final String text = BasicLocalizationManager.getLocalizedString("exDialog.viewTrace");
        JToggleButton viewTraceButton = new JToggleButton(text);
        viewTraceButton.addActionListener(new ViewTraceButtonEventListener());
        return viewTraceButton;
    }

    /**
     * This action listener shows or hides the trace panel when the "View Trace"
     * button is toggled.
     */
    private class ViewTraceButtonEventListener implements ActionListener
    {
        public void actionPerformed(ActionEvent actEvt)
        {
            // The cast holds because this listener is only added to the view trace toggle button.
            boolean showTrace = ((JToggleButton) actEvt.getSource()).isSelected();
            getTracePanel().setVisible(showTrace);

            // Repacking grows or shrinks the dialog to fit the trace panel's new visibility.
            pack();
        }
    }

    /**
     * Get the trace panel
     * @return The trace panel
     */
    private JPanel getTracePanel()
    {
        return this.tracePanel;
    }

    /**
     * Initialize the content of the exception dialog.
     * @param throwable the exception to display
     * @param isFatalError true if this exception could halt the program
     */
    private void initContent(Throwable throwable, boolean isFatalError)
    {
        Container contentPane = this.getContentPane();
        // Resizable so the user can enlarge the trace area.
        this.setResizable(true);
        contentPane.add(createHeaderPanel(throwable, isFatalError), BorderLayout.NORTH);
        // The centre slot receives any extra space when the dialog is resized.
        contentPane.add(createTracePanel(throwable), BorderLayout.CENTER);
    }
}
