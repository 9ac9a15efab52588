/*
 * Mouse listener that opens a given popup menu on the platform's popup trigger. A press that is
 * the trigger opens the menu at once. A release that is the trigger arms the listener, and the
 * click that follows opens the menu unconditionally, which covers platforms that report the
 * trigger on release. Events already consumed by other listeners are ignored unless ignoreConsumed
 * is set.
 */
package priritec.gui.component.popupmenu;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import priritec.gui.utility.ComponentUtility;

public class PopupTriggerListener extends MouseAdapter {
    /**
     * When true, a trigger counts even if another listener has already consumed the event.
     */
    private final boolean ignoreConsumed;
    private JPopupMenu popupMenu = null;
    /**
     * Set on each release, true only for a counted popup trigger, so a click after an ordinary
     * release shows nothing.
     */
    private boolean armed = false;

    public PopupTriggerListener(JPopupMenu menu) {
        this(menu, false);
    }

    public PopupTriggerListener(JPopupMenu menu, boolean ignoreConsumed) {
        this.ignoreConsumed = ignoreConsumed;
        this.popupMenu = menu;
    }

    public static PopupTriggerListener install(Component component, JPopupMenu popupMenu) {
        PopupTriggerListener listener = new PopupTriggerListener(popupMenu);
        component.addMouseListener(listener);
        return listener;
    }

    public static void showPopup(JPopupMenu popupMenu, MouseEvent e) {
        Point point = null;
        Component comp = null;
        comp = (Component) e.getSource();
        point = computeLocation(popupMenu, e);
        // The source is cast to Component, so the event must come from one; the menu is shown
        // relative to it.
        popupMenu.show(comp, point.x, point.y);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (this.isArmed()) {
            this.maybeShowPopup(e, true);
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
        this.maybeShowPopup(e, false);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger() && (this.ignoreConsumed || !e.isConsumed())) {
            this.setArmed(true);
            // Consumed so other listeners skip it; the menu itself waits for the click that
            // follows.
            e.consume();
        } else {
            this.setArmed(false);
        }
    }

    protected JPopupMenu getPopupMenu() {
        return this.popupMenu;
    }

    protected void maybeShowPopup(MouseEvent e, boolean force) {
        if (force || e.isPopupTrigger() && (this.ignoreConsumed || !e.isConsumed())) {
            showPopup(this.getPopupMenu(), e);
            e.consume();
        }
    }

    private static Point computeLocation(JPopupMenu popupMenu, MouseEvent e) {
        // '\n' is the char 10, so dx is 10 minus the menu's preferred width; for width 150, dx =
        // -140 and dy = -10, and both are passed on with the event.
        int dx = '\n' - popupMenu.getPreferredSize().width;
        int dy = -10;
        return ComponentUtility.computePopupLocation(popupMenu, e, dx, dy);
    }

    private boolean isArmed() {
        return this.armed;
    }

    private void setArmed(boolean armed) {
        this.armed = armed;
    }
}
