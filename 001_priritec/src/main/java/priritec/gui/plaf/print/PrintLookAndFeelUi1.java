/*
 * Declares an empty package-private class with no members.
 */
package priritec.gui.plaf.print;

class PrintLookAndFeelUi1 {

}
