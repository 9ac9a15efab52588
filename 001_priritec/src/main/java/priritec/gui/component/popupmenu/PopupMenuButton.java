/*
 * Button with a default icon that opens its own JPopupMenu just below itself, or above when the
 * menu would pass the screen's bottom, and shifted left at the right edge. A mouse press does not
 * open the menu directly. It clears the focus owner, attaches a one-shot motion listener and posts
 * a synthetic mouse-moved event, so the menu opens only after the events queued ahead are handled.
 * Down, and Enter when requested, open it from the keyboard. The button is selected while the menu
 * is visible; when the menu closes, another one-shot motion event returns focus to the button if
 * the root pane holds it.
 */
package priritec.gui.component.popupmenu;

import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.FocusManager;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import priritec.gui.plaf.LookAndFeelPainter;
import priritec.gui.utility.KeyBindingUtility;
import priritec.gui.utility.ComponentUtility;

public class PopupMenuButton extends JButton {
    /**
     * Shared by every instance and created once, when the class loads, by the look-and-feel
     * painter.
     */
    private static final Icon defaultIcon = LookAndFeelPainter.getInstance().createArrowIcon();
    private final JPopupMenu popupMenu;

    public PopupMenuButton(String title) {
        this(title, new JPopupMenu(), false);
    }

    public PopupMenuButton(String title, boolean bindEnterKey) {
        this(title, new JPopupMenu(), bindEnterKey);
    }

    public PopupMenuButton(String title, JPopupMenu popupMenu, boolean bindEnterKey) {
        super(title, defaultIcon);
        this.popupMenu = popupMenu;
        // Keeps the button's selected state in step with the menu's visibility.
        this.popupMenu.addPopupMenuListener(new PopupActionListener());
        this.init(bindEnterKey);
        LookAndFeelPainter.getInstance().configureMenuItem(this);
    }

    public void addAction(Action action) {
        this.addActionWithText(action, (String) action.getValue(Action.NAME));
    }

    public void addActionWithText(Action action, String text) {
        JMenuItem item = new JMenuItem(action);
        // The text set here replaces the one the menu item took from the action.
        item.setText(text);
        this.popupMenu.add(item);
    }

    public void addItem(JMenuItem item) {
        this.popupMenu.add(item);
    }

    public void addSeparator() {
        this.popupMenu.addSeparator();
    }

    public void showPopup() {
        // Does nothing while the menu is already visible, so repeated key presses do not show it
        // again.
        if (!this.popupMenu.isVisible()) {
            Point p = this.computePopupLocation();
            this.popupMenu.show(this, p.x, p.y);
        }
    }

    protected Point computePopupLocation() {
        Dimension screenDim = ComponentUtility.getScreenSize2();
        Point pos = this.getLocationOnScreen();
        // The default offset puts the menu's top at the button's bottom edge.
        Point p = new Point(0, this.getHeight());
        int popupWidth = this.popupMenu.getWidth();
        int popupHeight = this.popupMenu.getHeight();
        int margin = 5;
        // The test starts from the button's top edge on screen. Example: screen height 1080,
        // button top at 900 and menu height 200 give 900+200+5 = 1105 > 1080, so p.y becomes -200
        // and the menu opens above.
        if (pos.y + popupHeight + margin > screenDim.height) {
            p.y = -popupHeight;
        }

        // Example: screen width 1920, button at x 1850 and menu width 150 give delta =
        // 1850+150+5-1920 = 85, so the menu moves 85 pixels left.
        int delta = pos.x + popupWidth + margin - screenDim.width;
        if (delta > 0) {
            p.x -= delta;
        }

        return p;
    }

    private void bindKeys(boolean bindEnterKey) {
        ShowPopupAction showPopup = new ShowPopupAction();
        String key = null;
        // The codes 10 and 40 are KeyEvent.VK_ENTER and VK_DOWN; both bindings share one
        // ShowPopupAction.
        byte keyCode = 0;
        if (bindEnterKey) {
            key = "handleEnterKey";
            keyCode = 10;
            KeyBindingUtility.bindKey(this, key, keyCode, showPopup);
        }

        key = "handleDownKey";
        keyCode = 40;
        KeyBindingUtility.bindKey(this, key, keyCode, showPopup);
    }

