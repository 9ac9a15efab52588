/*
 * Stand-in: the Windows look and feel is not part of the Linux JDK. This class
 * only lets the code that extends it compile and run; it behaves as the basic
 * combo box UI.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicComboBoxUI;

public class WindowsComboBoxUI extends BasicComboBoxUI {
}
