package priritec.gui.mouse;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * Defines an adapter which allows a JScrollPane to be dragged by the mouse.
 */
public class ScrollPaneDragger extends DragMouseAdapter {
    private final JScrollPane scrollPane;
    
    //Constructor.
    public ScrollPaneDragger(JScrollPane scrollPane) {
        // The pane whose scroll bars are moved; the listener itself sits on the viewed component.
        this.scrollPane = scrollPane;
    }
    
    /**
     * Makes the specified JScrollPane draggable by adding a mouse listener
     * to the JScrollPane Viewport component.
     * @param scrollPane JScrollPane to be made draggable.
     */
    public static void makeDraggable(JScrollPane scrollPane) {
        ScrollPaneDragger dragger = null;
        JViewport viewport = null;
        Component view = null;
        
        //Retrieves the Viewport for the JScrollPane.
        viewport = scrollPane.getViewport();
        // Throws when the pane has no viewport.
        if (viewport == null) throw new IllegalArgumentException("The Scroll Pane must have a Viewport to be made draggable.");
        
        //Retrieve the JComponent being viewed.
        view = viewport.getView();
        if (view == null) throw new IllegalArgumentException("The Scroll Pane Viewport must contain something to be made draggable.");
        
        dragger = new ScrollPaneDragger(scrollPane);
        // Listeners go on the view, so event coordinates are relative to the view component.
        view.addMouseListener(dragger);
        view.addMouseMotionListener(dragger);
        
        // Shows the draggable cursor before any press.
        view.setCursor(dragger.draggableCursor);
    }
    
    /**
     * Forces the ScrollPaneDragger to drag the component specified by the delta X
     * and Y values.
     * @param deltaX Number of horizontal pixels to move.
     * @param deltaY Number of vertical pixels to move.
     */
    protected void dragBy(int deltaX, int deltaY) {
        JScrollBar bar = null;
        
        //Moves the view.
        if (deltaX != 0) {
            bar = this.scrollPane.getHorizontalScrollBar();
            // Subtracted so the content follows the mouse: dragging right by 30 moves the
            // horizontal bar back by 30; setValue keeps the value within the bar's range.
            bar.setValue(bar.getValue() - deltaX);
        }

        //Moves the view.
        if (deltaY != 0) {
            bar = this.scrollPane.getVerticalScrollBar();
            // Same as horizontal: dragging down moves the vertical bar up.
            bar.setValue(bar.getValue() - deltaY);
        }
    }

}
