package priritec.gui.plaf.print;

/**
 * Package-private class without any members.
 */
class PrintRadioButtonUi1 {

}
