package priritec.gui.dialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import priritec.gui.component.button.ButtonFactory;
import priritec.system.manage.BasicApplicationManager;

/**
    Abstract class that implements a basic dialog with an action button ("Ok" by default) and optional "Apply" and "Cancel" buttons.
    This is useful for simple, generic dialog boxes.
*/
public abstract class ActionDialog extends BaseDialog
{
    private boolean actionPressed = false;
    private boolean applyPressed = false;

    /**
        Multi-text support for the Ok button, if you use a different text for the ok/submit button, call setActionButtonText() with the appropriate string...
    */
    private String actionButtonText = "Ok";

    /**
        Create a dialog box owned by a frame.

        @param  parent
            Frame that holds this dialog.
        @param  title
            Title of dialog box.
        @param  windowSize
            Size of entire, running dialog box.
        @param  modal
            Make this dialog box modal or modeless (can use the parent object again)
    */
    public ActionDialog(Frame parent, String title, Dimension windowSize, boolean modal)
    {
        super(parent, title, windowSize, modal, JDialog.DISPOSE_ON_CLOSE);
    }

    /**
        Create a dialog box owned by an existing dialog box.

        @param  parent
            Dialog that holds this dialog.
        @param  title
            Title of dialog box.
        @param  windowSize
            Size of entire, running dialog box.
        @param  modal
            Make this dialog box modal or modeless (can use the parent object again)
    */
    public ActionDialog(Dialog parent, String title, Dimension windowSize, boolean modal)
    {
        super(parent, title, windowSize, modal, JDialog.DISPOSE_ON_CLOSE);
    }

    /**
        Did the user just press the Ok button or the equivalent button?

        @return
            true if the Ok (or equivalent) button was pressed.
        @see    #setActionButtonPressed
        @see    #setApplyButtonPressed
    */
    public boolean isActionButtonPressed()
    {
        return this.actionPressed;
    }

    /**
        Did the user just press the Apply button or the equivalent button?

        @return
            true if the Apply (or equivalent) button was pressed.

        @see    #setActionButtonPressed
        @see    #setApplyButtonPressed
    */
    public boolean isApplyButtonPressed()
    {
        return this.applyPressed;
    }

    /**
        Override so we can add the newPanel without having to get in to all of the details.

        @param  newPanel
            The main content of the dialog box that we want to add (main panel).
        @param  buttonPanel
            The panel of buttons to add to the dialog box (OK, CANCEL, APPLY, etc. buttons).
    */
    protected void addDialogContents(JComponent newPanel, JPanel buttonPanel)
    {
        Container content = getContentPane();

        content.add(newPanel, BorderLayout.CENTER);

        if(buttonPanel != null)    // See if we really need to add buttons along the bottom of the dialog box.
        {
            content.add(buttonPanel, BorderLayout.SOUTH);
        }
    }

    /**
        Create the button panel that will house the single action button.

        @param  actionButtonText
            Override the default "Ok" text string with this text string.
        @return
            Configured button panel with our action button.
    */
    protected JPanel createActionButtonPanel(String actionButtonText)
    {
        JPanel box = new JPanel();
        JButton button = new JButton(actionButtonText);

        box.add(button);
        button.addActionListener(new ButtonEventListener());

        // The text is recorded as well, so a click on this button is handled as the action button.
        setActionButtonText(actionButtonText);

        return box;
    }

    /**
        Create the button panel that will house the action and cancel buttons.
        @param  actionButtonText
            Text to place on the action button.
        @return
            Configured button panel.
    */
    protected JPanel createActionCancelButtonPanel(String actionButtonText)
    {
        JPanel box = null;

        setActionButtonText(actionButtonText);

        // The text is recorded before the panel is built, so the listener already matches it.
        box = ButtonFactory.createPanel(new ButtonEventListener(), actionButtonText, isResizable());

        return box;
    }

    /**
        Create the button panel that will house the action buttons.

        @param  firstButtonClick
            Flag passed on to the button factory for the first button.
        @param  secondButtonClick
            Flag passed on to the button factory for the second button.
        @param  thirdButtonClick
            Flag passed on to the button factory for the third button.
        @return
            Configured button panel.

        @see    #performButtonAction(boolean)
    */
    protected JPanel createButtonPanel(boolean firstButtonClick, boolean secondButtonClick, boolean thirdButtonClick)
    {
        return ButtonFactory.createPanel(new ButtonEventListener(), firstButtonClick, secondButtonClick, thirdButtonClick, isResizable());
    }

    /**
        Create the button panel that will house the action buttons.

        @param  buttonSize
            The size of the buttons that will be placed on this object.
        @param  firstButtonClick
            Flag passed on to the button factory for the first button.
        @param  secondButtonClick
            Flag passed on to the button factory for the second button.
        @param  thirdButtonClick
            Flag passed on to the button factory for the third button.
        @return
            Configured button panel.

        @see    #performButtonAction(boolean)
    */
    protected JPanel createButtonPanel(Dimension buttonSize, boolean firstButtonClick, boolean secondButtonClick, boolean thirdButtonClick)
    {
        return ButtonFactory.createPanel(new ButtonEventListener(), buttonSize, firstButtonClick, secondButtonClick, thirdButtonClick, isResizable());
    }

