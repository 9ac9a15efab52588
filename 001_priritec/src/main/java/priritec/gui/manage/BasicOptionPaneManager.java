package priritec.gui.manage;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import priritec.gui.utility.YesNoCancel;
import priritec.system.manage.BasicResourceManager;

/**
 * Defines a class for managing a basic dialog.
 */
public final class BasicOptionPaneManager {

    //Constructors.
    private BasicOptionPaneManager() { }

    /**
     * Displays an option dialog with the specified title and message with an input field.
     * @param parent Parent Window for the dialog.
     * @param title Title for the dialog.
     * @param text Message for the dialog.
     * @return Input text or null if cancel selected.
     */
    public static String displayInputDialog(Window parent, String title, String text) {
        // Shortcut with no initial text; blank or whitespace-only input comes back as null, and
        // other input is trimmed.
        return displayInputDialog(parent, title, text, null, true, true);
    }

    /**
     * Displays an option dialog with the specified title and message with an input field.
     * @param parent Parent Window for the dialog.
     * @param title Title for the dialog.
     * @param text Message for the dialog.
     * @param currentName Current value for the input.
     * @param validateBlank Validate blank values.
     * @param trim Trim the input value flag.
     * @return Input text or null if cancel selected.
     */
    public static String displayInputDialog(Window parent, String title, String text, String currentName, boolean validateBlank, boolean trim) {
        // Stays null unless OK was pressed, so Cancel, closing the window and blank input all give
        // null.
        String result = null;
        JOptionPane optionPane = null;

        optionPane = createOptionPane(text, currentName);
        // Modal, so this call blocks until the dialog closes; the pane's value and input are read
        // only after that.
        showDialog(parent, title, optionPane, true);

        //Checks if Ok selected.
        if (isOptionSelected(optionPane, JOptionPane.OK_OPTION)) {
            // Read only after OK; with a free text field and no selection list, the input value is
            // the typed String.
            result = (String)optionPane.getInputValue();
            // The blank check trims again, so whitespace-only input counts as blank even when trim
            // is false.
            if (result != null) {
                
                //Trims the value.
                if (trim) result = result.trim();

                //Validates blank values.
                if (validateBlank && result.trim().equals("")) result = null;
            }
        }
        
        return result;
    }

    /**
     * Information level, no beep, modal.
     */
    public static void displayMessageDialog(Window parent, String title, String text) {
        displayMessageDialog(parent, title, text, JOptionPane.INFORMATION_MESSAGE, false, true);
    }

    public static void displayMessageDialog(Window parent, String title, String text, boolean beep) {
        displayMessageDialog(parent, title, text, JOptionPane.INFORMATION_MESSAGE, beep, true);
    }
    
    public static void displayMessageDialog(Window parent, String title, String text, boolean beep, boolean modal) {
        displayMessageDialog(parent, title, text, JOptionPane.INFORMATION_MESSAGE, beep, modal);
    }
    
    public static void displayMessageDialog(Window parent, String title, String text, int level, boolean beep) {
        displayMessageDialog(parent, title, text, level, beep, true);
    }
    
    /**
     * level is a JOptionPane message type such as ERROR_MESSAGE; when modal is false this returns
     * as soon as the dialog is shown.
     */
    public static void displayMessageDialog(Window parent, String title, String text, int level, boolean beep, boolean modal) {
        JOptionPane optionPane = null;

        //Plays a beep if required.
        if (beep) BasicResourceManager.beep();

        optionPane = new JOptionPane(text, level);
        showDialog(parent, title, optionPane, modal);
    }

    /**
     * Cancel and closing the window both give a YesNoCancel with both flags false.
     */
    public static YesNoCancel displayYesNoCancelDialog(Window parent, String title, String text, boolean error) {
        Object response = null;

        response = showOptionDialog(parent, title, text, true, false, error);
        return new YesNoCancel(isOptionValue(response, JOptionPane.YES_OPTION), isOptionValue(response, JOptionPane.NO_OPTION));
    }

    /**
     * Only an explicit Yes returns true; No and closing the window both give false.
     */
    public static boolean displayYesNoDialog(Window parent, String title, String text, boolean warning) {
        Object response = null;

        response = showOptionDialog(parent, title, text, false, false, warning);
        return isOptionValue(response, JOptionPane.YES_OPTION);
    }

    /**
     * Error-styled yes/no question that always beeps.
     */
    public static boolean displayYesNoErrorDialog(Window parent, String title, String text) {
        Object response = null;

        response = showOptionDialog(parent, title, text, false, true, false);
        return isOptionValue(response, JOptionPane.YES_OPTION);
    }

    private static JOptionPane createOptionPane(String text, String currentName) {
        JOptionPane optionPane = null;
        
        optionPane = new JOptionPane(text, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        optionPane.setWantsInput(true);
        // The field starts with currentName; both the input value and the initial selection are
        // set to it.
        optionPane.setInputValue(currentName);
        optionPane.setInitialSelectionValue(currentName);
        
        return optionPane;
    }
    
    // Shows a dialog in the center of the parent.
    private static void showDialog(Component parent, String title, JOptionPane optionPane, boolean modal) {
        // createDialog builds a modal dialog placed relative to the parent.
        JDialog dialog = optionPane.createDialog(parent, title);
        
        // Turning modality off makes setVisible return at once instead of blocking.
        dialog.setModal(modal);
        dialog.setVisible(true);
    }

    private static Object showOptionDialog(Window parent, String title, String text, boolean yesNoCancel, boolean fatalError, boolean warning) {
        JOptionPane optionPane = null;
        int messageType = JOptionPane.QUESTION_MESSAGE;
        int optionType = JOptionPane.YES_NO_OPTION;

        //Plays a beep if it is an error or warning.
        if (fatalError || warning) {
            BasicResourceManager.beep();
            // fatalError takes precedence over warning when both are set.
            messageType = fatalError ? JOptionPane.ERROR_MESSAGE : JOptionPane.WARNING_MESSAGE;
        }

        // Adds the cancel option for a yes no cancel question.
        if (yesNoCancel) optionType = JOptionPane.YES_NO_CANCEL_OPTION;
        
        optionPane = new JOptionPane(text, messageType, optionType);
        showDialog(parent, title, optionPane, true);
        
        // Read after the modal dialog closes; isOptionValue treats null and non-Integer values as
        // no match.
        return optionPane.getValue();
    }

    /**
     * False for null and for any non-Integer value such as JOptionPane.UNINITIALIZED_VALUE, so an
     * unanswered pane never matches an option.
     */
    private static boolean isOptionValue(Object value, int option) {
        if (value == null) return false;
        if (value instanceof Integer == false) return false;
        return ((Integer)value).intValue() == option;
    }

    //Returns true if the specified option was selected.
    private static boolean isOptionSelected(JOptionPane optionPane, int option) {
        return isOptionValue(optionPane.getValue(), option);
    }

}
