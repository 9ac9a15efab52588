package priritec.gui.dialog;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import priritec.gui.ability.WaitCursorable;
import priritec.gui.component.EmptyBorders;
import priritec.gui.utility.WindowUtility;
import priritec.system.manage.BasicResourceManager;

/**
    Simple subclass of JDialog with the standard keyboard actions, an escape action and wait cursor support.
*/
public class BaseDialog extends JDialog implements WaitCursorable
{
    private static final WindowEventListener windowListener = new WindowEventListener();
    /**
     * Shared by all dialogs; each dialog copies the entries into its own maps when it is built, so
     * additions affect only dialogs created afterwards.
     */
    private static final Vector standardActions = new Vector(5);

    /**
        A JDialog subclass that can be used for any basic dialog interface.

        @param  windowTitle
            Title to display at the top of the window in the title bar.
        @param  windowSize
            Dimension object that describes the size of the window, null to leave size and location alone.
        @param  owner
            Frame that owns this window, null to use the shared owner frame.
        @param  isModal
            Is this window a modal one and requires this window to be closed before that one can be resumed?
        @param  closeOperation
            Set the default close operation on the view.
    */
    public BaseDialog(Frame owner, String windowTitle, Dimension windowSize, boolean isModal, int closeOperation)
    {
        super(owner, windowTitle, isModal);

        initDialog(owner, windowSize, closeOperation);
    }

    /**
        A JDialog subclass that can be used for any basic dialog interface.

        @param  windowTitle
            Title to display at the top of the window in the title bar.
        @param  windowSize
            Dimension object that describes the size of the window, null to leave size and location alone.
        @param  owner
            Dialog that owns this window.
        @param  isModal
            Is this window a modal one and requires this window to be closed before that one can be resumed?
        @param  closeOperation
            Set the default close operation on the view.
    */
    public BaseDialog(Dialog owner, String windowTitle, Dimension windowSize, boolean isModal, int closeOperation)
    {
        super(owner, windowTitle, isModal);

        initDialog(owner, windowSize, closeOperation);
    }

    /**
        Add a standard keyboard action to all dialogs of this class (including their subclasses) created afterwards.

        @param  name
            Name of this keyboard action, the InputMap and ActionMap will be keyed off of this name.
        @param  keyStroke
            The keyboard stroke combination.
        @param  action
            The action to perform when the key stroke is pressed.
    */
    public static void addStandardKeyboardAction(String name, KeyStroke keyStroke, AbstractAction action)
    {
        KeyboardActionInfo info = new KeyboardActionInfo(name, keyStroke, action);

        standardActions.add(info);
    }

    /**
        Start at the active window and follow its owners until a Frame is found.

        @return
            The active Frame object someone is on, null otherwise.
    */
    public static Frame getActiveFrame()
    {
        KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        Window activeWindow = focusManager.getActiveWindow();

        // Follows the owner chain up from a dialog. Null when no window of this application is
        // active or no Frame is among its owners.
        while(activeWindow != null && (activeWindow instanceof Frame) == false)
        {
            activeWindow = activeWindow.getOwner();
        }

        return (activeWindow instanceof Frame) ? (Frame)activeWindow : null;
    }

    /**
        Do what needs to be done when this dialog is removed from view.
        The dialog is disposed, unless its default close operation is HIDE_ON_CLOSE, then it is only hidden.
    */
    public void remove()
    {
        // Every close operation except HIDE_ON_CLOSE disposes, including DO_NOTHING_ON_CLOSE when
        // remove is called directly, for example by Escape.
        final boolean status = getDefaultCloseOperation() != JDialog.HIDE_ON_CLOSE;

        if(status == true)
        {
            dispose();    // Make sure we clear up resources
        }
        else
        {
            setVisible(false);
        }
    }

