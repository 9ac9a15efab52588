package jpdf.ability;

/**
 * Marks a component or printable that is printed through an image of each
 * page rather than drawn directly on the printer.
 */
public interface PrintImageUsable {

}
