/*
 * Builds the Demo window's menu bar from two menus, File and Help, each item made by createItem
 * with its text, mnemonic and listener. On Mac OS X the File menu and the About item are left out,
 * because MacEventHandler answers the application menu's About and Quit there.
 */
package bellator.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import priritec.gui.manage.MessageDialogs;
import priritec.system.constant.PlatformConstants;

import bellator.DemoApplication;

/********************************************************************
 * DEMO MENU BAR: File (Exit) and Help (command line parameters,
 * defined keystrokes, about)
 ********************************************************************/
public class DemoMenuBar extends JMenuBar {

   /**
    * CONSTRUCTOR
    */
   public DemoMenuBar() {
      if (!PlatformConstants.isMacOsX) {
         add(createFileMenu());
      }
      add(createHelpMenu());
   }

   private JMenu createFileMenu() {

      JMenu menu = new JMenu("File");
      menu.setMnemonic(KeyEvent.VK_F);

      // Exit sends the frame a WINDOW_CLOSING event rather than ending the Demo directly, so the
      // frame handles it exactly as it handles its own close box.
      menu.add(createItem("Exit", KeyEvent.VK_X, new ActionListener() {

         public void actionPerformed(ActionEvent ae) {
            DemoDriverFrame frame = DemoDriverFrame.getInstance();
            frame.dispatchEvent(new java.awt.event.WindowEvent(frame,
                  java.awt.event.WindowEvent.WINDOW_CLOSING));
         }
      }));

      return menu;
   }

   private JMenu createHelpMenu() {

      JMenu menu = new JMenu("Help");
      menu.setMnemonic(KeyEvent.VK_H);

      menu.add(createItem("Command Line Parameters", KeyEvent.VK_C, new ActionListener() {

         public void actionPerformed(ActionEvent ae) {
            MessageDialogs.showMessageDialog("Command Line Parameters",
                  DemoApplication.getHelpInfoCommandLineParameters(), false, true, false);
         }
      }));

      menu.add(createItem("Defined Keystrokes", KeyEvent.VK_K, new ActionListener() {

         public void actionPerformed(ActionEvent ae) {
            MessageDialogs.showMessageDialog("Defined Keystrokes",
                  DemoDriverFrame.getHelpInfoDefinedKeystrokes(), false, true, false);
         }
      }));

      // The separator is added only with the About item, so on Mac OS X the Help menu has no
      // trailing separator.
      if (!PlatformConstants.isMacOsX) {
         menu.addSeparator();
         menu.add(createItem("About the JPDF Demo", KeyEvent.VK_A, new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
               DemoApplication.displayHeraldWindow(DemoDriverFrame.getInstance(), 3);
            }
         }));
      }

      return menu;
   }

   private static JMenuItem createItem(String text, int mnemonic, ActionListener listener) {

      // This JMenuItem constructor sets the keyboard mnemonic, which the File and Help menus use
      // for their items.
      JMenuItem item = new JMenuItem(text, mnemonic);
      item.addActionListener(listener);
      return item;
   }
}
