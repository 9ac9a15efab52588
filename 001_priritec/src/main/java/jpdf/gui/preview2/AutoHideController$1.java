/*
 * Declares an empty package-private class with no fields or methods.
 */
package jpdf.gui.preview2;

class AutoHideController$1
{
}
