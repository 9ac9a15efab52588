/*
 * Provides a combo panel listing Pageable documents from one static array shared by all instances.
 * The array holds a Wonderland image document, a HelloPageable and six empty slots for
 * addPageable. The chosen index is also static and passed to each new panel.
 */
package bellator.gui.control;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.print.Pageable;
import java.net.URL;

import bellator.DemoApplication;
import bellator.pageable.HelloPageable;
import bellator.pageable.ImagePageable;

public class PageableChoice
  extends ComboPanel
  implements ItemListener
{
  public PageableChoice(final String title) {
    super(title, "Pageable:", getItems(), getCurrentIndex());
  }
  
  
  /**
   * Fills the first empty slot in the shared array and returns false once all eight slots are
   * taken.
   */
  public static boolean addPageable(final String name, final Pageable pageable) {
    boolean result = false;
    final PageableInfo[] items0 = getItems(); 
    
    for (int i = 0; i < items0.length; i++) {
      if (items0[i] == null) {
        items0[i] = new PageableInfo(name, pageable);
        result = true;
        break;
      }
    }
    return result;
  }
  

  public Pageable getSelectedPageable() {
    return ((PageableInfo) getComboBox().getSelectedItem()).pageable;
  }


  /**
   * Stores the index statically so panels created later start from it.
   */
  public void itemStateChanged(final ItemEvent event) {
    setCurrentIndex(getComboBox().getSelectedIndex());
  }
  
    
  /**
   * Pairs the five bundled GIF resources in order with their labels in one ImagePageable.
   */
  private static Pageable createWonderlandPageable(final String name) {
    Pageable pageable = null;
    final URL[] iconUrls = new URL[] 
    {
      DemoApplication.getResourceUrl("wonderland/wonderlandAlice.gif"),
      DemoApplication.getResourceUrl("wonderland/wonderlandCaterpillar.gif"),
      DemoApplication.getResourceUrl("wonderland/wonderlandHatter.gif"),
      DemoApplication.getResourceUrl("wonderland/wonderlandRabbit.gif"),
      DemoApplication.getResourceUrl("wonderland/wonderlandRabbit2.gif")
    };

    
    final String[] labels = new String[]
    {
      "Alice",
      "Caterpillar",
      "Hatter",
      "Watch Rabbit",
      "Horn Rabbit"
    };
    
    pageable = new ImagePageable(name, labels, iconUrls);
        
    return pageable;
  }

    
  private static PageableInfo[] items = null;
  private static int selectedIndex = 0;
  
  
  private static PageableInfo[] getItems() {
    return items;
  }
  
  
  private static int getCurrentIndex() {
    return selectedIndex;
  }
  
  
  private static void setCurrentIndex(final int index) {
    selectedIndex = index;
  }
  
  
  private static class PageableInfo {
    private PageableInfo(final String name, final Pageable pageable) {
      this.name = name;
      this.pageable = pageable;
    }
    
    public String toString() {
      return name;
    }
    
    public final String name;
    public final Pageable pageable;
  }
  
  
  static {
    items = null;
    
    PageableInfo[] items0 = null;
    String name = "Wonderland Images";
    
    // Eight slots: two filled here, six left null for addPageable.
    items = 
      new PageableInfo[] 
      {
         new PageableInfo(name, PageableChoice.createWonderlandPageable(name)),
         new PageableInfo("9 Hello", new HelloPageable("9 Hello", 9)),
         null,
         null,
         null,
         null,
         null,
         null
      };
  }
}
