package priritec.gui.component;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * static utility methods for creating empty (transparent) borders.
 */

public class EmptyBorders
  {
   /**
    * create an empty border with the given width on all sides
    */
     
   public static Border emptyBorder(int count)
     {
      // The same width on all four sides, e.g. 5 gives a 5 pixel margin on each side.
      return (BorderFactory.createEmptyBorder(count, count, count, count));
     }  
     
   /**
    * create an empty border with the given margins
    * @param top the top margin width
    * @param left the left margin width
    * @param bottom the bottom margin width
    * @param right the right margin width
    */
     
   public static Border emptyBorder(int top, int left, int bottom, int right)
     {
      // The argument order top, left, bottom, right is the order BorderFactory expects.
      return (BorderFactory.createEmptyBorder(top, left, bottom, right));
     }
  
  }
