package renvoro.system.constant;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;

import priritec.system.manage.IconRetriever;

/* 

    Static definitions of Cursor objects used in JPDF demos.

    @see         java.awt.Cursor
   
*/


public class Cursors {

   
   public static final Cursor defaultCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
   public static final Cursor waitCursor    = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
   public static final Cursor handCursor    = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

   
   public static final Cursor printCursor;

   
   static {

      // Starts as the wait cursor so that printCursor is always assigned, even when the icon
      // lookup or cursor creation throws.
      Cursor cur = waitCursor;
      Image  img = null;
      
      
	   try {

         /* build the print cursor from the small printer icon; if that
		    fails, the wait cursor is used instead
	 	*/
		 
         img = IconRetriever.getPrinterSmallIcon().getImage();
			
         // The hotspot is the icon's top-left corner.
         cur = Toolkit.getDefaultToolkit().createCustomCursor(img, new Point(0, 0), "printing");
		 

      } catch (Exception e) { }

      printCursor = cur;
      
   }
   
   
}
