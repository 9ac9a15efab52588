package jpdf.ability;

/**
 * Marks a printable whose content cannot be scaled: previews show it at its
 * own size and several pages are not put on one sheet.
 */
public interface Unscalable {

}
