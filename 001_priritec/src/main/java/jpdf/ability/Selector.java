package jpdf.ability;

/**
 * Chooses objects, for example the printables a print job option applies to.
 */
public interface Selector {

    /**
     * @param object the object to test
     * @return true if the object is selected
     */
    public boolean isSelected(Object object);

}
