/*
 * Stand-in: the Aqua look and feel exists only in the JDK for macOS. This class
 * only lets the code that extends it compile and run; it behaves as the basic
 * combo box UI.
 */
package apple.laf;

import javax.swing.plaf.basic.BasicComboBoxUI;

public class AquaComboBoxUI extends BasicComboBoxUI {
}
