package priritec.gui.component.spinner;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.UIManager;

import priritec.gui.plaf.LookAndFeelPainter;

/**
 * <code>PaintSpinner</code> is painted with the help of the
 * {@link LookAndFeelPainter} of the current look &amp; feel.
 * @see ArrowOnlySpinner
 */
public class PaintSpinner extends JSpinner implements FocusListener {
    /**
     * Constructor<br>
     * Column value is <code>2</code><br>
     * Alignment value is centered<br>
     * @param model Spinner model used by this spinner.
     */
    public PaintSpinner(SpinnerModel model) {
        // Defaults to a centered field two columns wide.
        this(model, JTextField.CENTER, 2);
    }

    /**
     * Constructor.
     * @param model Spinner model used by this spinner.
     * @param alignment Horizontal alignment of the text value in sipneer.
     * @param columns Count of columns (for field in spinner) shows the &quot;<code>value</code>&quot; part.
     */
    public PaintSpinner(SpinnerModel model, int alignment, int columns) {
        super(model);

        configureField(alignment, columns);

        // Runs after the field is sized, so the painter sees the final layout.
        LookAndFeelPainter.getInstance().configureSpinner(this);
    }

    public void paint(Graphics g) {
        LookAndFeelPainter painter = LookAndFeelPainter.getInstance();

        // The background is painted before the children. The focus decoration is painted after
        // them, so it lies over the editor, and only while its text field owns focus.
        painter.paintSpinnerBackground(g, this);

        super.paint(g);

        JTextField tf = (JTextField)((DefaultEditor)getEditor()).getTextField();

        if (tf.isFocusOwner()) {
            painter.paintSpinner(g, this);
        }
    }

    /**
     * Repaints on focus changes so the focus decoration appears and disappears. The spinner is
     * registered on its text field in configureField.
     */
    public void focusGained(FocusEvent evt) {
        repaint();
    }

    public void focusLost(FocusEvent evt) {
        repaint();
    }

    /**
     * Returns the text field of this spinner's editor.
     * @return JFormattedTextField that appears on the spinner's editor.
     */
    public JFormattedTextField getTextField3() {
        DefaultEditor editor = (DefaultEditor)getEditor();

        return editor.getTextField();
    }

    /**
     * Called by the JSpinner constructor once the editor exists and on every look-and-feel change.
     * The field settings follow super.updateUI so they override what the new UI installs.
     */
    public void updateUI() {
        JTextField textField = getTextField3();

        super.updateUI();

        // Copying through getRGB gives a plain Color, not a possible UIResource, so later
        // look-and-feel installs keep it.
        setForeground(new Color(LookAndFeelPainter.getInstance().colorInfo.foreground.getRGB()));

        textField.setDisabledTextColor(Color.BLACK);
        textField.setEditable(false);
        textField.setOpaque(true);
        textField.setFont(UIManager.getFont("Spinner.font"));
    }

    public void setEnabled(boolean enabled) {
        if (!enabled) {
            // Set before disabling so disabled text is drawn black.
            getTextField3().setDisabledTextColor(Color.BLACK);
        }

        super.setEnabled(enabled);
    }

    private void configureField(int alignment, int columns) {
        JTextField tf = getTextField3();
        Dimension size = null;

        tf.setHorizontalAlignment(alignment);
        tf.setColumns(columns);

        size = tf.getPreferredSize();

        // Width equals the given columns plus 4 pixels. Clearing the columns afterwards makes this
        // fixed preferred size decide the width.
        size.width += 4;
        tf.setColumns(0);
        tf.setPreferredSize(size);
        tf.addFocusListener(this);
    }
}
