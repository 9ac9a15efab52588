/*
 * Wraps a component in a popup menu that opens just below or above this panel, shifted left when
 * it would pass the screen's right edge. The constructor walks the content once to find each
 * focusable text component or button. It hooks each one to a shared focus listener and an Escape
 * binding, both of which close the popup, and picks the first as the focus target for showPopup.
 * Closing through the popup's own setVisible(false) stamps hiddenAt. For 100 ms after that,
 * isPopupOpen still reports true, so a togglePopup right after a focus-loss close hides again
 * instead of reopening, while hideImmediately clears the stamp to skip that grace period.
 */
package priritec.gui.component.popup;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

import priritec.gui.utility.KeyBindingUtility;
import priritec.gui.utility.ComponentUtility;

public abstract class PopupWrapper extends JPanel {
    /**
     * Escape with no modifiers; findFocusTarget binds it on each focusable child of the content.
     */
    static final KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    private final FocusLostListener focusLostListener;
    final HidePopupAction hidePopupAction;
    /**
     * First focusable text component or button found depth-first in the content, or null when
     * there is none; showPopup gives it focus.
     */
    private final JComponent initialFocus;
    protected final JComponent content;
    private PrivatePopup popup;
    /**
     * Component that took focus when the popup last closed through focus loss; may be null, as a
     * focus event's opposite component can be.
     */
    private Component lastFocused;

    public PopupWrapper(JComponent content) {
        this.focusLostListener = new FocusLostListener();
        this.hidePopupAction = new HidePopupAction();
        this.popup = new PrivatePopup();
        this.lastFocused = null;
        this.content = content;
        this.popup.add(this.content);
        content.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        // computePopupLocation reads the content's width and height, so they are fixed here to its
        // preferred size.
        content.setSize(content.getPreferredSize());
        this.initialFocus = this.findFocusTarget(content, null);
        if (this.initialFocus != null) {
            // Only made a focus cycle root when it holds something focusable, so Tab cycles among
            // the content's children instead of leaving the popup.
            content.setFocusCycleRoot(true);
        }

    }

    public void hidePopup() {
        // Closes without the setVisible override, so hiddenAt is not updated and any earlier stamp
        // stays as it was.
        this.popup.closeSilently(false);
    }

    public boolean isPopupOpen() {
        boolean rc = this.popup.isVisible();
        if (rc == true) {
            return rc;
        } else {
            // A popup hidden less than 100 ms ago still counts as open
            long time = (new Date()).getTime();
            // Example: hidden at t=1000 ms and checked at t=1060 gives 60 < 100, so still open; at
            // t=1100 the difference reaches 100 and it reads as closed.
            if (time - this.popup.hiddenAt < 100L) {
                rc = true;
            }

            return rc;
        }
    }

    public void showPopup() {
        Dimension compSize = null;
        // The offset is relative to this panel, which is passed as the invoker.
        Point p = this.computePopupLocation();
        this.popup.show(this, p.x, p.y);
        if (this.initialFocus != null) {
            // Focus moves into the popup only when a target exists; otherwise it stays where it
            // was.
            this.initialFocus.requestFocus();
        }

    }

    public void togglePopup() {
        if (this.isPopupOpen()) {
            this.hidePopup();
        } else {
            this.showPopup();
        }

    }

    protected void hideImmediately() {
        // Zeroing hiddenAt makes isPopupOpen report false right away, since now minus 0 is far
        // beyond 100 ms.
        this.popup.closeSilently(true);
    }

    protected boolean isDescendant(Component comp) {
        boolean rc = false;
        if (comp == this.content) {
            rc = true;
        } else {
            // Walks up the parent chain from comp; a null comp, or one in another hierarchy,
            // yields false.
            for (Component nested = comp; nested != null; nested = nested.getParent()) {
                if (nested == this.content) {
                    rc = true;
                    break;
                }
            }
        }

        return rc;
    }

    Component getLastFocused() {
        return this.lastFocused;
    }

