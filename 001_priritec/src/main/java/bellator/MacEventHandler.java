package bellator;

import java.awt.Desktop;
import java.awt.desktop.AboutEvent;
import java.awt.desktop.AboutHandler;
import java.awt.desktop.QuitEvent;
import java.awt.desktop.QuitHandler;
import java.awt.desktop.QuitResponse;

import bellator.gui.DemoDriverFrame;

/**
 *  MacEventHandler answers the Mac OS X application menu for the Demo: "About"
 *  shows the JPDF Herald Window, "Quit" exits the Demo.  It is created only on
 *  Mac OS X.
 */
public class MacEventHandler implements AboutHandler, QuitHandler {

  /**
   * Registers this handler for the About and Quit items of the application menu,
   * where the desktop supports them.
   */
  public MacEventHandler() {
    
    if (Desktop.isDesktopSupported()) {
      Desktop desktop = Desktop.getDesktop();
      if (desktop.isSupported(Desktop.Action.APP_ABOUT))
        desktop.setAboutHandler(this);
      if (desktop.isSupported(Desktop.Action.APP_QUIT_HANDLER))
        desktop.setQuitHandler(this);
    }
    
  } // END: MacEventHandler


  /**
   * Shows the Herald Window over the Demo window for a few seconds.
   */
  public void handleAbout(AboutEvent event) {
    
    DemoApplication.displayHeraldWindow(DemoDriverFrame.getInstance(), 3);
    
  } // END: handleAbout


  /**
   * Exits the Demo.
   */
  public void handleQuitRequestWith(QuitEvent event, QuitResponse response) {
    
    DemoApplication.exitDemo();
    
  } // END: handleQuitRequestWith

} // END: MacEventHandler