    /**
        Create the button panel that will house our Ok button.
        @return
            Configured button panel with Ok button.
    */
    protected JPanel createOkButtonPanel()
    {
        return createActionButtonPanel("Ok");
    }

    /**
        Create the button panel that will house the Ok and Cancel buttons.
        @return
            Configured button panel with ok cancel button.
        @see    ButtonFactory#createPanel(ActionListener, boolean)
    */
    protected JPanel createOkCancelButtonPanel()
    {
        return ButtonFactory.createPanel(new ButtonEventListener(), isResizable());
    }

    /**
        Create the button panel that will house the Ok and Cancel buttons.
        @param  buttonSize
            Size of the buttons on the panel.
        @return
            Configured button panel with ok cancel button.
        @see    ButtonFactory#createPanel(ActionListener, boolean)
    */
    protected JPanel createOkCancelButtonPanel(Dimension buttonSize)
    {
        return ButtonFactory.createPanel(new ButtonEventListener(), buttonSize, isResizable());
    }

    /**
        Do what needs to be done if the action button, the Ok button was pressed (prepare a new font, new color, etc based on what buttons were pressed).
        @return
            true to get out of action dialog box (program successfully completed) - false if something went wrong and we need to try the action again (or stay in the dialog box otherwise).
    */
    protected abstract boolean handleActionButtonPress();

    /**
        Called from our button responder when the action or the Apply button was pressed.

        Sets the action and apply pressed flags, then calls handleActionButtonPress().
        If that returns false, both flags are cleared again.

        @param  okPressed
            Was the OK button the last one pressed?
    */
    protected void performButtonAction(boolean okPressed)
    {
        boolean actionComplete = true;

        // The flags are set before the handler runs, so handleActionButtonPress can ask which
        // button caused it.
        setActionButtonPressed(okPressed);    // Set the flags so handleActionButtonPress knows which button we are dealing with...
        setApplyButtonPressed(!okPressed);

        actionComplete = handleActionButtonPress();    // Don't have to handle the button events, we just need to perform the action

        // After a failed action both flags read false, so a caller does not take the dialog as
        // confirmed. If the handler throws, the flags stay set and the listener reports the error.
        if(actionComplete == false)    // There was an error, need to redo the action...
        {
            setActionButtonPressed(false);
            setApplyButtonPressed(false);
        }
    }

    /**
        Simple set value method to set the actionPressed property.
        @param  newOkPressed
            Set to true if the last button to be pressed was the Ok button.
    */
    protected void setActionButtonPressed(boolean newOkPressed)
    {
        this.actionPressed = newOkPressed;
    }

    /**
        Simple set value method to set the applyPressed property.
        @param  newApplyPressed
            Set to true if the last button to be pressed was the Apply button.
    */
    protected void setApplyButtonPressed(boolean newApplyPressed)
    {
        this.applyPressed = newApplyPressed;
    }

    /**
        Return our current text string for our main action button.

        @return
            Text string this dialog box thinks we have on our main, action button.
        @see    #setActionButtonText(String)
    */
    private String getActionButtonText()
    {
        return this.actionButtonText;
    }

    /**
        Remember the text of our main action button, so the button responder can recognize it.

        @param  newActionButtonText
            Text string to set on our main action button.
        @see    #getActionButtonText
    */
    private void setActionButtonText(String newActionButtonText)
    {
        this.actionButtonText = newActionButtonText;
    }

    /**
        Event responder so when we press the Ok button or the Cancel button, we get a callback right away.
        Our dialog button box responder needs a little extra information, so we need to create our own.
    */
    protected class ButtonEventListener implements ActionListener
    {
        private final ActionDialog dialog;

        /**
            binding ctor
        */
        protected ButtonEventListener()
        {
            // Bound to the dialog that created it; every button panel gets its own listener.
            this.dialog = ActionDialog.this;
        }

        /**
            Callback method when a JButton is pressed.
            The action button and "Apply" perform the button action, "Cancel" removes the dialog, any other text is reported as an error.

            @param  event
                Swing event for a JButton object, describes the command and other attributes.
        */
        public void actionPerformed(ActionEvent event)
        {
            // Assumes the event source is a JButton; the button's text picks the branch.
            JButton button = (JButton)event.getSource();
            String command = button.getText();

            try
            {
                if(command == this.dialog.getActionButtonText())
                {
                    this.dialog.performButtonAction(true);
                }
                else if(command == "Apply")
                {
                    this.dialog.performButtonAction(false);
                }
                else if(command == "Cancel")
                {
                    // ActionDialog is created with DISPOSE_ON_CLOSE, so Cancel disposes the
                    // dialog.
                    dialog.remove();
                }
                else
                {
                    // Any other button text is reported as an error, not ignored.
                    final String errorMessage = "Not Implemented: " + command;

                    BasicApplicationManager.handleError(new Exception(errorMessage));
                }
            }
            catch(Throwable throwable)
            {
                // Errors from the handler are reported here and do not propagate to Swing.
                BasicApplicationManager.handleError(throwable);
            }
        }
    }
}
