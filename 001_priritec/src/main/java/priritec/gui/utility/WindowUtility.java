package priritec.gui.utility;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JDialog;

/**
 * Static helpers that place windows on the default screen, using a 4 pixel margin when a window
 * does not fit. cachedClass holds the JDialog class after its first lookup.
 */
public class WindowUtility
{ static Class cachedClass;
    
    private WindowUtility()
    {         
        // this class is not intended to be instantiated.
    }
    
    /**
     * Centers horizontally and puts the top at the free height divided by 2.8, above center.
     * Example: screen height 768 and window height 400 give 368 / 2.8 = 131.4, rounded to 131. A
     * window larger than the screen in a direction goes to 4 in that direction.
     */
    public static Point computeNewWindowLocation(Window windowToNotPutWindowOver)
    // Finds the location on the screen on which the specified window will be placed if 
    // it is not inteneded to be placed over a window already on the screen.
    { int width = 0, height = 0, xLocation = 0, yLocation = 0;
      Dimension dimObj;
      
        dimObj = Toolkit.getDefaultToolkit().getScreenSize();
        width = windowToNotPutWindowOver.getSize().width;
        height = windowToNotPutWindowOver.getSize().height;
        if (width > dimObj.width)
          xLocation = 4;
        else  
          xLocation = (dimObj.width - width) / 2;
        if (height > dimObj.height)
          yLocation = 4;
        else  
          yLocation = Math.round((float) (dimObj.height - height) / 2.8F);
        return new Point(xLocation, yLocation);
    }
    
    public static Point computeNewWindowLocation(Window windowToNotPutWindowOver, int yLocation)
    // Finds the location on the screen on which the specified window will be placed if 
    // it is not inteneded to be placed over a window already on the screen.
    // yLocation parameters. (an integer). If the value is positive, the window will have its 
    // Y location to this value. If the value is negative, the bottom of the window will be put 
    // that many pixels from the bottom of the screen.
    { int width = 0, height = 0, xLocation = 0;
      Dimension dimObj;
      
        dimObj = Toolkit.getDefaultToolkit().getScreenSize();
        width = windowToNotPutWindowOver.getSize().width;
        height = windowToNotPutWindowOver.getSize().height;
        if (width > dimObj.width)
          xLocation = 4;
        else  
          xLocation = (dimObj.width - width) / 2;
        // Zero counts as negative and puts the window's bottom on the screen's bottom. Example:
        // screen height 768, window height 300 and yLocation -40 give 428.
        if (yLocation <= 0)
          yLocation = dimObj.height - height + yLocation;
        return new Point(xLocation, yLocation);
    }
    
    /**
     * Centers newWindow over the reference window, keeping a 4 pixel margin. Falls back to screen
     * placement when the reference is null or an iconified Frame. Example: a reference at (100,
     * 100) sized 800x600 and a 400x200 new window give x 300; since 600 > 400, y is 100 + 150 =
     * 250.
     */
    public static Point computeNewWindowLocation(
      Window windowToNotPutWindowOver,
      Window newWindow
       )
    // Finds the location on the screen on which the newwindow window will be placed if 
    // it is not inteneded to be placed over a window already on the screen.
    { Point windowLocation    = null; 
      Dimension windowSize    = null;
      Dimension newWindowSize = null;
      Dimension dimObj        = null;
      int windowWidth  = 0, windowHeight  = 0;
      int screenWidth  = 0, screenHeight  = 0;
      int newWindowX   = 0, newWindowY    = 0;
      int windowX      = 0, windowY       = 0;
      int newWindowXOffScreen = 0;
      int newWindowYOffScreen = 0;
      
        if (windowToNotPutWindowOver == null)
        { // no window specified
          return computeNewWindowLocation(newWindow);
        }  
        else  
        { if (windowToNotPutWindowOver instanceof Frame) 
            if (((Frame) windowToNotPutWindowOver).getState() == Frame.ICONIFIED)
            { // current window is minimized
              return computeNewWindowLocation(newWindow);
            }
        }
        windowLocation   = windowToNotPutWindowOver.getLocation();
        windowSize       = windowToNotPutWindowOver.getSize();
        newWindowSize    = newWindow.getSize();
        dimObj           = Toolkit.getDefaultToolkit().getScreenSize();
        windowWidth      = windowSize.width;
        windowHeight     = windowSize.height;
        screenWidth      = dimObj.width;
        screenHeight     = dimObj.height;
        windowX          = windowLocation.x;
        windowY          = windowLocation.y;
        newWindowX       = windowX + windowWidth / 2;
        newWindowY       = windowY + windowHeight / 2;
        newWindowX       = newWindowX - newWindowSize.width / 2; // left edge of new window
        if (newWindowX < 4)
        { // left edge of new window would be off the screen
          newWindowX = 4;
        }  
        else  
        { newWindowXOffScreen = (newWindowX + newWindowSize.width) - screenWidth;
          if (newWindowXOffScreen > 0)
          { // right edge of new window would be off the screen
            newWindowX = newWindowX - (newWindowXOffScreen + 4);
          }
        }
        // A reference more than twice as tall puts the new window a quarter of the way down it
        // instead of at its center.
        if (windowHeight > newWindowSize.height * 2) // current window is more than twice as tall as new window
        { // Put new window a certain way down current window
          newWindowY = windowY + (windowHeight / 4);
        }
        else
        { // Center the new window vertically on the current window's center.
          newWindowY = newWindowY - newWindowSize.height / 2; // top edge of new window
        }  
        if (newWindowY < 4)
        { // top edge of new window would be off the screen
          newWindowY = 4;
        }  
        else  
        { newWindowYOffScreen = (newWindowY + newWindowSize.height) - screenHeight;
          if (newWindowYOffScreen > 0)
          { // bottom edge of new window would be off the screen
            newWindowY = newWindowY - (newWindowYOffScreen + 4);
          }
        }  

        return new Point(newWindowX, newWindowY);
    }
    
