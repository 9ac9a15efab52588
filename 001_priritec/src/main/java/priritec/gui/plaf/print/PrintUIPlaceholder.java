/*
 * Package-private class with only an empty constructor and no other members.
 */
package priritec.gui.plaf.print;

class PrintUIPlaceholder {
    PrintUIPlaceholder() {
    }
}
