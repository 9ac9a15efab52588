/*
 * Supplies the per-type print variants for AbstractPrintUI. Buttons, toggle buttons and labels
 * with non-empty text are replaced by print copies, and check boxes and radio buttons are replaced
 * only with modernPrinting. Combo boxes and lists are kept, but get a print cell renderer and the
 * configured extra width. Spinners and text fields are returned unchanged.
 */
package priritec.gui.plaf.print;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListCellRenderer;

/**
 * default implementation that prepares Swing components for printing.
 */
public class DefaultPrintUI extends AbstractPrintUI {

  protected JButton printButton(final JButton button, final Graphics2D g) {

    final String text = button.getText();
    JButton printButton = button;
    // null text means button is fully painted
    if (text != null && text.length() > 0) {
      // A button whose text is null or empty is kept as it is; otherwise the modernPrinting flag
      // picks PrintButton or PrintButton2.
      if (AbstractPrintUI.modernPrinting) {
        printButton = new PrintButton(button, g);
      }
      else {
        printButton = new PrintButton2(button, g);
      }
    }
    return printButton;
  }

  protected JCheckBox printCheckBox(final JCheckBox checkBox, final Graphics2D g) {

    JCheckBox printCheckBox = checkBox;
    if (AbstractPrintUI.modernPrinting) {
      printCheckBox = new PrintCheckBox(checkBox, g);
    }

    return printCheckBox;
  }

  protected JComboBox printComboBox(final JComboBox comboBox, final Graphics2D g) {

    // The renderer is replaced only when it is a JLabel, as DefaultListCellRenderer is; the combo
    // box itself is always returned, so printChildren keeps it in place.
    ListCellRenderer cellRenderer = comboBox.getRenderer();
    final int scale = getScale();
    if (cellRenderer instanceof JLabel) {
      if (AbstractPrintUI.modernPrinting) {
        cellRenderer = new PrintListCellRenderer((JLabel) cellRenderer, g);
      }
      else {
        cellRenderer = new PrintListCellRenderer2((JLabel) cellRenderer, g);
      }
      comboBox.setRenderer(cellRenderer);
    }
    // Example: a preferred width of 120 with scale 8 becomes an explicit preferred width of 128.
    if (scale > 0) {
      final Dimension preferredSize = comboBox.getPreferredSize();
      preferredSize.width += scale;
      comboBox.setPreferredSize(preferredSize);
    }

    return comboBox;
  }

  protected JLabel printLabel(final JLabel label, final Graphics2D g) {

    final String text = label.getText();
    JLabel printLabelComponent = label;
    // void text labels are already painted
    if (text != null && text.length() > 0) {
      // has text so needs copy too
      if (AbstractPrintUI.modernPrinting) {
        printLabelComponent = new PrintLabel2(label, g);
      }
      else {
        printLabelComponent = new PrintLabelWrapper(label, g);
      }
    }
    return printLabelComponent;
  }

  protected JList printList(final JList list, final Graphics2D g) {
    ListCellRenderer cellRenderer = list.getCellRenderer();
    ListCellRenderer printRenderer = null;
    final int scale = getScale();
    if (cellRenderer instanceof JLabel) {
      // The size is taken before the renderer changes so that the growth caused by the print
      // renderer can be measured.
      Dimension oldPreferredSize = list.getPreferredSize();
      if (AbstractPrintUI.modernPrinting) {
        printRenderer = new PrintListCellRenderer((JLabel) cellRenderer, g);
      }
      else {
        printRenderer = new PrintListCellRenderer2((JLabel) cellRenderer, g);
      }
      list.setCellRenderer(printRenderer);
      final Dimension preferredPrintSize = list.getPreferredSize();
      if (scale > 0) {
        preferredPrintSize.width += scale;
        list.setPreferredSize(preferredPrintSize);
      }

      // widen the enclosing scroll pane by the growth of the list
      Container scrollPane = list.getParent();
      // The list's parent is taken to be a viewport, so the grandparent is the one checked for
      // being a scroll pane.
      if (scrollPane != null) scrollPane = scrollPane.getParent();
      if (scrollPane instanceof JScrollPane) {
        final Dimension listSize = scrollPane.getPreferredSize();
        // Example: a list 100 wide before and 110 with the print renderer becomes 115 with scale
        // 5, so a scroll pane 150 wide becomes 165. The scale counts because it was added before
        // the difference is taken.
        listSize.width += preferredPrintSize.width - oldPreferredSize.width;
        scrollPane.setPreferredSize(listSize);
      }

    }

    return list;
  }

  protected JRadioButton printRadioButton(final JRadioButton radioButton, final Graphics2D g) {

    JRadioButton printRadioButton = radioButton;
    if (AbstractPrintUI.modernPrinting) {
      printRadioButton = new PrintRadioButton(radioButton, g);
    }

    return printRadioButton;
  }

  protected JSpinner printSpinner(final JSpinner spinner, final Graphics2D g) {
    // assume same layout & fonts
    return spinner;

  }

  protected JTextField printTextField(final JTextField textField, final Graphics2D g) {

    // assume same layout & fonts

    return textField;

  }

  protected JToggleButton printToggleButton(final JToggleButton button, final Graphics2D g) {

    final String text = button.getText();
    JToggleButton printButton = button;
    // null text means button is fully painted
    if (text != null && text.length() > 0) {
      if (AbstractPrintUI.modernPrinting) {
        // With modernPrinting this uses PrintToggleButton2 and otherwise PrintToggleButton, the
        // reverse of the numbering in printButton.
        printButton = new PrintToggleButton2(button, g);
      }
      else {
        printButton = new PrintToggleButton(button, g);
      }
    }

    return printButton;
  }

}
