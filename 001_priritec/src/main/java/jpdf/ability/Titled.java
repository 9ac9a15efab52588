package jpdf.ability;

/**
 * An object with a title, used for print job names and window titles.
 */
public interface Titled {

    /**
     * @return the title
     */
    public String getTitle();

}
