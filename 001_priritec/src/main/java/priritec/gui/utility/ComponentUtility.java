package priritec.gui.utility;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

/**
 * Static helpers for Swing component geometry and ancestry. cachedClass holds the JScrollPane
 * class after the first findScrollPane call.
 */
public class ComponentUtility
{ static Class cachedClass;
    
    private ComponentUtility()
    {
        // This class is not intended to be instantiated.    
    }

    /**
     * Returns a popup position in the source component's coordinates: the event point plus the
     * offsets, pulled back so the popup stays at least 5 pixels inside the screen. The event
     * source must be a Component that is showing, since its screen location is read.
     */
    public static Point computePopupLocation(
        JPopupMenu popup,
        MouseEvent mouseEventObj,
        int xOffset,
        int yOffset
        )
    { int x=0, y=0;
      Point p = null;
      Point locationOnScreen = null;
      Dimension screenSize = null;
      Dimension preferredSize = null;
        
        p              = mouseEventObj.getPoint();
        screenSize     = ComponentUtility.getScreenSize();
        preferredSize  = popup.getPreferredSize();
        x              = p.x + xOffset;
        y              = p.y + yOffset;
        locationOnScreen = ((Component) mouseEventObj.getSource()).getLocationOnScreen();
        // locationOnScreen keeps the unadjusted screen position, and all four edge checks read it,
        // so a popup wider than the screen gets both the left and the right shift.
        locationOnScreen.translate(x,y);
        if (locationOnScreen.x < 5) 
        { // popup menu will fly off of left edge of screen
          x += 5 - locationOnScreen.x;
        }
        if (locationOnScreen.y < 5)
        { // popup menu would fly off top edge of screen
          y += 5 - locationOnScreen.y;
        }
        // Example: screen width 1024, popup width 200, screen x 900 gives 1105 > 1024, so x moves
        // left by 81 and the popup's right edge lands 5 pixels from the screen edge.
        if ((locationOnScreen.x + preferredSize.width + 5) > screenSize.width)
        { // popup menu would fly off right edge of screen
          x -= (locationOnScreen.x + preferredSize.width + 5) - screenSize.width;  
        }
        if ((locationOnScreen.y + preferredSize.height + 5) > screenSize.height)
        { // popup menu would fly off bottom edge of screen
          y -= (locationOnScreen.y + preferredSize.height + 5) - screenSize.height;  
        }
        return new Point(x,y);
    }
    
    /**
     * Height needed to show all children: the lowest child bottom edge plus the bottom inset.
     * Child bounds already include the top inset. An empty container gives only the bottom inset.
     */
    public static int getContentHeight(Container c)
    { Component[] subComps = null;
      int maxHeight = 0, bottomEdge = 0;
      Rectangle r = null;
        
        subComps = c.getComponents();
        maxHeight = 0;
        for (int i = 0; i < subComps.length; i++)   
        { r = subComps[i].getBounds();
          bottomEdge = r.y + r.height;
          if (bottomEdge > maxHeight)
            maxHeight = bottomEdge; 
        }
        return maxHeight + c.getInsets().bottom;
    }
    
    /**
     * Width counterpart of getContentHeight: the farthest child right edge plus the right inset.
     */
    public static int getContentWidth(Container c)
    { Component[] subComps = null;
      int maxWidth = 0, rightEdge = 0;
      Rectangle r = null;
        subComps = c.getComponents();
        maxWidth = 0;
        for (int i = 0; i < subComps.length; i++)   
        { r = subComps[i].getBounds();
          rightEdge = r.x + r.width;
          if (rightEdge > maxWidth)
            maxWidth = rightEdge;
        }
        return maxWidth + c.getInsets().right;
    }
    
    /**
     * The search starts at the parent, never the component itself, and subclasses also match.
     * Returns null when no ancestor matches.
     */
    public static Container findAncestorOfType(Component component,Class classObj)
    { Container parent=component.getParent();
      if (parent==null)
        return null;
      else
        if (classObj.isInstance(parent))
          return parent;
        else
          return findAncestorOfType(parent,classObj);
    }

