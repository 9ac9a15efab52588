package bellator.gui;

import java.awt.Font;

import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

/********************************************************************
 * DEMO TAB STYLE: the font of the tabs of the Demo window
 ********************************************************************/
public class DemoTabStyle {

   private static Font tabFont = null;

   private DemoTabStyle() {
   }

   /**
    * Sets the font of the tabs of the tabbed panes created from now on.
    *
    * @param font the tab font
    */
   public static void setTabFont(Font font) {
      tabFont = font;
      UIManager.put("TabbedPane.font", new FontUIResource(font));
   }
}
