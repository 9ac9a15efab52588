package priritec.gui.manage;

import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.JOptionPane;

import priritec.gui.dialog.exception.ExceptionDialog;
import priritec.gui.dialog.exception.UncaughtExceptionDialog;
import priritec.system.manage.BasicResourceManager;
import priritec.system.utility.StringUtility;

/**
 * Defines a class for managing message dialogs.
 */
public class MessageDialogs {
    
    /**
     * Controls whether the alert sound or the computer beep is played.
     */
    private static boolean enabled = true;

    //Constructor.
    private MessageDialogs() {}
    
    /**
     * Displays an error message dialog with the given title and message.
     * @param title Title for the dialog.
     * @param msg Message for the dialog.
     */
    public static void showMessage(String title, String msg) {
        // Unwrapped, error level, with a beep.
        showWrappedMessage(title, msg, false);
    }
    
    public static void showWrappedMessage(String title, String msg, boolean wrap) {

        // Breaks the message at a width of 80 before display.
        if (wrap) msg = StringUtility.breakString(msg, 80);
        // Modal error dialog with a beep, parented to the focused window or a showing frame.
        BasicOptionPaneManager.displayMessageDialog(getFocusedOrActiveWindow(), title, msg, JOptionPane.ERROR_MESSAGE, true);
    }

    public static void showInvalidDataInput(String msg) {
        showWrappedMessage("Invalid Data Input", msg, false);
    }
    
    /**
     * Displays the specified exception within a dialog.
     * @param ex Exception to be displayed.
     */
    public static void showExceptionDialog(Throwable ex) {
        // The parent may be null when no frame is showing.
        new ExceptionDialog(getParentWindow(), ex);
    }

    /**
     * Displays the specified error within a dialog.
     * @param error Error to be displayed.
     */
    public static void showErrorDialog(Throwable error) {
        new UncaughtExceptionDialog(getParentWindow(), error);
    }
    
    /**
     * Displays a Message dialog with the given data.
     * @param title Title for the dialog.
     * @param msg Message for the dialog.
     * @param playSound Indicator to play an alert sound.
     * @param modal Modal indicator.
     * @param wrap Wrap the message flag.
     */
    public static void showMessageDialog(String title, String msg, boolean playSound, boolean modal, boolean wrap) {
        
        if (wrap) msg = StringUtility.breakString(msg, 80);
        // Information level; sound and modality come from the caller.
        BasicOptionPaneManager.displayMessageDialog(getFocusedOrActiveWindow(), title, msg, playSound, modal);
    }
    
    /**
     * Displays the specified warning message with a warning dialog.
     * @param msg Message to be displayed.
     */
    public static void showWarningMessage(String msg) {
        showWarning(msg, false);
    }
    
    public static void showWarning(String msg, boolean wrap) {
        
        if (wrap) msg = StringUtility.breakString(msg, 80);
        // Always titled "Warning"; always beeps and is modal.
        BasicOptionPaneManager.displayMessageDialog(getFocusedOrActiveWindow(), "Warning", msg, JOptionPane.WARNING_MESSAGE, true);
    }
    
    /**
     * Determines if the alert sounds are enabled.
     * @return Indicator if the alert sounds are enabled.
     */
    public static boolean isEnabled() { return MessageDialogs.enabled; }
    
    /**
     * Plays an alert sound if the MessageDialogs.isEnabled method returns true,
     * else plays the computer beep.
     */
    public static void playAlertSound() {
        // When enabled, plays beep; otherwise falls back to baap.
        if (MessageDialogs.isEnabled()) BasicResourceManager.beep();
        else BasicResourceManager.baap();
    }
    
    /**
     * Prefers a showing frame that is active; otherwise the last showing frame in getFrames order;
     * null if none is showing.
     */
    private static Frame getParentWindow() {
        Frame[] allFrames = Frame.getFrames();
        Frame active = null;

        for (int i = 0; i < allFrames.length; i++) {
            if (allFrames[i].isShowing()) {
                active = allFrames[i];
                if (active.isActive()) return active;
            }
        }
        
        return active;
    }
    
    private static Window getFocusedOrActiveWindow() {
        Window window = null;

        // The focused window may be a dialog as well as a frame; it is null when the application
        // has no focus.
        window = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
        if (window == null) window = getParentWindow();
        return window;
    }
    
}
