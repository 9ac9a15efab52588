/*
 * Extends InfoLinkSection with an operation type that opens a demo page by key, and passes every
 * constructor argument straight to the superclass. The operation's toString returns its title, so
 * wherever it is shown as text the title appears while the key picks the page.
 */
package bellator.gui.info;

import java.awt.Color;

import javax.swing.JComponent;

public abstract class InfoDisplayBase extends InfoLinkSection {
protected class DisplayInfoFileOperation implements InfoOperation {
  protected final String title;
  protected final String key;

  protected DisplayInfoFileOperation(String tl, String fnm) {
    title = tl;
    key = fnm;
  }

  public void run() {
    // Both outcomes clear the toolbar content; only a failed load also repaints the toolbar.
    if ( host.loadDemoPage(key) ) {
      toolbar.showContent((JComponent)null);
    } else {
      toolbar.showContent((JComponent)null);
      toolbar.repaint();
    }
  }
  
  public String getKey() {
    return key;
  }
  
  public String toString() {
    return title;
  }
  
}

public InfoDisplayBase(String sf,
                       String t,
                       DocumentToolbar dt,
                       InfoPanel ti) {
  super(sf,t, dt, ti);
}

public InfoDisplayBase(String sf,
                       String t,
                       Color tClr,
                       DocumentToolbar dt,
                       InfoPanel ti) {
  super(sf, t, tClr, dt, ti);
}

}