    /**
     * Only windows directly owned by parent are checked, in getOwnedWindows order; the first
     * showing modal JDialog is returned.
     */
    public static JDialog getDisplayedChildModalDialog(Window parent)
    // Finds a child dialog that is visible and modal.
    { Window[] wins = null;
      
        wins = parent.getOwnedWindows();
        for (int i = 0; i < wins.length; i++)
          if (wins[i].isShowing())
          { if ((cachedClass != null ? cachedClass : (cachedClass = WindowUtility.loadClass("javax.swing.JDialog"))).isInstance(wins[i]))
              if (((JDialog) wins[i]).isModal())
                return (JDialog) wins[i];
          }
        return null;
    }
    
    /**
     * True exactly when getDisplayedChildModalDialog would return a dialog.
     */
    public static boolean isWindowDisplayingModalDialog(Window window)
    // Returns a boolean that reveals whether the specified modeless window is in a 
    // state of displaying a modal dialog.
    { Window[] wins = null;
      
        wins = window.getOwnedWindows();
        for (int i = 0; i < wins.length; i++)
          if (wins[i].isShowing())
          { if ((cachedClass != null ? cachedClass : (cachedClass = WindowUtility.loadClass("javax.swing.JDialog"))).isInstance(wins[i]))
              if (((JDialog) wins[i]).isModal())
                return true;
          }  
        return false;
    }
    
    /**
     * Keeps a 20 pixel margin. A window already at exactly 20 is also reported as moved. Example:
     * screen width 1024, window at x 900 with width 200: the right edge 1100 passes 1004, so x
     * drops by 96 to 804.
     */
    public static boolean moveWindowOntoScreen(Window window)
    // moves the window passed in so it does not extend past the edge of the screen.
    // returns a boolean that indicates if the window was moved or not.
    { int newX = -1, newY = -1, width, height;
      boolean changed = false;
      int OFFSET_FROM_EDGE = 20; // the number of pixels from the edge of the screen that 
                                 // windows should be moved.
      Dimension dimObj;
      
        dimObj = Toolkit.getDefaultToolkit().getScreenSize();
        newX   = window.getX();
        newY   = window.getY();
        width  = window.getWidth();
        height = window.getHeight();
        // A window wider than the screen goes to x 4, not to the 20 pixel margin; the same holds
        // for height.
        if (width > dimObj.width){ 
          newX = 4;
          changed = true;
        }
        else 
          if (newX <= OFFSET_FROM_EDGE)
          { newX = OFFSET_FROM_EDGE;
            changed = true;
          }  
          else 
            if ((newX + width) > dimObj.width - OFFSET_FROM_EDGE)
            { newX -= ((newX + width) - dimObj.width) + OFFSET_FROM_EDGE;
              changed = true;
            }
        if (height > dimObj.height){ 
          newY = 4;
          changed = true;
        }  
        else  
          if (newY <= OFFSET_FROM_EDGE)
          { newY = OFFSET_FROM_EDGE;
            changed = true;
          }
          else 
            if ((newY + height) > dimObj.height - OFFSET_FROM_EDGE)
            { newY -= ((newY + height) - dimObj.height) + OFFSET_FROM_EDGE;
              changed = true;
            }
        if (changed)
          window.setLocation(newX, newY);
        return changed;
    }
    
