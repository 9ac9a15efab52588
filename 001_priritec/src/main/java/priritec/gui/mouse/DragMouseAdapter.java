package priritec.gui.mouse;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

import priritec.system.manage.BasicResourceManager;

/**
 * Defines an adapter which allows a component to be dragged by the mouse.
 */
public abstract class DragMouseAdapter extends MouseInputAdapter {

    /** Cursor definition for a draggable component. */
    public final Cursor draggableCursor = BasicResourceManager.createDraggableCursor();

    /** Cursor definition for a component being dragged. */
    public final Cursor draggingCursor = BasicResourceManager.createDraggingCursor();

    //Point definition and dragging indicator.
    private final Point lastPoint = new Point();
    /**
     * Set on every press and true only for the left button; other buttons clear it.
     */
    private boolean dragging = false;

    /**
     * Handles the mouseDragged event for this adapter.
     * @param e Event details.
     */
    public void mouseDragged(MouseEvent e) {
        Point p = null;
        int deltaX = 0;
        int deltaY = 0;
        
        if (isDragging()) {
            
            //Calculates the coordinates of the mouse drag.
            p = SwingUtilities.convertPoint((Component)(e.getSource()), e.getX(), e.getY(), null);
            // Points are converted with a null target, so they are in root window coordinates and
            // stay stable while the view moves under the mouse. Example: press at x 100, drag to x
            // 130, deltaX is 30.
            deltaX = p.x - lastPoint.x;
            deltaY = p.y - lastPoint.y;

            //Moves the view.
            if (deltaX != 0 || deltaY != 0) {
                dragBy(deltaX, deltaY);
                // lastPoint advances only after a nonzero move, so sub-pixel jitter produces no
                // dragBy call.
                lastPoint.x = p.x;
                lastPoint.y = p.y;
            }

            //Consumes the event.
            e.consume();
        }
        
    }
    
    /**
     * Handles the mousePressed event for this adapter.
     * @param e Event details.
     */
    public void mousePressed(MouseEvent e) {
        // Any other button clears the dragging flag, so only a left-button press starts a drag.
        boolean drag = (e.getButton() == MouseEvent.BUTTON1);

        //Records the start point.
        if (drag) {
            recordStartPoint(e);
            ((Component)(e.getSource())).setCursor(draggingCursor);
        }

        setDragging(drag);
    }
    
    /**
     * Handles the mouseReleased event for this adapter.
     * @param e Event details.
     */
    public void mouseReleased(MouseEvent e) {
        // Restores the draggable cursor; the dragging flag itself stays set until the next press.
        if (isDragging()) ((Component)(e.getSource())).setCursor(draggableCursor);
    }

    //Actual drag event defined by a sub-class.
    protected abstract void dragBy(int deltaX, int deltaY);
    
    private boolean isDragging() { return dragging; }
    
    private void recordStartPoint(MouseEvent e) {
        Point p = SwingUtilities.convertPoint((Component)(e.getSource()), e.getX(), e.getY(), null);
        lastPoint.x = p.x;
        lastPoint.y = p.y;
    }
    
    private void setDragging(boolean dragging) { this.dragging = dragging; }
    
}
