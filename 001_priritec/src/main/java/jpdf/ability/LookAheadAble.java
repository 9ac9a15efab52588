package jpdf.ability;

/**
 * A printable that can tell whether more data remains to be printed
 * after the pages printed so far.
 */
public interface LookAheadAble {

    /**
     * @return true if more data is available to be printed
     */
    public boolean isMoreDataAvailable();

}
