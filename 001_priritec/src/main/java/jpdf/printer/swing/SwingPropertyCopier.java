package jpdf.printer.swing;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Copies the properties that decide how a Swing component looks from a
 * component to its print clone (or print variant).
 */
public final class SwingPropertyCopier {

    private SwingPropertyCopier() {
    }

    /**
     * Copies the visible properties of a component: font, colours, opacity,
     * border, enabled and visible state, orientation, alignments, name,
     * and the preferred, minimum and maximum sizes that were set.
     *
     * @param source the component to copy from
     * @param target the component to copy to
     */
    public static void copyComponentVisibleProperties(JComponent source, JComponent target) {
        target.setFont(source.getFont());
        target.setForeground(source.getForeground());
        target.setBackground(source.getBackground());
        target.setOpaque(source.isOpaque());
        target.setBorder(source.getBorder());
        target.setEnabled(source.isEnabled());
        target.setVisible(source.isVisible());
        target.setComponentOrientation(source.getComponentOrientation());
        target.setAlignmentX(source.getAlignmentX());
        target.setAlignmentY(source.getAlignmentY());
        target.setName(source.getName());
        if (source.isPreferredSizeSet()) {
            target.setPreferredSize(source.getPreferredSize());
        }
        if (source.isMinimumSizeSet()) {
            target.setMinimumSize(source.getMinimumSize());
        }
        if (source.isMaximumSizeSet()) {
            target.setMaximumSize(source.getMaximumSize());
        }
    }

    /**
     * Copies the visible properties of a container (a panel holding other
     * components) to its clone; the children are left to the clone.
     *
     * @param source the container to copy from
     * @param target the container to copy to
     */
    public static void copyContainerVisibleProperties(JComponent source, JComponent target) {
        copyComponentVisibleProperties(source, target);
    }

    /**
     * Copies the visible properties of a label: those of a component plus the
     * text, icons, alignments, text positions, icon text gap and mnemonic.
     *
     * @param source the label to copy from
     * @param target the label to copy to
     */
    public static void copyLabelVisibleProperties(JLabel source, JLabel target) {
        copyComponentVisibleProperties(source, target);
        target.setText(source.getText());
        target.setIcon(source.getIcon());
        target.setDisabledIcon(source.getDisabledIcon());
        target.setHorizontalAlignment(source.getHorizontalAlignment());
        target.setVerticalAlignment(source.getVerticalAlignment());
        target.setHorizontalTextPosition(source.getHorizontalTextPosition());
        target.setVerticalTextPosition(source.getVerticalTextPosition());
        target.setIconTextGap(source.getIconTextGap());
        target.setDisplayedMnemonic(source.getDisplayedMnemonic());
        target.setDisplayedMnemonicIndex(source.getDisplayedMnemonicIndex());
    }

    /**
     * Copies the visible properties of a button (also of toggle and radio
     * buttons): those of a component plus the text, icons, selection,
     * alignments, text positions, margin and painted areas.
     *
     * @param source the button to copy from
     * @param target the button to copy to
     */
    public static void copyButtonVisibleProperties(AbstractButton source, AbstractButton target) {
        copyComponentVisibleProperties(source, target);
        target.setText(source.getText());
        target.setIcon(source.getIcon());
        target.setSelectedIcon(source.getSelectedIcon());
        target.setDisabledIcon(source.getDisabledIcon());
        target.setDisabledSelectedIcon(source.getDisabledSelectedIcon());
        target.setSelected(source.isSelected());
        target.setHorizontalAlignment(source.getHorizontalAlignment());
        target.setVerticalAlignment(source.getVerticalAlignment());
        target.setHorizontalTextPosition(source.getHorizontalTextPosition());
        target.setVerticalTextPosition(source.getVerticalTextPosition());
        target.setIconTextGap(source.getIconTextGap());
        target.setMargin(source.getMargin());
        target.setBorderPainted(source.isBorderPainted());
        target.setContentAreaFilled(source.isContentAreaFilled());
        target.setFocusPainted(source.isFocusPainted());
        target.setMnemonic(source.getMnemonic());
        target.setDisplayedMnemonicIndex(source.getDisplayedMnemonicIndex());
    }

    /**
     * Copies the visible properties of a check box: those of a button plus the
     * flat border setting.
     *
     * @param source the check box to copy from
     * @param target the check box to copy to
     */
    public static void copyCheckBoxVisibleProperties(JCheckBox source, JCheckBox target) {
        copyButtonVisibleProperties(source, target);
        target.setBorderPaintedFlat(source.isBorderPaintedFlat());
    }

}
