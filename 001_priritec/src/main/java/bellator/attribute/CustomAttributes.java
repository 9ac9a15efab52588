package bellator.attribute;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.manage.PrintManager;

/**
 *  CustomAttributes puts the Demo's own default attributes (see
 *  CustomCategories) into attribute sets that have no value of their category.
 */
public class CustomAttributes {

  private CustomAttributes() {
  } // END: CustomAttributes


  /**
   * Adds the Demo's default attributes to the default print attributes of the
   * JPDF, for each custom category that has no value there.
   */
  public static void install() {
    
    restore(PrintManager.getDefaultPrintAttributes());
    
  } // END: install


  /**
   * Adds the Demo's default attributes to the specified set (typically one
   * restored from a saved state), for each custom category that has no value
   * in it, so that loading the set keeps them.
   *
   * @param attributeSet the attribute set to complete
   */
  public static void restore(PrintRequestAttributeSet attributeSet) {
    
    Class[] categories = CustomCategories.getCategories();
    for (int i = 0; i < categories.length; i++) {
      if (!attributeSet.containsKey(categories[i]))
        attributeSet.add(CustomCategories.getDefaultValue(categories[i]));
    }
    
  } // END: restore

} // END: CustomAttributes