    /**
     * Same placement as computeNewWindowLocation(Window), applied with setLocation.
     */
    public static void setNewWindowLocation(Window windowToNotPutWindowOver)
    // Puts the specified window at a location on the screen on which it does not 
    // go right over a window already on the screen.
    { int width = 0, height = 0, xLocation = 0, yLocation = 0;
      Dimension dimObj;
      
        dimObj = Toolkit.getDefaultToolkit().getScreenSize();
        width = windowToNotPutWindowOver.getWidth();
        height = windowToNotPutWindowOver.getHeight();
        if (width > dimObj.width)
          xLocation = 4;
        else  
          xLocation = (dimObj.width - width) / 2;
        if (height > dimObj.height)
          yLocation = 4;
        else  
          yLocation = Math.round((float) (dimObj.height - height) / 2.8F);
        windowToNotPutWindowOver.setLocation(xLocation, yLocation);
    }
    
    /**
     * Same rule as computeNewWindowLocation(Window, int); zero puts the bottom on the screen's
     * bottom.
     */
    public static void setNewWindowLocation(Window windowToNotPutWindowOver, int yLocation)
    // Puts the specified window horizontally centered on the screen. A positive yLocation
    // is used as the Y location; otherwise the bottom of the window is put that many
    // pixels from the bottom of the screen.
    { int width = 0, height = 0, xLocation = 0;
      Dimension dimObj;
      
        dimObj = Toolkit.getDefaultToolkit().getScreenSize();
        width = windowToNotPutWindowOver.getWidth();
        height = windowToNotPutWindowOver.getHeight();
        if (width > dimObj.width)
          xLocation = 4;
        else  
          xLocation = (dimObj.width - width) / 2;
        if (yLocation <= 0)
          yLocation = dimObj.height - height + yLocation;
        windowToNotPutWindowOver.setLocation(xLocation, yLocation);
    }
    
    /**
     * Same rule as computeNewWindowLocation(Window, Window), except that a reference window that
     * is not showing also falls back to screen placement.
     */
    public static void setNewWindowLocation(
      Window windowToNotPutWindowOver,
      Window newWindow
       )
    // Puts the new window over the center of the specified window, keeping it on the screen.
    { Dimension dimObj                = null;
      int windowWidth  = 0, windowHeight  = 0;
      int screenWidth  = 0, screenHeight  = 0;
      int newWindowX       = 0, newWindowY       = 0;
      int windowX      = 0, windowY      = 0;
      int newWindowXOffScreen = 0;
      int newWindowYOffScreen = 0;
      
        if (windowToNotPutWindowOver == null)
        { // no window specified
          setNewWindowLocation(newWindow);
          return;
        }
        else if (!windowToNotPutWindowOver.isShowing())
        { // window is not showing
          setNewWindowLocation(newWindow);
          return;
        }  
        else  
        { if (windowToNotPutWindowOver instanceof Frame) 
            if (((Frame) windowToNotPutWindowOver).getState() == Frame.ICONIFIED)
            { // current window is minimized
              setNewWindowLocation(newWindow);
              return;
            }
        }
      
        dimObj           = Toolkit.getDefaultToolkit().getScreenSize();
        windowWidth      = windowToNotPutWindowOver.getWidth();
        windowHeight     = windowToNotPutWindowOver.getHeight();
        screenWidth      = dimObj.width;
        screenHeight     = dimObj.height;
        windowX          = windowToNotPutWindowOver.getX();
        windowY          = windowToNotPutWindowOver.getY();
        newWindowX       = windowX + windowWidth / 2;
        newWindowY       = windowY + windowHeight / 2;
        newWindowX       = newWindowX - newWindow.getWidth() / 2; // left edge of new window
        if (newWindowX < 4)
        { // left edge of new window would be off the screen
          newWindowX = 4;
        }  
        else  
        { newWindowXOffScreen = (newWindowX + newWindow.getWidth()) - screenWidth;
          if (newWindowXOffScreen > 0)
          { // right edge of new window would be off the screen
            newWindowX = newWindowX - (newWindowXOffScreen + 4);
          }
        }
        if (windowHeight > newWindow.getHeight() * 2) // current window is more than twice as tall as new window
          // Put new window a certain way down current window
          newWindowY = windowY + (windowHeight / 4);
        else
          // Center the new window vertically on the current window's center.
          newWindowY = newWindowY - newWindow.getHeight() / 2; // top edge of new window
        if (newWindowY < 4)
          // top edge of new window would be off the screen
          newWindowY = 4;
        else  
        { newWindowYOffScreen = (newWindowY + newWindow.getHeight()) - screenHeight;
          if (newWindowYOffScreen > 0)
          { // bottom edge of new window would be off the screen
            newWindowY = newWindowY - (newWindowYOffScreen + 4);
          }
        }  
        newWindow.setLocation(newWindowX, newWindowY);         
    }
    /**
     * A missing class becomes an error with the ClassNotFoundException kept as its cause.
     */
    static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}
}