    /**
     * Like findAncestorOfType, but a subclass of classObj does not match.
     */
    public static Container findAncestorOfExactType(Component component,Class classObj)
    { Container parent=component.getParent();
      if (parent==null)
        return null;
      else
        if (classObj.equals(parent.getClass()))
          return parent;
        else
          return findAncestorOfExactType(parent,classObj);
    }
    
    /**
     * The JScrollPane class is looked up once and kept in cachedClass for later calls.
     */
    public static JScrollPane findScrollPane(Component c)
    // Returns the first JScrollPane parent of the component supplied.
    { return (JScrollPane) findAncestorOfType(c, cachedClass != null ? cachedClass : (cachedClass = ComponentUtility.loadClass("javax.swing.JScrollPane")));
    }
    
    /**
     * The component itself is not tested; the search starts at its parent.
     */
    public static Container findOpaqueAncestor(Component component)
    // Returns the specified component's opaque ancestor if there is one, else returns null.
    { Container parent=component.getParent();
      Container opaqueAncestor=null;
      while (parent!=null)
      {	if (parent.isOpaque())
        { opaqueAncestor=parent;
          break;
        }
        parent=parent.getParent();
      }
      return opaqueAncestor;
    }
    
    public static JScrollPane findViewportScrollPane(Component component)
    // Looks at the immediate parent to see if the component is a viewport, then checks to see
    // if the viewport's parent is a JScrollPane and returns it if it is.  If any of these are not
    // met, null is returned.
    { Container parent = component.getParent();
      Container grandparent = null;
        if (parent instanceof JViewport)
        { grandparent = parent.getParent();
          if (grandparent instanceof JScrollPane)
          { return (JScrollPane) grandparent;
          }
        }
        return null;
    }
    
    /**
     * Full screen size from the default toolkit, task bars included; getScreenSize2 leaves them
     * out.
     */
    public static Dimension getScreenSize()
    { return Toolkit.getDefaultToolkit().getScreenSize();
    }
    
    public static Dimension getScreenSize2()
    // Returns the size of the screen area usable by windows, i.e. without task bars and menu bars.
    { return GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getSize();
    }
    
    public static void revalidateComponent(Component component)
    // Invalidates the specified component, then validates and repaints its parent
    // (or its window ancestor if it has no parent) so the component is laid out and redrawn.
    { Component ancestor = null;
    
        // A null component, or one with neither a parent nor a window ancestor, is left alone.
        if (component == null)
        { return;
        }  
        ancestor = component.getParent();
        if (ancestor == null)
        { ancestor = SwingUtilities.getWindowAncestor(component);
        }
        if (ancestor != null)
        { component.invalidate();
          ancestor.validate();
          ancestor.repaint();
        }
    }
    
    public static void replaceRepaintBuffer(Component component)
    // Page renderers turn double buffering off while they paint, which replaces Swing's per-window
    // buffer and loses that paint; replacing it now, before the first page paint, keeps that paint.
    { RepaintManager manager = RepaintManager.currentManager(component);
    
        // The toggle only runs when double buffering is on, so a manager with it off stays off.
        if (manager.isDoubleBufferingEnabled())
        { manager.setDoubleBufferingEnabled(false);
          manager.setDoubleBufferingEnabled(true);
        }
    }
    
    /**
     * Setting all four sizes keeps layout managers that read the minimum, maximum or preferred
     * size from resizing the component.
     */
    public static void setFixedSize(JComponent component, Dimension size)
    // Set size so the component doesn't grow or shrink.
    { component.setSize(size);
      component.setMaximumSize( size );
      component.setMinimumSize( size );
      component.setPreferredSize( size );
    }    
    static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException ex) {
			// A missing class becomes an error with the ClassNotFoundException kept as its cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}
}
