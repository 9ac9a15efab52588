/*
 * Provides a combo panel listing Printable entries from one static array shared by all instances:
 * four fixed entries and four empty slots filled by addPrintable. The selected index is also
 * static, is passed to each new panel, and starts at 3.
 */
package bellator.gui.control;

import java.awt.Graphics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import jpdf.printer.TextPrinter;

import bellator.DemoApplication;

public class PrintableChoice extends ComboPanel
  implements ItemListener
{   
  public PrintableChoice(final String title) {
    super(title, "Printable:", getItems(), getCurrentIndex());
  }
  
  
  /**
   * Fills the first empty slot in the shared array and returns false once all eight are taken.
   */
  public static boolean
    addPrintable(final String name, final Printable printable)
  {
    boolean result = false;
    final PrintableInfo[] items0 = getItems(); 
    
    for (int i = 0; i < items0.length; i++) {
      if (items0[i] == null) {
        items0[i] = new PrintableInfo(name, printable);
        result = true;
        break;
      }
    }
    return result;
  }

    
  public void itemStateChanged(final ItemEvent event) {
    setCurrentIndex(getComboBox().getSelectedIndex());
  }
  
  
  private static class PrintableInfo {
    private PrintableInfo(final String name, final Printable printable) {
      this.name = name;
      this.printable = printable;
    }
    
    public String toString() {
      return name;
    }
    
    public final String name;
    public final Printable printable;
  }
  
  private static PrintableInfo[] items = null;
  
  
  private static int selectedIndex = 0;
  
  
  /**
   * Base for the factory entries: print answers NO_SUCH_PAGE for every page index, and both
   * subclasses only pass on their title.
   */
  private static abstract class AbstractPrintableFactory
    implements Printable
  {
    public AbstractPrintableFactory(final String title) {
      this.title = title;
    }
    
    public int print
      (Graphics graphics, PageFormat pageFormat, int pageIndex)
    {
      int result = Printable.NO_SUCH_PAGE;
    
      return result;
    }
    
    protected final String title;
  }
  
  
  private static class InfoPanelPrintableFactory
    extends AbstractPrintableFactory
  {
    private InfoPanelPrintableFactory(final String title) {
      super(title);
    }
  }


  private static class WonderlandImagePrintableFactory 
    extends AbstractPrintableFactory
  {
    private WonderlandImagePrintableFactory(final String title) {
      super(title);
    }
  }

  
  private static PrintableInfo[] getItems() {
    return items;
  }
  
  
  private static int getCurrentIndex() {
    return selectedIndex;
  }
  
  
  private static void setCurrentIndex(final int index) {
    selectedIndex = index;
  }
  
    
  static {
    items = null;
    
    PrintableInfo[] items0 = null;
    
    // Text printer built from the bundled liberty.txt resource.
    final Printable liberty =
      TextPrinter.createFileTextPrinter
        (DemoApplication.getResourceUrl("sample/liberty.txt"), 
        "Liberty Text File");
    
    // The third entry's name is HTML, which Swing labels render as bold text, and it carries a
    // null printable.
    items = 
      new PrintableInfo[] {
        new PrintableInfo("Demo Info Panel", 
              new InfoPanelPrintableFactory("Demo Info Panel")),
        new PrintableInfo("Liberty Text File", liberty),
        new PrintableInfo("<HTML><B>Sample Component</B></HTML>", null),
        new PrintableInfo
          ("Wonderland Images", 
           new WonderlandImagePrintableFactory("Wonderland Images")),
        null,
        null,
        null,
        null
      };
      
    // Selects the Wonderland Images entry; the static block runs after the field initializer, so
    // this overrides its 0.
    selectedIndex = 3;
  }
}
