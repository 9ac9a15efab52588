package jpdf.ability;

/**
 * Marks a component whose background color may be set for printing, so that
 * a printer offers the background color option for it.
 */
public interface BackgroundColorSettable {

}
