package jpdf.ability;

import javax.print.attribute.PrintRequestAttributeSet;

/**
 * An object that holds the print attributes with which it is printed.
 */
public interface PrintAttributeSetGettable {

    /**
     * @return the print attribute set
     */
    public PrintRequestAttributeSet getPrintAttributeSet();

}
