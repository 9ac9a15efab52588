package jpdf.gui.preview2;

import javax.print.attribute.PrintRequestAttributeSet;

/**
 * Told when the print attribute set of a preview has changed.
 */
public interface AttributeSetChangeObserver {

/**
 * Called after the print attribute set of the preview has changed.
 * 
 * @param  currentSet the changed attribute set
 */
   public void handleAttributeSetChange(PrintRequestAttributeSet currentSet);

}
