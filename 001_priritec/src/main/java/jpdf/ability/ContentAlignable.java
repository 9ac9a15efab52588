package jpdf.ability;

import java.awt.print.Printable;

/**
 * A printable whose content may be aligned on the page by the alignment
 * factors of its attribute set.
 */
public interface ContentAlignable extends Printable {

    /**
     * @return true if the content can be aligned horizontally
     */
    public boolean isHorizontallyAlignable();

    /**
     * @return true if the content can be aligned vertically
     */
    public boolean isVerticallyAlignable();

}