    private JComponent findFocusTarget(Component comp, JComponent firstFocusable) {
        // Casts without checking, so the content must be a Container; every JComponent is one.
        Component[] components = ((Container) comp).getComponents();

        for (int i = 0; i < components.length; ++i) {
            // Labels are skipped entirely, along with any children they contain.
            if (!(components[i] instanceof JLabel)) {
                if ((components[i] instanceof JTextComponent || components[i] instanceof AbstractButton) && components[i].isFocusable()) {
                    // Only the first match in depth-first order becomes the focus target, but
                    // every match gets the listener and the Escape binding.
                    if (firstFocusable == null) {
                        firstFocusable = (JComponent) components[i];
                    }

                    components[i].addFocusListener(this.focusLostListener);
                    JComponent compo = (JComponent) components[i];
                    KeyBindingUtility.bindKeyStroke(compo, "hidePopup", escapeKey, this.hidePopupAction);
                } else if (components[i] instanceof Container) {
                    // Other containers are searched recursively, with the current first match
                    // passed through, so a match in an earlier sibling is kept.
                    firstFocusable = this.findFocusTarget((Container) components[i], firstFocusable);
                }
            }
        }

        return firstFocusable;
    }

    private Point computePopupLocation() {
        Dimension screenDim = ComponentUtility.getScreenSize2();
        Component owner = null;
        Point p = new Point(0, 0);
        int popupWidth = this.content.getWidth();
        int popupHeight = this.content.getHeight();
        int margin = 5;
        Point pos = this.getLocationOnScreen();
        // pos now marks the panel's bottom-left corner on screen, where the top of a popup shown
        // below would sit.
        pos.y += this.getHeight();
        // Example: screen height 1080, panel bottom at 900 and popup height 150 give 900+150+5 =
        // 1055, which fits, so p.y is the panel height; with height 200 the sum is 1105, so the
        // popup goes above with p.y = -200.
        if (pos.y + popupHeight + margin <= screenDim.height) {
            p.y += this.getHeight();
        } else {
            p.y -= popupHeight;
        }

        // Example: screen width 1920, panel at x 1800 and popup width 200 give delta =
        // 1800+200+5-1920 = 85, so the popup moves 85 pixels left; a delta of zero or less leaves
        // x at 0.
        int delta = pos.x + popupWidth + margin - screenDim.width;
        if (delta > 0) {
            p.x -= delta;
        }

        return p;
    }

    private void setLastFocused(Component component) {
        this.lastFocused = component;
    }

    /**
     * These static accessors let the inner classes reach the private popup and lastFocused through
     * their owner reference.
     */
    static PrivatePopup getPopup(PopupWrapper popup) {
        return popup.popup;
    }

    static void assignLastFocused(PopupWrapper popup, Component component) {
        popup.setLastFocused(component);
    }

    private class HidePopupAction extends AbstractAction {
        private final PopupWrapper owner;

        private HidePopupAction() {
            this.owner = PopupWrapper.this;
        }

        public void actionPerformed(ActionEvent e) {
            // Escape on a popup already closed, and outside the 100 ms window, does nothing.
            if (this.owner.isPopupOpen()) {
                this.owner.hidePopup();
            }

        }
    }

    private class PrivatePopup extends JPopupMenu {
        private final PopupWrapper owner;
        long hiddenAt;

        private PrivatePopup() {
            this.owner = PopupWrapper.this;
            this.hiddenAt = 0L;
        }

        /**
         * Any setVisible(false) caller, FocusLostListener included, lands here, and the stamp
         * starts isPopupOpen's grace period.
         */
        public void setVisible(boolean visible) {
            if (!visible) {
                this.hiddenAt = (new Date()).getTime();
                // hidePopup closes through super.setVisible(false), which bypasses this override,
                // so there is no recursion.
                this.owner.hidePopup();
            }

            super.setVisible(visible);
        }

        public void closeSilently(boolean hideImmediately) {
            if (hideImmediately) {
                // Clears the owner's stamp; the close below goes through super and so records no
                // new time.
                PopupWrapper.getPopup(this.owner).hiddenAt = 0L;
            }

            super.setVisible(false);
        }
    }

    private class FocusLostListener extends FocusAdapter {
        private final PopupWrapper owner;

        private FocusLostListener() {
            this.owner = PopupWrapper.this;
        }

        public void focusLost(FocusEvent e) {
            Component oppositeComp = e.getOppositeComponent();
            // Focus moving to a component inside the content keeps the popup open; anything else,
            // null included, closes it.
            if (!this.owner.isDescendant(oppositeComp)) {
                PopupWrapper.getPopup(this.owner).setVisible(false);
                if (oppositeComp != null) {
                    // Focus is requested again after hiding so it lands on the component the user
                    // moved to.
                    oppositeComp.requestFocus();
                }

                // Recorded even when null, replacing any earlier value.
                PopupWrapper.assignLastFocused(this.owner, oppositeComp);
            }

        }
    }
}
