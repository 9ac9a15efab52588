package jpdf.ability;

import javax.print.attribute.AttributeSet;

/**
 * An object that is told when a dialog, a preview or a printer list has
 * updated the print attribute set.
 */
public interface AttributeSetUpdateObserver {

    /**
     * Called after the attribute set has been updated.
     *
     * @param attributeSet the updated attribute set
     * @param source       the object that updated it
     */
    public void updatedAttributeSet(AttributeSet attributeSet, Object source);

}
