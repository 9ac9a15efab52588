package priritec.gui.component.button;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * An EllipticalIconButton is a button whose hit area is the ellipse
 * inscribed in the button bounds.  This button always places the icon image at 0,0. 
 */

public class EllipticalIconButton extends JButton
  {
   /**
    * cache the shape for hit test
    */
    
   private Shape hitShape = null;

   /**
    * public constructor for EllipticalIconButton; shows the pressed icon when pressed
    * @param icon the normal icon
    * @param pressed the icon to use when the button is pressed.
    */

   public EllipticalIconButton(ImageIcon icon, ImageIcon pressed)
     {
      // The icon must not be null; its size is read below.
      super(icon);
      // Not opaque, so the corners outside the ellipse show the parent.
      setOpaque(false);
      setPressedIcon(pressed);
      int width = icon.getIconWidth();
      int height = icon.getIconHeight();
      // A size of 0 or less means the image is not loaded yet. The button becomes the image
      // observer so it repaints when loading finishes, and the preferred size stays unset.
      if ((width <= 0) || (height <= 0))
        {
         icon.setImageObserver(this);
        }
       else
        {
         setPreferredSize(new Dimension(width, height));
        }
     }

   /**
    * Test of Pointer inside Receiver.  This method determines
    * whether the receiver contains the point (x, y).  The point is relative
    * to the Receiver's coordinates.  This method returns whether the point
    * is in the displayed ellipse; as long as the icon size is unknown,
    * it returns false.
    * @param x the x coordinate of the point to test for inclusion
    * @param y the y coordinate of the point to test for inclusion
    * @return boolean True if the point is contained within the receiver,
    * false if not.
    */

   public boolean contains(int x, int y)
     {
      boolean result = false;
      // The shape is built at the first call where the icon size is known, from the button's width
      // and height at that moment, and kept afterwards.
      if (hitShape == null)
        {
         Icon icon = getIcon();
         int width = icon.getIconWidth();
         int height = icon.getIconHeight();
         if ((width > 0) && (height > 0))
           {
            hitShape = new Ellipse2D.Float(0.0f, 0.0f, getWidth(), getHeight());
           }
        }
      if (hitShape != null)
        {
         // Hits only inside the inscribed ellipse, e.g. for a 40 x 20 button (20,10) hits and
         // (1,1) misses.
         result = hitShape.contains(x,y);
        }
      return (result);
     }

   /**
    * paint the icon.  The icon shown depends on the armed state of the model.
    */

   protected void paintComponent(Graphics pen) 
     {
      Icon icon = null;
      ButtonModel model = getModel();
      // The armed state, not only the pressed state, selects the pressed icon, so the icon changes
      // back when the mouse leaves while pressed.
      if (model.isArmed())
        {
         icon = getPressedIcon();
        }
       else
        {
         icon = getIcon();
        }
      // Always drawn at 0,0, with no centering and no insets.
      icon.paintIcon(this, pen, 0, 0);
     } 

   /**
    * there is no border to paint.
    */

   protected void paintBorder(Graphics g) 
     {
      //do nothing
     }

  } // public class EllipticalIconButton extends JButton
