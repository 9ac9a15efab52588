package jpdf.ability;

/**
 * A printable or pageable whose print time (printed in heads and feet) can
 * be set to the current time.
 */
public interface PrintTimeUpdateable {

    /**
     * Sets the print time to the current time.
     */
    public void updatePrintTime();

}
