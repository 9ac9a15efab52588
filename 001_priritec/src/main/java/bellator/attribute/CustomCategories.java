package bellator.attribute;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.print.attribute.Attribute;
import javax.print.attribute.standard.JobName;

import jpdf.attribute.PageFooterAttribute;
import jpdf.attribute.PageHeaderAttribute;

/**
 *  CustomCategories keeps the print attribute categories for which the Demo
 *  supplies its own default value: the page head, the page foot and the job
 *  name.
 */
public class CustomCategories {

  private static final Map<Class, Attribute> defaults = new LinkedHashMap<Class, Attribute>();


  private CustomCategories() {
  } // END: CustomCategories


  /**
   * Returns the Demo's default value of the specified category, or null if the
   * category is not a custom category.
   */
  public static synchronized Attribute getDefaultValue(Class category) {
    
    register();
    return defaults.get(category);
    
  } // END: getDefaultValue


  /**
   * Returns the custom categories.
   */
  public static synchronized Class[] getCategories() {
    
    register();
    return defaults.keySet().toArray(new Class[defaults.size()]);
    
  } // END: getCategories


  /**
   * Registers the custom categories with their Demo default values; a second
   * call changes nothing.
   */
  public static synchronized void register() {
    
    if (defaults.isEmpty()) {
      defaults.put(PageHeaderAttribute.class, DefaultHeadFootNote.getHeadNotes());
      defaults.put(PageFooterAttribute.class, DefaultHeadFootNote.getFootNotes());
      defaults.put(JobName.class, PrintAttributeSettings.DEFAULT_JOB_NAME);
    }
    
  } // END: register

} // END: CustomCategories