    private void init(boolean bindEnterKey) {
        // 10 is SwingConstants.LEADING, which places the text before the icon.
        this.setHorizontalTextPosition(10);
        this.addMouseListener(new MouseActionListener());
        this.bindKeys(bindEnterKey);
    }

    // Registers the listener and posts a MOUSE_MOVED event on this button so it runs once queued events are handled
    private void postMouseMove(MouseMotionListener listener) {
        this.addMouseMotionListener(listener);
        // The event sits at 0,0 in button coordinates with no modifiers; the listeners here ignore
        // both.
        int mouseEvent = 503;
        MouseEvent event = new MouseEvent(this, mouseEvent, 0L, 0, 0, 0, 0, false);
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(event);
    }

    static JPopupMenu getPopupMenu(PopupMenuButton button) {
        return button.popupMenu;
    }

    static void postMouseMoveOn(PopupMenuButton button, MouseMotionListener listener) {
        button.postMouseMove(listener);
    }

    private class CheckFocusListener extends MouseMotionAdapter {
        private final PopupMenuButton owner;

        private CheckFocusListener() {
            this.owner = PopupMenuButton.this;
        }

        public void mouseMoved(MouseEvent e) {
            // Removes itself on its first call, so it acts once, on the posted event or on a real
            // move that arrives sooner.
            FocusManager fm = FocusManager.getCurrentManager();
            ((PopupMenuButton) e.getSource()).removeMouseMotionListener(this);
            // Focus is pulled back only when the root pane holds it; a focus owner anywhere else
            // is left alone.
            if (fm.getFocusOwner() instanceof JRootPane) {
                this.owner.requestFocusInWindow();
            }

            e.consume();
        }
    }

    private class PopupActionListener implements PopupMenuListener {
        private final PopupMenuButton owner;
        private final CheckFocusListener focusChecker;

        private PopupActionListener() {
            this.owner = PopupMenuButton.this;
            // Created once and reused each time the menu closes.
            this.focusChecker = this.owner.new CheckFocusListener();
        }

        public void popupMenuCanceled(PopupMenuEvent e) {
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            this.owner.setSelected(false);
            // The focus check goes through the event queue, so it runs after the events already
            // queued, including the rest of the menu's closing.
            PopupMenuButton.postMouseMoveOn(this.owner, this.focusChecker);
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            this.owner.setSelected(true);
        }
    }

    private class ShowPopupListener extends MouseMotionAdapter {
        private final PopupMenuButton owner;

        private ShowPopupListener() {
            this.owner = PopupMenuButton.this;
        }

        /**
         * Removes itself on the first move, so one press opens the menu once even if the pointer
         * keeps moving.
         */
        public void mouseMoved(MouseEvent e) {
            ((PopupMenuButton) e.getSource()).removeMouseMotionListener(this);
            this.owner.showPopup();
            e.consume();
        }
    }

    private class MouseActionListener extends MouseAdapter {
        private final PopupMenuButton owner;
        private final ShowPopupListener showListener;

        private MouseActionListener() {
            this.owner = PopupMenuButton.this;
            this.showListener = this.owner.new ShowPopupListener();
        }

        public void mousePressed(MouseEvent e) {
            // A press while the menu is showing posts nothing, so the menu is not opened again
            // from here.
            if (!PopupMenuButton.getPopupMenu(this.owner).isVisible()) {
                // Clearing the focus owner here is what lets CheckFocusListener later find the
                // root pane focused and hand focus back to the button.
                KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
                PopupMenuButton.postMouseMoveOn(this.owner, this.showListener);
            }

            // Consumed so that later listeners see the press as handled.
            e.consume();
        }
    }

    public class ShowPopupAction extends AbstractAction {
        private final PopupMenuButton owner;

        public ShowPopupAction() {
            this.owner = PopupMenuButton.this;
        }

        public void actionPerformed(ActionEvent e) {
            this.owner.showPopup();
        }
    }


}
