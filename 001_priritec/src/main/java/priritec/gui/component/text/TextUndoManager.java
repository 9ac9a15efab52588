package priritec.gui.component.text;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.event.UndoableEditEvent;
import javax.swing.text.JTextComponent;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

import priritec.system.manage.BasicResourceManager;

/**
 * UndoManager listening to one text component's document. It binds Ctrl+Z and Ctrl+Y, keeps an
 * "edited" flag, and calls the optional observer after each successful undo or redo.
 */
public class TextUndoManager extends UndoManager {

    protected final UndoAction undoAction;
    protected final RedoAction redoAction;

    private final UndoRedoObserver observer;
    private final boolean updateOnEdit;
    private boolean edited = false;

    public TextUndoManager(JTextComponent textComponent, UndoRedoObserver observer, boolean updateOnEdit) {
        this.observer = observer;
        this.updateOnEdit = updateOnEdit;

        // Initialize manager's Undo / Redo actions.
        // When the actions are refreshed on every edit (updateOnEdit == true) they start disabled,
        // otherwise they are created enabled and stay so.
        undoAction = new UndoAction(!updateOnEdit);
        // Both actions must exist before installKeyBindings, which puts them into the component's
        // action map.
        redoAction = new RedoAction(!updateOnEdit);

        // Bind key strokes for Undo - Redo actions
        installKeyBindings(textComponent);

        // Add an UndoableEditListener to this UndoManager.
        textComponent.getDocument().addUndoableEditListener(this);
    }

    public boolean isEdited() {
        return edited;
    }

    /**
     * Only the flag is reset and the undo history is kept. The next undoable edit sets the flag
     * again.
     */
    public void clearEdited() {
        edited = false;
    }

    @Override
    public void undoableEditHappened(UndoableEditEvent undoableEditEvent) {
        // super adds the edit to the queue first, so refreshActions sees the new canUndo state.
        super.undoableEditHappened(undoableEditEvent);

        // Refresh the Undo / Redo state on every edit when requested by "updateOnEdit"
        if (updateOnEdit) {
            refreshActions();
        }

        // Mark the document as edited
        markEdited();
    }

    private void installKeyBindings(JTextComponent textComponent) {
        // Ctrl+Z and Ctrl+Y are bound while the text component has the focus
        InputMap inputMap = textComponent.getInputMap(JComponent.WHEN_FOCUSED);
        ActionMap actionMap = textComponent.getActionMap();

        String undoKey = "Undo";
        // CTRL_MASK binds the Ctrl key specifically, whatever the platform's menu shortcut key is.
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_MASK), undoKey);
        actionMap.put(undoKey, undoAction);

        String redoKey = "Redo";
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_MASK), redoKey);
        actionMap.put(redoKey, redoAction);
    }

    private void notifyRedone() {
        if (observer != null) {
            // A null observer means nobody is notified.
            observer.onRedone();
        }
    }

    private void notifyUndone() {
        if (observer != null) {
            observer.onUndone();
        }
    }

    private void markEdited() {
        edited = true;
    }

    private void refreshActions() {
        undoAction.updateState();
        redoAction.updateState();
    }

    protected class RedoAction extends AbstractAction {

        /* Reference to the outer UndoManager instance */
        private final TextUndoManager owner = TextUndoManager.this;

        public RedoAction(boolean enabled) {
            // Create the Redo Action base object
            super("Redo");
            setEnabled(enabled);
        }

        @Override
        public void actionPerformed(ActionEvent actionEvent) {
            try {
                // Redo an operation
                owner.redo();

                // Notify redone
                owner.notifyRedone();
            } catch (CannotRedoException cre) {
                // A failed redo only beeps. The state refresh below still runs.
                BasicResourceManager.beep();
            }

            // Refresh the Undo / Redo state when requested by "updateOnEdit"
            if (owner.updateOnEdit) {
                owner.refreshActions();
            }
        }

        /**
         * While enabled, the action's name is the manager's redo presentation name, so a bound
         * button shows what would be redone.
         */
        protected void updateState() {
            // Enabled only while there is something to redo
            if (owner.canRedo()) {
                setEnabled(true);
                putValue(AbstractAction.NAME, owner.getRedoPresentationName());
            } else {
                setEnabled(false);
                putValue(AbstractAction.NAME, "Redo");
            }
        }
    }

    protected class UndoAction extends AbstractAction {

        /* Reference to the outer UndoManager instance */
        private final TextUndoManager owner = TextUndoManager.this;

        public UndoAction(boolean enabled) {
            // Create the Undo Action base object
            super("Undo");
            setEnabled(enabled);
        }

        @Override
        public void actionPerformed(ActionEvent actionEvent) {
            try {
                // Undo an operation
                owner.undo();

                // Notify undone
                owner.notifyUndone();
            } catch (CannotUndoException cue) {
                // A failed undo only beeps. The state refresh below still runs.
                BasicResourceManager.beep();
            }

            // Refresh the Undo / Redo state when requested by "updateOnEdit"
            if (owner.updateOnEdit) {
                owner.refreshActions();
            }
        }

        /**
         * While enabled, the action's name is the manager's undo presentation name. Otherwise it
         * falls back to "Undo".
         */
        protected void updateState() {
            // Enabled only while there is something to undo
            if (owner.canUndo()) {
                setEnabled(true);
                putValue(AbstractAction.NAME, owner.getUndoPresentationName());
            } else {
                setEnabled(false);
                putValue(AbstractAction.NAME, "Undo");
            }
        }
    }

    public interface UndoRedoObserver {

        void onRedone();

        void onUndone();
    }
}
