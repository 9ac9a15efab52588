package jpdf.ability;

/**
 * Marks a printable that can print its pages in any order, jumping back to
 * earlier pages, so that several of its pages can be printed on one sheet.
 */
public interface JumpBackwardAble {

}
