package jpdf.ability;

/**
 * A component that gives the gap to leave below it when it is printed in a
 * list of components.
 */
public interface PrintGapGettable {

    /**
     * @return the gap height (in points) below the component
     */
    public int getPrintGapBelow();

}
