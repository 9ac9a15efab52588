package jpdf.ability;

/**
 * A printable that tells which kind of "fit to page" scaling it supports.
 */
public interface FitScalabilityCoded {

    /**
     * @return the fit scaling support code: 0 for none, 2 when the content
     *         can be fitted to the page; other values are printer specific
     */
    public int getFitScalingSupportCode();

    /**
     * @return the scale factor currently used
     */
    public float getScaleFactor();

}
