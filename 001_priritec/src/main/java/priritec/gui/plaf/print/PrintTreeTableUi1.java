/*
 * Declares an empty package-private class that has no members.
 */
package priritec.gui.plaf.print;

class PrintTreeTableUi1 {

}
