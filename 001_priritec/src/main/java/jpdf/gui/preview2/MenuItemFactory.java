package jpdf.gui.preview2;

import javax.swing.JMenuItem;

/**
 * Builds the menu items that stand for its controls, e.g. for a popup menu of
 * the preview.
 */
public interface MenuItemFactory {

/**
 * Creates the menu items of this factory's controls.
 * 
 * @return the menu items, may be empty
 */
   public JMenuItem[] buildMenuItemList();

}