    /**
        Restore our cursor and glass pane to the predefined default.
    */
    public void setDefaultCursor()
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        getGlassPane().setVisible(false);
    }

    /**
        Change the cursor on the dialog box to a wait cursor, also displays the glass pane.
    */
    public void setWaitCursor()
    {
        // The glass pane is shown first, so it is already visible when the wait cursor appears.
        getGlassPane().setVisible(true);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    /**
        Force the setVisible(true) method to be called on the thread by calling it with an invokeLater method on the Swing event thread.
        This is useful if we need to provoke an update from a model object we are currently observing; we don't want to execute now, we want to wait until we are safely completed and returned to the Swing event queue.
    */
    public void showOnThread()
    {
        final Runnable showDialog = new Runnable()
        {
            public void run()
            {
                setVisible(true);
            }
        };

        // Returns at once; the dialog is shown only after the current event has finished.
        SwingUtilities.invokeLater(showDialog);
    }

    /**
        If the dialog box to be shown is modal, call showOnThread.

        @see    #showOnThread
    */
    public void showOnThreadIfModal()
    {
        final boolean status = isModal();

        if(status)    // setVisible(true) blocks on a modal dialog, so show it later on the event thread.
        {
            showOnThread();
        }
        else
        {
            setVisible(true);
        }
    }

    protected void addEscapeAction(InputMap inputMap, ActionMap actionMap)
    {
        final String name = "escapeExit";
        final KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

        // Bound under the fixed name "escapeExit"; an Escape standard action is replaced, because
        // this binding is added after the standard ones.
        inputMap.put(keyStroke, name);
        actionMap.put(name, new EscapeAction());
    }

    protected void addStandardKeyboardActions(InputMap inputMap, ActionMap actionMap)
    {
        KeyboardActionInfo info = null;
        final int size = standardActions.size();

        for(int i = 0; i < size; ++i)
        {
            info = (KeyboardActionInfo)standardActions.elementAt(i);

            inputMap.put(info.keyStroke, info.name);
            actionMap.put(info.name, info.action);
        }
    }

    protected void setBorder(Border border)
    {
        ((JComponent)getContentPane()).setBorder(border);
    }

    protected void setMargin(int buffer)
    {
        setBorder(EmptyBorders.emptyBorder(buffer));
    }

    protected void setMargin(int side, int bottom)
    {
        // The top margin is the side value. Example: setMargin(8, 12) gives top 8, left 8, bottom
        // 12, right 8.
        setMargin(side, side, bottom, side);
    }

    protected void setMargin(int top, int left, int bottom, int right)
    {
        setBorder(EmptyBorders.emptyBorder(top, left, bottom, right));
    }

    private void initDialog(Window owner, Dimension windowSize, int closeOperation)
    {
        final JRootPane rootPane = getRootPane();
        // These bindings fire while focus is on any component inside the dialog.
        final InputMap inputMap = rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        final ActionMap actionMap = rootPane.getActionMap();

        // The size is set before positioning, so the location is computed from the final size. A
        // null size leaves both alone.
        if(windowSize != null)
        {
            setSize(windowSize);
            WindowUtility.setNewWindowLocation(owner, this);
        }

        setDefaultCloseOperation(closeOperation);
        setResizable(false);

        // Only the Frame constructor relies on this: given a null Frame, Swing supplies its shared
        // owner frame, and that frame gets the application icon.
        if(owner == null)
        {
            Frame parent = (Frame)getOwner();

            parent.setIconImage(BasicResourceManager.getApplicationIconImage());
        }

        // With DO_NOTHING_ON_CLOSE the close button is ignored; every other close operation routes
        // the close through remove().
        if(closeOperation != JDialog.DO_NOTHING_ON_CLOSE)
        {
            addWindowListener(windowListener);
        }

        // Standard actions go in first so the Escape binding added next takes precedence for the
        // same key.
        addStandardKeyboardActions(inputMap, actionMap);
        addEscapeAction(inputMap, actionMap);

        rootPane.setFocusable(false);
    }

    /**
        Window listener that removes the dialog when its window is closing.
    */
    private static class WindowEventListener extends WindowAdapter
    {
        /**
            Remove the dialog from view, see BaseDialog.remove().

            @param  event
                Window event whose source is the dialog being closed.
        */
        public void windowClosing(WindowEvent event)
        {
            // The listener is shared and relies on the event source being a BaseDialog.
            BaseDialog dialog = (BaseDialog)event.getSource();

            dialog.remove();
        }
    }

    /**
        Nested EscapeAction class which responds if the escape key is pressed in the view and closes the view if the action is processed.
    */
    private class EscapeAction extends AbstractAction
    {
        private final BaseDialog dialog;

        /**
            Binding ctor
        */
        private EscapeAction()
        {
            super();

            dialog = BaseDialog.this;
        }

        /**
            If the ESCAPE key is pressed, remove the dialog.

            @param  event
                Event to let us know which button was actually pressed (which keyboard key was pressed)
        */
        public void actionPerformed(ActionEvent event)
        {
            dialog.remove();    // Close the dialog
        }
    }

    /**
        More specific information about an Action object, can contain more information like its name and more specific information (the KeyStroke to initiate it though a keyboard).

        @see    javax.swing.KeyStroke
        @see    javax.swing.InputMap
        @see    javax.swing.ActionMap
    */
    private static class KeyboardActionInfo
    {
        private AbstractAction action = null;
        private KeyStroke keyStroke = null;
        private String name = null;

        /**
            Create a full action info object with name, KeyStroke, and Action.

            @param  name
                Name of this keyboard action, the InputMap and ActionMap will be keyed off of this name.
            @param  keyStroke
                The keyboard stroke combination.
            @param  action
                The action to perform when the key stroke is pressed.
        */
        private KeyboardActionInfo(String name, KeyStroke keyStroke, AbstractAction action)
        {
            this.name = name;
            this.keyStroke = keyStroke;
            this.action = action;
        }
    }
}
